// Part of the stand-in for the app's API server, written for this project: the table of endpoints
// (method + path pattern -> handler).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Patterns are paths whose segments may be {name} placeholders, e.g.
 * "/noveldetail/getNovelDetailByNovelId/{id}"; the handler reads them with
 * {@link Request#pathInt}. A leading slash is optional and a trailing slash is ignored, as
 * Retrofit resolves both "common/get/{key}" and "/common/get/{key}" to the same URL here. When
 * several patterns match, the one with fewest placeholders wins.
 */
public final class Router {

    /** Answers one request: a JsonElement (sent as HTTP 200) or a {@link Reply}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int placeholders;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
            int n = 0;
            for (String segment : segments) {
                if (isPlaceholder(segment)) {
                    n++;
                }
            }
            this.placeholders = n;
        }
    }

    /** A route found for a request, with the values of its placeholders. */
    public static final class Match {
        public final Handler handler;
        public final Map<String, String> pathParams;

        Match(Handler handler, Map<String, String> pathParams) {
            this.handler = handler;
            this.pathParams = pathParams;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
        return this;
    }

    /** The route for the method and (decoded) path, or null. */
    public Match find(String method, String path) {
        String[] segments = split(path);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String want = route.segments[i];
                if (isPlaceholder(want)) {
                    params.put(want.substring(1, want.length() - 1), segments[i]);
                } else {
                    matches = want.equals(segments[i]);
                }
            }
            if (matches && (best == null || route.placeholders < best.placeholders)) {
                best = route;
                bestParams = params;
            }
        }
        return best == null ? null : new Match(best.handler, bestParams);
    }

    private static boolean isPlaceholder(String segment) {
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }
}
