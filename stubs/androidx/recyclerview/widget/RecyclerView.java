// Stand-in for AndroidX RecyclerView (outside code): a vertical list that shows a row for each
// item of its adapter, built and bound by the adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public static class LayoutManager {
    }

    public static class ItemAnimator {
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(RecyclerView parent);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Builds the rows anew. */
        public final void notifyDataSetChanged() {
            if (recyclerView == null) {
                return;
            }
            recyclerView.removeAllViews();
            // Every item gets a new holder at once, whereas RecyclerView builds only visible rows,
            // reuses them and passes a view type to onCreateViewHolder.
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(recyclerView);
                onBindViewHolder(holder, i);
                recyclerView.addView(holder.itemView);
            }
        }
    }
}
