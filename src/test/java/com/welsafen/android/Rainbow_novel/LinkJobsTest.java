/*
 * Robolectric tests that drive the app's push, link, web-page and reporting paths against the
 * Device harness and its server state, which is reset before each test together with the two
 * static shadows. Each test feeds an input the way the platform would: a built RemoteMessage, an
 * App Link intent, a deferred-link answer, or a WebView title and bridge call. It then runs the
 * device clock through `started` until a screen starts, and checks that screen's intent or the
 * rows the server recorded. Reads of server state hold the state object's monitor.
 * WorkKeepingJobScheduler captures enqueued job work so runQueuedWork can hand each intent to
 * YourService, and FacebookDeferredLink answers deferred-link requests from its static targetUrl.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.facebook.applinks.AppLinkData;
import com.google.firebase.messaging.RemoteMessage;
import com.selvenor.tool.PhoneUtils;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.service.MyFirebaseMessagingService;
import com.welsafen.android.Rainbow_novel.service.YourService;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.WebActivity;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.State;

/**
 * Push notifications, links into the app, web pages and event reporting. The device plays what is
 * not here: Firebase hands the service its messages, Facebook answers the deferred link of the
 * install, the WebView engine fetches a page and runs its script, the job scheduler runs queued work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LinkJobsTest.FacebookDeferredLink.class, LinkJobsTest.WorkKeepingJobScheduler.class},
        instrumentedPackages = "com.facebook.applinks")
public class LinkJobsTest {

    @Before
    public void freshServer() {
        // Runs before every test. Clearing targetUrl keeps one test's deferred link from answering
        // another test's first launch. Clearing WORK keeps runQueuedWork from replaying intents
        // queued in an earlier test.
        Device.server().reset();
        FacebookDeferredLink.targetUrl = null;
        WorkKeepingJobScheduler.WORK.clear();
    }

    // ---- push ----

    @Test
    public void tappingAPushNotificationOpensTheBookItsDataNames() throws Exception {
        // setupService creates the service and runs its onCreate, so onMessageReceived runs on a
        // started instance.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // Jump type "2" with content "5" names book 5, whose details the notification's tap must
        // open.
        service.onMessageReceived(push("New chapter", "A new chapter is out", "2", "5"));

        List<Notification> shown = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New chapter", shadowOf(shown.get(0)).getContentTitle().toString());
        // send fires the notification's PendingIntent as a tap would. follow moves to the started
        // splash, and `started` then runs the clock until the details screen appears.
        shown.get(0).contentIntent.send();
        Device.follow(); // the splash screen the tap opens
        assertBook(5, started(NewBookDetailsActivity.class));
    }

    @Test
    public void pushRules_dataOnlyShowsNothing_tapOpensTheNewestPushsLinkTarget() throws Exception {
        // A data-only message must show nothing. Of the two later pushes, only one notification
        // remains, and its tap must open book 7, the target of the second push.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);

        // Built with data only and no gcm.n fields, so the message carries no notification part.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("jumpType", "2").addData("jumpContent", "5").build());
        assertEquals(0, shadowOf(notifications).size());

        service.onMessageReceived(push("New chapter", "A new chapter is out", "2", "5"));
        // jump type 15: the content is itself a link into the app (StackJumpUtil)
        service.onMessageReceived(push("Sale", "Coins on sale", "15", Device.server().baseUrl() + "/rainbownovel/2?7"));
        // Two pushes with notification parts leave a single listed notification. The link in the
        // second one ends in "2?7", which names book 7.
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        shown.get(0).contentIntent.send();
        Device.follow();
        assertBook(7, started(NewBookDetailsActivity.class));
    }

    @Test
    public void newFcmTokenIsSentToTheServer() {
        // The main screen is launched first so the app is running when the token arrives.
        Device.launch(MainActivity.class);

        // Called directly, as Firebase calls it when the token changes.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-2");

        // The server record is matched by this device number and the token value. idleUntil polls
        // for up to 10 seconds of device time.
        String deviceNo = PhoneUtils.getUniqueId(app());
        assertTrue(Device.idleUntil(() -> {
            synchronized (Device.server().state()) {
                return Device.server().state().records("firebaseToken").stream().anyMatch(r ->
                        deviceNo.equals(r.deviceNo) && "fcm-token-2".equals(r.data.getAsJsonObject().get("token").getAsString()));
            }
        }, Duration.ofSeconds(10)));
    }

    // ---- links ----

    @Test
    public void facebookAppLinkOpensTheScreenItNames() throws Exception {
        // The link carries jump type 2 and content 5 as "2?5". The deferred-link test sees the
        // same split recorded as jumpType and jumpContent.
        String link = Device.server().baseUrl() + "/rainbownovel/2?5";
        String page = get(link); // the link's web page, read by Facebook for the app that opens it
        String bookName;
        synchronized (Device.server().state()) {
            bookName = Device.server().state().book(5).name;
        }
        // The page must name the book and carry an al:android:package meta tag equal to the app's
        // package, which is the tag Facebook reads to pick the app that opens the link.
        assertTrue(page.contains(bookName));
        assertEquals(app().getPackageName(), meta(page, "al:android:package"));

        // a link that does not name the app is left alone (the main screen opens nothing)
        Device.start(appLink(MainActivity.class, "https://links.example.org/jump/2/2?5"));
        // Drains every started activity. None may be book details, because this link's host is not
        // the server's.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(NewBookDetailsActivity.class.getName(), next.getComponent().getClassName());
        }

        // no link filter is declared, so the link is handed to the activity that reads it
        Device.start(appLink(MainActivity.class, meta(page, "al:android:url")));
        assertBook(5, started(NewBookDetailsActivity.class));
    }

    @Test
    public void deferredFacebookLinkOnFirstLaunchIsRecordedAndOpensItsScreen() {
        // With targetUrl set, the shadowed fetchDeferredAppLinkData answers the first launch with
        // this link, which names book 8.
        FacebookDeferredLink.targetUrl = Device.server().baseUrl() + "/rainbownovel/2?8";

        // the splash from the launcher; it opens the main screen with the link's screen on top
        Device.start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));

        // `started` passes over the splash and main screens until the details screen starts.
        assertBook(8, started(NewBookDetailsActivity.class));
        // the guide of a first launch without a link (after the advertising-id request) never follows
        assertNull(started(FgtActivity.class));
        // Exactly one facebookDeepLink record must exist, with "2?8" split into jumpType "2" and
        // jumpContent "8".
        synchronized (Device.server().state()) {
            List<State.Record> records = Device.server().state().records("facebookDeepLink");
            assertEquals(1, records.size());
            assertEquals("2", records.get(0).data.getAsJsonObject().get("jumpType").getAsString());
            assertEquals("8", records.get(0).data.getAsJsonObject().get("jumpContent").getAsString());
        }
    }

    @Test
    public void aDeferredLinkThatNamesNoScreenIsRecordedAndTheMainScreenOpens() {
        // The link ends at "/rainbownovel" with no type or content, so it names no screen.
        String link = Device.server().baseUrl() + "/rainbownovel";
        FacebookDeferredLink.targetUrl = link;

        Device.start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));

        // The first screen started after the splash must be the main screen.
        assertEquals(MainActivity.class.getName(),
                Device.runClockUntilStarted(Duration.ofSeconds(12)).getComponent().getClassName());
        synchronized (Device.server().state()) {
            List<State.Record> records = Device.server().state().records("facebookDeepLink");
            assertEquals(1, records.size());
            // For a link that names no screen, the record keeps the whole link in its remark
            // field.
            assertEquals(link, records.get(0).data.getAsJsonObject().get("remark").getAsString());
        }
    }

    // ---- web pages ----

    @Test
    public void invitePageLoadsFromTheH5HostAndItsVisitReachesTheServer() throws Exception {
        // The signed-in user's name must appear on the invite page, and their id on the visit
        // record.
        State.User reader = Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);

        // Tab 2 fills in asynchronously, so the test waits for tv_invite to exist before clicking
        // it.
        Device.idleUntil(() -> Device.find(main, "tv_invite") != null, Duration.ofSeconds(5));
        Device.click(main, "tv_invite");
        Activity web = Device.follow();

        assertTrue(String.valueOf(web), web instanceof WebActivity);
        WebView view = Device.find(web, "wv_web");
        // The shadowed WebView only records the URL it was asked to load. The test fetches the
        // page itself below.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Device.server().baseUrl() + "/vipSharePage?accessToken="));
        // the WebView's engine: fetch the page, show its title, run its call into the app
        String html = get(url);
        assertTrue(html.contains(reader.name));
        // The title is cut from the page's title tag and passed as the engine would pass it. The
        // activity must then show "Invite friends".
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, group(html, "<title>(.*?)</title>"));
        assertTrue(Device.texts(web).toString(), Device.waitForText(web, "Invite friends"));
        // The activity registers its bridge under the name "android". The method is looked up by
        // reflection, and setAccessible lets the invoke through whatever access it is declared
        // with.
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        Method call = bridge.getClass().getDeclaredMethod("locationStatistics", String.class);
        call.setAccessible(true);
        // The argument is the string literal the page passes to android.locationStatistics, taken
        // from the HTML by regex.
        call.invoke(bridge, group(html, "android\\.locationStatistics\\('(.*?)'\\)"));
        // The visit counts only if a locationStatistics record carries the reader's id and the
        // location name the page sends.
        assertTrue(Device.idleUntil(() -> {
            synchronized (Device.server().state()) {
                return Device.server().state().records("locationStatistics").stream().anyMatch(r ->
                        r.userId != null && r.userId == reader.id
                                && "进入分享页面UV".equals(r.data.getAsJsonObject().get("locationName").getAsString()));
            }
        }, Duration.ofSeconds(10)));
    }

    // ---- event reporting ----

    @Test
    public void addingABookToTheLibraryReportsTheClickToTheStatisticsHost() throws Exception {
        Device.signIn("reader@example.com");
        String bookName;
        synchronized (Device.server().state()) {
            bookName = Device.server().state().book(2).name;
        }
        // the details as a book tap opens them (BannerUtil, home rows): a list holding the book id
        Activity details = Device.start(bookIntent(2)).get();
        // The book's name shows only once the details have loaded, so the add button acts on a
        // loaded book.
        assertTrue(Device.texts(details).toString(), Device.waitForText(details, bookName));

        Device.click(details, "tv_add_library");
        // The click queues its report with the job scheduler. Robolectric would not run that work,
        // so runQueuedWork passes the captured intents to YourService.
        runQueuedWork();

        assertTrue(Device.idleUntil(() -> {
            synchronized (Device.server().state()) {
                return !Device.server().state().records("statistics").isEmpty();
            }
        }, Duration.ofSeconds(10)));
        synchronized (Device.server().state()) {
            // The report names the action, the novel's id and the novel's name, which are checked
            // against book 2.
            com.google.gson.JsonObject statistic = Device.server().state().records("statistics").get(0).data.getAsJsonObject();
            assertEquals("订阅", statistic.get("func").getAsString());
            assertEquals(2, statistic.get("novelId").getAsInt());
            assertEquals(bookName, statistic.get("novel").getAsString());
        }
    }

    // ---- the device ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A message with a notification part and jump data, as Firebase hands it to the service. */
    private static RemoteMessage push(String title, String body, String jumpType, String jumpContent) {
        // Firebase reads gcm.n.e "1" as marking a notification part, and gcm.n.title and
        // gcm.n.body as its text. jumpType and jumpContent stay as data. nanoTime gives each
        // message its own id.
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender@fcm.googleapis.com");
        bundle.putString("google.message_id", "0:" + System.nanoTime());
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        bundle.putString("jumpType", jumpType);
        bundle.putString("jumpContent", jumpContent);
        return new RemoteMessage(bundle);
    }

    /** The intent an App Link arrives with: the link as data and Facebook's applink data. */
    private static Intent appLink(Class<? extends Activity> screen, String url) {
        // setClass sends the intent straight to the given screen, so no intent filter is
        // consulted. The al_applink_data bundle with target_url and version is what AppLinkData
        // reads from an intent.
        Bundle data = new Bundle();
        data.putString("target_url", url);
        data.putString("version", "1.0");
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(app(), screen).putExtra("al_applink_data", data);
    }

    private static Intent bookIntent(int bookId) {
        // The details screen reads a serializable "books" list and takes its first item. Only the
        // id is set, so the screen must load the rest itself.
        BookItemBean book = new BookItemBean();
        book.setId(bookId);
        ArrayList<BookItemBean> books = new ArrayList<>(Collections.singletonList(book));
        return new Intent(app(), NewBookDetailsActivity.class).putExtra("books", books);
    }

    @SuppressWarnings("unchecked")
    private static void assertBook(int bookId, Intent intent) {
        assertNotNull("no book details opened", intent);
        assertEquals(NewBookDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The unchecked cast assumes "books" was put as an ArrayList of BookItemBean, as
        // bookIntent does.
        ArrayList<BookItemBean> books = (ArrayList<BookItemBean>) intent.getSerializableExtra("books");
        assertEquals(bookId, books.get(0).getId());
    }

    /** Runs the device clock until the app starts this screen; the intent, or null. */
    private static Intent started(Class<? extends Activity> screen) {
        // Waits for up to eight started activities, each for up to 12 seconds of device time. It
        // skips screens of other classes and returns the first match. It returns null when the
        // clock runs out with nothing started, or after eight non-matching starts.
        for (int i = 0; i < 8; i++) {
            Intent next = Device.runClockUntilStarted(Duration.ofSeconds(12));
            if (next == null || screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static String get(String url) throws IOException {
        // Plain HTTP GET to the test server. It fails unless the status is 200. The body is read
        // until read returns -1 and is decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String group(String text, String regex) {
        // Uses the first match only, and fails with the pattern as its message when there is none.
        // It returns capture group 1.
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    private static String meta(String html, String property) {
        // Pattern.quote matches the property name literally. "&amp;" is turned back into "&"
        // because the page HTML-escapes the ampersands in attribute values.
        return group(html, "<meta property=\"" + Pattern.quote(property) + "\" content=\"(.*?)\">").replace("&amp;", "&");
    }

    /** The job scheduler runs the work queued for YourService on the service. */
    private static void runQueuedWork() throws Exception {
        // onHandleWork is found by reflection and made accessible. The queue is copied and cleared
        // under its own lock, so work enqueued during the run waits for the next call. Each intent
        // runs on a freshly set-up service.
        Method handle = YourService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        List<Intent> work;
        synchronized (WorkKeepingJobScheduler.WORK) {
            work = new ArrayList<>(WorkKeepingJobScheduler.WORK);
            WorkKeepingJobScheduler.WORK.clear();
        }
        assertTrue("no work queued", !work.isEmpty());
        for (Intent intent : work) {
            handle.invoke(Robolectric.setupService(YourService.class), intent);
        }
    }

    /** Keeps the work queued with the job scheduler (Robolectric's scheduler drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * A synchronized list, because runQueuedWork and the freshServer setup read and clear it
         * while enqueue adds to it.
         */
        static final List<Intent> WORK = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(work.getIntent());
            // Delegating to Robolectric's implementation keeps its return code and its own
            // bookkeeping unchanged.
            return super.enqueue(job, work);
        }
    }

    /** Facebook's answer to the deferred link request: the link the install came from, or none. */
    @Implements(AppLinkData.class)
    public static class FacebookDeferredLink {
        /**
         * Null means the install came from no link. volatile makes the test's write visible to the
         * thread that calls fetchDeferredAppLinkData.
         */
        static volatile String targetUrl;

        @Implementation
        protected static void fetchDeferredAppLinkData(Context context, AppLinkData.CompletionHandler handler) {
            // Read once, so the null check and the parse see the same value.
            String url = targetUrl;
            Intent intent = new Intent();
            if (url != null) {
                Bundle data = new Bundle();
                data.putString("target_url", url);
                intent.setData(Uri.parse(url)).putExtra("al_applink_data", data);
            }
            // With no link the answer is null. Otherwise it is built from the intent the same way
            // a real App Link is parsed.
            AppLinkData link = url == null ? null : AppLinkData.createFromAlApplinkData(intent);
            // The handler is called on a new thread, so the app gets the answer asynchronously, as
            // from a network request.
            new Thread(() -> handler.onDeferredAppLinkDataFetched(link)).start();
        }
    }
}
