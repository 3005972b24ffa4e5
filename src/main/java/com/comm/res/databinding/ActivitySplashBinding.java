/*
 * Maps the splash layout's root and its ad container to typed fields. inflate turns the layout
 * into views and passes them to bind, which looks up the ad container under the root and throws
 * when it is absent. A binding therefore exists only with both views present.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.activity_splash: the splash background and the container the splash ad
 * is shown in.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdsLayout;

  /**
   * Private: instances come only from bind, after the ad container was found.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdsLayout) {
    this.rootView = rootView;
    this.flAdsLayout = flAdsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the root view rather than the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id = R.id.fl_ads_layout;
    // Searches the root's descendants for the ad container id.
    FrameLayout flAdsLayout = ViewBindings.findChildViewById(rootView, id);
    if (flAdsLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the missing resource in package:type/entry form, ending in
      // :id/fl_ads_layout.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root must be a FrameLayout; any other type fails this cast.
    return new ActivitySplashBinding((FrameLayout) rootView, flAdsLayout);
  }
}
