/*
 * Binds a LinearLayout root with six required children: a BannerViewPager typed to DayTempPage, a
 * FrameLayout, an IndicatorView, a TabSwitchView, a LinearLayout and a RecyclerView. inflate
 * inflates detached, attaches to parent only when asked, and then calls bind. bind resolves the
 * six children in declaration order and throws on the first one missing. The resulting holder
 * exposes each child as a final public field and keeps no other state.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.TabSwitchView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import unnamed.DayTempPage;

/**
 * Binding for R.layout.weather_day_temp_layout: the 15-day card, as a trend chart or as pages of days.
 */
public final class WeatherDayTempLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The DayTempPage type argument exists only in this declaration. bind cannot verify it at
   * runtime, which is why bind suppresses unchecked warnings.
   */
  @NonNull
  public final BannerViewPager<DayTempPage> bannerViewPager;

  @NonNull
  public final FrameLayout dayTempRootLock;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TabSwitchView switchView;

  @NonNull
  public final LinearLayout weatherD45TypeList;

  @NonNull
  public final RecyclerView weatherD45TypeTendency;

  /**
   * This is private and called only by bind after all six lookups return non-null.
   */
  private WeatherDayTempLayoutBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager<DayTempPage> bannerViewPager, @NonNull FrameLayout dayTempRootLock, @NonNull IndicatorView indicatorView, @NonNull TabSwitchView switchView, @NonNull LinearLayout weatherD45TypeList, @NonNull RecyclerView weatherD45TypeTendency) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.dayTempRootLock = dayTempRootLock;
    this.indicatorView = indicatorView;
    this.switchView = switchView;
    this.weatherD45TypeList = weatherD45TypeList;
    this.weatherD45TypeTendency = weatherD45TypeTendency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDayTempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived LayoutParams, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDayTempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the attach step under this method's
    // control. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.weather_day_temp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WeatherDayTempLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run from banner_view_pager to weather_d45_type_tendency. For example, if the
    // layout lacks switch_view, the first three lookups succeed and the message names switch_view,
    // while the last two are never looked up.
    missingId: {
      id = R.id.banner_view_pager;
      // The generic lookup infers its return type from this assignment. Only the erased
      // BannerViewPager class is checked by the cast, and the DayTempPage page type is assumed.
      BannerViewPager<DayTempPage> bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.day_temp_root_lock;
      FrameLayout dayTempRootLock = ViewBindings.findChildViewById(rootView, id);
      if (dayTempRootLock == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      TabSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.weather_d45_type_list;
      LinearLayout weatherD45TypeList = ViewBindings.findChildViewById(rootView, id);
      if (weatherD45TypeList == null) {
        break missingId;
      }

      id = R.id.weather_d45_type_tendency;
      RecyclerView weatherD45TypeTendency = ViewBindings.findChildViewById(rootView, id);
      if (weatherD45TypeTendency == null) {
        break missingId;
      }

      // Reached only when all six children exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new WeatherDayTempLayoutBinding((LinearLayout) rootView, bannerViewPager, dayTempRootLock, indicatorView, switchView, weatherD45TypeList, weatherD45TypeTendency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
