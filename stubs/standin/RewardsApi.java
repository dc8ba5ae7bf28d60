// Part of the stand-in for the app's API server, written for this project: the rewards endpoints
// (check-in, reading-time rewards, daily missions, SP balance and records, vouchers, redeem codes,
// invitations and the invited readers' tasks, lotteries and the Singles' Day award, past events and
// the reading challenge, levels, the new-user gift pack, the turkey hunt, the rewarded-ad mission).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Callers in the app: PlumePresenter/ScoreModel (My Spirit Plume), MainPresenter (check-in from
 * the start pop-up), SpRecordPresenter and SpRecordListPresenter, MyVouchersPresenter,
 * RedeemViewModel, InvitePresenter, LuckDrawModel, MyPrizePresenter, ActivityListPresenter,
 * ActLandingViewModel, MineLevelPresenter/LevelUpPresenter, DialogNewUserRegisterPresenter and
 * ReadPresenter (reading time).
 *
 * Every reward is credited once: the user's {@link State.UserRewards#claimed} keys say which were
 * given (a mission or reading reward once a day, a code or a level reward once ever). Rewards a
 * request earned besides its own answer come back in "data1" (DialogDataBean), which the app
 * shows as the task-reward pop-up.
 */
public final class RewardsApi {

    private RewardsApi() {
    }

    public static void register(Router r) {
        // check-in, reading time, missions
        r.post("/score/signIn", RewardsApi::checkIn);
        r.get("/score/signInData", RewardsApi::checkInDays);
        r.get("/score/scoreAndDuration", RewardsApi::scoreAndDuration);
        r.get("/score/dailyMissions/v1", RewardsApi::dailyMissions);
        r.get("/score/will/expire/prompt", RewardsApi::expirePrompt);
        r.post("/score/readingDuration", RewardsApi::readingDuration);
        // SP and vouchers
        r.get("/score/mySP", RewardsApi::mySp);
        r.post("/score/SPRecords", RewardsApi::spRecords);
        r.get("/userBenefitsCard/myBenefitsCard", RewardsApi::vouchers);
        // redeem codes
        r.post("/exchange/code/do", RewardsApi::redeem);
        r.get("/exchange/code/winners", request -> redemptions(request, false));
        r.get("/exchange/code/winners/user", request -> redemptions(request, true));
        r.get("/exchange/code/groups/url", request ->
                Json.ok(request.url(request.state.rewards.redeemCodePage)));
        // invitations
        r.get("/invitation/page", RewardsApi::invitePage);
        r.get("/invitation/get/reward", RewardsApi::inviteReward);
        r.post("/fission/invitation/userActivity/task", RewardsApi::fissionTasks);
        r.post("/fission/invitation/userActivity/reward", RewardsApi::fissionReward);
        r.post("/user/check/fission/reward", RewardsApi::checkFissionReward);
        // lotteries: the event draw and the reading draw ("/reading")
        for (String kind : new String[]{"event", "reading"}) {
            String suffix = kind.equals("event") ? "" : "/reading";
            r.get("/activity/lottery/prizes" + suffix, request -> prizes(request, kind));
            r.get("/activity/lottery/user/times" + suffix, request -> Json.ok(drawsLeft(request, kind)));
            r.get("/activity/lottery/do" + suffix, request -> draw(request, kind));
            r.get("/activity/lottery/user/share/times" + suffix + "/add", request -> share(request, kind));
            r.get("/activity/lottery/latest/winning/records" + suffix, request -> latestWins(request, kind));
            r.get("/activity/lottery/my/winning/records" + suffix, request -> myWins(request, kind));
        }
        r.post("/activity/singles/day/coupons/receive/award/do", RewardsApi::singlesAward);
        // events
        r.post("/activity/getActivityRecords/{id}", RewardsApi::pastEvents);
        r.post("/activity/june/events/landing/page", RewardsApi::challengeWeeks);
        // levels
        r.get("/task/getMyValues", RewardsApi::myLevel);
        r.get("/task/getValueTasks", RewardsApi::valueTasks);
        r.get("/task/getRewardScore/{receiveId}", RewardsApi::levelReward);
        // new-user gift pack
        r.post("/user/new/user/gift/pack/reward", RewardsApi::giftPackReward);
        // turkey hunt
        r.get("/turkey/unclaimed", RewardsApi::unclaimedTurkey);
        r.post("/turkey/claim", RewardsApi::claimTurkey);
        // rewarded ads: the daily mission (the chapter unlock is ReaderApi's)
        r.post("/videoAd/receive/task/rewards", RewardsApi::videoMissionReward);
    }

