/*
 * Binds the layout shown when there is no data: a FrameLayout root with two ImageViews and two
 * TextViews. inflate produces the tree from R.layout.weather_data_empty_view, and bind resolves
 * the four children before constructing the binding. A binding returned by bind therefore has all
 * four references set. If a child is missing, it throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * 数据为空时的提示布局
 */
public final class WeatherDataEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackUp;

  @NonNull
  public final ImageView ivDataEmpty;

  /**
   * Declared as TextView, so the widget the layout gives sv_empty_tip must be a TextView or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView svEmptyTip;

  @NonNull
  public final TextView tvEmptyRetry;

  private WeatherDataEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivDataEmpty, @NonNull TextView svEmptyTip,
      @NonNull TextView tvEmptyRetry) {
    this.rootView = rootView;
    this.ivBackUp = ivBackUp;
    this.ivDataEmpty = ivDataEmpty;
    this.svEmptyTip = svEmptyTip;
    this.tvEmptyRetry = tvEmptyRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without its parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherDataEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.weather_data_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherDataEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // If iv_back_up is present but iv_data_empty is not, id holds iv_data_empty at the break and
      // the message names it.
      id = R.id.iv_back_up;
      ImageView ivBackUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.iv_data_empty;
      ImageView ivDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivDataEmpty == null) {
        break missingId;
      }

      id = R.id.sv_empty_tip;
      TextView svEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (svEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_retry;
      TextView tvEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRetry == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or one of its subclasses for this cast to succeed.
      return new WeatherDataEmptyViewBinding((FrameLayout) rootView, ivBackUp, ivDataEmpty,
          svEmptyTip, tvEmptyRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
