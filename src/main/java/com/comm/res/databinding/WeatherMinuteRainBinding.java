/*
 * Binds the minute-rain card's five views: two LinearLayout groups, a MinuteRainChartView and two
 * description texts. inflate builds the view tree and calls bind, which searches the root's
 * children in declaration order. bind calls the private constructor only when every view is
 * present. The binding only holds the views; which group is visible is left to the code that uses
 * these fields.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.widget.MinuteRainChartView;
import com.comm.res.R;

/**
 * Binding for R.layout.weather_minute_rain: the minute-rain card, with its chart or its no-rain line.
 */
public final class WeatherMinuteRainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both this group and rainRootView, so the layout must keep both in the tree. A
   * view hidden with GONE is still found; only a view that is absent from the tree fails.
   */
  @NonNull
  public final LinearLayout notRainRootView;

  @NonNull
  public final MinuteRainChartView rainChartView;

  @NonNull
  public final LinearLayout rainRootView;

  @NonNull
  public final TextView tvNotRainDesc;

  @NonNull
  public final TextView tvRainDesc;

  private WeatherMinuteRainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notRainRootView, @NonNull MinuteRainChartView rainChartView, @NonNull LinearLayout rainRootView, @NonNull TextView tvNotRainDesc, @NonNull TextView tvRainDesc) {
    this.rootView = rootView;
    this.notRainRootView = notRainRootView;
    this.rainChartView = rainChartView;
    this.rainRootView = rainRootView;
    this.tvNotRainDesc = tvNotRainDesc;
    this.tvRainDesc = tvRainDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherMinuteRainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherMinuteRainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root while still giving it layout params from
    // parent; attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.weather_minute_rain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherMinuteRainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order fixes which ID the exception names when more than one view is absent;
      // with both groups missing, not_rain_root_view is the one reported.
      id = R.id.not_rain_root_view;
      LinearLayout notRainRootView = ViewBindings.findChildViewById(rootView, id);
      if (notRainRootView == null) {
        break missingId;
      }

      id = R.id.rain_chart_view;
      MinuteRainChartView rainChartView = ViewBindings.findChildViewById(rootView, id);
      if (rainChartView == null) {
        break missingId;
      }

      id = R.id.rain_root_view;
      LinearLayout rainRootView = ViewBindings.findChildViewById(rootView, id);
      if (rainRootView == null) {
        break missingId;
      }

      id = R.id.tv_not_rain_desc;
      TextView tvNotRainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRainDesc == null) {
        break missingId;
      }

      id = R.id.tv_rain_desc;
      TextView tvRainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRainDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException at this line.
      return new WeatherMinuteRainBinding((LinearLayout) rootView, notRainRootView, rainChartView, rainRootView, tvNotRainDesc, tvRainDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
