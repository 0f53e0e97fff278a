/*
 * Builds the home screen: a drawer, a toolbar and horizontal lists of recipes, categories, videos,
 * chefs and totkay, each backed by its own adapter. initViews creates the adapters over empty
 * lists. initData fills chefs from Data and starts a chain of loads: latest recipes, then
 * categories from Data, then totkay, then videos. Each step starts from the previous one's success
 * callback, so an error stops the chain. Drawer items, the "more" links bound through
 * DashboardActivity_ViewBinding and the action bar launch the other activities.
 */
package com.eldatia.app.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldatia.app.R;
import com.eldatia.app.adapter.AdapterCategories;
import com.eldatia.app.adapter.AdapterChefs;
import com.eldatia.app.adapter.AdapterRecipes;
import com.eldatia.app.adapter.AdapterTotkay;
import com.eldatia.app.adapter.AdapterVideos;
import com.eldatia.app.api.Data;
import com.eldatia.app.api.VollyAPIManager;
import com.eldatia.app.pojo.PojoResponseCategories;
import com.eldatia.app.pojo.PojoResponseChef;
import com.eldatia.app.pojo.PojoResponseRecipes;
import com.eldatia.app.pojo.PojoResponseTotkay;
import com.eldatia.app.pojo.PojoResponseVideos;
import com.eldatia.app.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends ActivityBase {


    /**
     * Filled by DashboardActivity_ViewBinding from the layout, and set back to null by its unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;



    /**
     * Looked up by hand in initViews rather than bound, and given their adapters there.
     */
    RecyclerView recipes_rv;
    RecyclerView categories_rv;
    RecyclerView shows_rv;
    RecyclerView chefs_rv;
    RecyclerView totkay_rv;
    RecyclerView health_rv;

    /**
     * These start empty and are handed to the adapters in initViews; the populate methods later
     * point the adapters at response lists instead, so apart from chefsList they stay empty.
     */
    private List<PojoResponseRecipes.WorcipeApp> modelRecipes=new ArrayList<>();

    private List<PojoResponseCategories.WorcipeApp> categoriesList=new ArrayList<>();

    private List<PojoResponseTotkay.WorcipeApp> totkayList= new ArrayList<>();

    private List<PojoResponseChef.WorcipeApp> chefsList= new ArrayList<>();

    private List<PojoResponseVideos.VideoItem> showsList= new ArrayList<>();

    private AdapterRecipes adapterRecipes;
    private AdapterChefs adapterChefs;
    private AdapterVideos adapterVideos;
    private AdapterCategories adapterCategories;
    private AdapterTotkay adapterTotkay;

    @Override
    protected void setWindowType() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // chefsList is the same object adapterChefs is built on, so these local chef entries reach
        // that adapter through the shared reference.
        chefsList.addAll(Data.getChefs());
        FetchLatest();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Raises the app bar above its siblings in drawing order.
        appBarLayout.bringToFront();

        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle(R.string.app_name);

        recipes_rv=findViewById(R.id.recipes_rv);
        categories_rv=findViewById(R.id.categories_rv);
        shows_rv=findViewById(R.id.shows_rv);
        chefs_rv=findViewById(R.id.chefs_rv);
        totkay_rv=findViewById(R.id.totkay_rv);
        health_rv=findViewById(R.id.health_rv);


        // Every populate method writes into these adapters, so they must exist before any fetch
        // callback runs.
        adapterRecipes =new AdapterRecipes(this, modelRecipes,R.layout.item_recipe_latest);
        adapterCategories=new AdapterCategories(this,categoriesList);
        adapterTotkay=new AdapterTotkay(this,totkayList);
        adapterChefs=new AdapterChefs(this,chefsList);
        adapterVideos=new AdapterVideos(this,R.layout.item_video_latest,showsList);

        recipes_rv.setAdapter(adapterRecipes);
        categories_rv.setAdapter(adapterCategories);
        shows_rv.setAdapter(adapterVideos);
        chefs_rv.setAdapter(adapterChefs);
        totkay_rv.setAdapter(adapterTotkay);
        // health_rv shares adapterRecipes with recipes_rv, so both lists show the latest recipes
        // and one notifyDataSetChanged refreshes both.
        health_rv.setAdapter(adapterRecipes);
        setupDrawer();
    }

    private void setupDrawer() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.app_name, R.string.app_name) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        // Registering the toggle as the drawer listener and calling syncState keeps the toolbar's
        // drawer indicator matched to the drawer's open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    protected void initListeners() {

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (Lastitem!=null){
                    Lastitem.setChecked(false);
                }
                // The drawer closes before the chosen action, for every item.
                drawer.closeDrawers();
                switch (item.getItemId()){
                    case R.id.urdu_recipies:
                        GotoAllUrduRecipies();
                        break;

                    case R.id.favourites:
                        // Opens RecipiesActivity with the boolean extra "fav" set.
                        Intent intent=new Intent(DashboardActivity.this,RecipiesActivity.class);
                        intent.putExtra("fav",true);
                        startActivity(intent);
                        break;

                    case R.id.rate_us:
                        GotoPlayStore();
                        break;

                    // Same action as rate_us: both go to GotoPlayStore.
                    case R.id.check_update:
                        GotoPlayStore();

                        break;

                    case R.id.share:
                        shareApp();
                        break;
                }
                // Returning true marks the item as handled for every id, including ids with no
                // case.
                return true;
            }
        });

    }

     /**
      * First link of the load chain: posts the latest-recipes request and shows progress. On
      * success it fills adapterRecipes and moves on to FetchCategories; on error the remaining
      * loads never start.
      */
     private void FetchLatest() {
        VollyAPIManager.OnServerResponseListener onServerResponseListener=new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                hideProgress();
                PojoResponseRecipes mresponse=(PojoResponseRecipes)result;
                Log.i("LatestRecipes",""+mresponse.getWorcipeApp().size());
                populateLatestRecipes(mresponse);
                FetchCategories();
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                SnakBar(404,reason);
            }
        };
        new VollyAPIManager("Categories",DashboardActivity.this).postApiCall(Constants.LATEST_RECIPES,PojoResponseRecipes.class,onServerResponseListener);
        showProgress();
    }

    /**
     * Categories come synchronously from Data, so the chain continues straight into FetchTotkay.
     */
    private void FetchCategories() {
         populateCategories(Data.getCats());
         FetchTotkay();
    }

    /**
     * Third step: loads the home totkay list and, on success, starts FetchVideos with the shows
     * address.
     */
    private void FetchTotkay() {
        VollyAPIManager.OnServerResponseListener onServerResponseListener=new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                hideProgress();
                PojoResponseTotkay mresponse=(PojoResponseTotkay)result;
                Log.i("Totkay",""+mresponse.getWorcipeApp().size());
                populateTotkay(mresponse);
                FetchVideos(Constants.GET_SHOWS + "?pagetoken=");
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                SnakBar(404,reason);
            }
        };
        new VollyAPIManager("Totkay",DashboardActivity.this).postApiCall(Constants.GET_TOTKAY_HOME,PojoResponseTotkay.class,onServerResponseListener);
        showProgress();
    }

    /**
     * Last step; its success only fills the videos list and starts nothing further.
     */
    private void FetchVideos(String url) {
        VollyAPIManager.OnServerResponseListener onServerResponseListener=new VollyAPIManager.OnServerResponseListener() {
            @Override
            public void onComplete(Object result) {
                // Each step hides progress in its callback before the next step shows it again, so
                // the indicator follows the request in flight.
                hideProgress();
                PojoResponseVideos mresponse=(PojoResponseVideos)result;
                populateShows(mresponse.getItems());
            }

            @Override
            public void onError(String reason) {
                hideProgress();
                SnakBar(404,reason);
            }
        };
        new VollyAPIManager("Videos",DashboardActivity.this).postApiCall(url,PojoResponseVideos.class,onServerResponseListener);
        showProgress();
    }

    /**
     * The populate methods assign the response list to the adapter's field instead of copying into
     * the activity's list, so from then on the adapter holds the response object.
     */
    private void populateShows(List<PojoResponseVideos.VideoItem> items) {
        adapterVideos.items=items;
        adapterVideos.notifyDataSetChanged();
    }

    private void populateCategories(List<PojoResponseCategories.WorcipeApp> categories) {
        adapterCategories.categoriesList=categories;
        adapterCategories.notifyDataSetChanged();
    }

    private void populateLatestRecipes(PojoResponseRecipes result) {
        adapterRecipes.recipes =result.getWorcipeApp();
        adapterRecipes.notifyDataSetChanged();
    }

    private void populateTotkay(PojoResponseTotkay result) {
        adapterTotkay.totkayList=result.getWorcipeApp();
        adapterTotkay.notifyDataSetChanged();
    }

    protected void GotoAllUrduRecipies() {
        Intent intent=new Intent(DashboardActivity.this, RecipiesActivity.class);
        intent.putExtra("isurdu",true);
        startActivity(intent);
    }

    /**
     * Sends a plain-text ACTION_SEND intent whose text ends with a store link built from
     * getPackageName().
     */
    protected void shareApp() {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                "To enjoy Masala TV's best and delicious recipes,totkay and health tips FREE.\n"+
                        "Click to Download: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * These three are wired as click handlers by DashboardActivity_ViewBinding and are not called
     * from within this class.
     */
    @OnClick(R.id.recipes_more)
    protected void  GotoAllRecipies(){
        startActivity(new Intent(this,RecipiesActivity.class));
    }

    @OnClick(R.id.shows_more)
    protected void  GotoAllVideos(){
        startActivity(new Intent(this,VideosActivity.class));
    }

    @OnClick(R.id.totky_more)
    protected void  GotoAllTotkay(){
        startActivity(new Intent(this,AllTotkayActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // On API level 19 only, menu_empty is inflated in place of main.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getMenuInflater().inflate(R.menu.menu_empty, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return super.onCreateOptionsMenu(menu);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        if(item.getItemId() == R.id.action_live){
            // action_live opens YoutubeActivity with a fixed string under the "videoid" extra;
            // every item still falls through to the superclass handler.
            Intent intent=new Intent(DashboardActivity.this,YoutubeActivity.class);
            intent.putExtra("videoid","BiZHFIlNYw4");
            startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
         // Back leaves normally only once preferenceManager reports a rating; until then
         // showExitDialog is shown instead.
         if (preferenceManager.getHasRated()){
            super.onBackPressed();
        }else {
             showExitDialog();
         }
    }


    MenuItem Lastitem=null;




}
