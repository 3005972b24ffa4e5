/*
 * Binds the air-quality fragment layout: a LinearLayoutCompat root holding a MaterialToolbar, a
 * SmartRefreshLayout with a PullRefreshHeader, and a RecyclerView. inflate creates the tree from
 * R.layout.weather_fragment_air_quality and passes it to bind. bind resolves the four children
 * before the binding is built. Once construction returns, every field is final and non-null. A
 * missing child instead ends in a NullPointerException naming its resource.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;
import com.comm.res.widget.PullRefreshHeader;
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WeatherFragmentAirQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * 空气质量列表
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * 下拉刷新控件
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Looked up separately from mSmartRefreshLayout. bind checks only that a view with this id
   * exists, not where it sits in the tree.
   */
  @NonNull
  public final PullRefreshHeader refreshHeaderView;

  /**
   * Toolbar
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private WeatherFragmentAirQualityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull PullRefreshHeader refreshHeaderView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.refreshHeaderView = refreshHeaderView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params of the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFragmentAirQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The branch below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_fragment_air_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFragmentAirQualityBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      // The lookup order is mRecyclerView, mSmartRefreshLayout, refresh_header_view, toolbar. For
      // example, if only toolbar is missing, the first three succeed and the message names
      // toolbar.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_header_view;
      PullRefreshHeader refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. A plain LinearLayout is not one, so it would
      // throw ClassCastException.
      return new WeatherFragmentAirQualityBinding((LinearLayoutCompat) rootView, mRecyclerView,
          mSmartRefreshLayout, refreshHeaderView, toolbar);
    }
    // getResourceName gives the missing id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
