/*
 * Fire-and-forget callback for tracking requests. A failure logs the exception, and a response
 * logs only its error code while the body is ignored.
 */
package com.selnolix.adx.utils;

import com.selnolix.adx.model.HttpGetWithStringCallback;
import com.selnolix.adx.model.HttpResponse;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class DefaultHttpGetWithNoHandlerCallback implements HttpGetWithStringCallback {

    private static final String TAG = "DefaultHttpGetWithNoHandlerCallback";

    @Override
    public void onFailure(@NotNull IOException ex) {
        LogUtil.e(TAG, "onFailure: " , ex);
    }

    @Override
    public void onResponse(HttpResponse<String> response) throws IOException {
        LogUtil.d(TAG, "onResponse: " + response.getErrorCode());
    }
}
