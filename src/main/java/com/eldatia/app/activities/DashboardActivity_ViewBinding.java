/*
 * Connects DashboardActivity's annotated fields and click methods to views under a given root
 * view, and undoes that in unbind. The constructor looks up the toolbar, app bar, navigation view
 * and drawer and stores them on the target. It then attaches debouncing click listeners to the
 * three "more" views, which call GotoAllRecipies, GotoAllVideos and GotoAllTotkay. Those views are
 * kept in fields so unbind can detach the listeners.
 */
package com.eldatia.app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.app.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  private View view2131230930;

  private View view2131230963;

  private View view2131231008;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field or method description is what Butterknife reports if a required view is
    // missing from source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.recipes_more, "method 'GotoAllRecipies'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GotoAllRecipies();
      }
    });
    view = Utils.findRequiredView(source, R.id.shows_more, "method 'GotoAllVideos'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GotoAllVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.totky_more, "method 'GotoAllTotkay'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.GotoAllTotkay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // unbind may run only once; a second call throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.navigationView = null;
    target.drawer = null;

    // Detaching the listeners releases their captured reference to target.
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
