/*
 * Keeps one shared `messages` object; both methods pass a string to its `h` method, and
 * `showResMessage` resolves a resource id through `App.instance` first.
 */
package app.ui;

import net.dorreren.App;

public abstract class ToastUtil {
    
    public static final androidx.lifecycle.y_2 messages =
            new androidx.lifecycle.y_2();
    
    public static void showResMessage(int resId) {
        messages.h(App.instance.getString(resId));
    }
    
    public static void showMessage(String param) {
        messages.h(param);
    }
    
}
