/*
 * Shows each category as a card with its name and a remote image. Tapping a card opens
 * RecipiesActivity with that category's name in the "category" extra. The adapter holds the
 * caller's list by reference, so every row read and the row count come from that one shared list.
 */
package com.eldatia.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldatia.app.R;
import com.eldatia.app.activities.RecipiesActivity;
import com.eldatia.app.pojo.PojoResponseCategories;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.List;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.ViewHolder> {

    /**
     * Public and shared with the caller; after changing it, the caller must notify the adapter or
     * rows and the count fall out of step.
     */
    public List<PojoResponseCategories.WorcipeApp> categoriesList;
    private LayoutInflater mInflater;
    /**
     * An Activity rather than a plain Context, because the click handler starts an activity from
     * it.
     */
    Activity context;

    // data is passed into the constructor
    public AdapterCategories(Activity context, List<PojoResponseCategories.WorcipeApp> categoriesList) {
        this.mInflater = LayoutInflater.from(context);
        this.categoriesList = categoriesList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card its layout params while leaving
        // RecyclerView to attach it.
        View view = mInflater.inflate(R.layout.item_recipe_latest, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the position argument, which is valid even while updates are pending.
        final PojoResponseCategories.WorcipeApp object = categoriesList.get(position);
        holder.recipe_title.setText(object.getCategoryName());
        // The image address is MEDIA_URL with the item's image name appended; the placeholder
        // resource and the two zeros go to Util unchanged.
        Util.setRemoteImage(context, holder.recipe_image, new String[]{Constants.MEDIA_URL + object.getCategoryImage()}, R.mipmap.placeholder_photo, 0, 0);

        // A new listener replaces the old one on each bind, because recycled holders carry the
        // previous row's listener.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The position is read when the card is tapped, not when it was bound, so a row
                // that has moved since binding still opens its own category.
                bundle.putSerializable("category", categoriesList.get(holder.getAdapterPosition()).getCategoryName());
                Intent intent = new Intent(context, RecipiesActivity.class);
                // putExtras copies the bundle's entries into the intent's top-level extras, so the
                // receiver reads "category" directly rather than through a nested bundle.
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return categoriesList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView recipe_image;
        TextView recipe_title;
        CardView parent;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled row does no further
            // lookups.
            recipe_image = itemView.findViewById(R.id.recipe_image);
            recipe_title = itemView.findViewById(R.id.recipe_title);
            parent = itemView.findViewById(R.id.parent);

        }

    }

}
