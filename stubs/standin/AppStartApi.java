// Part of the stand-in for the app's API server, written for this project: the endpoints the app
// calls as it starts (splash, guest login, configuration, user info, the main screen's start
// requests and start dialogs, unread messages, reports).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Callers in the app: SplashPresenter (ConfigModel, BuriedPointModel), MainPresenter (MainModel,
 * its zipped main-dialog request), MinePresenter/LoginModel (user info), CollectionPresenter
 * (check-in data).
 */
public final class AppStartApi {

    private AppStartApi() {
    }

    public static void register(Router r) {
        // splash
        r.post("/user/tourist", AppStartApi::tourist);
        r.get("/common/openPage", AppStartApi::splash);
        r.post("/common/facebook/deeplink/record", AppStartApi::facebookDeepLinkRecord);
        r.post("/app/s2s/jump", AppStartApi::s2sJump);
        r.post("/app/configuration", AppStartApi::configuration);
        r.post("/common/location/statistics", AppStartApi::locationStatistics);
        // user
        r.get("/user/getUser", AppStartApi::userInfo);
        r.post("/user/source", AppStartApi::bindUserSource);
        // main screen
        r.post("/common/firebase/token", AppStartApi::firebaseToken);
        r.get("/app/addOpenRecord", AppStartApi::openRecord);
        r.post("/common/facebook/ad/user/retention", AppStartApi::retention);
        r.get("/activity/check/time", AppStartApi::activityCheck);
        r.get("/activity/floating/windows", AppStartApi::floatingWindow);
        r.get("/userpay/productList/defaultTab", AppStartApi::payDefaultTab);
        r.post("/messages/get/unread/number", AppStartApi::unreadMessages);
        r.post("/activity/new/android/update/reward", AppStartApi::updateReward);
        // start dialogs (MainModel.getMainDialog zips these five)
        r.post("/user/new/user/gift/pack/popups", AppStartApi::newUserGiftPopup);
        r.get("/activity/box", AppStartApi::activityBox);
        r.get("/appUpdate/version", AppStartApi::appVersion);
        r.post("/score/signIn/index/popup", AppStartApi::checkInData);
        r.post("/activity/singles/day/coupons/receive/award/box", AppStartApi::singlesDayBox);
    }

    // ---- splash ----

    /** POST /user/tourist -> BaseBean: the device's guest account (made on first call) and a token for it. */
    static Object tourist(Request request) {
        String deviceNo = request.deviceNo();
        if (deviceNo == null) {
            return Json.fail(Json.BAD_REQUEST, "The deviceInfo header is missing.");
        }
        State.User user = request.state.touristOf(deviceNo);
        if (user == null) {
            user = request.state.createTourist(deviceNo);
        }
        State.Session session = request.state.sessionOf(user);
        return Json.ok(Json.obj(
                "accessToken", session.accessToken,
                "refreshToken", session.refreshToken,
                "userId", String.valueOf(user.id)));
    }

    /** GET /common/openPage?novelType= -> SplashBean: the splash ad running now, if any. */
    static Object splash(Request request) {
        State state = request.state;
        int novelType = request.queryInt("novelType", 0);
        long now = state.now();
        for (State.SplashAd ad : state.splashAds) {
            if (ad.startAt <= now && now < ad.endAt && (ad.novelType == 0 || ad.novelType == novelType)) {
                return Json.ok(Json.obj(
                        "imageUrl", request.url(ad.imageUrl),
                        "jumpType", ad.jumpType,
                        "jumpConfig", ad.jumpConfig));
            }
        }
        return Json.ok();
    }

    /**
     * POST /common/facebook/deeplink/record {campaignId, jumpContent, jumpType, remark} -> BaseBean:
     * the deferred deep link the app was installed from, kept as the device's source.
     */
    static Object facebookDeepLinkRecord(Request request) {
        JsonObject body = request.jsonObject();
        request.state.record("facebookDeepLink", request.userIfAny(), request.deviceNo(), body);
        return Json.ok();
    }

    /**
     * POST /app/s2s/jump {rdid, app_event_type, ...} -> S2sJumpBean: the ad campaign the device's
     * advertising id was attributed to, if any.
     */
    static Object s2sJump(Request request) {
        JsonObject body = request.jsonObject();
        request.state.record("s2sJump", request.userIfAny(), request.deviceNo(), body);
        String rdid = Json.str(body, "rdid");
        for (State.AdCampaign campaign : request.state.adCampaigns) {
            if (campaign.rdid != null && campaign.rdid.equals(rdid)) {
                return Json.ok(Json.obj(
                        "campaignId", campaign.campaignId,
                        "jumpType", campaign.jumpType,
                        "jumpContent", campaign.jumpContent));
            }
        }
        return Json.ok();
    }

    /** POST /app/configuration -> ConfigurationBean. */
    static Object configuration(Request request) {
        return Json.ok(Json.obj("openRegistration", request.state.config.openRegistration));
    }

