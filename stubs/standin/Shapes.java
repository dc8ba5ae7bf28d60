// Part of the stand-in for the app's API server, written for this project: the JSON shapes of the
// app's shared beans (BookItemBean, HomeActivityItem, UserInfoBean.DataBean), built from the state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Field names are the bean fields Gson maps (see bean/BookItemBean etc. in the app). Image paths
 * become absolute URLs on this server.
 */
public final class Shapes {

    private Shapes() {
    }

    /**
     * A BookItemBean. For a reader (may be null) whose library holds the book, it also carries
     * where they are and how many chapters came out since they last looked.
     */
    public static JsonObject bookItem(Request request, State.Book book, State.User reader) {
        State state = request.state;
        State.Category category = state.category(book.categoryId);
        State.Chapter latest = book.latestChapter();
        JsonArray tags = new JsonArray();
        for (int tagId : book.tagIds) {
            State.Tag tag = state.tag(tagId);
            if (tag != null) {
                tags.add(Json.obj("id", tag.id, "name", tag.name));
            }
        }
        JsonObject o = Json.obj(
                "id", book.id,
                "name", book.name,
                "thumb", request.url(book.cover()),
                "category", category == null ? null : category.name,
                "categoryId", book.categoryId,
                "description", book.description,
                "score", book.score,
                "hot", book.hot,
                "vipStatus", book.vipStatus,
                "type", book.type,
                "status", book.status,
                "subscribers", subscribers(state, book),
                "totalChapterNumber", book.chapters.size(),
                "chapterNum", book.chapters.size(),
                "latestChapterId", latest == null ? 0 : latest.id,
                "latestChapterNumber", latest == null ? 0 : latest.number,
                "latestChapterTitle", latest == null ? null : latest.title,
                "translatorName", book.author,
                "isOriginal", book.isOriginal,
                "tagTOS", tags);
        State.CollectionEntry entry = reader == null ? null : reader.entry(book.id);
        o.addProperty("isAddCollection", entry == null ? 0 : 1);
        if (entry != null) {
            State.Chapter current = book.chapterByNumber(entry.currentChapter);
            if (current == null) {
                current = book.chapterByNumber(1);
            }
            if (current != null) {
                o.addProperty("currentChapterId", current.id);
                o.addProperty("currentChapterNumber", current.number);
                o.addProperty("currentChapterTitle", current.title);
            }
            o.addProperty("updatedChapterNumber", Math.max(0, book.chapters.size() - entry.seenChapters));
            o.addProperty("notificationSwitchStatus", entry.notify);
        }
        return o;
    }

    /** Readers who keep the book: the seed's count plus the accounts that added it here. */
    public static int subscribers(State state, State.Book book) {
        int n = book.subscribers;
        for (State.User user : state.users) {
            if (user.entry(book.id) != null) {
                n++;
            }
        }
        return n;
    }

    /** A HomeActivityItem for an activity. */
    public static JsonObject activityItem(Request request, State.Activity activity, boolean show) {
        return Json.obj(
                "activityId", activity.id,
                "enName", activity.enName,
                "title", activity.title,
                "imgUrl", request.url(activity.imgUrl),
                "backgroundUrl", request.url(activity.backgroundUrl),
                "contentType", activity.contentType,
                "jumpToUrl", activity.jumpToUrl,
                "delayTime", activity.delayTime,
                "show", show);
    }

    /** A HomeActivityItem for a picture or icon that leads somewhere. */
    public static JsonObject bannerItem(Request request, State.Banner banner) {
        return Json.obj(
                "title", banner.title,
                "imgUrl", request.url(banner.image),
                "contentType", banner.contentType,
                "jumpToUrl", banner.jumpToUrl);
    }

    /** UserInfoBean.DataBean. */
    public static JsonObject userInfo(Request request, State.User user) {
        long now = request.state.now();
        boolean vip = user.vip(now);
        return Json.obj(
                "name", user.name,
                "description", user.description,
                "avatar", request.url(user.avatar()),
                "background", "",
                "email", user.email,
                "level", user.level,
                "score", user.coins,
                "passCardNum", user.passCards,
                "adsVoucherNum", user.adsVouchers,
                "unlimitedDownloadNovel", vip,
                "vipMembership", vip ? 1 : 0,
                "vipMembershipDayScore", vip ? user.vipDayScore : 0,
                "vipMembershipExpiryTimeMillis", vip ? user.vipExpiresAt : 0,
                "vipGoodsId", vip ? user.vipGoodsId : 0);
    }
}
