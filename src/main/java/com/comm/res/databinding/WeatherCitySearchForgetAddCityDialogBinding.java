/*
 * Gives typed access to the add-city dialog layout: its RelativeLayout root, two TextViews and a
 * Button. inflate creates the view tree from R.layout.weather_city_search_forget_add_city_dialog
 * and forwards it to bind. bind resolves the three children in a fixed order and builds the
 * binding only after all are found. A missing child stops construction with a NullPointerException
 * that names that child's resource.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

public final class WeatherCitySearchForgetAddCityDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so its absence is the one reported even when the text views are
   * missing too.
   */
  @NonNull
  public final Button btnSelectCity;

  /**
   * 描述内容
   */
  @NonNull
  public final TextView dialogContent;

  /**
   * 标题内容
   */
  @NonNull
  public final TextView dialogTitle;

  private WeatherCitySearchForgetAddCityDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelectCity, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnSelectCity = btnSelectCity;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherCitySearchForgetAddCityDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached tree; getRoot() gives the view the caller must place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherCitySearchForgetAddCityDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true the branch below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.weather_city_search_forget_add_city_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherCitySearchForgetAddCityDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btn_select_city;
      Button btnSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCity == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // All three lookups have succeeded. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new WeatherCitySearchForgetAddCityDialogBinding((RelativeLayout) rootView,
          btnSelectCity, dialogContent, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
