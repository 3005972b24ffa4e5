/*
 * Holds a single shared Gson instance for callers to reuse.
 */
package com.selnolix.adx.opensdk;

import com.google.gson.Gson;

public class GsonUtils {
    public static final Gson gson = new Gson();
}