    /** Turns the seed's relative times into absolute ones (called by State.load). */
    static void init(State state, long now) {
        State.Rewards rules = state.rewards;
        for (State.RedeemCode code : rules.redeemCodes) {
            code.expiresAt = now + code.expiresOffsetDays * State.DAY;
        }
        for (State.ChallengeWeek week : rules.challengeWeeks) {
            week.startAt = State.startOfDay(State.epochDay(now) + week.startOffsetDays);
            week.endAt = State.startOfDay(State.epochDay(now) + week.endOffsetDays);
        }
        for (State.Win win : rules.redemptions) {
            win.time = now - win.daysAgo * State.DAY;
        }
        for (State.Win win : rules.wins) {
            win.time = now - win.daysAgo * State.DAY;
        }
        long today = State.epochDay(now);
        for (State.User user : state.users) {
            for (State.CoinRecord record : user.rewards.records) {
                record.time = now - record.daysAgo * State.DAY;
                record.expiresAt = record.validDays > 0 ? record.time + record.validDays * State.DAY : 0;
            }
            for (Map.Entry<Integer, Integer> day : user.rewards.readingMinutesDaysAgo.entrySet()) {
                user.rewards.readingSeconds.put(today - day.getKey(), day.getValue() * 60);
            }
        }
    }

    // ---- shared helpers ----

    /**
     * Adds (or, negative, takes) coins with a record of it. A reward is time-limited: it counts as
     * time-limited SP until it expires after the rules' rewardValidDays.
     */
    public static void credit(State state, State.User user, int coins, String name, boolean reward) {
        user.coins += coins;
        State.CoinRecord record = new State.CoinRecord();
        record.name = name;
        record.score = coins;
        record.time = state.now();
        record.validDays = reward ? state.rewards.rewardValidDays : 0;
        record.expiresAt = reward ? record.time + record.validDays * State.DAY : 0;
        user.rewards.records.add(record);
    }

    /** Adds growth value; answers the new level when it went up, else 0. */
    static int grow(State state, State.User user, int value) {
        user.rewards.growth += value;
        int level = user.level;
        for (State.Level l : state.rewards.levels) {
            if (l.value <= user.rewards.growth && l.level > level) {
                level = l.level;
            }
        }
        if (level == user.level) {
            return 0;
        }
        user.level = level;
        return level;
    }

    static long today(State state) {
        return State.epochDay(state.now());
    }

    /** Check-in days in a row ending on lastDay. */
    static int streak(State.User user, long lastDay) {
        int n = 0;
        for (long day = lastDay; user.checkInDays.contains(day); day--) {
            n++;
        }
        return n;
    }

    /** The check-in reward of the n-th day (0 = first) of a streak. */
    static int checkInScore(State state, int n) {
        List<Integer> scores = state.config.checkInScores;
        return scores.isEmpty() ? 0 : scores.get(n % scores.size());
    }

    static int readingSecondsOn(State.User user, long day) {
        Integer seconds = user.rewards.readingSeconds.get(day);
        return seconds == null ? 0 : seconds;
    }

    /**
     * Gives the daily missions of this goal that are done today and not yet rewarded today;
     * answers their AlertDataItems.
     */
    static List<JsonObject> completeMissions(State state, State.User user, String goal) {
        List<JsonObject> alerts = new ArrayList<>();
        long today = today(state);
        for (State.Task mission : state.rewards.missions) {
            String key = "mission:" + mission.type + ":" + today;
            if (!mission.goal.equals(goal) || !missionDone(state, user, mission, today)
                    || !user.rewards.claimed.add(key)) {
                continue;
            }
            credit(state, user, mission.score, mission.name, true);
            grow(state, user, mission.value);
            alerts.add(Json.obj("taskName", mission.name, "score", mission.score, "value", mission.value));
        }
        return alerts;
    }

