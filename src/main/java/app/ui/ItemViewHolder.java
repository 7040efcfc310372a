/*
 * Holds the six views of one list row, found once by id when the holder is built, so binding code
 * reuses them.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ItemHolder;

import net.dorreren.R;

public final class ItemViewHolder extends ItemHolder {
    public final TextView deleteView;
    public final TextView linkView;
    public final TextView secondView;
    public final TextView statView;
    public final TextView titleView;
    public final ImageView imageView;

    /**
     * findViewById returns null for an id missing from the inflated row, so the layout must define
     * all six ids.
     */
    public ItemViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tvTitle);
        linkView = view.findViewById(R.id.tvLink);
        secondView = view.findViewById(R.id.tvSecond);
        statView = view.findViewById(R.id.tvStat);
        deleteView = view.findViewById(R.id.tvDelete);
        imageView = view.findViewById(R.id.imageView);
    }
}
