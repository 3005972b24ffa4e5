/*
 * Wraps a FrameLayout root that is also exposed as loadingViewRoot, so both fields reference the
 * same view and bind needs no child lookup. The inflate overloads inflate detached, attach on
 * request and then call bind.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_home_load_view: the loading cover shown until the first page has data.
 */
public final class WeatherHomeLoadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingViewRoot;

  private WeatherHomeLoadViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingViewRoot) {
    this.rootView = rootView;
    this.loadingViewRoot = loadingViewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHomeLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHomeLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, and the add follows only when
    // attachToParent is true. A null parent with true throws at addView.
    View root = inflater.inflate(R.layout.weather_home_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHomeLoadViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same object is passed twice, so loadingViewRoot equals getRoot(). A root that is not a
    // FrameLayout throws ClassCastException.
    return new WeatherHomeLoadViewBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
