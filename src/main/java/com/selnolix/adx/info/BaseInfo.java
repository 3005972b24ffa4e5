package com.selnolix.adx.info;

/**
 * Common base of the SDK server's reply objects.
 */
public class BaseInfo {
}
