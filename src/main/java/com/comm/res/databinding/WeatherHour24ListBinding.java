/*
 * Binds a LinearLayout root with three required children: a RecyclerView and two TextViews.
 * inflate inflates detached, attaches to parent only when asked and hands the root to bind. bind
 * checks the children in a fixed order and returns a holder with all three set, or throws with the
 * first missing id. The binding holds only these references and the root.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_hour24_list: the 24-hour card.
 */
public final class WeatherHour24ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hourChartRecyclerView;

  @NonNull
  public final TextView tvSunSetSet;

  @NonNull
  public final TextView tvWeatherDesc;

  /**
   * This is private and reached only from bind after all three lookups succeed.
   */
  private WeatherHour24ListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView hourChartRecyclerView, @NonNull TextView tvSunSetSet, @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.hourChartRecyclerView = hourChartRecyclerView;
    this.tvSunSetSet = tvSunSetSet;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHour24ListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHour24ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the add below happens only on request.
    // A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.weather_hour24_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHour24ListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookups run in the order hour_chart_recycler_view, tv_sun_set_set, then tv_weather_desc.
    // If both TextViews are missing, the message names tv_sun_set_set.
    missingId: {
      id = R.id.hour_chart_recycler_view;
      RecyclerView hourChartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hourChartRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sun_set_set;
      TextView tvSunSetSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSunSetSet == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WeatherHour24ListBinding((LinearLayout) rootView, hourChartRecyclerView, tvSunSetSet, tvWeatherDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
