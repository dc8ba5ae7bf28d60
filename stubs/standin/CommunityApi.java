// Part of the stand-in for the app's API server, written for this project: comments and replies,
// likes and reports, "my comments" and "my likes", the message lists, feedback and customer service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Callers in the app: CommentPresenter / CommentDetailsPresenter / BookDetailsPresenter /
 * MyCommentPresenter / MyLikesPresenter (BookModel, ProfileModel), CommentDialogUtil, the message
 * presenters (MsgModel), FeedbackPresenter, ServicePresenter and ServiceFeedbackPresenter.
 *
 * A like of someone else's comment or reply, and a reply to it, also leave its author a message
 * ("likes" or "mentions"), which the unread count and the message lists read. A comment is
 * listed when it has text; a review without text only sets the user's score of the book.
 */
public final class CommunityApi {

    /** Status of a request about a deleted (or unknown) review, and about a chapter comment. */
    static final int REVIEW_GONE = 801;
    static final int COMMENT_GONE = 802;
    static final int NOT_YOURS = 403;
    /** How many most-liked reviews lead the "Top" list (after the pinned ones). */
    static final int TOP_LIKED = 3;

    private CommunityApi() {
    }

    public static void register(Router r) {
        r.post("/novelcomment/getNovelCommentByNovelId/{type}/{id}", CommunityApi::comments);
        r.post("/novelcomment/getNovelFeaturedReviews", CommunityApi::featuredReviews);
        r.get("/novelcomment/user/novel/score", CommunityApi::myScore);
        r.post("/novelcomment/createNovelComment/v1", CommunityApi::createComment);
        r.post("/novelcomment/likeComment/{commentId}/{type}/{likeType}", CommunityApi::like);
        r.post("/novelcomment/report", CommunityApi::report);
        r.post("/novelcomment/owner/delComment/{commentId}/{type}", CommunityApi::delete);
        r.post("/novelcomment/delComment/{commentId}/{type}", CommunityApi::delete);
        r.post("/novelcomment/getAllReplyByCommentId/{commentId}", CommunityApi::replies);
        r.post("/novelcomment/createCommentReply", CommunityApi::createReply);
        r.post("/novelcomment/getMyComments", CommunityApi::myComments);
        r.post("/novelcomment/getMyLikes", CommunityApi::myLikes);
        // messages
        r.get("/messages/getMessagesVote", CommunityApi::votes);
        r.post("/messages/get/user/likes", req -> messagePage(req, "likes"));
        r.post("/messages/get/user/mentions", req -> messagePage(req, "mentions"));
        r.post("/messages/get/sys/messages", req -> messagePage(req, "sys"));
        r.post("/messages/update/user/likes/have/read", req -> markRead(req, "likes"));
        r.post("/messages/update/user/mentions/have/read", req -> markRead(req, "mentions"));
        r.post("/messages/user/sys/messages/have/read", req -> markRead(req, "sys"));
        // feedback and customer service
        r.get("/common/get/{key}", CommunityApi::commonConfig);
        r.post("/opinion/feedback", CommunityApi::feedback);
        r.post("/opinion/records", CommunityApi::feedbackRecords);
        r.get("/opinion/{id}", CommunityApi::feedbackDetails);
        r.post("/opinion/reply", CommunityApi::feedbackReply);
        // About: the terms and the privacy policy
        r.get("/common/read/{type}", CommunityApi::document);
    }

    // ---- comments ----

