// Part of the stand-in for the app's API server, written for this project: a book's details page
// (details, share link, votes, gifts, fans), the library's changes (add, remove, update
// notifications), the reading history and the catalogue.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers in the app: BookDetailsPresenter (BookModel, GiftVoteModel, RankModel), GiftDialogUtil
 * and VoteDialogUtil, FansListPresenter, CollectionPresenter and LibraryManagePresenter (BookModel),
 * MainPresenter and NovelReadRmdPresenter (add to library), HistoryPresenter, CataloguePresenter
 * and the readers (ReadModel).
 */
public final class BookApi {

    /** Not enough votes left today (the app shows its "no votes" tip). */
    static final int NO_VOTES = 607;
    /** Not enough coins (the app offers the top-up). */
    static final int NOT_ENOUGH_COINS = 711;
    /** Coins a vote costs ("Vote (Costs 1 SP)"). */
    static final int VOTE_PRICE = 1;
    private static final int RECOMMEND_COUNT = 6;
    private static final int GIFT_RECORD_COUNT = 10;
    private static final int FANS_COUNT = 20;

    private BookApi() {
    }

    public static void register(Router r) {
        // details
        r.get("/noveldetail/getNovelDetailByNovelId/{id}", BookApi::details);
        r.get("/noveldetail/share/{id}", BookApi::share);
        r.get("/vote/rankandvotes", BookApi::giftsAndVotes);
        r.get("/novel/ranking/fans/list", BookApi::fans);
        // votes and gifts
        r.post("/vote/vote", BookApi::vote);
        r.get("/gift/getGiftList", BookApi::giftList);
        r.get("/gift/giveGift/{novelId}/{giftId}", BookApi::giveGift);
        // library
        r.post("/noveldetail/addCollection/{id}", BookApi::addToLibrary);
        r.post("/collection/delCollection", BookApi::removeFromLibrary);
        r.post("/collection/notificationSwitch", BookApi::notificationSwitch);
        // reading history
        r.get("/collection/getReadingHistory", BookApi::history);
        r.post("/collection/delReadingHistory", BookApi::deleteHistory);
        // catalogue
        r.post("/noveldetail/getChaptersByNovelId/{id}", BookApi::catalogue);
        r.get("/noveldetail/getContinuedInfoByNovelId/{id}", BookApi::continuedInfo);
    }

    private static State.Book book(Request request, int id) {
        State.Book book = request.state.book(id);
        if (book == null) {
            throw ApiError.status(Json.BAD_REQUEST, "No such story: " + id);
        }
        return book;
    }

    // ---- details ----

    /**
     * GET /noveldetail/getNovelDetailByNovelId/{id}?accessToken= -> BookDetailsBean: the book, with
     * the reader's library fields and the stories read alongside it (same category or a shared
     * tag, the most read first).
     */
    static Object details(Request request) {
        State state = request.state;
        State.Book book = book(request, request.pathInt("id"));
        State.User reader = request.userIfAny();
        List<State.Book> related = new ArrayList<>();
        for (State.Book other : state.books) {
            if (other.id != book.id && (other.categoryId == book.categoryId
                    || !Collections.disjoint(other.tagIds, book.tagIds))) {
                related.add(other);
            }
        }
        Collections.sort(related, HomeApi.order(state, "hot"));
        JsonArray recommend = new JsonArray();
        for (State.Book other : related.subList(0, Math.min(RECOMMEND_COUNT, related.size()))) {
            recommend.add(Shapes.bookItem(request, other, reader));
        }
        JsonObject data = Shapes.bookItem(request, book, reader);
        data.add("recommendNovels", recommend);
        return Json.ok(data);
    }

    /** GET /noveldetail/share/{id} -> ShareInfoBean: the book's page on the web site. */
    static Object share(Request request) {
        State.Book book = book(request, request.pathInt("id"));
        return Json.ok(Json.obj("url", request.url("/novel/" + book.id)));
    }

