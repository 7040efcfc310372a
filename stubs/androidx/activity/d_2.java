// Stand-in for a compiled lambda (outside code): kind 14 ends the login screen's loading.
package androidx.activity;

import net.dorreren.LoginActivity;

public class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((LoginActivity) target).setLoading(false);
    }
}
