// A stand-in for the Runnable that tells the consume listener of a timed-out consume.
package f0;

public class a_2 implements Runnable {
    private final p1.a_2 client;
    private final m1.h_2 listener;

    public a_2(p1.a_2 client, m1.h_2 listener, androidx.emoji2.text.t_2 params) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.f(p1.r_2.a(24, 4, p1.t_2.i));
        listener.c(p1.t_2.i);
    }
}
