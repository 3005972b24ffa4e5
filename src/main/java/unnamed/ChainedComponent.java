/*
 * Models a chain of components where each one points to an optional parent, and forwarding calls
 * and checks climb toward the root through those parent links.
 */
package unnamed;

public abstract class ChainedComponent {
    /**
     * 链上的上一个组件，可为空。
     */
    public ChainedComponent parent;

    public ChainedComponent() {
    }

    public ChainedComponent(ChainedComponent parent) {
        this.parent = parent;
    }

    /**
     * 把值转交给parent。
     */
    public void forwardInt(int value) {
        if (parent != null) {
            parent.forwardInt(value);
        }
    }

    /**
     * 把值转交给parent。
     */
    public void forwardBoolean(boolean value) {
        if (parent != null) {
            parent.forwardBoolean(value);
        }
    }

    /**
     * 本组件自身的检查。
     */
    public abstract boolean checkSelf();

    /**
     * @return parent链上的值，没有parent时为Integer.MAX_VALUE
     */
    public int getMinValue() {
        return Math.min(Integer.MAX_VALUE, parent != null ? parent.getMinValue() : Integer.MAX_VALUE);
    }

    /**
     * 先检查parent链，再检查自身。
     */
    public final boolean checkChain() {
        // The recursion reaches the root first, so ancestors are checked before descendants. The
        // first ancestor that fails ends the walk, and checkSelf is then never called on this
        // component or on any lower one.
        if (parent != null && !parent.checkChain()) {
            return false;
        }

        return checkSelf();
    }

}
