/*
 * Binds a LinearLayout screen holding two EditText fields and a TextView. The one-argument inflate
 * passes a null parent to the three-argument form, which inflates detached, adds the root to the
 * parent if asked, and hands the root to bind. bind finds the three children in a fixed order and
 * either returns a holder with all of them or throws. A returned binding therefore never has a
 * null field.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.comm.res.R;

/**
 * Binding for weather_activity_feedback: the feedback text, the contact and the submit button,
 * under a LinearLayout root.
 */
public final class WeatherActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mFeedbackContent;

  @NonNull
  public final EditText mFeedbackContact;

  @NonNull
  public final TextView mFeedbackSubmit;

  private WeatherActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mFeedbackContent, @NonNull EditText mFeedbackContact,
      @NonNull TextView mFeedbackSubmit) {
    this.rootView = rootView;
    this.mFeedbackContent = mFeedbackContent;
    this.mFeedbackContact = mFeedbackContact;
    this.mFeedbackSubmit = mFeedbackSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is attached nowhere, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw. id always holds the lookup that
    // failed, so if both mFeedbackContact and mFeedbackSubmit are missing, the message names
    // mFeedbackContact and the submit view is never looked up.
    missingId: {
      id = R.id.mFeedbackContent;
      EditText mFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackContent == null) {
        break missingId;
      }

      id = R.id.mFeedbackContact;
      EditText mFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackContact == null) {
        break missingId;
      }

      id = R.id.mFeedbackSubmit;
      TextView mFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackSubmit == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. A root of any type other than
      // LinearLayout fails here with ClassCastException.
      return new WeatherActivityFeedbackBinding((LinearLayout) rootView, mFeedbackContent,
          mFeedbackContact, mFeedbackSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
