/*
 * Plain RecyclerView.ViewHolder over the row view, adding nothing of its own.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an ItemsAdapter. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
