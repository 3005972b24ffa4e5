/*
 * Holds typed references to the icon, name and suggestion text of one life index cell, plus the
 * cell's root, which it exposes twice. inflate runs the layout through the inflater and hands the
 * result to bind. bind looks up the three children in a fixed order and builds the object only
 * once all are found; otherwise it throws, naming the first missing ID.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for R.layout.weather_life_index_list_item: one cell of the life index grid.
 */
public final class WeatherLifeIndexListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind passes rootView for both; the
   * cell's root is never looked up by ID.
   */
  @NonNull
  public final LinearLayout lifeIndexRoot;

  @NonNull
  public final ImageView lifeIndexIcon;

  @NonNull
  public final TextView lifeIndexName;

  @NonNull
  public final TextView lifeIndexSuggest;

  private WeatherLifeIndexListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lifeIndexRoot, @NonNull ImageView lifeIndexIcon, @NonNull TextView lifeIndexName, @NonNull TextView lifeIndexSuggest) {
    this.rootView = rootView;
    this.lifeIndexRoot = lifeIndexRoot;
    this.lifeIndexIcon = lifeIndexIcon;
    this.lifeIndexName = lifeIndexName;
    this.lifeIndexSuggest = lifeIndexSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLifeIndexListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLifeIndexListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without the view being attached; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.weather_life_index_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLifeIndexListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The order of these lookups decides which ID is named when several are missing: the icon is
      // reported before the name and the suggestion.
      id = R.id.life_index_icon;
      ImageView lifeIndexIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexIcon == null) {
        break missingId;
      }

      id = R.id.life_index_name;
      TextView lifeIndexName = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexName == null) {
        break missingId;
      }

      id = R.id.life_index_suggest;
      TextView lifeIndexSuggest = ViewBindings.findChildViewById(rootView, id);
      if (lifeIndexSuggest == null) {
        break missingId;
      }

      return new WeatherLifeIndexListItemBinding((LinearLayout) rootView, (LinearLayout) rootView, lifeIndexIcon, lifeIndexName, lifeIndexSuggest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
