/*
 * Gives callers the shared MidesPlatform instance as an IMidesPlatform.
 */
package com.selnolix.adx.core;

public class AdCore {

    public static IMidesPlatform getMidesPlatform() {
        return MidesPlatform.getInstance();
    }
}
