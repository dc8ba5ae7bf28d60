// Part of the stand-in for the app's API server, written for this project: accounts (e-mail login,
// registration and activation, password reset and change, third-party sign-in, profile, log out,
// the guide's liked categories, token renewal) and the pages the mailed links open.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Callers in the app: LoginPresenter, RegistPresenter, ThirdLoginPresenter, SendLinkPresenter,
 * ActivationPresenter, ChangePwdPresenter, ProfilePresenter, GenderPresenter, SettingPresenter
 * (LoginModel), LikeTagPresenter (LikeModel), SplashPresenter and MainActivity's token provider
 * (ConfigModel, ApiServices.refreshToken).
 *
 * Mail is not sent: each mail is a record of kind "mail" {to, kind "activate"/"reset", link}; the
 * link is a page on this server (GET /mail/activate, GET and POST /mail/resetPass) that a test
 * opens as the user's browser would.
 */
public final class AccountApi {

    /** Login refused: unknown e-mail or wrong password (stand-in's own code; the app shows the message). */
    static final int WRONG_PASSWORD = 603;
    /** The account has not been activated yet (the app offers to resend the link). */
    static final int NOT_ACTIVATED = 602;
    /** The e-mail belongs to another account (registration). */
    static final int EMAIL_IN_USE = 604;
    /** Password change refused: the old password is wrong (stand-in's own code). */
    static final int WRONG_OLD_PASSWORD = 605;
    /** The refresh token does not renew the session: the app logs the user out. */
    static final int REFRESH_INVALID = 644;

    private AccountApi() {
    }

    public static void register(Router r) {
        r.post("/user/login", AccountApi::login);
        r.post("/user/regist", AccountApi::registerAccount);
        r.post("/user/sendActiveEmail", AccountApi::sendActivation);
        r.post("/user/resetPass", AccountApi::sendReset);
        r.post("/user/thirdLogin", AccountApi::thirdLogin);
        r.post("/user/modifyPass", AccountApi::changePassword);
        r.post("/user/modifyUserInfo", AccountApi::changeUserInfo);
        r.post("/user/logout", AccountApi::logout);
        r.post("/user/get/rft", AccountApi::currentTokens);
        r.post("/user/get/{accessToken}/{refreshToken}", AccountApi::refresh);
        r.get("/category/categories", AccountApi::categories);
        r.post("/userCategory/categories/{type}", AccountApi::saveLikedCategories);
        // the pages the mailed links open
        r.get("/mail/activate", AccountApi::activatePage);
        r.get("/mail/resetPass", AccountApi::resetPage);
        r.post("/mail/resetPass", AccountApi::resetPassword);
    }

    // ---- log in, register ----

    /** POST /user/login {email, password} -> LoginBean. */
    static Object login(Request request) {
        State.User user = request.state.userByEmail(nonNull(request.param("email")));
        String password = request.param("password");
        if (user == null || user.password == null || !user.password.equals(password)) {
            return Json.fail(WRONG_PASSWORD, "Incorrect email or password.");
        }
        if (!user.activated) {
            return Json.fail(NOT_ACTIVATED, "Your account is not activated yet. Please open the link we sent to your email.");
        }
        return loginAnswer(request.state, user, "Login successful.");
    }

    /**
     * POST /user/regist {email, password, name, clientType, invitationCode, ...} -> RegistSucBean:
     * data = the new user id; supplementaryData.activateAccountFlag when the account must be
     * activated first (the activation link is mailed then).
     */
    static Object registerAccount(Request request) {
        State state = request.state;
        String email = nonNull(request.param("email")).trim();
        String password = request.param("password");
        if (email.isEmpty() || Request.isEmpty(password)) {
            return Json.fail(Json.BAD_REQUEST, "Email and password are required.");
        }
        if (state.userByEmail(email) != null) {
            return Json.fail(EMAIL_IN_USE, "This email is already in use.");
        }
        State.User user = state.createAccount(email, nonNull(request.param("name")).trim());
        user.password = password;
        user.activated = !state.config.registrationNeedsActivation;
        if (!user.activated) {
            mailActivation(request, user);
        }
        JsonObject answer = Json.ok(String.valueOf(user.id));
        answer.addProperty("message", user.activated ? "Registration successful."
                : "Registration successful. Please activate your account from your email.");
        answer.add("supplementaryData", Json.obj("activateAccountFlag", !user.activated));
        return answer;
    }

