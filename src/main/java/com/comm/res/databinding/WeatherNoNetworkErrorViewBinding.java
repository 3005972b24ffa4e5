/*
 * Gives typed access to the views of the weather_no_network_error_view layout: two ImageViews,
 * three TextViews and a LinearLayout under a FrameLayout root. inflate builds the view tree and
 * hands it to bind. bind checks that all six child IDs resolve before it calls the private
 * constructor, so an instance never holds a null field. Any missing ID ends in an exception that
 * names it.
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

import com.comm.res.R$id;
import com.comm.res.R$layout;

public final class WeatherNoNetworkErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackUp;

  @NonNull
  public final LinearLayout llNetworkRootView;

  @NonNull
  public final ImageView svErrorIcon;

  @NonNull
  public final TextView svErrorTip;

  @NonNull
  public final TextView tvCheckNetworkSetting;

  @NonNull
  public final TextView tvRetryRefresh;

  private WeatherNoNetworkErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackUp, @NonNull LinearLayout llNetworkRootView,
      @NonNull ImageView svErrorIcon, @NonNull TextView svErrorTip,
      @NonNull TextView tvCheckNetworkSetting, @NonNull TextView tvRetryRefresh) {
    this.rootView = rootView;
    this.ivBackUp = ivBackUp;
    this.llNetworkRootView = llNetworkRootView;
    this.svErrorIcon = svErrorIcon;
    this.svErrorTip = svErrorTip;
    this.tvCheckNetworkSetting = tvCheckNetworkSetting;
    this.tvRetryRefresh = tvRetryRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNoNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNoNetworkErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R$layout.weather_no_network_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNoNetworkErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order from iv_back_up to tv_retry_refresh. The first null stops the
    // block with that ID left in id, and later IDs are not checked.
    missingId: {
      // WeatherTitleLayoutBinding uses the same iv_back_up ID, but each binding searches only
      // under the root it is given, so the two views do not collide.
      id = R$id.iv_back_up;
      ImageView ivBackUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R$id.ll_network_root_view;
      LinearLayout llNetworkRootView = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkRootView == null) {
        break missingId;
      }

      id = R$id.sv_error_icon;
      ImageView svErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (svErrorIcon == null) {
        break missingId;
      }

      id = R$id.sv_error_tip;
      TextView svErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (svErrorTip == null) {
        break missingId;
      }

      id = R$id.tv_check_network_setting;
      TextView tvCheckNetworkSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNetworkSetting == null) {
        break missingId;
      }

      id = R$id.tv_retry_refresh;
      TextView tvRetryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryRefresh == null) {
        break missingId;
      }

      // The root is cast rather than looked up: bind must receive a FrameLayout, or the cast
      // throws ClassCastException.
      return new WeatherNoNetworkErrorViewBinding((FrameLayout) rootView, ivBackUp,
          llNetworkRootView, svErrorIcon, svErrorTip, tvCheckNetworkSetting, tvRetryRefresh);
    }
    // Reached only through a break. The message carries the full resource name, ending in
    // id/sv_error_tip when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