    /**
     * POST /novelcomment/getNovelCommentByNovelId/{type}/{id}?orderType= {page, pageSize} ->
     * BookCommentBean: a book's reviews (type 1) or a chapter's comments (type 2). orderType 1
     * "Top": page 1 leads with the pinned ones (commentTOs_weight) and the most liked
     * (commentTOs_like), and pageInfo pages through the others, newest first; 2 "Liked": most
     * liked first; 3 "Recent": newest first. total counts them all.
     */
    static Object comments(Request request) {
        State state = request.state;
        State.User viewer = request.userIfAny();
        int type = request.pathInt("type");
        int id = request.pathInt("id");
        int orderType = request.paramInt("orderType", 1);
        List<State.Comment> all = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (listed(comment) && (type == 2 ? comment.topicType == 2 && comment.chapterId == id
                    : comment.topicType == 1 && comment.novelId == id)) {
                all.add(comment);
            }
        }
        all.sort(newestFirst());
        List<State.Comment> weight = new ArrayList<>();
        List<State.Comment> liked = new ArrayList<>();
        List<State.Comment> rest = new ArrayList<>(all);
        if (orderType == 2) {
            rest.sort(mostLiked(state));
        } else if (orderType == 1) {
            for (State.Comment comment : all) {
                if (comment.postWeight == 1) {
                    weight.add(comment);
                }
            }
            rest.removeAll(weight);
            List<State.Comment> byLikes = new ArrayList<>(rest);
            byLikes.sort(mostLiked(state));
            for (State.Comment comment : byLikes) {
                if (liked.size() < TOP_LIKED && likes(state, comment.id, 0) > 0) {
                    liked.add(comment);
                }
            }
            rest.removeAll(liked);
        }
        int page = page(request);
        JsonObject data = Json.obj(
                "pageInfo", Json.obj("list", commentItems(request, page(rest, page, pageSize(request)), viewer)),
                "total", all.size());
        if (page == 1) {
            data.add("commentTOs_weight", commentItems(request, weight, viewer));
            data.add("commentTOs_like", commentItems(request, liked, viewer));
        }
        return Json.ok(data);
    }

    /**
     * POST /novelcomment/getNovelFeaturedReviews?id= -> SelectedCommentsBean: the book details
     * page's reviews {featuredReviews, total}: pinned ones first, then the most liked, then the
     * newest, three at most, with the count of all.
     */
    static Object featuredReviews(Request request) {
        State state = request.state;
        State.User viewer = request.userIfAny();
        int novelId = request.paramInt("id", 0);
        List<State.Comment> all = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (listed(comment) && comment.topicType == 1 && comment.novelId == novelId) {
                all.add(comment);
            }
        }
        all.sort(newestFirst());
        all.sort(mostLiked(state));
        all.sort(Comparator.comparingInt(c -> -c.postWeight));
        return Json.ok(Json.obj(
                "featuredReviews", commentItems(request, all.subList(0, Math.min(3, all.size())), viewer),
                "total", all.size()));
    }

    /** GET /novelcomment/user/novel/score?novelId= -> CommentStat: the user's latest score of the book (0: none). */
    static Object myScore(Request request) {
        State.User user = request.userIfAny();
        int novelId = request.paramInt("novelId", 0);
        State.Comment latest = null;
        for (State.Comment comment : request.state.comments) {
            if (user != null && comment.userId == user.id && comment.novelId == novelId && comment.topicType == 1
                    && !comment.deleted && (latest == null || comment.time >= latest.time)) {
                latest = comment;
            }
        }
        return Json.ok(Json.obj("novelId", novelId, "score", latest == null ? 0 : latest.score));
    }

    /**
     * POST /novelcomment/createNovelComment/v1 {content, novelId, score, topicType, topicId} ->
     * CreateCommentSucBean: the new comment. A review (topicType 1) needs a score of 1 to 5 and
     * may have no text; a chapter comment (2) needs text and a chapter of the book (topicId).
     */
    static Object createComment(Request request) {
        State state = request.state;
        State.User user = member(request);
        JsonObject body = request.jsonObject();
        int topicType = Json.integer(body, "topicType", 1);
        int score = Json.integer(body, "score", 0);
        String content = text(Json.str(body, "content"));
        State.Book book = state.book(Json.integer(body, "novelId", 0));
        if (book == null) {
            return Json.fail(Json.BAD_REQUEST, "No such book.");
        }
        State.Comment comment = new State.Comment();
        comment.topicType = topicType;
        if (topicType == 2) {
            int chapterId = Json.integer(body, "topicId", 0);
            boolean found = false;
            for (State.Chapter chapter : book.chapters) {
                found |= chapter.id == chapterId;
            }
            if (!found) {
                return Json.fail(Json.BAD_REQUEST, "No such chapter.");
            }
            if (content.isEmpty()) {
                return Json.fail(Json.BAD_REQUEST, "Write your comment first.");
            }
            comment.chapterId = chapterId;
        } else if (score < 1 || score > 5) {
            return Json.fail(Json.BAD_REQUEST, "Rate this novel first.");
        }
        int id = 0;
        for (State.Comment c : state.comments) {
            id = Math.max(id, c.id);
        }
        comment.id = id + 1;
        comment.userId = user.id;
        comment.novelId = book.id;
        comment.content = content;
        comment.score = topicType == 2 ? 0 : score;
        comment.time = state.now();
        state.comments.add(comment);
        return Json.ok(commentItem(request, comment, user));
    }

    /**
     * POST /novelcomment/likeComment/{commentId}/{type}/{likeType} -> BaseBean: likeType 1 likes
     * the comment (type 1) or reply (type 2), 2 takes the like back. Liking twice changes nothing.
     */
    static Object like(Request request) {
        State state = request.state;
        State.User user = member(request);
        int id = request.pathInt("commentId");
        boolean reply = request.pathInt("type") == 2;
        State.Comment comment = reply ? null : comment(state, id);
        State.CommentReply target = reply ? reply(state, id) : null;
        if (reply ? target == null : comment == null) {
            return gone(reply, findComment(state, id));
        }
        int commentId = reply ? target.commentId : comment.id;
        int replyId = reply ? target.id : 0;
        int author = reply ? target.userId : comment.userId;
        State.CommentLike existing = null;
        for (State.CommentLike like : state.commentLikes) {
            if (like.userId == user.id && like.commentId == commentId && like.replyId == replyId) {
                existing = like;
            }
        }
        if (request.pathInt("likeType") == 1) {
            if (existing == null) {
                State.CommentLike like = new State.CommentLike();
                like.userId = user.id;
                like.commentId = commentId;
                like.replyId = replyId;
                like.time = state.now();
                state.commentLikes.add(like);
                notify(state, author, "likes", user, commentId, replyId, "New like",
                        user.name + " liked your " + (reply ? "reply" : "comment") + bookOf(state, commentId) + ".");
            }
        } else if (existing != null) {
            state.commentLikes.remove(existing);
            Iterator<State.Message> messages = state.messages.iterator();
            while (messages.hasNext()) {
                State.Message m = messages.next();
                if ("likes".equals(m.kind) && m.userId == author && m.fromUserId == user.id
                        && m.commentId == commentId && m.replyId == replyId) {
                    messages.remove();
                }
            }
        }
        return Json.ok();
    }

    /** POST /novelcomment/report {commentId, type 1 comment | 2 reply} -> BaseBean: kept as a "commentReport" record. */
    static Object report(Request request) {
        State.User user = member(request);
        JsonObject body = request.jsonObject();
        int id = Json.integer(body, "commentId", 0);
        boolean reply = Json.integer(body, "type", 1) == 2;
        State.Comment comment = reply ? null : comment(request.state, id);
        if (reply ? reply(request.state, id) == null : comment == null) {
            return gone(reply, findComment(request.state, id));
        }
        request.state.record("commentReport", user, request.deviceNo(), Json.obj("commentId", id, "type", reply ? 2 : 1));
        return Json.ok();
    }

    /**
     * POST /novelcomment/owner/delComment/{commentId}/{type} and /novelcomment/delComment/{commentId}/{type}
     * -> BaseBean: deletes the user's own comment (type 1) or reply (type 2).
     */
    static Object delete(Request request) {
        State state = request.state;
        State.User user = member(request);
        int id = request.pathInt("commentId");
        boolean reply = request.pathInt("type") == 2;
        State.Comment comment = reply ? null : comment(state, id);
        State.CommentReply target = reply ? reply(state, id) : null;
        if (reply ? target == null : comment == null) {
            return gone(reply, findComment(state, id));
        }
        if ((reply ? target.userId : comment.userId) != user.id) {
            return Json.fail(NOT_YOURS, "You can only delete your own comments.");
        }
        if (reply) {
            target.deleted = true;
        } else {
            comment.deleted = true;
        }
        return Json.ok();
    }

    /**
     * POST /novelcomment/getAllReplyByCommentId/{commentId}[?replyId=] {page, pageSize} ->
     * CommentReplyBean: the comment and its replies, oldest first; a replyId puts that reply
     * first (the one a message pointed at). A deleted review answers 801, a deleted chapter
     * comment 802.
     */
    static Object replies(Request request) {
        State state = request.state;
        State.User viewer = request.userIfAny();
        State.Comment comment = comment(state, request.pathInt("commentId"));
        if (comment == null) {
            return gone(false, findComment(state, request.pathInt("commentId")));
        }
        int first = request.queryInt("replyId", 0);
        List<State.CommentReply> list = new ArrayList<>();
        for (State.CommentReply reply : state.commentReplies) {
            if (reply.commentId == comment.id && !reply.deleted) {
                list.add(reply);
            }
        }
        list.sort(Comparator.comparingLong((State.CommentReply r) -> r.time).thenComparingInt(r -> r.id));
        list.sort(Comparator.comparingInt(r -> r.id == first ? 0 : 1));
        JsonArray items = new JsonArray();
        for (State.CommentReply reply : page(list, page(request), pageSize(request))) {
            items.add(replyItem(request, reply, viewer));
        }
        return Json.ok(Json.obj(
                "pageinfo", Json.obj("list", items, "total", list.size()),
                "novelComment", commentItem(request, comment, viewer)));
    }

    /**
     * POST /novelcomment/createCommentReply {commentId, content, topicType} -> CreateReplySucBean:
     * topicType 1 answers the comment commentId, 2 the reply commentId. Its author is told
     * ("mentions").
     */
    static Object createReply(Request request) {
        State state = request.state;
        State.User user = member(request);
        JsonObject body = request.jsonObject();
        int id = Json.integer(body, "commentId", 0);
        String content = text(Json.str(body, "content"));
        boolean toReply = Json.integer(body, "topicType", 1) == 2;
        State.CommentReply parent = toReply ? reply(state, id) : null;
        State.Comment comment = comment(state, toReply ? (parent == null ? 0 : parent.commentId) : id);
        if (comment == null || toReply && parent == null) {
            return gone(toReply, findComment(state, id));
        }
        if (content.isEmpty()) {
            return Json.fail(Json.BAD_REQUEST, "Write your reply first.");
        }
        State.CommentReply reply = new State.CommentReply();
        for (State.CommentReply r : state.commentReplies) {
            reply.id = Math.max(reply.id, r.id);
        }
        reply.id++;
        reply.commentId = comment.id;
        reply.parentReplyId = toReply ? parent.id : 0;
        reply.userId = user.id;
        reply.content = content;
        reply.time = state.now();
        state.commentReplies.add(reply);
        notify(state, toReply ? parent.userId : comment.userId, "mentions", user, comment.id, reply.id, "Mention",
                user.name + " replied to you" + bookOf(state, comment.id) + ".");
        return Json.ok(Json.obj("novelComment", commentItem(request, comment, user)));
    }

    /**
     * POST /novelcomment/getMyComments {page, pageSize} -> MyCommentReplyBean: the user's
     * comments (commonId 0) and replies (commonId: their comment), newest first, with the count
     * of all.
     */
    static Object myComments(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<Object[]> mine = new ArrayList<>();
        for (State.Comment comment : state.comments) {
            if (comment.userId == user.id && listed(comment)) {
                mine.add(new Object[]{comment.time, commentAsItem(request, comment, user)});
            }
        }
        for (State.CommentReply reply : state.commentReplies) {
            if (reply.userId == user.id && !reply.deleted) {
                mine.add(new Object[]{reply.time, replyItem(request, reply, user)});
            }
        }
        return itemPage(request, mine);
    }

    /**
     * POST /novelcomment/getMyLikes {page, pageSize} -> MylikesBean: the comments and replies the
     * user likes, the latest like first.
     */
    static Object myLikes(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<Object[]> liked = new ArrayList<>();
        for (State.CommentLike like : state.commentLikes) {
            if (like.userId != user.id) {
                continue;
            }
            State.Comment comment = comment(state, like.commentId);
            State.CommentReply reply = like.replyId == 0 ? null : reply(state, like.replyId);
            if (like.replyId == 0 && comment != null) {
                liked.add(new Object[]{like.time, commentAsItem(request, comment, user)});
            } else if (reply != null) {
                liked.add(new Object[]{like.time, replyItem(request, reply, user)});
            }
        }
        return itemPage(request, liked);
    }

    // ---- messages ----

    /**
     * GET /messages/getMessagesVote?accessToken= -> MsgVoteBean: everyone else's likes of the
     * user's comments and replies, newest first.
     */
    static Object votes(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<State.CommentLike> likes = new ArrayList<>();
        for (State.CommentLike like : state.commentLikes) {
            State.Comment comment = comment(state, like.commentId);
            State.CommentReply reply = like.replyId == 0 ? null : reply(state, like.replyId);
            int author = like.replyId == 0 ? (comment == null ? 0 : comment.userId) : (reply == null ? 0 : reply.userId);
            if (author == user.id && like.userId != user.id) {
                likes.add(like);
            }
        }
        likes.sort(Comparator.comparingLong((State.CommentLike l) -> -l.time));
        JsonArray list = new JsonArray();
        for (State.CommentLike like : likes) {
            State.User from = state.user(like.userId);
            list.add(Json.obj(
                    "userName", from == null ? "" : from.name,
                    "avatar", from == null ? null : request.url(from.avatar()),
                    "content", textOf(state, like.commentId, like.replyId),
                    "createTime", like.time,
                    "commentId", like.commentId));
        }
        return Json.ok(list);
    }

    /**
     * POST /messages/get/user/likes, /messages/get/user/mentions, /messages/get/sys/messages
     * {pageNum, pageSize} -> LikesBean / MentionsToMeBean / SystemBean: the user's messages of
     * the kind, newest first, one page, with the number of pages.
     */
    static Object messagePage(Request request, String kind) {
        State state = request.state;
        State.User user = request.requireUser();
        List<State.Message> mine = messages(state, user, kind);
        mine.sort(Comparator.comparingLong((State.Message m) -> -m.time).thenComparingInt(m -> -m.id));
        int size = Math.max(1, Json.integer(request.jsonObject(), "pageSize", 10));
        int pageNum = Math.max(1, Json.integer(request.jsonObject(), "pageNum", 1));
        JsonArray list = new JsonArray();
        for (State.Message m : page(mine, pageNum, size)) {
            if ("sys".equals(kind)) {
                list.add(Json.obj("type", m.type, "novelId", m.novelId, "title", m.title,
                        "content", m.content, "createTime", m.time));
                continue;
            }
            State.User from = state.user(m.fromUserId);
            String text = textOf(state, m.commentId, m.replyId);
            list.add(Json.obj(
                    "userName", from == null ? "" : from.name,
                    "avatar", from == null ? null : request.url(from.avatar()),
                    "content", text != null ? text : m.content,
                    "createTime", m.time,
                    "commentId", m.commentId,
                    "replyId", "mentions".equals(kind) ? m.replyId : null));
        }
        return Json.ok(Json.obj("pages", (mine.size() + size - 1) / size, "list", list));
    }

    /** POST .../have/read -> InboxReadBean: the user's messages of the kind are read. */
    static Object markRead(Request request, String kind) {
        State.User user = request.requireUser();
        for (State.Message m : messages(request.state, user, kind)) {
            user.readMessageIds.add(m.id);
        }
        return Json.ok();
    }

    // ---- feedback and customer service ----

    /** GET common/get/{key} -> ConfigBean: the list of name/value pairs kept under the key (none: empty). */
    static Object commonConfig(Request request) {
        List<State.ConfigEntry> entries = request.state.commonConfig.get(request.pathParam("key"));
        return Json.ok(entries == null ? new JsonArray() : Json.tree(entries));
    }

    /**
     * POST /opinion/feedback {content, device, email, imgs, remark, type, userId} ->
     * UpdateFeedbackBean: kept as the asking user's (or guest's) feedback; it needs text.
     */
    static Object feedback(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        String content = text(Json.str(body, "content"));
        if (content.isEmpty()) {
            return Json.fail(Json.BAD_REQUEST, "Describe the problem first.");
        }
        State.Opinion opinion = new State.Opinion();
        for (State.Opinion o : state.opinions) {
            opinion.id = Math.max(opinion.id, o.id);
        }
        opinion.id++;
        opinion.userId = user.id;
        opinion.type = Json.str(body, "type");
        opinion.content = content;
        opinion.email = Json.str(body, "email");
        opinion.device = Json.str(body, "device");
        opinion.time = state.now();
        state.opinions.add(opinion);
        return Json.ok();
    }

    /** POST /opinion/records {pageNum, pageSize} -> ServiceBean: the user's feedback, newest first, one page. */
    static Object feedbackRecords(Request request) {
        State.User user = request.requireUser();
        List<State.Opinion> mine = new ArrayList<>();
        for (State.Opinion opinion : request.state.opinions) {
            if (opinion.userId == user.id) {
                mine.add(opinion);
            }
        }
        mine.sort(Comparator.comparingLong((State.Opinion o) -> -o.time).thenComparingInt(o -> -o.id));
        int size = Math.max(1, Json.integer(request.jsonObject(), "pageSize", 10));
        JsonArray list = new JsonArray();
        for (State.Opinion opinion : page(mine, Json.integer(request.jsonObject(), "pageNum", 1), size)) {
            list.add(Json.obj("id", opinion.id, "content", opinion.content, "createTime", opinion.time));
        }
        return Json.ok(Json.obj("pages", (mine.size() + size - 1) / size, "list", list));
    }

    /**
     * GET /opinion/{id} -> ServiceFeedbackBean: one of the user's feedback and its conversation,
     * oldest first. The messages telling of its answers are read from now on.
     */
    static Object feedbackDetails(Request request) {
        State.User user = request.requireUser();
        State.Opinion opinion = opinion(request.state, user, request.pathInt("id"));
        if (opinion == null) {
            return Json.fail(Json.BAD_REQUEST, "No such feedback.");
        }
        for (State.Message m : messages(request.state, user, "feedback")) {
            if (m.opinionId == opinion.id) {
                user.readMessageIds.add(m.id);
            }
        }
        JsonArray replies = new JsonArray();
        for (State.OpinionReply reply : opinion.replies) {
            replies.add(Json.obj("content", reply.content, "createTime", reply.time, "replyType", reply.replyType));
        }
        return Json.ok(Json.obj("content", opinion.content, "createTime", opinion.time, "replyList", replies));
    }

    /** POST /opinion/reply {opinionId, content} -> InboxReadBean: the user's follow-up to their feedback. */
    static Object feedbackReply(Request request) {
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        State.Opinion opinion = opinion(request.state, user, Json.integer(body, "opinionId", 0));
        String content = text(Json.str(body, "content"));
        if (opinion == null || content.isEmpty()) {
            return Json.fail(Json.BAD_REQUEST, opinion == null ? "No such feedback." : "Write your message first.");
        }
        State.OpinionReply reply = new State.OpinionReply();
        reply.replyType = 1;
        reply.content = content;
        reply.time = request.state.now();
        opinion.replies.add(reply);
        return Json.ok();
    }

    /** GET /common/read/{type} -> the terms (2) or the privacy policy (3) as a small web page. */
    static Object document(Request request) {
        String type = request.pathParam("type");
        String title = "2".equals(type) ? "Terms of Service" : "3".equals(type) ? "Privacy Policy" : null;
        if (title == null) {
            return Reply.json(404, Json.fail(404, "No document " + type));
        }
        String body = "2".equals(type)
                ? "<p>Books and comics are for your own reading. Coins and VIP membership bought in the app "
                + "are used in the app only. Reviews and replies must respect other readers; reported ones "
                + "are checked and may be removed.</p>"
                : "<p>We keep your account's e-mail, name and profile, your library and reading progress, "
                + "your comments, likes and feedback, and the device details the app sends with each "
                + "request. They serve the app alone and go away with your account.</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- shapes ----

    /** CommentItemBean. */
    static JsonObject commentItem(Request request, State.Comment comment, State.User viewer) {
        State state = request.state;
        State.User author = state.user(comment.userId);
        int replies = 0;
        for (State.CommentReply reply : state.commentReplies) {
            if (reply.commentId == comment.id && !reply.deleted) {
                replies++;
            }
        }
        return Json.obj(
                "id", comment.id,
                "userId", comment.userId,
                "nickName", author == null ? "" : author.name,
                "headImg", author == null ? null : request.url(author.avatar()),
                "level", author == null ? 1 : author.level,
                "vipFlag", author != null && author.vip(state.now()) ? 1 : 0,
                "content", comment.content,
                "createTime", comment.time,
                "likeCount", likes(state, comment.id, 0),
                "authorIslike", viewer != null && liked(state, viewer, comment.id, 0) ? 1 : 0,
                "postWeight", comment.postWeight,
                "commentReplyNumber", replies,
                "commentEditorReplyTO", comment.editorReply == null ? null : Json.obj("content", comment.editorReply),
                "score", comment.score,
                "topicType", comment.topicType,
                "novelId", comment.novelId,
                "chapterId", comment.chapterId);
    }

    private static JsonArray commentItems(Request request, List<State.Comment> comments, State.User viewer) {
        JsonArray list = new JsonArray();
        for (State.Comment comment : comments) {
            list.add(commentItem(request, comment, viewer));
        }
        return list;
    }

    /** A comment as a CommentReplyItemBean (the rows of "my comments" and "my likes"). */
    static JsonObject commentAsItem(Request request, State.Comment comment, State.User viewer) {
        State.User author = request.state.user(comment.userId);
        return Json.obj(
                "id", comment.id,
                "userId", comment.userId,
                "nickName", author == null ? "" : author.name,
                "headImg", author == null ? null : request.url(author.avatar()),
                "content", comment.content,
                "createTime", comment.time,
                "commonId", 0,
                "likeCount", likes(request.state, comment.id, 0),
                "authorIslike", viewer != null && liked(request.state, viewer, comment.id, 0) ? 1 : 0,
                "parentReplyDelStatus", 0);
    }

    /**
     * CommentReplyItemBean; parentReplyDelStatus is 1 once the comment, or the reply it answers,
     * is deleted.
     */
    static JsonObject replyItem(Request request, State.CommentReply reply, State.User viewer) {
        State state = request.state;
        State.User author = state.user(reply.userId);
        State.CommentReply parent = null;
        for (State.CommentReply r : state.commentReplies) {
            if (r.id == reply.parentReplyId) {
                parent = r;
            }
        }
        State.User parentAuthor = parent == null ? null : state.user(parent.userId);
        boolean parentGone = comment(state, reply.commentId) == null || parent != null && parent.deleted;
        return Json.obj(
                "id", reply.id,
                "userId", reply.userId,
                "nickName", author == null ? "" : author.name,
                "headImg", author == null ? null : request.url(author.avatar()),
                "content", reply.content,
                "createTime", reply.time,
                "replyNickName", parentAuthor == null ? "" : parentAuthor.name,
                "commonId", reply.commentId,
                "likeCount", likes(state, reply.commentId, reply.id),
                "authorIslike", viewer != null && liked(state, viewer, reply.commentId, reply.id) ? 1 : 0,
                "parentReplyDelStatus", parentGone ? 1 : 0);
    }

    /** {list, total} of one page of [time, item] rows, newest first. */
    private static Object itemPage(Request request, List<Object[]> rows) {
        rows.sort(Comparator.comparingLong((Object[] row) -> -(Long) row[0]));
        JsonArray list = new JsonArray();
        for (Object[] row : page(rows, page(request), pageSize(request))) {
            list.add((JsonObject) row[1]);
        }
        JsonObject answer = Json.ok();
        answer.add("list", list);
        answer.addProperty("total", rows.size());
        return answer;
    }

    // ---- look-ups ----

    /** A signed-in account: guests may read but not write. */
    private static State.User member(Request request) {
        State.User user = request.requireUser();
        if (user.tourist) {
            throw ApiError.status(Json.NOT_LOGGED_IN, "Please log in first.");
        }
        return user;
    }

    private static boolean listed(State.Comment comment) {
        return !comment.deleted && comment.content != null && !comment.content.isEmpty();
    }

    private static State.Comment findComment(State state, int id) {
        for (State.Comment comment : state.comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    /** The comment if it is still there. */
    static State.Comment comment(State state, int id) {
        State.Comment comment = findComment(state, id);
        return comment == null || comment.deleted ? null : comment;
    }

    /** The reply if it and its comment are still there. */
    static State.CommentReply reply(State state, int id) {
        for (State.CommentReply reply : state.commentReplies) {
            if (reply.id == id && !reply.deleted && comment(state, reply.commentId) != null) {
                return reply;
            }
        }
        return null;
    }

    /** 801 for a review (or anything unknown), 802 for a chapter comment or a reply (comment: as stored). */
    private static Object gone(boolean reply, State.Comment comment) {
        if (reply || comment != null && comment.topicType == 2) {
            return Json.fail(COMMENT_GONE, "This comment has been deleted.");
        }
        return Json.fail(REVIEW_GONE, "This review has been deleted.");
    }

    static int likes(State state, int commentId, int replyId) {
        int n = 0;
        for (State.CommentLike like : state.commentLikes) {
            if (like.commentId == commentId && like.replyId == replyId) {
                n++;
            }
        }
        return n;
    }

    static boolean liked(State state, State.User user, int commentId, int replyId) {
        for (State.CommentLike like : state.commentLikes) {
            if (like.userId == user.id && like.commentId == commentId && like.replyId == replyId) {
                return true;
            }
        }
        return false;
    }

    /** The text of the comment, or of its reply when replyId is set; null when gone. */
    private static String textOf(State state, int commentId, int replyId) {
        if (replyId != 0) {
            State.CommentReply reply = reply(state, replyId);
            return reply == null ? null : reply.content;
        }
        State.Comment comment = comment(state, commentId);
        return comment == null ? null : comment.content;
    }

    private static String bookOf(State state, int commentId) {
        State.Comment comment = findComment(state, commentId);
        State.Book book = comment == null ? null : state.book(comment.novelId);
        return book == null ? "" : " on " + book.name;
    }

    /** Tells the author (not the user themselves) of a like or a reply. */
    private static void notify(State state, int userId, String kind, State.User from, int commentId, int replyId,
                               String title, String content) {
        if (userId == from.id || state.user(userId) == null) {
            return;
        }
        State.Message message = new State.Message();
        for (State.Message m : state.messages) {
            message.id = Math.max(message.id, m.id);
        }
        message.id++;
        message.userId = userId;
        message.kind = kind;
        message.fromUserId = from.id;
        message.commentId = commentId;
        message.replyId = replyId;
        message.title = title;
        message.content = content;
        message.time = state.now();
        state.messages.add(message);
    }

    /** The messages of the kind sent to the user or to everyone. */
    private static List<State.Message> messages(State state, State.User user, String kind) {
        List<State.Message> list = new ArrayList<>();
        for (State.Message m : state.messages) {
            if (kind.equals(m.kind) && (m.userId == 0 || m.userId == user.id)) {
                list.add(m);
            }
        }
        return list;
    }

    private static State.Opinion opinion(State state, State.User user, int id) {
        for (State.Opinion opinion : state.opinions) {
            if (opinion.id == id && opinion.userId == user.id) {
                return opinion;
            }
        }
        return null;
    }

    private static Comparator<State.Comment> newestFirst() {
        return Comparator.comparingLong((State.Comment c) -> -c.time).thenComparingInt(c -> -c.id);
    }

    private static Comparator<State.Comment> mostLiked(State state) {
        return Comparator.comparingInt((State.Comment c) -> -likes(state, c.id, 0));
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    /** The page asked for in a BaseListRe body ("page", from 1). */
    private static int page(Request request) {
        return Math.max(1, Json.integer(request.jsonObject(), "page", 1));
    }

    private static int pageSize(Request request) {
        return Math.max(1, Json.integer(request.jsonObject(), "pageSize", 10));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