    static boolean missionDone(State state, State.User user, State.Task mission, long day) {
        switch (mission.goal) {
            case "checkin":
                return user.checkInDays.contains(day);
            case "read":
                return readingSecondsOn(user, day) >= mission.minutes * 60;
            case "invite":
                for (State.Invite invite : state.rewards.invites) {
                    if (invite.inviterId == user.id && State.epochDay(invite.time) == day) {
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /** The user's level when it went up from before, else 0. */
    static int levelReached(State.User user, int before) {
        return user.level > before ? user.level : 0;
    }

    /** DialogDataBean of rewards earned on the side, or null when there are none. */
    static JsonObject data1(List<JsonObject> alerts, int level) {
        return alerts.isEmpty() && level == 0 ? null : Json.obj("alertData", Json.arr(alerts), "level", level);
    }

    static JsonObject withData1(JsonObject answer, JsonObject data1) {
        if (data1 != null) {
            answer.add("data1", data1);
        }
        return answer;
    }

    static String monthDay(long day) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(State.startOfDay(day)));
    }

    /** One page of a list, from the JSON body's page (1 = first) and pageSize. */
    static JsonObject page(Request request, List<JsonObject> items) {
        int size = Math.max(1, Json.integer(request.jsonObject(), "pageSize", 10));
        int page = Math.max(1, Json.integer(request.jsonObject(), "page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        return Json.obj("list", Json.arr(items.subList(from, Math.min(items.size(), from + size))),
                "total", items.size());
    }

    // ---- check-in ----

    /**
     * POST /score/signIn -> SignInSucBean: checks the user in today: the streak day's SP, the
     * check-in growth (and the level it may bring), the 7-day round for the pop-ups; the missions
     * it completes come back in data1. A second check-in the same day answers 606.
     */
    static Object checkIn(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long today = today(state);
        if (user.checkInDays.contains(today)) {
            throw ApiError.status(606, "You have already checked in today.");
        }
        int score = checkInScore(state, streak(user, today - 1));
        user.checkInDays.add(today);
        int days = streak(user, today);
        credit(state, user, score, "Daily check-in", true);
        int level = grow(state, user, state.rewards.checkInGrowth);
        int before = user.level;
        List<JsonObject> alerts = completeMissions(state, user, "checkin");
        String content = "Checked in " + days + (days == 1 ? " day" : " days") + " in a row: +" + score
                + " SP. Come back tomorrow for " + checkInScore(state, days) + " SP.";
        JsonObject data = Json.obj(
                "activityStatus", 0,
                "checkInDays", days,
                "growValue", state.rewards.checkInGrowth,
                "score", score,
                "level", level,
                "signDownloadBoxContent", content,
                "signDownloadMySpiritPlumeBoxContent", content,
                "signDownloadBoxButton", user.collection.isEmpty() ? 2 : 1,
                "signDownloadDateList", AppStartApi.checkInData(state, user).get("dateList"));
        return withData1(Json.ok(data), data1(alerts, levelReached(user, before)));
    }

    /**
     * GET /score/signInData -> SignInListBean: the week around today (3 days before, 3 after):
     * each day's date, whether the user checked in, and the SP it gave or would give.
     */
    static Object checkInDays(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long today = today(state);
        boolean checked = user.checkInDays.contains(today);
        int throughToday = checked ? streak(user, today) : streak(user, today - 1) + 1;
        JsonArray days = new JsonArray();
        for (long day = today - 3; day <= today + 3; day++) {
            int score;
            if (day > today) {
                score = checkInScore(state, throughToday + (int) (day - today) - 1);
            } else if (user.checkInDays.contains(day)) {
                score = checkInScore(state, streak(user, day) - 1);
            } else {
                score = checkInScore(state, streak(user, day - 1));
            }
            days.add(Json.obj("date", monthDay(day), "today", day == today,
                    "signInStatus", user.checkInDays.contains(day), "score", score));
        }
        return Json.ok(days);
    }

    /**
     * GET /score/scoreAndDuration -> ScoreAndDurationBean: today's check-in SP and reading
     * rewards, the user's SP, seconds read today, and what was claimed today.
     */
    static Object scoreAndDuration(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long today = today(state);
        boolean checked = user.checkInDays.contains(today);
        int checkInSp = checked ? checkInScore(state, streak(user, today) - 1)
                : checkInScore(state, streak(user, today - 1));
        int claimed = checked ? checkInSp : 0;
        boolean allClaimed = checked;
        JsonArray tasks = new JsonArray();
        for (State.Task task : state.rewards.readingTasks) {
            tasks.add(Json.obj("score", task.score, "name", task.name, "type", task.type));
            if (user.rewards.claimed.contains("reading:" + task.type + ":" + today)) {
                claimed += task.score;
            } else {
                allClaimed = false;
            }
        }
        return Json.ok(Json.obj(
                "checkInRulesHtml", state.rewards.checkInRulesHtml,
                "checkInSP", checkInSp,
                "readingTasks", tasks,
                "currentSP", user.coins,
                "readingTime", readingSecondsOn(user, today),
                "signInStatus", checked,
                "claimedSP", claimed,
                "allClaimed", allClaimed,
                "tomorrowSP", checkInScore(state, checked ? streak(user, today) : 0)));
    }

    /** GET /score/dailyMissions/v1 -> DailyMissionsBean: completeStatus 1 once rewarded today. */
    static Object dailyMissions(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long today = today(state);
        JsonArray list = new JsonArray();
        for (State.Task mission : state.rewards.missions) {
            boolean done = user.rewards.claimed.contains("mission:" + mission.type + ":" + today);
            list.add(Json.obj("type", mission.type, "name", mission.name, "score", mission.score,
                    "completeStatus", done ? 1 : 0));
        }
        return Json.ok(list);
    }

    /**
     * POST /score/readingDuration?duration=&accessToken= -> UpdateReadTimeBean: adds the seconds to
     * today's reading; the reading rewards and reading missions it reaches come back in data1.
     */
    static Object readingDuration(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long today = today(state);
        int before = readingSecondsOn(user, today);
        int after = before + Math.max(0, request.queryInt("duration", 0));
        user.rewards.readingSeconds.put(today, after);
        user.readingMinutes += after / 60 - before / 60;
        List<JsonObject> alerts = new ArrayList<>();
        for (State.Task task : state.rewards.readingTasks) {
            if (after >= task.minutes * 60 && user.rewards.claimed.add("reading:" + task.type + ":" + today)) {
                credit(state, user, task.score, task.name, true);
                alerts.add(Json.obj("taskName", task.name, "score", task.score));
            }
        }
        int level = user.level;
        alerts.addAll(completeMissions(state, user, "read"));
        return withData1(Json.ok(), data1(alerts, levelReached(user, level)));
    }

    // ---- SP ----

    /** Rewarded SP not yet expired: [total, expiring within warnDays, days until the first of those expires]. */
    static int[] timeLimited(State state, State.User user) {
        long now = state.now();
        int total = 0, soon = 0;
        long first = Long.MAX_VALUE;
        for (State.CoinRecord record : user.rewards.records) {
            if (record.expiresAt <= now || record.score <= 0) {
                continue;
            }
            total += record.score;
            if (record.expiresAt - now <= state.rewards.warnDays * State.DAY) {
                soon += record.score;
                first = Math.min(first, record.expiresAt);
            }
        }
        int days = soon == 0 ? 0 : (int) ((first - now + State.DAY - 1) / State.DAY);
        return new int[]{Math.min(total, user.coins), Math.min(soon, user.coins), days};
    }

    /** GET /score/will/expire/prompt -> ScoreExpireBean: rewarded SP about to expire. */
    static Object expirePrompt(Request request) {
        int[] limited = timeLimited(request.state, request.requireUser());
        return Json.ok(Json.obj("score", limited[1], "mes", limited[1] == 0 ? null
                : limited[1] + " SP will expire in " + limited[2] + (limited[2] == 1 ? " day" : " days") + ". Use them soon!"));
    }

    /** GET /score/mySP -> SpDetailBean. */
    static Object mySp(Request request) {
        State.User user = request.requireUser();
        int[] limited = timeLimited(request.state, user);
        return Json.ok(Json.obj("mySP", user.coins, "timeSP", limited[0], "tips", limited[1] > 0,
                "tipDetail", limited[1] > 0 ? Json.obj("day", limited[2], "SP", limited[1]) : null));
    }

    /** POST /score/SPRecords?type= (1 earned, 2 spent) {page, pageSize} -> SpRecordBean, newest first. */
    static Object spRecords(Request request) {
        State.User user = request.requireUser();
        boolean spent = request.queryInt("type", 1) == 2;
        List<JsonObject> items = new ArrayList<>();
        for (State.CoinRecord record : user.rewards.records) {
            if (record.score != 0 && (record.score < 0) == spent) {
                items.add(Json.obj("name", record.name, "score", record.score, "createTime", record.time));
            }
        }
        Collections.reverse(items);
        return Json.ok(page(request, items));
    }

    /**
     * GET /userBenefitsCard/myBenefitsCard?status=&benefitsCardType= -> VoucherListBean: the user's
     * vouchers and free-VIP cards (state.pay); status 2 the usable ones, 1 the used or expired.
     */
    static Object vouchers(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        boolean usable = request.queryInt("status", 2) == 2;
        int type = request.queryInt("benefitsCardType", 0);
        long now = state.now();
        List<State.Voucher> all = new ArrayList<>(state.pay.vouchers);
        all.addAll(state.pay.freeVipCards);
        JsonArray list = new JsonArray();
        for (State.Voucher voucher : all) {
            boolean expired = voucher.expiresAt <= now;
            if (voucher.userId != user.id || (type != 0 && voucher.type != type)
                    || usable == (voucher.used || expired)) {
                continue;
            }
            list.add(Json.obj("id", voucher.id, "name", voucher.name, "title", voucher.name,
                    "description", voucher.description, "type", voucher.type,
                    "denomination", voucher.denomination, "createTime", voucher.createdAt,
                    "expirationTime", voucher.expiresAt, "useStatus", voucher.used ? 1 : 0,
                    "expirationStatus", expired ? 1 : 0));
        }
        return Json.ok(list);
    }

    // ---- redeem codes ----

    /** POST /exchange/code/do?code= -> RedeemCodeResultBean: the code's SP, once per account. */
    static Object redeem(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        String text = request.param("code") == null ? "" : request.param("code").trim();
        State.RedeemCode code = null;
        for (State.RedeemCode c : state.rewards.redeemCodes) {
            if (c.code.equalsIgnoreCase(text)) {
                code = c;
            }
        }
        if (code == null) {
            throw ApiError.status(623, "This code is invalid. Please check it and try again.");
        }
        if (code.expiresAt <= state.now()) {
            throw ApiError.status(624, "This code has expired.");
        }
        int uses = 0;
        for (State.Win redemption : state.rewards.redemptions) {
            if (code.code.equals(redemption.code)) {
                uses++;
            }
        }
        if (user.rewards.claimed.contains("code:" + code.code)) {
            throw ApiError.status(625, "You have already redeemed this code.");
        }
        if (code.maxUses > 0 && uses >= code.maxUses) {
            throw ApiError.status(626, "This code has been used up.");
        }
        user.rewards.claimed.add("code:" + code.code);
        credit(state, user, code.coins, "Redeem code " + code.code, true);
        State.Win redemption = new State.Win();
        redemption.userId = user.id;
        redemption.userName = user.name;
        redemption.code = code.code;
        redemption.prizeName = code.rewardName;
        redemption.time = state.now();
        state.rewards.redemptions.add(redemption);
        JsonObject answer = Json.ok();
        answer.addProperty("message", "Redeemed! You got " + code.rewardName + ".");
        return answer;
    }

    /** GET /exchange/code/winners[/user] -> RedeemCode(User)ListBean: newest first (10 of anyone's). */
    static Object redemptions(Request request, boolean mine) {
        State.User user = mine ? request.requireUser() : null;
        List<JsonObject> items = new ArrayList<>();
        for (State.Win redemption : request.state.rewards.redemptions) {
            if (user == null || redemption.userId == user.id) {
                items.add(0, Json.obj("code", mine ? redemption.code : null, "rewardName", redemption.prizeName,
                        "userName", redemption.userName, "createTime", redemption.time));
            }
        }
        return Json.ok(Json.arr(mine ? items : items.subList(0, Math.min(10, items.size()))));
    }

    // ---- invitations ----

    static String invitationCode(State.User user) {
        return "RN" + user.id;
    }

    /** The account a friend's code names, or null. */
    static State.User inviter(State state, String code) {
        if (code == null) {
            return null;
        }
        code = code.trim().toUpperCase(Locale.US);
        for (State.User user : state.users) {
            if (!user.tourist && invitationCode(user).equals(code)) {
                return user;
            }
        }
        return null;
    }

    static State.Invite inviteOf(State state, State.User invitee) {
        for (State.Invite invite : state.rewards.invites) {
            if (invite.inviteeId == invitee.id) {
                return invite;
            }
        }
        return null;
    }

    /**
     * GET /invitation/page -> InviteBean: the user's code and share link, the friends who entered
     * it, and whether the user may still enter a friend's code (a new account, none entered yet).
     */
    static Object invitePage(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Rewards rules = state.rewards;
        JsonArray friends = new JsonArray();
        for (State.Invite invite : rules.invites) {
            if (invite.inviterId == user.id) {
                State.User friend = state.user(invite.inviteeId);
                friends.add(Json.obj("number", friends.size() + 1, "invitedUserName", friend.name,
                        "createTime", invite.time));
            }
        }
        State.Invite mine = inviteOf(state, user);
        boolean canEnter = !user.tourist && mine == null && state.now() - user.createdAt <= rules.inviteDays * State.DAY;
        return Json.ok(Json.obj(
                "userInvitationRecords", friends,
                "invitedAwardSp", rules.invitedCoins,
                "invitationAwardSp", rules.inviterCoins,
                "invitationLike", request.url("/invite/" + invitationCode(user)),
                "awardBoxStatus", canEnter,
                "invitedCode", mine == null ? null : invitationCode(state.user(mine.inviterId)),
                "invitationCode", invitationCode(user)));
    }

    /**
     * GET /invitation/get/reward?invitationCode= -> BaseBean: the friend's code entered; both get
     * their SP (and the inviter's invite mission). 620 wrong code, 621 already claimed by this
     * account or on this device, 622 the account is older than inviteDays.
     */
    static Object inviteReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.User inviter = inviter(state, request.query("invitationCode"));
        if (inviter == null || inviter.id == user.id) {
            throw ApiError.status(620, "Invalid invitation code.");
        }
        String deviceNo = request.deviceNo();
        for (State.Invite invite : state.rewards.invites) {
            if (invite.inviteeId == user.id || (deviceNo != null && deviceNo.equals(invite.deviceNo))) {
                throw ApiError.status(621, "The invitation reward was already claimed on this device.");
            }
        }
        if (state.now() - user.createdAt > state.rewards.inviteDays * State.DAY) {
            throw ApiError.status(622, "The SP can only be claimed in " + state.rewards.inviteDays + " days upon registration.");
        }
        State.Invite invite = new State.Invite();
        invite.inviterId = inviter.id;
        invite.inviteeId = user.id;
        invite.deviceNo = deviceNo;
        invite.time = state.now();
        state.rewards.invites.add(invite);
        credit(state, user, state.rewards.invitedCoins, "Invitation code of " + inviter.name, true);
        credit(state, inviter, state.rewards.inviterCoins, "Friend invited: " + user.name, true);
        completeMissions(state, inviter, "invite");
        return Json.ok();
    }

    /** Chapters the user started reading (each counted once), as the reader reported them. */
    static int chaptersRead(State state, State.User user) {
        Set<String> chapters = new HashSet<>();
        for (State.Record record : state.records("readChapter")) {
            if (record.userId != null && record.userId == user.id) {
                chapters.add(record.data.getAsJsonObject().get("chapterId").getAsString());
            }
        }
        return chapters.size();
    }

    /**
     * POST /fission/invitation/userActivity/task?status= -> FissionUserActivityTaskBean: for a
     * reader who entered a friend's code, each task with processStatus 1 once its chapters are
     * read and recvieStatus 1 once claimed; no data for anyone else.
     */
    static Object fissionTasks(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        if (inviteOf(state, user) == null) {
            return Json.ok();
        }
        int read = chaptersRead(state, user);
        JsonArray list = new JsonArray();
        for (State.FissionTask task : state.rewards.fissionTasks) {
            list.add(Json.obj("id", task.id, "subActivityType", task.subActivityType,
                    "processStatus", read >= task.chapters ? 1 : 0,
                    "recvieStatus", user.rewards.claimed.contains("fission:" + task.id) ? 1 : 0));
        }
        return Json.ok(Json.obj("userActivityInfoSubTOList", list));
    }

    /**
     * POST /fission/invitation/userActivity/reward?taskId= -> BaseBean: a done task's free VIP
     * card (used from the VIP page), once; 623 not done or not the reader's, 624 claimed before.
     */
    static Object fissionReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int id = request.queryInt("taskId", 0);
        int read = chaptersRead(state, user);
        State.FissionTask done = null;
        for (State.FissionTask task : state.rewards.fissionTasks) {
            done = task.id == id && read >= task.chapters ? task : done;
        }
        if (done == null || inviteOf(state, user) == null) {
            throw ApiError.status(623, "This task isn't done yet.");
        }
        if (!user.rewards.claimed.add("fission:" + id)) {
            throw ApiError.status(624, "You have already claimed this reward.");
        }
        State.Voucher card = new State.Voucher();
        card.id = "fv-" + user.id + "-task-" + id;
        card.userId = user.id;
        card.type = 5;
        card.name = done.vipDays + "-Day Free VIP Card";
        card.description = "A welcome gift for joining with a friend's code";
        card.days = done.vipDays;
        card.createdAt = state.now();
        card.expiresAt = state.now() + state.rewards.rewardValidDays * State.DAY;
        state.pay.freeVipCards.add(card);
        return Json.ok();
    }

    /**
     * POST /user/check/fission/reward -> checkFissionRewardBean: true for a reader who entered a
     * friend's code and has a task reward not claimed yet.
     */
    static Object checkFissionReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        boolean unclaimed = false;
        for (State.FissionTask task : state.rewards.fissionTasks) {
            unclaimed |= !user.rewards.claimed.contains("fission:" + task.id);
        }
        return Json.ok(unclaimed && inviteOf(state, user) != null);
    }

