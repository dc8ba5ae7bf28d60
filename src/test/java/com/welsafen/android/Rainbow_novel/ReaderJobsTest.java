/*
 * Robolectric tests drive the app's reading screens end to end against an in-process server whose
 * state, from Device.server().state(), is read and changed only under that object's monitor. A
 * test signs in, reaches the reader through openFromLibrary (main screen, library tab, tap on the
 * book, then the captured intent is started by hand), acts by clicks and synthetic touches, and
 * checks both the drawn page text and the server's user record. Time moves only through
 * Device.idleUntil and the paused main looper in waitFor, so every wait is bounded and returns
 * false instead of hanging. freshStart clears static singletons, the click clock and local reading
 * records so no test sees another's state.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.constants.AppConfig;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.helper.ComicRecordHelper;
import com.welsafen.android.Rainbow_novel.reader.utils.BookManager;
import com.welsafen.android.Rainbow_novel.service.BookDownloadService;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.BookLibraryAdapter;
import com.welsafen.android.Rainbow_novel.view.adapter.ComicListAdapter;
import com.welsafen.android.Rainbow_novel.view.newreader.BatchUnlockDialogUtil;
import com.welsafen.android.Rainbow_novel.view.newreader.ContentPageView;
import com.welsafen.android.Rainbow_novel.view.newreader.ContentSwitchScrollView;
import com.welsafen.android.Rainbow_novel.view.newreader.ReaderSettingUtils;
import com.welsafen.android.Rainbow_novel.view.newreader.SingleUnlockHelper;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.State;

/**
 * Reading novels and comics: the reader opened from the library on the stand-in's books, its
 * settings, unlocking paid chapters, the end of a book and downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    /**
     * The account the tests sign in as; several tests lower its coins, pass cards or ad vouchers
     * in the server state before signing in, so that the unlock dialog offers other methods.
     */
    private static final String READER = "reader@example.com";
    /** Book 1, in the reader's library; chapter 3 (103) is unlocked in the seed, 4 (104, 15 SP) is not. */
    private static final String LANTERN = "The Lantern Keeper of Vell";
    /** Book 3, in the library at chapter 1; chapters 3 (12 SP) and 4 (15 SP) are locked. */
    private static final String ALIBI = "The Clockwork Alibi";

    /**
     * Controller of the reader last started by openFromLibrary; it is kept so a test can drive the
     * reader's lifecycle, as the chapter test pauses it before reading the stored record.
     */
    private ActivityController<? extends Activity> readerScreen;
    /**
     * The main activity, once launched, is reused by openFromLibrary; a test that went to the
     * settings from it, or returns to the library after closing the reader, works on that same
     * instance instead of a second one.
     */
    private Activity mainScreen;

    /**
     * The server is reset first so its seeded values (250 SP, the library's chapters) hold, then
     * the static fields are set to null so the next getInstance call builds them again from this
     * test's preferences.
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        // Without this reset, coins spent and chapters unlocked in an earlier test would change
        // the balances and the costs the assertions expect.
        Device.server().reset();
        // Each test is a new start of the app, in a new process on a real device: the app's
        // singletons an earlier test made (holding that test's preferences) and the reading
        // records in its database are not there.
        String[][] singletons = {{ReaderSettingUtils.class.getName(), "settingUtils"},
                {SingleUnlockHelper.class.getName(), "instance"}, {BatchUnlockDialogUtil.class.getName(), "instance"}};
        // Each pair is a class name and its static field; if either is renamed, Class.forName or
        // getDeclaredField throws and the ReflectiveOperationException fails setup instead of
        // letting an old instance survive.
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Zeroed so that the time of the previous test's last click is not compared with this
        // test's first click.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        // Local reading records otherwise stay in the database between tests, and the reader would
        // open at the last test's chapter rather than the server's.
        BookNewRecordHelper.getsInstance().removeAllBook();
        ComicRecordHelper.getsInstance().removeAllComic();
        // Night mode is a process-wide static that the night-mode test sets to MODE_NIGHT_YES;
        // without this line, later tests would start their activities in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    // ---- read a novel ----

    @Test
    public void readNovelMovesThroughChaptersAndKeepsTheProgress() {
        // signIn returns the server's record of the user, which the assertions below read under
        // the state's lock.
        State.User user = Device.signIn(READER);
        Activity reader = openFromLibrary(LANTERN);
        // the library keeps the book at chapter 2
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));

        // Chapter ids are the book id times 100 plus the chapter number, so this forward scroll
        // reaches 103 and the two back scrolls reach 101, which becomes the last chapter read.
        scrollUntil(reader, 1, "She went back before dawn");
        scrollUntil(reader, -1, "'You saw it,' Hollis said");
        scrollUntil(reader, -1, "The lanterns of Vell were lit at dusk");
        reader.onBackPressed();

        // Back finishes the reader only after the clock has run, so this waits up to 2 seconds for
        // isFinishing.
        assertTrue(Device.idleUntil(reader::isFinishing, Duration.ofSeconds(2)));
        // The pause is run by hand; after it, the local record is expected to show chapter 101,
        // the last one on screen, not 102, where the book opened.
        readerScreen.pause();
        BookNewRecordBean record = BookNewRecordHelper.getsInstance().findBookRecordById("1");
        assertEquals(101, record.getChapterId());
        // The history reaches the server asynchronously, so it is polled; the library entry is
        // then read once, under the same lock the server writes with.
        assertTrue(server(() -> user.historyEntry(1) != null && user.historyEntry(1).chapter == 1));
        synchronized (Device.server().state()) {
            assertEquals(1, user.entry(1).currentChapter);
        }
    }

    // ---- reader settings ----

    @Test
    public void readerSettingsApplyToThePage() throws ReflectiveOperationException {
        // The settings below change shared preferences through ReaderSettingUtils, which
        // freshStart has cleared so that this test starts from the defaults.
        Device.signIn(READER);
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        tapPage(reader);
        Device.click(reader, "setting");

        // One tap on the larger-font button; the assertions then expect a size of 20, shown as
        // 120%.
        Device.click(reader, "tv_font_plus");
        ((ViewGroup) Device.find(reader, "ll_line_space")).findViewWithTag("8").performClick();
        ((ViewGroup) Device.find(reader, "ll_bg_color")).getChildAt(2).performClick();
        ((ViewGroup) Device.find(reader, "ll_typeface")).findViewWithTag("fonts/Lora-Regular.ttf").performClick();
        // The switch for keeping the screen on is clicked directly; its effect is checked on the
        // window flags at the end.
        Device.find(reader, "sw_keep_screen").performClick();
        ((ViewGroup) Device.find(reader, "ll_read_mode")).findViewWithTag("1").performClick();
        // The condition is never true, so this only lets the clock run for 500 ms, time for the
        // delayed relayout that the settings start.
        Device.idleUntil(() -> false, Duration.ofMillis(500));

        // The singleton was rebuilt in freshStart, so these values come from this test's clicks
        // alone.
        ReaderSettingUtils settings = ReaderSettingUtils.getInstance(reader);
        assertEquals(20, settings.getFontSize());
        assertEquals(8, settings.getLineSpace());
        assertEquals("fonts/Lora-Regular.ttf", settings.getTextTypeface());
        // The label comes from the view and not from settings, so it shows that the menu updated
        // as well as the preference.
        assertEquals("120%", ((TextView) Device.find(reader, "tv_font_size")).getText().toString());
        // the page: the chosen background, pages side by side, the same chapter laid out again
        assertEquals(ContextCompat.getColor(reader, R.color.nb_read_bg_3),
                ((ColorDrawable) Device.find(reader, "iv_bg").getBackground()).getColor());
        // The switch view's first child is the pages' RecyclerView; read mode tag 1 is expected to
        // make its layout horizontal.
        RecyclerView pages = (RecyclerView) pages(reader).getChildAt(0);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        // the page is drawn with the larger font
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, reader.getResources().getDisplayMetrics()),
                pageTextSize(), 0.01f);
        // The flag is tested as a bit, since the window carries other flags too.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void readingSettingsOfTheAppSettingsApplyInTheReader() {
        // Here the reading settings are set from the app's settings screen, before any reader
        // exists, and the test checks that the reader reads them on start.
        Device.signIn(READER);
        // mainScreen is set here so openFromLibrary later reuses this activity instead of
        // launching another.
        Activity main = Device.launch(MainActivity.class).get();
        mainScreen = main;
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);
        // Tab 2 loads its fragment later, so the settings icon is waited for up to 5 seconds.
        assertTrue(Device.idleUntil(() -> Device.find(main, "iv_setting") != null, Duration.ofSeconds(5)));
        Device.click(main, "iv_setting");
        Activity settings = Device.follow();
        Device.click(settings, "cl_user_read_setting");
        // Device.follow returns the activity started by the last click.
        Activity readSettings = Device.follow();

        ((ViewGroup) Device.find(readSettings, "rg_read_bg")).getChildAt(4).performClick();
        ((ViewGroup) Device.find(readSettings, "rg_read_mode")).getChildAt(0).performClick();
        // Both settings screens are closed so the library tab of the main screen is the one that
        // starts the reader.
        readSettings.finish();
        settings.finish();
        Activity reader = openFromLibrary(LANTERN);

        // Background child 4 is the fifth colour, matching nb_read_bg_5, and mode child 0 is
        // expected to lay the pages side by side.
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        assertEquals(ContextCompat.getColor(reader, R.color.nb_read_bg_5),
                ((ColorDrawable) Device.find(reader, "iv_bg").getBackground()).getColor());
        RecyclerView pages = (RecyclerView) pages(reader).getChildAt(0);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) pages.getLayoutManager()).getOrientation());
    }

    /**
     * Switching night mode finishes the reader and starts a new one, with a reCreate extra set to
     * true.
     */
    @Test
    public void nightModeRestartsTheReaderInNightMode() {
        Device.signIn(READER);
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        tapPage(reader);
        Device.click(reader, "setting");

        // performClick on the switch toggles it and runs its listener, as a finger tap would.
        Device.find(reader, "sw_night").performClick();

        assertTrue(Device.idleUntil(reader::isFinishing, Duration.ofSeconds(2)));
        // runClockUntilStarted runs the clock until an activity intent is started and returns it,
        // or null after the timeout, as the download test relies on.
        Intent restart = Device.runClockUntilStarted(Duration.ofSeconds(5));
        assertTrue(restart.getBooleanExtra("reCreate", false));
        // The new reader is built from the captured intent, since Robolectric does not start it by
        // itself.
        Activity again = Device.start(restart).get();
        assertTrue(ReaderSettingUtils.getInstance(again).getReadNightMode());
        // The default night mode is process-wide, which is why freshStart restores it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(pageShows(again, "'You saw it,' Hollis said"));
    }

    // ---- unlock ----

    @Test
    public void lockedChapterUnlocksWithCoins() {
        // Chapter 4 of book 1 (id 104) costs 15 SP and is locked in the seed, so the reader opens
        // on the lock screen.
        State.User user = Device.signIn(READER);
        atChapter(user, 1, 4);
        Activity reader = openFromLibrary(LANTERN);
        // 250 SP is the seeded balance; the page must not show the chapter's text until it is paid
        // for.
        assertTrue(Device.waitForText(reader, "Balance: 250 SP  Cost: 15 SP"));
        assertFalse(pageText(reader).contains("When she stepped back through the door"));

        // The unlock button opens a dialog listing the methods, with the SP balance in row 0.
        Device.click(reader, "cl_unLock");
        // SP balance or the pass card: the balance
        tapRow(dialogView("rv_unlock_method"), 0);
        dialogView("tv_confirm").performClick();

        assertTrue(pageShows(reader, "When she stepped back through the door"));
        synchronized (Device.server().state()) {
            // 250 less the 15 SP cost leaves 235.
            assertEquals(235, user.coins);
            assertTrue(user.unlockedChapters.contains(104));
        }
    }

    @Test
    public void tooFewCoinsLeadToTheTopUpAndUnlockNothing() {
        // The user is changed before sign-in, under the lock, so the app reads 10 SP, no pass
        // cards and no ad vouchers from the start.
        State.User user = Device.server().state().userByEmail(READER);
        synchronized (Device.server().state()) {
            user.coins = 10;
            user.passCards = 0;
            user.adsVouchers = 0;
        }
        Device.signIn(READER);
        atChapter(user, 1, 4);
        // The top-up is seen as a DisCountRx event on the bus, collected into this list.
        List<DisCountRx> topUps = new ArrayList<>();
        // The subscription is keyed on this test instance; errors are ignored.
        RxBusTransport.getInstance().subscribe(this, DisCountRx.class, topUps::add, e -> {
        });
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(Device.waitForText(reader, "Cost: 15 SP"));

        Device.click(reader, "cl_unLock");

        // With 10 SP against a cost of 15 no method dialog is expected; the tap should send the
        // event at once.
        assertTrue(Device.idleUntil(() -> !topUps.isEmpty(), Duration.ofSeconds(5)));
        // Unsubscribed so the handler does not outlive this test on the bus singleton.
        RxBusTransport.getInstance().unSubscribe(this);
        assertFalse(pageText(reader).contains("When she stepped back through the door"));
        synchronized (Device.server().state()) {
            // The balance stays at 10 and 104 stays locked.
            assertEquals(10, user.coins);
            assertFalse(user.unlockedChapters.contains(104));
        }
    }

    @Test
    public void rewardedAdUnlocksTheChapterForAnAdVoucher() {
        // With 10 SP and no pass card, the dialog offers a top-up in row 0 and the rewarded ad in
        // row 1.
        State.User user = Device.server().state().userByEmail(READER);
        synchronized (Device.server().state()) {
            user.coins = 10;
            user.passCards = 0;
        }
        Device.signIn(READER);
        atChapter(user, 1, 4);
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(Device.waitForText(reader, "Cost: 15 SP"));

        Device.click(reader, "cl_unLock");
        // top up or the rewarded ad: the ad
        tapRow(dialogView("rv_unlock_method"), 1);
        dialogView("tv_confirm").performClick();

        assertTrue(pageShows(reader, "When she stepped back through the door"));
        synchronized (Device.server().state()) {
            // The ad is recorded as one voucher, and the coins are left at 10.
            assertEquals(1, user.adsVouchers);
            assertEquals(10, user.coins);
        }
    }

    @Test
    public void autoUnlockUnlocksTheChapterOnScreenAndTheNext() {
        State.User user = Device.signIn(READER);
        // Book 3 at chapter 3 opens on its lock screen, costing 12 SP.
        atChapter(user, 3, 3);
        Activity reader = openFromLibrary(ALIBI);
        assertTrue(Device.waitForText(reader, "Cost: 12 SP"));

        // The auto-unlock icon pays for the chapter on screen and, as the assertions expect, for
        // the next one too.
        Device.click(reader, "iv_auto_chapter");

        assertTrue(server(() -> user.unlockedChapters.contains(303) && user.unlockedChapters.contains(304)));
        synchronized (Device.server().state()) {
            assertTrue(user.autoUnlockBooks.contains(3));
            // 250 less 12 for chapter 3 and 15 for chapter 4 leaves 223.
            assertEquals(250 - 12 - 15, user.coins);
        }
        assertTrue(pageShows(reader, "She sent Pim to check the workshop registers"));
    }

    @Test
    public void massUnlockTakesTheNextChaptersAtADiscount() {
        State.User user = Device.signIn(READER);
        // Same starting point: book 3 at its first locked chapter, with 303 and 304 still locked.
        atChapter(user, 3, 3);
        Activity reader = openFromLibrary(ALIBI);
        assertTrue(Device.waitForText(reader, "Mass Unlock Chapters (10% off)"));

        // The mass unlock dialog shows the price, then a second dialog confirms how many chapters
        // it takes.
        Device.click(reader, "tv_unlock_mass");
        // the only offer, all 2 locked chapters, 27 SP less 10%
        assertEquals("24", ((TextView) dialogView("tv_price")).getText().toString());
        dialogView("tv_confirm").performClick();
        assertEquals("Unlock next 2 chapters", ((TextView) dialogView("tv_msg")).getText().toString());
        dialogView("tv_confirm").performClick();

        assertTrue(server(() -> user.unlockedChapters.contains(303) && user.unlockedChapters.contains(304)));
        synchronized (Device.server().state()) {
            // 250 less 24 leaves 226.
            assertEquals(250 - 24, user.coins);
        }
        assertTrue(pageShows(reader, "She sent Pim to check the workshop registers"));
    }

    // ---- end of book ----

    @Test
    public void endOfBookRecommendsBooksToKeepAndReadOn() {
        State.User user = Device.signIn(READER);
        // Chapter 4 is unlocked here so the reader opens at the book's last chapter with its text
        // shown.
        atChapter(user, 1, 4);
        synchronized (Device.server().state()) {
            user.unlockedChapters.add(104);
        }
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "The woman did not see her"));
        RecyclerView list = (RecyclerView) pages(reader).getChildAt(0);
        // Scrolls one screen at a time, at most 20 times, until the list cannot move down any
        // further.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            Device.idleUntil(() -> false, Duration.ofMillis(100));
        }
        // A quick upward drag of half a screen past the end opens the end-of-book screen.
        drag(pages(reader), -list.getHeight() / 2f);

        Activity end = Device.follow();
        // the book goes on; the same category comes first: book 5, Fantasy, at its first chapter
        assertTrue(Device.waitForText(end, "New chapter is coming soon"));
        // Device.texts lists views as "id: text", so this matches the chapter name shown in the
        // recommendation.
        assertTrue(waitFor(() -> Device.texts(end).contains("tv_chapter_name: Chapter 1: The Smallest Egg")));
        Device.click(end, "tv_add_library");
        // Adding the book creates its library entry on the server, so entry(5) stops being null.
        assertTrue(server(() -> user.entry(5) != null));
        Device.click(end, "tv_next_chapter");

        Activity next = Device.follow();
        // Reading on opens a reader at the recommended book's chapter, not another end screen.
        assertTrue(next instanceof ReadActivity);
        assertTrue(pageShows(next, "Smoke"));
    }

    // ---- comics ----

    @Test
    public void comicShowsItsPagesAndUnlocksAChapter() {
        State.User user = Device.signIn(READER);
        // The comic's chapter ids are 701 to 704; the library holds it at chapter 2.
        Activity reader = openFromLibrary("Pocket Paladin");
        RecyclerView comic = Device.find(reader, "rv_comic_list");
        ComicListAdapter chapters = (ComicListAdapter) comic.getAdapter();
        // The chapter list loads asynchronously, so its 4 chapters are waited for.
        assertTrue(waitFor(() -> chapters.getData().size() == 4));
        // chapter 2 (where the library is) has its 7 pages at their decoded addresses; 3 is locked
        assertEquals(7, chapters.getData().get(1).getComicChapterContent().size());
        assertTrue(chapters.getData().get(1).getComicChapterContent().get(0).getImgUrl().endsWith("/img/page/702-1.png"));
        // A locked chapter arrives with no pages.
        assertTrue(chapters.getData().get(2).getComicChapterContent().isEmpty());
        // row scrolls to the row so its view exists before the lock title and price are read.
        View locked = row(comic, 2);
        assertEquals("Chapter 3 is locked", ((TextView) locked.findViewById(R.id.tv_comic_lock_title)).getText().toString());
        assertEquals("Unlock next 2 chapters: 18 SP",
                ((TextView) locked.findViewById(R.id.tv_comic_unlock_batch)).getText().toString());

        // Row 0 of the method dialog is the balance, as in the novel test.
        locked.findViewById(R.id.cl_comic_unlock).performClick();
        tapRow(dialogView("rv_unlock_method"), 0);
        dialogView("tv_confirm").performClick();

        // Once unlocked, chapter 3 is loaded again with its 6 pages.
        assertTrue(waitFor(() -> chapters.getData().get(2).getComicChapterContent().size() == 6));
        synchronized (Device.server().state()) {
            // 250 less 240 shows that this chapter costs 10 SP.
            assertEquals(240, user.coins);
            assertTrue(user.unlockedChapters.contains(703));
        }
    }

    @Test
    public void comicChapterUnlocksForAnAdVoucher() {
        // With 5 SP and no pass card, row 1 of the dialog is the rewarded ad.
        State.User user = Device.server().state().userByEmail(READER);
        synchronized (Device.server().state()) {
            user.coins = 5;
            user.passCards = 0;
        }
        Device.signIn(READER);
        Activity reader = openFromLibrary("Pocket Paladin");
        RecyclerView comic = Device.find(reader, "rv_comic_list");
        ComicListAdapter chapters = (ComicListAdapter) comic.getAdapter();
        assertTrue(waitFor(() -> chapters.getData().size() == 4));

        row(comic, 2).findViewById(R.id.cl_comic_unlock).performClick();
        tapRow(dialogView("rv_unlock_method"), 1);
        dialogView("tv_confirm").performClick();

        assertTrue(waitFor(() -> chapters.getData().get(2).getComicChapterContent().size() == 6));
        synchronized (Device.server().state()) {
            assertEquals(1, user.adsVouchers);
            assertTrue(user.unlockedChapters.contains(703));
        }
    }

    @Test
    public void comicMassUnlockTakesTheChaptersItOffers() {
        State.User user = Device.signIn(READER);
        Activity reader = openFromLibrary("Pocket Paladin");
        RecyclerView comic = Device.find(reader, "rv_comic_list");
        ComicListAdapter chapters = (ComicListAdapter) comic.getAdapter();
        // The batch button acts on the unlock offer, so its data is waited for as well as the
        // chapters.
        assertTrue(waitFor(() -> chapters.getData().size() == 4 && chapters.getData().get(2).getUnlockMoreInfoBean() != null));

        row(comic, 2).findViewById(R.id.cl_comic_unlock_batch).performClick();
        // The batch dialog asks to confirm, with no method to choose.
        assertEquals("Unlock next 2 chapters?", ((TextView) dialogView("tv_msg")).getText().toString());
        dialogView("tv_confirm").performClick();

        assertTrue(server(() -> user.unlockedChapters.contains(703) && user.unlockedChapters.contains(704)));
        synchronized (Device.server().state()) {
            // 250 less the 18 SP shown on the batch offer.
            assertEquals(250 - 18, user.coins);
        }
        // Chapter 4 loads 8 pages once the batch has unlocked it.
        assertTrue(waitFor(() -> chapters.getData().size() == 4 && chapters.getData().get(3).getComicChapterContent().size() == 8));
    }

    @Test
    public void longPressOnAComicPageShowsItAlone() {
        Device.signIn(READER);
        Activity reader = openFromLibrary("Pocket Paladin");
        RecyclerView comic = Device.find(reader, "rv_comic_list");
        ComicListAdapter chapters = (ComicListAdapter) comic.getAdapter();
        assertTrue(waitFor(() -> chapters.getData().size() == 4));

        ((ViewGroup) row(comic, 1).findViewById(R.id.ll_comic_images)).getChildAt(0).performLongClick();

        Activity picture = Device.follow();
        assertTrue(picture instanceof FgtActivity);
        assertTrue(Device.idleUntil(() -> Device.find(picture, "iv_image") != null, Duration.ofSeconds(2)));
        // The address reaches the picture screen through preferences under "imageUrl", so it is
        // compared with the adapter's first page.
        assertEquals(chapters.getData().get(1).getComicChapterContent().get(0).getImgUrl(),
                SPUtils.getInstance(picture).getString("imageUrl"));
        // A tap on the picture closes the screen.
        Device.click(picture, "iv_image");
        assertTrue(picture.isFinishing());
    }

    // ---- downloads ----

    @Test
    public void downloadedChaptersOpenWithoutTheServer() {
        State.User user = Device.signIn(READER);
        State state = Device.server().state();
        synchronized (state) {
            // Today's check-in is recorded first; without it, the download button asks for a
            // check-in, as the last download test shows.
            user.checkInDays.add(State.epochDay(state.now()));
        }
        // Opened at chapter 1, so chapter 3 has not been read and can only come from the download.
        atChapter(user, 1, 1);
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "The lanterns of Vell were lit at dusk"));
        tapPage(reader);
        Device.click(reader, "iv_download");
        Activity download = Device.follow();
        // free and unlocked chapters are chosen: 1 to 3
        assertTrue(Device.waitForText(download, "3 chapters"));
        Device.click(download, "tv_download_btn");
        assertTrue(((TextView) dialogView("tv_intro")).getText().toString().startsWith("Only 3 books are available"));
        dialogView("tv_confirm").performClick();
        // Robolectric records the started service without running it, so its intent is taken and
        // the service is created and started by hand with flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(BookDownloadService.class, service).create().startCommand(0, 1);

        // 101 and 103 stored locally and 104 not shows only the chosen chapters were written.
        assertTrue(waitFor(() -> BookManager.isChapterCached("1", "101") && BookManager.isChapterCached("1", "103")));
        assertFalse(BookManager.isChapterCached("1", "104"));
        assertTrue(server(() -> user.downloads.containsKey(1)));
        download.finish();

        // The address is static and used by later tests, so it is restored in finally even if an
        // assertion fails.
        String address = AppConfig.IP_ADDRESS;
        try {
            // Requests to a local port with no listener fail to connect, so only local storage can
            // give the chapter.
            AppConfig.IP_ADDRESS = "http://127.0.0.1:" + closedPort();
            // chapter 3 was never opened: it comes from the download, although the chapter after
            // it (locked) is not stored
            tapPage(reader);
            Device.click(reader, "reader_catalogue");
            // the catalogue drawer slides in (an animation Robolectric does not play)
            tapRow(reader.findViewById(R.id.recyclerView), 2);
            assertTrue(pageShows(reader, "She went back before dawn"));
        } finally {
            AppConfig.IP_ADDRESS = address;
        }
    }

    @Test
    public void cleaningABookDeletesItsChapters() {
        Device.signIn(READER);
        Activity reader = openFromLibrary(LANTERN);
        // The book opens at chapter 2 (102), which reading stores on the device.
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        reader.onBackPressed();
        assertTrue(Device.idleUntil(reader::isFinishing, Duration.ofSeconds(2)));
        // the chapters read are kept as the downloaded ones are
        assertTrue(BookManager.isChapterCached("1", "102"));
        // openFromLibrary left the main activity here, so the library list is still on screen.
        Activity main = mainScreen;

        RecyclerView library = Device.find(main, "rv_book_library");
        BookLibraryAdapter books = (BookLibraryAdapter) library.getAdapter();
        // The manage button of the book's row opens the dialog with the clean action.
        library.findViewHolderForAdapterPosition(position(books, LANTERN)).itemView.findViewById(R.id.iv_book_manage1).performClick();
        dialogView("ll_clean").performClick();
        // "Delete"
        dialogView("tv_cancel").performClick();

        // After the delete the chapter stored while reading is gone, and so is 103.
        assertFalse(BookManager.isChapterCached("1", "102"));
        assertFalse(BookManager.isChapterCached("1", "103"));
    }

    @Test
    public void downloadWithoutACheckInTodayAsksForOne() {
        Device.signIn(READER);
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));
        tapPage(reader);

        // No check-in was added here, so the download button is expected to bring up a dialog
        // instead of the download screen.
        Device.click(reader, "iv_download");

        assertEquals("Check-in Now", ((TextView) dialogView("tv_confirm")).getText().toString());
        // Null means no activity was started within 1 second.
        assertNull(Device.runClockUntilStarted(Duration.ofSeconds(1)));
    }

    // ---- where the user heard of the app ----

    @Test
    public void firstStartAsksWhereTheUserHeardOfTheApp() {
        // FgtActivity launched with no extras shows the question of where the user heard of the
        // app.
        Activity guide = Device.launch(FgtActivity.class).get();
        assertTrue(Device.waitForText(guide, "Google"));

        // Row 0 is the option whose text "Google" was waited for above.
        tapRow(Device.find(guide, "rv_tag_recommend"), 0);

        Activity main = Device.follow();
        assertTrue(main instanceof MainActivity);
        // The answer is stored under these two preference keys.
        assertEquals(13, SPUtils.getInstance(main).getInt("cache:guide_select_from"));
        assertEquals("google", SPUtils.getInstance(main).getString("cache:deep_link_type"));
        // Google or Facebook users are shown the editors' picks next
        List<Integer> screens = new ArrayList<>();
        // Collects the target extra of each started activity until none starts within 3 seconds.
        for (Intent next; (next = Device.runClockUntilStarted(Duration.ofSeconds(3))) != null; ) {
            screens.add(next.getIntExtra(ExtraConstants.TARGET_FRAGMENT, 0));
        }
        // The list is the assertion's message, so a failure shows which screens did start.
        assertTrue(screens.toString(), screens.contains(82));
    }

    // ---- invited readers' tasks ----

    @Test
    public void aReaderWhoJoinedWithAFriendsCodeGetsFreeVipForReading() {
        State.User user = Device.signIn(READER);
        State state = Device.server().state();
        // An invite record, made under the lock, names another account as inviter and this user as
        // invitee, timed now.
        synchronized (state) {
            State.Invite invite = new State.Invite();
            invite.inviterId = state.userByEmail("vip@example.com").id;
            invite.inviteeId = user.id;
            invite.time = state.now();
            state.rewards.invites.add(invite);
        }
        Activity reader = openFromLibrary(LANTERN);
        assertTrue(pageShows(reader, "'You saw it,' Hollis said"));

        // the first task, a chapter read, brings the 3-day card
        assertTrue(dialogView("tv_des").isShown());
        assertEquals("Enjoy a 3-day free VIP trial.", ((TextView) dialogView("tv_des")).getText().toString());
        // The card is granted on the server, found by user id and a length of 3 days.
        assertTrue(server(() -> state.pay.freeVipCards.stream().anyMatch(card -> card.userId == user.id && card.days == 3)));
    }

    // ---- helpers ----

    /** Puts the book in the user's library at that chapter (the reader opens there). */
    private static void atChapter(State.User user, int bookId, int chapter) {
        // entry(bookId) must already exist; atChapter does not add books to the library.
        synchronized (Device.server().state()) {
            user.entry(bookId).currentChapter = chapter;
        }
    }

    /** The app from its start to the library tab, then a tap on the book: the reader. */
    private Activity openFromLibrary(String bookName) {
        // Reuses the main activity when a test already has one, so no second main screen is
        // launched.
        Activity main = mainScreen != null ? mainScreen : Device.launch(MainActivity.class).get();
        mainScreen = main;
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(1);
        // Tab 1 is the library; its list may come later, so it is waited for up to 5 seconds.
        assertTrue(Device.idleUntil(() -> Device.find(main, "rv_book_library") != null, Duration.ofSeconds(5)));
        RecyclerView library = Device.find(main, "rv_book_library");
        BookLibraryAdapter books = (BookLibraryAdapter) library.getAdapter();
        // The books come from the server, so the name is waited for up to 10 seconds.
        assertTrue(Device.idleUntil(() -> position(books, bookName) >= 0, Duration.ofSeconds(10)));
        int position = position(books, bookName);
        // The holder only exists once its row is laid out, hence the scroll and the wait.
        library.scrollToPosition(position);
        Device.idleUntil(() -> library.findViewHolderForAdapterPosition(position) != null, Duration.ofSeconds(2));
        library.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap only records the start; the intent is taken here and started by hand below.
        Intent next = Device.runClockUntilStarted(Duration.ofSeconds(5));
        assertNotNull(next);
        readerScreen = Device.start(next);
        assertTrue(readerScreen.get() instanceof ReadActivity);
        return readerScreen.get();
    }

    /**
     * First exact match by name, or -1 when the book is not listed, which the callers wait on.
     */
    private static int position(BookLibraryAdapter books, String bookName) {
        for (int i = 0; i < books.getData().size(); i++) {
            if (bookName.equals(books.getData().get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static ContentSwitchScrollView pages(Activity reader) {
        return Device.find(reader, "switch_view");
    }

    /** The lines of the page on screen (they are drawn, not TextViews). */
    private static String pageText(Activity reader) {
        ContentSwitchScrollView pages = pages(reader);
        // Returns the empty string when the switch view is not there yet, so pageShows keeps
        // waiting instead of failing.
        return pages == null ? "" : pages.getDurContentView().readContent();
    }

    /** The size of the paint the pages' text is drawn with. */
    private static float pageTextSize() throws ReflectiveOperationException {
        // sTextPaint is static, so one paint is read for all pages.
        Field paint = ContentPageView.class.getDeclaredField("sTextPaint");
        paint.setAccessible(true);
        return ((TextPaint) paint.get(null)).getTextSize();
    }

    private static boolean pageShows(Activity reader, String text) {
        // True once the text is on the page within waitFor's steps, false after them.
        return waitFor(() -> pageText(reader).contains(text));
    }

    /** Drags the pages half a screen at a time (1 onwards, -1 back) until the text is on screen. */
    private static void scrollUntil(Activity reader, int direction, String text) {
        // Steps of half a screen, at most 20 of them; each step gives the page up to 500 ms to lay
        // out the text.
        RecyclerView list = (RecyclerView) pages(reader).getChildAt(0);
        for (int i = 0; i < 20 && !pageText(reader).contains(text); i++) {
            list.scrollBy(0, direction * list.getHeight() / 2);
            Device.idleUntil(() -> pageText(reader).contains(text), Duration.ofMillis(500));
        }
        // The page text is the failure message, which shows where the scroll stopped.
        assertTrue(pageText(reader), pageText(reader).contains(text));
    }

    /** A short tap in the middle of the page (it opens the reader's menu). */
    private static void tapPage(Activity reader) {
        // Down and up at the same point, 50 ms apart, so the page reads it as a tap, not a drag.
        View page = Device.find(reader, "reader_content");
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The menu opens on the clock, so 300 ms are run before the next click.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    /** The list row of an adapter position, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // The scroll is repeated on each try, since the list may not be laid out when it is first
        // asked.
        assertTrue(waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drawn up (negative) or down the view, quickly. */
    private static void drag(View view, float dy) {
        // Three events 20 ms apart with the move halfway, so the whole gesture lasts 40 ms and
        // reads as quick.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        Device.idleUntil(() -> false, Duration.ofMillis(200));
    }

    /** A local port nothing listens on: the network is gone. */
    private static int closedPort() {
        // Binds a free port on the loopback address, then closes the socket as the try ends,
        // leaving the port with no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of the newest shown dialog that has it (waiting a moment for the dialog). */
    private static View dialogView(String idName) {
        // All shown dialogs are searched in order; a later one that is still showing and has the
        // view replaces an earlier match, so the newest wins.
        View[] found = new View[1];
        Device.idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The id is looked up by name in the dialog's own package.
                int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
                View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
                found[0] = view != null ? view : found[0];
            }
            return found[0] != null;
        }, Duration.ofSeconds(2));
        // The id name is the failure message when no dialog has the view within 2 seconds.
        assertNotNull(idName, found[0]);
        return found[0];
    }

    /**
     * Clicks the laid-out child at that index, then runs the clock 200 ms so the click's result
     * appears.
     */
    private static void tapRow(View list, int row) {
        ((RecyclerView) list).getChildAt(row).performClick();
        Device.idleUntil(() -> false, Duration.ofMillis(200));
    }

    /** Waits until the stand-in's state shows the condition. */
    private static boolean server(Supplier<Boolean> condition) {
        // Each check takes the state's lock, the same one the server and the tests write under.
        State state = Device.server().state();
        return waitFor(() -> {
            synchronized (state) {
                return condition.get();
            }
        });
    }

    /** Lets the device's clock run (the app's delayed steps happen) until the condition holds. */
    private static boolean waitFor(BooleanSupplier condition) {
        // Each of the 100 steps gives the condition 50 ms of Device.idleUntil, then advances the
        // main looper by 100 ms for steps posted further ahead.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int step = 0; step < 100; step++) {
            if (Device.idleUntil(condition, Duration.ofMillis(50))) {
                return true;
            }
            main.idleFor(Duration.ofMillis(100));
        }
        return false;
    }
}
