/*
 * Base of the row views. initView runs inside the superclass constructor, before a subclass's own
 * field initializers run. A field given a value in initView must therefore not also have an
 * initializer in its declaration, or that value would be overwritten.
 */
package com.comm.res.widget.row;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.OnRowChangedListener;
import unnamed.RowClickListener;
import unnamed.RowDescriptor;

/**
 * One row of a {@link ContainerView}. Every constructor calls {@link #initView}; the container then
 * hands the row its descriptor through initData and draws it with {@link #notifyDataChanged}.
 * A row takes the initData form of the listener it reports to: clicks or changes.
 */
public abstract class Row extends LinearLayout {

  public Row(Context context) {
    this(context, null);
  }

  public Row(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Row(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);
  }

  public abstract void initView(Context context, AttributeSet attrs);

  /**
   * Empty by default, so a row type overrides only the form it needs.
   */
  public void initData(RowDescriptor rowDescriptor, RowClickListener clickListener) {
  }

  public void initData(RowDescriptor rowDescriptor, OnRowChangedListener changedListener) {
  }

  public abstract void notifyDataChanged();

  /**
   * Identifies the row by its descriptor's id.
   */
  public abstract int getRowId();
}
