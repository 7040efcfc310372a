/*
 * RecyclerView adapter that lists either campaign videos or coin packages; the constructor
 * overload fixes mode for the adapter's lifetime. Both lists sit in untyped Object fields and are
 * cast back on each call, and only the field matching mode is set. Each bound row gets a
 * ClickHandler that carries its item: mode 0 for a video's delete button and mode 2 for a
 * package's price button.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ItemHolder;
import app.recycler.ItemsAdapter;

import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import net.dorreren.IAP;
import net.dorreren.R;
import net.dorreren.Video;

public final class RewardAdapter extends ItemsAdapter {
    // 0: campaign videos, 1: coin packages
    public final int mode;
    public RewardAdapter(ArrayList<Video> videos) {
        super();
        mode = 0;
        this.videos = videos;
    }
    public RewardAdapter(List<IAP> coins) {
        super();
        mode = 1;
        this.coins = coins;
    }
    public Object videos, coins;
    @Override
    public int getItemCount() {
        switch (mode) {
            case 0:
                // Counts only the list for the current mode; the other field stays null.
                return ((ArrayList<?>) videos).size();

            default:
                return ((List<?>) coins).size();
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        switch (mode) {
            case 0:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final Video video = ((ArrayList<Video>) videos).get(position);
                itemViewHolder.titleView.setText(video.title);

                itemViewHolder.linkView.setText(video.link);
                itemViewHolder.statView.setText(video.stat);
                // video.second is shown as its decimal string; for example, 30 becomes "30".
                String second = String.valueOf(video.second);
                itemViewHolder.secondView.setText(second);

                // Glide runs only when a picture is set; it fetches the image and binds it to
                // imageView asynchronously.
                if (null != video.picture) {
                    Glide.with(itemViewHolder.imageView)
                            .load(video.picture)
                            .into(itemViewHolder.imageView);
                }

                itemViewHolder.deleteView.setOnClickListener(new ClickHandler(this, 0, video));
                break;

            default:
                CoinViewHolder coinViewHolder = (CoinViewHolder) holder;
                IAP iap = ((List<IAP>) coins).get(position);
                // Coin counts use the locale's grouping, so 10000 shows as 10,000 in an English
                // locale; the price is shown as given.
                final String coin = NumberFormat.getInstance().format(iap.coin);
                coinViewHolder.titleView.setText(coin);
                coinViewHolder.priceButton.setText(iap.price);

                coinViewHolder.priceButton.setOnClickListener(new ClickHandler(this, 2, iap));
                break;
        }

    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent) {
        View v;
        switch (mode) {
            case 0:
                // Inflated with attachToRoot false so RecyclerView attaches the row itself. Mode
                // picks content_campaign with ItemViewHolder or content_coin with CoinViewHolder.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_campaign, parent, false);
                return new ItemViewHolder(v);

            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_coin, parent, false);
                return new CoinViewHolder(v);
        }
    }
}
