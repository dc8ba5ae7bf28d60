/*
 * Robolectric tests that drive the app's reward screens against the server reached through Device,
 * then check both the texts on screen and the server's state. The areas covered are check-in,
 * reading-time rewards, daily missions, SP records, vouchers, redeem codes, invitations,
 * lotteries, events, levels and the new-user gift pack. Each test starts from a reset server with
 * the start-dialog memory cleared, and ends with every screen closed. A test first sets seed data
 * on the server under a lock on state(), launches or opens a screen, and follows each screen that
 * screen starts with Device.follow(). Helpers walk the view tree and read each TextView as
 * "idName: text", so checks and taps work by id name or by shown text.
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
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.DialogTaskActivity;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.bisdialog.MainDialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.State;

/**
 * With Robolectric the main looper only runs when the test idles it, so the tests let time pass
 * with idleFor and Device.idleUntil rather than sleeping.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {

    @Before
    public void freshServer() {
        Device.server().reset();
        // a fresh install: no start box held over, no gift pack pop-up recorded as shown
        MainDialogUtil.getInstance().setActivityBoxDialog(null);
        // The field is assigned directly, next to the setter call above, so the home pop-up item
        // is cleared as well as the box dialog.
        MainDialogUtil.getInstance().mHomeActivityItem = null;
        // The cache entry is removed by key name, so this string must match the key the app writes
        // the new-user box links under.
        CacheDiskUtils.getInstance().remove("cache:new_user_box_urls");
    }

    @After
    public void closeScreens() {
        // Closing every screen after each test keeps one test's activities and pending looper work
        // out of the next test.
        Device.closeAll();
    }

    // ---- check-in, reading-time rewards, daily missions ----

    @Test
    public void checkInFromTheStartPopUpCreditsTheStreakDay() {
        // signIn returns the server's user object, which is changed and read straight through this
        // reference under the state lock.
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            // a day with no other start pop-up in front of the check-in one
            state().config.appVersion.homePagePopup = 0;
            // Pack 2 is the new-user gift pack, as the gift-pack test below shows by finding 2 in
            // claimedPacks after the claim; marking it claimed keeps that pack off the start
            // screen.
            reader.claimedPacks.add(2);
            state().activity("spring_reading_week").placements.clear();
        }
        Device.launch(MainActivity.class);
        // waitFor fails the test unless the check-in pop-up shows this exact text within ten
        // seconds of looper time.
        waitFor(() -> dialogTexts().contains("Check in today to get 15 SP."));
        clickInDialog("tv_confirm");
        // startsWith is used because the result line goes on past the SP amount.
        waitFor(() -> dialogTexts().stream().anyMatch(t -> t.startsWith("Checked in 3 days in a row: +15 SP.")));
        assertTrue(dialogTexts().contains("Back to Library"));
        // the check-in mission it completed comes back as a task reward pop-up
        Activity task = Device.follow();
        assertTrue(shows(task, "You got 5 SP & 5 EXP for Check in today."));
        synchronized (state()) {
            // 250 seed SP, plus 15 for the third day of the streak, plus 5 from the check-in
            // mission, makes 270.
            assertEquals(250 + 15 + 5, reader.coins);
            // The check-in day is taken from the server's now(), which can differ from the device
            // clock through clockOffsetMillis.
            assertTrue(reader.checkInDays.contains(State.epochDay(state().now())));
        }
    }

    @Test
    public void aGuestCheckingInFromTheStartPopUpIsSentToLogIn() {
        // No signIn here, so the app runs as a guest; newUserPacks is emptied because no user
        // exists to mark a pack claimed.
        synchronized (state()) {
            state().config.appVersion.homePagePopup = 0;
            state().config.newUserPacks.clear();
            state().activity("spring_reading_week").placements.clear();
        }
        Device.launch(MainActivity.class);
        // The guest sees a 10 SP offer, where the signed-in reader on a streak sees 15.
        waitFor(() -> dialogTexts().contains("Check in today to get 10 SP."));
        clickInDialog("tv_confirm");
        // Tapping confirm without a login starts the login screen instead of checking in.
        assertTrue(Device.follow() instanceof LoginActivity);
    }

    @Test
    public void plumeCheckInShowsTheRewardAndMarksTheMissionDone() {
        Activity main = launchAs("reader@example.com", true);
        // clickText climbs from the label to its nearest clickable parent before tapping.
        clickText(main, "Rewards");
        Activity plume = Device.follow();
        // Including the id name in the text ties the value to that view, because shows matches
        // against "idName: text" strings.
        assertTrue(shows(plume, "tv_current_sp: 250"));
        Device.click(plume, "tv_check_in");
        waitFor(() -> dialogTexts().contains("Continuous check-in for 3 days") && dialogTexts().contains("+15"));
        assertTrue(shows(plume, "tv_check_in: 15 SP claimed"));
        // 250 + 15 for the check-in + 5 for the mission that check-in completed = 270.
        assertTrue(shows(plume, "tv_current_sp: 270"));
        assertTrue(shows(Device.follow(), "You got 5 SP & 5 EXP for Check in today."));
        // the missions are listed again when the page is opened again
        Activity again = open(main, 39, null);
        assertTrue(shows(again, "Read for 15 minutes"));
        // rowText reads the button inside the RecyclerView row that shows the mission's name, so
        // each mission's state is checked on its own row.
        assertEquals("Done", rowText(again, "Check in today", "tv_mission_operate"));
        assertEquals("Go", rowText(again, "Read for 15 minutes", "tv_mission_operate"));
        synchronized (state()) {
            assertEquals(270, state().userByEmail("reader@example.com").coins);
        }
    }

    @Test
    public void alreadyCheckedInTodayTheButtonStaysClaimed() {
        // The vip seed user has already checked in today, so the page opens with the claim already
        // made.
        Activity main = launchAs("vip@example.com", true);
        Activity plume = open(main, 39, null);
        assertTrue(shows(plume, "tv_check_in: 15 SP claimed"));
        Device.click(plume, "tv_check_in");
        // A second tap finds the button disabled, and the assertions below show the balance of
        // 1200 and the four check-in days unchanged.
        assertFalse(Device.find(plume, "tv_check_in").isEnabled());
        Device.click(plume, "tv_check_in_help");
        assertTrue(shows(Device.follow(), "Each day of a 7-day streak brings more SP"));
        synchronized (state()) {
            assertEquals(1200, state().userByEmail("vip@example.com").coins);
            assertEquals(4, state().userByEmail("vip@example.com").checkInDays.size());
        }
    }

    @Test
    public void readingTimeRewardsAreCreditedOnceWithTheTaskPopUpAndTheLevelReached() {
        Activity main = launchAs("reader@example.com", true);
        synchronized (state()) {
            // 5 EXP short of LV4: the reading mission's EXP brings it
            state().userByEmail("reader@example.com").rewards.growth = 295;
        }
        // the reader as the library opens it: book 1 at chapter 2
        ReadActivity.startActivity(main, 1, 102);
        // runClockUntilStarted returns the intent the reader was started with, and Device.start
        // gives back a controller so the test can pause and resume the reader itself.
        ActivityController<? extends Activity> reader = Device.start(Device.runClockUntilStarted(Duration.ofSeconds(5)));
        // The condition never holds, so this idles for the full two seconds as a plain wait.
        Device.idleUntil(() -> false, Duration.ofSeconds(2));
        // Sixteen minutes of main-looper time carries the session past the 10-minute reward and
        // the 15-minute mission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // The rewards are checked once the reader is paused.
        reader.pause();
        Activity task = Device.follow();
        assertTrue(shows(task, "You got 2 SP for 10 mins reading."));
        assertTrue(shows(task, "You got 5 SP & 10 EXP for Read for 15 minutes."));
        Device.click(task, "tv_task_confirm");
        assertTrue(shows(Device.follow(), "Congratulations! You have reached LV4."));
        // A second two-minute session brings the day's reading to at least 16 + 2 = 18 minutes,
        // which the readingSeconds assertion checks.
        reader.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        reader.pause();
        Device.idleUntil(() -> false, Duration.ofSeconds(2));
        synchronized (state()) {
            State.User user = state().userByEmail("reader@example.com");
            // 250 + 2 for ten minutes of reading + 5 for the mission = 257; the second session
            // must add nothing to this.
            assertEquals(250 + 2 + 5, user.coins);
            assertTrue(user.rewards.readingSeconds.get(State.epochDay(state().now())) >= 18 * 60);
        }
    }

    @Test
    public void rewardedAdMissionGivesAPassCardOnceADay() {
        Activity main = launchAs("reader@example.com", true);
        Activity plume = open(main, 39, null);
        assertTrue(shows(plume, "View rewarded ads"));

        // The row's operate button starts the ad mission; the reward pop-up is then followed as
        // the next screen.
        clickInRow(plume, "View rewarded ads", "tv_mission_operate");

        assertTrue(shows(Device.follow(), "You got 1 Pass Card for View rewarded ads."));
        waitFor(() -> "Done".equals(rowText(plume, "View rewarded ads", "tv_mission_operate")));
        synchronized (state()) {
            // The total is checked after the one ad watched here.
            assertEquals(2, state().userByEmail("reader@example.com").passCards);
        }
    }

    // ---- SP balance and records ----

    @Test
    public void spPageShowsBalanceTimeLimitedSpAndRecords() {
        Activity main = launchAs("reader@example.com", true);
        Activity plume = open(main, 39, null);
        assertTrue(shows(plume, "tv_current_sp: 250"));
        // Tapping the balance on the rewards page opens the SP page.
        Device.click(plume, "tv_current_sp");
        Activity sp = Device.follow();
        assertTrue(shows(sp, "tv_my_sp: 250"));
        // The time-limited part of the balance and the note on its expiry are checked separately
        // from the total of 250.
        assertTrue(shows(sp, "Time-limited SP: 50"));
        assertTrue(shows(sp, "30 SP will expire in 2 days."));
        assertTrue(shows(sp, "tv_sp_record_name: Daily check-in"));
        assertTrue(shows(sp, "tv_sp_record_score: -12 SP"));
        // The test starts on the first page of the record pager.
        ViewPager pages = Device.find(sp, "vp_sp_record");
        assertEquals(0, pages.getCurrentItem());
        // each page lists its own records: earned ones, spent ones
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        collect(pages.getChildAt(0), first);
        collect(pages.getChildAt(1), second);
        // The pager's children may not be in page order, so the earned list is taken as whichever
        // child lacks the -12 SP record, and the spent list is the other one.
        List<String> earned = first.contains("tv_sp_record_score: -12 SP") ? second : first;
        List<String> spent = earned == first ? second : first;
        assertTrue(earned.contains("tv_sp_record_score: +10 SP") && !earned.contains("tv_sp_record_score: -12 SP"));
        assertTrue(spent.contains("tv_sp_record_score: -12 SP") && !spent.contains("tv_sp_record_score: +10 SP"));
        // Tapping the "Spent" tab must move the pager to item 1.
        clickText(sp, "Spent");
        assertEquals(1, pages.getCurrentItem());
    }

    // ---- vouchers ----

    @Test
    public void vouchersListTheUsableOnesAndRecordsTheRest() {
        Activity main = launchAs("reader@example.com", true);
        // as the profile's voucher entry opens it
        Activity vouchers = open(main, 68, null);
        assertTrue(shows(vouchers, "25% Off Recharge"));
        assertTrue(shows(vouchers, "3-Day Free VIP Card"));
        // Chapter vouchers are left out of the usable list and appear only on the records page.
        assertFalse(texts(vouchers).stream().anyMatch(t -> t.contains("Chapter Voucher")));
        Device.click(vouchers, "titlebar_right_text");
        Activity records = Device.follow();
        assertTrue(shows(records, "10% Off Recharge"));
        assertTrue(shows(records, "Chapter Voucher"));
        assertFalse(texts(records).stream().anyMatch(t -> t.contains("25% Off Recharge")));
        // a recharge voucher is used on the recharge page
        clickInRow(vouchers, "25% Off Recharge", "iv_voucher_use");
        // The started intent is only inspected, not followed; 0 is the default when the extra is
        // missing, so a missing extra fails the check against 52.
        Intent next = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertEquals(52, next.getIntExtra("extra:target_fragment", 0));
    }

    // ---- redeem codes ----

    @Test
    public void redeemACodeOnceAndSeeItInTheRecords() {
        Activity main = launchAs("reader@example.com", true);
        Activity redeem = open(main, 70, null);
        // The redeem page shows winners' lines taken from the seed, such as this one, before any
        // code is entered.
        assertTrue(shows(redeem, "Mia got 30 SP"));
        Device.type(redeem, "et_redeem_code", "welcome50");
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "Redeemed! You got 50 SP.".equals(lastToast()));
        // The code was first typed in lower case and now in upper case, and the second try is
        // refused, so codes are matched without regard to case.
        Device.type(redeem, "et_redeem_code", "WELCOME50");
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "You have already redeemed this code.".equals(lastToast()));
        synchronized (state()) {
            // 250 + 50 from the one accepted redemption = 300.
            assertEquals(300, state().userByEmail("reader@example.com").coins);
        }
        Device.click(redeem, "titlebar_right_text");
        Activity records = Device.follow();
        // The record shows the code in upper case, though it was typed in lower case.
        assertTrue(shows(records, "WELCOME50"));
        assertTrue(shows(records, "50 SP"));
    }

    @Test
    public void redeemRecordsOfALoginTheServerNoLongerKnowsShowNoneAvailable() {
        Activity main = launchAs("reader@example.com", true);
        Activity redeem = open(main, 70, null);
        synchronized (state()) {
            // Clearing the server's sessions leaves the app holding a login the server no longer
            // knows, and the records page then shows its empty text.
            state().sessions.clear();
        }
        Device.click(redeem, "titlebar_right_text");
        Activity records = Device.follow();
        assertTrue(shows(records, "Oops! Not available for now."));
    }

    @Test
    public void wrongUsedUpOrEmptyCodesAreRefused() {
        Activity main = launchAs("reader@example.com", true);
        Activity redeem = open(main, 70, null);
        // Submitting with an empty field gives its own toast, before any request about a code.
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "Please enter the code.".equals(lastToast()));
        // Each code is a separate seed case: unknown, used up and expired; each is refused with
        // its own toast.
        Device.type(redeem, "et_redeem_code", "NOSUCHCODE");
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "This code is invalid. Please check it and try again.".equals(lastToast()));
        Device.type(redeem, "et_redeem_code", "RAINYDAY");
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "This code has been used up.".equals(lastToast()));
        Device.type(redeem, "et_redeem_code", "SPRINGREAD");
        Device.click(redeem, "tv_redeem_submit");
        waitFor(() -> "This code has expired.".equals(lastToast()));
        synchronized (state()) {
            // None of the refused codes changed the balance of 250.
            assertEquals(250, state().userByEmail("reader@example.com").coins);
        }
    }

    // ---- invitations ----

    @Test
    public void enterAFriendsCodeFromTheInviteMission() {
        Activity main = launchAs("new@example.com", true);
        Activity plume = open(main, 39, null);
        assertTrue(shows(plume, "Invite a new friend"));
        clickInRow(plume, "Invite a new friend", "tv_mission_operate");
        Activity invite = Device.follow();
        assertTrue(shows(invite, "tv_invite_code: RN1003"));
        // rn1001 is typed in lower case; it is the code that the old account's invite page shows
        // as RN1001 below.
        Device.type(invite, "et_invite_code", "rn1001");
        Device.click(invite, "tv_invite_redeem");
        waitFor(() -> dialogTexts().contains("Invite code redeemed!") && dialogTexts().contains("+20"));
        synchronized (state()) {
            assertEquals(20, state().userByEmail("new@example.com").coins);
            // the inviter's SP and the invite mission it completed
            assertEquals(250 + 50 + 20, state().userByEmail("reader@example.com").coins);
        }
        // After a code is accepted, the card for entering one goes away.
        waitFor(() -> Device.find(invite, "cl_code_card") == null);
    }

    @Test
    public void aWrongInvitationCodeIsRefusedAndAnOldAccountCannotEnterOne() {
        Activity main = launchAs("new@example.com", true);
        // Page 64 is the invite page reached from the mission row in the test above.
        Activity invite = open(main, 64, null);
        assertTrue(shows(invite, "tv_invite_code: RN1003"));
        Device.type(invite, "et_invite_code", "RN9999");
        Device.click(invite, "tv_invite_redeem");
        waitFor(() -> dialogTexts().contains("The invite code is not valid. Please check it and try again."));
        synchronized (state()) {
            assertEquals(0, state().userByEmail("new@example.com").coins);
            // A refused code leaves no invite recorded on the server.
            assertTrue(state().rewards.invites.isEmpty());
        }
        // Every screen is closed before the app is launched again as a second user.
        Device.closeAll();
        Activity oldMain = launchAs("reader@example.com", true);
        Activity oldInvite = open(oldMain, 64, null);
        assertTrue(shows(oldInvite, "tv_invite_code: RN1001"));
        // The old account gets no card for entering a code.
        assertNull(Device.find(oldInvite, "cl_code_card"));
    }

    @Test
    public void theSignUpInvitationShowsOnceTheGiftPackIsClosed() {
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            state().config.appVersion.homePagePopup = 0;
        }
        // what the invite-success event of the sign-up saves when no gift was shown yet
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("cache:dialog_invite_code", "RN1002,20");
        Device.launch(MainActivity.class);
        Activity gift = Device.follow();
        // Closing the gift pack is what lets the invitation pop-up follow.
        Device.click(gift, "iv_close");
        Activity invited = Device.follow();
        assertTrue(shows(invited, "You signed up with the invitation code RN1002 and got 20 SP."));
        synchronized (state()) {
            // Closing the gift pack with iv_close does not claim it.
            assertFalse(reader.claimedPacks.contains(2));
        }
    }

    // ---- lotteries ----

    @Test
    public void luckyDrawSpendsTheDaysDrawAndListsThePrize() {
        Activity main = launchAs("reader@example.com", true);
        // as the event banner (content type 11) opens it
        Activity draw = open(main, 66, null);
        // The day's one draw is shown before it is spent.
        assertTrue(shows(draw, "Draws left: 1"));
        assertTrue(shows(draw, "Mia won 10 SP"));
        Device.click(draw, "tv_luck_draw_go");
        Activity result = Device.follow();
        assertTrue(shows(result, "Congratulations! You won"));
        String prize;
        synchronized (state()) {
            // The newest win is the last in the server's list; its prize name is kept so it can be
            // found on the prizes page later.
            State.Win win = state().rewards.wins.get(state().rewards.wins.size() - 1);
            assertEquals(1001, win.userId);
            prize = win.prizeName;
        }
        assertTrue(shows(draw, "Draws left: 0"));
        Device.click(draw, "tv_luck_draw_go");
        // With no draws left, a second tap gives only a toast.
        waitFor(() -> "No draws left. Share to get one more!".equals(lastToast()));
        synchronized (state()) {
            // The second tap adds no win, so the count stays where the first draw left it.
            assertEquals(4, state().rewards.wins.size());
        }
        Device.click(draw, "titlebar_right_text");
        Activity prizes = Device.follow();
        assertTrue(shows(prizes, "Prizes You Got"));
        assertTrue(shows(prizes, prize));
    }

    @Test
    public void readingLuckyDrawCountsTodaysReadingAndListsTheEventBooks() {
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            // Thirty-five minutes of reading today are recorded on the server before the app
            // starts.
            reader.rewards.readingSeconds.put(State.epochDay(state().now()), 35 * 60);
        }
        Activity main = launchAs("reader@example.com", true);
        Activity draw = open(main, 83, null);
        assertTrue(shows(draw, "Read & Win"));
        // The 35 minutes recorded above show up as one draw left on the reading lottery page.
        assertTrue(shows(draw, "Draws left: 1"));
        assertTrue(shows(draw, "Ana won 5 SP"));
        assertTrue(shows(draw, "The Lantern Keeper of Vell"));
    }

    // ---- events ----

    @Test
    public void previousSpecialsOpenTheBookTheyName() {
        Activity main = launchAs("reader@example.com", true);
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        // no screen of the app opens this list yet: the page with the bundle it needs
        Activity list = open(main, 51, bundle);
        assertTrue(shows(list, "Autumn reading festival"));
        assertTrue(shows(list, "Mystery month"));
        clickText(list, "Autumn reading festival");
        // The details screen is checked through the intent it was started with, without being
        // followed.
        Intent details = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertEquals(NewBookDetailsActivity.class.getName(), details.getComponent().getClassName());
        List<?> books = (List<?>) details.getSerializableExtra("books");
        // The book is picked from the books extra at the index given by the bookId extra, and its
        // id must be 5.
        assertEquals(5, ((BookItemBean) books.get(books.size() > 0 ? details.getIntExtra("bookId", 0) : 0)).getId());
    }

    @Test
    public void readingChallengePageShowsTheWeeksAndLeadsToTheLibrary() {
        Activity main = launchAs("reader@example.com", true);
        // as the challenge banner (content type 102) opens it
        Activity landing = open(main, 72, null);
        assertTrue(shows(landing, "Week 1: Cozy reads"));
        assertTrue(shows(landing, "95/120 mins"));
        assertTrue(shows(landing, "Ended"));
        clickInRow(landing, "Week 1: Cozy reads", "tv_act_week_btn");
        // Polls for up to three seconds until the landing page finishes after the week button is
        // tapped.
        Device.idleUntil(() -> landing.isFinishing(), Duration.ofSeconds(3));
        assertTrue(landing.isFinishing());
        // Leaving the landing page turns the main screen to the library tab.
        assertEquals(MainActivity.BOOK_FRAGMENT_POSITION, ((MainActivity) main).getPosition());
    }

    @Test
    public void singlesDayAwardOpensWhenItsCountdownEndsAndIsClaimedOnce() {
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            State.Activity singles = state().activity("singles_day");
            // The award opens five seconds after the server's now() and stays open for one day.
            singles.startAt = state().now() + 5_000;
            singles.endAt = state().now() + State.DAY;
            state().config.appVersion.homePagePopup = 0;
            // Both packs are marked claimed, so the gift pack does not stand before the award box.
            reader.claimedPacks.add(1);
            reader.claimedPacks.add(2);
        }
        Device.launch(MainActivity.class);
        // five seconds later, on both clocks, the app asks again and the award box opens
        synchronized (state()) {
            state().clockOffsetMillis += 5_000;
        }
        // After the clock shift, the next started screen is the award box.
        Activity award = Device.follow();
        Device.click(award, "tv_single_claim");

        Activity prize = Device.follow();
        assertTrue(shows(prize, "Congratulations! You won"));
        synchronized (state()) {
            assertTrue(reader.singlesAwardReceived);
            // The win is recorded with kind "singles" for this user.
            assertTrue(state().rewards.wins.stream().anyMatch(w -> w.userId == reader.id && "singles".equals(w.kind)));
        }
    }

    // ---- levels ----

    @Test
    public void levelPageClaimsAReachedLevelRewardOnce() {
        Activity main = launchAs("reader@example.com", true);
        // as the profile's level card opens it
        Activity levels = open(main, 48, null);
        assertTrue(shows(levels, "tv_level: LV3"));
        assertTrue(shows(levels, "180/300"));
        assertEquals("Claim", rowText(levels, "LV3", "tv_level_reward_claim"));
        clickInRow(levels, "LV3", "tv_level_reward_claim");
        waitFor(() -> "Claimed".equals(rowText(levels, "LV3", "tv_level_reward_claim")));
        // A second tap after "Claimed" is made to show that it adds nothing.
        clickInRow(levels, "LV3", "tv_level_reward_claim");
        Device.idleUntil(() -> false, Duration.ofSeconds(1));
        synchronized (state()) {
            // 250 + one level reward of 20 = 270; the second tap added no more.
            assertEquals(270, state().userByEmail("reader@example.com").coins);
        }
        // tv_level_up opens a page that lists missions, such as inviting a friend.
        Device.click(levels, "tv_level_up");
        Activity levelUp = Device.follow();
        assertTrue(shows(levelUp, "Invite a new friend"));
    }

    @Test
    public void aCheckInThatReachesTheNextLevelShowsTheLevelUp() {
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            // 298 growth plus the 5 EXP of the check-in mission is 303, past the 300 needed for
            // LV4.
            reader.rewards.growth = 298;
        }
        Activity main = launchAs("reader@example.com", true);
        Activity plume = open(main, 39, null);
        assertTrue(shows(plume, "tv_current_sp: 250"));
        Device.click(plume, "tv_check_in");
        waitFor(() -> dialogTexts().contains("Continuous check-in for 3 days"));
        // the task pop-up of the check-in mission is started first
        Intent task = Device.runClockUntilStarted(Duration.ofSeconds(3));
        assertEquals(DialogTaskActivity.class.getName(), task.getComponent().getClassName());
        // Confirming the check-in dialog leads to the level pop-up.
        clickInDialog("tv_confirm");
        Activity level = Device.follow();
        assertTrue(shows(level, "Congratulations! You have reached LV4."));
        synchronized (state()) {
            assertEquals(4, reader.level);
        }
    }

    // ---- start dialogs, new-user gift pack ----

    @Test
    public void newUserGiftPackIsClaimedOnceFromTheStartDialog() {
        State.User reader = Device.signIn("reader@example.com");
        synchronized (state()) {
            state().config.appVersion.homePagePopup = 0;
        }
        Device.launch(MainActivity.class);
        Activity gift = Device.follow();
        // The gift pack's screen shows its image, iv_activity, which is also the view to tap.
        assertNotNull(Device.find(gift, "iv_activity"));
        Device.click(gift, "iv_activity");
        Activity gotIt = Device.follow();
        assertNotNull(Device.find(gotIt, "iv_image"));
        synchronized (state()) {
            assertTrue(reader.claimedPacks.contains(2));
            // 250 seed SP plus 30 from the gift pack makes 280, recorded as "Reading gift pack".
            assertEquals(280, reader.coins);
            assertTrue(state().userByEmail("reader@example.com").rewards.records.stream()
                    .anyMatch(r -> r.name.equals("Reading gift pack")));
        }
    }

    @Test
    public void aGuestTappingTheGiftPackIsSentToLogIn() {
        synchronized (state()) {
            state().config.appVersion.homePagePopup = 0;
        }
        Device.launch(MainActivity.class);
        Activity gift = Device.follow();
        // A guest tapping the pack gets no pack; the login screen comes next instead.
        Device.click(gift, "iv_activity");
        Activity login = Device.follow();
        assertTrue(login instanceof LoginActivity);
    }

    // ---- helpers ----

    private static State state() {
        // Every test locks this same object for each read or write of server state.
        return Device.server().state();
    }

    /**
     * Signs in as the seed's user and starts the app. quiet: the start pop-ups that open their
     * own screens (the new-user gift pack) are out of the way, as for a user who claimed it.
     */
    private static Activity launchAs(String email, boolean quiet) {
        State.User user = Device.signIn(email);
        if (quiet) {
            synchronized (state()) {
                // This hides the start pop-ups the same way the single tests do: homePagePopup set
                // to 0 and both packs marked claimed.
                state().config.appVersion.homePagePopup = 0;
                user.claimedPacks.add(1);
                user.claimedPacks.add(2);
            }
        }
        Activity main = Device.launch(MainActivity.class).get();
        assertTrue(main instanceof MainActivity);
        // Half a second of idling lets the start requests and their pop-up screens get going.
        Device.idleUntil(() -> false, Duration.ofMillis(500));
        // getNextStartedActivity removes each started intent it returns, so this empties the queue
        // and a later follow sees only screens started after launchAs returns.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the start asked for that this test does not follow
        }
        return main;
    }

    /** Opens a page of FgtActivity with the intent its caller builds, and follows to it. */
    private static Activity open(Activity from, int id, Bundle bundle) {
        // FgtActivity builds the intent for the page id with the optional bundle; the page must
        // start, or the assertion fails.
        FgtActivity.startActivity(from, id, bundle);
        Activity page = Device.follow();
        assertNotNull(page);
        return page;
    }

    private static void waitFor(BooleanSupplier done) {
        // Ten seconds of looper time is the deadline; idleUntil's false result on timeout fails
        // the test here.
        assertTrue(Device.idleUntil(done, Duration.ofSeconds(10)));
    }

    /** "id: text" of every shown TextView of the screen, scrolled into view or not. */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // The walk starts at the decor view, so it covers the whole window, title bar included.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static boolean shows(Activity activity, String text) {
        // Polls for up to ten seconds for any "idName: text" entry holding the text as a
        // substring, so partial texts and id-prefixed texts both match.
        boolean shown = Device.idleUntil(() -> texts(activity).stream().anyMatch(t -> t.contains(text)),
                Duration.ofSeconds(10));
        if (!shown) {
            // On a miss, the screen's texts are printed to help a maintainer see what was shown
            // instead.
            System.out.println("not shown: " + text + " in " + texts(activity));
        }
        return shown;
    }

    /** Texts of the dialogs now shown (NiceDialog, DialogUtil). */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // getShownDialogs can list dialogs that are no longer on screen, so only those still
        // showing are read.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        // The "idName: " prefix is removed so dialog checks compare the bare text; this pattern
        // only strips ids made of lower-case letters, digits and underscores.
        out.replaceAll(t -> t.replaceFirst("^[a-z_0-9]+: ", ""));
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not shown is skipped together with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // TextViews with empty text are left out of the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                // A view without an id gets no prefix; getResourceEntryName throws for ids that
                // have no resource entry, and the prefix then stays empty.
                id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId()) + ": ";
            } catch (RuntimeException generated) {
                // a generated id
            }
            out.add(id + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth first in order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the view with this id name in the shown dialogs. */
    private static void clickInDialog(String idName) {
        Activity any = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            // The id is looked up by name in the app package, and the first showing dialog that
            // holds a shown view with that id gets the tap.
            int id = dialog.getContext().getResources().getIdentifier(idName, "id",
                    RuntimeEnvironment.getApplication().getPackageName());
            View view = dialog.findViewById(id);
            if (view != null && view.isShown()) {
                view.performClick();
                // Idling 300 ms after the tap lets the click's work run before the test goes on.
                Device.idleUntil(() -> false, Duration.ofMillis(300));
                return;
            }
        }
        // Fails with the dialogs' texts when no showing dialog has the view.
        throw new AssertionError("no " + idName + " in " + dialogTexts());
    }

    /** Taps the shown view showing this text (its nearest clickable parent). */
    private static void clickText(Activity activity, String text) {
        View view = Device.findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " on " + texts(activity));
        }
        // Climbs to the nearest clickable parent; if none is clickable, the topmost view reached
        // is tapped.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    /** The text of a view (by id name) in the list row that shows rowText. */
    private static String rowText(Activity activity, String rowText, String idName) {
        View view = rowView(activity, rowText, idName);
        // Gives null when the row or the view is missing; the view found must be a TextView.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Taps a view (by id name) in the list row that shows rowText. */
    private static void clickInRow(Activity activity, String rowText, String idName) {
        View view = rowView(activity, rowText, idName);
        if (view == null) {
            throw new AssertionError("no " + idName + " in row " + rowText + ": " + texts(activity));
        }
        view.performClick();
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    private static View rowView(Activity activity, String rowText, String idName) {
        View row = findRow(activity.getWindow().getDecorView(), rowText);
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // The row is searched for the id only after the row is found by its text.
        return row == null ? null : row.findViewById(id);
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View findRow(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // The first child of a RecyclerView in depth-first order whose subtree shows the text is
        // taken as the row.
        if (v.getParent() instanceof RecyclerView && Device.findText(v, text) != null) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findRow(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String lastToast() {
        // The waitFor checks put the expected string first, so a missing toast just counts as "not
        // yet".
        return ShadowToast.getTextOfLatestToast();
    }
}
