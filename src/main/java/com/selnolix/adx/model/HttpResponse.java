package com.selnolix.adx.model;

import androidx.annotation.NonNull;

/**
 * A new instance reports errorCode 200 but successful false. Callers must set both, since the two
 * are not linked.
 */
public class HttpResponse<T> {
    private int errorCode = 200;
    private String errorDescription;
    private boolean successful;
    /**
     * The field holds null until setResponseBody is called.
     */
    @NonNull
    private T responseBody;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public T getResponseBody() {
        return responseBody;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResponseBody(T responseBody) {
        this.responseBody = responseBody;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}
