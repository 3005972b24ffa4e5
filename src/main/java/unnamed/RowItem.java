/*
 * A mutable card description. Setters fill in the style and title, addRow appends rows in display
 * order, and the getters hand everything back for the view to draw.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One card of rows in a ContainerView, with its optional title above it. */
public class RowItem {
  /**
   * getRows returns this list itself, so adding to the returned list changes the card.
   */
  private final List<RowDescriptor> rows = new ArrayList<>();
  private int dividerColor;
  /**
   * Unset fields stay 0 or null, which means no background, no spacing, no top margin and no
   * title.
   */
  private int backgroundRes;
  private int spacing;
  private String title;
  private int topMargin;

  /** Colour resource of the lines between the rows; 0 draws none. */
  public void setDividerColor(int dividerColor) {
    this.dividerColor = dividerColor;
  }

  /** Drawable resource of the card. */
  public void setBackgroundRes(int backgroundRes) {
    this.backgroundRes = backgroundRes;
  }

  /** Margin in px around the card, left, right and top. */
  public void setSpacing(int spacing) {
    this.spacing = spacing;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /** Extra space in px above the card (above its title when it has one). */
  public void setTopMargin(int topMargin) {
    this.topMargin = topMargin;
  }

  public void addRow(RowDescriptor row) {
    rows.add(row);
  }

  /**
   * Identical to addRow.
   */
  public void addItem(RowDescriptor row) {
    addRow(row);
  }

  public List<RowDescriptor> getRows() {
    return rows;
  }

  public int getDividerColor() {
    return dividerColor;
  }

  public int getBackgroundRes() {
    return backgroundRes;
  }

  public int getSpacing() {
    return spacing;
  }

  public String getTitle() {
    return title;
  }

  public int getTopMargin() {
    return topMargin;
  }
}