    // ---- lotteries ----

    static State.Lottery lottery(State state, String kind) {
        for (State.Lottery lottery : state.rewards.lotteries) {
            if (lottery.kind.equals(kind)) {
                return lottery;
            }
        }
        throw ApiError.status(Json.BAD_REQUEST, "No " + kind + " lottery.");
    }

    static int count(State.User user, String key) {
        Integer n = user.rewards.counts.get(key);
        return n == null ? 0 : n;
    }

    /** Draws left today: the free ones, the share bonus, reading time (reading draw), less those made. */
    static int drawsLeft(Request request, String kind) {
        State state = request.state;
        State.User user = request.requireUser();
        State.Lottery lottery = lottery(state, kind);
        long today = today(state);
        int draws = lottery.drawsPerDay + count(user, "share:" + kind + ":" + today);
        if (lottery.minutesPerDraw > 0) {
            draws += readingSecondsOn(user, today) / 60 / lottery.minutesPerDraw;
        }
        return Math.max(0, draws - count(user, "draw:" + kind + ":" + today));
    }

    /** GET /activity/lottery/prizes[/reading] -> LotteryPrizesBean (activity beside data). */
    static Object prizes(Request request, String kind) {
        State.Lottery lottery = lottery(request.state, kind);
        JsonArray list = new JsonArray();
        for (State.Prize prize : lottery.prizes) {
            list.add(Json.obj("prizeName", prize.prizeName, "prizeImg", request.url(prize.prizeImg)));
        }
        JsonObject answer = Json.ok(list);
        answer.add("activity", Json.obj("tagId", lottery.tagId, "shareUrl", request.url(lottery.shareUrl)));
        return answer;
    }

