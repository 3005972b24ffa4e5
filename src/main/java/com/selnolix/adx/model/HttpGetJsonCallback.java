package com.selnolix.adx.model;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * onFailure always receives a non-null IOException.
 */
public interface HttpGetJsonCallback<T> {
    /**
     * 联网失败
     *
     * @param exception
     */
    public void onFailure(@NotNull IOException exception);

    /**
     * 联网成功
     *
     * @param response
     * @throws IOException
     */
    public void onResponse(T response) throws IOException;
}
