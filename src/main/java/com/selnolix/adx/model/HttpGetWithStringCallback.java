package com.selnolix.adx.model;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Same as HttpGetJsonCallback, but the success value is wrapped in an HttpResponse<String>.
 */
public interface HttpGetWithStringCallback {

    public void onFailure(@NotNull IOException exception);

    public void onResponse(HttpResponse<String> response) throws IOException;
}