    /** POST /common/location/statistics {locationName, positionNumber, ...} -> BaseBean. */
    static Object locationStatistics(Request request) {
        request.state.record("locationStatistics", request.userIfAny(), request.deviceNo(), request.jsonObject());
        return Json.ok();
    }

    // ---- user ----

    /** GET /user/getUser?accessToken= -> UserInfoBean of the token's user (or the device's guest). */
    static Object userInfo(Request request) {
        return Json.ok(Shapes.userInfo(request, request.requireUser()));
    }

    /** POST /user/source {remark, userId, sourceType (1 Google, 0 Facebook)} -> BaseBean. */
    static Object bindUserSource(Request request) {
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        user.source = (Json.integer(body, "sourceType", 0) == 1 ? "google:" : "facebook:") + Json.str(body, "remark");
        request.state.record("userSource", user, request.deviceNo(), body);
        return Json.ok();
    }

    // ---- main screen ----

    /** POST /common/firebase/token?deviceNo=&token= -> BaseBean. */
    static Object firebaseToken(Request request) {
        String token = request.query("token");
        if (Request.isEmpty(token)) {
            return Json.fail(Json.BAD_REQUEST, "token is missing.");
        }
        State.User user = request.userIfAny();
        if (user != null) {
            user.firebaseToken = token;
        }
        String deviceNo = request.query("deviceNo");
        request.state.record("firebaseToken", user, Request.isEmpty(deviceNo) ? request.deviceNo() : deviceNo,
                Json.obj("token", token));
        return Json.ok();
    }

    /** GET /app/addOpenRecord -> BaseBean: one more app open for the device. */
    static Object openRecord(Request request) {
        request.state.record("open", request.userIfAny(), request.deviceNo(), null);
        return Json.ok();
    }

    /**
     * POST /common/facebook/ad/user/retention -> FaceBookEventsBean: code 1 once the device has
     * opened the app on two different days (a retained user), else 0.
     */
    static Object retention(Request request) {
        String deviceNo = request.deviceNo();
        Set<Long> days = new HashSet<>();
        for (State.Record record : request.state.records("open")) {
            if (deviceNo != null && deviceNo.equals(record.deviceNo)) {
                days.add(State.epochDay(record.time));
            }
        }
        return Json.ok(Json.obj("code", days.size() >= 2 ? 1 : 0));
    }

    /**
     * GET /activity/check/time?accessToken=&enName= -> ActivityPopupBean: data holds one member
     * named after the activity, with activityStatus 1 while it runs.
     */
    static Object activityCheck(Request request) {
        String enName = request.query("enName");
        JsonObject data = new JsonObject();
        State.Activity activity = enName == null ? null : request.state.activity(enName);
        if (activity != null) {
            data.add(enName, Json.obj(
                    "activityStatus", request.state.running(activity) ? 1 : 0,
                    "json", Json.obj(
                            "personalCenterImgUrl", request.url(activity.centerImgUrl),
                            "jumpUrl", activity.jumpToUrl)));
        }
        return Json.ok(data);
    }

    /** GET /activity/floating/windows -> FloatWindowBean: the running activity placed as the float button. */
    static Object floatingWindow(Request request) {
        List<State.Activity> running = request.state.runningActivities("float");
        return Json.ok(running.isEmpty() ? null : Shapes.activityItem(request, running.get(0), true));
    }

    /** GET /userpay/productList/defaultTab -> PayDefaultTab ("1" = the second tab). */
    static Object payDefaultTab(Request request) {
        return Json.ok(request.state.config.payDefaultTab);
    }

    /** POST /messages/get/unread/number[?type=] -> UnreadMessageBean: the user's unread counts by kind. */
    static Object unreadMessages(Request request) {
        State.User user = request.requireUser();
        int feedback = 0, likes = 0, mentions = 0, sys = 0;
        for (State.Message message : request.state.messages) {
            if ((message.userId != 0 && message.userId != user.id) || user.readMessageIds.contains(message.id)) {
                continue;
            }
            switch (message.kind) {
                case "feedback": feedback++; break;
                case "likes": likes++; break;
                case "mentions": mentions++; break;
                default: sys++; break;
            }
        }
        return Json.ok(Json.obj("feedback", feedback, "likes", likes, "mentions", mentions, "sysMessages", sys));
    }

    /**
     * POST /activity/new/android/update/reward -> UpdateRewardsBean: the update reward, given once
     * to a signed-up account whose app (deviceInfo versionCode) has the rewarded version.
     */
    static Object updateReward(Request request) {
        State.User user = request.requireUser();
        State.UpdateReward reward = request.state.config.updateReward;
        int versionCode = Json.integer(request.deviceInfo(), "versionCode", 0);
        if (reward == null || user.tourist || versionCode < reward.versionCode || user.updateRewardVersion >= reward.versionCode) {
            return Json.ok();
        }
        user.updateRewardVersion = reward.versionCode;
        user.coins += reward.coins;
        return Json.ok(Json.obj("score", reward.coins, "versionCode", reward.versionCode));
    }