    /**
     * GET /activity/lottery/do[/reading] -> LotteryActivityDoBean: one draw; the prize (picked by
     * weight) is credited and named in the message. No draws left -> 627.
     */
    static Object draw(Request request, String kind) {
        State state = request.state;
        State.User user = request.requireUser();
        if (drawsLeft(request, kind) <= 0) {
            throw ApiError.status(627, "No draws left today.");
        }
        String key = "draw:" + kind + ":" + today(state);
        user.rewards.counts.put(key, count(user, key) + 1);
        return win(state, user, kind);
    }

    /**
     * Draws a prize of the lottery (picked by weight) and gives it: SP are credited, a voucher is
     * added; the answer (LotteryActivityDoBean) names it in its message.
     */
    static JsonObject win(State state, State.User user, String kind) {
        State.Lottery lottery = lottery(state, kind);
        int total = 0;
        for (State.Prize prize : lottery.prizes) {
            total += prize.weight;
        }
        int pick = state.rewards.random.nextInt(Math.max(1, total));
        State.Prize prize = lottery.prizes.get(lottery.prizes.size() - 1);
        for (State.Prize p : lottery.prizes) {
            if (pick < p.weight) {
                prize = p;
                break;
            }
            pick -= p.weight;
        }
        if (prize.prizeType == 1) {
            credit(state, user, prize.coins, "Lucky draw: " + prize.prizeName, true);
        } else if (prize.prizeType == 3) {
            State.Voucher voucher = new State.Voucher();
            voucher.id = "draw-" + user.id + "-" + state.rewards.wins.size();
            voucher.userId = user.id;
            voucher.type = 3;
            voucher.name = prize.prizeName;
            voucher.description = "Lucky draw prize";
            voucher.denomination = prize.denomination;
            voucher.createdAt = state.now();
            voucher.expiresAt = state.now() + state.rewards.rewardValidDays * State.DAY;
            state.pay.vouchers.add(voucher);
        }
        State.Win win = new State.Win();
        win.userId = user.id;
        win.userName = user.name;
        win.kind = kind;
        win.prizeName = prize.prizeName;
        win.prizeType = prize.prizeType;
        win.prizeContent = prize.prizeContent;
        win.time = state.now();
        state.rewards.wins.add(win);
        JsonObject answer = Json.ok(Json.obj("prizeName", prize.prizeName, "prizeType", prize.prizeType));
        answer.addProperty("message", "Congratulations! You won " + prize.prizeName + ".");
        return answer;
    }

