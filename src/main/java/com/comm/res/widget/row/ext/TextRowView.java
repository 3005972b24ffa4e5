/*
 * Shows a text descriptor as a tappable row. initData keeps the descriptor and the listener.
 * notifyDataChanged copies the descriptor's title, right text and id onto the views, and only then
 * installs the click handler. initData must therefore come first, and a row cannot be clicked
 * before its first redraw.
 */
package com.comm.res.widget.row.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.comm.res.R;
import com.comm.res.widget.row.Row;

import unnamed.RowClickListener;
import unnamed.RowDescriptor;
import unnamed.TextItem;

/** The row of a {@link TextItem}: its title, its right text and an arrow; a click reaches the listener. */
public class TextRowView extends Row implements View.OnClickListener {

  /**
   * Assigned in initView, which runs during the superclass constructor, so these fields have no
   * initializers that would reset them.
   */
  private TextView mRowLabel, mWidgetRowValueLabel;
  private ImageView mWidgetRowActionImg;
  private TextItem descriptor;
  private RowClickListener listener;

  public TextRowView(Context context) {
    super(context);
  }

  @Override
  public void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(getContext()).inflate(R.layout.widget_row_perimission, this);
    setGravity(Gravity.CENTER_VERTICAL);
    mRowLabel = findViewById(R.id.mRowLabel);
    mWidgetRowValueLabel = findViewById(R.id.mWidgetRowValueLabel);
    mWidgetRowActionImg = findViewById(R.id.mWidgetRowActionImg);
  }

  @Override
  public void initData(RowDescriptor rowDescriptor, RowClickListener clickListener) {
    this.descriptor = (TextItem) rowDescriptor;
    this.listener = clickListener;
  }

  @Override
  public void notifyDataChanged() {
    // The view's id becomes the descriptor's id, the same value getRowId returns.
    setId(descriptor.getId());
    mRowLabel.setText(descriptor.getTitle());
    mWidgetRowValueLabel.setText(descriptor.getRightText());
    mWidgetRowActionImg.setImageResource(R.drawable.ic_next);
    setOnClickListener(this);
  }

  @Override
  public int getRowId() {
    return descriptor.getId();
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      listener.onRowClick(this);
    }
  }
}
