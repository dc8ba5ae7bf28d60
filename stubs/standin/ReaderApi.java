// Part of the stand-in for the app's API server, written for this project: the reader's endpoints
// (catalogues, chapter texts and comic pages, unlocks, reading progress, recommendations at the end
// of a book, downloads).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Callers in the app: NovelReadPresenter and ComicReadPresenter (ReadModel, ChapterLockModel,
 * TaskModel, DownLoadModel), NovelReadRmdPresenter, DownloadPresenter, CollectionPresenter,
 * MainPresenter (progress) and the download service (ReadModel.getZipReadList).
 *
 * A paid chapter (price > 0) is locked for an account until it unlocks it, unless the book is a VIP
 * book and the account a VIP member. A locked chapter's text is only its first paragraph, and a
 * locked comic chapter has no pages. Texts and page addresses are sent as the app decodes them
 * (StringUtils.readerContent): the UTF-8 bytes XORed with the bytes of the answer's nowTime, in
 * Base64.
 */
public final class ReaderApi {

    /** Unlock refused: too few coins (the app then opens the top-up). */
    static final int NOT_ENOUGH_COINS = 711;
    /** Unlock of a chapter the account can already read (the app reloads the chapter). */
    static final int ALREADY_UNLOCKED = 712;
    /** Unlock of a free chapter (the app reloads the chapter). */
    static final int FREE_CHAPTER = 713;
    /** Download of a book downloaded before: the app goes on with it. */
    static final int DOWNLOADED_BEFORE = 631;
    /** No download left today. */
    static final int NO_DOWNLOAD_LEFT = 632;

    private static final int RECOMMEND_COUNT = 5;

    private ReaderApi() {
    }

    public static void register(Router r) {
        // texts (the catalogue is BookApi's)
        r.post("/noveldetail/get/first/look/chapter/one/{id}", ReaderApi::firstLookChapter);
        r.post("/content/read/v2", ReaderApi::content);
        r.get("/noveldetail/getChapterCommentNumber/{chapterId}", ReaderApi::chapterCommentNumber);
        r.get("/noveldetail/addcount/{id}", ReaderApi::addCount);
        r.post("/noveldetail/readChapters/v1", ReaderApi::readChapter);
        r.post("/content/updatePageReadingProgress", ReaderApi::progress);
        r.get("/content/getReadingRecommendBooks/{novelId}", ReaderApi::recommendations);
        // unlocks
        r.get("/chapterpay/unlockChapter/{novelId}/{chapterId}", ReaderApi::unlockChapter);
        r.post("/chapterpay/unlockChapter/{novelId}", ReaderApi::unlockChapters);
        r.get("/chapterpay/unlockMore/calculation", ReaderApi::unlockMoreCalculation);
        r.get("/chapterpay/unlockMore/do", ReaderApi::unlockMore);
        r.post("/videoAd/chapter/unlock", ReaderApi::unlockByAd);
        r.get("/chapterpay/getUserAutoStatus/{novelId}", ReaderApi::autoUnlockStatus);
        r.get("/chapterpay/setUserAutoStatus/{novelId}", ReaderApi::switchAutoUnlock);
        // downloads
        r.get("/download/check/{novelId}", ReaderApi::downloadCheck);
        r.post("/download/batch/check/collection", ReaderApi::batchDownloadCheck);
        r.get("/download/{novelId}", ReaderApi::download);
        r.post("/download/batch/collection", ReaderApi::batchDownload);
    }

    // ---- catalogue and texts ----

    /** POST /noveldetail/get/first/look/chapter/one/{id} -> LookChapterOneBean: none (read-ahead chapters are in the catalogue). */
    static Object firstLookChapter(Request request) {
        book(request.state, request.pathInt("id"));
        return Json.ok();
    }

