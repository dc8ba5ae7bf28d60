// Part of the stand-in for the app's API server, written for this project: a refusal a handler
// throws, answered as a BaseBean with a status and message (or as a bare HTTP status).
package standin;

public final class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The BaseBean status (sent with HTTP 200), or 0 when httpCode carries the refusal. */
    public final int status;
    /** The HTTP status of the answer. */
    public final int httpCode;

    private ApiError(int status, int httpCode, String message) {
        super(message);
        this.status = status;
        this.httpCode = httpCode;
    }

    /** HTTP 200 with {"status":status,"message":message}. */
    public static ApiError status(int status, String message) {
        return new ApiError(status, 200, message);
    }

    /** A bare HTTP status (e.g. 401: the access token has expired) with {"message":message}. */
    public static ApiError http(int httpCode, String message) {
        return new ApiError(0, httpCode, message);
    }
}
