/*
 * Lists recipes in AdapterRecipes rows. What it lists depends on how it was started: all recipes
 * (no extra), Urdu recipes ("isurdu"), the stored favourites ("fav", reloaded on each
 * EventBusRefreshFavs), or the recipes of a category ("category") or a chef ("chef"). The backend
 * does the filtering; favourites come from preferenceManager.
 */
package com.eldatia.app.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.eldatia.app.R;
import com.eldatia.app.adapter.AdapterRecipes;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.eventbus.EventBusRefreshFavs;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Each of the five ways to start this screen ends in one of two loads, FetchRecipes or
 * populateFavourites, and both replace the adapter's whole list.
 */
public class RecipiesActivity extends ActivityBase {

    /**
     * Starts empty and is filled only by FetchRecipes or populateFavourites.
     */
    private AdapterRecipes adapterRecipes;
    /**
     * Remembers whether this screen registered with EventBus, so onDestroy unregisters only in the
     * favourites case.
     */
    private boolean fav;

    @Override
    protected void setWindowType() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recipies;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created in initData, which onCreate runs before initViews, so the adapter already exists
        // when initViews starts a load.
        adapterRecipes = new AdapterRecipes(this, new ArrayList<PojoResponseRecipes.WorcipeApp>(), R.layout.item_recipe_latest);
        ((RecyclerView) findViewById(R.id.recipes_rv)).setAdapter(adapterRecipes);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(findViewById(R.id.toolbar));
        String category = getIntent().getStringExtra("category");
        String chef = getIntent().getStringExtra("chef");
        fav = getIntent().getBooleanExtra("fav", false);
        // The checks run in order, and the first match wins: an intent with both "category" and
        // "chef" extras lists the category, and "fav" overrides every other extra.
        if (fav) {
            setTitle(R.string.favourites);
            // Only the favourites list subscribes, because it is the only list built from local
            // data that can change while it is shown.
            EventBus.getDefault().register(this);
            populateFavourites();
        } else if (getIntent().getBooleanExtra("isurdu", false)) {
            setTitle(R.string.urdu_recipes);
            FetchRecipes(Constants.RECIPES + "?urdu=1");
        } else if (category != null) {
            setTitle(category);
            // Encoding keeps special characters from breaking the query: "Rice & Beans" becomes
            // "Rice+%26+Beans", so the "&" does not start a new parameter.
            FetchRecipes(Constants.RECIPES + "?category=" + encode(category));
        } else if (chef != null) {
            setTitle(chef);
            FetchRecipes(Constants.RECIPES + "?chef=" + encode(chef));
        } else {
            setTitle(R.string.all_recipes);
            FetchRecipes(Constants.RECIPES);
        }
    }

    @Override
    protected void initListeners() {

    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void FetchRecipes(String url) {
        VollyAPIManager.OnServerResponseListener onServerResponseListener = new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                hideProgress();
                // Replaces the list instead of appending to it, because each variant of the screen
                // loads a single response.
                adapterRecipes.recipes = ((PojoResponseRecipes) result).getWorcipeApp();
                adapterRecipes.notifyDataSetChanged();
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                // Code 404 picks the snackbar style that Util.ShowSnakBar uses for failures.
                SnakBar(404, reason);
            }
        };
        new VollyAPIManager("Recipes", RecipiesActivity.this).postApiCall(url, PojoResponseRecipes.class, onServerResponseListener);
        // The spinner is shown once the request has been handed to VollyAPIManager, and the
        // callbacks above hide it.
        showProgress();
    }

    private void populateFavourites() {
        // Reads the stored JSON again on every call, so changes saved elsewhere show up; when
        // nothing is stored, the list is empty.
        adapterRecipes.recipes = preferenceManager.getFavouriteRecipes();
        adapterRecipes.notifyDataSetChanged();
    }

    /**
     * MAIN delivers the event on the UI thread, which the adapter update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFavs(EventBusRefreshFavs event) {
        populateFavourites();
    }

    @Override
    protected void onDestroy() {
        // Matches the conditional register call in initViews.
        if (fav) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
