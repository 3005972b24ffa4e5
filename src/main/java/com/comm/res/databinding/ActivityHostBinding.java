/*
 * Gives typed access to the host screen's LinearLayoutCompat root, its BottomNavigationView and
 * its ViewPager2. Either inflate overload builds R.layout.activity_host and passes the root to
 * bind, which finds both children and then calls the private constructor. bind can also wrap a
 * tree that was inflated elsewhere. Each reference is final and is set once, so a binding never
 * changes.
 */
package com.comm.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.comm.res.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 主容器Activity 布局视图绑定
 */
public final class ActivityHostBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot as its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ViewPager2 hostViewPager;

  private ActivityHostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull ViewPager2 hostViewPager) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.hostViewPager = hostViewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params from the XML root are not applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. Attaching is left to the branch below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.bottom_nav_view;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.host_view_pager;
      ViewPager2 hostViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hostViewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityHostBinding((LinearLayoutCompat) rootView, bottomNavView, hostViewPager);
    }
    // Reached only after a null lookup. For example, if both children are absent the message names
    // bottom_nav_view, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
