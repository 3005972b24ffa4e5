/*
 * Gives a settings row typed access to its main label, tag label, value label and SwitchCompat.
 * inflate builds the tree and always ends in bind. bind resolves the four IDs in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException naming that ID, so
 * a half-filled binding is never returned.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for widget_row_switch: the label, its tag and tip, and the switch of a SwitchRowView.
 */
public final class WidgetRowSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRowLabel;

  @NonNull
  public final TextView mTagLabel;

  @NonNull
  public final TextView mWidgetRowValueLabel;

  @NonNull
  public final SwitchCompat notifySwitchButton;

  private WidgetRowSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView mRowLabel,
      @NonNull TextView mTagLabel, @NonNull TextView mWidgetRowValueLabel,
      @NonNull SwitchCompat notifySwitchButton) {
    this.rootView = rootView;
    this.mRowLabel = mRowLabel;
    this.mTagLabel = mTagLabel;
    this.mWidgetRowValueLabel = mWidgetRowValueLabel;
    this.notifySwitchButton = notifySwitchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRowSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRowSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with parent's layout params; addView attaches it only on
    // request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.widget_row_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRowSwitchBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so after a break it names the first missing view in
    // the exception; the order below decides which one that is.
    int id;
    missingId: {
      id = R.id.mRowLabel;
      TextView mRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (mRowLabel == null) {
        break missingId;
      }

      id = R.id.mTagLabel;
      TextView mTagLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTagLabel == null) {
        break missingId;
      }

      id = R.id.mWidgetRowValueLabel;
      TextView mWidgetRowValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (mWidgetRowValueLabel == null) {
        break missingId;
      }

      id = R.id.notifySwitchButton;
      // If the view under this ID is not a SwitchCompat, the unchecked result of findChildViewById
      // fails this assignment with ClassCastException.
      SwitchCompat notifySwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitchButton == null) {
        break missingId;
      }

      // This runs only after all four lookups succeed; the root is cast, so a root that is not a
      // LinearLayout throws here.
      return new WidgetRowSwitchBinding((LinearLayout) rootView, mRowLabel, mTagLabel,
          mWidgetRowValueLabel, notifySwitchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
