/*
 * Drives the discovery screens (home feed, search, library search, categories and tags, rankings,
 * theme sections, latest updates and editor picks) on Robolectric against a local server whose
 * in-memory state is reset before each test. Each test launches a screen, taps views found by
 * resource name and then waits on the device clock until a list shows the expected names. Those
 * expectations are computed from the server's books by books(), which filters and sorts them with
 * the three comparators. Every read or change of the server state is made while holding its lock.
 * The helpers turn view trees into "id: text" strings so that rows, titles and items can be
 * located by what they display.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryTagItemBean;
import com.welsafen.android.Rainbow_novel.bean.SearchItemBean;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.State;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    /**
     * Descending orders are made by negating the key: a book with hot 500 sorts before one with
     * hot 300. LATEST gets the same effect with reversed().
     */
    private static final Comparator<State.Book> MOST_READ = Comparator.comparingInt(b -> -b.hot);
    private static final Comparator<State.Book> BEST_RATED = Comparator.comparingDouble(b -> -b.score);
    private static final Comparator<State.Book> LATEST = Comparator.comparingLong(State.Book::updatedAt).reversed();

    /**
     * Resetting before every test keeps one test's edits (raised hot counts, extra books, search
     * and library records) out of the next test's expectations.
     */
    @Before
    public void freshServer() {
        Device.server().reset();
    }

    // ---- home feed ----

    @Test
    public void homeFeedRowsShowTheServersBooks() {
        Activity home = openHome();
        // Each shown text comes as "resourceName: text", so a row title appears as
        // "tv_home_type_title: Popular".
        List<String> rows = textsUnder(Device.find(home, "rv_home_list"));
        for (String title : new String[]{"Top Picks For You", "Popular", "Today Free", "Mass Unlock 20% Off",
                "New Arrivals", "Completed", "Ranking", "MTL", "Popular Tags", "Trending", "Found family",
                "BL & Romance", "Free VIP Library", "Your VIP Book List"}) {
            assertTrue(title + " in " + rows, rows.contains("tv_home_type_title: " + title));
        }
        // the Popular row: the six most read books, in order
        List<String> popular = books(b -> true, MOST_READ).subList(0, 6);
        // rowNames takes the "tv_name: " texts between the Popular title and the next row title,
        // which are the titles of that row's books.
        assertEquals(popular, rowNames(rows, "Popular", "tv_name: "));
        // the MTL row: the machine-translated books; the completed row: finished books
        assertEquals(books(b -> b.isOriginal == 3, MOST_READ),
                rowNames(rows, "MTL", "tv_name: "));
        assertEquals(books(b -> b.status == 1, MOST_READ),
                rowNames(rows, "Completed", "tv_name: "));
    }

    @Test
    public void homeBookAndBannerTapsOpenDetails() {
        Activity home = openHome();
        // a book of the Popular row opens details over the row's books, at the tapped one
        View popularRow = rowList(home, "Popular");
        clickItem(popularRow, "Salt and Starlight");
        // The intent returned here is expected to start the details screen.
        Intent details = Device.runClockUntilStarted(Duration.ofSeconds(2));
        assertEquals(NewBookDetailsActivity.class.getName(), details.getComponent().getClassName());
        List<BookItemBean> books = bookExtras(details);
        assertEquals(books(b -> true, MOST_READ).subList(0, 6),
                books.stream().map(BookItemBean::getName).collect(Collectors.toList()));
        // The "bookId" extra is used as an index into the "books" list, not as a book id: the book
        // at that index must be the one tapped.
        assertEquals("Salt and Starlight", books.get(details.getIntExtra("bookId", -1)).getName());
        // the picture banner (content type 2) opens the book it names
        View banner = ((ViewGroup) Device.find(home, "ll_home_banner")).getChildAt(0);
        banner.performClick();
        details = Device.runClockUntilStarted(Duration.ofSeconds(2));
        assertEquals(NewBookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first child of the banner strip is expected to open a list whose first book has id
        // 8.
        assertEquals(8, bookExtras(details).get(0).getId());
    }

    @Test
    public void homePullToRefreshShowsChangesAndLoadMoreEndsWithDailyUpdates() {
        Activity home = openHome();
        synchronized (Device.server().state()) {
            // Raising one book's hot count under the lock makes it the most read, so after a
            // refresh the Popular row must start with it.
            Device.server().state().book(6).hot = 99999;
        }
        SmartRefreshLayout refresh = Device.find(home, "swipe_refresh");
        // A refresh with no delay, followed by one second of animation on the device clock.
        pull(() -> refresh.autoRefresh(0));
        assertTrue(Device.idleUntil(() -> rowNames(textsUnder(Device.find(home, "rv_home_list")), "Popular", "tv_name: ")
                .get(0).equals("Letters to the Orchard"), Duration.ofSeconds(10)));
        // load more walks past the module groups, then brings the daily updates
        loadMoreUntilDailyUpdates(home, refresh);
        List<String> rows = textsUnder(Device.find(home, "rv_home_list"));
        // Once loaded, the Daily Updates row holds every seed book, newest update first.
        assertEquals(rows.toString(), books(b -> true, LATEST),
                rowNames(rows, "Daily Updates", "tv_name: "));
        // every book fits the first page: the next one is empty
        pullUp(home, refresh);
        // Every book fit on the first page, so the following page is empty and the app shows the
        // "No more data" toast.
        assertTrue(Device.idleUntil(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()), Duration.ofSeconds(10)));
    }

    @Test
    public void aRefreshThatFailsKeepsTheFeed() throws IOException {
        Activity home = openHome();
        SmartRefreshLayout refresh = Device.find(home, "swipe_refresh");
        String address = AppConfig.IP_ADDRESS;
        // The server address is a static field read by the app, so pointing it at a closed port
        // makes the requests fail. The finally block restores it even when an assertion fails, so
        // later tests reach the server.
        AppConfig.IP_ADDRESS = closedPortAddress();
        try {
            pull(() -> refresh.autoRefresh(0));
            // The refresh state returning to None means the failed request has ended.
            assertTrue(Device.idleUntil(() -> refresh.getState() == RefreshState.None, Duration.ofSeconds(10)));
        } finally {
            AppConfig.IP_ADDRESS = address;
        }
        // The feed stays as it was: no empty view appears, and the Popular row is still listed.
        assertNull(Device.find(home, "home_empty"));
        assertTrue(textsUnder(Device.find(home, "rv_home_list")).contains("tv_home_type_title: Popular"));
    }

    @Test
    public void aLaterStartWithoutTheServerOffersReloadAndAPullLaterShowsTheFeed() throws IOException {
        openHome();
        // The first launch loads the feed. Every screen is then closed, so the next launch starts
        // fresh without the server.
        Device.closeAll();
        String address = AppConfig.IP_ADDRESS;
        AppConfig.IP_ADDRESS = closedPortAddress();
        Activity home;
        try {
            home = Device.launch(MainActivity.class).get();
            assertTrue(Device.idleUntil(() -> Device.find(home, "home_empty") != null, Duration.ofSeconds(15)));
        } finally {
            AppConfig.IP_ADDRESS = address;
        }
        // The loading image is gone and the empty view offers "Reload".
        assertNull(Device.find(home, "iv_home_loading"));
        assertNotNull(Device.findText(Device.find(home, "home_empty"), "Reload"));
        SmartRefreshLayout refresh = Device.find(home, "swipe_refresh");
        // The address has been restored by now, so this pull reaches the server and brings back
        // the feed.
        pull(() -> refresh.autoRefresh(0));
        assertTrue(Device.idleUntil(() -> textsUnder(Device.find(home, "rv_home_list")).contains("tv_home_type_title: Popular"),
                Duration.ofSeconds(10)));
    }

    // ---- search ----

    @Test
    public void searchFindsTitlesAndAuthorsRecordsTheOpenedResultAndKeepsHistory() {
        Activity home = openHome();
        Activity search = openSearch(home);
        // hot words: the most read books while nothing was opened from a search yet
        List<String> hot = books(b -> true, MOST_READ);
        // With no search results opened yet, the hot words are the eight most read books.
        assertTrue(waitForList(search, "rv_popular_search", hot.subList(0, 8)));
        Device.type(search, "et_search_edit", "orchard");
        assertTrue(waitForList(search, "rv_search_result", listOf("Letters to the Orchard")));
        Device.type(search, "et_search_edit", "ana sol");   // the author of Cloud Courier
        assertTrue(waitForList(search, "rv_search_result", listOf("Cloud Courier")));
        clickItem(Device.find(search, "rv_search_result"), "Cloud Courier");
        Intent details = Device.runClockUntilStarted(Duration.ofSeconds(2));
        assertEquals(NewBookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(9, bookExtras(details).get(0).getId());
        // The details intent carries "link" = 1 when it is opened from a search result.
        assertEquals(1, details.getIntExtra("link", 0));
        // The server is expected to record both the typed term and the id of the opened book
        // ("9"), within five seconds.
        assertTrue(Device.idleUntil(() -> records("searchTerm").contains("ana sol")
                && records("searchResultOpened").contains("9"), Duration.ofSeconds(5)));
        // the term is kept in the history, and the opened book now leads the hot words
        Device.type(search, "et_search_edit", "");
        assertTrue(Device.waitForText(search, "ana sol"));
        search.finish();
        // A fresh search screen must list Cloud Courier first among the hot words, because of the
        // open recorded above.
        Activity again = openSearch(home);
        assertTrue(Device.idleUntil(() -> listed(again, "rv_popular_search").size() > 0
                && listed(again, "rv_popular_search").get(0).equals("Cloud Courier"), Duration.ofSeconds(10)));
    }

    @Test
    public void searchWithoutMatchShowsNoResultsAndBlankTextBringsBackHotWords() {
        Activity search = openSearch(openHome());
        Device.type(search, "et_search_edit", "zzzz");
        assertTrue(Device.waitForText(search, "No results for your search."));
        assertTrue(listed(search, "rv_search_result").isEmpty());
        // Text made only of spaces counts as empty: the popular section comes back and the result
        // list is removed.
        Device.type(search, "et_search_edit", "   ");
        assertNotNull(Device.find(search, "ll_search_popular"));
        assertEquals(null, Device.find(search, "rv_search_result"));
    }

    @Test
    public void librarySearchFindsOnlyKeptBooksAndOpensTheReader() {
        // Signing in first gives the library tab books to list.
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(1);
        assertTrue(Device.idleUntil(() -> listed(main, "rv_book_library").contains("The Clockwork Alibi"), Duration.ofSeconds(10)));
        Device.click(main, "iv_book_history");
        Activity search = Device.follow();
        // titles, then authors (Theo Brandt); "Letters to the Orchard" is not in the library
        Device.type(search, "et_search_edit", "the");
        assertTrue(waitForList(search, "rv_search_result",
                listOf("The Lantern Keeper of Vell", "The Clockwork Alibi", "Pocket Paladin")));
        clickItem(Device.find(search, "rv_search_result"), "The Clockwork Alibi");
        // The search screen finishes itself on the tap, before the reader starts.
        assertTrue(search.isFinishing());
        Intent reader = Device.runClockUntilStarted(Duration.ofSeconds(2));
        assertEquals(ReadActivity.class.getName(), reader.getComponent().getClassName());
        // The reader receives the whole book bean under "bookItem", and its id must be 3.
        assertEquals(3, ((BookItemBean) reader.getSerializableExtra("bookItem")).getId());
    }

    // ---- categories and tags ----

    @Test
    public void categoriesOpenTheirBooksAndTheStatusFilterNarrowsThem() {
        Activity home = openHome();
        clickMore(home, "Popular Tags");
        Activity categories = Device.follow();
        List<String> expected = new ArrayList<>();
        // Only categories with at least one book are expected, in the order the server keeps them.
        synchronized (Device.server().state()) {
            for (State.Category c : Device.server().state().categories) {
                if (Device.server().state().books.stream().anyMatch(b -> b.categoryId == c.id)) {
                    expected.add(c.name);
                }
            }
        }
        assertTrue(waitForList(categories, "rv_category_list", expected));
        clickItem(Device.find(categories, "rv_category_list"), "Romance");
        Activity romance = Device.follow();
        assertTrue(Device.waitForText(romance, "Romance"));
        assertTrue(waitForList(romance, "rv_book_list",
                books(b -> b.categoryId == 2, MOST_READ)));
        // The status filter narrows the list to finished books of the same category.
        clickItem(Device.find(romance, "rv_filter_status"), "Completed");
        assertTrue(waitForList(romance, "rv_book_list",
                books(b -> b.categoryId == 2 && b.status == 1, MOST_READ)));
    }

    @Test
    public void homeTagChipOpensTheTagsBooks() {
        Activity home = openHome();
        clickItem(rowList(home, "Popular Tags"), "Found Family");
        Activity tag = Device.follow();
        assertTrue(waitForList(tag, "rv_book_list",
                books(b -> b.tagIds.contains(6), MOST_READ)));
        // A tag's list has no category filter bar.
        assertEquals(null, Device.find(tag, "ll_category_filter"));
    }

    @Test
    public void categoryListLoadsTheNextPageAtItsEndUntilTheLast() {
        State state = Device.server().state();
        // Twelve extra books (ids 100 to 111, hot counts 1000 down to 989) join category 1. With
        // the two seed books in it, that makes fourteen.
        synchronized (state) {
            for (int i = 0; i < 12; i++) {
                State.Book book = new State.Book();
                book.id = 100 + i;
                book.name = "Fantasy extra " + i;
                book.author = "Anon";
                book.categoryId = 1;
                book.hot = 1000 - i;
                state.books.add(book);
            }
        }
        Activity home = openHome();
        clickMore(home, "Popular Tags");
        Activity categories = Device.follow();
        assertTrue(Device.waitForText(categories, "Fantasy"));
        clickItem(Device.find(categories, "rv_category_list"), "Fantasy");
        Activity fantasy = Device.follow();
        List<String> all = books(b -> b.categoryId == 1, MOST_READ);
        assertEquals(14, all.size());
        // the first page, then the rest once the list is scrolled to its end; no page after the last
        assertTrue(Device.idleUntil(() -> listed(fantasy, "rv_book_list").equals(all.subList(0, 10)), Duration.ofSeconds(10)));
        scrollToEnd(fantasy, "rv_book_list");
        assertTrue(Device.idleUntil(() -> listed(fantasy, "rv_book_list").equals(all), Duration.ofSeconds(10)));
        // Scrolling to the end after the last page must not start another load.
        scrollToEnd(fantasy, "rv_book_list");
        RecyclerView list = Device.find(fantasy, "rv_book_list");
        assertFalse(((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
    }

    // ---- rankings ----

    @Test
    public void rankingsListBooksByKindAndPeriodAndLeadToGiftAndVoteRanks() {
        Activity home = openHome();
        clickText(Device.find(home, "ll_home_navigation"), "Rankings");
        Activity rankings = Device.follow();
        State state = Device.server().state();
        long week;
        synchronized (state) {
            // "This week" is taken as the last seven days of server time, and only books updated
            // since then rank.
            week = state.now() - 7 * State.DAY;
        }
        // the first kind (popular) over the first period (this week): books with a new chapter in it
        assertTrue(waitForList(rankings, "rv_list",
                books(b -> b.updatedAt() >= week, MOST_READ)));
        clickItem(Device.find(rankings, "rv_ranking_time"), "All Time");
        assertTrue(waitForList(rankings, "rv_list",
                books(b -> true, MOST_READ)));
        // The All Time period shows no rank-change markers.
        assertFalse(textsUnder(Device.find(rankings, "rv_list")).stream().anyMatch(t -> t.startsWith("tv_ranking_change")));
        // gifts and votes
        Device.click(rankings, "titlebar_right_text");
        Activity ranks = Device.follow();
        // The ranks screen shows vote ranks first; the gift tab switches to ranks by gift coins.
        assertTrue(waitForList(ranks, "rv_rank_list", rankedByRecords(true)));
        Device.click(ranks, "rb_rank_gift");
        assertTrue(waitForList(ranks, "rv_rank_list", rankedByRecords(false)));
    }

    // ---- theme section, latest updates, editor picks ----

    @Test
    public void themeSectionMoreListsTheSectionsBooks() {
        Activity home = openHome();
        clickMore(home, "Found family");
        Activity theme = Device.follow();
        assertTrue(Device.waitForText(theme, "Found family"));
        assertTrue(waitForList(theme, "rv_list",
                books(b -> b.tagIds.contains(6), BEST_RATED)));
    }

    @Test
    public void dailyUpdatesMoreOpensTheLatestUpdates() {
        Activity home = openHome();
        // The Daily Updates row only appears after loading more, so its "more" button can be
        // tapped only after that.
        loadMoreUntilDailyUpdates(home, Device.find(home, "swipe_refresh"));
        clickMore(home, "Daily Updates");
        Activity latest = Device.follow();
        assertTrue(waitForList(latest, "rv_latest_list",
                books(b -> true, LATEST)));
    }

    @Test
    public void firstLaunchGuideOpensTheEditorsNovelPicks() {
        // The preference is written before launch. With it, the launch is expected to go through
        // the first-launch guide.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("cache:guide_select_from", 13);
        Device.launch(MainActivity.class);
        // the guide's first step also opens the login (in guide mode) and the new-reader gift
        Activity picks = Device.follow(FgtActivity.class);
        assertNotNull(picks);
        assertTrue(waitForList(picks, "rv_recommend_list",
                books(b -> b.type == 1, BEST_RATED).subList(0, 6)));
    }

    @Test
    public void topPicksMoreListsRecommendationsAndAddsOneToTheLibrary() {
        // The returned user is the one whose library is checked once the add button is tapped.
        State.User reader = Device.signIn("reader@example.com");
        Activity home = openHome();
        clickMore(home, "Top Picks For You");
        Activity picks = Device.follow();
        List<String> best = books(b -> true, BEST_RATED).subList(0, 6);
        assertTrue(waitForList(picks, "rv_recommend_list", best));
        // Ashfall Academy is not in the reader's library yet
        View row = itemWith(Device.find(picks, "rv_recommend_list"), "Ashfall Academy");
        // The add button is looked up by resource name inside the row that shows the book.
        row.findViewById(picks.getResources().getIdentifier("tv_add_library", "id", picks.getPackageName())).performClick();
        // Waits until the server holds a library entry for book 5 for this user, reading it under
        // the state lock.
        assertTrue(Device.idleUntil(() -> {
            synchronized (Device.server().state()) {
                return reader.entry(5) != null;
            }
        }, Duration.ofSeconds(5)));
        assertTrue(Device.waitForText(picks, "In Library"));
    }

    // ---- helpers ----

    private static void loadMoreUntilDailyUpdates(Activity home, SmartRefreshLayout refresh) {
        // At most three load-mores are tried, stopping as soon as the Daily Updates title shows.
        // Each attempt waits up to three seconds.
        for (int i = 0; i < 3 && !textsUnder(Device.find(home, "rv_home_list")).contains("tv_home_type_title: Daily Updates"); i++) {
            pullUp(home, refresh);
            Device.idleUntil(() -> textsUnder(Device.find(home, "rv_home_list")).contains("tv_home_type_title: Daily Updates"),
                    Duration.ofSeconds(3));
        }
    }

    /** Scrolls the feed to its end and pulls it up there, once the last pull is over. */
    private static void pullUp(Activity home, SmartRefreshLayout refresh) {
        // Waits for any earlier refresh or load-more to settle, up to 30 rounds, each advancing
        // the device clock by at least 100 ms. autoLoadMore would not start while another pull is
        // running.
        for (int i = 0; i < 30 && refresh.getState() != RefreshState.None; i++) {
            Device.idleUntil(() -> false, Duration.ofMillis(20));
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).idleFor(Duration.ofMillis(100));
        }
        NestedScrollView scroll = Device.find(home, "sv_home");
        // Scrolls to the bottom of the content so that the load-more pull is allowed.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // autoLoadMore returns whether the pull started, so a false result fails the test here
        // rather than later.
        pull(() -> assertTrue(refresh.autoLoadMore(0)));
    }

    /** A pull on the refresh layout, played on the device clock until its animation is over. */
    private static void pull(Runnable gesture) {
        // The gesture is started first, then the main looper is run for one second of device time,
        // so its animation and the callbacks it posts play out.
        gesture.run();
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).idleFor(Duration.ofSeconds(1));
    }

    /** A port nothing listens on once closed: the network is gone. */
    private static String closedPortAddress() throws IOException {
        // Port 0 asks the system for any free loopback port. The socket closes when the try block
        // ends, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    private static Activity openHome() {
        Activity home = Device.launch(MainActivity.class).get();
        // The feed counts as loaded once the Popular row title is shown, allowing up to 15
        // seconds.
        assertTrue(Device.idleUntil(() -> textsUnder(Device.find(home, "rv_home_list")).contains("tv_home_type_title: Popular"),
                Duration.ofSeconds(15)));
        return home;
    }

    private static Activity openSearch(Activity home) {
        // Tapping the search title opens the search screen, which follow() then returns.
        Device.click(home, "tv_search_title");
        Activity search = Device.follow();
        assertNotNull(search);
        return search;
    }

    private static void clickMore(Activity home, String rowTitle) {
        View row = rowList(home, rowTitle);
        // The "more" button is looked up inside the given row, so each row's own button is tapped.
        row.findViewById(home.getResources().getIdentifier("tv_home_type_more", "id", home.getPackageName())).performClick();
    }

    private static List<String> listOf(String... names) {
        return Arrays.asList(names);
    }

    /**
     * What a list shows: the names of the items its adapter holds (the rows on screen and those
     * the user scrolls to).
     */
    private static List<String> listed(Activity activity, String listId) {
        RecyclerView list = Device.find(activity, listId);
        List<String> names = new ArrayList<>();
        // A list that is missing or has no adapter yet reads as empty, so waitForList keeps
        // waiting instead of failing.
        if (list == null || list.getAdapter() == null) {
            return names;
        }
        // Each known item type gives its displayed name. Any other item falls back to its string
        // form.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof BookItemBean) {
                names.add(((BookItemBean) item).getName());
            } else if (item instanceof SearchItemBean) {
                names.add(((SearchItemBean) item).getNovelName());
            } else if (item instanceof CategoryTagItemBean) {
                names.add(((CategoryTagItemBean) item).getName());
            } else {
                names.add(String.valueOf(item));
            }
        }
        return names;
    }

    private static boolean waitForList(Activity activity, String listId, List<String> expected) {
        boolean shown = Device.idleUntil(() -> listed(activity, listId).equals(expected), Duration.ofSeconds(10));
        // On a timeout, what the list showed is printed next to the expectation to help find the
        // difference.
        if (!shown) {
            System.out.println(listId + " shows " + listed(activity, listId) + ", expected " + expected);
        }
        return shown;
    }

    /** Scrolls the list to its last row and lets it lay that row out. */
    private static void scrollToEnd(Activity activity, String listId) {
        RecyclerView list = Device.find(activity, listId);
        // The last index is itemCount minus 1. Idling with a zero timeout afterwards lets the
        // pending layout and any load-more it triggers run.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.idleUntil(() -> true, Duration.ZERO);
    }

    /** What the app reported of this kind: the search terms and the opened books' ids. */
    private static List<String> records(String kind) {
        State state = Device.server().state();
        synchronized (state) {
            return state.records(kind).stream().map(r -> {
                // A record with "searchContent" yields the search term; any other record yields
                // its "novelId".
                String term = r.data.getAsJsonObject().has("searchContent") ? r.data.getAsJsonObject().get("searchContent").getAsString() : null;
                return term != null ? term : r.data.getAsJsonObject().get("novelId").getAsString();
            }).collect(Collectors.toList());
        }
    }

    /** Book names by votes cast for them (or by the coins of the gifts sent them), books with none left out. */
    private static List<String> rankedByRecords(boolean votes) {
        State state = Device.server().state();
        synchronized (state) {
            Map<Integer, Integer> count = new HashMap<>();
            if (votes) {
                // Each vote adds 1 to its book, and each gift adds that gift's score. For example,
                // two votes for book 2 and one for book 5 give [book 2, book 5].
                state.voteRecords.forEach(v -> count.merge(v.bookId, 1, Integer::sum));
            } else {
                state.giftRecords.forEach(g -> count.merge(g.bookId, state.gift(g.giftId).score, Integer::sum));
            }
            // Books with no count are left out. Equal counts fall back to ascending book id, so
            // the order is fully fixed.
            return state.books.stream().filter(b -> count.containsKey(b.id))
                    .sorted(Comparator.comparingInt((State.Book b) -> -count.get(b.id)).thenComparingInt(b -> b.id))
                    .map(b -> b.name).collect(Collectors.toList());
        }
    }

    /** The seed's book names that pass the test, in the given order. */
    private static List<String> books(Predicate<State.Book> test, Comparator<State.Book> order) {
        State state = Device.server().state();
        synchronized (state) {
            // sorted() is stable, so books with equal keys keep their seed order.
            return state.books.stream().filter(test).sorted(order).map(b -> b.name).collect(Collectors.toList());
        }
    }

    /** "id: text" of every shown TextView under the view, scrolled into sight or not. */
    static List<String> textsUnder(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view and everything under it are skipped, as are empty TextViews.
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // A view without an id contributes its bare text, with no "id: " prefix.
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            out.add(id + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts with the prefix between the row titled title and the next row title. */
    private static List<String> rowNames(List<String> rows, String title, String prefix) {
        // If the title is missing, start is -1 and the loop does not run, giving an empty list.
        // Otherwise it stops at the next row title, so names never spill into the following row.
        int start = rows.indexOf("tv_home_type_title: " + title);
        List<String> names = new ArrayList<>();
        for (int i = start + 1; start >= 0 && i < rows.size() && !rows.get(i).startsWith("tv_home_type_title: "); i++) {
            if (rows.get(i).startsWith(prefix)) {
                names.add(rows.get(i).substring(prefix.length()));
            }
        }
        return names;
    }

    /** The row (the item view of the home list) whose title is title. */
    private static View rowList(Activity home, String title) {
        ViewGroup list = Device.find(home, "rv_home_list");
        // Only laid-out children are searched, so a row must be on screen to be found. A missing
        // row throws an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsUnder(list.getChildAt(i)).contains("tv_home_type_title: " + title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Clicks the list item (a direct child of a RecyclerView) that shows the text. */
    private static void clickItem(View root, String text) {
        View item = itemWith(root, text);
        assertNotNull("no item " + text, item);
        item.performClick();
        // Device time runs for 200 ms after the tap, so the click's effects (such as starting an
        // activity) are queued.
        Device.idleUntil(() -> false, Duration.ofMillis(200));
    }

    /** Clicks the nearest clickable view holding a TextView that shows the text. */
    private static void clickText(View root, String text) {
        View v = textView(root, text);
        // Climbs from the matching TextView to its first clickable ancestor, because the handler
        // often sits on an enclosing layout.
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("no clickable " + text, v);
        v.performClick();
        Device.idleUntil(() -> false, Duration.ofMillis(200));
    }

    private static View textView(View v, String text) {
        // contentEquals compares the text exactly, whatever CharSequence type the TextView holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View itemWith(View v, String text) {
        if (v instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Nested lists are searched first, so in a home row holding a horizontal list the
                // inner item is returned rather than the whole row.
                View inner = itemWith(child, text);
                if (inner != null) {
                    return inner;
                }
                // An item matches when one of its texts is exactly the given text, with or without
                // an "id: " prefix.
                if (textsUnder(child).stream().anyMatch(t -> t.endsWith(": " + text) || t.equals(text))) {
                    return child;
                }
            }
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = itemWith(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<BookItemBean> bookExtras(Intent intent) {
        // The "books" extra is read back as a serializable list, and the cast is not checked.
        return (List<BookItemBean>) intent.getSerializableExtra("books");
    }
}
