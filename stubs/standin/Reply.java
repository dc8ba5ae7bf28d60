// Part of the stand-in for the app's API server, written for this project: an answer that is not
// plain JSON with HTTP 200 (images, other HTTP statuses).
package standin;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {

    public final int httpCode;
    public final String contentType;
    public final byte[] body;

    public Reply(int httpCode, String contentType, byte[] body) {
        this.httpCode = httpCode;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int httpCode, JsonElement json) {
        return new Reply(httpCode, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply png(byte[] png) {
        return new Reply(200, "image/png", png);
    }
}
