// Part of the stand-in for the app's API server, written for this project: finding books (search,
// categories and tags with their filters, rankings, theme sections, latest updates and the
// first-launch recommendations), all computed from the books in the state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.ToDoubleFunction;

/**
 * Callers in the app: SearchPresenter (SearchModel), CategoryPresenter and CategoryDetailPresenter
 * (CategoryModel), RankingPresenter and RankListPresenter (RankModel), ThemeSectionPresenter and
 * LatestUpdatePresenter (BookModel), RecommendNovelPresenter and NewRecommendNovelPresenter
 * (RecommendNovelModel).
 *
 * novelType, where a request carries it: 0 all books, 1 novels, 2 comics. Paged lists read
 * {"page","pageSize","orderBy"} (BaseListRe) from the body; orderBy "ASC" turns the order round.
 */
public final class DiscoveryApi {

    private static final int POPULAR_SEARCH_COUNT = 8;
    private static final int RECOMMEND_COUNT = 6;

    /** Rankings: value sent back by the app, tab name, and what it ranks by. */
    private static final String[][] RANKING_TYPES = {
            {"POPULAR", "Popular"}, {"RATING", "Top Rated"}, {"COLLECTION", "Most Collected"}};
    /** Periods: value, name, and the days a book must have had a new chapter in (0 = all time). */
    private static final String[][] RANKING_TIME_TYPES = {
            {"WEEKLY", "Weekly", "7"}, {"MONTHLY", "Monthly", "30"}, {"ALLTIME", "All Time", "0"}};

    private DiscoveryApi() {
    }

    public static void register(Router r) {
        // search
        r.get("/el/popular", DiscoveryApi::popularSearches);
        r.get("/el/prefix/search", DiscoveryApi::search);
        r.get("/el/collection/search", DiscoveryApi::librarySearch);
        r.get("/el/addSearchDataCount", DiscoveryApi::searchResultOpened);
        r.get("/el/addSearchData", DiscoveryApi::searchTerm);
        // categories, tags, filters
        r.get("/noveltag/getNovelCategories/v1", DiscoveryApi::categoriesAndTags);
        r.post("/noveltag/getNovelByCategoryid/{categoryId}/{orderType}", DiscoveryApi::categoryBooks);
        r.post("/noveltag/getNovelByTag/{tagId}/{orderType}", DiscoveryApi::tagBooks);
        r.post("/novel/filter/condition", DiscoveryApi::filterConditions);
        // rankings
        r.post("/novel/ranking/types/v1", DiscoveryApi::rankingTypes);
        r.post("/novel/ranking/list", DiscoveryApi::ranking);
        r.get("/novel/ranking/reward/list", DiscoveryApi::giftRanking);
        r.get("/novel/ranking/vote/list", DiscoveryApi::voteRanking);
        // lists
        r.get("/novel/list/theme/section/", DiscoveryApi::themeSection);
        r.post("/h5/novel/lastupdate", DiscoveryApi::latestUpdates);
        r.get("/novel/first/recommend/books", DiscoveryApi::firstRecommendations);
        r.get("/novel/first/recommend/books/v2", DiscoveryApi::recommendations);
    }

    // ---- search ----

    /**
     * GET /el/popular?novelType= -> PopularSearchBean: the books whose search results were opened
     * most (then the most read), as SearchItemBean.
     */
    static Object popularSearches(Request request) {
        Map<Integer, Integer> opened = new HashMap<>();
        for (State.Record record : request.state.records("searchResultOpened")) {
            int bookId = Json.integer(record.data.getAsJsonObject(), "novelId", 0);
            opened.merge(bookId, 1, Integer::sum);
        }
        List<State.Book> books = ofType(request.state.books, request.queryInt("novelType", 0));
        Collections.sort(books, Comparator.comparingInt((State.Book b) -> -opened.getOrDefault(b.id, 0))
                .thenComparingInt(b -> -b.hot));
        JsonArray list = new JsonArray();
        for (State.Book book : books.subList(0, Math.min(POPULAR_SEARCH_COUNT, books.size()))) {
            list.add(searchItem(request, book));
        }
        return Json.ok(list);
    }

    /**
     * GET /el/prefix/search?searchContent=&novelType= -> SearchResultBean: {data:{list}} the books
     * whose title or author holds the text (any case); titles starting with it first, then other
     * title matches, then author matches, each by readers.
     */
    static Object search(Request request) {
        String text = request.query("searchContent");
        List<State.Book> books = matching(ofType(request.state.books, request.queryInt("novelType", 0)), text);
        JsonArray list = new JsonArray();
        for (State.Book book : books) {
            list.add(searchItem(request, book));
        }
        return Json.ok(Json.obj("list", list));
    }

