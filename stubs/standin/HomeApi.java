// Part of the stand-in for the app's API server, written for this project: the endpoints of the
// main screen's three tabs as they open (home feed, library, the "me" tab's banner).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Callers in the app: NewHomePresenter (NewHomeModel) for the home feed, CollectionPresenter
 * (BookModel) for the library, MinePresenter (InviteModel) for the "me" tab's banner.
 */
public final class HomeApi {

    private static final int RECOMMEND_COUNT = 6;

    private HomeApi() {
    }

    public static void register(Router r) {
        // home feed
        r.post("/newindex/home/navigation/banner", HomeApi::navigation);
        r.get("/newindex/home/module/v1", HomeApi::modules);
        r.post("/newindex/home/module/data", HomeApi::moduleData);
        r.post("/novel/daily/updates", HomeApi::dailyUpdates);
        // library
        r.get("/collection/banners", HomeApi::libraryBanners);
        r.get("/collection/getCollection", HomeApi::collection);
        r.get("/collection/recommendBook", HomeApi::recommendBook);
        r.get("/collection/recommendBooks", HomeApi::recommendBooks);
        r.post("/collection/prompt", HomeApi::freeReadingPrompt);
        // me
        r.post("/user/center/banner", HomeApi::centerBanner);
    }

    // ---- home feed ----

