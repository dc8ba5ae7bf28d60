/*
 * Robolectric tests that drive the app's community screens (reviews, chapter comments, replies,
 * likes, reports, my comments and likes, the "me" tab, settings, about, messages and feedback)
 * against an in-process server from Device. The server is reset before every test, so each one
 * starts from the same seeded data. Tests open screens, tap views and type text, advance the main
 * looper through idle helpers, and then check both what the screen shows and what the server
 * stored. Every read or write of the server's state holds the state object's monitor. The helpers
 * at the end handle navigation, dialog taps that must wait out the app's tap guard, and reading of
 * toasts, badges and server records.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.constants.ExtraConstants;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.bisdialog.CommentDialogUtil;
import com.welsafen.android.Rainbow_novel.widget.StarBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.State;

/**
 * The tests advance the main looper themselves, through idleFor and Device.idleUntil, to let
 * loads, dialogs and delayed work run.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * Runs before each test, so the seeded data checked below is the same in every test, whatever
     * an earlier test changed.
     */
    @Before
    public void freshServer() throws Exception {
        // This has to come first, because several tests change the state (deleted flags, added
        // comments) and their assertions count on the seeded starting values.
        Device.server().reset();
        // Each test is a new app process, but the sandbox keeps statics and restarts the clock:
        // forget the last tap, which the app's double-tap guard would otherwise hold against us.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        // setAccessible lets reflection write the field whatever its access modifier is.
        lastClick.setAccessible(true);
        // The null target only works because the field is static, and setLong needs it to be a
        // long. A field of another kind would make this throw and fail every test.
        lastClick.setLong(null, 0L);
    }

    // ---- reviews and chapter comments ----

    @Test
    public void bookReviewsListPinnedFirstWithTheirCount() {
        // Book 1 with chapter 0 puts no chapter keys in the arguments, so the screen lists the
        // book's reviews.
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        // Waiting for the heading with its count ensures the list has loaded before its rows are
        // read.
        assertTrue(Device.waitForText(list, "Reviews (3)"));
        // The pinned review leads, though it is the oldest.
        assertEquals("A quiet, glowing story. The lantern scenes gave me chills.",
                ((TextView) Device.find(list, "tv_comment_content")).getText().toString());
        // A later, unpinned review must also be listed, along with a review's reply count.
        assertTrue(shows(list, "Loved the harbour town"));
        assertTrue(shows(list, "2 Replies"));
    }

    @Test
    public void chapterCommentsListOnlyThatChapter() {
        // Chapter 101 with chapter number 1: the heading is built from the number, and its count
        // covers only that chapter's comments.
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 101, 1);
        assertTrue(Device.waitForText(list, "Chapter 1 (1)"));
        assertTrue(shows(list, "The first line hooked me."));
        // The book's pinned review must not appear among the chapter comments.
        assertFalse(shows(list, "A quiet, glowing story"));
    }

    // ---- post a review or a chapter comment ----

    @Test
    public void postReviewWithStarsFromTheCommentList() {
        // Signed in, tapping ll_edit_comment opens the dialog. loggedOutWriterIsSentToLogin covers
        // the logged-out path, which goes to login instead.
        Device.signIn("reader@example.com");
        // Book 4 starts with no reviews, so the new post is the only row and the last stored
        // comment.
        Activity list = openComments(Device.launch(MainActivity.class).get(), 4, 0, 0);
        assertTrue(Device.waitForText(list, "Reviews (0)"));
        Device.click(list, "ll_edit_comment");
        // The dialog is taken as the latest one shown, so the tap on ll_edit_comment must show it
        // before the click returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBarView) dialog.findViewById(R.id.rating_bar_comment)).setStarRating(4);
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("Zero gravity, full heart.");
        // clickIn first lets 1.1 s of looper time pass, so the submit tap is not dropped by the
        // guard after the tap on ll_edit_comment.
        clickIn(dialog, R.id.tv_submit);

        // The heading goes from 0 to 1 only once the list has reloaded after the post.
        assertTrue(Device.waitForText(list, "Reviews (1)"));
        assertTrue(shows(list, "Zero gravity, full heart."));
        // After the reset, the last comment in the server's list is the one just posted.
        State.Comment posted = lastComment();
        // The stored record keeps the signed-in user, novel 4 and the four stars set on the
        // StarBarView.
        assertEquals(1001, posted.userId);
        assertEquals(4, posted.novelId);
        assertEquals(4, posted.score);
    }

    @Test
    public void postReviewFromTheBookDetailsPage() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // As a book row opens its details: the list of books and the one tapped.
        ArrayList<BookItemBean> books = new ArrayList<>();
        // Only the id is set on the bean. The count checked below is for book 4, which starts with
        // no reviews.
        BookItemBean book = new BookItemBean();
        book.setId(4);
        books.add(book);
        // The ArrayList goes in through the Serializable overload of putExtra.
        main.startActivity(new Intent(main, NewBookDetailsActivity.class).putExtra("books", books));
        // Device.follow returns the activity that the start above led to, and the checks below run
        // on it.
        Activity details = Device.follow();
        TextView count = details.findViewById(R.id.tv_all_review_num);
        // Polls the count label for up to 10 s of looper time. contentEquals compares it with the
        // CharSequence directly, without calling toString.
        assertTrue(Device.idleUntil(() -> "View all 0 reviews".contentEquals(count.getText()), Duration.ofSeconds(10)));
        // On the details page, ll_comment opens the same review dialog that the comment list uses.
        Device.click(details, "ll_comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBarView) dialog.findViewById(R.id.rating_bar_comment)).setStarRating(5);
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("Best space opera this year.");
        clickIn(dialog, R.id.tv_submit);

        // The label rises from 0 to 1 once the post is stored and the page has reloaded its count.
        assertTrue(Device.idleUntil(() -> "View all 1 reviews".contentEquals(count.getText()), Duration.ofSeconds(5)));
        assertEquals(5, lastComment().score);
        assertEquals("Best space opera this year.", lastComment().content);
    }

    @Test
    public void reviewDialogSendsTheLoggedOutToLoginAndPostsForTheLoggedIn() {
        // Nothing in the app opens CommentDialogUtil yet: it is called as a screen would call it.
        Activity main = Device.launch(MainActivity.class).get();
        // A one-element array lets the lambda hand back the callback's bean, because lambdas
        // capture only effectively final locals.
        CreateCommentSucBean[] posted = new CreateCommentSucBean[1];
        // No one is signed in yet, so no dialog appears and the login screen is started instead.
        CommentDialogUtil.getInstance().showReviewDialog((FragmentActivity) main, 2, bean -> posted[0] = bean);
        // assertStarted uses up the next started intent, so a later check will see only intents
        // started after it.
        assertStarted(LoginActivity.class);

        Device.signIn("reader@example.com");
        // The same call after signing in shows the dialog, and the callback gets the server's
        // response.
        CommentDialogUtil.getInstance().showReviewDialog((FragmentActivity) main, 2, bean -> posted[0] = bean);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBarView) dialog.findViewById(R.id.rating_bar_comment)).setStarRating(3);
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("Salty, in a good way.");
        clickIn(dialog, R.id.tv_submit);
        // Waits up to 5 s for the callback. Only after that are the bean, the dialog state and the
        // stored novel id checked.
        idle(() -> posted[0] != null);
        assertEquals("Salty, in a good way.", posted[0].getData().getContent());
        // A successful post closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(2, lastComment().novelId);
    }

    @Test
    public void reviewNeedsStarsAndChapterCommentNeedsText() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // Taking the count first lets the last line prove that neither submission reached the
        // server.
        int before = commentCount();
        Activity reviews = openComments(main, 4, 0, 0);
        Device.click(reviews, "ll_edit_comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("No stars given");
        clickIn(dialog, R.id.tv_submit);
        // Text without stars is refused with a toast. For a review, the text alone is not enough.
        assertEquals("Rate this novel first !", lastToast());

        // With chapter 401 and number 1 the dialog writes a chapter comment. It then needs text
        // but no stars.
        Activity chapter = openComments(main, 4, 401, 1);
        Device.click(chapter, "ll_edit_comment");
        Dialog chapterDialog = ShadowDialog.getLatestDialog();
        ((EditText) chapterDialog.findViewById(R.id.et_comment_content)).setText("   ");
        clickIn(chapterDialog, R.id.tv_submit);
        // A refused submission leaves the dialog open.
        assertTrue(chapterDialog.isShowing());
        assertEquals(before, commentCount());
    }

    @Test
    public void ratingOnlyReviewSetsScoreButAddsNoListedReview() {
        Device.signIn("reader@example.com");
        Activity list = openComments(Device.launch(MainActivity.class).get(), 4, 0, 0);
        assertTrue(Device.waitForText(list, "Reviews (0)"));
        Device.click(list, "ll_edit_comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarBarView) dialog.findViewById(R.id.rating_bar_comment)).setStarRating(2);
        clickIn(dialog, R.id.tv_submit);
        // The dialog closing shows that the submission was accepted.
        idle(() -> !dialog.isShowing());
        assertEquals(2, lastComment().score);
        // The score is stored, but a review with no text does not raise the listed count.
        assertTrue(shows(list, "Reviews (0)"));

        // The next dialog starts from the score given.
        Device.click(list, "ll_edit_comment");
        Dialog again = ShadowDialog.getLatestDialog();
        // The exact float compare with a delta of 0 works because the stored whole score comes
        // back unchanged.
        assertEquals(2f, ((StarBarView) again.findViewById(R.id.rating_bar_comment)).getStarRating(), 0f);
    }

    @Test
    public void loggedOutWriterIsSentToLogin() {
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        // The result is ignored. The wait only lets the list load before the tap.
        Device.waitForText(list, "Reviews (3)");
        Device.click(list, "ll_edit_comment");
        // Logged out, the write tap starts LoginActivity instead of opening the dialog.
        assertStarted(LoginActivity.class);
    }

    // ---- comment details and replies ----

    @Test
    public void openCommentDetailsAndReply() {
        Device.signIn("reader@example.com");
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        // Waiting for "2 Replies" ensures the review row with its reply link is shown before
        // tv_go_comment is tapped.
        assertTrue(Device.waitForText(list, "2 Replies"));
        Device.click(list, "tv_go_comment");
        Activity details = Device.follow();
        // The details heading is written "Replies(2)", with no space, unlike the list's "2
        // Replies".
        assertTrue(Device.waitForText(details, "Replies(2)"));
        assertTrue(shows(details, "Review Details"));
        assertTrue(shows(details, "Thank you, Vera! More lantern lore is coming."));

        // On the details page, ll_edit_comment writes a reply to the review rather than a new
        // review.
        Device.click(details, "ll_edit_comment");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment_content)).setText("Chapter four made me cry.");
        clickIn(dialog, R.id.tv_submit);
        // The heading goes from 2 to 3, and the adapter's row count below must match it.
        assertTrue(Device.waitForText(details, "Replies(3)"));
        RecyclerView replies = Device.find(details, "rv_comment_list");
        assertEquals(3, replies.getAdapter().getItemCount());
        // The reads hold the state object's monitor, like every state access in this class, so the
        // lists are not read in the middle of a change made under the same lock.
        synchronized (Device.server().state()) {
            State state = Device.server().state();
            // The newest reply is at the end of commentReplies.
            State.CommentReply reply = state.commentReplies.get(state.commentReplies.size() - 1);
            assertEquals(1, reply.commentId);
            assertEquals(1001, reply.userId);
            // The review's author is told.
            State.Message told = state.messages.get(state.messages.size() - 1);
            // The review's author, user 1002, gets a "mentions" message about the reply.
            assertEquals("mentions", told.kind);
            assertEquals(1002, told.userId);
        }
    }

    @Test
    public void deletedReviewClosesItsDetails() {
        // Index 0 is taken as the comment with id 1, which is opened below. It is marked deleted
        // before any screen loads it.
        synchronized (Device.server().state()) {
            Device.server().state().comments.get(0).deleted = true;
        }
        Activity main = Device.launch(MainActivity.class).get();
        Bundle args = new Bundle();
        args.putInt("commentId", 1);
        // Screen 34 with commentId 1, the way a review row opens the details.
        FgtActivity.startActivity(main, 34, args);
        Activity details = Device.follow();
        // Waits until the toast about the deleted review appears.
        idle(() -> "This review has been deleted.".equals(lastToast()));
        assertEquals("This review has been deleted.", lastToast());
        // The details page closes some time after the toast, not at once, so 2 more seconds of
        // looper time run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(details.isFinishing());
    }

    // ---- like, report, delete ----

    @Test
    public void unlikeAndLikeAReview() {
        Device.signIn("reader@example.com");
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        assertTrue(Device.waitForText(list, "A quiet, glowing story"));
        // Comment 1 starts with two likes (loggedOutLikeIsSentToLogin checks this), one of them
        // the reader's. So the first tap removes a like, taking the count from 2 to 1.
        Device.click(list, "iv_comment_like");
        idle(() -> likesOf(1) == 1);
        assertEquals(1, likesOf(1));
        // For some views, the text checks match the form "id: value", as with the like count here.
        assertTrue(Device.waitForText(list, "tv_comment_like: 1"));

        // The second tap likes the comment again, taking it back to 2, and sends a "likes" message
        // from 1001 to the author, 1002.
        Device.click(list, "iv_comment_like");
        idle(() -> likesOf(1) == 2);
        assertEquals(2, likesOf(1));
        synchronized (Device.server().state()) {
            State.Message told = Device.server().state().messages.get(Device.server().state().messages.size() - 1);
            assertEquals("likes", told.kind);
            assertEquals(1002, told.userId);
            assertEquals(1001, told.fromUserId);
        }
    }

    @Test
    public void reportSomeoneElsesAndDeleteOwnReview() {
        Device.signIn("reader@example.com");
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        assertTrue(Device.waitForText(list, "Reviews (3)"));
        // The first report link in the list is tapped. Exactly one commentReport record is
        // expected afterwards.
        Device.click(list, "tv_comment_report");
        idle(() -> reports() == 1);
        assertEquals(1, reports());

        // The first delete link belongs to the reader's own review, "Loved the harbour town",
        // which is index 2 in the server's comments.
        Device.click(list, "tv_comment_delete");
        // The heading drops from 3 to 2, and the deleted review's text is gone from the list.
        assertTrue(Device.waitForText(list, "Reviews (2)"));
        assertFalse(shows(list, "Loved the harbour town"));
        synchronized (Device.server().state()) {
            assertTrue(Device.server().state().comments.get(2).deleted);
        }
    }

    @Test
    public void likeAndDeleteOwnReplyInCommentDetails() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        Bundle args = new Bundle();
        args.putInt("commentId", 1);
        // The review author's id goes in the arguments along with the comment id.
        args.putInt("commentUserId", 1002);
        FgtActivity.startActivity(main, 34, args);   // as a review row's tv_go_comment opens it
        Activity details = Device.follow();
        assertTrue(Device.waitForText(details, "Replies(2)"));
        // The first reply is the reader's own.
        Device.click(details, "iv_reply_comment_like");
        idle(() -> replyLiked(1));
        assertTrue(replyLiked(1));

        // Deleting the reader's own reply takes the heading from 2 to 1 and flags index 0 of
        // commentReplies as deleted.
        Device.click(details, "tv_reply_comment_delete");
        assertTrue(Device.waitForText(details, "Replies(1)"));
        synchronized (Device.server().state()) {
            assertTrue(Device.server().state().commentReplies.get(0).deleted);
        }
    }

    @Test
    public void loggedOutLikeIsSentToLogin() {
        Activity list = openComments(Device.launch(MainActivity.class).get(), 1, 0, 0);
        assertTrue(Device.waitForText(list, "A quiet, glowing story"));
        Device.click(list, "iv_comment_like");
        assertStarted(LoginActivity.class);
        // The login screen starts, and the like count stays at its seeded 2.
        assertEquals(2, likesOf(1));
    }

    // ---- my comments and my likes ----

    @Test
    public void myCommentsListOwnCommentsAndRepliesAndDeleteOne() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        // cl_user_comment opens the signed-in user's own comments and replies.
        Device.click(main, "cl_user_comment");
        Activity mine = Device.follow();
        assertTrue(Device.waitForText(mine, "Loved the harbour town"));
        assertTrue(shows(mine, "The sea chapters read like poetry."));

        // The newest row first: "Loved the harbour town".
        Device.click(mine, "iv_comment_delete");
        // Deleting asks for confirmation through a dialog, and tv_confirm goes ahead.
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        idle(() -> !shows(mine, "Loved the harbour town"));
        assertFalse(shows(mine, "Loved the harbour town"));
        synchronized (Device.server().state()) {
            // The row goes away only after the server flags the comment at index 2.
            assertTrue(Device.server().state().comments.get(2).deleted);
        }
    }

    @Test
    public void myCommentsLoadTheNextPageAfterTheFirstTen() {
        synchronized (Device.server().state()) {
            State state = Device.server().state();
            // Adds twelve comments by user 1001 on novel 6, ids 100 to 111. Each is one hour older
            // than the one before, so "Orchard note 0" is the newest.
            for (int i = 0; i < 12; i++) {
                State.Comment comment = new State.Comment();
                comment.id = 100 + i;
                comment.userId = 1001;
                comment.novelId = 6;
                comment.score = 3;
                comment.content = "Orchard note " + i;
                comment.time = state.now() - i * State.HOUR;
                state.comments.add(comment);
            }
        }
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // Screen 35, opened the way the "me" tab's cl_user_comment opens it.
        FgtActivity.startActivity(main, 35);   // as the "me" tab's cl_user_comment opens it
        Activity mine = Device.follow();
        assertTrue(Device.waitForText(mine, "Orchard note 0"));
        RecyclerView rows = Device.find(mine, "rv_comment_list");
        // The first page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to the last loaded row, index 9, makes the list fetch the next page. It grows
        // from 10 to 16, so the second page adds six rows.
        rows.scrollToPosition(9);
        idle(() -> rows.getAdapter().getItemCount() == 16);
        assertEquals(16, rows.getAdapter().getItemCount());
    }

    @Test
    public void myLikesListLikedReviewsAndUnlikeOne() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        Device.click(main, "cl_user_likes");
        Activity likes = Device.follow();
        assertTrue(Device.waitForText(likes, "A quiet, glowing story"));
        // Comment 1 starts with two likes, one of them the reader's. Tapping here removes it,
        // leaving 1, and the like icon is no longer selected.
        Device.click(likes, "iv_comment_like");
        idle(() -> likesOf(1) == 1);
        assertEquals(1, likesOf(1));
        assertFalse(Device.find(likes, "iv_comment_like").isSelected());
    }

    // ---- the "me" tab ----

    @Test
    public void meTabShowsTheUsersCardCoinsAndVipState() {
        Device.signIn("vip@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        assertTrue(Device.waitForText(main, "Vera Vip"));
        // The coin balance is matched in the "id: value" form.
        assertTrue(shows(main, "tv_user_sp: 1200"));
        assertTrue(shows(main, "Claim 20 SP daily"));
        assertTrue(shows(main, "Member since the first season."));
        Device.click(main, "iv_setting");
        // The settings icon starts FgtActivity with fragment 21. assertStartedScreen checks the
        // class and the fragment id.
        assertStartedScreen(21);
    }

    @Test
    public void loggedOutMeTabOffersLoginAndGuardsTheUsersLists() {
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        assertTrue(Device.waitForText(main, "Save more, Read more"));
        assertNotNull(Device.find(main, "tv_login"));
        // Logged out, the own-comments entry is guarded and starts the login screen.
        Device.click(main, "cl_user_comment");
        assertStarted(LoginActivity.class);
        // Feedback is not guarded: it opens screen 57 even without a login.
        Device.click(main, "cl_user_feedback");
        assertStartedScreen(57);
    }

    // ---- settings and about ----

    @Test
    public void settingsNightModeCacheRatingAndReadingSettings() throws Exception {
        // Writes 307,200 zero bytes (300 × 1024) under the cache directory, so the cache size is
        // shown in KB.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "covers/big.img");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[300 * 1024]);
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        Device.click(main, "iv_setting");
        Activity settings = Device.follow();
        assertTrue(Device.waitForText(settings, "Settings"));
        TextView size = Device.find(settings, "tv_cache_size");
        // The label text is also the failure message, so a failing run shows what was displayed.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        assertNotNull(Device.find(settings, "tv_sign_out"));

        // Clearing asks for confirmation. Afterwards the label reads "0K" and the file is gone.
        Device.click(settings, "cl_user_clear_cache");
        clickIn(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        assertEquals("0K", size.getText().toString());
        assertFalse(cached.exists());

        // The night switch stores its flag in the "global_info" preferences and dims the window's
        // brightness to 0.2.
        Device.click(settings, "ck_night_day_switch");
        assertTrue(SPUtils.getInstance(settings, "global_info").getBoolean("cache:global_is_night"));
        assertEquals(0.2f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

        // Rating opens an ACTION_VIEW intent on the store's details URI for this package.
        Device.click(settings, "cl_user_rating");
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        // Reading settings open as screen 22.
        Device.click(settings, "cl_user_read_setting");
        assertStartedScreen(22);
    }

    @Test
    public void aboutShowsVersionChecksForUpdatesAndOpensTheTerms() {
        Activity main = Device.launch(MainActivity.class).get();
        // Screen 25, opened the way Settings' cl_user_about opens it. No one is signed in here.
        FgtActivity.startActivity(main, 25);   // as Settings' cl_user_about opens it
        Activity about = Device.follow();
        assertTrue(Device.waitForText(about, "Version: 1.0"));
        // The update notice stays hidden while the server offers no newer version.
        assertEquals(View.GONE, about.findViewById(R.id.tv_update_notify).getVisibility());

        Device.click(about, "cl_user_update");
        // The check ends in a toast with this exact text.
        idle(() -> "It's the latest vers".equals(lastToast()));

        assertEquals("It's the latest vers", lastToast());

        synchronized (Device.server().state()) {
            // With the server's currentVersionCode raised to 99, the same tap shows the update
            // dialog instead of the toast.
            Device.server().state().config.appVersion.currentVersionCode = 99;
        }
        Device.click(about, "cl_user_update");
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_info);
        assertEquals("Smoother page turns in the reader and a new look for the library.", info.getText().toString());
        // The dialog is dismissed so that it does not take the next taps.
        ShadowDialog.getLatestDialog().dismiss();

        Device.click(about, "cl_user_terms");
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // String.valueOf also turns a null bundle into "null", so the failure message stays
        // readable.
        assertTrue(String.valueOf(terms.getExtras()), String.valueOf(terms.getExtras()).contains("/common/read/2"));

        // Logged out, deleting the account asks for a login first.
        Device.click(about, "cl_del_user_account");
        assertStarted(LoginActivity.class);
    }

    // ---- messages ----

    @Test
    public void messagesShowUnreadCountsAndOpeningLikesMarksThemRead() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // The "me" tab's badge counts the unread feedback answers.
        assertTrue(Device.idleUntil(() -> "1".equals(meTabBadge(main)), Duration.ofSeconds(5)));
        openMeTab(main);
        Device.click(main, "rl_msg");
        Activity msg = Device.follow();
        // The unread counts on the messages page are matched in the "id: value" form.
        assertTrue(Device.waitForText(msg, "tv_likes_unread: 1"));
        assertTrue(shows(msg, "tv_mentions_unread: 1"));
        assertTrue(shows(msg, "tv_notifications_unread: 3"));

        // Opening likes marks message 3 as read for the reader. The idle below waits for the
        // server to record that.
        Device.click(msg, "cl_msg_likes");
        Activity likes = Device.follow();
        assertTrue(Device.waitForText(likes, "Best locked-room puzzle I have read in years."));
        assertTrue(shows(likes, "Vera Vip"));
        idle(() -> readByReader(3));
        assertTrue(readByReader(3));

        // The messages activity is still used for the next tap after the likes page was followed.
        Device.click(msg, "cl_msg_mentions");
        Activity mentions = Device.follow();
        assertTrue(Device.waitForText(mentions, "Wait until the storm chapter, it gets even better."));
        // Tapping a mention opens the reply's details. The started intent carries comment 6 and
        // reply 3 in its TARGET_BUNDLE.
        clickRow(mentions, "Wait until the storm chapter");
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bundle args = details.getBundleExtra(ExtraConstants.TARGET_BUNDLE);
        assertEquals(6, args.getInt("commentId"));
        assertEquals(3, args.getInt("replyId"));
    }

    @Test
    public void systemNoticesListNewestFirstAndOpenThePinnedReview() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // Screen 89, opened the way Messages' cl_msg_notifications opens it.
        FgtActivity.startActivity(main, 89);   // as Messages' cl_msg_notifications opens it
        Activity notices = Device.follow();
        assertTrue(Device.waitForText(notices, "Review pinned"));
        assertTrue(shows(notices, "New chapters"));
        // Waits until both notices, 2 and 6, are marked read, and then checks 6.
        idle(() -> readByReader(2) && readByReader(6));
        assertTrue(readByReader(6));

        // The pinned-review notice opens details screen 34 for comment 6.
        clickRow(notices, "Review pinned");
        assertEquals(6, startedScreenArgs(34).getInt("commentId"));
    }

    @Test
    public void votesListWhoLikedTheUsersComments() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // Screen 9, opened the way the "me" tab's rl_msg opens it.
        FgtActivity.startActivity(main, 9);   // as the "me" tab's rl_msg opens it
        Activity msg = Device.follow();
        Device.click(msg, "cl_msg_votes");
        Activity votes = Device.follow();
        assertTrue(Device.waitForText(votes, "Best locked-room puzzle I have read in years."));
        assertTrue(shows(votes, "Vera Vip"));
    }

    // ---- feedback and customer service ----

    @Test
    public void sendFeedbackFromTheMeTab() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        openMeTab(main);
        Device.click(main, "cl_user_feedback");
        Activity feedback = Device.follow();
        assertTrue(Device.waitForText(feedback, "Coins, payment or VIP"));
        // Picks the question type by tapping its row. It is stored below as type "2".
        clickRow(feedback, "Coins, payment or VIP");
        Device.type(feedback, "et_feedback_content", "My coins did not arrive.");
        Device.type(feedback, "et_feedback_email", "reader@example.com");
        Device.click(feedback, "btn_feedback_submit");

        // A successful submission finishes the activity.
        idle(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
        synchronized (Device.server().state()) {
            State.Opinion sent = Device.server().state().opinions.get(Device.server().state().opinions.size() - 1);
            assertEquals(1001, sent.userId);
            assertEquals("2", sent.type);
            assertEquals("My coins did not arrive.", sent.content);
        }
    }

    @Test
    public void feedbackNeedsTextAQuestionTypeAndAValidEmail() {
        Activity main = Device.launch(MainActivity.class).get();
        FgtActivity.startActivity(main, 57);   // as the "me" tab's cl_user_feedback opens it
        Activity feedback = Device.follow();
        assertTrue(Device.waitForText(feedback, "Something else"));
        // With no text entered, the submit button is disabled.
        assertFalse(Device.find(feedback, "btn_feedback_submit").isEnabled());

        Device.type(feedback, "et_feedback_content", "The app is slow.");
        // The text enables the button, but with no question type chosen the error label asks for
        // one.
        Device.click(feedback, "btn_feedback_submit");
        TextView error = Device.find(feedback, "tv_error_show");
        assertEquals("Please choose a question type.", error.getText().toString());

        clickRow(feedback, "Something else");
        Device.type(feedback, "et_feedback_email", "not-an-email");
        Device.click(feedback, "btn_feedback_submit");
        // The invalid email shows the error from the input_correct_email resource.
        assertEquals(feedback.getString(R.string.input_correct_email), error.getText().toString());
        synchronized (Device.server().state()) {
            // Only the seeded opinion remains, so neither refused submission was sent.
            assertEquals(1, Device.server().state().opinions.size());
        }
    }

    @Test
    public void feedbackConversationShowsTheAnswerAndTakesAFollowUp() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        FgtActivity.startActivity(main, 89);   // as Messages' cl_msg_notifications opens it
        Activity notices = Device.follow();
        // The feedback tab lists the user's earlier feedback.
        Device.click(notices, "ll_tab_feedback");
        assertTrue(Device.waitForText(notices, "Chapter 3 of Pocket Paladin will not load."));
        clickRow(notices, "Chapter 3 of Pocket Paladin will not load.");
        Activity conversation = Device.follow();
        assertTrue(Device.waitForText(conversation, "the missing chapter of Pocket Paladin is back"));
        // Opening the conversation marks message 5 as read.
        assertTrue(readByReader(5));

        Device.type(conversation, "et_service_reply", "Works now, thanks!");
        Device.click(conversation, "tv_service_send");
        assertTrue(Device.waitForText(conversation, "Works now, thanks!"));
        synchronized (Device.server().state()) {
            // The first opinion now has two replies: the answer and this follow-up.
            assertEquals(2, Device.server().state().opinions.get(0).replies.size());
        }
    }

    // ---- helpers ----
    private static void openMeTab(Activity main) {
        // Child 2 of the bottom bar is the "me" tab. The supplier that is always false makes
        // idleUntil simply run the looper for 300 ms.
        ViewGroup bar = Device.find(main, "bottomBar");
        bar.getChildAt(2).performClick();
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    /** The number badge of the "me" tab, or null when hidden. */
    private static String meTabBadge(Activity main) {
        // Takes the same child 2 and casts it to ViewGroup. If it is not a ViewGroup, the cast
        // throws.
        ViewGroup tab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2);
        return shownNumber(tab);
    }

    /**
     * Searches depth first and returns the first visible TextView whose whole text is digits. A
     * hidden view returns null before its children are checked, so a hidden subtree is skipped.
     * "12" matches, while "12+" and "" do not.
     */
    private static String shownNumber(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+")) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String n = shownNumber(((ViewGroup) view).getChildAt(i));
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(Activity activity, String text) {
        // Searches from the decor view, so any text in the window can match.
        View view = Device.findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        // Climbs to the row view that is a direct child of the RecyclerView. The text must sit
        // inside such a row: otherwise the climb passes the decor view and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the tap 300 ms of looper time to start a screen or update the list.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    private static void assertStartedScreen(int fragmentId) {
        // Only the checks are wanted here, so the arguments are discarded.
        startedScreenArgs(fragmentId);
    }

    /** The arguments of the FgtActivity screen just started (checked to be fragmentId). */
    private static Bundle startedScreenArgs(int fragmentId) {
        // getNextStartedActivity uses up the intent, so each started intent can be checked only
        // once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(FgtActivity.class.getName(), next.getComponent().getClassName());
        // A missing fragment extra reads as 0, which no checked screen id equals.
        assertEquals(fragmentId, next.getIntExtra(ExtraConstants.TARGET_FRAGMENT, 0));
        Bundle args = next.getBundleExtra(ExtraConstants.TARGET_BUNDLE);
        // Returns an empty Bundle when no arguments were passed, so callers can read from it
        // without a null check.
        return args == null ? new Bundle() : args;
    }

    private static boolean readByReader(int messageId) {
        synchronized (Device.server().state()) {
            // Read messages are recorded per user, and the reader is found by email.
            return Device.server().state().userByEmail("reader@example.com").readMessageIds.contains(messageId);
        }
    }


    /** FgtActivity 7, as the details page (tv_all_reviews) and the reader (tv_chapter_comment) open it. */
    private static Activity openComments(Activity from, int bookId, int chapterId, int chapterNum) {
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        // The chapter keys are added only for a chapterId above 0. With 0, the screen lists the
        // book's reviews.
        if (chapterId > 0) {
            args.putInt("chapterId", chapterId);
            args.putInt("chapterNum", chapterNum);
        }
        FgtActivity.startActivity(from, 7, args);
        return Device.follow(FgtActivity.class);
    }

    /** Taps a view of the dialog, a moment after the last tap (the app ignores taps within a second). */
    private static void clickIn(Dialog dialog, int id) {
        // 1100 ms is more than the one-second tap guard, so this tap counts even right after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        dialog.findViewById(id).performClick();
        // Lets the submit's work run for 300 ms before the caller checks the result.
        Device.idleUntil(() -> false, Duration.ofMillis(300));
    }

    private static boolean shows(Activity activity, String text) {
        // Matches substrings in any shown text, so "Reviews (3)" would also match "Reviews (30)".
        return Device.texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    private static void idle(BooleanSupplier done) {
        // The default limit is 5 s of looper time.
        idle(done, Duration.ofSeconds(5));
    }

    private static void idle(BooleanSupplier done, Duration limit) {
        // The result is ignored. Callers assert the condition again afterwards, so a timeout still
        // fails the test.
        Device.idleUntil(done, limit);
    }

    private static void assertStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Compares class names, because getNextStartedActivity returns the Intent and not an
        // activity.
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** The text of the last toast, plain or with its own view. */
    private static String lastToast() {
        // With no toast shown, this returns null, which matches no expected text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A plain toast has no view of its own, so ShadowToast gives its text. Otherwise the text
        // is read from its view.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(toast.getView());
    }

    /**
     * Searches depth first for the first TextView of any visibility. An empty TextView returns "",
     * which is not null, so it ends the search.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static State.Comment lastComment() {
        synchronized (Device.server().state()) {
            // With an empty comments list this throws, so it is only called after a comment
            // exists.
            return Device.server().state().comments.get(Device.server().state().comments.size() - 1);
        }
    }

    private static int commentCount() {
        synchronized (Device.server().state()) {
            return Device.server().state().comments.size();
        }
    }

    private static int reports() {
        synchronized (Device.server().state()) {
            // Counts the server's stored commentReport records.
            return Device.server().state().records("commentReport").size();
        }
    }

    private static boolean replyLiked(int replyId) {
        synchronized (Device.server().state()) {
            // Only likes with this replyId that were made by user 1001 count.
            return Device.server().state().commentLikes.stream().anyMatch(l -> l.replyId == replyId && l.userId == 1001);
        }
    }

    private static int likesOf(int commentId) {
        synchronized (Device.server().state()) {
            // Counts only likes with replyId 0, which are likes on the comment itself and not on
            // its replies. Comment 1 starts at 2.
            return (int) Device.server().state().commentLikes.stream()
                    .filter(l -> l.commentId == commentId && l.replyId == 0).count();
        }
    }
}
