/*
 * Holds typed references to the views of the weather_fragment_day45 layout, so callers reach them
 * without repeated ID lookups. Either inflate overload creates the view tree and passes it to
 * bind. bind resolves sixteen child IDs, wraps the included title layout in its own
 * WeatherTitleLayoutBinding, and only then calls the private constructor. Callers that already
 * have an inflated view call bind directly. The root returned by getRoot must be a LinearLayout,
 * and each field is assigned once and never changed.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.D45TendencyChartView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class WeatherFragmentDay45Binding implements ViewBinding {
  /**
   * The layout's top view, the same object passed to bind, exposed through getRoot rather than as
   * a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayoutCompat chartViewContainer;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivWatchVideoUnlock;

  @NonNull
  public final LinearLayout layoutWeatherList;

  @NonNull
  public final D45TendencyChartView rainChartView;

  @NonNull
  public final RelativeLayout rlWatchVideoLock;

  @NonNull
  public final ScrollView scrollViewRoot;

  /**
   * Not a raw View but the included title layout wrapped in its own binding, so its inner views
   * are reached as titleView's fields.
   */
  @NonNull
  public final WeatherTitleLayoutBinding titleView;

  @NonNull
  public final TextView tvCoolDays;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvHeatUpDays;

  @NonNull
  public final TextView tvNextPage;

  @NonNull
  public final TextView tvPrePage;

  @NonNull
  public final TextView tvRainDays;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged.
   */
  private WeatherFragmentDay45Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull BannerViewPager bannerViewPager,
      @NonNull LinearLayoutCompat chartViewContainer, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivWatchVideoUnlock, @NonNull LinearLayout layoutWeatherList,
      @NonNull D45TendencyChartView rainChartView, @NonNull RelativeLayout rlWatchVideoLock,
      @NonNull ScrollView scrollViewRoot, @NonNull WeatherTitleLayoutBinding titleView,
      @NonNull TextView tvCoolDays, @NonNull TextView tvCurrentDate, @NonNull TextView tvHeatUpDays,
      @NonNull TextView tvNextPage, @NonNull TextView tvPrePage, @NonNull TextView tvRainDays) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerViewPager = bannerViewPager;
    this.chartViewContainer = chartViewContainer;
    this.indicatorView = indicatorView;
    this.ivWatchVideoUnlock = ivWatchVideoUnlock;
    this.layoutWeatherList = layoutWeatherList;
    this.rainChartView = rainChartView;
    this.rlWatchVideoLock = rlWatchVideoLock;
    this.scrollViewRoot = scrollViewRoot;
    this.titleView = titleView;
    this.tvCoolDays = tvCoolDays;
    this.tvCurrentDate = tvCurrentDate;
    this.tvHeatUpDays = tvHeatUpDays;
    this.tvNextPage = tvNextPage;
    this.tvPrePage = tvPrePage;
    this.tvRainDays = tvRainDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentDay45Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragmentDay45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent; a non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.weather_fragment_day45, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragmentDay45Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this labelled block
    // leaves the failing ID for the message below, while reaching the return skips the throw.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.chart_view_container;
      LinearLayoutCompat chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_watch_video_unlock;
      ImageView ivWatchVideoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchVideoUnlock == null) {
        break missingId;
      }

      id = R.id.layoutWeatherList;
      LinearLayout layoutWeatherList = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeatherList == null) {
        break missingId;
      }

      id = R.id.rain_chart_view;
      D45TendencyChartView rainChartView = ViewBindings.findChildViewById(rootView, id);
      if (rainChartView == null) {
        break missingId;
      }

      id = R.id.rl_watch_video_lock;
      RelativeLayout rlWatchVideoLock = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchVideoLock == null) {
        break missingId;
      }

      id = R.id.scroll_view_root;
      ScrollView scrollViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewRoot == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Looked up as a plain View because it is the root of an included layout;
      // WeatherTitleLayoutBinding.bind then resolves its inner views before the remaining IDs here
      // are checked.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      WeatherTitleLayoutBinding binding_titleView = WeatherTitleLayoutBinding.bind(titleView);

      id = R.id.tv_cool_days;
      TextView tvCoolDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCoolDays == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_heat_up_days;
      TextView tvHeatUpDays = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatUpDays == null) {
        break missingId;
      }

      id = R.id.tv_next_page;
      TextView tvNextPage = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPage == null) {
        break missingId;
      }

      id = R.id.tv_pre_page;
      TextView tvPrePage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrePage == null) {
        break missingId;
      }

      id = R.id.tv_rain_days;
      TextView tvRainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRainDays == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new WeatherFragmentDay45Binding((LinearLayout) rootView, adContainer, bannerViewPager,
          chartViewContainer, indicatorView, ivWatchVideoUnlock, layoutWeatherList, rainChartView,
          rlWatchVideoLock, scrollViewRoot, binding_titleView, tvCoolDays, tvCurrentDate,
          tvHeatUpDays, tvNextPage, tvPrePage, tvRainDays);
    }
    // getResourceName turns the numeric ID into a "package:id/name" string, for example one ending
    // in id/tv_rain_days when that last lookup failed; it throws Resources.NotFoundException for
    // an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in the order written, so when several views are missing only the first is named,
    // e.g. ad_container ahead of tv_rain_days.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
