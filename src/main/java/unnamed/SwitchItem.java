/*
 * A settings row descriptor filled through its Builder, which sets the private fields and the
 * inherited rowId. Readers get the values only through the getters.
 */
package unnamed;

/** A permission row: its title and whether the permission is on (PermissionRowView). */
public class SwitchItem extends RowDescriptor {
  private String title;
  private boolean enabled;
  private int backgroundResId;

  public String getTitle() {
    return title;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public int getBackgroundResId() {
    return backgroundResId;
  }

  public static class Builder {
    /**
     * The builder writes into a single instance and build returns that same object, so setter
     * calls made after build still change the item already handed out.
     */
    private final SwitchItem item = new SwitchItem();

    public Builder id(int id) {
      item.rowId = id;
      return this;
    }

    public Builder title(String title) {
      item.title = title;
      return this;
    }

    public Builder background(int backgroundResId) {
      item.backgroundResId = backgroundResId;
      return this;
    }

    public Builder checked(boolean checked) {
      item.enabled = checked;
      return this;
    }

    public SwitchItem build() {
      return item;
    }
  }
}
