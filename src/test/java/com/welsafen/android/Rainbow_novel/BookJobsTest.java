/*
 * Drives the app's book screens under Robolectric and checks the results in two places: the
 * widgets on screen and the State held by the server that Device provides. The screens covered are
 * book details, the library tab, votes, gifts, top fans, sharing, reading history, the catalogue
 * and the turkey hunt. Most tests first call libraryTab to sign in and open the library tab, then
 * follow taps from screen to screen with Device.follow. Each check of the server's state holds the
 * State object's lock. The polling helper waitFor lets the app and its clock run until the screen
 * or the state catches up. Before each test, freshServer clears the server, the tap guard, the
 * sheet singletons and the local reading records.
 */
package com.welsafen.android.Rainbow_novel;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.ChapterBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.helper.ComicRecordHelper;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.Rainbow_novel.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.Rainbow_novel.view.newreader.NovelRmdActivity;
import com.welsafen.android.Rainbow_novel.view.newreader.bottomview.FunctionView;
import com.welsafen.android.Rainbow_novel.view.object.ImpDBHelper;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.State;

/** Book details, library, votes, gifts, fans, share, reading history and catalogue. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {
    /**
     * The signed-in reader in most tests. Their account starts with 250 coins, which the coin
     * assertions below count from, and their records on the server carry user id 1001.
     */
    private static final String READER = "reader@example.com";

    @Before
    public void freshServer() throws Exception {
        // Resetting the server gives every test the same seeded books, users, library entries and
        // coin balances, whatever earlier tests changed.
        Device.server().reset();
        // the app's double-tap guard keeps its last tap across tests
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so setLong takes a null owner. Setting it to 0 means the first tap
        // of a test is never dropped as a second tap that came too soon after the previous test's
        // last one.
        last.setAccessible(true);
        last.setLong(null, 0L);
        // the sheets' singletons keep the preferences of the app they were first made in
        for (Class<?> sheet : new Class<?>[]{GiftDialogUtil.class, VoteDialogUtil.class}) {
            // Setting ourInstance to null makes the next lookup of each sheet build a fresh one
            // against this test's application.
            Field instance = sheet.getDeclaredField("ourInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // a fresh install keeps no reading records (the record helpers outlive a test)
        BookNewRecordHelper.getsInstance().removeAllBook();
        // Each test starts with no locally kept novel or comic records, so the history and
        // download checks see only what the test itself does.
        ComicRecordHelper.getsInstance().removeAllComic();
        // granted at install on a device (the share dialog checks it)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void closeScreens() {
        // Drops the top-up subscriptions that some tests register with this test object as the
        // key, so a later test's events do not reach an old list.
        RxBusTransport.getInstance().unSubscribe(this);
        // Closes every screen the test opened, so the next test starts with no windows for any()
        // to find.
        Device.closeAll();
    }

    // ---- details ----

    @Test
    public void bookTapOpensDetailsWithInfoTagsCommentsGiftsFansAndRecommendations() {
        // The header book that libraryTab waits for is the one whose details this test opens, so
        // its name is looked up in the server's state.
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        State.Book lantern = bookNamed("The Lantern Keeper of Vell");
        State state = Device.server().state();
        String category;
        String tag;
        synchronized (state) {
            // Category and tag names are read under the state's lock, before any screen runs, and
            // then compared with what the details screen shows.
            category = state.category(book.categoryId).name;
            tag = state.tag(book.tagIds.get(0)).name;
        }

        Activity details = detailsFromLibraryHeader(main);

        // The tag appears somewhere in the details window rather than in a known view, so the test
        // looks through every shown text.
        assertTrue(waitFor(() -> book.name.equals(text(details, "tv_book_name"))
                && texts(details.getWindow().getDecorView()).contains(tag)));
        assertEquals(category, text(details, "tv_book_fantasy"));
        // The label is the chapter count followed by " Chapters". A book with 4 chapters shows "4
        // Chapters".
        assertEquals(book.chapters.size() + " Chapters", text(details, "tv_book_lasted_chapter"));
        synchronized (state) {
            // Opening the details also sends a locationStatistics record to the server. Its data
            // carries the book's id as a quoted remark.
            assertTrue(state.records("locationStatistics").stream()
                    .anyMatch(r -> r.data.toString().contains("\"remark\":\"" + book.id + "\"")));
        }

        // a book the readers of this one also read: its gifts, votes, fans and reviews
        RecyclerView alsoRead = Device.find(details, "rv_book_other_reading");
        // The list is laid out tall enough that the row for the book can be found among its child
        // views.
        layOut(alsoRead);
        rowOf(alsoRead, lantern.name).performClick();
        Activity other = Device.follow();
        // The seeded counts for this other book are 2 gifts received, 1 vote and 2 fans, so these
        // exact values are expected here.
        assertTrue(waitFor(() -> lantern.name.equals(text(other, "tv_book_name")) && "2".equals(text(other, "tv_gifts_received"))));
        assertEquals("1", text(other, "tv_votes"));
        assertEquals(2, ((RecyclerView) Device.find(other, "rv_book_fans_list")).getAdapter().getItemCount());
        long reviews;
        synchronized (state) {
            // A review is a comment on this book with topic type 1 that is not deleted and has
            // non-empty text. That count drives the "View all" label.
            reviews = state.comments.stream().filter(c -> c.novelId == lantern.id && c.topicType == 1 && !c.deleted
                    && c.content != null && !c.content.isEmpty()).count();
        }
        assertTrue(waitFor(() -> ("View all " + reviews + " reviews").equals(text(other, "tv_all_review_num"))));
        // The review list shows at most three reviews. With 5 reviews, the label reads "View all 5
        // reviews" and the list holds 3 rows.
        assertEquals(Math.min(3, reviews), ((RecyclerView) Device.find(other, "rv_book_review")).getAdapter().getItemCount());
    }

    // ---- add to the library ----

    @Test
    public void addToLibraryFromDetailsThenLibraryTabShowsIt() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        // The add button only works once the book's details have loaded, so the test waits for it
        // to be enabled before tapping.
        assertTrue(waitFor(() -> Device.find(details, "tv_add_library").isEnabled()));

        Device.click(details, "tv_add_library");

        // A disabled button is the screen's sign that the add went through. The server entry and
        // the library shelf are then checked as well.
        assertTrue(waitFor(() -> !Device.find(details, "tv_add_library").isEnabled()));
        synchronized (Device.server().state()) {
            assertNotNull(Device.server().state().userByEmail(READER).entry(book.id));
        }
        // The library tab behind the details screen picks up the new book on its own; the test
        // does not reload it.
        assertTrue(waitFor(() -> shelf(main).contains(book.name)));
    }

    @Test
    public void bookAlreadyInLibraryCannotBeAddedAgain() {
        Activity main = libraryTab(READER);
        // This book is already in the reader's seeded library, which is why the sheet for it can
        // be opened.
        assertTrue(waitFor(() -> shelf(main).contains("The Lantern Keeper of Vell")));
        openSheet(main, "The Lantern Keeper of Vell");
        tap("ll_view_story");
        Activity details = Device.follow();

        // The test waits for a non-empty name so that the button's state is checked after the
        // details load, not before.
        assertTrue(waitFor(() -> text(details, "tv_book_name") != null && !text(details, "tv_book_name").isEmpty()));
        assertFalse(Device.find(details, "tv_add_library").isEnabled());
    }

    @Test
    public void addToLibraryWhenLoggedOutOpensLogin() {
        // There is no signIn call here, so the app runs without a signed-in reader.
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(1);
        assertTrue(waitFor(() -> text(main, "tv_novel_name") != null && !text(main, "tv_novel_name").isEmpty()));
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> Device.find(details, "tv_add_library").isEnabled()));

        Device.click(details, "tv_add_library");

        // The add leads to the login screen instead of the library.
        assertTrue(Device.follow() instanceof LoginActivity);
        synchronized (Device.server().state()) {
            // No tourist account gained a library entry, so the tap added nothing on the server.
            assertTrue(Device.server().state().users.stream().allMatch(u -> !u.tourist || u.collection.isEmpty()));
        }
    }

    // ---- share ----

    @Test
    public void shareHandsTheBooksLinkToTheShareSheet() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        // sharePath is set only after the details load. Tapping share before that would have no
        // link to hand over.
        assertTrue(waitFor(() -> field(details, "sharePath") != null));

        Device.click(details, "iv_fenxiang");
        tap("iv_share_twitter");

        // runClockUntilStarted advances the app for up to 3 seconds of device time and returns the
        // next intent started, or null if none is started in that time.
        Intent share = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the server's base URL, then "/novel/", then the book id. For book 7
        // that is the base URL followed by "/novel/7".
        assertEquals(Device.server().baseUrl() + "/novel/" + book.id, share.getStringExtra(Intent.EXTRA_TEXT));

        Device.click(details, "iv_fenxiang");
        tap("iv_share_facebook");
        // no Facebook app here: the SDK's own dialog screen gets the link
        Intent facebook = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertNotNull(facebook);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        Bundle args = facebook.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS);
        // The Facebook SDK passes the link inside the protocol's method arguments, under a
        // "params" bundle.
        assertEquals(Device.server().baseUrl() + "/novel/" + book.id, args.getBundle("params").getString("link"));
    }

    // ---- votes and gifts ----

    @Test
    public void voteCostsOneCoinAndCountsForTheBook() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        // The header book starts with no votes, so the vote count must go from "0" to "1".
        assertTrue(waitFor(() -> "0".equals(text(details, "tv_votes"))));

        Device.click(details, "tv_vote_sp");

        assertTrue(waitFor(() -> "1".equals(text(details, "tv_votes"))));
        assertEquals("Voted", text(details, "tv_vote_sp"));
        State state = Device.server().state();
        synchronized (state) {
            // One vote costs one coin: 250 becomes 249.
            assertEquals(249, state.userByEmail(READER).coins);
            // There must be exactly one vote record for this book from this reader, so a repeated
            // tap did not vote twice.
            assertEquals(1, state.voteRecords.stream().filter(v -> v.bookId == book.id && v.userId == 1001).count());
        }
    }

    @Test
    public void voteWithoutCoinsOffersTopUpAndWithoutVotesShowsTheTip() {
        State state = Device.server().state();
        synchronized (state) {
            // The balance is set to zero before the screens open, so the details screen sees an
            // empty balance from the start.
            state.userByEmail(READER).coins = 0;
        }
        Activity main = libraryTab(READER);
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> "0".equals(text(details, "tv_votes"))));
        List<DisCountRx> topUps = new ArrayList<>();
        // Top-up requests travel as DisCountRx events on the app's bus. This subscription counts
        // them, and closeScreens removes it.
        RxBusTransport.getInstance().subscribe(this, DisCountRx.class, topUps::add, e -> { });

        Device.click(details, "tv_vote_sp");
        assertTrue(waitFor(() -> any("tv_cancel") != null));
        // With no coins, the vote opens a dialog offering a top-up instead of voting.
        assertEquals("You don't have enough SP to vote. Top up now?", text(any("tv_intro")));
        tap("tv_confirm");
        // The confirm button posts exactly one top-up event.
        assertEquals(1, topUps.size());

        synchronized (state) {
            // One vote record is added per book id from 1 to the daily limit, all stamped now.
            // With a limit of 3, books 1, 2 and 3 each get a vote from this reader today, which
            // uses up the day's votes.
            for (int bookId = 1; bookId <= state.config.dailyVotes; bookId++) {
                State.VoteRecord vote = new State.VoteRecord();
                vote.userId = 1001;
                vote.bookId = bookId;
                vote.time = state.now();
                state.voteRecords.add(vote);
            }
            // A balance of 100 coins means the next refusal can only come from the used-up votes,
            // not from a lack of coins.
            state.userByEmail(READER).coins = 100;
        }
        Device.click(details, "tv_vote_sp");
        assertTrue(waitFor(() -> any("tv_intro") != null && text(any("tv_intro")).startsWith("You have no votes left today")));
        synchronized (state) {
            // The refused vote leaves the balance at 100.
            assertEquals(100, state.userByEmail(READER).coins);
        }
    }

    @Test
    public void voteFromTheReadersChapterFooter() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        Device.click(details, "ll_read_book");
        Activity reader = Device.follow();
        // the reader's pages scroll to the chapter's end, where its vote and gift buttons are
        assertTrue(waitFor(() -> {
            // Each pass of the loop scrolls the reader's list down by half its height and checks
            // again. It stops once the chapter's footer is shown and visible.
            View pages = Device.find(reader, "switch_view");
            if (pages != null && footer(reader) == null) {
                // The reader's pages are a RecyclerView, held as the first child of switch_view.
                RecyclerView list = (RecyclerView) ((ViewGroup) pages).getChildAt(0);
                list.scrollBy(0, list.getHeight() / 2);
            }
            return footer(reader) != null;
        }));

        // The footer's first child is its vote button.
        footer(reader).getChildAt(0).performClick();
        assertTrue(waitFor(() -> any("tv_vote_confirm") != null));
        assertEquals("0 votes", text(any("tv_vote_num")));
        // a user's pause: taps within a second count as one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap("tv_vote_confirm");

        // The vote dialog updates its own count, from "0 votes" to "1 votes".
        assertTrue(waitFor(() -> "1 votes".equals(text(any("tv_vote_num")))));
        assertEquals("Voted", text(any("tv_vote_confirm")));
        State state = Device.server().state();
        synchronized (state) {
            // Voting from the reader charges the same single coin as voting from the details
            // screen: 250 becomes 249.
            assertEquals(249, state.userByEmail(READER).coins);
            assertEquals(1, state.voteRecords.stream().filter(v -> v.bookId == book.id && v.userId == 1001).count());
        }
    }

    @Test
    public void giftFromDetailsTakesItsPriceAndCountsForTheBook() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        // The header book's status is 1, which is why the success message below is the special
        // thank-you text.
        assertEquals(1, book.status); // a completed story: its special gifts get the special thanks
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> "1".equals(text(details, "tv_gifts_received"))));

        Device.click(details, "tv_send_gifts");
        assertTrue(waitFor(() -> any("rv_gift_list") != null));
        // The gift at adapter position 2 is gift id 3. It costs 50 coins, as the balance below
        // shows.
        clickItem((RecyclerView) any("rv_gift_list"), 2);
        tap("tv_send_confirm");

        assertTrue(waitFor(() -> any("tv_send_gift_suc") != null));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_gift_special), text(any("tv_send_gift_suc")));
        assertEquals("2", text(details, "tv_gifts_received"));
        State state = Device.server().state();
        synchronized (state) {
            // After the 50-coin gift, the balance is 200.
            assertEquals(200, state.userByEmail(READER).coins);
            assertTrue(state.giftRecords.stream().anyMatch(g -> g.userId == 1001 && g.bookId == book.id && g.giftId == 3));
        }

        // a second gift in a row counts too
        tap("tv_confirm");
        // a user's pause: taps within a second count as one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Device.click(details, "tv_send_gifts");
        assertTrue(waitFor(() -> any("rv_gift_list") != null));
        clickItem((RecyclerView) any("rv_gift_list"), 2);
        tap("tv_send_confirm");
        // The count goes from 2 to 3, so the second gift counted as well. No coin balance is
        // checked after it.
        assertTrue(waitFor(() -> "3".equals(text(details, "tv_gifts_received"))));
    }

    @Test
    public void giftDearerThanTheBalanceLeadsToTopUp() {
        Activity main = libraryTab(READER);
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> "1".equals(text(details, "tv_gifts_received"))));
        List<DisCountRx> topUps = new ArrayList<>();
        RxBusTransport.getInstance().subscribe(this, DisCountRx.class, topUps::add, e -> { });

        Device.click(details, "tv_send_gifts");
        assertTrue(waitFor(() -> any("rv_gift_list") != null));
        // The gift at position 3 costs more than the reader's 250 coins, so the send button turns
        // into a top-up button.
        clickItem((RecyclerView) any("rv_gift_list"), 3);
        assertEquals("Top Up", text(any("tv_send_confirm")));
        tap("tv_send_confirm");

        // The tap posts one top-up event and sends no gift.
        assertEquals(1, topUps.size());
        synchronized (Device.server().state()) {
            // The balance stays at 250, so nothing was charged.
            assertEquals(250, Device.server().state().userByEmail(READER).coins);
        }
    }

    // ---- top fans ----

    @Test
    public void topFansListRanksGiversAndSendsGiftsToTheBook() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> book.name.equals(text(details, "tv_book_name"))));

        Device.click(details, "ll_book_fans_list");
        Activity fans = Device.follow();
        // The fans list first shows the seeded top giver of this book.
        assertTrue(waitFor(() -> texts(fans.getWindow().getDecorView()).contains("Vera Vip")));

        RecyclerView gifts = Device.find(fans, "rv_gift_list");
        assertTrue(waitFor(() -> gifts.getAdapter().getItemCount() > 0));
        // Gift position 0 in this list is gift id 1, which brings the normal thank-you toast.
        clickItem(gifts, 0);
        Device.click(fans, "tv_send_gift");

        State state = Device.server().state();
        assertTrue(waitFor(() -> {
            synchronized (state) {
                // The gift is checked on the server by polling under the lock, because the only
                // thing on screen is a toast.
                return state.giftRecords.stream().anyMatch(g -> g.userId == 1001 && g.bookId == book.id && g.giftId == 1);
            }
        }));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_gift_normal), ShadowToast.getTextOfLatestToast());
        // After the gift, the reader shows up in the ranked list of fans.
        assertTrue(waitFor(() -> texts(fans.getWindow().getDecorView()).contains("Test Reader")));
    }

    @Test
    public void addToLibraryFromTheReader() {
        Activity main = libraryTab(READER);
        State.Book book = bookNamed(text(main, "tv_novel_name"));
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> book.name.equals(text(details, "tv_book_name"))));
        Device.click(details, "ll_read_book");
        Activity reader = Device.follow();
        // a tap on the page opens the reader's menu once the chapter is laid out
        assertTrue(waitFor(() -> {
            // The menu only opens from a tap on a page that has been laid out, so the test taps
            // again until the subscribe icon appears.
            if (Device.find(reader, "iv_subscribe") == null) {
                tapPage(reader);
            }
            return Device.find(reader, "iv_subscribe") != null;
        }));

        Device.click(reader, "iv_subscribe");

        State state = Device.server().state();
        assertTrue(waitFor(() -> {
            synchronized (state) {
                return state.userByEmail(READER).entry(book.id) != null;
            }
        }));
        // Once the book is in the library, the reader hides its subscribe icon.
        assertTrue(waitFor(() -> Device.find(reader, "iv_subscribe") == null));
    }

    @Test
    public void addToLibraryFromTheEndOfBookPage() {
        Activity main = libraryTab(READER);
        Activity details = detailsFromLibraryHeader(main);
        // the reader opens this page after a book's last chapter, with the intent it builds
        NovelRmdActivity.startActivity(details, (BookItemBean) field(details, "bookItemBean"));
        Activity end = Device.follow();
        ViewPager pages = Device.find(end, "vp_novel_rmd");
        assertTrue(waitFor(() -> pages.getAdapter().getCount() > 0 && text(end, "tv_author").startsWith("Translator: ")));
        // the first recommended book not in the library yet
        for (int page = 1; page < pages.getAdapter().getCount() && !Device.find(end, "tv_add_library").isEnabled(); page++) {
            pages.setCurrentItem(page);
            // Runs the app for 100 ms. The condition is always false, so this only lets the page
            // change settle.
            Device.idleUntil(() -> false, Duration.ofMillis(100));
        }
        assertTrue(Device.find(end, "tv_add_library").isEnabled());
        // The book is identified by its author, taken from the label after the "Translator: "
        // prefix.
        String author = text(end, "tv_author").substring("Translator: ".length());

        Device.click(end, "tv_add_library");

        State state = Device.server().state();
        assertTrue(waitFor(() -> !Device.find(end, "tv_add_library").isEnabled()));
        synchronized (state) {
            // This takes the first book with that author, so the check relies on the author being
            // unique among the books.
            State.Book added = state.books.stream().filter(b -> author.equals(b.author)).findFirst().get();
            assertNotNull(state.userByEmail(READER).entry(added.id));
        }
    }

    // ---- the library tab ----

    @Test
    public void libraryTabSortsFiltersRecommendsAndCountsDown() {
        State state = Device.server().state();
        String best;
        synchronized (state) {
            State.User reader = state.userByEmail(READER);
            // The account is set to have been created one day ago. With that, the library tab's
            // countdown shows 2 Days.
            reader.createdAt = state.now() - State.DAY;
            // The header recommends the highest-scoring book that is not yet in the reader's
            // library.
            best = state.books.stream().filter(b -> reader.entry(b.id) == null)
                    .max((a, b) -> Double.compare(a.score, b.score)).get().name;
        }
        Activity main = libraryTab(READER);
        // This is the shelf's default order for the reader's three seeded books.
        assertTrue(waitFor(() -> shelf(main).equals(asList("Pocket Paladin", "The Lantern Keeper of Vell", "The Clockwork Alibi"))));
        assertEquals(best, text(main, "tv_novel_name"));
        assertEquals(6, ((RecyclerView) Device.find(main, "rv_book_recommend")).getAdapter().getItemCount());
        assertEquals("2", text(main, "tv_remain_time"));
        assertEquals("Days", text(main, "tv_unit"));

        Device.click(main, "iv_book_manage");
        tap("rb_novel_title");
        // Sorting by title puts the books in alphabetical order.
        assertTrue(waitFor(() -> shelf(main).equals(asList("Pocket Paladin", "The Clockwork Alibi", "The Lantern Keeper of Vell"))));

        Device.click(main, "rb_filter_update");
        // The update filter leaves out The Clockwork Alibi and keeps the other two books in the
        // same order.
        assertTrue(waitFor(() -> shelf(main).equals(asList("Pocket Paladin", "The Lantern Keeper of Vell"))));
    }

    @Test
    public void removeABookWithItsSheet() {
        Activity main = libraryTab(READER);
        assertTrue(waitFor(() -> shelf(main).contains("The Clockwork Alibi")));

        openSheet(main, "The Clockwork Alibi");
        tap("ll_remove");
        tap("tv_confirm");

        assertTrue(waitFor(() -> !shelf(main).contains("The Clockwork Alibi")));
        synchronized (Device.server().state()) {
            // The Clockwork Alibi is book id 3, so its entry in the library must be gone.
            assertNull(Device.server().state().userByEmail(READER).entry(3));
        }
    }

    @Test
    public void updateNotificationsTurnOnAndOffFromTheSheet() {
        Activity main = libraryTab(READER);
        assertTrue(waitFor(() -> shelf(main).contains("Pocket Paladin")));
        openSheet(main, "Pocket Paladin");
        // Pocket Paladin, book id 7, starts with update notifications off.
        assertFalse(any("iv_notify").isSelected());

        tap("iv_notify");
        assertTrue(waitFor(() -> any("iv_notify").isSelected()));
        assertEquals("Updates Notification turned on.", text(any("tv_notify_show")));
        synchronized (Device.server().state()) {
            // Turning notifications on sets the entry's notify value to 1, and turning them off
            // sets it back to 0.
            assertEquals(1, Device.server().state().userByEmail(READER).entry(7).notify);
        }

        tap("iv_notify");
        assertTrue(waitFor(() -> !any("iv_notify").isSelected()));
        synchronized (Device.server().state()) {
            assertEquals(0, Device.server().state().userByEmail(READER).entry(7).notify);
        }
    }

    @Test
    public void removeTheSelectedBooksInLibraryManage() {
        Activity main = libraryTab(READER);
        assertTrue(waitFor(() -> shelf(main).contains("The Lantern Keeper of Vell")));

        // A long press opens the manage screen with that book already selected.
        rowOf(Device.find(main, "rv_book_library"), "The Lantern Keeper of Vell").performLongClick();
        Activity manage = Device.follow();
        assertTrue(waitFor(() -> "1 Selected".equals(text(manage, "titlebar_title"))));
        Device.click(manage, "tv_manage_remove");
        tap("tv_confirm");

        State state = Device.server().state();
        assertTrue(waitFor(() -> {
            synchronized (state) {
                return state.userByEmail(READER).entry(1) == null;
            }
        }));
        synchronized (state) {
            // The reader had three books, so two remain after the removal.
            assertEquals(2, state.userByEmail(READER).collection.size());
        }
        assertTrue(waitFor(() -> !shelf(main).contains("The Lantern Keeper of Vell")));
    }

    @Test
    public void bookOpenedInTheReaderIsNotListedAsDownloaded() {
        Activity main = libraryTab(READER);
        assertTrue(waitFor(() -> shelf(main).contains("The Clockwork Alibi")));
        rowOf(Device.find(main, "rv_book_library"), "The Clockwork Alibi").performClick();
        Activity reader = Device.follow();
        // the reader caches the catalogue it opened
        assertTrue(waitFor(() -> new ImpDBHelper().getCacheData("novel_catalogue.obj3", ChapterBean.class) != null));
        reader.finish();

        Device.click(main, "rb_filter_download");

        // The download filter lists no books, so a catalogue cached by reading does not count as a
        // download.
        assertTrue(waitFor(() -> shelf(main).isEmpty()));
    }

    // ---- reading history ----

    @Test
    public void historyListsBooksReadLatestFirstDeletesAndReopensThem() {
        Activity main = libraryTab(READER);
        Activity history = historyFromLibrary(main);
        RecyclerView rows = Device.find(history, "rv_history");
        // Pocket Paladin was read most recently, and the list is ordered latest first.
        assertTrue(waitFor(() -> names(rows).equals(asList("Pocket Paladin", "The Lantern Keeper of Vell", "Ashfall Academy", "The Clockwork Alibi"))));

        // Deletes the history of the first row, Pocket Paladin, book id 7.
        rows.getChildAt(0).findViewById(R.id.iv_history_delete).performClick();
        assertTrue(waitFor(() -> any("tv_confirm") != null));
        tap("tv_confirm");

        assertTrue(waitFor(() -> names(rows).equals(asList("The Lantern Keeper of Vell", "Ashfall Academy", "The Clockwork Alibi"))));
        synchronized (Device.server().state()) {
            assertNull(Device.server().state().userByEmail(READER).historyEntry(7));
        }
        rowOf(rows, "Ashfall Academy").performClick();
        Intent read = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Opening a book from the history resumes its recorded chapter: chapter 501 of book 5.
        assertEquals(501, read.getIntExtra("chapterId", 0));
        assertEquals(5, ((BookItemBean) read.getSerializableExtra("bookItem")).getId());
    }

    @Test
    public void historyIsEmptyForAReaderWhoReadNothing() {
        // This signs in with another seeded account that has read nothing.
        Activity main = libraryTab("vip@example.com");
        Activity history = historyFromLibrary(main);

        // An empty history shows its placeholder text instead of rows.
        assertTrue(waitFor(() -> texts(history.getWindow().getDecorView()).contains("You haven't read any stories yet.")));
    }

    @Test
    public void historyWhenLoggedOutOpensLogin() {
        // The app is launched without signing in.
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(1);
        // The test waits for the manage icon because the history entry is opened from its pop-up
        // menu.
        assertTrue(waitFor(() -> Device.find(main, "iv_book_manage") != null));

        Device.click(main, "iv_book_manage");
        tap("tv_pop_history");

        // Without a signed-in reader, history leads to the login screen.
        assertTrue(Device.follow() instanceof LoginActivity);
    }

    // ---- catalogue ----

    @Test
    public void catalogueShowsLockStateSortsAndOpensAChapter() {
        Activity main = libraryTab(READER);
        assertTrue(waitFor(() -> shelf(main).contains("The Lantern Keeper of Vell")));
        openSheet(main, "The Lantern Keeper of Vell");
        tap("ll_view_story");
        Activity details = Device.follow();
        // The catalogue needs the loaded book, so the test waits for bookItemBean before opening
        // it.
        assertTrue(waitFor(() -> field(details, "bookItemBean") != null));
        Device.click(details, "ll_book_last_chapter");
        Activity catalogue = Device.follow();
        RecyclerView rows = Device.find(catalogue, "rv_catalogue");
        // 4 chapters and the banner of the plan to read its last 2 ahead
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 5));
        layOut(rows);

        State.Book book = bookNamed("The Lantern Keeper of Vell");
        // Row titles are the chapter number, a dot and a space, then the chapter's title.
        assertEquals("1. " + book.chapters.get(0).title, text(rows.getChildAt(0).findViewById(R.id.tv_chapter_name)));
        // The second chapter is free, so its row shows no lock.
        assertFalse(rows.getChildAt(1).findViewById(R.id.iv_chapter_lock).isShown());
        // read ahead: chapter 3 unlocked with SP, 4 not
        assertEquals(R.mipmap.ic_new_chapter_advance_ok, lockIcon(rows.getChildAt(2)));
        // lockIcon reports which image the lock was built from. Chapter 3 shows the unlocked
        // read-ahead icon and chapter 4 the locked one.
        assertEquals(R.mipmap.ic_new_chapter_advance, lockIcon(rows.getChildAt(3)));
        assertTrue(rows.getChildAt(4).findViewById(R.id.iv_chapter_vip_banner).isShown());

        // After the sort button and a new layout pass, the second row holds chapter 4.
        Device.click(catalogue, "iv_chapter_sort");
        layOut(rows);
        // After this sort, the fourth row is clicked below, and it opens chapter 102 of book 1.
        assertEquals("4. " + book.chapters.get(3).title, text(rows.getChildAt(1).findViewById(R.id.tv_chapter_name)));

        rows.getChildAt(3).performClick();
        Intent read = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(102, read.getIntExtra("chapterId", 0));
        assertEquals(1, ((BookItemBean) read.getSerializableExtra("bookItem")).getId());
    }

    @Test
    public void catalogueOfAStoryThatGoesOnElsewhereLeadsToTheSequel() {
        Device.signIn(READER);
        Activity main = Device.launch(MainActivity.class).get();
        // a banner naming the book opens its details (BannerUtil, jump type 7)
        BookItemBean salt = new BookItemBean();
        salt.setId(2);
        Intent open = new Intent(main, NewBookDetailsActivity.class);
        // The details screen reads a list of books from the "books" extra, which is why the single
        // book is wrapped in an ArrayList.
        open.putExtra("books", new ArrayList<>(asList(salt)));
        Activity details = Device.start(open).get();
        assertTrue(waitFor(() -> field(details, "bookItemBean") != null));
        Device.click(details, "ll_book_last_chapter");
        Activity catalogue = Device.follow();

        // For this book the catalogue shows the title of the sequel as its continuation label.
        assertTrue(waitFor(() -> "Letters to the Orchard".equals(text(catalogue, "tv_chapter_broken"))));
        Device.click(catalogue, "ll_chapter_broken");
        Intent web = Device.runClockUntilStarted(Duration.ofSeconds(3));
        // The web page is passed under the "extra:url" key. Only the end of the URL is checked,
        // because the start depends on the server.
        assertTrue(web.getStringExtra("extra:url").endsWith("/rainbownovel/2?6"));
    }

    // ---- turkey hunt ----

    @Test
    public void aTurkeyOnBookDetailsIsCaughtForItsSpAndTheNextComes() {
        Activity main = libraryTab(READER);
        // The reference is taken once. Its coins are then read under the state's lock after each
        // catch.
        State.User reader = Device.server().state().userByEmail(READER);
        Activity details = detailsFromLibraryHeader(main);
        assertTrue(waitFor(() -> Device.find(details, "random_view") != null));

        Device.click(details, "random_view");

        assertTrue(waitFor(() -> "You caught a turkey!".equals(ShadowToast.getTextOfLatestToast())));
        synchronized (Device.server().state()) {
            // Catching the first turkey adds 15 coins to the starting 250.
            assertEquals(250 + 15, reader.coins);
            assertTrue(Device.server().state().rewards.turkeys.get(0).caught);
        }
        // the second turkey of the reader takes its place; none is left once it is caught
        assertTrue(waitFor(() -> Device.find(details, "random_view") != null));
        Device.click(details, "random_view");
        assertTrue(waitFor(() -> Device.find(details, "random_view") == null));
        synchronized (Device.server().state()) {
            // The second turkey adds 25 more, which gives 290 coins in all.
            assertEquals(250 + 15 + 25, reader.coins);
        }
    }

    // ---- helpers ----

    /** Lets the app run (device clock included, 50 ms a step) until done holds; false after 10 s. */
    private static boolean waitFor(BooleanSupplier done) {
        // idleFor advances the device clock by 50 ms per pass, so timers and delayed posts in the
        // app become due.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // The 10-second limit is measured in real time, not device time, so a condition that never
        // holds ends the wait after about 10 real seconds.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        // Each pass lets the app run for up to 50 ms until the condition holds, then moves the
        // clock on if it still does not.
        while (!Device.idleUntil(done, Duration.ofMillis(50))) {
            if (System.nanoTime() > end) {
                return false;
            }
            main.idleFor(Duration.ofMillis(50));
        }
        return true;
    }

    /**
     * Reads a private field by reflection. Only the owner's own class is searched, so a field
     * declared in a superclass fails, and that failure ends the test as an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null when no book has this exact name. Callers pass names the seeded data contains.
     */
    private static State.Book bookNamed(String name) {
        State state = Device.server().state();
        synchronized (state) {
            return state.books.stream().filter(b -> b.name.equals(name)).findFirst().orElse(null);
        }
    }

    /** Signed in, the main screen on the library tab with the recommendation loaded. */
    private static Activity libraryTab(String email) {
        // Signs in before launching the app, so the main screen opens as this reader.
        Device.signIn(email);
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(1);
        // A non-empty header title is the sign that the recommendation has loaded, and the header
        // can then be tapped.
        assertTrue(waitFor(() -> text(main, "tv_novel_name") != null && !text(main, "tv_novel_name").isEmpty()));
        return main;
    }

    private static Activity detailsFromLibraryHeader(Activity main) {
        // The header card opens the details of the recommended book.
        Device.click(main, "cl_book_recommend");
        Activity details = Device.follow();
        // Checks that the header card opened the details screen.
        assertTrue(details instanceof NewBookDetailsActivity);
        // the buttons act once the book's details are in (the counts come by another request)
        assertTrue(waitFor(() -> field(details, "bookItemBean") != null));
        return details;
    }

    /**
     * Fails if the lock is not shown, and otherwise returns the resource id its drawable was
     * created from.
     */
    private static int lockIcon(View row) {
        android.widget.ImageView lock = row.findViewById(R.id.iv_chapter_lock);
        assertTrue(lock.isShown());
        return shadowOf(lock.getDrawable()).getCreatedFromResId();
    }

    /** The vote and gift buttons at the end of the reader's chapter, once on screen. */
    private static FunctionView footer(Activity reader) {
        // Searches the reader's whole window for the footer, and finds it only when it is shown
        // and has visible area on screen.
        return find(reader.getWindow().getDecorView(), FunctionView.class);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // A view that is hidden or off screen is skipped together with all its children.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        // A matching view is returned without searching its children.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order and returns the first match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity historyFromLibrary(Activity main) {
        // History is opened from the manage icon's pop-up menu.
        Device.click(main, "iv_book_manage");
        tap("tv_pop_history");
        return Device.follow();
    }

    /** The library's sheet of the book (its manage icon). */
    private static void openSheet(Activity main, String name) {
        // Each library row has its own manage icon, which opens that book's sheet.
        rowOf(Device.find(main, "rv_book_library"), name).findViewById(R.id.iv_book_manage1).performClick();
        // The sheet counts as open once its remove option is shown.
        assertTrue(waitFor(() -> any("ll_remove") != null));
    }

    /**
     * Searches only rows that are laid out as children, not every item in the adapter. When the
     * row is missing, the error lists the names that are present.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    /** The shelf's books in order (the banner cards leading it left out). */
    private static List<String> shelf(Activity main) {
        List<String> books = new ArrayList<>();
        State state = Device.server().state();
        // A row is kept only if its name matches a book in the server's state. Banner cards do not
        // match a book name, so they drop out.
        for (String name : names(Device.find(main, "rv_book_library"))) {
            // The lock is taken once per name, not across the whole loop.
            synchronized (state) {
                if (state.books.stream().anyMatch(b -> b.name.equals(name))) {
                    books.add(name);
                }
            }
        }
        return books;
    }

    /**
     * Only titles that are shown are listed. Rows without a title view, or with a hidden one, are
     * skipped.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (name != null && name.isShown()) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Lays the list out tall enough for all its rows (the test screen is small). */
    private static void layOut(RecyclerView list) {
        // The width is fixed at 1080 pixels and the height is capped at 4000, so short lists come
        // out at their natural height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The list is laid out at its measured size, which creates child views for the rows that
        // fit.
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /** A short tap in the middle of the reader's page. */
    private static void tapPage(Activity reader) {
        View page = Device.find(reader, "reader_content");
        // Down and up are 50 ms apart at the page's center, which the reader treats as a short
        // tap.
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        // Runs the app for 300 ms so the menu can open before the caller checks for it.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    private static void clickItem(RecyclerView list, int position) {
        // Laying the list out first ensures that a holder exists for the requested adapter
        // position.
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        // After the tap, the app runs for 300 ms so the selection takes effect.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    /**
     * Returns null if the view is not found or is not a TextView.
     */
    private static String text(Activity activity, String idName) {
        return text(Device.find(activity, idName));
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** The topmost shown view with this id name in any window (screens, dialogs, sheets, pop-ups). */
    private static View any(String idName) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Resolves the id from its name in the app's resources, since views in dialogs and sheets
        // cannot be found through a screen.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] roots = windows.getViewRootNames();
        // Window roots are searched from the last to the first, so a dialog or sheet opened on top
        // of a screen is checked before the screen.
        for (int i = roots.length - 1; i >= 0; i--) {
            View found = Device.search(windows.getRootView(roots[i]), v -> v.getId() == id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the topmost shown view with this id name in any window and lets the app run. */
    private static void tap(String idName) {
        View view = any(idName);
        // Fails with the id name when no shown view has that id.
        assertNotNull("no shown view " + idName, view);
        view.performClick();
        // Runs the app for 300 ms after the tap, for dialogs and screens to open.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    /** Every text shown under the view. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view contributes nothing, and neither do its children.
        if (v.isShown()) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
