/*
 * Shows one recipe in a collapsing-toolbar screen and lets the user favourite it, load a random
 * recipe, or open its video. The recipe arrives in the launching intent's bundle and is kept in
 * the recipe field, which PoplateData draws. Fetching a random recipe replaces that field and
 * calls PoplateData again, which also re-requests both ad banners. Favourites are stored as a list
 * in preferenceManager: isFavRecipe scans it by id, and adding or removing one posts
 * EventBusRefreshFavs.
 */
package com.eldatia.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.eldatia.app.R;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.eventbus.EventBusRefreshFavs;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.pojo.PojoResponseRecipes.WorcipeApp;
import com.eldatia.app.utils.Constants;
import com.eldatia.app.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecipeDetailActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.activity_detail_content_recipe_text)
    TextView recipe_detail;
    @BindView(R.id.activity_detail_content_ingredients_text)
    TextView recipe_ingrediants;
    @BindView(R.id.activity_detail_content_method_image)
    ImageView activity_detail_content_method_image;
    @BindView(R.id.ingrediantsView)
    CardView ingrediantsView;
    @BindView(R.id.methodView)
    CardView methodView;
    @BindView(R.id.methodImageView)
    CardView methodImageView;
    @BindView(R.id.next)
    FloatingActionButton nextRecipe;
    @BindView(R.id.fav)
    FloatingActionButton fav;
    @BindView(R.id.playicon)
    ImageView playicon;
    @BindView(R.id.adView1)
    AdView bannerTop;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.coordinateLayout)
    CoordinatorLayout coordinateLayout;

    @BindView(R.id.adView2)
    NativeExpressAdView bannerBottom;


    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.morerecipeView)
    RelativeLayout morerecipeView;

    /**
     * Counts taps on the next-recipe button. It resets to 0 once it passes 5 while interstitial
     * reports loaded, and nothing else here reads it.
     */
    int random = 0;
    /**
     * Recipe currently on screen: set from the intent, then replaced by each random fetch. The
     * drawing and favourite methods all dereference it, so it must be non-null before they run.
     */
    WorcipeApp recipe;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recipe_detail;
    }


    @Override
    protected void setWindowType() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the starting intent to carry a Bundle under "bundle"; without it getBundleExtra
        // returns null and containsKey throws. If the bundle lacks "recipe", the field stays null.
        Bundle someDataBundle = getIntent().getBundleExtra("bundle");
        if (someDataBundle.containsKey("recipe")) {
            recipe = (WorcipeApp) someDataBundle.getSerializable("recipe");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // isFavRecipe dereferences recipe, so initData must already have set it. Only the filled
        // icon is set here; a recipe that is not a favourite keeps the layout's icon.
        if (isFavRecipe() != null)
            fav.setImageResource(R.mipmap.ic_favorite_white);

        // The hint stays hidden on later visits once any tap on next-recipe has stored the flag.
        if (preferenceManager.getHasMoreRecpeClicked()) {
            morerecipeView.setVisibility(View.GONE);
        } else
            morerecipeView.setVisibility(View.VISIBLE);

        showAd(true);
        PoplateData();

    }

    /**
     * Requests an ad for each banner and attaches listeners that show the banner on load and hide
     * it on failure. PoplateData calls this, so every recipe change issues new requests.
     */
    private void SetupAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerTop.loadAd(adRequest);
        bannerTop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerTop.setVisibility(View.VISIBLE);
                // The behavior comes from the app bar's CoordinatorLayout params and may be null,
                // hence the check. A synthetic fling with y velocity 10000, marked consumed, is
                // handed to it to move the app bar after the banner appears.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.onNestedFling(coordinateLayout, appBarLayout, null, 0f, 10000, true);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerTop.setVisibility(View.GONE);
            }
        });

        AdRequest.Builder nativeAdBuilder = new AdRequest.Builder();
        AdRequest adRequest2 = nativeAdBuilder.build();
        bannerBottom.loadAd(adRequest2);
        bannerBottom.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerBottom.setVisibility(View.VISIBLE);
                // Same app-bar nudge as for the top banner, run when the bottom ad loads.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.onNestedFling(coordinateLayout, appBarLayout, null, 0f, 10000, true);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                bannerBottom.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A non-empty method image selects image mode: the ingredients and method cards are hidden and
     * only the image card shows. Otherwise the two text cards show. The header image and ads are
     * refreshed in both cases.
     */
    private void PoplateData() {

        collapsingToolbar.setTitle(recipe.getTitleEn());

        if (recipe.getMethodImage() != null && recipe.getMethodImage().length() > 0) {
            ingrediantsView.setVisibility(View.GONE);
            methodView.setVisibility(View.GONE);
            methodImageView.setVisibility(View.VISIBLE);
            // The substring below needs a URL of at least 12 characters; a shorter one throws
            // StringIndexOutOfBoundsException.
            String methodImage = recipe.getMethodImage();
            // Replace the last 12 characters of the method image URL with ".jpg"
            String imageUrl = methodImage.replace(methodImage.substring(methodImage.length() - 12, methodImage.length()), ".jpg");
            Util.setRemoteImage(getApplicationContext(), activity_detail_content_method_image, new String[]{imageUrl}, R.drawable.method_detail_placeholder, 0, 1);

        } else {
            ingrediantsView.setVisibility(View.VISIBLE);
            methodView.setVisibility(View.VISIBLE);
            methodImageView.setVisibility(View.GONE);
            // Method "Mix\nBake" renders as "▣ Mix", a blank line, then "▣ Bake". Null text leaves
            // the view's earlier contents in place.
            if (recipe.getMethodEn() != null)
                recipe_detail.setText("▣ " + recipe.getMethodEn().trim().replace("\n", "\n\n▣ "));
            // Ingredients use a single newline, so "Salt\nOil" becomes "▣ Salt\n▣ Oil" with no
            // blank line.
            if (recipe.getIngrediantsEn() != null)
                recipe_ingrediants.setText("▣ " + recipe.getIngrediantsEn().trim().replace("\n", "\n▣ "));
        }
        Util.setRemoteImage(getApplicationContext(), header, new String[]{recipe.getImage()}, R.mipmap.placeholder, 0, 0);
        SetupAds();
    }

    @Override
    protected void initListeners() {
        // Adding copies the stored list, appends recipe, saves it back, fills the icon and posts a
        // refresh event. Any exception is printed and the tap has no further effect.
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (isFavRecipe() == null) {
                        List<WorcipeApp> newList = new ArrayList<WorcipeApp>();
                        newList.addAll(preferenceManager.getFavouriteRecipes());
                        newList.add(recipe);
                        preferenceManager.setFavouriteRecipes(newList);
                        fav.setImageResource(R.mipmap.ic_favorite_white);
                        SnakBar(200, "Recipe added into your favorite recipes");
                        EventBus.getDefault().post(new EventBusRefreshFavs());
                    } else {
                        removeFavRecipe();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        nextRecipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the sixth tap random reaches 6; it resets to 0 if an interstitial is loaded
                // and otherwise keeps climbing.
                random++;
                preferenceManager.setHasMoreRecpeClicked(true);
                morerecipeView.setVisibility(View.GONE);
                if (random > 5 && interstitial.isLoaded()) {
                    random = 0;
                }
                FetchRandomRecipie();
            }
        });

        playicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keeps the part before any query string and removes the embed prefix. For
                // example, ".../embed/abc123?rel=0" gives "abc123". A recipe with no video gives
                // null, and nothing opens.
                String videoId = recipe.getVideo() == null ? null : recipe.getVideo().toString().split("\\?")[0].replace("https://www.youtube.com/embed/", "");
                // An empty id, such as from a URL with nothing after the embed prefix, also skips
                // launching.
                if (videoId != null && videoId.length() > 0) {
                    Intent intent = new Intent(RecipeDetailActivity.this, YoutubeActivity.class);
                    intent.putExtra("videoid", videoId);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads a random recipe behind a progress indicator. On success the first entry of the
     * response list becomes recipe, the favourite icon is set for it and PoplateData redraws. On
     * error the server message is shown.
     */
    private void FetchRandomRecipie() {
        VollyAPIManager.OnServerResponseListener onServerResponseListener = new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object response) {
                hideProgress();
                PojoResponseRecipes pojoResponseRecipes = (PojoResponseRecipes) response;
                recipe = pojoResponseRecipes.getWorcipeApp().get(0);
                // Both icon states are set here, unlike in initViews, because the previous recipe
                // may have left the filled icon.
                fav.setImageResource(isFavRecipe() != null ? R.mipmap.ic_favorite_white : R.mipmap.ic_favorite_outline_white);
                PoplateData();

            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                SnakBar(404, errorMessage);

            }
        };
        showProgress();
        VollyAPIManager apiManager = new VollyAPIManager("Videos", this);
        apiManager.postApiCall(Constants.RANDOM_RECIPES, PojoResponseRecipes.class, onServerResponseListener);
    }

    /**
     * Scans the stored favourites in order, comparing ids with equals. Returns the first entry
     * with the same id, or null; callers treat the result as a yes/no test.
     */
    private WorcipeApp isFavRecipe() {
        List<WorcipeApp> favrecpies = preferenceManager.getFavouriteRecipes();
        for (WorcipeApp worcipeApp : favrecpies) {
            if (worcipeApp.getId().equals(recipe.getId())) {
                return worcipeApp;
            }
        }
        return null;
    }


    /**
     * Walks the stored list with i as the position. For each entry whose id matches recipe, it
     * rereads the list from preferences, removes index i from that copy, saves it, resets the icon
     * and posts a refresh event.
     */
    private void removeFavRecipe() {
        int i = 0;
        List<WorcipeApp> favrecpies = preferenceManager.getFavouriteRecipes();
        for (WorcipeApp worcipeApp : favrecpies) {
            if (worcipeApp.getId().equals(recipe.getId())) {
                fav.setImageResource(R.mipmap.ic_favorite_outline_white);
                List<WorcipeApp> newList = new ArrayList<WorcipeApp>();
                newList.addAll(preferenceManager.getFavouriteRecipes());
                newList.remove(i);
                preferenceManager.setFavouriteRecipes(newList);
                SnakBar(200, "Recipe removed from your favorite recipes");
                EventBus.getDefault().post(new EventBusRefreshFavs());
            }
            i++;
        }
    }

}