    /**
     * POST /activity/singles/day/coupons/receive/award/do -> LotteryActivityDoBean: while the
     * Singles' Day activity runs, a prize of the "singles" lottery, once an account; 629 outside it
     * or once received.
     */
    static Object singlesAward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        if (state.runningActivities("singles").isEmpty()) {
            throw ApiError.status(629, "The Singles' Day award can't be claimed now.");
        }
        if (user.singlesAwardReceived) {
            throw ApiError.status(629, "You have already received your Singles' Day award.");
        }
        user.singlesAwardReceived = true;
        return win(state, user, "singles");
    }

    /** GET /activity/lottery/user/share/times[/reading]/add -> LotteryUserTimesBean: one more draw once a day. */
    static Object share(Request request, String kind) {
        State.User user = request.requireUser();
        String key = "share:" + kind + ":" + today(request.state);
        if (count(user, key) > 0) {
            throw ApiError.status(628, "You already got today's extra draw for sharing.");
        }
        user.rewards.counts.put(key, 1);
        return Json.ok(drawsLeft(request, kind));
    }

    /** GET /activity/lottery/latest/winning/records[/reading] -> LatestWinningRecordsBean: the latest 10. */
    static Object latestWins(Request request, String kind) {
        List<JsonObject> items = new ArrayList<>();
        for (State.Win win : request.state.rewards.wins) {
            if (kind.equals(win.kind)) {
                items.add(0, Json.obj("userName", win.userName, "prizeName", win.prizeName));
            }
        }
        return Json.ok(Json.arr(items.subList(0, Math.min(10, items.size()))));
    }

    /** GET /activity/lottery/my/winning/records[/reading] -> MyWinningRecordsBean, newest first. */
    static Object myWins(Request request, String kind) {
        State.User user = request.requireUser();
        List<JsonObject> items = new ArrayList<>();
        for (State.Win win : request.state.rewards.wins) {
            if (kind.equals(win.kind) && win.userId == user.id) {
                items.add(0, Json.obj("prizeType", win.prizeType, "prizeContent", win.prizeContent,
                        "prizeName", win.prizeName, "createTime", win.time));
            }
        }
        return Json.ok(Json.arr(items));
    }

    // ---- events ----

    /** POST /activity/getActivityRecords/{id} {page, pageSize} -> ActivityListBean: the list's past events. */
    static Object pastEvents(Request request) {
        int listId = request.pathInt("id");
        List<JsonObject> items = new ArrayList<>();
        for (State.PastEvent event : request.state.rewards.pastEvents) {
            if (event.listId == listId) {
                items.add(Json.obj("urlType", event.urlType, "urlData", event.urlType == 1 ? request.url(event.urlData) : event.urlData,
                        "title", event.title,
                        "imgUrl", request.url(event.imgUrl)));
            }
        }
        return Json.ok(page(request, items));
    }

    /**
     * POST /activity/june/events/landing/page -> JuneLandingPageBean: the reading challenge's
     * weeks, each with the minutes the user read in it; activityStatus 1 running, 0 to come, 2 over.
     */
    static Object challengeWeeks(Request request) {
        State state = request.state;
        State.User user = request.userIfAny();
        long now = state.now();
        JsonArray list = new JsonArray();
        for (State.ChallengeWeek week : state.rewards.challengeWeeks) {
            int seconds = 0;
            for (long day = State.epochDay(week.startAt); day < State.epochDay(week.endAt); day++) {
                seconds += user == null ? 0 : readingSecondsOn(user, day);
            }
            int mins = seconds / 60;
            int status = now < week.startAt ? 0 : now < week.endAt ? 1 : 2;
            String message = status == 0 ? "Starts " + monthDay(State.epochDay(week.startAt))
                    : status == 2 ? (mins >= week.totalTime ? "Completed" : "Ended") : null;
            list.add(Json.obj("type", week.type, "activityId", week.activityId, "activityStatus", status,
                    "message", message, "mins", mins, "slogan", week.slogan, "tips", week.tips,
                    "title", week.title, "totalTime", week.totalTime));
        }
        return Json.ok(list);
    }

    // ---- levels ----

    /** GET /task/getMyValues -> MineLevelBean: level, growth, the next level's growth, level rewards. */
    static Object myLevel(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int next = user.rewards.growth;
        JsonArray rewards = new JsonArray();
        for (State.Level level : state.rewards.levels) {
            if (level.level == user.level + 1) {
                next = level.value;
            }
            if (level.score > 0) {
                int status = user.rewards.claimedLevels.contains(level.level) ? 2 : level.level <= user.level ? 1 : 0;
                rewards.add(Json.obj("receiveId", level.level, "level", level.level, "score", level.score,
                        "receiveStatus", status));
            }
        }
        return Json.ok(Json.obj("level", user.level, "growValue", user.rewards.growth,
                "nextLevelValue", next, "rewardList", rewards));
    }

    /** GET /task/getValueTasks -> LevelUpBean: the ways to earn growth value. */
    static Object valueTasks(Request request) {
        State.Rewards rules = request.state.rewards;
        JsonArray list = new JsonArray();
        list.add(Json.obj("taskName", "Daily check-in", "value", rules.checkInGrowth));
        for (State.Task mission : rules.missions) {
            if (mission.value > 0) {
                list.add(Json.obj("taskName", mission.name, "value", mission.value));
            }
        }
        return Json.ok(list);
    }

    /** GET /task/getRewardScore/{receiveId} -> BaseBean: a reached level's SP, once. Else 629. */
    static Object levelReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int receiveId = request.pathInt("receiveId");
        for (State.Level level : state.rewards.levels) {
            if (level.level == receiveId && level.score > 0 && level.level <= user.level
                    && user.rewards.claimedLevels.add(level.level)) {
                credit(state, user, level.score, "Level " + level.level + " reward", true);
                return Json.ok();
            }
        }
        throw ApiError.status(629, "This reward can't be claimed.");
    }

    // ---- new-user gift pack ----

    /**
     * POST /user/new/user/gift/pack/reward -> GetPackRewardBean: claims the pack the start pop-up
     * offers (its coins, once); answers the opened box. None to claim -> 630.
     */
    static Object giftPackReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        State.GiftPack pack = AppStartApi.offeredPack(state, user);
        if (pack == null) {
            throw ApiError.status(630, "There is no gift pack to claim.");
        }
        user.claimedPacks.add(pack.type);
        credit(state, user, pack.coins, pack.type == 1 ? "New-user gift pack" : "Reading gift pack", true);
        return Json.ok(Json.obj("boxUrl", request.url(pack.openedBoxUrl), "packRecordType", pack.type));
    }

    // ---- turkey hunt ----

    /** GET /turkey/unclaimed -> TurkeyRecordBean: the user's next turkey not caught, or no data. */
    static Object unclaimedTurkey(Request request) {
        State.User user = request.userIfAny();
        for (State.Turkey turkey : request.state.rewards.turkeys) {
            if (user != null && turkey.userId == user.id && !turkey.caught) {
                return Json.ok(Json.obj("id", turkey.id, "score", turkey.coins));
            }
        }
        return Json.ok();
    }

    /** POST /turkey/claim?id= -> TurkeyClaimBean: the turkey caught and its SP credited; 625 not the user's or caught before. */
    static Object claimTurkey(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        String id = request.query("id");
        for (State.Turkey turkey : state.rewards.turkeys) {
            if (turkey.id.equals(id) && turkey.userId == user.id && !turkey.caught) {
                turkey.caught = true;
                credit(state, user, turkey.coins, "Turkey caught", true);
                return Json.ok(Json.obj("id", turkey.id, "score", turkey.coins));
            }
        }
        throw ApiError.status(625, "This turkey has already been caught.");
    }

    // ---- rewarded ads ----

    /**
     * POST /videoAd/receive/task/rewards -> BaseBean: today's rewarded-ad mission (goal "video")
     * gives a pass card, once a day; 906 when it was given today.
     */
    static Object videoMissionReward(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        for (State.Task mission : state.rewards.missions) {
            if (mission.goal.equals("video")) {
                if (!user.rewards.claimed.add("mission:" + mission.type + ":" + today(state))) {
                    throw ApiError.status(906, "You have already got today's reward for watching ads.");
                }
                user.passCards++;
                return Json.ok();
            }
        }
        throw ApiError.status(Json.BAD_REQUEST, "No rewarded-ad mission.");
    }
}