    /** POST /newindex/home/navigation/banner -> NewHomeHeadBannerBean: the icon row. */
    static Object navigation(Request request) {
        JsonArray list = new JsonArray();
        for (State.Banner banner : request.state.navigation) {
            list.add(Shapes.bannerItem(request, banner));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** GET /newindex/home/module/v1 -> GetNewHomeModuleBean: the module groups (ids and names). */
    static Object modules(Request request) {
        JsonArray groups = new JsonArray();
        for (List<State.Module> group : request.state.homeModules) {
            JsonArray modules = new JsonArray();
            for (State.Module module : group) {
                modules.add(Json.obj("moduleId", module.moduleId, "name", module.name));
            }
            groups.add(modules);
        }
        return Json.ok(Json.obj("list", groups));
    }

    /**
     * POST /newindex/home/module/data [{"moduleId":..,"name":..}, ...] -> NewHomeModuleDataBean:
     * each asked module with its entries, in the order asked (all modules when the body names none).
     */
    static Object moduleData(Request request) {
        State state = request.state;
        State.User reader = request.userIfAny();
        List<State.Module> asked = new ArrayList<>();
        JsonElement body = request.json();
        if (body != null && body.isJsonArray()) {
            for (JsonElement item : body.getAsJsonArray()) {
                State.Module module = item.isJsonObject() ? state.module(Json.str(item.getAsJsonObject(), "moduleId")) : null;
                if (module != null) {
                    asked.add(module);
                }
            }
        } else {
            for (List<State.Module> group : state.homeModules) {
                asked.addAll(group);
            }
        }
        JsonArray list = new JsonArray();
        for (State.Module module : asked) {
            list.add(Json.obj("name", module.name, "moduleId", module.moduleId,
                    "detailsList", details(request, module, reader)));
        }
        return Json.ok(Json.obj("list", list));
    }

    /** A module's entries (DetailsListBean): type 1 = a picture, otherwise a book or a tag. */
    static JsonArray details(Request request, State.Module module, State.User reader) {
        State state = request.state;
        JsonArray details = new JsonArray();
        switch (module.source) {
            case "pick":
                addBanners(request, details, module.banners);
                for (int id : module.bookIds) {
                    State.Book book = state.book(id);
                    if (book != null) {
                        details.add(Json.obj("type", 0, "novel", Shapes.bookItem(request, book, reader)));
                    }
                }
                break;
            case "banners":
                addBanners(request, details, module.banners);
                break;
            case "rank": {
                List<State.Book> books = select(state, module, reader, state.books);
                for (int i = 0; i < books.size(); i++) {
                    JsonObject novel = Shapes.bookItem(request, books.get(i), reader);
                    novel.addProperty("sort", i + 1);
                    details.add(Json.obj("type", 0, "novel", novel));
                }
                break;
            }
            case "tags": {
                List<State.Tag> tags = new ArrayList<>(state.tags);
                Collections.sort(tags, Comparator.comparingInt((State.Tag t) -> -state.booksWithTag(t.id).size())
                        .thenComparingInt(t -> t.id));
                int limit = module.limit > 0 ? module.limit : tags.size();
                for (State.Tag tag : tags.subList(0, Math.min(limit, tags.size()))) {
                    // content type 4 opens the tag's book list
                    details.add(Json.obj("type", 0, "title", tag.name, "contentType", 4, "jumpToUrl", String.valueOf(tag.id)));
                }
                break;
            }
            case "theme": {
                State.ThemeSection section = state.themeSection(Request.toInt(module.moduleId, 0));
                if (section == null) {
                    break;
                }
                List<State.Book> books = select(state, module, reader, state.booksWithTag(section.tagId));
                for (int i = 0; i < books.size(); i++) {
                    details.add(Json.obj("type", 0, "title", i == 0 ? section.title : null,
                            "novel", Shapes.bookItem(request, books.get(i), reader)));
                }
                break;
            }
            case "list": {
                JsonArray novels = new JsonArray();
                for (State.Book book : select(state, module, reader, state.books)) {
                    novels.add(Shapes.bookItem(request, book, reader));
                }
                details.add(Json.obj("type", 0, "title", module.title, "novels", novels));
                break;
            }
            default:
                break;
        }
        return details;
    }

    private static void addBanners(Request request, JsonArray details, List<State.Banner> banners) {
        for (State.Banner banner : banners) {
            JsonObject entry = Shapes.bannerItem(request, banner);
            entry.addProperty("type", 1);
            details.add(entry);
        }
    }

    /** The module's books from the candidates: filtered, ordered by module.by, capped at module.limit. */
    static List<State.Book> select(State state, State.Module module, State.User reader, List<State.Book> candidates) {
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : candidates) {
            if ((module.status == null || book.status == module.status)
                    && (module.type == null || book.type == module.type)
                    && (module.categoryId == null || book.categoryId == module.categoryId)
                    && (module.tagId == null || book.tagIds.contains(module.tagId))
                    && (module.isOriginal == null || book.isOriginal == module.isOriginal)
                    && (module.vipStatus == null || book.vipStatus == module.vipStatus)) {
                books.add(book);
            }
        }
        if (module.excludeCollection && reader != null) {
            List<State.Book> fresh = new ArrayList<>();
            for (State.Book book : books) {
                if (reader.entry(book.id) == null) {
                    fresh.add(book);
                }
            }
            if (!fresh.isEmpty()) {
                books = fresh;
            }
        }
        Comparator<State.Book> order = order(state, module.by);
        if (order != null) {
            Collections.sort(books, order);
        }
        return module.limit > 0 && books.size() > module.limit ? new ArrayList<>(books.subList(0, module.limit)) : books;
    }

    /** Highest first: "score", "hot", "added", "updated", "subscribers"; null keeps seed order. */
    static Comparator<State.Book> order(State state, String by) {
        if (by == null) {
            return null;
        }
        switch (by) {
            case "score":
                return Comparator.comparingDouble((State.Book b) -> -b.score);
            case "hot":
                return Comparator.comparingInt((State.Book b) -> -b.hot);
            case "added":
                return Comparator.comparingLong((State.Book b) -> -b.addedAt);
            case "updated":
                return Comparator.comparingLong((State.Book b) -> -b.updatedAt());
            case "subscribers":
                return Comparator.comparingInt((State.Book b) -> -Shapes.subscribers(state, b));
            default:
                return null;
        }
    }

    /**
     * POST /novel/daily/updates {"pageNum":n,"pageSize":m} -> NewHomeDailyUpdatesBean: the books
     * by their latest chapter, newest first, one page of them.
     */
    static Object dailyUpdates(Request request) {
        int pageNum = Math.max(1, request.paramInt("pageNum", 1));
        int pageSize = Math.max(1, request.paramInt("pageSize", 10));
        List<State.Book> books = new ArrayList<>(request.state.books);
        Collections.sort(books, order(request.state, "updated"));
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(books.size(), pageNum * pageSize); i++) {
            list.add(Shapes.bookItem(request, books.get(i), reader));
        }
        return Json.ok(Json.obj("list", list));
    }

    // ---- library ----

