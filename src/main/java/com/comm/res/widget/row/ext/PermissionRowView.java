/*
 * Shows one permission row in a settings list: the item's title, a label that reads "已开启" when the
 * item is enabled and "去设置" otherwise, and an arrow when the row is clickable. initData stores the
 * SwitchItem and click listener, initView inflates the layout and finds the child views, and
 * notifyDataChanged copies the descriptor into those views. notifyDataChanged needs initView to
 * have run first, and getRowId and getValue need initData first.
 */
package com.comm.res.widget.row.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.comm.res.R$drawable;
import com.comm.res.R$id;
import com.comm.res.R$layout;
import com.comm.res.widget.row.Row;

import unnamed.RowClickListener;
import unnamed.RowDescriptor;
import unnamed.SwitchItem;

@Keep
public class PermissionRowView extends Row implements View.OnClickListener {

  private TextView mWidgetRowValueLabel, mRowLabel;
  private ImageView mWidgetRowActionImg;

  /**
   * Stays null until initData succeeds; notifyDataChanged hides the whole row while it is null.
   */
  private SwitchItem descriptor;
  private RowClickListener listener;

  public PermissionRowView(Context context) {
    super(context);
  }

  @Override
  public int getRowId() {
    return descriptor.getId();
  }

  public Boolean getValue() {
    return descriptor.isEnabled();
  }

  @Override
  public void initData(RowDescriptor rowDescriptor, RowClickListener clickListener) {
    // Only SwitchItem descriptors are accepted; anything else, including null, throws before
    // either field is overwritten.
    if (!(rowDescriptor instanceof SwitchItem))
      throw new IllegalArgumentException("GeneralRowDescriptor can use");
    this.listener = clickListener;
    this.descriptor = (SwitchItem) rowDescriptor;
  }

  @Override
  public void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(getContext()).inflate(R$layout.widget_row_perimission, this);
    setGravity(Gravity.CENTER_VERTICAL);
    mWidgetRowValueLabel = findViewById(R$id.mWidgetRowValueLabel);
    mWidgetRowActionImg = findViewById(R$id.mWidgetRowActionImg);
    mRowLabel = findViewById(R$id.mRowLabel);
  }

  @Override
  public void notifyDataChanged() {
    if (descriptor == null){
      setVisibility(GONE);
      return;
    }
    mRowLabel.setText(descriptor.getTitle());
    mWidgetRowValueLabel.setSelected(!descriptor.isEnabled());
    if (descriptor.isEnabled()) {
      mWidgetRowValueLabel.setText("已开启");
    } else {
      mWidgetRowValueLabel.setText("去设置");
    }

    // A resource id of zero or below keeps the row's current background.
    if (descriptor.getBackgroundResId() > 0) {
      setBackgroundResource(descriptor.getBackgroundResId());
    }

    // An id of zero marks a row that cannot be clicked: no click listener is set and the arrow is
    // hidden. A non-zero id also becomes the view's id, so it matches getRowId.
    if (descriptor.getId() != 0) {
      setId(descriptor.getId());
      setOnClickListener(this);
      mWidgetRowActionImg.setBackgroundResource(R$drawable.ic_next);
      mWidgetRowActionImg.setVisibility(VISIBLE);
    } else {
      mWidgetRowActionImg.setVisibility(GONE);
    }
  }

  @Override
  public void onClick(View v) {
    // Clicks are dropped when initData was given a null listener.
    if (listener != null) {
      listener.onRowClick(this);
    }
  }
}
