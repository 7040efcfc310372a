/*
 * Declares an empty raw subclass of Gson's TypeToken, with no type argument and no members.
 */
package app.ui;

public final class AppJsonConfig extends com.google.gson.reflect.TypeToken {}
