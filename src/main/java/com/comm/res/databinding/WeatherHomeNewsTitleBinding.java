/*
 * Binds a LinearLayout root with five required children: two ImageViews and three TextViews. Both
 * inflate overloads funnel into bind, which looks up the children in a fixed order and builds the
 * holder only when all of them exist. Otherwise it throws NullPointerException naming the first
 * missing id. A returned binding therefore has every public field non-null, and getRoot returns
 * the view that was passed to bind.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_home_news_title: the small weather bar shown while the news list is pinned.
 */
public final class WeatherHomeNewsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackupToTop;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final TextView tvBackupWeather;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvWeatherTemperature;

  /**
   * This is private, so every instance comes from bind with all five views already checked.
   */
  private WeatherHomeNewsTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackupToTop, @NonNull ImageView ivWeatherIcon, @NonNull TextView tvBackupWeather, @NonNull TextView tvWeatherDesc, @NonNull TextView tvWeatherTemperature) {
    this.rootView = rootView;
    this.ivBackupToTop = ivBackupToTop;
    this.ivWeatherIcon = ivWeatherIcon;
    this.tvBackupWeather = tvBackupWeather;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWeatherTemperature = tvWeatherTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeNewsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHomeNewsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams at inflate time, and attaching waits for the check
    // below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.weather_home_news_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeNewsTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The order is iv_backup_to_top, iv_weather_icon, tv_backup_weather, tv_weather_desc, then
    // tv_weather_temperature. If only iv_weather_icon and tv_weather_desc are missing, the message
    // names iv_weather_icon, because the block exits at the first null.
    missingId: {
      id = R.id.iv_backup_to_top;
      ImageView ivBackupToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupToTop == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_backup_weather;
      TextView tvBackupWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupWeather == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_weather_temperature;
      TextView tvWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemperature == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WeatherHomeNewsTitleBinding((LinearLayout) rootView, ivBackupToTop, ivWeatherIcon, tvBackupWeather, tvWeatherDesc, tvWeatherTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
