/*
 * Binds the screen laid out by R.layout.weather_day_activity: an AppBarLayout with a
 * CollapsingToolbarLayout and a ViewPager2, a SmartRefreshLayout with its PullRefreshHeader, a
 * RecyclerView, and an included title layout. inflate hands the inflated tree to bind, which
 * resolves seven children in a fixed order. The title view is found as a plain View and wrapped by
 * WeatherTitleLayoutBinding.bind, so titleView holds a nested binding rather than a view. If any
 * lookup fails, a NullPointerException names the first missing id.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.comm.res.R;
import com.comm.res.widget.PullRefreshHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 天气列表
 */
public final class WeatherDayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 头部布局
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapseactionview;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final SmartRefreshLayout pullRefresh;

  /**
   * 45天列表
   */
  @NonNull
  public final RecyclerView recyclerFortyFive;

  @NonNull
  public final PullRefreshHeader refreshHeaderView;

  /**
   * Nested binding for the included title layout. Its views are reached through it, and
   * titleView.getRoot() gives the included root.
   */
  @NonNull
  public final WeatherTitleLayoutBinding titleView;

  private WeatherDayActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapseactionview, @NonNull ViewPager2 mViewPager,
      @NonNull SmartRefreshLayout pullRefresh, @NonNull RecyclerView recyclerFortyFive,
      @NonNull PullRefreshHeader refreshHeaderView, @NonNull WeatherTitleLayoutBinding titleView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapseactionview = collapseactionview;
    this.mViewPager = mViewPager;
    this.pullRefresh = pullRefresh;
    this.recyclerFortyFive = recyclerFortyFive;
    this.refreshHeaderView = refreshHeaderView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The addView below is the single place the
    // root gets attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_day_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDayActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // The order of these lookups decides the reported id. For example, if appbar is present and
      // collapseactionview is missing, id still holds collapseactionview when the block is left.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapseactionview;
      CollapsingToolbarLayout collapseactionview = ViewBindings.findChildViewById(rootView, id);
      if (collapseactionview == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      SmartRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_forty_five;
      RecyclerView recyclerFortyFive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFortyFive == null) {
        break missingId;
      }

      id = R.id.refresh_header_view;
      PullRefreshHeader refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderView == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Fetched as a plain View because it is passed on to WeatherTitleLayoutBinding instead of
      // being stored directly.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null
      // included root.
      WeatherTitleLayoutBinding binding_titleView = WeatherTitleLayoutBinding.bind(titleView);

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all lookups have passed.
      return new WeatherDayActivityBinding((LinearLayout) rootView, appbar, collapseactionview,
          mViewPager, pullRefresh, recyclerFortyFive, refreshHeaderView, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
