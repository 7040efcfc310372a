package app.ui;

/**
 * Declares nothing beyond its superclass.
 */
public final class AppJsonConfig extends n5.a_2 {}
