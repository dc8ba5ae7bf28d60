/*
 * Drives the app's account screens end to end under Robolectric against a local server whose state
 * each test resets and then inspects. A test launches a screen through Device, taps and types by
 * view id name, and runs the main looper until a condition holds. It then checks two things: the
 * app's stored login values in the "login_info" preferences, and the server's users and sessions,
 * read while holding the State object's monitor. Google and Facebook sign-in are driven by
 * capturing the intent the app starts for a result and handing back a built answer. Graph requests
 * are captured by the HeldGraphRequests shadow so a test can complete them by hand, and mailed
 * links are read from the server's records and opened over HTTP.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import standin.State;

/**
 * Accounts: e-mail login, registration and activation, password reset and change, Google and
 * Facebook sign-in (the services are not here: the app runs to the SDK call and is handed the SDK's
 * answer through its own callback), profile, log out, the first-run guide and the session's tokens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountJobsTest.HeldGraphRequests.class)
public class AccountJobsTest {

    /**
     * Password of the seeded account most tests log in with; tests that type other strings expect
     * them to be refused or are setting a new password.
     */
    private static final String PASSWORD = "secret123";

    /** The Facebook Graph API is not here: its requests are held, for the test to answer. */
    @Implements(GraphRequest.class)
    public static class HeldGraphRequests {
        /**
         * Static, so it outlives a single test: freshServer empties it before each one, and tests
         * find the request they want by its fields parameter rather than by position.
         */
        static final List<GraphRequest> held = new ArrayList<>();
        /**
         * The GraphRequest this shadow is attached to, filled in by Robolectric so executeAsync
         * can record the real object.
         */
        @RealObject
        GraphRequest request;

        /**
         * Replaces the send: the request is only recorded, so its callback runs only when a test
         * calls it, and the caller gets null instead of a task.
         */
        @Implementation
        public GraphRequestAsyncTask executeAsync() {
            held.add(request);
            return null;
        }
    }

    /**
     * Runs before every test so accounts, sessions, mails and held Graph requests from one test
     * never reach the next.
     */
    @Before
    public void freshServer() throws Exception {
        Device.server().reset();
        HeldGraphRequests.held.clear();
        // each test is a new start of the app: its tap guard starts unset, as in a new process
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so setLong takes a null target; reflection ties this to the field's
        // name, and renaming it in ClickUtils makes every test fail here with
        // NoSuchFieldException.
        lastClick.setLong(null, 0);
    }

    // ---- log in with e-mail and password ----

    @Test
    public void emailLoginSignsInAndStoresTheProfileForTheMeTab() {
        Activity login = loginScreen();
        Activity email = emailLogin(login);
        logIn(email, "reader@example.com", PASSWORD);

        // idleUntil returns whether the condition came true in time, so its result is asserted
        // rather than relied on to throw.
        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
        State state = Device.server().state();
        // State is read only while holding its monitor, as everywhere in these tests, so the
        // checks do not interleave with the server's own changes to it.
        synchronized (state) {
            // The token the app stored is the key of the server's session map, which ties the
            // app's login to the expected account.
            State.Session session = state.sessions.get(session().getString("cache:token"));
            assertEquals(state.userByEmail("reader@example.com").id, session.userId);
        }
        // The e-mail screen is finishing at once after login, while the login screen under it
        // closes later, so that one is polled.
        assertTrue(email.isFinishing());
        assertTrue(Device.idleUntil(login::isFinishing, Duration.ofSeconds(5)));
        // the profile the login fetched is where the "me" tab reads it
        assertTrue(Device.idleUntil(() -> "Test Reader".equals(session().getString("cache:user_name")),
                Duration.ofSeconds(5)));
    }

    @Test
    public void emailLoginRefusesWrongPasswordBadInputAndAnUnactivatedAccount() {
        Activity email = emailLogin(loginScreen());
        Device.type(email, "et_email_name", "reader@example.com");
        // The button stays disabled while the password is empty, so the address alone is typed
        // before the first check.
        assertFalse("empty password", Device.find(email, "btn_login").isEnabled());

        // The wrong password is refused with the server's text; the malformed address and the
        // five-character password below are refused with the app's own string resources.
        logIn(email, "reader@example.com", "wrongpass");
        assertTrue(Device.waitForText(email, "Incorrect email or password."));
        logIn(email, "reader.example.com", PASSWORD);
        assertTrue(Device.waitForText(email, email.getString(R.string.input_correct_email)));
        logIn(email, "reader@example.com", "12345");
        assertTrue(Device.waitForText(email, email.getString(R.string.input_correct_pwd)));
        assertFalse(loggedIn());

        // This account exists but is not activated, so login is refused and the screen offers to
        // activate it.
        logIn(email, "new@example.com", PASSWORD);
        assertTrue(Device.waitForText(email, "not activated"));
        // The offer opens the same FgtActivity id that registration reaches, and a new activation
        // mail is recorded for this address.
        Device.click(email, "tv_activate_now");
        Activity activation = Device.follow();
        assertEquals(99, ((FgtActivity) activation).getId());
        assertEquals("new@example.com", lastMail("activate").to);
        assertFalse(loggedIn());
    }

    /** The check-in pop-up sends a logged-out user to log in, and checks in once they have. */
    @Test
    public void checkInTappedWhileLoggedOutChecksInOnceLoggedIn() {
        State state = Device.server().state();
        synchronized (state) {
            // no gift pack, start boxes or float button in front of the check-in pop-up
            state.activities.clear();
            state.config.newUserPacks.clear();
        }
        // Other dialogs could appear first, so the wait holds until the latest dialog is the
        // check-in one, found by its result text view.
        Device.launch(MainActivity.class);
        assertTrue(Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_in_result_info) != null,
                Duration.ofSeconds(10)));
        // Confirming while logged out leads to the login screen instead of checking in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity login = Device.follow();
        assertTrue(login instanceof LoginActivity);

        logIn(emailLogin(login), "reader@example.com", PASSWORD);

        // The check-in happens only after login, so it is polled for on the server's user as the
        // epoch day of the server's own clock.
        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
        assertTrue(Device.idleUntil(() -> {
            synchronized (state) {
                return state.userByEmail("reader@example.com").checkInDays.contains(State.epochDay(state.now()));
            }
        }, Duration.ofSeconds(10)));
    }

    // ---- register and activate ----

    @Test
    public void registerThenOpenTheMailedLinkThenLogIn() throws Exception {
        Activity login = loginScreen();
        // The registration row on the login screen opens the registration form.
        Device.click(login, "tv_register_email");
        Activity register = Device.follow();
        Device.type(register, "et_name", "Rae Newcomer");
        Device.type(register, "et_email_name", "rae@example.com");
        Device.type(register, "et_pwd", "rainbow42");
        Device.click(register, "btn_register");

        // Registering moves to the activation screen, and the account stays unactivated until the
        // mailed link is opened.
        Activity activation = Device.follow();
        assertEquals(99, ((FgtActivity) activation).getId());
        Mail mail = lastMail("activate");
        assertEquals("rae@example.com", mail.to);
        State state = Device.server().state();
        synchronized (state) {
            assertFalse(state.userByEmail("rae@example.com").activated);
        }
        // browse makes a real HTTP GET to the server outside the app, as the user's browser would.
        assertTrue(browse(mail.link, null).contains("activated"));

        // The login reached from the activation screen has the registered address filled in, so
        // only the password is typed.
        Device.click(activation, "btn_activation_login");
        Activity email = Device.follow();
        assertEquals("rae@example.com", ((EditText) Device.find(email, "et_email_name")).getText().toString());
        Device.type(email, "et_pwd", "rainbow42");
        Device.click(email, "btn_login");
        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
        synchronized (state) {
            State.User rae = state.userByEmail("rae@example.com");
            assertEquals("Rae Newcomer", rae.name);
            assertEquals(rae.id, state.sessions.get(session().getString("cache:token")).userId);
        }
        // A completed login finishes both screens of the registration path.
        assertTrue(activation.isFinishing() && register.isFinishing());
    }

    @Test
    public void registerRefusesAnEmailInUseAndABadEmail() {
        Activity login = loginScreen();
        Device.click(login, "tv_register_email");
        Activity register = Device.follow();
        Device.type(register, "et_name", "Second Reader");
        Device.type(register, "et_pwd", "secret456");
        // An address with no dot after the at sign is refused by the app before the server is
        // asked.
        Device.type(register, "et_email_name", "reader@example");
        Device.click(register, "btn_register");
        assertTrue(Device.waitForText(register, register.getString(R.string.input_correct_email)));

        Device.type(register, "et_email_name", "reader@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button ignores quicker taps
        Device.click(register, "btn_register");
        assertTrue(Device.waitForText(register, "This email is already in use."));
        State state = Device.server().state();
        synchronized (state) {
            // Exactly one user holds this address, so the refused registration added no second
            // account.
            assertEquals(1, state.users.stream().filter(u -> "reader@example.com".equals(u.email)).count());
        }
    }

    // ---- reset a forgotten password ----

    @Test
    public void forgottenPasswordIsResetByTheMailedLink() throws Exception {
        Activity email = emailLogin(loginScreen());
        Device.click(email, "tv_forget_pwd");
        Activity forget = Device.follow();
        Device.type(forget, "et_email_name", "nobody@example.com");
        Device.click(forget, "btn_send_link");
        // An address no account uses gets the server's refusal text on the same screen.
        assertTrue(Device.waitForText(forget, "No account uses this email."));

        Device.type(forget, "et_email_name", "reader@example.com");
        Device.click(forget, "btn_send_link");
        // The success icon only exists once the server has accepted the address, and the reply is
        // not immediate, so its presence is polled.
        assertTrue(Device.idleUntil(() -> Device.find(forget, "iv_send_suc") != null, Duration.ofSeconds(10)));
        Mail mail = lastMail("reset");
        assertEquals("reader@example.com", mail.to);
        // A GET of the link shows the reset form; the code from the link's query string is then
        // posted with the new password to the same path with the query cut off.
        assertTrue(browse(mail.link, null).contains("name=\"password\""));
        String code = Uri.parse(mail.link).getQueryParameter("code");
        assertTrue(browse(mail.link.substring(0, mail.link.indexOf('?')), "code=" + code + "&password=rainbow77")
                .contains("changed"));

        // the reset screen closes after 3 s and hands the e-mail back to the login screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(forget.isFinishing());
        // The address typed on the reset screen comes back into the e-mail login screen that
        // started it.
        assertEquals("reader@example.com", ((EditText) Device.find(email, "et_email_name")).getText().toString());
        Device.type(email, "et_pwd", "rainbow77");
        Device.click(email, "btn_login");
        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
    }

    @Test
    public void leavingTheResetScreenBeforeItClosesItselfIsSafe() {
        Activity email = emailLogin(loginScreen());
        Device.click(email, "tv_forget_pwd");
        // start returns the controller of the screen the tap opened, so the test can take it
        // through pause, stop and destroy itself.
        ActivityController<? extends Activity> forget = Device.start(Device.runClockUntilStarted(Duration.ofSeconds(10)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the keyboard opens; the user types
        Device.type(forget.get(), "et_email_name", "reader@example.com");
        Device.click(forget.get(), "btn_send_link");
        assertTrue(Device.idleUntil(() -> Device.find(forget.get(), "iv_send_suc") != null, Duration.ofSeconds(10)));

        // back before the screen's own close, 3 s after the link was sent, which then finds it gone
        forget.get().onBackPressed();
        // The screen is destroyed before its 3 s close fires; the timer then runs against a
        // finished screen, and the test passes only if that neither crashes nor returns the
        // address.
        forget.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The back press ended the reset screen without handing the address back, so the login
        // field stays empty.
        assertEquals("", ((EditText) Device.find(email, "et_email_name")).getText().toString());
    }

    // ---- change the password ----

    @Test
    public void changePasswordFromSettings() {
        // The app starts already signed in as this account, so no login screens are driven.
        Device.signIn("reader@example.com");
        Activity change = settings(Device.launch(MainActivity.class).get(), "cl_user_pwd");

        // Three attempts on one screen, in order: new passwords that differ, a wrong old password,
        // then a valid change; only the last closes the screen.
        changePassword(change, "secret123", "newpass1", "newpass2");
        assertTrue(Device.waitForText(change, "do not match"));
        changePassword(change, "notmine1", "newpass1", "newpass1");
        assertTrue(Device.waitForText(change, "The old password is incorrect."));
        changePassword(change, "secret123", "newpass1", "newpass1");
        assertTrue(Device.idleUntil(change::isFinishing, Duration.ofSeconds(10)));
        // toastText reads the app's own toast layout when there is one, so this works for plain
        // and custom toasts.
        assertEquals("Password changed.", toastText());
        State state = Device.server().state();
        synchronized (state) {
            // The server's user holds the new password text itself, so it is compared directly.
            assertEquals("newpass1", state.userByEmail("reader@example.com").password);
        }
    }

    // ---- Google and Facebook sign-in ----

    @Test
    public void googleAnswerLogsInThroughTheServer() {
        Activity login = loginScreen();
        // cl_login_1 is the Google row in the default order the emailLogin helper relies on.
        Device.click(login, "cl_login_1");
        // The app starts Google's sign-in for a result; the answer must be delivered against this
        // intent and request code 200.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(200, asked.requestCode);

        // The answer carries the Google id, e-mail and display name the server is expected to
        // store on the account it makes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-778", null, "gina@example.com", "Gina Google",
                "Gina", "Google", Uri.parse("https://example.com/gina.png"), 4102444800L, "gina",
                new HashSet<Scope>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // receiveResult delivers the intent to the activity as if the sign-in screen had returned
        // it with RESULT_OK.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, answer);

        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
        assertTrue(session().getBoolean("cache:user_is_third"));
        assertTrue(login.isFinishing());
        State state = Device.server().state();
        synchronized (state) {
            State.User gina = state.userByEmail("gina@example.com");
            assertEquals("g-778", gina.googleId);
            assertEquals("Gina Google", gina.name);
            assertEquals(gina.id, state.sessions.get(session().getString("cache:token")).userId);
        }
        // The last login method is stored as 1 after Google, while the Facebook test expects 2
        // after Facebook.
        assertEquals(1, SPUtils.getInstance(login).getInt("cache:globalLastTimeLogin"));
    }

    @Test
    public void facebookAsksBothPermissionsAndItsAnswerLogsIn() throws Exception {
        Activity login = loginScreen();
        Device.click(login, "cl_login_2");
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        // The permissions the app asked for travel in the intent as a LoginClient.Request inside a
        // bundle, so they can be checked without the Facebook app.
        LoginClient.Request request = asked.intent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);
        // containsAll allows the app to ask for more than these two; the permissions list is the
        // failure message.
        assertTrue(request.getPermissions().toString(),
                request.getPermissions().containsAll(Arrays.asList("public_profile", "email")));

        // A token granting both permissions, expiring one hour ahead (3,600,000 ms after now),
        // issued for the app's own application id.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-501",
                Arrays.asList("public_profile", "email"), new ArrayList<String>(), new ArrayList<String>(), AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), null);
        // The result is built for the same request object, so the SDK accepts it as the reply to
        // what was asked.
        Intent answer = new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createTokenResult(request, token));
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, answer);

        // the app asks the Graph API who this is; the answer comes back to the app's callback
        GraphRequest me = HeldGraphRequests.held.stream().filter(AccountJobsTest::asksWhoThisIs).findFirst().orElse(null);
        // executeAsync only recorded the request, so calling its callback by hand below is the
        // only way the profile reaches the app.
        assertNotNull(me);
        JSONObject who = new JSONObject().put("id", "fb-501").put("name", "Fay Book").put("email", "fay@example.com")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://example.com/fay.png")));
        // The response carries the id, name, e-mail and picture the app reads, both as raw text
        // and as the parsed object.
        me.getCallback().onCompleted(new GraphResponse(me, null, who.toString(), who));

        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));
        State state = Device.server().state();
        synchronized (state) {
            assertEquals("fb-501", state.userByEmail("fay@example.com").facebookId);
        }
        // 2 marks Facebook as the last login method, set only after the server accepted the login.
        assertEquals(2, SPUtils.getInstance(login).getInt("cache:globalLastTimeLogin"));
    }

    @Test
    public void facebookErrorShowsItsMessageAndCancelLeavesTheUserOut() {
        Activity login = loginScreen();
        Device.click(login, "cl_login_2");
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        LoginClient.Request request = asked.intent.getBundleExtra(LoginFragment.REQUEST_KEY)
                .getParcelable(LoginFragment.EXTRA_REQUEST);

        // An error result from the SDK: the app is expected to show the SDK's error text in a
        // toast.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY,
                LoginClient.Result.createErrorResult(request, "Network unavailable", null)));
        // A condition that never holds makes idleUntil a plain 200 ms run of the main looper; its
        // false result is ignored.
        Device.idleUntil(() -> false, Duration.ofMillis(200));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Network unavailable"));

        Device.click(login, "cl_login_2");
        asked = shadowOf(login).getNextStartedActivityForResult();
        // A cancel carries no data, and the app must stay on the login screen without logging in.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        Device.idleUntil(() -> false, Duration.ofMillis(200));
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
        // Neither the error nor the cancel made the app ask the Graph API for the profile.
        assertTrue(HeldGraphRequests.held.stream().noneMatch(AccountJobsTest::asksWhoThisIs));
    }

    // ---- profile ----

    @Test
    public void profileNameAboutAndGenderAreSavedToTheServer() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);
        assertTrue(Device.waitForText(main, "Test Reader"));
        Device.click(main, "cl_user_info");
        // The user info row opens the profile screen whose rows each open an edit screen.
        Activity profile = Device.follow();

        editProfileText(profile, "cl_user_name", "Tess Reader");
        editProfileText(profile, "cl_user_about", "Night trains and locked rooms.");
        assertTrue(Device.waitForText(profile, "Night trains and locked rooms."));
        Device.click(profile, "cl_user_gender");
        Activity gender = Device.follow();
        RecyclerView list = Device.find(gender, "rv_single_select");
        // Position 1 in the single-select list, whose choice closes the gender screen once saved.
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // Female
        assertTrue(Device.idleUntil(gender::isFinishing, Duration.ofSeconds(10)));

        State state = Device.server().state();
        synchronized (state) {
            State.User reader = state.userByEmail("reader@example.com");
            assertEquals("Tess Reader", reader.name);
            assertEquals("Night trains and locked rooms.", reader.description);
            // The Female choice is stored on the server as gender 0.
            assertEquals(Integer.valueOf(0), reader.gender);
        }
        // The profile screen shows the new name after the edits return to it.
        assertTrue(Device.waitForText(profile, "Tess Reader"));
        // the "me" tab fetched the user again
        assertTrue(Device.waitForText(main, "Tess Reader"));
    }

    // ---- log out ----

    @Test
    public void logOutEndsTheSessionAndOpensLogin() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // The token is kept before logging out, to check that the server dropped this exact
        // session.
        String token = session().getString("cache:token");
        meTab(main);
        Device.click(main, "iv_setting");
        Activity settings = Device.follow();
        Device.click(settings, "tv_sign_out");
        // Sign out asks for confirmation in a dialog, and only its confirm button logs out.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();

        assertTrue(Device.idleUntil(settings::isFinishing, Duration.ofSeconds(10)));
        assertFalse(loggedIn());
        // The stored token is emptied on log out, and the server no longer holds its session.
        assertEquals("", session().getString("cache:token"));
        synchronized (Device.server().state()) {
            assertNull(Device.server().state().sessions.get(token));
        }
        // The screen opened after log out is the login screen.
        assertTrue(Device.follow() instanceof LoginActivity);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsTheUserOut() {
        Device.signIn("reader@example.com");
        synchronized (Device.server().state()) {
            // Clearing every session leaves the app's stored token unknown to the server.
            Device.server().state().sessions.clear();
        }
        // The launch is expected to meet the refused token and end on the login screen with the
        // stored login cleared.
        Activity next = Device.launch(LoginActivity.class).get();

        assertTrue(next instanceof LoginActivity);
        assertFalse(loggedIn());
        assertEquals("", session().getString("cache:token"));
    }

    // ---- the guide ----

    @Test
    public void firstLaunchOffersLoginInGuideModeWithSkip() {
        Activity login = loginScreen();
        // Guide mode shows Skip and no back arrow.
        assertNotNull(Device.find(login, "tv_skip"));
        assertNull(Device.find(login, "iv_back"));

        // Skip finishes the login screen; whatever it starts next, if anything, is not the main
        // screen.
        Device.click(login, "tv_skip");
        assertTrue(login.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aNewAccountPicksGenderAndLikedCategoriesAfterLogin() {
        synchronized (Device.server().state()) {
            // Without activation, registration logs the new account straight in, which lets the
            // guide follow at once.
            Device.server().state().config.registrationNeedsActivation = false;
        }
        Activity login = loginScreen();
        Device.click(login, "tv_register_email");
        Activity register = Device.follow();
        Device.type(register, "et_name", "Gus Guide");
        Device.type(register, "et_email_name", "gus@example.com");
        Device.type(register, "et_pwd", "rainbow42");
        Device.click(register, "btn_register");
        assertTrue(Device.idleUntil(this::loggedIn, Duration.ofSeconds(10)));

        // A new account goes through the guide: the gender screen is FgtActivity id 19, and
        // choosing one opens id 20, the liked categories.
        Activity gender = Device.follow();
        assertEquals(19, ((FgtActivity) gender).getId());
        Device.click(gender, "ll_select_female");
        Activity tags = Device.follow();
        assertEquals(20, ((FgtActivity) tags).getId());
        // The category names come from the server, so the test waits for them before tapping rows.
        assertTrue(Device.waitForText(tags, "Mystery"));
        RecyclerView list = Device.find(tags, "rv_like_tag");
        for (int position : new int[]{1, 2}) { // Romance, Mystery
            ((CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ck_tag_name))
                    .performClick();
        }
        Device.click(tags, "btn_like_tag_ok");

        assertTrue(Device.idleUntil(tags::isFinishing, Duration.ofSeconds(10)));
        State state = Device.server().state();
        synchronized (state) {
            State.User gus = state.userByEmail("gus@example.com");
            assertEquals(Integer.valueOf(0), gus.gender);
            // The chosen rows 1 and 2 are saved as category ids 2 and 3, in that order.
            assertEquals(Arrays.asList(2, 3), gus.likedCategoryIds);
            // The server marks the account as guided once the choices are saved.
            assertTrue(gus.guided);
        }
    }

    // ---- the session's tokens ----

    @Test
    public void theStartRenewsTheStoredSession() {
        Device.signIn("reader@example.com");
        // The refresh token stored before launch; the launch renews the session, so it must
        // change.
        String oldRefresh = session().getString("cache:refresh_token");
        Device.launch(MainActivity.class);

        assertTrue(Device.idleUntil(() -> !oldRefresh.equals(session().getString("cache:refresh_token")),
                Duration.ofSeconds(10)));
        State state = Device.server().state();
        synchronized (state) {
            State.Session renewed = state.sessions.get(session().getString("cache:token"));
            // The server's session under the new token holds the new refresh token, so both stored
            // values belong to one session.
            assertEquals(session().getString("cache:refresh_token"), renewed.refreshToken);
            assertEquals(state.userByEmail("reader@example.com").id, renewed.userId);
        }
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheRequestSentAgain() {
        Device.signIn("reader@example.com");
        String startRefresh = session().getString("cache:refresh_token");
        Activity main = Device.launch(MainActivity.class).get();
        // the start renews the stored session first: a second renewal with the same refresh token is refused
        assertTrue(Device.idleUntil(() -> !startRefresh.equals(session().getString("cache:refresh_token")),
                Duration.ofSeconds(10)));
        String expired = session().getString("cache:token");
        synchronized (Device.server().state()) {
            // expiresAt 0 makes the current token expired, and the name changed at the same time
            // can only appear from a request that succeeded after renewal.
            Device.server().state().sessions.get(expired).expiresAt = 0;
            Device.server().state().userByEmail("reader@example.com").name = "Renewed Reader";
        }

        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);

        // only the request sent again with the new token can bring the new name
        assertTrue(Device.waitForText(main, "Renewed Reader"));
        // The stored token was replaced by the renewal, and the user is still logged in.
        assertNotEquals(expired, session().getString("cache:token"));
        assertTrue(loggedIn());
        synchronized (Device.server().state()) {
            // The old session's refresh token is cleared once used, so it cannot renew a second
            // time.
            assertNull(Device.server().state().sessions.get(expired).refreshToken);
        }
    }

    @Test
    public void aRefusedRenewalLogsTheUserOut() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // A one-second run of the looper lets the start's own renewal finish, so the session
        // changed below is the current one.
        Device.idleUntil(() -> false, Duration.ofSeconds(1));
        synchronized (Device.server().state()) {
            State.Session session = Device.server().state().sessions.get(session().getString("cache:token"));
            // Expired, and with a refresh token the server never issued, so the renewal the next
            // request triggers is refused.
            session.expiresAt = 0;
            session.refreshToken = "revoked";
        }

        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);

        // A refused renewal clears the login flag, and the screen opened next is the login screen.
        assertTrue(Device.idleUntil(() -> !loggedIn(), Duration.ofSeconds(10)));
        assertTrue(Device.follow() instanceof LoginActivity);
    }

    // ---- helpers ----

    private static void meTab(Activity main) {
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);
        // The setting button exists only once the "me" tab has been shown, so its appearance marks
        // the switch as done.
        assertTrue(Device.idleUntil(() -> Device.find(main, "iv_setting") != null, Duration.ofSeconds(5)));
    }

    /** The app's Graph API request for the signed-in Facebook user's profile. */
    private static boolean asksWhoThisIs(GraphRequest request) {
        // Matched on the exact fields string, so any change to the fields the app asks for makes
        // the Facebook tests miss the request.
        return "id,name,link,gender,birthday,email,picture".equals(request.getParameters().getString("fields"));
    }

    /** The login screen a first launch offers (guide mode) when nobody is signed in. */
    private static Activity loginScreen() {
        Activity login = Device.launch(LoginActivity.class).get();
        // The activity's toString is the failure message, showing which screen came up instead.
        assertTrue(login.toString(), login instanceof LoginActivity);
        return login;
    }

    /** The "Continue with Email" row (the default order: Google, Facebook, Email). */
    private static Activity emailLogin(Activity login) {
        // Row 3 is e-mail in the default order; the screen it opens is returned for typing.
        Device.click(login, "cl_login_3");
        return Device.follow();
    }

    private static void logIn(Activity email, String address, String password) {
        // Both fields are typed before the tap, so every call sends the address and password given
        // here.
        Device.type(email, "et_email_name", address);
        Device.type(email, "et_pwd", password);
        Device.click(email, "btn_login");
    }

    private static void changePassword(Activity change, String old, String fresh, String again) {
        // Fills all three password fields and confirms; the caller checks which message or outcome
        // follows.
        Device.type(change, "et_old_pwd", old);
        Device.type(change, "et_new_pwd", fresh);
        Device.type(change, "et_confirm_pwd", again);
        Device.click(change, "btn_confirm");
    }

    /** Opens settings from the "me" tab, then the row with this id. */
    private static Activity settings(Activity main, String row) {
        // The setting button only exists on the "me" tab, so the tab is opened first.
        meTab(main);
        Device.click(main, "iv_setting");
        Activity settings = Device.follow();
        Device.click(settings, row);
        return Device.follow();
    }

    /** Taps a profile row, types the new text in the edit screen and saves it. */
    private static void editProfileText(Activity profile, String row, String text) {
        Device.click(profile, row);
        // Each row opens its own edit screen with one text field and a save button in the title
        // bar.
        Activity edit = Device.follow();
        Device.type(edit, "et_content", text);
        Device.click(edit, "titlebar_right_text");
        // Saving finishes the edit screen at once; the 500 ms run below lets the save reply arrive
        // before the next row is tapped.
        assertTrue(edit.isFinishing());
        Device.idleUntil(() -> false, Duration.ofMillis(500));
    }

    private boolean loggedIn() {
        // The app's own stored flag in the login_info preferences is what these tests count as
        // logged in.
        return session().getBoolean("cache:is_login");
    }

    private static SPUtils session() {
        // Read through the application context, so the values are the same whichever screen is
        // open.
        return SPUtils.getInstance(RuntimeEnvironment.getApplication(), "login_info");
    }

    /** The text of the latest toast, plain or with the app's own view. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        // The app's toasts may carry their own layout with the text in toast_popup_text; a toast
        // without that view falls back to its plain text.
        TextView text = view == null ? null : view.findViewById(R.id.toast_popup_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The address and link of one recorded mail, filled from the record's JSON.
     */
    private static final class Mail {
        String to;
        String link;
    }

    /** The last mail of this kind the stand-in "sent". */
    private static Mail lastMail(String kind) {
        State state = Device.server().state();
        synchronized (state) {
            // The mail records are reversed so the loop meets the last-added one first and returns
            // the newest of the kind asked for.
            List<State.Record> mails = state.records("mail");
            Collections.reverse(mails);
            for (State.Record record : mails) {
                // Each mail record's data is a JSON object with kind, to and link fields.
                if (kind.equals(record.data.getAsJsonObject().get("kind").getAsString())) {
                    Mail mail = new Mail();
                    mail.to = record.data.getAsJsonObject().get("to").getAsString();
                    mail.link = record.data.getAsJsonObject().get("link").getAsString();
                    return mail;
                }
            }
        }
        // No mail of this kind fails the test with its kind in the message.
        throw new AssertionError("no " + kind + " mail");
    }

    /** Opens a mailed link as the user's browser would (a form is posted when given). */
    private static String browse(String link, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // With a form the request becomes a urlencoded POST of the form text; without one it stays
        // a GET.
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
