/*
 * Lists video items mixed with banner-ad rows, where 1 from an item's getViewType marks an ad and
 * any other value a video. Video rows show the snippet title and its high thumbnail. Tapping a
 * video row opens YoutubeActivity with that item's video id in the "videoid" extra. The caller
 * supplies the video row layout, which must hold category_title, category_image and parent. Unlike
 * AdapterRecipes, binding has no try/catch, so an exception while binding propagates out of
 * onBindViewHolder.
 */
package com.eldatia.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.eldatia.app.R;
import com.eldatia.app.activities.YoutubeActivity;
import com.eldatia.app.pojo.PojoResponseVideos;
import com.eldatia.app.utils.Util;

import java.util.List;

public class AdapterVideos extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final int ViewTypeVideo = 0;
    final int ViewTypeAd = 1;
    public List<PojoResponseVideos.VideoItem> items;
    /**
     * Overwritten on every video bind and shared by all rows; the click handler reads from items
     * rather than from this field.
     */
    PojoResponseVideos.VideoItem object;
    int ResouceID;
    private Activity activity;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public AdapterVideos(Activity activity, int layoutId, List<PojoResponseVideos.VideoItem> items) {
        this.activity = activity;
        this.ResouceID = layoutId;
        mInflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the ad layout; every other value inflates the caller's video layout.
        if (ViewTypeAd == viewType) {
            View view = mInflater.inflate(R.layout.item_recipe_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = mInflater.inflate(ResouceID, parent, false);
            return new VideosViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideosViewHolder) {
            final VideosViewHolder holder = (VideosViewHolder) viewHolder;
            // Stores into the shared field, which afterwards points at the row bound most
            // recently, not necessarily this one.
            object = items.get(position);
            holder.title.setText(object.getSnippet().getTitle());
            // Walks snippet, thumbnails, high and url in turn; a null at any step throws here, and
            // nothing catches it.
            Util.setRemoteImage(activity, holder.image, new String[]{object.getSnippet().getThumbnails().getHigh().getUrl()}, R.mipmap.placeholder, 0, 0);

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, YoutubeActivity.class);
                    // The item is looked up at tap time through the holder's current position, so
                    // a row that has moved still sends the id of the video it now shows.
                    i.putExtra("videoid", items.get(holder.getAdapterPosition()).getSnippet().getResourceId().getVideoId());
                    activity.startActivity(i);
                }
            });
        } else {
            final AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // A fresh request is made on each bind of an ad row, so scrolling an ad back into view
            // loads it again.
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewHolder.adView.loadAd(adRequest);
            adViewHolder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adViewHolder.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // GONE collapses the row, so a failed ad takes up no space.
                    adViewHolder.adView.setVisibility(View.GONE);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows come from entries placed in items, so the item count includes them.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView1);
        }

    }


    public class VideosViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ImageView image;

        public CardView parent;

        VideosViewHolder(View itemView) {
            super(itemView);
            // These ids differ from those in the recipe layouts, so the layout passed in the
            // constructor must use category_title and category_image.
            title = itemView.findViewById(R.id.category_title);

            image = itemView.findViewById(R.id.category_image);

            parent = itemView.findViewById(R.id.parent);
        }
    }
}