    /**
     * GET /el/collection/search?searchContent=&pageNo=&pageSize= -> SearchResultBean: the user's
     * library books that match, one page of them, in collectionList (data.list stays empty).
     */
    static Object librarySearch(Request request) {
        State.User user = request.requireUser();
        List<State.Book> kept = new ArrayList<>();
        for (State.CollectionEntry entry : user.collection) {
            State.Book book = request.state.book(entry.bookId);
            if (book != null) {
                kept.add(book);
            }
        }
        List<State.Book> books = page(matching(kept, request.query("searchContent")),
                request.queryInt("pageNo", 1), request.queryInt("pageSize", 10));
        JsonArray collection = new JsonArray();
        for (State.Book book : books) {
            collection.add(searchItem(request, book));
        }
        JsonObject answer = Json.ok(Json.obj("list", new JsonArray()));
        answer.add("collectionList", collection);
        return answer;
    }

    /** GET /el/addSearchDataCount?novelId= -> BaseBean: a search result was opened (counts for popular searches). */
    static Object searchResultOpened(Request request) {
        State.Book book = request.state.book(request.queryInt("novelId", 0));
        if (book == null) {
            throw ApiError.status(Json.BAD_REQUEST, "No such book.");
        }
        request.state.record("searchResultOpened", request.userIfAny(), request.deviceNo(), Json.obj("novelId", book.id));
        return Json.ok();
    }

    /** GET /el/addSearchData?searchContent=&deviceId=&deviceType=&accessToken= -> BaseBean: a search term, recorded. */
    static Object searchTerm(Request request) {
        request.state.record("searchTerm", request.userIfAny(), request.query("deviceId"), Json.obj(
                "searchContent", request.query("searchContent"),
                "deviceType", request.queryInt("deviceType", 0)));
        return Json.ok();
    }

    private static JsonObject searchItem(Request request, State.Book book) {
        return Json.obj("novelId", String.valueOf(book.id), "novelName", book.name,
                "novelThumb", request.url(book.cover()));
    }

    private static List<State.Book> matching(List<State.Book> books, String text) {
        List<State.Book> found = new ArrayList<>();
        if (Request.isEmpty(text)) {
            return found;
        }
        String key = text.trim().toLowerCase(Locale.ROOT);
        Map<Integer, Integer> rank = new HashMap<>();
        for (State.Book book : books) {
            String title = book.name.toLowerCase(Locale.ROOT);
            String author = book.author == null ? "" : book.author.toLowerCase(Locale.ROOT);
            int r = title.startsWith(key) ? 0 : title.contains(key) ? 1 : author.contains(key) ? 2 : -1;
            if (r >= 0) {
                rank.put(book.id, r);
                found.add(book);
            }
        }
        Collections.sort(found, Comparator.comparingInt((State.Book b) -> rank.get(b.id)).thenComparingInt(b -> -b.hot));
        return found;
    }

    // ---- categories, tags and filters ----

    /**
     * GET /noveltag/getNovelCategories/v1 -> CategoryTagBean: {categories, tags} ({id,name}) that
     * have books; tags with most books first.
     */
    static Object categoriesAndTags(Request request) {
        State state = request.state;
        JsonArray categories = new JsonArray();
        for (State.Category category : state.categories) {
            for (State.Book book : state.books) {
                if (book.categoryId == category.id) {
                    categories.add(Json.obj("id", category.id, "name", category.name));
                    break;
                }
            }
        }
        List<State.Tag> tags = new ArrayList<>();
        for (State.Tag tag : state.tags) {
            if (!state.booksWithTag(tag.id).isEmpty()) {
                tags.add(tag);
            }
        }
        Collections.sort(tags, Comparator.comparingInt((State.Tag t) -> -state.booksWithTag(t.id).size())
                .thenComparingInt(t -> t.id));
        JsonArray tagList = new JsonArray();
        for (State.Tag tag : tags) {
            tagList.add(Json.obj("id", tag.id, "name", tag.name));
        }
        return Json.ok(Json.obj("categories", categories, "tags", tagList));
    }

