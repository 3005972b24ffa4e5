/*
 * Pairs a lowercase key with a Chinese label for each permission. getName returns the custom
 * field, e.g. storage, while the enum's own name() still returns STORAGE.
 */
package unnamed;

/** The permissions whose grant results the statistics SDK reports. */
public enum PermissionType {
    STORAGE("storage", "存储权限");

    private final String name;
    private final String description;

    PermissionType(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
