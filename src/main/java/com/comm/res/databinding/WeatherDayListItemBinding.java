/*
 * Binds a FrameLayout root with four required children: an ImageView, a LinearLayout and two
 * TextViews. Both inflate overloads end in bind. bind checks the children one by one in a fixed
 * order and builds the holder only when all four resolve, so every public field is non-null for
 * the binding's life. The holder keeps no state beyond these references.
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

/**
 * Binding for R.layout.weather_day_list_item: one day of the day-detail tab strip (date, icon, sky).
 */
public final class WeatherDayListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFfIcon;

  @NonNull
  public final LinearLayout layFfItem;

  @NonNull
  public final TextView tvFfDate;

  @NonNull
  public final TextView tvFfValue;

  /**
   * This is private and reached only from the success path of bind.
   */
  private WeatherDayListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFfIcon,
      @NonNull LinearLayout layFfItem,
      @NonNull TextView tvFfDate,
      @NonNull TextView tvFfValue) {
    this.rootView = rootView;
    this.ivFfIcon = ivFfIcon;
    this.layFfItem = layFfItem;
    this.tvFfDate = tvFfDate;
    this.tvFfValue = tvFfValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only when attachToParent is true. A null parent
    // with true throws at addView.
    View root = inflater.inflate(R.layout.weather_day_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDayListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The lookup order is iv_ff_icon, lay_ff_item, tv_ff_date, then tv_ff_value. If only
    // lay_ff_item and tv_ff_value are absent, the message names lay_ff_item, because the block
    // exits at the first miss and the later lookups never run.
    missingId: {
      id = R.id.iv_ff_icon;
      ImageView ivFfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFfIcon == null) {
        break missingId;
      }

      id = R.id.lay_ff_item;
      LinearLayout layFfItem = ViewBindings.findChildViewById(rootView, id);
      if (layFfItem == null) {
        break missingId;
      }

      id = R.id.tv_ff_date;
      TextView tvFfDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFfDate == null) {
        break missingId;
      }

      id = R.id.tv_ff_value;
      TextView tvFfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFfValue == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WeatherDayListItemBinding((FrameLayout) rootView, ivFfIcon, layFfItem, tvFfDate, tvFfValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
