// Part of the stand-in for the app's API server, written for this project: the server's data, kept
// in memory and seeded at start from /standin/seed.json (stubs/standin/seed.json).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Everything the server knows. The seed file maps onto the public fields with Gson; times in the
 * seed are given relative to the server's start ("...DaysAgo", "...OffsetDays") and turned into
 * absolute milliseconds by {@link #load}. Handlers run one at a time under the server's lock, so
 * nothing here synchronises on its own.
 *
 * Tests reach the state through {@code StandInServer.state()} to set up a case or check its
 * outcome, e.g. {@code state.userByEmail("reader@example.com").coins}.
 */
public final class State {

    public static final long HOUR = 60L * 60 * 1000;
    public static final long DAY = 24 * HOUR;

    // ---- seeded data ----
    public Config config = new Config();
    public List<Category> categories = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Book> books = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<SplashAd> splashAds = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** The icon row at the top of the home feed. */
    public List<Banner> navigation = new ArrayList<>();
    /** Picture cards leading the library. */
    public List<Banner> libraryBanners = new ArrayList<>();
    /** The home feed's module groups, in order; each group is a list of modules. */
    public List<List<Module>> homeModules = new ArrayList<>();
    public List<ThemeSection> themeSections = new ArrayList<>();
    /** Ad campaigns a device's advertising id was attributed to (answered by /app/s2s/jump). */
    public List<AdCampaign> adCampaigns = new ArrayList<>();

    // ---- made while running ----
    public final transient Map<String, Session> sessions = new HashMap<>();
    /** Every posted statistic, deep-link record, token, open record...: what the app reported. */
    public final transient List<Record> records = new ArrayList<>();
    /** Added to the real clock; tests move the server's "now" with it. */
    public transient long clockOffsetMillis;
    private transient int nextUserId;

    public static State load(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            State state = new Gson().fromJson(reader, State.class);
            state.init();
            return state;
        }
    }

    /** Reads the seed from the class path. */
    public static State loadSeed() throws IOException {
        InputStream in = State.class.getResourceAsStream("/standin/seed.json");
        if (in == null) {
            throw new IOException("/standin/seed.json is not on the class path");
        }
        return load(in);
    }

    private void init() {
        long now = now();
        for (Book book : books) {
            book.addedAt = now - book.addedDaysAgo * DAY;
            int n = book.chapters.size();
            long latest = now - book.updatedDaysAgo * DAY - HOUR;
            for (int i = 0; i < n; i++) {
                Chapter chapter = book.chapters.get(i);
                chapter.number = i + 1;
                chapter.id = book.id * 100 + chapter.number;
                chapter.novelId = book.id;
                chapter.publishTime = latest - (long) (n - 1 - i) * 2 * DAY;
            }
        }
        for (User user : users) {
            user.createdAt = now - user.createdDaysAgo * DAY;
            if (user.vipDays > 0) {
                user.vipExpiresAt = now + user.vipDays * DAY;
            }
            for (CollectionEntry entry : user.collection) {
                entry.addedAt = now - entry.addedDaysAgo * DAY;
                entry.readAt = now - entry.readDaysAgo * DAY;
            }
            long today = epochDay(now);
            for (int daysAgo : user.checkInDaysAgo) {
                user.checkInDays.add(today - daysAgo);
            }
            nextUserId = Math.max(nextUserId, user.id);
        }
        nextUserId = Math.max(nextUserId + 1, config.firstTouristId);
        for (Activity activity : activities) {
            activity.startAt = now + activity.startOffsetDays * DAY;
            activity.endAt = now + activity.endOffsetDays * DAY;
        }
        for (SplashAd ad : splashAds) {
            ad.startAt = now + ad.startOffsetDays * DAY;
            ad.endAt = now + ad.endOffsetDays * DAY;
        }
        for (Message message : messages) {
            message.time = now - message.daysAgo * DAY;
        }
    }

    // ---- clock ----

    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Days since 1970-01-01 in the server's time zone: the day check-ins and pop-ups count by. */
    public static long epochDay(long millis) {
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY);
    }

    /** Midnight (server time zone) that starts the given epoch day. */
    public static long startOfDay(long epochDay) {
        long utc = epochDay * DAY;
        return utc - TimeZone.getDefault().getOffset(utc);
    }

    // ---- look-ups ----

    public Book book(int id) {
        for (Book book : books) {
            if (book.id == id) {
                return book;
            }
        }
        return null;
    }

    public Category category(int id) {
        for (Category category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    public Tag tag(int id) {
        for (Tag tag : tags) {
            if (tag.id == id) {
                return tag;
            }
        }
        return null;
    }

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User userByEmail(String email) {
        for (User user : users) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public User touristOf(String deviceNo) {
        for (User user : users) {
            if (user.tourist && deviceNo.equals(user.deviceNo)) {
                return user;
            }
        }
        return null;
    }

    public Activity activity(String enName) {
        for (Activity activity : activities) {
            if (activity.enName.equals(enName)) {
                return activity;
            }
        }
        return null;
    }

    public Module module(String moduleId) {
        for (List<Module> group : homeModules) {
            for (Module module : group) {
                if (module.moduleId.equals(moduleId)) {
                    return module;
                }
            }
        }
        return null;
    }

    public ThemeSection themeSection(int id) {
        for (ThemeSection section : themeSections) {
            if (section.id == id) {
                return section;
            }
        }
        return null;
    }

    public boolean running(Activity activity) {
        long now = now();
        return activity.startAt <= now && now < activity.endAt;
    }

    public List<Activity> runningActivities(String placement) {
        List<Activity> list = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.placements.contains(placement) && running(activity)) {
                list.add(activity);
            }
        }
        return list;
    }

    /** Books carrying the tag. */
    public List<Book> booksWithTag(int tagId) {
        List<Book> list = new ArrayList<>();
        for (Book book : books) {
            if (book.tagIds.contains(tagId)) {
                list.add(book);
            }
        }
        return list;
    }

    // ---- accounts ----

    /** A new guest account for a device, as /user/tourist makes them. */
    public User createTourist(String deviceNo) {
        User user = new User();
        user.id = nextUserId++;
        user.tourist = true;
        user.deviceNo = deviceNo;
        user.name = "Guest" + user.id;
        user.description = "";
        user.level = 1;
        user.coins = config.touristCoins;
        user.createdAt = now();
        users.add(user);
        return user;
    }

    /** Signs the user in: a new access and refresh token pair. */
    public Session createSession(User user) {
        Session session = new Session();
        session.accessToken = UUID.randomUUID().toString().replace("-", "");
        session.refreshToken = UUID.randomUUID().toString().replace("-", "");
        session.userId = user.id;
        session.expiresAt = now() + config.tokenHours * HOUR;
        sessions.put(session.accessToken, session);
        return session;
    }

    /** A session of the user still valid now, or a new one. */
    public Session sessionOf(User user) {
        for (Session session : sessions.values()) {
            if (session.userId == user.id && session.expiresAt > now()) {
                return session;
            }
        }
        return createSession(user);
    }

    public void record(String kind, User user, String deviceNo, JsonElement data) {
        Record record = new Record();
        record.kind = kind;
        record.userId = user == null ? null : user.id;
        record.deviceNo = deviceNo;
        record.time = now();
        record.data = data;
        records.add(record);
    }

    public List<Record> records(String kind) {
        List<Record> list = new ArrayList<>();
        for (Record record : records) {
            if (record.kind.equals(kind)) {
                list.add(record);
            }
        }
        return list;
    }

    // ---- model ----

    public static final class Config {
        public int openRegistration = 1;
        /** "1" opens the pay screen on its second tab. */
        public String payDefaultTab = "0";
        public int firstTouristId = 5001;
        public int touristCoins;
        public int tokenHours = 24 * 30;
        /** How long a new account reads for free; the library counts it down. */
        public int newUserFreeReadingHours;
        public Prompt freeReadingPrompt = new Prompt();
        public AppVersion appVersion = new AppVersion();
        /** Coins given once to each account that updates to versionCode or later. */
        public UpdateReward updateReward;
        /** New-user gift packs, in the order they are offered. */
        public List<GiftPack> newUserPacks = new ArrayList<>();
        /** Check-in reward of each day of a 7-day streak. */
        public List<Integer> checkInScores = new ArrayList<>();
    }

    public static final class Prompt {
        public String title;
        public int jumpType;
        public String jumpParam;
    }

    public static final class AppVersion {
        public int currentVersionCode;
        public int lastMustUpdateVersionCode;
        public String updateContent;
        public String appDownloadUrl;
        public int homePagePopup;
    }

    public static final class UpdateReward {
        public int versionCode;
        public int coins;
    }

    public static final class GiftPack {
        /** 1 registration pack, 2 reading pack. */
        public int type;
        public String boxUrl;
        public int coins;
        /** Reading time an account needs before the pack is offered. */
        public int readingMinutes;
    }

    public static final class Category {
        public int id;
        public String name;
    }

    public static final class Tag {
        public int id;
        public String name;
    }

    public static final class Book {
        public int id;
        /** 1 novel, 2 comic. */
        public int type = 1;
        public String name;
        public String author;
        public String description;
        public int categoryId;
        public List<Integer> tagIds = new ArrayList<>();
        /** 1 completed, 0 ongoing. */
        public int status;
        public double score;
        public int hot;
        public int subscribers;
        /** 1 when VIP members read it free. */
        public int vipStatus;
        /** 0 plain, 3 MTL, 4 horror and mystery. */
        public int isOriginal;
        public int addedDaysAgo;
        public int updatedDaysAgo;
        public List<Chapter> chapters = new ArrayList<>();
        public transient long addedAt;

        public String cover() {
            return "/img/cover/" + id + ".png";
        }

        public Chapter latestChapter() {
            return chapters.isEmpty() ? null : chapters.get(chapters.size() - 1);
        }

        public long updatedAt() {
            Chapter latest = latestChapter();
            return latest == null ? addedAt : latest.publishTime;
        }

        public Chapter chapterByNumber(int number) {
            return number >= 1 && number <= chapters.size() ? chapters.get(number - 1) : null;
        }
    }

    public static final class Chapter {
        public String title;
        /** Coins to unlock; 0 = free. */
        public int price;
        /** A novel chapter's text. */
        public List<String> paragraphs = new ArrayList<>();
        /** A comic chapter's number of pages (images at /img/page/<chapterId>-<n>.png). */
        public int images;
        public transient int id;
        public transient int number;
        public transient int novelId;
        public transient long publishTime;
    }

    public static final class User {
        public int id;
        public String email;
        public String password;
        public String name;
        public String description;
        public int level = 1;
        /** The account's coins (the app's "score"). */
        public int coins;
        public int passCards;
        public int adsVouchers;
        /** VIP membership days left at start; 0 = not a member. */
        public int vipDays;
        public int vipDayScore;
        public int vipGoodsId;
        public int createdDaysAgo;
        public boolean activated = true;
        public boolean tourist;
        public String deviceNo;
        public List<CollectionEntry> collection = new ArrayList<>();
        public List<Integer> checkInDaysAgo = new ArrayList<>();
        public Set<Integer> readMessageIds = new LinkedHashSet<>();
        /** Gift pack types already claimed. */
        public Set<Integer> claimedPacks = new LinkedHashSet<>();
        public int readingMinutes;
        public transient long createdAt;
        public transient long vipExpiresAt;
        public transient Set<Long> checkInDays = new LinkedHashSet<>();
        public transient int updateRewardVersion;
        public transient boolean singlesAwardReceived;
        public transient String firebaseToken;
        /** Where the account came from (deep-link attribution). */
        public transient String source;

        public boolean vip(long now) {
            return vipExpiresAt > now;
        }

        public CollectionEntry entry(int bookId) {
            for (CollectionEntry entry : collection) {
                if (entry.bookId == bookId) {
                    return entry;
                }
            }
            return null;
        }

        public String avatar() {
            return "/img/avatar/" + id + ".png";
        }
    }

    /** A book in a user's library. */
    public static final class CollectionEntry {
        public int bookId;
        /** Number of the chapter the user is at (1 = first). */
        public int currentChapter = 1;
        /** Chapters the book had when the user last opened it; newer ones count as updates. */
        public int seenChapters;
        public int addedDaysAgo;
        public int readDaysAgo;
        /** 1 when update notifications are on. */
        public int notify = 1;
        public transient long addedAt;
        public transient long readAt;
    }

    public static final class Session {
        public String accessToken;
        public String refreshToken;
        public int userId;
        /** After this the token answers HTTP 401 (expired) until refreshed. */
        public long expiresAt;
    }

    public static final class Activity {
        public int id;
        public String enName;
        public String title;
        public String imgUrl;
        public String backgroundUrl;
        /** Where a tap leads (the app's banner content types). */
        public int contentType;
        public String jumpToUrl;
        public int delayTime;
        /**
         * Where it shows besides the activity check by enName: "box" (start dialog), "float"
         * (float button), "center" (me tab banner), "singles" (the Singles' Day award box).
         */
        public List<String> placements = new ArrayList<>();
        public String centerImgUrl;
        public int startOffsetDays;
        public int endOffsetDays;
        public transient long startAt;
        public transient long endAt;
    }

    public static final class SplashAd {
        public int id;
        public String imageUrl;
        /** The splash screen's jump types ("1" web page ... "4" book details ...). */
        public String jumpType;
        public String jumpConfig;
        /** 0 = shown for any novelType. */
        public int novelType;
        public int startOffsetDays;
        public int endOffsetDays;
        public transient long startAt;
        public transient long endAt;
    }

    public static final class Message {
        public int id;
        /** 0 = sent to every account. */
        public int userId;
        /** "sys", "likes", "mentions" or "feedback". */
        public String kind;
        public String title;
        public String content;
        public int daysAgo;
        public transient long time;
    }

    /** A picture or icon that leads somewhere (navigation icon, banner card). */
    public static final class Banner {
        public String title;
        public String image;
        public int contentType;
        public String jumpToUrl;
    }

    /**
     * A home-feed module. source says how its entries are picked:
     * "pick" (bookIds, after any banners), "rank" (books ordered by "by": score, hot, added,
     * updated or subscribers), "banners", "tags" (the tags with most books), "theme" (the theme
     * section whose id is the moduleId), "list" (one entry carrying the books as a list).
     * status, type, categoryId and tagId narrow the books; limit caps them.
     */
    public static final class Module {
        public String moduleId;
        public String name;
        public String source;
        public String by;
        public String title;
        public List<Integer> bookIds = new ArrayList<>();
        public List<Banner> banners = new ArrayList<>();
        public Integer status;
        public Integer type;
        public Integer categoryId;
        public Integer tagId;
        public int limit;
        /** Leaves out the books already in the reader's library ("for you" rows). */
        public boolean excludeCollection;
    }

    public static final class ThemeSection {
        public int id;
        public String title;
        public int tagId;
    }

    public static final class AdCampaign {
        /** The advertising id the campaign's click came from. */
        public String rdid;
        public String campaignId;
        public int jumpType;
        public String jumpContent;
    }

    /** Something the app reported (statistics, deep links, push tokens, app opens). */
    public static final class Record {
        public String kind;
        public Integer userId;
        public String deviceNo;
        public long time;
        public JsonElement data;
    }
}
