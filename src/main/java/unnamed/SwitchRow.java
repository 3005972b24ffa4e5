/*
 * A row descriptor with a label, a tip and a checked state. Its Builder takes the row id up front
 * and returns the one row it writes into.
 */
package unnamed;

/** A row with a label, a tip under it and a switch (SwitchRowView). */
public class SwitchRow extends RowDescriptor {
  private CharSequence label;
  private CharSequence value;
  private boolean checked;
  private int backgroundRes;
  /**
   * Starts as an empty string and has no setter, so getTagText never returns null.
   */
  private String tagText = "";

  public CharSequence getLabel() {
    return label;
  }

  public CharSequence getValue() {
    return value;
  }

  public boolean isChecked() {
    return checked;
  }

  public int getBackgroundRes() {
    return backgroundRes;
  }

  public String getTagText() {
    return tagText;
  }

  public static class Builder {
    private final SwitchRow row = new SwitchRow();

    public Builder(int id) {
      row.rowId = id;
    }

    /**
     * title fills the label, and tip fills the value shown under it.
     */
    public Builder title(String title) {
      row.label = title;
      return this;
    }

    public Builder checked(boolean checked) {
      row.checked = checked;
      return this;
    }

    public Builder tip(String tip) {
      row.value = tip;
      return this;
    }

    public SwitchRow build() {
      return row;
    }
  }
}
