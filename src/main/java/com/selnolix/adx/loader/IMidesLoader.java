/*
 * Delegate that links back to its AdLoader and carries the caller's local parameters.
 */
package com.selnolix.adx.loader;

import java.util.Map;

public interface IMidesLoader<Loader extends AdLoader> extends IAdLoader {

    Loader getAdLoader();

    Map<String, Object> getLocalParams();

    void setLocalParams(Map<String, Object> localParams);

}
