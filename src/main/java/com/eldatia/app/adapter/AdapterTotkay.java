package com.eldatia.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatia.app.R;
import com.eldatia.app.pojo.PojoResponseTotkay;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.List;

/**
 * One row per totka in the item_totka layout, with a title and an image. Rows do not respond to
 * taps.
 */
public class AdapterTotkay extends RecyclerView.Adapter<AdapterTotkay.ViewHolder> {

    public List<PojoResponseTotkay.WorcipeApp> totkayList;
    private LayoutInflater mInflater;
    Activity context;

    // data is passed into the constructor
    public AdapterTotkay(Activity context, List<PojoResponseTotkay.WorcipeApp> totkayList) {
        this.mInflater = LayoutInflater.from(context);
        this.totkayList = totkayList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_totka, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Takes the item at the position argument, which is valid even while updates are pending.
        final PojoResponseTotkay.WorcipeApp object = totkayList.get(position);
        holder.recipe_title.setText(object.getTitle_en());
        // The image URL is MEDIA_TOTKAY_URL followed by the item's image path. The placeholder
        // shows until it loads.
        Util.setRemoteImage(context, holder.recipe_image, new String[]{Constants.MEDIA_TOTKAY_URL + object.getImage()}, R.mipmap.placeholder_photo, 0, 0);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return totkayList.size();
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
