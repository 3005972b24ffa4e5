/*
 * List head node that refuses removal: removeNode throws and canRemove reports false.
 */
package unnamed

internal open class ListHead : AtomicOp() {
    public final override fun removeNode(): Boolean = error("head cannot be removed")
    public override fun canRemove(): Boolean = false // it is never removed
}
