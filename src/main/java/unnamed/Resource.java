/*
 * An immutable result of a code, a message and a payload, where the code alone decides success.
 * The factories build the usual combinations, and the many accessors return the same three fields
 * under different names.
 */
package unnamed;

/**
 * The weather API's answer envelope, {"code":0,"msg":"","data":...} (code 0 is success), and the
 * result the view models hand to the screens. Both the property forms (isSuccess, data) and the
 * method forms (isSuccess(), data(), succeeded(), payload()) are read by the app.
 */
public class Resource<T> {
    /**
     * Success is judged by the code alone, so a code 0 answer with null data is still a success.
     */
    public static final int SUCCESS = 0;
    /** No answer: the request failed before the server replied. */
    public static final int NETWORK_ERROR = -1;

    private final int code;
    private final String msg;
    private final T data;

    public Resource(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, "", data);
    }

    /**
     * The data is always null here, and the code is kept as given, e.g. NETWORK_ERROR.
     */
    public static <T> Resource<T> error(int code, String msg) {
        return new Resource<>(code, msg, null);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean succeeded() {
        return isSuccess();
    }

    public boolean isError() {
        return !isSuccess();
    }

    /**
     * Kotlin's data property reads this getter.
     */
    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public T payload() {
        return data;
    }

    public int code() {
        return code;
    }

    public String message() {
        return msg;
    }

    public String errorInfo() {
        // Joins the code and message with a space: -1 and "timeout" give "-1 timeout".
        return code + " " + msg;
    }

    /** Tells the user the error's message. */
    public void showError() {
        Toaster.INSTANCE.show(AppContextHolder.INSTANCE.getContext(), msg, 0);
    }
}
