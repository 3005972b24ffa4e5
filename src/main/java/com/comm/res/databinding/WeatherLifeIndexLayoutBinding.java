/*
 * Wraps the views of the life index card so callers reach its one RecyclerView through a typed
 * field instead of a lookup by ID. Both inflate overloads end in bind, which finds the child by
 * ID, casts the root to LinearLayout and builds the object through the private constructor. bind
 * can also be called alone on a view tree inflated some other way.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_life_index_layout: the life index grid card.
 */
public final class WeatherLifeIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView livingIndexRecycler;

  private WeatherLifeIndexLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView livingIndexRecycler) {
    this.rootView = rootView;
    this.livingIndexRecycler = livingIndexRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLifeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLifeIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still gives it
    // layout params; attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.weather_life_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLifeIndexLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.living_index_recycler;
      RecyclerView livingIndexRecycler = ViewBindings.findChildViewById(rootView, id);
      if (livingIndexRecycler == null) {
        break missingId;
      }

      // The root itself is never searched for; it is cast, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new WeatherLifeIndexLayoutBinding((LinearLayout) rootView, livingIndexRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