    // ---- start dialogs ----

    /**
     * POST /user/new/user/gift/pack/popups -> NewUserGiftBean: the next gift pack the account has
     * not claimed (the registration pack first; the reading pack once it has read long enough).
     */
    static Object newUserGiftPopup(Request request) {
        State.GiftPack pack = offeredPack(request.state, request.requireUser());
        return Json.ok(pack == null ? null : Json.obj("boxUrl", request.url(pack.boxUrl), "packRecordType", pack.type));
    }

    /** The gift pack the account is offered now (and may claim), or null. */
    static State.GiftPack offeredPack(State state, State.User user) {
        for (State.GiftPack pack : state.config.newUserPacks) {
            if (user.claimedPacks.contains(pack.type)) {
                continue;
            }
            return user.readingMinutes < pack.readingMinutes ? null : pack;
        }
        return null;
    }

    /**
     * GET /activity/box -> ActivityBoxListBean: the running activities with a start dialog; nowTime
     * is the start of today, so the app shows each once a day.
     */
    static Object activityBox(Request request) {
        JsonArray list = new JsonArray();
        for (State.Activity activity : request.state.runningActivities("box")) {
            list.add(Shapes.activityItem(request, activity, true));
        }
        long today = State.epochDay(request.state.now());
        return Json.ok(Json.obj("activityBoxList", list, "nowTime", State.startOfDay(today)));
    }

    /** GET /appUpdate/version (header device: Android) -> CustomUpdateBean. */
    static Object appVersion(Request request) {
        State.AppVersion v = request.state.config.appVersion;
        return Json.ok(Json.obj(
                "currentVersionCode", v.currentVersionCode,
                "lastMustUpdateVersionCode", v.lastMustUpdateVersionCode,
                "updateContent", v.updateContent,
                "appDownloadUrl", v.appDownloadUrl,
                "homePagePopup", v.homePagePopup));
    }

    /**
     * POST /score/signIn/index/popup -> IndexSignIn: today's check-in state, the streak, and the
     * days of the current 7-day round with their rewards.
     */
    static Object checkInData(Request request) {
        State.User user = request.requireUser();
        return Json.ok(checkInData(request.state, user));
    }

    static JsonObject checkInData(State state, State.User user) {
        long now = state.now();
        long today = State.epochDay(now);
        boolean checked = user.checkInDays.contains(today);
        int streak = 0;
        for (long day = checked ? today : today - 1; user.checkInDays.contains(day); day--) {
            streak++;
        }
        List<Integer> scores = state.config.checkInScores;
        int round = Math.max(1, scores.size());
        int doneInRound = checked ? (streak - 1) % round + 1 : streak % round;
        long roundStart = checked ? today - (doneInRound - 1) : today - doneInRound;
        int todayScore = score(scores, (int) (today - roundStart));
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.US);
        JsonArray dates = new JsonArray();
        for (int i = 0; i < round; i++) {
            long day = roundStart + i;
            dates.add(Json.obj(
                    "date", format.format(new Date(State.startOfDay(day))),
                    "dateScore", score(scores, i),
                    "isChecked", i < doneInRound,
                    "isToday", day == today));
        }
        return Json.obj(
                "checked", checked,
                "checkInDays", streak,
                "popupStatus", checked ? 0 : 1,
                "nowTime", now,
                "boxContent", checked
                        ? "Checked in " + streak + (streak == 1 ? " day" : " days") + " in a row. Come back tomorrow!"
                        : "Check in today to get " + todayScore + " SP.",
                "dateList", dates);
    }

    private static int score(List<Integer> scores, int i) {
        return scores.isEmpty() ? 0 : scores.get(Math.min(i, scores.size() - 1));
    }

    /**
     * POST /activity/singles/day/coupons/receive/award/box -> SinglesAwardBoxBean: a countdown in
     * the last day before the Singles' Day activity (the seconds left, rounded up), the award
     * dialog while it runs (until the award is received), nothing otherwise.
     */
    static Object singlesDayBox(Request request) {
        State.User user = request.requireUser();
        List<State.Activity> all = request.state.activities;
        long now = request.state.now();
        for (State.Activity activity : all) {
            if (!activity.placements.contains("singles")) {
                continue;
            }
            if (now < activity.startAt && activity.startAt - now <= State.DAY) {
                return Json.ok(Json.obj("countDown", true, "customCountDown", (activity.startAt - now + 999) / 1000,
                        "showDialog", false, "activityDoing", false));
            }
            if (request.state.running(activity)) {
                return Json.ok(Json.obj("countDown", false, "customCountDown", 0,
                        "showDialog", !user.singlesAwardReceived, "activityDoing", true));
            }
        }
        return Json.ok();
    }
}
