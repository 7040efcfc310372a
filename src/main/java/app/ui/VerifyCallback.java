/*
 * Handles the server's answer to one purchase verification started by
 * PurchaseManager.verifyPurchase. Both outcomes first drop the token from pendingTokens, so it can
 * be sent again. A coin value, or a token of "1", clears the product's saved entry and the loading
 * state. Any other token is put into a request builder for the billing client, with a listener
 * that carries this callback. A failure, an empty body, or a reply with neither field schedules an
 * n_2 task on the manager's handler 15 seconds later.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.internal.play_billing.j2;

import java.util.ArrayList;

import net.dorreren.App;
import net.dorreren.Data;

import retrofit2.Response;

public final class VerifyCallback implements retrofit2.Callback<Data> {
    public final PurchaseManager owner;
    public final String purchaseToken;
    public final String productId;

    public VerifyCallback(PurchaseManager purchaseManager, String purchaseToken, String productId) {
        this.owner = purchaseManager;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    @Override 
    public final void onFailure(retrofit2.Call<Data> call, Throwable t) {
        PurchaseManager owner = this.owner;
        ArrayList list = owner.pendingTokens;
        String purchaseToken = this.purchaseToken;
        list.remove(purchaseToken);
        Handler handler = owner.handler;
        // removeCallbacksAndMessages(null) drops everything queued on the handler. When failures
        // come close together, only the latest one's task stays queued.
        handler.removeCallbacksAndMessages(null);
        // 15000 ms gives a 15 second delay before the task runs.
        handler.postDelayed(new androidx.emoji2.text.n_2(owner, this.productId, purchaseToken, 1), 15000);
    }

    @Override 
    public final void onResponse(retrofit2.Call<Data> call, Response<Data> response) {
        PurchaseManager owner = this.owner;
        ArrayList list = owner.pendingTokens;
        String purchaseToken = this.purchaseToken;
        // Removed first, so a task scheduled below or a new purchase event can pass
        // verifyPurchase's duplicate check for this token.
        list.remove(purchaseToken);

        StringBuilder sb = new StringBuilder();
        int code = response.code();
        sb.append(code);
        Log.v("response", sb.toString());
        Data data = (Data) response.body();
        String productId = this.productId;
        if (data != null) {
            Log.v("response", new com.google.gson.Gson().toJson(data));
            String toast = data.toast;
            // The toast is shown whenever it is present, whatever the other fields hold.
            if (toast != null) {
                ToastUtil.showMessage(toast);
            }
            Integer coin = data.coin;
            androidx.lifecycle.y_2 loading = owner.loading;
            // When coin is present, the server's count replaces App's coin value, and the
            // product's saved token is dropped so it is not sent again.
            if (coin != null) {
                owner.tokensByProduct.remove(productId);
                App.savePurchases(owner.tokensByProduct);
                App.setCoin(data.coin);
                Log.v("KEY_COIN", String.valueOf(data.coin));
                owner.purchasing = false;
                loading.h(Boolean.FALSE);
                return;
            } else {
                String token = data.token;
                if (token != null) {
                    // A token equal to "1" takes the clean-up path below and leaves App's coin
                    // untouched. Any other value goes to the billing client.
                    boolean flag = !token.equals("1");
                    if (flag) {
                        Log.v("getToken", data.token);

                        String consumeToken = data.token;
                        if (consumeToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        androidx.emoji2.text.t_2 builder = new androidx.emoji2.text.t_2(2, 0);

                        // The server's returned token goes into the builder, not the token that
                        // was verified.
                        builder.o = consumeToken;

                        m1.h_2 listener = new m1.h_2(this, productId, purchaseToken, 6);

                        p1.a_2 client = owner.billingClient;

                        p1.f_2 result;
                        j2 event;

                        // If client.a() is false, the listener is called right here with p1.t_2.h.
                        // Otherwise the task is scheduled through e with a 30000 ms limit and
                        // onTimeoutRunnable, and only a null return from e leads to calling the
                        // listener here with client.c().
                        boolean ready = client.a();
                        if (!ready) {
                            result = p1.t_2.h;
                            event = p1.r_2.a(2, 4, result);
                        } else {
                            p1.n_2 task = new p1.n_2(client, builder, listener, 0);
                            long durationMs = 30000;
                            f0.a_2 onTimeoutRunnable = new f0.a_2(client, listener, builder);
                            Object future = client.e(task, durationMs, onTimeoutRunnable, client.b());

                            if (future != null) {
                                return;
                            } else {
                                result = client.c();
                                event = p1.r_2.a(25, 4, result);
                            }

                        }

                        client.f(event);
                        listener.c(result);

                        // This path leaves tokensByProduct, purchasing and loading unchanged.
                        return;
                    } else {
                        owner.tokensByProduct.remove(productId);
                        App.savePurchases(owner.tokensByProduct);
                        owner.purchasing = false;
                        loading.h(Boolean.FALSE);
                        return;
                    }
                }
            }
        }

        // Reached on a null body, or on a body with neither coin nor token. The token is already
        // out of pendingTokens from the top of the method.
        list.remove(purchaseToken);
        Handler handler = owner.handler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new androidx.emoji2.text.n_2(owner, productId, purchaseToken, 1), 15000);
    }
}
