package com.eldatia.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatia.app.R;
import com.eldatia.app.pojo.PojoResponseShows;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.List;

/**
 * One tile per show, in the item_show layout. It has no click handling and needs only a Context.
 */
public class AdapterShows extends RecyclerView.Adapter<AdapterShows.ViewHolder> {

    public List<PojoResponseShows.WorcipeApp> showsList;
    private LayoutInflater mInflater;
    Context context;

    // data is passed into the constructor
    public AdapterShows(Context context, List<PojoResponseShows.WorcipeApp> showsList) {
        this.mInflater = LayoutInflater.from(context);
        this.showsList = showsList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_show, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Takes the item at the position argument, which is valid even while updates are pending.
        final PojoResponseShows.WorcipeApp object = showsList.get(position);
        holder.recipe_title.setText(object.getTitle());
        // The image URL is SHOWS_URL followed by the show's pic path. video_placeholder shows
        // while the image loads.
        Util.setRemoteImage(context, holder.recipe_image, new String[]{Constants.SHOWS_URL + object.getPic()}, R.drawable.video_placeholder, 0, 0);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return showsList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView recipe_image;
        TextView recipe_title;

        ViewHolder(View itemView) {
            super(itemView);
            recipe_image = itemView.findViewById(R.id.recipe_image);
            recipe_title = itemView.findViewById(R.id.recipe_title);

        }

    }

}