    /** POST /user/sendActiveEmail?email= -> BaseBean: mails a new activation link. */
    static Object sendActivation(Request request) {
        State.User user = request.state.userByEmail(nonNull(request.param("email")));
        if (user == null) {
            return Json.fail(Json.BAD_REQUEST, "No account uses this email.");
        }
        if (user.activated) {
            return Json.fail(Json.BAD_REQUEST, "This account is already activated.");
        }
        mailActivation(request, user);
        return message("The activation email has been sent.");
    }

    /** POST /user/resetPass?email= -> BaseBean: mails a link to a page that sets a new password. */
    static Object sendReset(Request request) {
        State.User user = request.state.userByEmail(nonNull(request.param("email")));
        if (user == null || user.tourist) {
            return Json.fail(Json.BAD_REQUEST, "No account uses this email.");
        }
        user.resetCode = code();
        mail(request, user, "reset", "/mail/resetPass?code=" + user.resetCode);
        return message("The password reset email has been sent.");
    }

    /**
     * POST /user/thirdLogin {email, headimg, name, openId, type 1 Google / 2 Facebook, ...} ->
     * LoginBean: the account signed in with that id; a first sign-in joins the account of the same
     * e-mail or makes a new one.
     */
    static Object thirdLogin(Request request) {
        State state = request.state;
        int type = request.paramInt("type", 0);
        String openId = request.param("openId");
        if ((type != 1 && type != 2) || Request.isEmpty(openId)) {
            return Json.fail(Json.BAD_REQUEST, "Unknown sign-in.");
        }
        State.User user = null;
        for (State.User u : state.users) {
            if (openId.equals(type == 1 ? u.googleId : u.facebookId)) {
                user = u;
            }
        }
        String email = request.param("email");
        if (user == null && !Request.isEmpty(email)) {
            user = state.userByEmail(email);
        }
        if (user == null) {
            user = state.createAccount(Request.isEmpty(email) ? null : email, nonNull(request.param("name")));
        }
        if (type == 1) {
            user.googleId = openId;
        } else {
            user.facebookId = openId;
        }
        user.activated = true;
        return loginAnswer(state, user, "Login successful.");
    }

    /** A new session for the user, as LoginBean data. */
    private static JsonObject loginAnswer(State state, State.User user, String message) {
        State.Session session = state.createSession(user);
        boolean first = user.newAccount;
        user.newAccount = false;
        JsonObject answer = Json.ok(Json.obj(
                "accessToken", session.accessToken,
                "refreshToken", session.refreshToken,
                "userId", String.valueOf(user.id),
                "isGuided", user.guided ? 1 : 0,
                "userLevel", user.level,
                "isFirstLogin", first ? 1 : 0,
                "invitedAwardSp", 0));
        answer.addProperty("message", message);
        return answer;
    }

    // ---- password, profile, log out ----

    /** POST /user/modifyPass?accessToken= {oldPass, newPass} -> BaseBean. */
    static Object changePassword(Request request) {
        State.User user = request.requireUser();
        String oldPass = request.param("oldPass");
        String newPass = request.param("newPass");
        if (user.password == null || !user.password.equals(oldPass)) {
            return Json.fail(WRONG_OLD_PASSWORD, "The old password is incorrect.");
        }
        if (Request.isEmpty(newPass)) {
            return Json.fail(Json.BAD_REQUEST, "Please enter a new password.");
        }
        user.password = newPass;
        return message("Password changed.");
    }

    /** POST /user/modifyUserInfo?accessToken= {name?, description?, gender?} -> BaseBean: sets the fields sent. */
    static Object changeUserInfo(Request request) {
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        if (body.has("name")) {
            user.name = Json.str(body, "name");
        }
        if (body.has("description")) {
            user.description = Json.str(body, "description");
        }
        if (body.has("gender")) {
            user.gender = Json.integer(body, "gender", 0);
        }
        return message("Saved.");
    }

    /** POST /user/logout?accessToken= -> BaseBean: the session ends. */
    static Object logout(Request request) {
        request.requireUser();
        request.state.sessions.remove(request.token());
        return message("Signed out.");
    }

    // ---- tokens ----

    /**
     * POST /user/get/rft -> LoginBean: the access and refresh token of the session the request
     * carries (expired or not); no data when it carries none.
     */
    static Object currentTokens(Request request) {
        String token = request.token();
        State.Session session = token == null ? null : request.state.sessions.get(token);
        if (session == null) {
            return Json.ok();
        }
        return Json.ok(Json.obj("accessToken", session.accessToken, "refreshToken", session.refreshToken,
                "userId", String.valueOf(session.userId)));
    }

