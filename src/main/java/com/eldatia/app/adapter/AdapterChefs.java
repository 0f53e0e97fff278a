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
import com.eldatia.app.pojo.PojoResponseChef;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.List;

/**
 * One card per chef, reusing the item_recipe_latest layout. Tapping a card opens RecipiesActivity
 * for that chef.
 */
public class AdapterChefs extends RecyclerView.Adapter<AdapterChefs.ViewHolder> {

    public List<PojoResponseChef.WorcipeApp> chefsList;
    private LayoutInflater mInflater;
    Activity context;

    // data is passed into the constructor
    public AdapterChefs(Activity context, List<PojoResponseChef.WorcipeApp> chefsList) {
        this.mInflater = LayoutInflater.from(context);
        this.chefsList = chefsList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recipe_latest, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Takes the item at the position argument, which is valid even while updates are pending;
        // the click handler below reads the holder's position when tapped.
        final PojoResponseChef.WorcipeApp object = chefsList.get(position);
        holder.recipe_title.setText(object.getTitle());
        // The image URL is CHEFS_URL followed by the chef's pic path. chef_avatar shows until the
        // image loads.
        Util.setRemoteImage(context, holder.recipe_image, new String[]{Constants.CHEFS_URL + object.getPic()}, R.drawable.chef_avatar, 0, 0);

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The chef's title is looked up at tap time and sent under the "chef" key. The
                // receiver must read that same key.
                bundle.putSerializable("chef", chefsList.get(holder.getAdapterPosition()).getTitle());
                Intent intent = new Intent(context, RecipiesActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return chefsList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView recipe_image;
        TextView recipe_title;
        CardView parent;

        ViewHolder(View itemView) {
            super(itemView);
            recipe_image = itemView.findViewById(R.id.recipe_image);
            recipe_title = itemView.findViewById(R.id.recipe_title);
            parent = itemView.findViewById(R.id.parent);

        }

    }

}
