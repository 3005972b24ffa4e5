/*
 * Any result string other than exactly "1" is reported as refused.
 */
package unnamed

/** Permission results: "1" granted, "0" refused. */
object Tracker {
    fun reportStoragePermission(result: String) =
        XNPlusSdk.getInstance().onGrand(PermissionType.STORAGE, result == "1")
}
