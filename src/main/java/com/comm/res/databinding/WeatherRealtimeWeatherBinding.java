/*
 * Exposes the eighteen child views of the weather_realtime_weather layout as final fields on one
 * object, next to its ConstraintLayout root. inflate builds the tree and defers to bind, which
 * resolves seventeen IDs in a fixed order and stops at the first absent one. If all are found, it
 * builds the binding through the private constructor. The one remaining field, realWeatherRoot, is
 * never looked up; it is the root view itself.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R$id;
import com.comm.res.R$layout;
import com.comm.res.widget.StrokeTextView;

public final class WeatherRealtimeWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StrokeTextView airQualityDesc;

  @NonNull
  public final ImageView airQualityIcon;

  @NonNull
  public final LinearLayoutCompat alertRootView;

  @NonNull
  public final TextView feedBack;

  @NonNull
  public final FrameLayout flSmallIconAd;

  @NonNull
  public final ImageView homeItemTopRealtimeTempDu;

  @NonNull
  public final ImageView ivTyphoon;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final ImageView ivWeatherIcon;

  /**
   * A separate ConstraintLayout found by ID under the root, distinct from realWeatherRoot.
   */
  @NonNull
  public final ConstraintLayout layoutHomeRoot;

  @NonNull
  public final LinearLayout layoutMiddle;

  /**
   * Holds the same object that getRoot returns; bind sets it from the root instead of finding it
   * by ID.
   */
  @NonNull
  public final ConstraintLayout realWeatherRoot;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvRealtimeTemp;

  @NonNull
  public final StrokeTextView tvRealtimeWeatherDesc;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindSpeed;

  private WeatherRealtimeWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull StrokeTextView airQualityDesc, @NonNull ImageView airQualityIcon,
      @NonNull LinearLayoutCompat alertRootView, @NonNull TextView feedBack,
      @NonNull FrameLayout flSmallIconAd, @NonNull ImageView homeItemTopRealtimeTempDu,
      @NonNull ImageView ivTyphoon, @NonNull ImageView ivVoicePlay,
      @NonNull ImageView ivWeatherIcon, @NonNull ConstraintLayout layoutHomeRoot,
      @NonNull LinearLayout layoutMiddle, @NonNull ConstraintLayout realWeatherRoot,
      @NonNull TextView tvHumidity, @NonNull TextView tvRealtimeTemp,
      @NonNull StrokeTextView tvRealtimeWeatherDesc, @NonNull TextView tvUpdateTime,
      @NonNull TextView tvWindDirection, @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.airQualityDesc = airQualityDesc;
    this.airQualityIcon = airQualityIcon;
    this.alertRootView = alertRootView;
    this.feedBack = feedBack;
    this.flSmallIconAd = flSmallIconAd;
    this.homeItemTopRealtimeTempDu = homeItemTopRealtimeTempDu;
    this.ivTyphoon = ivTyphoon;
    this.ivVoicePlay = ivVoicePlay;
    this.ivWeatherIcon = ivWeatherIcon;
    this.layoutHomeRoot = layoutHomeRoot;
    this.layoutMiddle = layoutMiddle;
    this.realWeatherRoot = realWeatherRoot;
    this.tvHumidity = tvHumidity;
    this.tvRealtimeTemp = tvRealtimeTemp;
    this.tvRealtimeWeatherDesc = tvRealtimeWeatherDesc;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWindDirection = tvWindDirection;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherRealtimeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherRealtimeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R$layout.weather_realtime_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherRealtimeWeatherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The block never falls through, because it ends in return. The code after it runs only after
    // a break, with id holding the first ID, in the order below, whose lookup returned null.
    missingId: {
      id = R$id.air_quality_desc;
      // The found view is assigned to its declared type, StrokeTextView here. A layout that puts a
      // different class under this ID fails with ClassCastException during bind instead of the
      // missing-view exception.
      StrokeTextView airQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (airQualityDesc == null) {
        break missingId;
      }

      id = R$id.air_quality_icon;
      ImageView airQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (airQualityIcon == null) {
        break missingId;
      }

      id = R$id.alert_root_view;
      LinearLayoutCompat alertRootView = ViewBindings.findChildViewById(rootView, id);
      if (alertRootView == null) {
        break missingId;
      }

      id = R$id.feed_back;
      TextView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      // Unlike its snake_case neighbours, this ID is camelCase, and the reference must match the
      // layout's ID exactly.
      id = R$id.flSmallIconAd;
      FrameLayout flSmallIconAd = ViewBindings.findChildViewById(rootView, id);
      if (flSmallIconAd == null) {
        break missingId;
      }

      id = R$id.home_item_top_realtime_temp_du;
      ImageView homeItemTopRealtimeTempDu = ViewBindings.findChildViewById(rootView, id);
      if (homeItemTopRealtimeTempDu == null) {
        break missingId;
      }

      id = R$id.iv_typhoon;
      ImageView ivTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (ivTyphoon == null) {
        break missingId;
      }

      id = R$id.iv_voice_play;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R$id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R$id.layout_home_root;
      ConstraintLayout layoutHomeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeRoot == null) {
        break missingId;
      }

      id = R$id.layout_middle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      // No lookup and no null check, so this field can never be the one reported missing. If the
      // first eleven lookups succeed but the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining IDs are checked.
      ConstraintLayout realWeatherRoot = (ConstraintLayout) rootView;

      id = R$id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R$id.tv_realtime_temp;
      TextView tvRealtimeTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeTemp == null) {
        break missingId;
      }

      id = R$id.tv_realtime_weather_desc;
      StrokeTextView tvRealtimeWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimeWeatherDesc == null) {
        break missingId;
      }

      // WeatherLiveActivityBinding looks up the same tv_update_time ID; each binding searches only
      // its own root, so the two views stay separate.
      id = R$id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R$id.tv_wind_direction;
      TextView tvWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = R$id.tv_wind_speed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. With five ImageViews and
      // six TextViews among them, two swapped neighbours of the same type would still compile and
      // bind the wrong views.
      return new WeatherRealtimeWeatherBinding((ConstraintLayout) rootView, airQualityDesc,
          airQualityIcon, alertRootView, feedBack, flSmallIconAd, homeItemTopRealtimeTempDu,
          ivTyphoon, ivVoicePlay, ivWeatherIcon, layoutHomeRoot, layoutMiddle, realWeatherRoot,
          tvHumidity, tvRealtimeTemp, tvRealtimeWeatherDesc, tvUpdateTime, tvWindDirection,
          tvWindSpeed);
    }
    // Only a break reaches here, so id is the first missing ID in lookup order; for example, a
    // layout missing tv_humidity and tv_wind_speed reports tv_humidity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
