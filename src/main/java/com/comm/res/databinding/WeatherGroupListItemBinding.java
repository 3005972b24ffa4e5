/*
 * Binds one weather_group_list_item row with a LinearLayout root, exposing an icon ImageView and
 * date, maximum and minimum temperature TextViews. The three-argument inflate lets a caller pass a
 * parent for LayoutParams while keeping the row detached. bind also works on a row that was
 * inflated elsewhere, looking up the four IDs in order before building the object.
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

public final class WeatherGroupListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields are set once by the constructor and never reassigned.
   */
  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  private WeatherGroupListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWeather,
      @NonNull TextView tvDate, @NonNull TextView tvMaxTemp, @NonNull TextView tvMinTemp) {
    this.rootView = rootView;
    this.ivWeather = ivWeather;
    this.tvDate = tvDate;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row parent-typed LayoutParams without adding it; addView
    // below attaches it only on request and needs parent non-null.
    View root = inflater.inflate(R.layout.weather_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherGroupListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labelled block gives a single exit for any failed lookup, with id still naming it.
    missingId: {
      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_max_temp;
      TextView tvMaxTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WeatherGroupListItemBinding((LinearLayout) rootView, ivWeather, tvDate, tvMaxTemp,
          tvMinTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tv_max_temp missing, tv_min_temp is never looked up and the message names
    // tv_max_temp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
