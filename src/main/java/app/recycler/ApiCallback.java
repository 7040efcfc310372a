/*
 * Retrofit callback shared by the screens: both outcomes go through deliver, which casts owner by
 * kind and calls its handler, so kind and owner must match. An unsuccessful HTTP status also
 * arrives as null, because Retrofit's response.body() is null then.
 */
package app.recycler;

import app.ui.CounterTask;
import app.ui.EarnManager;
import app.ui.ToastUtil;

import net.dorreren.App;
import net.dorreren.CampaignActivity;
import net.dorreren.CreateActivity;
import net.dorreren.Data;
import net.dorreren.DeleteActivity;
import net.dorreren.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's answer to its owner, chosen by kind: 0 LoginActivity, 1 CreateActivity,
 * 2 CampaignActivity, 3 EarnManager, 4 DeleteActivity. A failed call or an unreadable answer is
 * handed on as null.
 */
public final class ApiCallback implements Callback<Data> {
    public final int kind;
    public final Object owner;

    public ApiCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Data> call, Response<Data> response) {
        deliver(response.body());
    }

    @Override
    public void onFailure(Call<Data> call, Throwable t) {
        deliver(null);
    }

    public void deliver(Data data) {
        switch (kind) {
            case 0 -> ((LoginActivity) owner).onResult(data);
            case 1 -> ((CreateActivity) owner).onResult(data);
            case 2 -> ((CampaignActivity) owner).onResult(data);
            // Earn flow: null retries after three seconds; a status other than 1 only shows the
            // server's message; status 1 hands over the next video while done is false, and
            // credits the coins once done is set.
            case 3 -> {
                EarnManager manager = (EarnManager) owner;
                if (data == null) {
                    // Loading stays set until CounterTask 0 sends the same call again.
                    manager.handler.postDelayed(new CounterTask(manager, 0), 3000);
                } else {
                    manager.setLoading(false);
                    if (data.status != 1) {
                        ToastUtil.showMessage(data.toast);
                    } else if (!manager.done) {
                        // The answer's video is passed on to videoState for the earn screen to
                        // play.
                        manager.videoState.h(data.video);
                    } else {
                        // The new balance is stored and shown first, before any countdown starts.
                        App.setCoin(data.coin);
                        ToastUtil.showMessage(data.toast);
                        // The auto switch ("at") lets the countdown to the next video run.
                        if (App.prefs.getBoolean("at", true)) {
                            // counter is set to 5 before startCounter, so each countdown starts
                            // from 5.
                            manager.counter = 5;
                            manager.startCounter();
                        }
                    }
                }
            }
            // Every kind other than 0 to 3 is taken as a DeleteActivity owner.
            default -> ((DeleteActivity) owner).onResult(data);
        }
    }
}