    /** GET /collection/banners -> BookBannerBean: picture cards leading the library (name, thumb). */
    static Object libraryBanners(Request request) {
        JsonArray list = new JsonArray();
        for (State.Banner banner : request.state.libraryBanners) {
            list.add(Json.obj("name", banner.title, "thumb", request.url(banner.image)));
        }
        return Json.ok(list);
    }

    /**
     * GET /collection/getCollection?accessToken=&novelType=&queryType=&sortType= -> BookListBean:
     * the user's library. novelType 0 all, 1 novels, 2 comics; sortType 1 last read, 2 last
     * updated, 3 title, 4 added.
     */
    static Object collection(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int novelType = request.queryInt("novelType", 0);
        int sortType = request.queryInt("sortType", 1);
        List<State.CollectionEntry> entries = new ArrayList<>();
        for (State.CollectionEntry entry : user.collection) {
            State.Book book = state.book(entry.bookId);
            if (book != null && (novelType == 0 || book.type == novelType)) {
                entries.add(entry);
            }
        }
        Comparator<State.CollectionEntry> order;
        switch (sortType) {
            case 2:
                order = Comparator.comparingLong(e -> -state.book(e.bookId).updatedAt());
                break;
            case 3:
                order = Comparator.comparing(e -> state.book(e.bookId).name.toLowerCase());
                break;
            case 4:
                order = Comparator.comparingLong(e -> -e.addedAt);
                break;
            default:
                order = Comparator.comparingLong(e -> -e.readAt);
                break;
        }
        Collections.sort(entries, order);
        JsonArray list = new JsonArray();
        for (State.CollectionEntry entry : entries) {
            list.add(Shapes.bookItem(request, state.book(entry.bookId), user));
        }
        return Json.ok(list);
    }

    /** GET /collection/recommendBook -> BookRecommendBean: the best-rated book not in the reader's library. */
    static Object recommendBook(Request request) {
        State.User reader = request.userIfAny();
        List<State.Book> books = notInLibrary(request.state, reader);
        Collections.sort(books, order(request.state, "score"));
        return Json.ok(books.isEmpty() ? null : Shapes.bookItem(request, books.get(0), reader));
    }

    /** GET /collection/recommendBooks -> BookListBean: the most read books not in the reader's library. */
    static Object recommendBooks(Request request) {
        State.User reader = request.userIfAny();
        List<State.Book> books = notInLibrary(request.state, reader);
        Collections.sort(books, order(request.state, "hot"));
        JsonArray list = new JsonArray();
        for (State.Book book : books.subList(0, Math.min(RECOMMEND_COUNT, books.size()))) {
            list.add(Shapes.bookItem(request, book, reader));
        }
        return Json.ok(list);
    }

    private static List<State.Book> notInLibrary(State state, State.User reader) {
        List<State.Book> books = new ArrayList<>();
        for (State.Book book : state.books) {
            if (reader == null || reader.entry(book.id) == null) {
                books.add(book);
            }
        }
        return books;
    }

    /**
     * POST /collection/prompt -> ReadingCountDownBean: how long the account's new-reader free
     * reading lasts (days, then hours in the last day; 0 once over).
     */
    static Object freeReadingPrompt(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long left = user.createdAt + state.config.newUserFreeReadingHours * State.HOUR - state.now();
        int remaining = 0;
        String unit = "";
        if (left > 0 && left >= State.DAY) {
            remaining = (int) ((left + State.DAY - 1) / State.DAY);
            unit = remaining == 1 ? "Day" : "Days";
        } else if (left > 0) {
            remaining = (int) ((left + State.HOUR - 1) / State.HOUR);
            unit = remaining == 1 ? "Hour" : "Hours";
        }
        State.Prompt prompt = state.config.freeReadingPrompt;
        return Json.ok(Json.obj(
                "remainingTime", remaining,
                "remainingTimeUnit", unit,
                "promptTitle", prompt.title,
                "jumpType", prompt.jumpType,
                "jumpParam", prompt.jumpParam));
    }

    // ---- me ----

    /** POST /user/center/banner -> MineBannerJumpBean: running activities placed on the "me" tab. */
    static Object centerBanner(Request request) {
        JsonArray list = new JsonArray();
        for (State.Activity activity : request.state.runningActivities("center")) {
            list.add(Shapes.activityItem(request, activity, true));
        }
        return Json.ok(list);
    }
}