    /**
     * POST /content/read/v2 {chapterId,currentChapterNumber,novelId} -> ChapterContentBean: the
     * chapter's text (paragraphs one a line) or comic pages, encoded with the answer's nowTime; a
     * locked chapter gives its first paragraph only, or no pages.
     */
    static Object content(Request request) {
        State state = request.state;
        State.User reader = request.userIfAny();
        int chapterId = request.paramInt("chapterId", 0);
        State.Book book = book(state, request.paramInt("novelId", chapterId / 100));
        State.Chapter chapter = chapter(book, chapterId);
        boolean locked = locked(state, reader, book, chapter);
        String nowTime = String.valueOf(state.now());
        JsonObject data = Json.obj(
                "chapterId", chapter.id,
                "currentChapterNumber", chapter.number,
                "nowTime", nowTime,
                "newApp", true,
                "isPayment", chapter.price > 0 ? 1 : 0,
                "paymentAmount", chapter.price,
                "unlockStatus", chapter.price > 0 && !locked,
                "firstLookChapterOneStatus", 0);
        if (book.type == 2) {
            JsonArray pages = new JsonArray();
            for (int n = 1; !locked && n <= chapter.images; n++) {
                pages.add(Json.obj("imgUrl", encode(request.url("/img/page/" + chapter.id + "-" + n + ".png"), nowTime)));
            }
            data.add("comicChapterContent", pages);
        } else {
            List<String> paragraphs = locked && !chapter.paragraphs.isEmpty()
                    ? chapter.paragraphs.subList(0, 1) : chapter.paragraphs;
            data.addProperty("content", encode(String.join("\n", paragraphs), nowTime));
        }
        return Json.ok(data);
    }

    /**
     * GET /noveldetail/getChapterCommentNumber/{chapterId} -> ChapterCommentNumBean: the chapter's
     * comments (those its comment list shows) and whether the asker keeps the book.
     */
    static Object chapterCommentNumber(Request request) {
        State state = request.state;
        int chapterId = request.pathInt("chapterId");
        State.Book book = book(state, chapterId / 100);
        State.Chapter chapter = chapter(book, chapterId);
        State.User reader = request.userIfAny();
        int comments = 0;
        for (State.Comment comment : state.comments) {
            if (comment.topicType == 2 && comment.chapterId == chapter.id && !comment.deleted
                    && comment.content != null && !comment.content.isEmpty()) {
                comments++;
            }
        }
        JsonObject answer = Json.ok(Json.obj(
                "chapterId", chapter.id,
                "commentNumber", comments,
                "isSubscribed", reader != null && reader.entry(book.id) != null ? 1 : 0));
        answer.add("urgeUsers", new JsonArray());
        return answer;
    }

    /** GET /noveldetail/addcount/{id} -> BaseBean: one more read of the book (its "hot" count). */
    static Object addCount(Request request) {
        book(request.state, request.pathInt("id")).hot++;
        return Json.ok();
    }

    /**
     * POST /noveldetail/readChapters/v1?novelId=&chapterId= -> ReadThreeChaptersBean: the start of a
     * readable chapter, recorded ("readChapter"); no task reward is kept here.
     */
    static Object readChapter(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(state, request.paramInt("novelId", 0));
        State.Chapter chapter = chapter(book, request.paramInt("chapterId", 0));
        state.record("readChapter", user, request.deviceNo(), Json.obj("novelId", book.id, "chapterId", chapter.id));
        return Json.ok();
    }

    /**
     * POST /content/updatePageReadingProgress {novelId,chapterId,currentChapterNumber,
     * pageReadingProgress,chapterPos} -> BaseBean: the account's place in the book, kept in its
     * reading history (read now); a book in its library is also put at that chapter, chapters seen.
     */
    static Object progress(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        State.Book book = book(state, Json.integer(body, "novelId", 0));
        State.Chapter chapter = chapter(book, Json.integer(body, "chapterId", 0));
        State.HistoryEntry read = user.historyEntry(book.id);
        if (read == null) {
            read = new State.HistoryEntry();
            read.bookId = book.id;
            user.history.add(read);
        }
        read.chapter = chapter.number;
        String share = Json.str(body, "pageReadingProgress");
        read.pageReadingProgress = share == null ? 0 : Float.parseFloat(share);
        read.chapterPos = Json.integer(body, "chapterPos", 0);
        read.readAt = state.now();
        State.CollectionEntry entry = user.entry(book.id);
        if (entry != null) {
            entry.currentChapter = chapter.number;
            entry.seenChapters = book.chapters.size();
            entry.readAt = read.readAt;
        }
        return Json.ok();
    }

