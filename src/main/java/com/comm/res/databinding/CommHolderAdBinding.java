/*
 * Wraps a FrameLayout root and its one required FrameLayout child, adContainer. inflate builds the
 * view tree, and bind finds the child and returns the holder.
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
 * 信息流广告行
 */
public final class CommHolderAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private CommHolderAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommHolderAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies LayoutParams
    // and the add happens below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.comm_holder_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommHolderAdBinding bind(@NonNull View rootView) {
    FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
    // When the child is absent, bind throws NullPointerException with the id's resource name, in
    // package:id/name form, so a binding is never returned with a null adContainer.
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ad_container)));
    }
    return new CommHolderAdBinding((FrameLayout) rootView, adContainer);
  }
}
