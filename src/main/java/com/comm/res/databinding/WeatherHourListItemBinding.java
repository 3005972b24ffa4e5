/*
 * Binds the weather_hour_list_item layout, whose root is a FrameLayout, to nine views: a
 * HourTempChart, a weather ImageView, an inner LinearLayout, five TextViews and a plain View.
 * Every instance is created through bind, reached from either inflate overload or called directly
 * on an existing view. bind checks each ID in order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it hands all nine views to the private constructor,
 * whose final fields are set once.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.HourTempChart;

public final class WeatherHourListItemBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind; llItemRoot is a separate LinearLayout found beneath it, not
   * this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HourTempChart hourChartView;

  @NonNull
  public final ImageView ivWeatherImg;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvWindLevel;

  @NonNull
  public final TextView tvWindOri;

  @NonNull
  public final View verticalLine;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private WeatherHourListItemBinding(@NonNull FrameLayout rootView,
      @NonNull HourTempChart hourChartView, @NonNull ImageView ivWeatherImg,
      @NonNull LinearLayout llItemRoot, @NonNull TextView tvAirQuality, @NonNull TextView tvTime,
      @NonNull TextView tvWeatherDesc, @NonNull TextView tvWindLevel, @NonNull TextView tvWindOri,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.hourChartView = hourChartView;
    this.ivWeatherImg = ivWeatherImg;
    this.llItemRoot = llItemRoot;
    this.tvAirQuality = tvAirQuality;
    this.tvTime = tvTime;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWindLevel = tvWindLevel;
    this.tvWindOri = tvWindOri;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams here; addView below is the sole attach
    // step and needs parent non-null.
    View root = inflater.inflate(R.layout.weather_hour_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHourListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.hour_chart_view;
      // findChildViewById does not test rootView itself, so the hour_chart_view ID must sit on a
      // descendant.
      HourTempChart hourChartView = ViewBindings.findChildViewById(rootView, id);
      if (hourChartView == null) {
        break missingId;
      }

      id = R.id.iv_weather_img;
      ImageView ivWeatherImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherImg == null) {
        break missingId;
      }

      id = R.id.ll_item_root;
      LinearLayout llItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_air_quality;
      TextView tvAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_wind_level;
      TextView tvWindLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLevel == null) {
        break missingId;
      }

      id = R.id.tv_wind_ori;
      TextView tvWindOri = ViewBindings.findChildViewById(rootView, id);
      if (tvWindOri == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      // Assigned as a plain View with no narrower type, so any widget carrying this ID satisfies
      // the lookup.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast then requires the root to be a
      // FrameLayout.
      return new WeatherHourListItemBinding((FrameLayout) rootView, hourChartView, ivWeatherImg,
          llItemRoot, tvAirQuality, tvTime, tvWeatherDesc, tvWindLevel, tvWindOri, verticalLine);
    }
    // id is the last ID tried, e.g. tv_wind_ori if the seven lookups before it succeeded, and
    // becomes a "package:id/tv_wind_ori" name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
