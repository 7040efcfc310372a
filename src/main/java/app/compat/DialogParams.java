/*
 * Mutable holder of the texts and click listeners that AlertDialogBuilder fills and passes to the
 * platform dialog in create.
 */
package app.compat;

import android.content.DialogInterface;

/** What an AlertDialogBuilder's dialog shows. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
