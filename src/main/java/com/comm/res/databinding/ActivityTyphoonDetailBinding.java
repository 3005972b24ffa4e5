/*
 * Holds typed references to the twenty views of the typhoon detail layout, under its
 * RelativeLayout root. inflate creates the views from the layout and passes the root to bind. bind
 * looks each view up by id, in a fixed order, inside a labelled block. If all are found it builds
 * the binding; the first missing one breaks out of the block so its id can be named in a
 * NullPointerException. A binding therefore never holds a null view.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.comm.res.R;
import com.comm.res.widget.MinWaterSeekView;

/**
 * Binding for R.layout.activity_typhoon_detail: the typhoon map with its title bar, map controls,
 * info panel and playback bar.
 */
public final class ActivityTyphoonDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The AMap map view found under the root; the binding only stores it and never calls any of its
   * methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSeekbarStatus;

  @NonNull
  public final ImageView ivWaterDetailBack;

  /**
   * Typed only as View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View landscapeLine;

  @NonNull
  public final TextView locationAddressTv;

  /**
   * A project widget; the layout must declare this class or a subclass under this id.
   */
  @NonNull
  public final MinWaterSeekView minWaterSeekView;

  @NonNull
  public final TextView mineLocation;

  @NonNull
  public final ImageView minusIv;

  @NonNull
  public final TextView mostTyphoonLevel;

  @NonNull
  public final ImageView plusIv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout typhoonBottomView;

  @NonNull
  public final ImageView typhoonExpand;

  @NonNull
  public final LinearLayout typhoonInfoView;

  @NonNull
  public final TextView typhoonNoPermissionView;

  @NonNull
  public final TextView typhoonPublishTv;

  @NonNull
  public final TextView typhoonStrong;

  @NonNull
  public final TextView windDirection;

  private ActivityTyphoonDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MapView map,
      @NonNull ImageView ivLocation,
      @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSeekbarStatus,
      @NonNull ImageView ivWaterDetailBack,
      @NonNull View landscapeLine,
      @NonNull TextView locationAddressTv,
      @NonNull MinWaterSeekView minWaterSeekView,
      @NonNull TextView mineLocation,
      @NonNull ImageView minusIv,
      @NonNull TextView mostTyphoonLevel,
      @NonNull ImageView plusIv,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout typhoonBottomView,
      @NonNull ImageView typhoonExpand,
      @NonNull LinearLayout typhoonInfoView,
      @NonNull TextView typhoonNoPermissionView,
      @NonNull TextView typhoonPublishTv,
      @NonNull TextView typhoonStrong,
      @NonNull TextView windDirection) {
    this.rootView = rootView;
    this.map = map;
    this.ivLocation = ivLocation;
    this.ivRefresh = ivRefresh;
    this.ivSeekbarStatus = ivSeekbarStatus;
    this.ivWaterDetailBack = ivWaterDetailBack;
    this.landscapeLine = landscapeLine;
    this.locationAddressTv = locationAddressTv;
    this.minWaterSeekView = minWaterSeekView;
    this.mineLocation = mineLocation;
    this.minusIv = minusIv;
    this.mostTyphoonLevel = mostTyphoonLevel;
    this.plusIv = plusIv;
    this.tvTitle = tvTitle;
    this.typhoonBottomView = typhoonBottomView;
    this.typhoonExpand = typhoonExpand;
    this.typhoonInfoView = typhoonInfoView;
    this.typhoonNoPermissionView = typhoonNoPermissionView;
    this.typhoonPublishTv = typhoonPublishTv;
    this.typhoonStrong = typhoonStrong;
    this.windDirection = windDirection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTyphoonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTyphoonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so bind receives the root view rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_typhoon_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTyphoonDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // break missingId jumps past the return to the error below, skipping every remaining lookup.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest;
      // map is named before tv_title.
      id = R.id.map;
      // findChildViewById searches the root's descendants; its result is cast on assignment, so a
      // view of another class throws ClassCastException here instead of yielding null.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_seekbar_status;
      ImageView ivSeekbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekbarStatus == null) {
        break missingId;
      }

      id = R.id.iv_water_detail_back;
      ImageView ivWaterDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterDetailBack == null) {
        break missingId;
      }

      id = R.id.landscape_line;
      // Any view type passes here, because the variable is a plain View.
      View landscapeLine = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLine == null) {
        break missingId;
      }

      id = R.id.location_address_tv;
      TextView locationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTv == null) {
        break missingId;
      }

      id = R.id.min_water_seek_view;
      // Cast to the custom widget on assignment, so a plain view under this id fails here.
      MinWaterSeekView minWaterSeekView = ViewBindings.findChildViewById(rootView, id);
      if (minWaterSeekView == null) {
        break missingId;
      }

      id = R.id.mine_location;
      TextView mineLocation = ViewBindings.findChildViewById(rootView, id);
      if (mineLocation == null) {
        break missingId;
      }

      id = R.id.minus_iv;
      ImageView minusIv = ViewBindings.findChildViewById(rootView, id);
      if (minusIv == null) {
        break missingId;
      }

      id = R.id.most_typhoon_level;
      TextView mostTyphoonLevel = ViewBindings.findChildViewById(rootView, id);
      if (mostTyphoonLevel == null) {
        break missingId;
      }

      id = R.id.plus_iv;
      ImageView plusIv = ViewBindings.findChildViewById(rootView, id);
      if (plusIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typhoon_bottom_view;
      // Looked up as LinearLayout, as is typhoonInfoView, so the layout must use that class for
      // both.
      LinearLayout typhoonBottomView = ViewBindings.findChildViewById(rootView, id);
      if (typhoonBottomView == null) {
        break missingId;
      }

      id = R.id.typhoon_expand;
      ImageView typhoonExpand = ViewBindings.findChildViewById(rootView, id);
      if (typhoonExpand == null) {
        break missingId;
      }

      id = R.id.typhoon_info_view;
      LinearLayout typhoonInfoView = ViewBindings.findChildViewById(rootView, id);
      if (typhoonInfoView == null) {
        break missingId;
      }

      id = R.id.typhoon_no_permission_view;
      TextView typhoonNoPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (typhoonNoPermissionView == null) {
        break missingId;
      }

      id = R.id.typhoon_publish_tv;
      TextView typhoonPublishTv = ViewBindings.findChildViewById(rootView, id);
      if (typhoonPublishTv == null) {
        break missingId;
      }

      id = R.id.typhoon_strong;
      TextView typhoonStrong = ViewBindings.findChildViewById(rootView, id);
      if (typhoonStrong == null) {
        break missingId;
      }

      id = R.id.wind_direction;
      TextView windDirection = ViewBindings.findChildViewById(rootView, id);
      if (windDirection == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The arguments follow the constructor's
      // parameter order, and the root must be a RelativeLayout for the cast to pass.
      return new ActivityTyphoonDetailBinding((RelativeLayout) rootView, map, ivLocation, ivRefresh, ivSeekbarStatus, ivWaterDetailBack, landscapeLine, locationAddressTv, minWaterSeekView, mineLocation, minusIv, mostTyphoonLevel, plusIv, tvTitle, typhoonBottomView, typhoonExpand, typhoonInfoView, typhoonNoPermissionView, typhoonPublishTv, typhoonStrong, windDirection);
    }
    // Reached only through a break. getResourceName gives a package:type/entry name, ending in
    // :id/wind_direction when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Same message form as the splash binding's single-view check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
