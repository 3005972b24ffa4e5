/*
 * A row descriptor for a title with an optional right-hand text, filled through a Builder that
 * sets the inherited rowId and the two strings.
 */
package unnamed;

/** A clickable row: a title, an optional text on the right and an arrow (TextRowView). */
public class TextItem extends RowDescriptor {
  private String title;
  /**
   * Stays null unless rightText is called on the builder.
   */
  private String rightText;

  public String getTitle() {
    return title;
  }

  public String getRightText() {
    return rightText;
  }

  public static class Builder {
    private final TextItem item = new TextItem();

    public Builder id(int id) {
      item.rowId = id;
      return this;
    }

    public Builder title(String title) {
      item.title = title;
      return this;
    }

    public Builder rightText(String rightText) {
      item.rightText = rightText;
      return this;
    }

    public TextItem build() {
      return item;
    }
  }
}
