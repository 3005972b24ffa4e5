/*
 * Binds a LinearLayout root with five required children: three TextViews, a LinearLayout and an
 * ImageView. The inflate overloads create the tree detached, attach it on request and pass the
 * root to bind. bind looks up each child in a fixed order and returns a holder only when all five
 * exist, throwing NullPointerException with the first missing id otherwise. Callers read the
 * children through the final public fields, and getRoot returns the same LinearLayout that bind
 * received.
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
 * Binding for R.layout.weather_future_trend_layout: the 45-day temperature and rain trend card.
 */
public final class WeatherFutureTrendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rainTrendDesc;

  @NonNull
  public final TextView temperatureTrendDesc;

  @NonNull
  public final LinearLayout watchMovie;

  @NonNull
  public final ImageView watchMovieIv;

  @NonNull
  public final TextView watchMovieTv;

  /**
   * This is private, so bind is the only way to build a binding, and bind passes only non-null
   * views.
   */
  private WeatherFutureTrendLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView rainTrendDesc, @NonNull TextView temperatureTrendDesc, @NonNull LinearLayout watchMovie, @NonNull ImageView watchMovieIv, @NonNull TextView watchMovieTv) {
    this.rootView = rootView;
    this.rainTrendDesc = rainTrendDesc;
    this.temperatureTrendDesc = temperatureTrendDesc;
    this.watchMovie = watchMovie;
    this.watchMovieIv = watchMovieIv;
    this.watchMovieTv = watchMovieTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFutureTrendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attachment leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherFutureTrendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the add below runs only on request. A
    // null parent with true throws at addView.
    View root = inflater.inflate(R.layout.weather_future_trend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherFutureTrendLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The order is rain_trend_desc, temperature_trend_desc, watch_movie, watch_movie_iv, then
    // watch_movie_tv. If watch_movie_iv and watch_movie_tv are both missing, the message names
    // watch_movie_iv, because the block breaks at the first null with id still set to that view's
    // id.
    missingId: {
      id = R.id.rain_trend_desc;
      TextView rainTrendDesc = ViewBindings.findChildViewById(rootView, id);
      if (rainTrendDesc == null) {
        break missingId;
      }

      id = R.id.temperature_trend_desc;
      TextView temperatureTrendDesc = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTrendDesc == null) {
        break missingId;
      }

      id = R.id.watch_movie;
      LinearLayout watchMovie = ViewBindings.findChildViewById(rootView, id);
      if (watchMovie == null) {
        break missingId;
      }

      id = R.id.watch_movie_iv;
      ImageView watchMovieIv = ViewBindings.findChildViewById(rootView, id);
      if (watchMovieIv == null) {
        break missingId;
      }

      id = R.id.watch_movie_tv;
      TextView watchMovieTv = ViewBindings.findChildViewById(rootView, id);
      if (watchMovieTv == null) {
        break missingId;
      }

      // All five lookups succeeded. A root that is not a LinearLayout throws ClassCastException
      // here.
      return new WeatherFutureTrendLayoutBinding((LinearLayout) rootView, rainTrendDesc, temperatureTrendDesc, watchMovie, watchMovieIv, watchMovieTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