    /**
     * POST /user/get/{accessToken}/{refreshToken}?sign= -> LoginBean: a new token pair for the
     * session. The refresh token works once; the old access token stays valid until it expires,
     * so requests already on their way still pass. Status 644 when the pair renews nothing.
     */
    static Object refresh(Request request) {
        State state = request.state;
        State.Session old = state.sessions.get(request.pathParam("accessToken"));
        String refreshToken = request.pathParam("refreshToken");
        State.User user = old == null ? null : state.user(old.userId);
        if (user == null || old.refreshToken == null || !old.refreshToken.equals(refreshToken)) {
            return Json.fail(REFRESH_INVALID, "Your login has expired. Please log in again.");
        }
        old.refreshToken = null;
        State.Session session = state.createSession(user);
        return Json.ok(Json.obj("accessToken", session.accessToken, "refreshToken", session.refreshToken,
                "userId", String.valueOf(user.id)));
    }

    // ---- the guide ----

    /** GET /category/categories -> CategoryBean: [{id, name}]. */
    static Object categories(Request request) {
        List<Object> list = new ArrayList<>();
        for (State.Category category : request.state.categories) {
            list.add(Json.obj("id", category.id, "name", category.name));
        }
        return Json.ok(Json.arr(list));
    }

    /**
     * POST /userCategory/categories/{type}?accessToken= {categoryIds: "1,3"} -> BaseBean: the
     * user's liked categories; saving them completes the guide.
     */
    static Object saveLikedCategories(Request request) {
        State.User user = request.requireUser();
        List<Integer> ids = new ArrayList<>();
        for (String id : nonNull(request.param("categoryIds")).split(",")) {
            int categoryId = Request.toInt(id, 0);
            if (request.state.category(categoryId) != null && !ids.contains(categoryId)) {
                ids.add(categoryId);
            }
        }
        if (ids.isEmpty()) {
            return Json.fail(Json.BAD_REQUEST, "Please pick at least one category.");
        }
        user.likedCategoryIds = ids;
        user.guided = true;
        return message("Saved.");
    }

    // ---- mail and the pages its links open ----

    private static void mailActivation(Request request, State.User user) {
        user.activationCode = code();
        mail(request, user, "activate", "/mail/activate?code=" + user.activationCode);
    }

    private static void mail(Request request, State.User user, String kind, String path) {
        request.state.record("mail", user, request.deviceNo(),
                Json.obj("to", user.email, "kind", kind, "link", request.url(path)));
    }

    /** GET /mail/activate?code= -> page: activates the account the link was mailed to. */
    static Object activatePage(Request request) {
        State.User user = byCode(request, true);
        if (user == null) {
            return page(404, "This link is no longer valid.");
        }
        user.activated = true;
        user.activationCode = null;
        return page(200, "Your account is activated. You can log in now.");
    }

    /** GET /mail/resetPass?code= -> page: the form for a new password. */
    static Object resetPage(Request request) {
        if (byCode(request, false) == null) {
            return page(404, "This link is no longer valid.");
        }
        return page(200, "<form method=\"post\"><input type=\"hidden\" name=\"code\" value=\""
                + request.query("code") + "\"><input type=\"password\" name=\"password\">"
                + "<button>Set password</button></form>");
    }

    /** POST /mail/resetPass (form code, password) -> page: sets the new password; the link works once. */
    static Object resetPassword(Request request) {
        State.User user = byCode(request, false);
        String password = request.param("password");
        if (user == null) {
            return page(404, "This link is no longer valid.");
        }
        if (Request.isEmpty(password)) {
            return page(400, "Please enter a new password.");
        }
        user.password = password;
        user.resetCode = null;
        return page(200, "Your password has been changed. You can log in with it now.");
    }

    private static State.User byCode(Request request, boolean activation) {
        String code = request.param("code");
        for (State.User user : request.state.users) {
            if (code != null && code.equals(activation ? user.activationCode : user.resetCode)) {
                return user;
            }
        }
        return null;
    }

    // ---- helpers ----

    private static Reply page(int httpCode, String body) {
        return new Reply(httpCode, "text/html; charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject message(String message) {
        JsonObject answer = Json.ok();
        answer.addProperty("message", message);
        return answer;
    }

    private static String code() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