    /**
     * GET /content/getReadingRecommendBooks/{novelId}?novelType= (1 novels, 2 comics, else any) ->
     * RecommendBookBean: other books, those of the same category first, then by score; each with
     * the chapter the asker would read (where they are, else the first) as HTML and the next one's id.
     */
    static Object recommendations(Request request) {
        State state = request.state;
        State.Book current = book(state, request.pathInt("novelId"));
        State.User reader = request.userIfAny();
        int novelType = request.queryInt("novelType", 0);
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : state.books) {
            if (book.id != current.id && !book.chapters.isEmpty() && (novelType != 1 && novelType != 2 || book.type == novelType)) {
                books.add(book);
            }
        }
        books.sort(Comparator.comparingInt((State.Book b) -> b.categoryId == current.categoryId ? 0 : 1)
                .thenComparing(Comparator.comparingDouble((State.Book b) -> b.score).reversed()));
        JsonArray list = new JsonArray();
        for (State.Book book : books.subList(0, Math.min(RECOMMEND_COUNT, books.size()))) {
            JsonObject item = Shapes.bookItem(request, book, reader);
            State.CollectionEntry entry = reader == null ? null : reader.entry(book.id);
            State.Chapter start = entry == null ? null : book.chapterByNumber(entry.currentChapter);
            if (start == null) {
                start = book.chapters.get(0);
            }
            item.addProperty("currentChapterId", start.id);
            item.addProperty("currentChapterNumber", start.number);
            item.addProperty("currentChapterTitle", start.title);
            StringBuilder html = new StringBuilder();
            List<String> paragraphs = locked(state, reader, book, start) && !start.paragraphs.isEmpty()
                    ? start.paragraphs.subList(0, 1) : start.paragraphs;
            for (String paragraph : paragraphs) {
                html.append("<p>").append(paragraph.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
            }
            item.addProperty("chapterData", html.toString());
            State.Chapter next = book.chapterByNumber(start.number + 1);
            if (next != null) {
                item.addProperty("nextChapterId", String.valueOf(next.id));
            }
            list.add(item);
        }
        return Json.ok(list);
    }

    // ---- unlocks ----

    /**
     * GET /chapterpay/unlockChapter/{novelId}/{chapterId}?unlockType=1 coins|2 pass card ->
     * UnLockChapterSuc: the chapter unlocked for the account, its price taken from the coins (711
     * when short) or one pass card spent.
     */
    static Object unlockChapter(Request request) {
        State state = request.state;
        State.Book book = book(state, request.pathInt("novelId"));
        State.Chapter chapter = chapter(book, request.pathInt("chapterId"));
        return unlock(request, book, chapter, user -> {
            if (request.queryInt("unlockType", 1) == 2) {
                if (user.passCards <= 0) {
                    throw ApiError.status(Json.BAD_REQUEST, "You have no pass card left.");
                }
                user.passCards--;
            } else {
                pay(state, user, chapter.price, "Unlock " + book.name + " Chapter " + chapter.number);
            }
        });
    }

    /**
     * POST /videoAd/chapter/unlock?novelId=&chapterId= -> UnLockChapterSuc: the chapter unlocked
     * for one of the account's ad vouchers (given once the ad was watched); 906 none left.
     */
    static Object unlockByAd(Request request) {
        State.Book book = book(request.state, request.queryInt("novelId", 0));
        return unlock(request, book, chapter(book, request.queryInt("chapterId", 0)), user -> {
            if (user.adsVouchers <= 0) {
                throw ApiError.status(906, "You have no ad vouchers left.");
            }
            user.adsVouchers--;
        });
    }