    /**
     * GET /vote/rankandvotes?novelId=&accessToken= -> GiftAndVoteBean: gifts and votes the book
     * received, whether the reader voted for it today, and the latest gifts.
     */
    static Object giftsAndVotes(Request request) {
        State state = request.state;
        State.Book book = book(request, request.queryInt("novelId", 0));
        State.User reader = request.userIfAny();
        List<State.GiftRecord> records = new ArrayList<>();
        for (State.GiftRecord record : state.giftRecords) {
            if (record.bookId == book.id) {
                records.add(record);
            }
        }
        Collections.sort(records, Comparator.comparingLong((State.GiftRecord g) -> -g.time));
        JsonArray latest = new JsonArray();
        for (State.GiftRecord record : records.subList(0, Math.min(GIFT_RECORD_COUNT, records.size()))) {
            State.User giver = state.user(record.userId);
            State.Gift gift = state.gift(record.giftId);
            latest.add(Json.obj(
                    "userName", giver == null ? null : giver.name,
                    "userAvatar", giver == null ? null : request.url(giver.avatar()),
                    "giftName", gift == null ? null : gift.name));
        }
        return Json.ok(Json.obj(
                "gifts", records.size(),
                "votes", votes(state, book.id, null, null),
                "voteStatus", reader != null && votes(state, book.id, reader, State.epochDay(state.now())) > 0,
                "giftRecords", latest));
    }

    /** Votes for the book (null = any), by the user (null = anyone), on the day (null = ever). */
    static int votes(State state, Integer bookId, State.User user, Long day) {
        int n = 0;
        for (State.VoteRecord vote : state.voteRecords) {
            if ((bookId == null || vote.bookId == bookId) && (user == null || vote.userId == user.id)
                    && (day == null || State.epochDay(vote.time) == day)) {
                n++;
            }
        }
        return n;
    }

