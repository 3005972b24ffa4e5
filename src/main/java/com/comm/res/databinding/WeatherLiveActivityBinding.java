/*
 * Holds typed references to the views of the weather_live_activity layout, so callers can skip
 * repeated ID lookups. Both inflate overloads end in bind. bind finds each required child, wraps
 * the title child in its own WeatherTitleLayoutBinding, and passes everything to the private
 * constructor, so a returned instance has every field set. A layout that lacks any required ID
 * fails inside bind with an exception and never yields a binding with a null field.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R$id;
import com.comm.res.R$layout;
import com.comm.res.widget.PullRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WeatherLiveActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView liveRecyclerView;

  @NonNull
  public final SmartRefreshLayout pullRefresh;

  @NonNull
  public final PullRefreshHeader refreshHeaderView;

  /**
   * A nested binding rather than a raw view: the title's own children are reached through it, for
   * example titleView.ivBackUp.
   */
  @NonNull
  public final WeatherTitleLayoutBinding titleView;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final FrameLayout weatherContainer;

  private WeatherLiveActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView liveRecyclerView, @NonNull SmartRefreshLayout pullRefresh,
      @NonNull PullRefreshHeader refreshHeaderView, @NonNull WeatherTitleLayoutBinding titleView,
      @NonNull TextView tvUpdateTime, @NonNull FrameLayout weatherContainer) {
    this.rootView = rootView;
    this.liveRecyclerView = liveRecyclerView;
    this.pullRefresh = pullRefresh;
    this.refreshHeaderView = refreshHeaderView;
    this.titleView = titleView;
    this.tvUpdateTime = tvUpdateTime;
    this.weatherContainer = weatherContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params and the attach happens through addView below. That means attachToParent true needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R$layout.weather_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLiveActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried. If both pull_refresh and
    // tv_update_time are absent, only pull_refresh is reported, because it is checked first.
    missingId: {
      id = R$id.live_recycler_view;
      RecyclerView liveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecyclerView == null) {
        break missingId;
      }

      id = R$id.pull_refresh;
      SmartRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R$id.refresh_header_view;
      PullRefreshHeader refreshHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeaderView == null) {
        break missingId;
      }

      id = R$id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Binding the title here means a view missing inside the title layout throws from
      // WeatherTitleLayoutBinding.bind, before tv_update_time and weather_container are checked.
      WeatherTitleLayoutBinding binding_titleView = WeatherTitleLayoutBinding.bind(titleView);

      id = R$id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R$id.weather_container;
      FrameLayout weatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherContainer == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new WeatherLiveActivityBinding((RelativeLayout) rootView, liveRecyclerView,
          pullRefresh, refreshHeaderView, binding_titleView, tvUpdateTime, weatherContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
