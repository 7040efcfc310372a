/*
 * Click listener for DeleteActivity: mode 0 closes the screen, and any other mode asks for
 * confirmation in an alert dialog. The delete request itself is sent by DialogClickListener mode 0
 * from the dialog's positive button, so nothing goes out until the user confirms.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.compat.AlertDialogBuilder;

import net.dorreren.DeleteActivity;
import net.dorreren.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final DeleteActivity activity;

    public DeleteClickListener(DeleteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                if (null != activity.binding) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);

                    final String message = activity.getString(R.string.text_confirm_delete_account);
                    final CharSequence title = activity.getString(R.string.title_confirm);
                    final String cancel = activity.getString(R.string.title_cancel);
                    // Message and negative button are set straight on builder.params. The negative
                    // button gets a null listener, so cancelling sends no request.
                    builder.params.message = message;
                    builder.setPositiveButton(title, new DialogClickListener(activity,0));
                    builder.params.negativeText = cancel;
                    builder.params.negativeListener = null;
                    Dialog dialog = builder.create();
                    dialog.show();
                }
                break;
        }
    }

}