    /**
     * GET /novel/ranking/fans/list?id=&accessToken= -> FansListBean: the accounts that gave most to
     * the book (coins spent on gifts, plus one point a vote), top fan first.
     */
    static Object fans(Request request) {
        State state = request.state;
        State.Book book = book(request, request.queryInt("id", 0));
        Map<Integer, Integer> points = new LinkedHashMap<>();
        for (State.GiftRecord record : state.giftRecords) {
            State.Gift gift = state.gift(record.giftId);
            if (record.bookId == book.id && gift != null) {
                points.merge(record.userId, gift.score, Integer::sum);
            }
        }
        for (State.VoteRecord vote : state.voteRecords) {
            if (vote.bookId == book.id) {
                points.merge(vote.userId, 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(points.entrySet());
        Collections.sort(ranked, Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getValue())
                .thenComparingInt(Map.Entry::getKey));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> entry : ranked.subList(0, Math.min(FANS_COUNT, ranked.size()))) {
            State.User fan = state.user(entry.getKey());
            if (fan != null) {
                list.add(Json.obj("userName", fan.name, "userAvatar", request.url(fan.avatar()),
                        "score", entry.getValue()));
            }
        }
        return Json.ok(Json.obj("fansRankings", list));
    }

    // ---- votes and gifts ----

    /**
     * POST /vote/vote?novelId=&device=1&accessToken= -> BaseBean: one vote a book a day, at most
     * config.dailyVotes a day (else 607), each costing a coin (711 when the account has none).
     */
    static Object vote(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(request, request.queryInt("novelId", 0));
        long today = State.epochDay(state.now());
        if (votes(state, book.id, user, today) > 0) {
            throw ApiError.status(NO_VOTES, "You have already voted for this story today.");
        }
        if (votes(state, null, user, today) >= state.config.dailyVotes) {
            throw ApiError.status(NO_VOTES, "You have no votes left today.");
        }
        if (user.coins < VOTE_PRICE) {
            throw ApiError.status(NOT_ENOUGH_COINS, "You don't have enough SP to vote. Top up now?");
        }
        user.coins -= VOTE_PRICE;
        State.VoteRecord vote = new State.VoteRecord();
        vote.userId = user.id;
        vote.bookId = book.id;
        vote.time = state.now();
        state.voteRecords.add(vote);
        return Json.ok();
    }

    /** GET /gift/getGiftList?devicetype=1&novelId= -> GiftListBean: the gifts on offer. */
    static Object giftList(Request request) {
        JsonArray list = new JsonArray();
        for (State.Gift gift : request.state.gifts) {
            list.add(Json.obj("id", gift.id, "name", gift.name, "imgs", request.url(gift.image),
                    "score", gift.score, "specialType", gift.specialType));
        }
        return Json.ok(list);
    }

    /**
     * GET /gift/giveGift/{novelId}/{giftId}?devicetype=1&accessToken= -> BaseBean: the gift's
     * price goes from the account's coins (711 when short) and the gift to the book.
     */
    static Object giveGift(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(request, request.pathInt("novelId"));
        State.Gift gift = state.gift(request.pathInt("giftId"));
        if (gift == null) {
            throw ApiError.status(Json.BAD_REQUEST, "No such gift: " + request.pathParam("giftId"));
        }
        if (user.coins < gift.score) {
            throw ApiError.status(NOT_ENOUGH_COINS, "You don't have enough SP for this gift. Top up now?");
        }
        user.coins -= gift.score;
        State.GiftRecord record = new State.GiftRecord();
        record.userId = user.id;
        record.bookId = book.id;
        record.giftId = gift.id;
        record.time = state.now();
        state.giftRecords.add(record);
        return Json.ok();
    }

    // ---- library ----

    /**
     * POST /noveldetail/addCollection/{id}?accessToken= -> BaseBean: the book joins the library
     * (once), at its first chapter, with every chapter out so far counted as seen.
     */
    static Object addToLibrary(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(request, request.pathInt("id"));
        if (user.entry(book.id) == null) {
            State.CollectionEntry entry = new State.CollectionEntry();
            entry.bookId = book.id;
            State.HistoryEntry read = user.historyEntry(book.id);
            entry.currentChapter = read == null ? 1 : read.chapter;
            entry.seenChapters = book.chapters.size();
            entry.addedAt = state.now();
            entry.readAt = read == null ? state.now() : read.readAt;
            user.collection.add(entry);
        }
        return Json.ok();
    }

    /** POST /collection/delCollection?novelIds=1,2&accessToken= -> BaseBean. */
    static Object removeFromLibrary(Request request) {
        State.User user = request.requireUser();
        List<Integer> ids = ids(request.param("novelIds"));
        user.collection.removeIf(entry -> ids.contains(entry.bookId));
        return Json.ok();
    }

    /** POST /collection/notificationSwitch?notificationSwitchStatus=0|1&novelId= -> BaseBean. */
    static Object notificationSwitch(Request request) {
        State.User user = request.requireUser();
        State.CollectionEntry entry = user.entry(request.paramInt("novelId", 0));
        if (entry == null) {
            throw ApiError.status(Json.BAD_REQUEST, "This story is not in your Library.");
        }
        entry.notify = request.paramInt("notificationSwitchStatus", 0) == 1 ? 1 : 0;
        return Json.ok();
    }

    /** "1,2, 3" -> [1, 2, 3]; blanks and non-numbers are left out. */
    static List<Integer> ids(String csv) {
        List<Integer> ids = new ArrayList<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                int id = Request.toInt(part, 0);
                if (id != 0) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    // ---- reading history ----

    /**
     * GET /collection/getReadingHistory?accessToken=&novelType= -> ReadHistoryBean: the books the
     * account read, the latest first, each at the chapter read last (novelType 0 all, 1, 2).
     */
    static Object history(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int novelType = request.queryInt("novelType", 0);
        List<State.HistoryEntry> entries = new ArrayList<>(user.history);
        Collections.sort(entries, Comparator.comparingLong((State.HistoryEntry h) -> -h.readAt));
        JsonArray list = new JsonArray();
        for (State.HistoryEntry entry : entries) {
            State.Book book = state.book(entry.bookId);
            if (book == null || (novelType != 0 && book.type != novelType)) {
                continue;
            }
            JsonObject item = Shapes.bookItem(request, book, user);
            State.Chapter chapter = book.chapterByNumber(entry.chapter);
            if (chapter != null) {
                item.addProperty("currentChapterId", chapter.id);
                item.addProperty("currentChapterNumber", chapter.number);
                item.addProperty("currentChapterTitle", chapter.title);
            }
            list.add(item);
        }
        return Json.ok(list);
    }

    /** POST /collection/delReadingHistory?novelIds=1,2&accessToken= -> BaseBean. */
    static Object deleteHistory(Request request) {
        State.User user = request.requireUser();
        List<Integer> ids = ids(request.param("novelIds"));
        user.history.removeIf(entry -> ids.contains(entry.bookId));
        return Json.ok();
    }

    // ---- catalogue ----

    /**
     * POST /noveldetail/getChaptersByNovelId/{id}?accessToken= {"page","pageSize","orderBy"} ->
     * ChapterBean: one page of the chapters in the asked order (ASC by default), each with its
     * price and whether the reader unlocked it; a novel's read-in-advance chapters are marked
     * (firstLookStatus 1, unlocked for a reader holding its plan) and its plan's banner given.
     */
    static Object catalogue(Request request) {
        State state = request.state;
        State.Book book = book(request, request.pathInt("id"));
        State.User reader = request.userIfAny();
        JsonObject body = request.jsonObject();
        int page = Math.max(1, Json.integer(body, "page", 1));
        int pageSize = Math.max(1, Json.integer(body, "pageSize", Integer.MAX_VALUE));
        List<State.Chapter> chapters = new ArrayList<>(book.chapters);
        if ("DESC".equalsIgnoreCase(Json.str(body, "orderBy"))) {
            Collections.reverse(chapters);
        }
        long from = (long) (page - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (long i = from; i < chapters.size() && i < from + pageSize; i++) {
            State.Chapter chapter = chapters.get((int) i);
            list.add(Json.obj(
                    "id", chapter.id,
                    "novelId", book.id,
                    "chapterNumber", chapter.number,
                    "title", chapter.title,
                    "publishTime", chapter.publishTime,
                    "type", book.type,
                    "icon", book.type == 2 ? request.url("/img/page/" + chapter.id + "-1.png") : null,
                    "isPayment", chapter.price > 0 ? 1 : 0,
                    "paymentAmount", chapter.price,
                    "originalPaymentAmount", chapter.price,
                    "unlockStatus", reader != null && reader.unlockedChapters.contains(chapter.id)
                            || PayApi.readsAhead(state, reader, book, chapter),
                    "firstLookStatus", PayApi.firstLookChapter(state, book, chapter) ? 1 : 0,
                    "vipStatus", book.vipStatus));
        }
        JsonObject answer = Json.ok(Json.obj("list", list, "total", book.chapters.size()));
        answer.add("chapterListOtherData", Json.obj("chapterListFirstLookImg",
                PayApi.firstLook(state, book.id) == null ? "" : request.url("/img/banner/first-look-" + book.id + ".png")));
        return answer;
    }

    /**
     * GET /noveldetail/getContinuedInfoByNovelId/{id} -> ChapterBrokenBean: the book the story goes
     * on in and its link, or no data.
     */
    static Object continuedInfo(Request request) {
        State.Book sequel = request.state.book(book(request, request.pathInt("id")).continuedBookId);
        if (sequel == null) {
            return Json.ok();
        }
        return Json.ok(Json.obj("continuedNovelTitle", sequel.name,
                "continuedNovelUrl", request.url("/rainbownovel/2?" + sequel.id)));
    }
}
