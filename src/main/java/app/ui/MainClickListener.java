/*
 * Routes taps on the main screen by the action code fixed at construction. Code 0 asks for
 * sign-out confirmation in a dialog. Codes 1 to 4 and the default open the create, campaign, earn,
 * delete and purchase screens. Code 5 opens the app's store listing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.compat.AlertDialogBuilder;
import app.compat.DialogParams;

import net.dorreren.CampaignActivity;
import net.dorreren.CreateActivity;
import net.dorreren.DeleteActivity;
import net.dorreren.EarnActivity;
import net.dorreren.MainActivity;
import net.dorreren.PurchaseActivity;
import net.dorreren.R;

public final class MainClickListener implements View.OnClickListener {
    
    public final int action;
    public final MainActivity activity;
    
    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                DialogParams params = builder.params;
                // The dialog's title and positive button share the sign-out text. Only the
                // positive button gets a listener, a `DialogClickListener` with code 2; the cancel
                // button has no listener.
                params.title = activity.getString(R.string.title_sign_out);
                params.message = activity.getString(R.string.des_sign_out);
                builder.setPositiveButton(activity.getString(R.string.title_sign_out), new DialogClickListener(activity, 2));
                params.negativeText = activity.getString(R.string.title_cancel);
                params.negativeListener = null;
                builder.create().show();
                break;
            case 1:
                Intent intent = new Intent(activity, CreateActivity.class);
                activity.startActivity(intent);
                break;
            case 2:
                Intent campaignIntent = new Intent(activity, CampaignActivity.class);
                activity.startActivity(campaignIntent);
                break;
            case 3:
                Intent earnIntent = new Intent(activity, EarnActivity.class);
                activity.startActivity(earnIntent);
                break;
            case 4:
                Intent deleteIntent = new Intent(activity, DeleteActivity.class);
                activity.startActivity(deleteIntent);
                break;
            case 5:
                try {
                    // The listing is addressed by a market URI built from this app's package name.
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(marketIntent);
                } catch (Exception e) {
                    ToastUtil.showResMessage(R.string.des_error_occurred);
                }
                break;
            default:
                Intent purchaseIntent = new Intent(activity, PurchaseActivity.class);
                activity.startActivity(purchaseIntent);
                break;
        }
    }
    
}
