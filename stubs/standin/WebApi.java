// Part of the stand-in for the app's API server, written for this project: the statistics host
// (what YourService uploads), the H5 pages the app shows in WebActivity, and the web pages of the
// links that open the app (deep-link targets).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * The app's statistics, upload and H5 addresses (AppConfig) point at this server in tests, so these
 * paths sit beside the API's. Callers in the app: YourService (StatisticsUtil) for the statistics;
 * MyFragment (Invite), AboutFragment (delete account) and HomeFragment (VIP books) open the H5
 * pages. A link that opens the app has the form {@code <host>/rainbownovel/<jumpType>?<jumpContent>}
 * (read by JumpVCModel); its page here is what a browser shows and what Facebook reads to hand the
 * link to the app (the App Links "al:android" tags).
 */
public final class WebApi {

    /** The app that opens the links. */
    static final String APP_PACKAGE = "com.welsafen.android.Rainbow_novel";

    private WebApi() {
    }

    public static void register(Router r) {
        // statistics host
        r.post("/analysis/rainbownovel", WebApi::statistic);
        // H5 host
        r.get("/vipSharePage", WebApi::vipSharePage);
        r.get("/userFissionVipbooklist", WebApi::vipBookList);
        r.get("/cancellation", WebApi::cancellation);
        // link pages
        r.get("/rainbownovel/{jumpType}", WebApi::linkPage);
    }

    // ---- statistics ----

    /**
     * POST /analysis/rainbownovel?statistic=<StatisticsBean as JSON> -> BaseBean: kept as sent
     * (kind "statistics"), for the user its userId names.
     */
    static Object statistic(Request request) {
        String statistic = request.query("statistic");
        JsonElement data = null;
        try {
            data = Request.isEmpty(statistic) ? null : JsonParser.parseString(statistic);
        } catch (RuntimeException ignored) {
            // answered below as a bad request
        }
        if (data == null || !data.isJsonObject()) {
            return Json.fail(Json.BAD_REQUEST, "statistic is not a JSON object.");
        }
        int userId = Json.integer(data.getAsJsonObject(), "userId", 0);
        request.state.record("statistics", request.state.user(userId), null, data);
        return Json.ok();
    }

    // ---- H5 pages ----

    /**
     * GET /vipSharePage?accessToken= -> the signed-in user's page for sharing VIP books: the link
     * of each VIP book, which opens it in the app. The page reports its visit to the app through the
     * WebActivity bridge (window.android.locationStatistics).
     */
    static Object vipSharePage(Request request) {
        State.User user = request.userIfAny();
        if (user == null || user.tourist) {
            return page("Invite friends", "<p>Log in to share VIP books with your friends.</p>", null);
        }
        StringBuilder body = new StringBuilder("<h1>Hi " + esc(user.name) + "</h1>")
                .append("<p>Send a friend a VIP book's link: it opens the book in the app.</p><ul>");
        for (State.Book book : request.state.books) {
            if (book.vipStatus == 1) {
                body.append("<li>").append(esc(book.name)).append("<br>")
                        .append(esc(request.url("/rainbownovel/2?" + book.id))).append("</li>");
            }
        }
        body.append("</ul>");
        JsonObject visit = Json.obj(
                "locationName", "进入分享页面UV",
                "positionNumber", 1,
                "statisticsName", "进入分享页面UV",
                "statisticsNameNumeric", 1,
                "title", "vipSharePage",
                "type", 1,
                "remark", String.valueOf(user.id));
        return page("Invite friends", body.toString(), visit);
    }

    /** GET /userFissionVipbooklist -> the books VIP members read free. */
    static Object vipBookList(Request request) {
        StringBuilder body = new StringBuilder("<h1>Free with VIP</h1><ul>");
        for (State.Book book : request.state.books) {
            if (book.vipStatus == 1) {
                body.append("<li>").append(esc(book.name)).append(" - ").append(esc(book.author)).append("</li>");
            }
        }
        return page("Free with VIP", body.append("</ul>").toString(), null);
    }

    /** GET /cancellation -> how an account is deleted. */
    static Object cancellation(Request request) {
        return page("Delete account", "<h1>Delete account</h1><p>Deleting your account removes your library, "
                + "coins, VIP membership and comments. Send the request from the e-mail address of the "
                + "account through Feedback in the app.</p>", null);
    }

    // ---- link pages ----

    /**
     * GET /rainbownovel/{jumpType}?{jumpContent} -> the link's web page: what it opens (a book's
     * name for type 2) and the App Links tags naming the app and the link it gets.
     */
    static Object linkPage(Request request) {
        String content = request.rawQuery();
        String link = request.url(request.path + (content.isEmpty() ? "" : "?" + content));
        String title = "Open in the app";
        if ("2".equals(request.pathParam("jumpType"))) {
            State.Book book = request.state.book(Request.toInt(content, 0));
            if (book != null) {
                title = book.name;
            }
        }
        String head = "<meta property=\"al:android:package\" content=\"" + APP_PACKAGE + "\">"
                + "<meta property=\"al:android:url\" content=\"" + esc(link) + "\">";
        return html(head, title, "<h1>" + esc(title) + "</h1>", null);
    }

    // ---- HTML ----

    private static Reply page(String title, String body, JsonObject visit) {
        return html("", title, body, visit);
    }

    /** A small page; a visit report (the bridge's JSON argument) is made as the page loads. */
    private static Reply html(String head, String title, String body, JsonObject visit) {
        String script = visit == null ? ""
                : "<script>if (window.android) { android.locationStatistics('" + visit.toString().replace("'", "\\'")
                + "'); }</script>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">" + head
                + "<title>" + esc(title) + "</title></head><body>" + body + script + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
