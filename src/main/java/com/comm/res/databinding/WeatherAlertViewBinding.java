/*
 * Binds a FrameLayout whose single required child is an ImageView. inflate produces the tree, and
 * bind checks the child and wraps root and child in a holder with final fields.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_alert_view: one alert icon under the real-time card.
 */
public final class WeatherAlertViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlertIcon;

  private WeatherAlertViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAlertIcon) {
    this.rootView = rootView;
    this.ivAlertIcon = ivAlertIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where getRoot() is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's type shape the root's LayoutParams without
    // adding it yet. If attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.weather_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherAlertViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WeatherAlertViewBinding((FrameLayout) rootView, ivAlertIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
