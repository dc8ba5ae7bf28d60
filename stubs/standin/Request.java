// Part of the stand-in for the app's API server, written for this project: what a handler reads
// from a request (path, query, form and JSON parameters, headers, the current user).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app names the user two ways: the "accessToken" header that its HTTP client adds to every
 * request, and on many endpoints an accessToken query parameter as well (the query wins when both
 * are set). A logged-out app sends no token; its requests then act for the guest account of the
 * device named in the "deviceInfo" header (a JSON object with "deviceNo"), made on first use as
 * /user/tourist makes it.
 */
public final class Request {

    public final String method;
    public final String path;
    public final State state;
    private final Map<String, String> query;
    private final String rawQuery;
    private final Map<String, List<String>> headers;
    private final byte[] body;
    private final String baseUrl;
    private Map<String, String> pathParams = Collections.emptyMap();
    private JsonElement json;
    private boolean jsonParsed;
    private Map<String, String> form;

    public Request(String method, String path, String rawQuery, Map<String, List<String>> headers,
                   byte[] body, State state, String baseUrl) {
        this.method = method;
        this.path = path;
        this.query = parsePairs(rawQuery);
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.headers = headers;
        this.body = body == null ? new byte[0] : body;
        this.state = state;
        this.baseUrl = baseUrl;
    }

    void setPathParams(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    // ---- parameters ----

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public int pathInt(String name) {
        String value = pathParams.get(name);
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.status(Json.BAD_REQUEST, "Bad " + name + ": " + value);
        }
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** The query as sent (still encoded), or "": a link's jump content is the whole query. */
    public String rawQuery() {
        return rawQuery;
    }

    public int queryInt(String name, int def) {
        return toInt(query.get(name), def);
    }

    /** The header (case-insensitive), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body parsed as JSON, or null when it is empty or not JSON. */
    public JsonElement json() {
        if (!jsonParsed) {
            jsonParsed = true;
            String text = bodyText().trim();
            if (!text.isEmpty() && (text.startsWith("{") || text.startsWith("["))) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    json = null;
                }
            }
        }
        return json;
    }

    /** The body as a JSON object, or an empty one. */
    public JsonObject jsonObject() {
        JsonElement element = json();
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** A field of an application/x-www-form-urlencoded body, or null. */
    public String form(String name) {
        if (form == null) {
            String type = header("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parsePairs(bodyText()) : Collections.<String, String>emptyMap();
        }
        return form.get(name);
    }

    /** A parameter wherever the app put it: path, query, form or top-level JSON field. */
    public String param(String name) {
        String value = pathParams.get(name);
        if (value == null) {
            value = query.get(name);
        }
        if (value == null) {
            value = form(name);
        }
        if (value == null) {
            value = Json.str(jsonObject(), name);
        }
        return value;
    }

    public int paramInt(String name, int def) {
        return toInt(param(name), def);
    }

    // ---- who is asking ----

    /** The access token from the query or the header, or null. */
    public String token() {
        String token = query.get("accessToken");
        if (isEmpty(token)) {
            token = header("accessToken");
        }
        return isEmpty(token) ? null : token;
    }

    /** The device's "deviceInfo" header as JSON, or an empty object. */
    public JsonObject deviceInfo() {
        String info = header("deviceInfo");
        if (!isEmpty(info)) {
            try {
                JsonElement element = JsonParser.parseString(info);
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON: the header is the device number itself (see deviceNo)
            }
        }
        return new JsonObject();
    }

    /** The device number from the deviceInfo header, or null. */
    public String deviceNo() {
        String deviceNo = Json.str(deviceInfo(), "deviceNo");
        if (isEmpty(deviceNo)) {
            String info = header("deviceInfo");
            deviceNo = isEmpty(info) || info.trim().startsWith("{") ? null : info.trim();
        }
        return isEmpty(deviceNo) ? null : deviceNo;
    }

    /**
     * The user the request acts for: the token's, else the device's guest account (made now if
     * the device has none), else null. A token that names no session answers status 600; an
     * expired one answers HTTP 401, which makes the app renew it.
     */
    public State.User user() {
        String token = token();
        if (token != null) {
            State.Session session = state.sessions.get(token);
            State.User user = session == null ? null : state.user(session.userId);
            if (user == null) {
                throw ApiError.status(Json.TOKEN_INVALID, "Your login has expired. Please log in again.");
            }
            if (session.expiresAt <= state.now()) {
                throw ApiError.http(401, "The access token has expired.");
            }
            return user;
        }
        String deviceNo = deviceNo();
        if (deviceNo == null) {
            return null;
        }
        State.User tourist = state.touristOf(deviceNo);
        return tourist != null ? tourist : state.createTourist(deviceNo);
    }

    /** As {@link #user()}, but answers status 601 when nobody can be named. */
    public State.User requireUser() {
        State.User user = user();
        if (user == null) {
            throw ApiError.status(Json.NOT_LOGGED_IN, "Please log in first.");
        }
        return user;
    }

    /** As {@link #user()} for endpoints anyone may read: a bad or expired token counts as nobody. */
    public State.User userIfAny() {
        try {
            return user();
        } catch (ApiError e) {
            return null;
        }
    }

    /** An absolute URL on this server for a path such as /img/cover/1.png (as the app reached us). */
    public String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        String host = header("Host");
        return (isEmpty(host) ? baseUrl : "http://" + host) + pathOrUrl;
    }

    // ---- helpers ----

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int toInt(String value, int def) {
        if (isEmpty(value)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (isEmpty(raw)) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(name)) {
                map.put(name, value);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
