/*
 * Mixes recipe rows and banner-ad rows in one list, where each entry's getViewtype decides its
 * kind: 1 is an ad, anything else is a recipe. onCreateViewHolder inflates the matching layout,
 * using the caller's layout id for recipes so one adapter can serve several screens.
 * onBindViewHolder branches on the holder's class. Recipe rows fill a title, image and optional
 * cooking time, and a tap opens RecipeDetailActivity with the whole item. Ad entries take up real
 * positions in the list, so positions and the count include them.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.eldatia.app.R;
import com.eldatia.app.activities.RecipeDetailActivity;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.utils.Util;

import java.util.List;

public class AdapterRecipes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values must match what getViewtype returns for each entry.
     */
    final int ViewTypeRecipe = 0;
    final int ViewTypeAd = 1;
    public List<PojoResponseRecipes.WorcipeApp> recipes;
    /**
     * Layout for recipe rows; it must contain recipe_image, recipe_title and parent, while
     * timeicon is optional.
     */
    int ResID;
    Activity context;
    private LayoutInflater mInflater;

    // data is passed into the constructor
    public AdapterRecipes(Activity context, List<PojoResponseRecipes.WorcipeApp> recipes, int ResouceId) {
        this.mInflater = LayoutInflater.from(context);
        this.recipes = recipes;
        this.context = context;
        this.ResID = ResouceId;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the ad layout; any other value, for example 0 or 5, gets the recipe
        // layout.
        if (ViewTypeAd == viewType) {
            View view = mInflater.inflate(R.layout.item_recipe_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = mInflater.inflate(ResID, parent, false);
            return new RecipeViewHolder(view);
        }
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding is printed and swallowed, so a failing row keeps whatever
        // the steps before the failure had already set on the recycled holder.
        try {


            // Branches on the holder's class rather than re-reading the view type;
            // onCreateViewHolder has already tied the two together.
            if (viewHolder instanceof RecipeViewHolder) {
                final RecipeViewHolder holder = (RecipeViewHolder) viewHolder;
                final PojoResponseRecipes.WorcipeApp object = recipes.get(position);
                holder.recipe_title.setText(object.getTitleEn());
                // Unlike the category adapter, the image address is used as given, with no URL
                // prefix.
                Util.setRemoteImage(context, holder.recipe_image, new String[]{object.getImage()}, R.mipmap.placeholder_photo, 0, 0);
                // timeicon is null when the caller's layout has no view with that id.
                if (holder.timeicon != null) {
                    // Strips the word "Cooking", spaces and newlines, so "Cooking 30 mins\n"
                    // becomes " 30 mins\n", then "30mins\n", and shows "30mins".
                    holder.timeicon.setText(object.getCooking().replace("Cooking", "").replace(" ", "").replace("\n", ""));
                }
                holder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole item is stored, so WorcipeApp must be Serializable. The
                        // position is read at tap time, so a moved row still opens its own recipe.
                        bundle.putSerializable("recipe", recipes.get(viewHolder.getAdapterPosition()));
                        Intent intent = new Intent(context, RecipeDetailActivity.class);
                        // The bundle is nested under "bundle", so the receiver must get that
                        // bundle first and then read "recipe" from it.
                        intent.putExtra("bundle", bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                final AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // A new ad request is sent on every bind of an ad row, including each time a
                // recycled holder is bound again.
                AdRequest adRequest = new AdRequest.Builder().build();
                adViewHolder.adView.loadAd(adRequest);
                // The listener is attached after loadAd and replaces the one left from any earlier
                // bind.
                adViewHolder.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adViewHolder.adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // GONE removes the ad's space, so a failed ad leaves no empty gap in the
                        // list.
                        adViewHolder.adView.setVisibility(View.GONE);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return recipes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the data entry itself, so ad slots exist only where the list
        // holds entries marked as ads.
        return recipes.get(position).getViewtype();
    }


    // stores and recycles views as they are scrolled off screen
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        ImageView recipe_image;
        TextView recipe_title, timeicon;
        CardView parent;

        RecipeViewHolder(View itemView) {
            super(itemView);
            recipe_image = itemView.findViewById(R.id.recipe_image);
            recipe_title = itemView.findViewById(R.id.recipe_title);
            timeicon = itemView.findViewById(R.id.timeicon);
            parent = itemView.findViewById(R.id.parent);

        }

    }

    // stores and recycles views as they are scrolled off screen
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView1);
        }

    }
}
