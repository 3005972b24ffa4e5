/*
 * Binds a LinearLayout screen whose only required child is a ContainerView. The constructor is
 * private, so instances come only from bind, reached directly or through either inflate overload.
 * The one-argument inflate passes no parent and no attachment, which leaves the caller to place
 * getRoot() in a hierarchy.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.row.ContainerView;

/**
 * Binding for weather_activity_notify_setting (message and voice settings, about): mContainerView is
 * its only required child, under a LinearLayout root.
 */
public final class WeatherActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 设置主容器
   */
  @NonNull
  public final ContainerView mContainerView;

  /**
   * Only bind calls this, and only after the child is known to be non-null, so the NonNull marks
   * on both fields hold for every instance.
   */
  private WeatherActivityNotifySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerView mContainerView) {
    this.rootView = rootView;
    this.mContainerView = mContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no LayoutParams from a parent, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies LayoutParams. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.weather_activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherActivityNotifySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.mContainerView;
      ContainerView mContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mContainerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new WeatherActivityNotifySettingBinding((LinearLayout) rootView, mContainerView);
    }
    // getResourceName turns the numeric id back into a package:id/name string for the message. It
    // runs only on the failure path, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
