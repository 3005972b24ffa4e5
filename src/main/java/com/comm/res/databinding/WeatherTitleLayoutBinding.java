/*
 * Maps the weather_title_layout views onto typed fields for a ConstraintLayout, a
 * LinearLayoutCompat, three ImageViews and a TextView under a FrameLayout root. It can be used on
 * its own through inflate, or nested: WeatherLiveActivityBinding.bind passes its title_view child
 * straight to this class's bind. In both paths bind checks six IDs in order and throws on the
 * first absent one, so a returned instance has every field filled.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R$id;
import com.comm.res.R$layout;

public final class WeatherTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat addressContainer;

  @NonNull
  public final ImageView ivBackUp;

  @NonNull
  public final ImageView ivChangeCity;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvAddress;

  private WeatherTitleLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat addressContainer, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivChangeCity, @NonNull ImageView locationIcon,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.ivBackUp = ivBackUp;
    this.ivChangeCity = ivChangeCity;
    this.locationIcon = locationIcon;
    this.titleContainer = titleContainer;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R$layout.weather_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When WeatherLiveActivityBinding calls this, rootView is that layout's title_view child. The
   * IDs below are then searched only beneath it, and the cast at the end requires that child to be
   * a FrameLayout.
   */
  @NonNull
  public static WeatherTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R$id.address_container;
      LinearLayoutCompat addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      // WeatherNoNetworkErrorViewBinding uses this ID too; the lookup stays inside rootView, so it
      // finds only the title's own back image.
      id = R$id.iv_back_up;
      ImageView ivBackUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R$id.iv_change_city;
      ImageView ivChangeCity = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCity == null) {
        break missingId;
      }

      id = R$id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R$id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R$id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even though
      // every child lookup succeeded.
      return new WeatherTitleLayoutBinding((FrameLayout) rootView, addressContainer, ivBackUp,
          ivChangeCity, locationIcon, titleContainer, tvAddress);
    }
    // When this binding is nested, the exception passes unchanged out of
    // WeatherLiveActivityBinding.bind, so the message names the inner ID, such as tv_address, not
    // title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
