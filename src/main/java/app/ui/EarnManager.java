/*
 * Process-wide state for the earn screen, created lazily by getInstance. fetchVideo and
 * completeVideo both skip while loading is true, set loading through setLoading, and send their
 * earn request with replies going to the single mode-3 ApiCallback. done records which of the two
 * was sent last, so CounterTask mode 0 can resend the right one. Countdown ticks run on a
 * main-looper Handler as CounterTask mode 1.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.y_2;

import app.loader.TaggedHolder;
import app.recycler.ApiCallback;
import net.dorreren.App;
import net.dorreren.Data;
import net.dorreren.MyAPI;

public final class EarnManager {
    public static EarnManager instance;
    public boolean loading, pending, done;
    public int counter;
    public String currentVideo, doneVideoId;
    public final y_2 counterState;
    public final Handler handler;
    public final ApiCallback requestCallback;
    public final y_2 videoState;
    public final y_2 loadingState;

    public EarnManager() {
        loadingState = new y_2();
        videoState = new y_2();
        counterState = new y_2();
        handler = new Handler(Looper.getMainLooper());
        counter = 5;
        requestCallback = new ApiCallback(3, this);
    }
    public static EarnManager getInstance() {
        if (instance == null) {
            instance = new EarnManager();
        }
        return instance;
    }

    /**
     * A null show leaves loading unchanged but is still passed to loadingState.h.
     */
    public void setLoading(Boolean show) {
        if (null != show) {
            loading = show;
        }
        loadingState.h(show);
    }
    public void fetchVideo(String id) {
        final Data d = App.getData();

        // Needs a user id, a token and loading false. The id is lowercased and kept as
        // currentVideo so CounterTask can fetch it again later.
        if (null!= d.userId && null != d.token && !loading) {
            id = id.toLowerCase();
            done = false;
            currentVideo = id;
            setLoading(true);
            Log.v("getVideo", d.userId + " " + id);
            ((MyAPI) TaggedHolder.getInstance().payload).earnGet(d.userId, d.token, id)
                    .enqueue(requestCallback);
        }
    }
    public void completeVideo(String id) {
        // doneVideoId is stored even when the request is skipped, so a later CounterTask mode 0
        // run with done set sends it.
        doneVideoId = id;
        if (!loading && null != id) {
            done = true;
            setLoading(true);
            final Data d = App.getData();
            Log.v("doneVideo", d.userId);
            ((MyAPI) TaggedHolder.getInstance().payload).earnDone(d.userId, d.token, id, 1)
                    .enqueue(requestCallback);
        }
    }
    public void startCounter() {
        Log.v("counter", "startCounter");
        // Without a currentVideo, nothing is passed to counterState.h and nothing is posted, which
        // ends the countdown.
        if (currentVideo != null) {
            counterState.h(counter);
            handler.removeCallbacksAndMessages(null);
            Runnable task = new CounterTask(this, 1);
            handler.postDelayed(task, 1000);
        }
    }
}
