/*
 * One eager instance. The copy-on-write list lets code walk the plugins while others register, and
 * each walk sees the list as it was when the walk began.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The EventParamsPlugins the upload asks, in the order they were registered. */
public final class ChainedRegistry {
    private static final ChainedRegistry INSTANCE = new ChainedRegistry();

    public final List<EventParamsPlugin> plugins = new CopyOnWriteArrayList<>();

    public static ChainedRegistry getInstance() {
        return INSTANCE;
    }
}
