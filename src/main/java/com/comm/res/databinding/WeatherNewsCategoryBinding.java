/*
 * Binds the news area's tab container and its ChildRecyclerView as typed fields on a LinearLayout
 * root. Both inflate overloads funnel into bind, which looks up the recycler first and the tab
 * container second, and only then calls the private constructor. A missing view ends the labelled
 * block early, and the ID held in id is turned into its resource name for the exception.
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

import com.quavemex.module.weather.home.view.ChildRecyclerView;
import com.comm.res.R;

/**
 * Binding for R.layout.weather_news_category: the news channel tabs and the list of the selected channel.
 */
public final class WeatherNewsCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChildRecyclerView newsRecyclerView;

  @NonNull
  public final LinearLayout newsTabLayout;

  private WeatherNewsCategoryBinding(@NonNull LinearLayout rootView, @NonNull ChildRecyclerView newsRecyclerView, @NonNull LinearLayout newsTabLayout) {
    this.rootView = rootView;
    this.newsRecyclerView = newsRecyclerView;
    this.newsTabLayout = newsTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNewsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNewsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding only when attachToParent is true gives the root parent's
    // layout params either way; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.weather_news_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNewsCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.news_recycler_view;
      // findChildViewById returns an unchecked generic type, so if the view under this ID is not a
      // ChildRecyclerView, this assignment throws ClassCastException instead of returning null.
      ChildRecyclerView newsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_tab_layout;
      LinearLayout newsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsTabLayout == null) {
        break missingId;
      }

      return new WeatherNewsCategoryBinding((LinearLayout) rootView, newsRecyclerView, newsTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
