// A stand-in for the Runnable (kind 6) that hands a billing result to the client's
// purchases-updated listener, with no purchases.
package androidx.appcompat.widget;

public class k_2 implements Runnable {
    private final p1.a_2 client;
    private final p1.f_2 result;

    public k_2(p1.a_2 client, p1.f_2 result, int kind) {
        this.client = client;
        this.result = result;
    }

    @Override
    public void run() {
        client.listener.onPurchasesUpdated(result, null);
    }
}
