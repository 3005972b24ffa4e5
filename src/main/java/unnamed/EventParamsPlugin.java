/*
 * An implementation writes its entries into the given map in place, and nothing is returned.
 */
package unnamed;

import java.util.HashMap;

/** Adds global parameters to the extra_event_map of every uploaded event. */
public interface EventParamsPlugin {
    void fillParams(HashMap<String, Object> params);
}
