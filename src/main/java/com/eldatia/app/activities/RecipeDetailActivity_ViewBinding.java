/*
 * Connects RecipeDetailActivity's view fields to the views in its layout and releases them again.
 * The constructor finds each view by resource id under a root view and assigns it, cast to the
 * declared type, to the matching field. findRequiredViewAsType throws an exception naming the
 * field when a view is missing or has another type. unbind clears the held activity and sets every
 * field back to null, and can succeed only once.
 */
package com.eldatia.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.eldatia.app.R;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private RecipeDetailActivity target;

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the exception message when a lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.recipe_detail = Utils.findRequiredViewAsType(source, R.id.activity_detail_content_recipe_text, "field 'recipe_detail'", TextView.class);
    target.recipe_ingrediants = Utils.findRequiredViewAsType(source, R.id.activity_detail_content_ingredients_text, "field 'recipe_ingrediants'", TextView.class);
    target.activity_detail_content_method_image = Utils.findRequiredViewAsType(source, R.id.activity_detail_content_method_image, "field 'activity_detail_content_method_image'", ImageView.class);
    target.ingrediantsView = Utils.findRequiredViewAsType(source, R.id.ingrediantsView, "field 'ingrediantsView'", CardView.class);
    target.methodView = Utils.findRequiredViewAsType(source, R.id.methodView, "field 'methodView'", CardView.class);
    target.methodImageView = Utils.findRequiredViewAsType(source, R.id.methodImageView, "field 'methodImageView'", CardView.class);
    target.nextRecipe = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextRecipe'", FloatingActionButton.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", FloatingActionButton.class);
    target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'bannerTop'", AdView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.coordinateLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinateLayout'", CoordinatorLayout.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.adView2, "field 'bannerBottom'", NativeExpressAdView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.morerecipeView = Utils.findRequiredViewAsType(source, R.id.morerecipeView, "field 'morerecipeView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the activity object lives on.
    // Any later use of these fields in the activity sees null.
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.header = null;
    target.recipe_detail = null;
    target.recipe_ingrediants = null;
    target.activity_detail_content_method_image = null;
    target.ingrediantsView = null;
    target.methodView = null;
    target.methodImageView = null;
    target.nextRecipe = null;
    target.fav = null;
    target.playicon = null;
    target.bannerTop = null;
    target.nestedScrollView = null;
    target.coordinateLayout = null;
    target.bannerBottom = null;
    target.appBarLayout = null;
    target.morerecipeView = null;
  }
}
