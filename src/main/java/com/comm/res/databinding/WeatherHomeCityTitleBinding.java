/*
 * Binds a RelativeLayout root with five required children: two ImageViews, a TextView, a TipsView
 * and a CityPointerView. inflate inflates detached, attaches to parent only when asked and then
 * calls bind. bind resolves the children in declaration order and either returns a holder with
 * every field set or throws with the name of the first missing id. The holder keeps only these
 * references and the root.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.CityPointerView;
import com.comm.res.widget.TipsView;

/**
 * Binding for R.layout.weather_home_city_title: the city name, the page dots and the tip line of the home tab.
 */
public final class WeatherHomeCityTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddMoreCity;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TipsView tvTip;

  @NonNull
  public final CityPointerView viewCityPointer;

  /**
   * This is private and called only by bind once every lookup has returned a view.
   */
  private WeatherHomeCityTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddMoreCity, @NonNull ImageView locationIcon, @NonNull TextView tvCityName, @NonNull TipsView tvTip, @NonNull CityPointerView viewCityPointer) {
    this.rootView = rootView;
    this.ivAddMoreCity = ivAddMoreCity;
    this.locationIcon = locationIcon;
    this.tvCityName = tvCityName;
    this.tvTip = tvTip;
    this.viewCityPointer = viewCityPointer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeCityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the root is not attached, so the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHomeCityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent only supply LayoutParams, and the add follows below. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.weather_home_city_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeCityTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookup order is iv_add_more_city, location_icon, tv_city_name, tv_tip, then
    // view_city_pointer. If tv_tip is absent, the message names tv_tip and view_city_pointer is
    // never looked up.
    missingId: {
      id = R.id.iv_add_more_city;
      ImageView ivAddMoreCity = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMoreCity == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      // If a view with this id exists but is not a TipsView, the implicit cast at this assignment
      // throws ClassCastException before the null check runs.
      TipsView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_city_pointer;
      CityPointerView viewCityPointer = ViewBindings.findChildViewById(rootView, id);
      if (viewCityPointer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new WeatherHomeCityTitleBinding((RelativeLayout) rootView, ivAddMoreCity, locationIcon, tvCityName, tvTip, viewCityPointer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