    /** Unlocks a paid chapter still locked for the account, once {@code spend} took its price. */
    private static Object unlock(Request request, State.Book book, State.Chapter chapter, Consumer<State.User> spend) {
        State.User user = request.requireUser();
        if (chapter.price <= 0) {
            throw ApiError.status(FREE_CHAPTER, "This chapter is free.");
        }
        if (!locked(request.state, user, book, chapter)) {
            throw ApiError.status(ALREADY_UNLOCKED, "This chapter is already unlocked.");
        }
        spend.accept(user);
        user.unlockedChapters.add(chapter.id);
        return Json.ok(Json.obj("novelId", book.id, "chapterId", chapter.id, "activityScore", 0));
    }

    /**
     * POST /chapterpay/unlockChapter/{novelId} [chapterIds] -> UnlockChaptersBean: the listed
     * chapters still locked for the account unlocked at full price (before a download), all or none.
     */
    static Object unlockChapters(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(state, request.pathInt("novelId"));
        List<State.Chapter> toUnlock = new ArrayList<>();
        int price = 0;
        JsonElement body = request.json();
        if (body != null && body.isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray()) {
                State.Chapter chapter = chapter(book, id.getAsInt());
                if (locked(state, user, book, chapter) && !toUnlock.contains(chapter)) {
                    toUnlock.add(chapter);
                    price += chapter.price;
                }
            }
        }
        pay(state, user, price, "Unlock " + toUnlock.size() + " chapters of " + book.name);
        for (State.Chapter chapter : toUnlock) {
            user.unlockedChapters.add(chapter.id);
        }
        return Json.ok(Json.obj("activityScore", 0));
    }

    /**
     * GET /chapterpay/unlockMore/calculation?novelId=&chapterId= -> UnlockMoreInfoBean: mass unlock
     * offers for the chapters still locked from this one on, each at the discount of the largest
     * config.batchUnlockDiscounts step it reaches; the last offer takes all of them.
     */
    static Object unlockMoreCalculation(Request request) {
        State state = request.state;
        State.User reader = request.userIfAny();
        State.Book book = book(state, request.paramInt("novelId", 0));
        State.Chapter from = chapter(book, request.paramInt("chapterId", 0));
        List<State.Chapter> locked = lockedFrom(state, reader, book, from);
        JsonArray offers = new JsonArray();
        int bestDiscount = 0;
        for (State.BatchDiscount step : state.config.batchUnlockDiscounts) {
            if (step.chapters < locked.size()) {
                offers.add(offer("Next " + step.chapters + " chapters", locked.subList(0, step.chapters), step.discount));
            }
        }
        int discount = discountFor(state, locked.size());
        if (discount > 0) {
            offers.add(offer("All " + locked.size() + " locked chapters", locked, discount));
            bestDiscount = discount;
        }
        return Json.ok(Json.obj(
                "novelId", book.id,
                "chapterId", from.id,
                "show", offers.size() > 0,
                "discount", bestDiscount,
                "chaptersNum", locked.size(),
                "priceAfterDiscount", discounted(price(locked), discount),
                "unlockMoreList", offers));
    }

    /**
     * GET /chapterpay/unlockMore/do?novelId=&chapterId=&unlockChapterNum= -> BaseBean: the next
     * unlockChapterNum chapters still locked from this one on unlocked for their discounted price.
     */
    static Object unlockMore(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(state, request.paramInt("novelId", 0));
        State.Chapter from = chapter(book, request.paramInt("chapterId", 0));
        int count = request.paramInt("unlockChapterNum", 0);
        List<State.Chapter> locked = lockedFrom(state, user, book, from);
        if (count < 1 || count > locked.size()) {
            throw ApiError.status(Json.BAD_REQUEST, "There are " + locked.size() + " locked chapters to unlock, not " + count + ".");
        }
        List<State.Chapter> chosen = locked.subList(0, count);
        pay(state, user, discounted(price(chosen), discountFor(state, count)), "Mass unlock " + count + " chapters of " + book.name);
        for (State.Chapter chapter : chosen) {
            user.unlockedChapters.add(chapter.id);
        }
        return Json.ok();
    }

    /** GET /chapterpay/getUserAutoStatus/{novelId} -> ChapterAutoUnLockStatusBean: 1 when auto-unlock is on for the book. */
    static Object autoUnlockStatus(Request request) {
        State.User user = request.requireUser();
        State.Book book = book(request.state, request.pathInt("novelId"));
        return Json.ok(user.autoUnlockBooks.contains(book.id) ? 1 : 0);
    }

    /** GET /chapterpay/setUserAutoStatus/{novelId} -> ChapterAutoUnLockStatusBean: auto-unlock switched over, the new state. */
    static Object switchAutoUnlock(Request request) {
        State.User user = request.requireUser();
        State.Book book = book(request.state, request.pathInt("novelId"));
        if (!user.autoUnlockBooks.remove(book.id)) {
            user.autoUnlockBooks.add(book.id);
        }
        return Json.ok(user.autoUnlockBooks.contains(book.id) ? 1 : 0);
    }

    // ---- downloads ----

    /**
     * GET /download/check/{novelId} -> CheckDownloadBean: downloads left today (-1 = no limit, for
     * VIP members and check-in streaks of config.unlimitedDownloadStreak days; else
     * config.downloadsPerCheckIn once checked in today), and whether this book was downloaded before.
     */
    static Object downloadCheck(Request request) {
        State.User user = request.requireUser();
        State.Book book = book(request.state, request.pathInt("novelId"));
        return Json.ok(downloadState(request.state, user, new ArrayList<>(), book.id));
    }

    /**
     * POST /download/batch/check/collection?novelIds=1,2 -> CheckDownloadBean: as the single check
     * for the listed books; ids that name no book are refused (notAllowedNovelIds).
     */
    static Object batchDownloadCheck(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<Integer> notAllowed = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int id : ids(request.query("novelIds"))) {
            (state.book(id) == null ? notAllowed : ids).add(id);
        }
        JsonObject data = downloadState(state, user, notAllowed, ids.stream().mapToInt(Integer::intValue).toArray());
        return Json.ok(data);
    }

    /** GET /download/{novelId} -> BaseBean: the book counted as downloaded today (631 when it was before, 632 with none left). */
    static Object download(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Book book = book(state, request.pathInt("novelId"));
        if (user.downloads.containsKey(book.id)) {
            throw ApiError.status(DOWNLOADED_BEFORE, "You downloaded this book before.");
        }
        takeDownloads(state, user, 1);
        user.downloads.put(book.id, State.epochDay(state.now()));
        return Json.ok();
    }

    /** POST /download/batch/collection?novelIds=1,2 -> BaseBean: the listed books not downloaded before counted as downloaded today. */
    static Object batchDownload(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<State.Book> fresh = new ArrayList<>();
        for (int id : ids(request.query("novelIds"))) {
            State.Book book = book(state, id);
            if (!user.downloads.containsKey(book.id) && !fresh.contains(book)) {
                fresh.add(book);
            }
        }
        takeDownloads(state, user, fresh.size());
        for (State.Book book : fresh) {
            user.downloads.put(book.id, State.epochDay(state.now()));
        }
        return Json.ok();
    }

    // ---- rules ----

    /** A paid chapter the account may not read yet. */
    static boolean locked(State state, State.User user, State.Book book, State.Chapter chapter) {
        if (chapter.price <= 0) {
            return false;
        }
        if (user == null) {
            return true;
        }
        if (PayApi.readsAhead(state, user, book, chapter)) {
            return false;
        }
        return !user.unlockedChapters.contains(chapter.id) && !(book.vipStatus == 1 && user.vip(state.now()));
    }

    /** The text as the app receives it: UTF-8 bytes XOR the bytes of nowTime (repeated), in Base64. */
    static String encode(String text, String nowTime) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] key = nowTime.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static State.Book book(State state, int id) {
        State.Book book = state.book(id);
        if (book == null) {
            throw ApiError.status(Json.BAD_REQUEST, "No book " + id + ".");
        }
        return book;
    }

    private static State.Chapter chapter(State.Book book, int chapterId) {
        for (State.Chapter chapter : book.chapters) {
            if (chapter.id == chapterId) {
                return chapter;
            }
        }
        throw ApiError.status(Json.BAD_REQUEST, "No chapter " + chapterId + " in book " + book.id + ".");
    }

    /** Takes the coins (711 when short) and writes the spending in the account's coin records. */
    private static void pay(State state, State.User user, int price, String what) {
        if (user.coins < price) {
            throw ApiError.status(NOT_ENOUGH_COINS, "Not enough SP: this costs " + price + " SP and you have " + user.coins + " SP.");
        }
        if (price <= 0) {
            return;
        }
        user.coins -= price;
        State.CoinRecord record = new State.CoinRecord();
        record.name = what;
        record.score = -price;
        record.time = state.now();
        user.rewards.records.add(record);
    }

    /** The book's chapters still locked for the account, from this one on. */
    private static List<State.Chapter> lockedFrom(State state, State.User user, State.Book book, State.Chapter from) {
        List<State.Chapter> list = new ArrayList<>();
        for (State.Chapter chapter : book.chapters) {
            if (chapter.number >= from.number && locked(state, user, book, chapter)) {
                list.add(chapter);
            }
        }
        return list;
    }

    /** The discount of the largest mass unlock step a number of chapters reaches (0: none). */
    private static int discountFor(State state, int chapters) {
        int discount = 0;
        int reached = 0;
        for (State.BatchDiscount step : state.config.batchUnlockDiscounts) {
            if (step.chapters <= chapters && step.chapters > reached) {
                reached = step.chapters;
                discount = step.discount;
            }
        }
        return discount;
    }

    private static JsonObject offer(String title, List<State.Chapter> chapters, int discount) {
        int price = price(chapters);
        return Json.obj(
                "title", title,
                "unlockChapterNum", chapters.size(),
                "originalPriceX", price,
                "discountX", discount,
                "priceAfterDiscountX", discounted(price, discount));
    }

    private static int price(List<State.Chapter> chapters) {
        int price = 0;
        for (State.Chapter chapter : chapters) {
            price += chapter.price;
        }
        return price;
    }

    private static int discounted(int price, int discount) {
        return price * (100 - discount) / 100;
    }

    /** Downloads the account has left today; -1 without limit. */
    static int downloadsLeft(State state, State.User user) {
        long now = state.now();
        long today = State.epochDay(now);
        int streak = 0;
        for (long day = user.checkInDays.contains(today) ? today : today - 1; user.checkInDays.contains(day); day--) {
            streak++;
        }
        if (user.vip(now) || state.config.unlimitedDownloadStreak > 0 && streak >= state.config.unlimitedDownloadStreak) {
            return -1;
        }
        if (!user.checkInDays.contains(today)) {
            return 0;
        }
        int usedToday = 0;
        for (long day : user.downloads.values()) {
            if (day == today) {
                usedToday++;
            }
        }
        return Math.max(0, state.config.downloadsPerCheckIn - usedToday);
    }

    private static void takeDownloads(State state, State.User user, int count) {
        int left = downloadsLeft(state, user);
        if (count > 0 && left != -1 && left < count) {
            throw ApiError.status(NO_DOWNLOAD_LEFT, "You have " + left + " downloads left today.");
        }
    }

    /** CheckDownloadBean.DataBean for the books asked about. */
    private static JsonObject downloadState(State state, State.User user, List<Integer> notAllowed, int... novelIds) {
        int notDownloaded = 0;
        for (int id : novelIds) {
            if (!user.downloads.containsKey(id)) {
                notDownloaded++;
            }
        }
        return Json.obj(
                "notAllowedNovelIds", notAllowed,
                "canNotDownloadType", notAllowed.isEmpty() ? 0 : 1,
                "canNotDownloadMsg", notAllowed.isEmpty() ? null : "Some of these books cannot be downloaded.",
                "downloadNum", downloadsLeft(state, user),
                "novelDownloadNum", notDownloaded,
                "novelDownloadStatus", novelIds.length > 0 && notDownloaded == 0 ? 1 : 0,
                "isChecked", user.checkInDays.contains(State.epochDay(state.now())));
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Request.toInt(id, 0));
                }
            }
        }
        return ids;
    }
}
