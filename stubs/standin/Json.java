// Part of the stand-in for the app's API server, written for this project: helpers that build the
// JSON answers in the shape of the app's beans.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Every answer is a BaseBean: {"status":200,"message":"success","data":...}. The app treats any
 * status but 200 as a failure and 600 as "token invalid, log out".
 */
public final class Json {

    public static final Gson GSON = new Gson();

    public static final int OK = 200;
    /** The token names no session: the app logs the user out. */
    public static final int TOKEN_INVALID = 600;
    /** No token and no device to find a guest account by. */
    public static final int NOT_LOGGED_IN = 601;
    public static final int BAD_REQUEST = 400;

    private Json() {
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", OK);
        o.addProperty("message", "success");
        return o;
    }

    /** A success carrying data (left out when null, which the beans read as no data). */
    public static JsonObject ok(Object data) {
        JsonObject o = ok();
        JsonElement element = tree(data);
        if (!element.isJsonNull()) {
            o.add("data", element);
        }
        return o;
    }

    public static JsonObject fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** An object from name/value pairs; null values are left out. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonElement value = tree(pairs[i + 1]);
            if (!value.isJsonNull()) {
                o.add((String) pairs[i], value);
            }
        }
        return o;
    }

    public static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(tree(item));
        }
        return a;
    }

    public static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return GSON.toJsonTree(value);
    }

    /** A member as a string, or null when absent or JSON null. */
    public static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A member as an int (numbers and numeric strings), or def. */
    public static int integer(JsonObject o, String name, int def) {
        String s = str(o, name);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
