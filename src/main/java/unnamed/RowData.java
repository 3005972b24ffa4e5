/*
 * Wraps the card list passed in without copying it, so later changes to that list show through
 * getItems.
 */
package unnamed;

import java.util.List;

/** The cards a ContainerView shows, top to bottom. */
public class RowData {
  private final List<RowItem> items;

  public RowData(List<RowItem> items) {
    this.items = items;
  }

  public List<RowItem> getItems() {
    return items;
  }
}
