/*
 * Builds a vertical list from RowData in one pass. Each item gets an optional title, then a card
 * holding one view per descriptor, with dividers between the views. The rows are kept in creation
 * order so notifyDataChanged can redraw all of them, and the row views stay empty until it is
 * called. Calling initializeData again first discards the old views and rows.
 */
package com.comm.res.widget.row;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.comm.res.R;
import com.comm.res.widget.row.ext.PermissionRowView;
import com.comm.res.widget.row.ext.SwitchRowView;
import com.comm.res.widget.row.ext.TextRowView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnRowChangedListener;
import unnamed.RowClickListener;
import unnamed.RowData;
import unnamed.RowDescriptor;
import unnamed.RowItem;
import unnamed.SwitchItem;
import unnamed.SwitchRow;
import unnamed.TextItem;

/**
 * A settings list: one card per {@link RowItem} (its title above it), one {@link Row} per
 * descriptor: SwitchRow as a switch row, SwitchItem as a permission row, TextItem as a text row.
 * Clicks and switch changes of every row reach the one listener given to initializeData.
 */
public class ContainerView extends LinearLayout {

  private final List<Row> rows = new ArrayList<>();

  public ContainerView(Context context) {
    this(context, null);
  }

  public ContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  /** Replaces the rows with those of data; call {@link #notifyDataChanged()} to draw them. */
  public void initializeData(RowData data, RowClickListener listener) {
    removeAllViews();
    rows.clear();
    // Adapts the click listener's onRowClick to the change-listener type, so rows that report
    // changes reach the same method.
    OnRowChangedListener changedListener = listener::onRowClick;
    for (RowItem item : data.getItems()) {
      // If there is a title, it takes the margin above the item and the card then gets none. For
      // example, top margin 10 and spacing 12 give the title 22 and the card 0, with the card
      // inset by 12 on both sides.
      int top = item.getTopMargin() + item.getSpacing();
      if (item.getTitle() != null) {
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_app_weak_text));
        int padding = dp(16);
        title.setPadding(padding + item.getSpacing(), 0, padding, dp(8));
        addView(title, params(top, 0));
        top = 0;
      }
      LinearLayout card = new LinearLayout(getContext());
      card.setOrientation(VERTICAL);
      if (item.getBackgroundRes() != 0) {
        card.setBackgroundResource(item.getBackgroundRes());
      }
      addView(card, params(top, item.getSpacing()));
      for (RowDescriptor descriptor : item.getRows()) {
        // A divider goes only between rows, never above the first, and only when the item names a
        // colour resource. It is one pixel high with 16 dp side margins.
        if (card.getChildCount() > 0 && item.getDividerColor() != 0) {
          View divider = new View(getContext());
          divider.setBackgroundColor(ContextCompat.getColor(getContext(), item.getDividerColor()));
          LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
          lp.leftMargin = lp.rightMargin = dp(16);
          card.addView(divider, lp);
        }
        Row row = createRow(descriptor);
        // Both overloads are called. Row's own versions do nothing, so each row type acts only on
        // the overload it overrides.
        row.initData(descriptor, listener);
        row.initData(descriptor, changedListener);
        card.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows.add(row);
      }
    }
  }

  /** Draws every row from its descriptor. */
  public void notifyDataChanged() {
    for (Row row : rows) {
      row.notifyDataChanged();
    }
  }

  private Row createRow(RowDescriptor descriptor) {
    if (descriptor instanceof SwitchRow) {
      return new SwitchRowView(getContext());
    } else if (descriptor instanceof SwitchItem) {
      return new PermissionRowView(getContext());
    } else if (descriptor instanceof TextItem) {
      return new TextRowView(getContext());
    }
    // An unknown descriptor type throws, and the views added before it stay in place.
    throw new IllegalArgumentException("no row for " + descriptor);
  }

  private LayoutParams params(int top, int side) {
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    lp.topMargin = top;
    lp.leftMargin = lp.rightMargin = side;
    return lp;
  }

  private int dp(int dp) {
    return Math.round(dp * getResources().getDisplayMetrics().density);
  }
}
