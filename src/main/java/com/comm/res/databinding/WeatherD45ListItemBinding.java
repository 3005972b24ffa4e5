/*
 * Binds one item laid out by R.layout.weather_d45_list_item: a LinearLayout root holding an
 * ImageView, a DayTempChart and six TextViews. bind looks up all eight children in a fixed order
 * and returns a binding only when every one is found. Use inflate to create a fresh item and bind
 * to wrap one that is already inflated. The fields are final, so the holder of a binding updates
 * these views directly without further id lookups.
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
import com.comm.res.widget.DayTempChart;

public final class WeatherD45ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are public and final, so callers can read and update the views but cannot replace
   * them.
   */
  @NonNull
  public final ImageView ivDayIcon;

  /**
   * Custom chart view from com.comm.res.widget. bind only checks that a view with this id exists
   * and can be assigned to this type.
   */
  @NonNull
  public final DayTempChart tempChart;

  @NonNull
  public final TextView tvAirLevel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDesc;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWindLevel;

  @NonNull
  public final TextView tvWindOri;

  private WeatherD45ListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDayIcon,
      @NonNull DayTempChart tempChart, @NonNull TextView tvAirLevel, @NonNull TextView tvDate,
      @NonNull TextView tvDayDesc, @NonNull TextView tvWeek, @NonNull TextView tvWindLevel,
      @NonNull TextView tvWindOri) {
    this.rootView = rootView;
    this.ivDayIcon = ivDayIcon;
    this.tempChart = tempChart;
    this.tvAirLevel = tvAirLevel;
    this.tvDate = tvDate;
    this.tvDayDesc = tvDayDesc;
    this.tvWeek = tvWeek;
    this.tvWindLevel = tvWindLevel;
    this.tvWindOri = tvWindOri;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherD45ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the item root's layout_width and
    // layout_height into params. An item meant for a container should use the three-argument
    // overload with that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherD45ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.weather_d45_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherD45ListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // The lookups follow this order, so the exception names the earliest missing id. For
      // example, if tv_date and tv_week are both absent, the message names tv_date.
      id = R.id.iv_day_icon;
      ImageView ivDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDayIcon == null) {
        break missingId;
      }

      id = R.id.tempChart;
      DayTempChart tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.tv_air_level;
      TextView tvAirLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvAirLevel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day_desc;
      TextView tvDayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDesc == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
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

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new WeatherD45ListItemBinding((LinearLayout) rootView, ivDayIcon, tempChart,
          tvAirLevel, tvDate, tvDayDesc, tvWeek, tvWindLevel, tvWindOri);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
