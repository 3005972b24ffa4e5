package com.selnolix.adx.model;

import okhttp3.Headers;

public class OriginalResponse {
    private boolean successful;
    private Headers headers;
    private int code;
    private String body;

    public OriginalResponse(int code, boolean successful) {
        this.code = code;
        this.successful = successful;
    }

    /**
     * Returns null when no headers were set or the name is absent. OkHttp matches names regardless
     * of case and returns the last value.
     */
    public String header(String headerKey) {
        if (headers != null) {
            return headers.get(headerKey);
        }
        return null;
    }

    /**
     * Null until setBody is called.
     */
    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
