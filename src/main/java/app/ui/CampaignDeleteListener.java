/*
 * Handles a dialog button press for one video on a CampaignActivity. It puts the activity into its
 * loading state, records the video and shows the overlay. It then sends the campaign request with
 * the user's id, token and the video's cid, and leaves the outcome to the activity's
 * campaignCallback.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import net.dorreren.App;
import net.dorreren.CampaignActivity;
import net.dorreren.Data;
import net.dorreren.MyAPI;
import net.dorreren.Video;

import app.loader.TaggedHolder;

public final class CampaignDeleteListener implements DialogInterface.OnClickListener {
    public final CampaignActivity activity;
    public final Video video;

    public CampaignDeleteListener(CampaignActivity campaignActivity, Video video) {
        this.activity = campaignActivity;
        this.video = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CampaignActivity campaignActivity = this.activity;
        // Presses are ignored while a request is loading or before the binding exists, so a quick
        // double press sends only one request.
        if (!campaignActivity.loading && campaignActivity.binding != null) {
            campaignActivity.setLoading(true);
            Data data = App.getData();
            Video video = this.video;
            // Marks the chosen video and shows the progress view before the request is sent.
            campaignActivity.selectedVideo = video;
            campaignActivity.binding.loading.overlay.setVisibility(View.VISIBLE);
            // The MyAPI object is the payload held by TaggedHolder's instance. The call is queued
            // asynchronously, and campaignCallback receives its result.
            Log.v("deleteVideo", data.userId + " " + video.cid);
            ((MyAPI) TaggedHolder.getInstance().payload).campaign(data.userId, data.token, video.cid).enqueue(campaignActivity.campaignCallback);
        }
    }
}
