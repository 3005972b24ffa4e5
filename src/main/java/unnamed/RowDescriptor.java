/*
 * Base row type whose package-private rowId stays 0 until code in this package sets it; getId
 * reads it.
 */
package unnamed;

/** What one row of a ContainerView shows: {@link SwitchRow}, {@link SwitchItem} or {@link TextItem}. */
public abstract class RowDescriptor {
  int rowId;

  public int getId() {
    return rowId;
  }
}
