package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list adapters: rows of ItemHolder. */
public abstract class ItemsAdapter extends RecyclerView.Adapter<ItemHolder> {
}