    /**
     * POST /noveltag/getNovelByCategoryid/{categoryId}/{orderType}?novelType=[&exclusive=][&status=]
     * {BaseListRe} -> CategoryTagBookBean: {novelTOS:{list,total}}, one page of the category's books.
     */
    static Object categoryBooks(Request request) {
        int categoryId = request.pathInt("categoryId");
        String status = request.query("status");
        String exclusive = request.query("exclusive");
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : ofType(request.state.books, request.queryInt("novelType", 0))) {
            if (book.categoryId == categoryId
                    && (Request.isEmpty(status) || book.status == Request.toInt(status, -1))
                    && (Request.isEmpty(exclusive) || book.exclusive == Request.toInt(exclusive, -1))) {
                books.add(book);
            }
        }
        return bookPage(request, books);
    }

    /** POST /noveltag/getNovelByTag/{tagId}/{orderType}?novelType= {BaseListRe} -> CategoryTagBookBean: the tag's books. */
    static Object tagBooks(Request request) {
        int tagId = request.pathInt("tagId");
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : ofType(request.state.books, request.queryInt("novelType", 0))) {
            if (book.tagIds.contains(tagId)) {
                books.add(book);
            }
        }
        return bookPage(request, books);
    }

    /** orderType 1 most read, 2 latest chapter, other: best rated. */
    private static Object bookPage(Request request, List<State.Book> books) {
        int orderType = request.pathInt("orderType");
        return Json.ok(Json.obj("novelTOS", sortedPage(request, books, orderType == 1 ? "hot" : orderType == 2 ? "updated" : "score")));
    }

    /**
     * {list, total}: the books in the order "by" (HomeApi.order), reversed for the JSON body's
     * orderBy ASC, and the page it asks for (page from 1, pageSize).
     */
    private static JsonObject sortedPage(Request request, List<State.Book> books, String by) {
        Collections.sort(books, HomeApi.order(request.state, by));
        JsonObject body = request.jsonObject();
        if ("ASC".equals(Json.str(body, "orderBy"))) {
            Collections.reverse(books);
        }
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (State.Book book : page(books, Json.integer(body, "page", 1), Json.integer(body, "pageSize", 10))) {
            list.add(Shapes.bookItem(request, book, reader));
        }
        return Json.obj("list", list, "total", books.size());
    }

    /**
     * POST /novel/filter/condition -> NovelFilterConditionBean: {status, exclusive}, each the
     * values the books have ({name,value}).
     */
    static Object filterConditions(Request request) {
        TreeSet<Integer> statuses = new TreeSet<>();
        TreeSet<Integer> exclusives = new TreeSet<>(Collections.reverseOrder());
        for (State.Book book : request.state.books) {
            statuses.add(book.status);
            exclusives.add(book.exclusive);
        }
        JsonArray status = new JsonArray();
        for (int value : statuses) {
            status.add(Json.obj("name", value == 1 ? "Completed" : "Ongoing", "value", String.valueOf(value)));
        }
        JsonArray exclusive = new JsonArray();
        for (int value : exclusives) {
            exclusive.add(Json.obj("name", value == 1 ? "Exclusive" : "Non-exclusive", "value", String.valueOf(value)));
        }
        return Json.ok(Json.obj("status", status, "exclusive", exclusive));
    }

    // ---- rankings ----

    /** POST /novel/ranking/types/v1 -> RankingTypesBean: {rankingTypes, rankingTimeTypes} ({name,value}). */
    static Object rankingTypes(Request request) {
        JsonArray types = new JsonArray();
        for (String[] type : RANKING_TYPES) {
            types.add(Json.obj("name", type[1], "value", type[0]));
        }
        JsonArray times = new JsonArray();
        for (String[] time : RANKING_TIME_TYPES) {
            times.add(Json.obj("name", time[1], "value", time[0]));
        }
        return Json.ok(Json.obj("rankingTypes", types, "rankingTimeTypes", times));
    }

    /**
     * POST /novel/ranking/list {"rankingType","rankingTimeType"} -> RankingListBean: the books with
     * a new chapter in the period, best first; "ranking" is how many places a book stands higher
     * than in the all-time list (negative: lower).
     */
    static Object ranking(Request request) {
        State state = request.state;
        String type = request.param("rankingType");
        ToDoubleFunction<State.Book> measure;
        if ("POPULAR".equals(type)) {
            measure = b -> b.hot;
        } else if ("RATING".equals(type)) {
            measure = b -> b.score;
        } else if ("COLLECTION".equals(type)) {
            measure = b -> Shapes.subscribers(state, b);
        } else {
            throw ApiError.status(Json.BAD_REQUEST, "Unknown ranking " + type);
        }
        int days = 0;
        for (String[] time : RANKING_TIME_TYPES) {
            if (time[0].equals(request.param("rankingTimeType"))) {
                days = Integer.parseInt(time[2]);
            }
        }
        Comparator<State.Book> best = Comparator.comparingDouble((State.Book b) -> -measure.applyAsDouble(b))
                .thenComparingInt(b -> b.id);
        List<State.Book> allTime = new ArrayList<>(state.books);
        Collections.sort(allTime, best);
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : allTime) {
            if (days == 0 || book.updatedAt() >= state.now() - days * State.DAY) {
                books.add(book);
            }
        }
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (int i = 0; i < books.size(); i++) {
            JsonObject item = Shapes.bookItem(request, books.get(i), reader);
            item.addProperty("ranking", allTime.indexOf(books.get(i)) - i);
            list.add(item);
        }
        return Json.ok(list);
    }

    /** GET /novel/ranking/reward/list?novelType= -> BookListBean: books by the coins of the gifts sent them. */
    static Object giftRanking(Request request) {
        Map<Integer, Integer> coins = new HashMap<>();
        for (State.GiftRecord record : request.state.giftRecords) {
            State.Gift gift = request.state.gift(record.giftId);
            coins.merge(record.bookId, gift == null ? 0 : gift.score, Integer::sum);
        }
        return rankedBy(request, coins);
    }

    /** GET /novel/ranking/vote/list?novelType= -> BookListBean: books by the votes cast for them. */
    static Object voteRanking(Request request) {
        Map<Integer, Integer> votes = new HashMap<>();
        for (State.VoteRecord vote : request.state.voteRecords) {
            votes.merge(vote.bookId, 1, Integer::sum);
        }
        return rankedBy(request, votes);
    }

    /** The books with a count above 0, highest first. */
    private static Object rankedBy(Request request, Map<Integer, Integer> counts) {
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : ofType(request.state.books, request.queryInt("novelType", 0))) {
            if (counts.getOrDefault(book.id, 0) > 0) {
                books.add(book);
            }
        }
        Collections.sort(books, Comparator.comparingInt((State.Book b) -> -counts.get(b.id)).thenComparingInt(b -> b.id));
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (State.Book book : books) {
            list.add(Shapes.bookItem(request, book, reader));
        }
        return Json.ok(list);
    }

    // ---- lists ----

    /** GET /novel/list/theme/section/?themeSectionId= -> ThemeSectionBookListBean: {novels} the section's books, best rated first. */
    static Object themeSection(Request request) {
        State.ThemeSection section = request.state.themeSection(request.queryInt("themeSectionId", 0));
        JsonArray novels = new JsonArray();
        if (section != null) {
            List<State.Book> books = request.state.booksWithTag(section.tagId);
            Collections.sort(books, HomeApi.order(request.state, "score"));
            State.User reader = request.userIfAny();
            for (State.Book book : books) {
                novels.add(Shapes.bookItem(request, book, reader));
            }
        }
        return Json.ok(Json.obj("novels", novels));
    }

    /** POST /h5/novel/lastupdate?novelType= {BaseListRe} -> BookListPageBean: {list,total} by latest chapter, newest first. */
    static Object latestUpdates(Request request) {
        return Json.ok(sortedPage(request, ofType(request.state.books, request.queryInt("novelType", 0)), "updated"));
    }

    /**
     * GET /novel/first/recommend/books?type= -> RecommendNovelsBean: for a reader the first-launch
     * guide sent on (type = where the app was installed from: 13 Google, 14 Facebook), the best
     * rated novels.
     */
    static Object firstRecommendations(Request request) {
        List<State.Book> books = ofType(request.state.books, 1);
        Collections.sort(books, HomeApi.order(request.state, "score"));
        return recommended(request, books);
    }

    /** GET /novel/first/recommend/books/v2 -> RecommendNovelsBean: the best rated books, with the reader's library flags. */
    static Object recommendations(Request request) {
        List<State.Book> books = new ArrayList<>(request.state.books);
        Collections.sort(books, HomeApi.order(request.state, "score"));
        return recommended(request, books);
    }

    private static Object recommended(Request request, List<State.Book> books) {
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (State.Book book : books.subList(0, Math.min(RECOMMEND_COUNT, books.size()))) {
            list.add(Shapes.bookItem(request, book, reader));
        }
        return Json.ok(list);
    }

    // ---- helpers ----

    private static List<State.Book> ofType(List<State.Book> books, int novelType) {
        List<State.Book> list = new ArrayList<>();
        for (State.Book book : books) {
            if (novelType == 0 || book.type == novelType) {
                list.add(book);
            }
        }
        return list;
    }

    /** Page n (from 1) of pageSize items. */
    static <T> List<T> page(List<T> items, int page, int pageSize) {
        long from = (long) (Math.max(1, page) - 1) * Math.max(1, pageSize);
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + Math.max(1, pageSize))));
    }
}
