/*
 * Binds the weather_fragment_host layout: a LinearLayout root holding a ViewPager2 and three
 * included layouts. inflate creates the tree and hands it to bind. bind finds each included root
 * and wraps it in that layout's own binding class before constructing this object, so callers
 * reach nested views through hostFmTitleCity, hostFmTitleNews and loadingView.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.comm.res.R;

public final class WeatherFragmentHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three of the four fields are nested bindings rather than views; only viewPager is a direct
   * widget reference.
   */
  @NonNull
  public final WeatherHomeCityTitleBinding hostFmTitleCity;

  @NonNull
  public final WeatherHomeNewsTitleBinding hostFmTitleNews;

  @NonNull
  public final WeatherHomeLoadViewBinding loadingView;

  @NonNull
  public final ViewPager2 viewPager;

  private WeatherFragmentHostBinding(@NonNull LinearLayout rootView,
      @NonNull WeatherHomeCityTitleBinding hostFmTitleCity,
      @NonNull WeatherHomeNewsTitleBinding hostFmTitleNews,
      @NonNull WeatherHomeLoadViewBinding loadingView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.hostFmTitleCity = hostFmTitleCity;
    this.hostFmTitleNews = hostFmTitleNews;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment happens below, so the returned view is
    // always the inflated root.
    View root = inflater.inflate(R.layout.weather_fragment_host, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragmentHostBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.host_fm_title_city;
      // Each included layout is first found as a plain View and its own bind call then resolves
      // the views inside it, so a missing outer ID is reported here before any inner lookup runs.
      View hostFmTitleCity = ViewBindings.findChildViewById(rootView, id);
      if (hostFmTitleCity == null) {
        break missingId;
      }
      WeatherHomeCityTitleBinding binding_hostFmTitleCity = WeatherHomeCityTitleBinding.bind(hostFmTitleCity);

      id = R.id.host_fm_title_news;
      View hostFmTitleNews = ViewBindings.findChildViewById(rootView, id);
      if (hostFmTitleNews == null) {
        break missingId;
      }
      WeatherHomeNewsTitleBinding binding_hostFmTitleNews = WeatherHomeNewsTitleBinding.bind(hostFmTitleNews);

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      WeatherHomeLoadViewBinding binding_loadingView = WeatherHomeLoadViewBinding.bind(loadingView);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and is reached only after all four
      // lookups succeed.
      return new WeatherFragmentHostBinding((LinearLayout) rootView, binding_hostFmTitleCity,
          binding_hostFmTitleNews, binding_loadingView, viewPager);
    }
    // For example, if view_pager is absent the message ends with id/view_pager, since id was set
    // just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
