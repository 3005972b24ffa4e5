/*
 * Binds the weather_fragment_setting layout, whose root is a LinearLayoutCompat, to three child
 * views: a ContainerView, a TextView and an AppCompatImageView. inflate builds the tree and
 * delegates to bind. bind checks the three IDs in order and throws on the first absent one. A
 * successful bind yields an object whose fields never change.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.row.ContainerView;

public final class WeatherFragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each field is found by an ID with the same name, here R.id.mContainerView, so renaming one
   * side means renaming the other.
   */
  @NonNull
  public final ContainerView mContainerView;

  @NonNull
  public final TextView mDeleteLabel;

  @NonNull
  public final AppCompatImageView mNotifyTipImg;

  /**
   * Reached only from bind, once all three views are found.
   */
  private WeatherFragmentSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContainerView mContainerView, @NonNull TextView mDeleteLabel,
      @NonNull AppCompatImageView mNotifyTipImg) {
    this.rootView = rootView;
    this.mContainerView = mContainerView;
    this.mDeleteLabel = mDeleteLabel;
    this.mNotifyTipImg = mNotifyTipImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_fragment_setting, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragmentSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // ViewBindings.findChildViewById walks rootView's children, so a root whose own ID is
      // mContainerView would not match itself.
      id = R.id.mContainerView;
      ContainerView mContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mContainerView == null) {
        break missingId;
      }

      id = R.id.mDeleteLabel;
      TextView mDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (mDeleteLabel == null) {
        break missingId;
      }

      id = R.id.mNotifyTipImg;
      AppCompatImageView mNotifyTipImg = ViewBindings.findChildViewById(rootView, id);
      if (mNotifyTipImg == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other type fails the cast after the lookups.
      return new WeatherFragmentSettingBinding((LinearLayoutCompat) rootView, mContainerView,
          mDeleteLabel, mNotifyTipImg);
    }
    // Maps the failing ID, e.g. mNotifyTipImg when only the image is absent, to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
