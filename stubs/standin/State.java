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
import java.util.Random;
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
    /** Book reviews and chapter comments; a review without text only rates the book. */
    public List<Comment> comments = new ArrayList<>();
    public List<CommentReply> commentReplies = new ArrayList<>();
    /** Who liked which comment or reply. */
    public List<CommentLike> commentLikes = new ArrayList<>();
    /** Feedback the users sent, each with its conversation with customer service. */
    public List<Opinion> opinions = new ArrayList<>();
    /** What common/get/{key} answers, by key (e.g. "feedback": the feedback question types). */
    public Map<String, List<ConfigEntry>> commonConfig = new HashMap<>();
    /** The icon row at the top of the home feed. */
    public List<Banner> navigation = new ArrayList<>();
    /** Picture cards leading the library. */
    public List<Banner> libraryBanners = new ArrayList<>();
    /** The home feed's module groups, in order; each group is a list of modules. */
    public List<List<Module>> homeModules = new ArrayList<>();
    public List<ThemeSection> themeSections = new ArrayList<>();
    /** Ad campaigns a device's advertising id was attributed to (answered by /app/s2s/jump). */
    public List<AdCampaign> adCampaigns = new ArrayList<>();
    /** The gifts readers can send a book. */
    public List<Gift> gifts = new ArrayList<>();
    /** Gifts sent to books, and votes cast for them (each vote also costs its voter a coin). */
    public List<GiftRecord> giftRecords = new ArrayList<>();
    public List<VoteRecord> voteRecords = new ArrayList<>();
    /** What is sold and bought: goods, VIP pages, vouchers, subscriptions, orders (PayApi). */
    public Pay pay = new Pay();
    /** Check-in, missions, reading rewards, levels, codes, invites, lotteries, events (RewardsApi). */
    public Rewards rewards = new Rewards();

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
        for (GiftRecord record : giftRecords) {
            record.time = now - record.daysAgo * DAY;
        }
        for (VoteRecord vote : voteRecords) {
            vote.time = now - vote.daysAgo * DAY;
        }
        for (User user : users) {
            for (HistoryEntry entry : user.history) {
                entry.readAt = now - entry.readDaysAgo * DAY;
            }
        }
        for (Comment comment : comments) {
            comment.time = now - comment.daysAgo * DAY;
        }
        for (CommentReply reply : commentReplies) {
            reply.time = now - reply.daysAgo * DAY;
        }
        for (CommentLike like : commentLikes) {
            like.time = now - like.daysAgo * DAY;
        }
        for (Opinion opinion : opinions) {
            opinion.time = now - opinion.daysAgo * DAY;
            for (OpinionReply reply : opinion.replies) {
                reply.time = now - reply.daysAgo * DAY;
            }
        }
        pay.init(now);
        RewardsApi.init(this, now);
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

    public Gift gift(int id) {
        for (Gift gift : gifts) {
            if (gift.id == id) {
                return gift;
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

    /** A new signed-up account (registration, first third-party sign-in), not through the guide yet. */
    public User createAccount(String email, String name) {
        User user = new User();
        user.id = nextUserId++;
        user.email = email;
        user.name = name;
        user.description = "";
        user.createdAt = now();
        user.guided = false;
        user.newAccount = true;
        users.add(user);
        return user;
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
        /** Mass unlock: from this many locked chapters on, this much % off (ReaderApi). */
        public List<BatchDiscount> batchUnlockDiscounts = new ArrayList<>();
        /** Books a day an account may download once it checked in that day. */
        public int downloadsPerCheckIn;
        /** A check-in streak of this many days (or VIP) downloads without limit; 0 = never. */
        public int unlimitedDownloadStreak;
        /** Votes an account may cast a day (one a book). */
        public int dailyVotes = 3;
        /** A new e-mail account must open the mailed activation link before it can log in. */
        public boolean registrationNeedsActivation = true;
    }

    public static final class BatchDiscount {
        public int chapters;
        public int discount;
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
        /** The picture shown once the pack is claimed. */
        public String openedBoxUrl;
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
        /** 1 when the book is published only here (the category lists' "exclusive" filter). */
        public int exclusive;
        public int addedDaysAgo;
        public int updatedDaysAgo;
        /** The book this story goes on in (0: none), shown atop the catalogue. */
        public int continuedBookId;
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
        public UserRewards rewards = new UserRewards();
        /** Books read, each at the chapter read last (the reading history; the library is apart). */
        public List<HistoryEntry> history = new ArrayList<>();
        /** Ids of the paid chapters the account has unlocked. */
        public Set<Integer> unlockedChapters = new LinkedHashSet<>();
        /** Books whose paid chapters the reader unlocks by itself as they come up. */
        public Set<Integer> autoUnlockBooks = new LinkedHashSet<>();
        /** Books downloaded for offline reading: book id -> epoch day of the download. */
        public transient Map<Integer, Long> downloads = new HashMap<>();
        public transient long createdAt;
        public transient long vipExpiresAt;
        public transient Set<Long> checkInDays = new LinkedHashSet<>();
        public transient int updateRewardVersion;
        public transient boolean singlesAwardReceived;
        public transient String firebaseToken;
        /** Where the account came from (deep-link attribution). */
        public transient String source;
        /** 1 male, 0 female, 2 other; null = not given. */
        public Integer gender;
        /** Category ids the user picked as liked (the guide). */
        public List<Integer> likedCategoryIds = new ArrayList<>();
        /** False until the account has been through the guide; the seed's accounts have. */
        public boolean guided = true;
        /** Third-party sign-in ids: Google (type 1), Facebook (type 2). */
        public String googleId;
        public String facebookId;
        /** Made by registration or a first third-party sign-in, not logged in yet. */
        public transient boolean newAccount;
        /** Codes of the last activation and password-reset links mailed to the account. */
        public transient String activationCode;
        public transient String resetCode;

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

        public HistoryEntry historyEntry(int bookId) {
            for (HistoryEntry entry : history) {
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

    /** A book in a user's reading history. */
    public static final class HistoryEntry {
        public int bookId;
        /** Number of the chapter read last. */
        public int chapter = 1;
        /** Share of that chapter read (0 to 1) and the page, as the reader last reported them. */
        public transient float pageReadingProgress;
        public transient int chapterPos;
        public int readDaysAgo;
        public transient long readAt;
    }

    public static final class Gift {
        public int id;
        public String name;
        public String image;
        /** Price in coins. */
        public int score;
        /** 1 for a gift with its own thank-you text. */
        public int specialType;
    }

    public static final class GiftRecord {
        public int userId;
        public int bookId;
        public int giftId;
        public int daysAgo;
        public transient long time;
    }

    public static final class VoteRecord {
        public int userId;
        public int bookId;
        public int daysAgo;
        public transient long time;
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
        /** likes and mentions: who liked or replied, the comment, and the reply (or 0). */
        public int fromUserId;
        public int commentId;
        public int replyId;
        /** sys: where a tap leads (the app's SystemConstants) and the book (or comment) it names. */
        public int type;
        public int novelId;
        /** feedback: the feedback answered. */
        public int opinionId;
        public transient long time;
    }

    /** A book review (topicType 1, with a score) or a chapter comment (topicType 2). */
    public static final class Comment {
        public int id;
        public int userId;
        public int novelId;
        public int topicType = 1;
        public int chapterId;
        public String content;
        public int score;
        /** 1 when pinned. */
        public int postWeight;
        /** The editors' answer shown under it, if any. */
        public String editorReply;
        public boolean deleted;
        public int daysAgo;
        public transient long time;
    }

    /** A reply under a comment; parentReplyId names the reply it answers (0: the comment itself). */
    public static final class CommentReply {
        public int id;
        public int commentId;
        public int parentReplyId;
        public int userId;
        public String content;
        public boolean deleted;
        public int daysAgo;
        public transient long time;
    }

    /** A like of a comment (replyId 0) or of one of its replies. */
    public static final class CommentLike {
        public int userId;
        public int commentId;
        public int replyId;
        public int daysAgo;
        public transient long time;
    }

    public static final class Opinion {
        public int id;
        public int userId;
        /** The question type picked (a value of the "feedback" config). */
        public String type;
        public String content;
        public String email;
        public String device;
        public int daysAgo;
        public List<OpinionReply> replies = new ArrayList<>();
        public transient long time;
    }

    public static final class OpinionReply {
        /** 1 the user, 2 customer service. */
        public int replyType;
        public String content;
        public int daysAgo;
        public transient long time;
    }

    public static final class ConfigEntry {
        public String name;
        public String value;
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
     * status, type, categoryId, tagId, isOriginal and vipStatus narrow the books; limit caps them.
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
        public Integer isOriginal;
        public Integer vipStatus;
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

    /**
     * Goods and purchases (PayApi). Orders are made by /userpay/payPrepare and are paid only when
     * /userpay/androidPaySuccess reports the Play purchase of one; only then are coins, VIP or a
     * read-in-advance plan credited.
     */
    public static final class Pay {
        /** Coin (SP) packs of the recharge page and sheet. */
        public List<Goods> coinPacks = new ArrayList<>();
        /** VIP plans: goodsType 1 VIP (listed with VIP Plus when it has desPlus), 3 VIP Plus. */
        public List<Goods> vipPlans = new ArrayList<>();
        /** The VIP plan whose first period is free, and the texts of its page. */
        public FreeTrial freeTrial = new FreeTrial();
        /** Novels with chapters out ahead of release, and their read-in-advance plans. */
        public List<FirstLook> firstLook = new ArrayList<>();
        /** The Free VIP Library, in order. */
        public List<Integer> vipFreeBookIds = new ArrayList<>();
        public List<Privilege> privileges = new ArrayList<>();
        /** Vouchers (type 3: a price multiplier for a coin recharge). */
        public List<Voucher> vouchers = new ArrayList<>();
        public List<Voucher> freeVipCards = new ArrayList<>();
        /** Play subscriptions held: VIP (novelId 0) and read in advance. */
        public List<Subscription> subscriptions = new ArrayList<>();
        public final transient List<Order> orders = new ArrayList<>();
        /** Free VIP from cards, by user id: until when. */
        public final transient Map<Integer, Long> freeVipUntil = new HashMap<>();

        void init(long now) {
            for (Voucher voucher : vouchers) {
                voucher.createdAt = now - DAY;
                voucher.expiresAt = now + voucher.expiresInDays * DAY;
            }
            for (Voucher card : freeVipCards) {
                card.createdAt = now - DAY;
                card.expiresAt = now + card.expiresInDays * DAY;
            }
            for (Subscription subscription : subscriptions) {
                subscription.expiresAt = now + subscription.days * DAY;
            }
        }
    }

    /** A coin pack or a plan (VIP or read in advance); sku is its Play product id. */
    public static final class Goods {
        public int id;
        public String sku;
        public String name;
        public double price;
        public double originalPrice;
        public double firstMonthPrice;
        public int coins;
        public int bonus;
        public int goodsType = 1;
        /** 1 monthly, 2 quarterly, 3 yearly. */
        public int durationType = 1;
        public int days;
        /** SP a VIP of this plan may claim each day. */
        public int dayScore;
        public String des;
        public String desPlus;
        public String desDayPrice;
        public String discountString;
        public int recommend;
        public String recommendName;
    }

    public static final class FreeTrial {
        public int planId;
        public String title;
        public String des;
        public String buttonText;
    }

    public static final class FirstLook {
        public int bookId;
        /** Chapters readable ahead of release. */
        public int chapters;
        public List<Goods> plans = new ArrayList<>();
    }

    public static final class Privilege {
        public String name;
        public String icon;
        public String image;
        public String background;
        /** The privilege page's button: 0 none, 1 the Free VIP Library, 2 read in advance. */
        public int jumpType;
        public String des;
        public String noteDes;
    }

    /** A voucher or a free VIP card of a user. */
    public static final class Voucher {
        public String id;
        public int userId;
        public int type;
        public String name;
        public String description;
        /** A voucher's price multiplier (0.75 = 25% off). */
        public float denomination = 1;
        /** A free VIP card's days. */
        public int days;
        public int expiresInDays;
        public boolean used;
        public transient long createdAt;
        public transient long expiresAt;
    }

    public static final class Subscription {
        public int userId;
        public int goodsId;
        /** 0 for VIP, else the novel read in advance. */
        public int novelId;
        public String purchaseToken;
        /** Where it was bought: 1 iOS, 2 Android. */
        public int client = 2;
        public int days;
        public transient long expiresAt;
    }

    /** An order made by /userpay/payPrepare; purchaseToken is set once it is paid. */
    public static final class Order {
        public String orderNo;
        public int userId;
        /** 1 coins, 2 VIP, 3 read in advance. */
        public int orderType;
        public int goodsId;
        public String sku;
        public double amount;
        public String voucherId;
        public long createdAt;
        public String purchaseToken;
        public long paidAt;
    }

    /** Something the app reported (statistics, deep links, push tokens, app opens). */
    public static final class Record {
        public String kind;
        public Integer userId;
        public String deviceNo;
        public long time;
        public JsonElement data;
    }

    // ---- rewards (RewardsApi) ----

    /** The rules of check-in, missions, reading rewards, levels, codes, invites, lotteries, events. */
    public static final class Rewards {
        public String checkInRulesHtml;
        /** Growth value a check-in gives. */
        public int checkInGrowth;
        /** Days a rewarded SP stays usable (the "time-limited SP"); warned of warnDays before. */
        public int rewardValidDays;
        public int warnDays;
        /** A day's reading-time rewards (type 9, 10, 11). */
        public List<Task> readingTasks = new ArrayList<>();
        /** Daily missions; goal "checkin", "read" (minutes), "invite" or "video" (a pass card for an ad). */
        public List<Task> missions = new ArrayList<>();
        /** Growth value each level needs and the SP of its reward. */
        public List<Level> levels = new ArrayList<>();
        public List<RedeemCode> redeemCodes = new ArrayList<>();
        /** Where codes are given out. */
        public String redeemCodePage;
        /** SP for the inviter and for a friend who enters the code within inviteDays of joining. */
        public int inviterCoins;
        public int invitedCoins;
        public int inviteDays;
        /** "event" and "reading". */
        public List<Lottery> lotteries = new ArrayList<>();
        /** Past events, listed by listId. */
        public List<PastEvent> pastEvents = new ArrayList<>();
        public List<ChallengeWeek> challengeWeeks = new ArrayList<>();
        /** Codes redeemed and prizes won by anyone. */
        public List<Win> redemptions = new ArrayList<>();
        public List<Win> wins = new ArrayList<>();
        /** Turkeys hidden for the users to catch in the app, each worth its coins once. */
        public List<Turkey> turkeys = new ArrayList<>();
        /** What a reader who joined with a friend's code does to earn free VIP days. */
        public List<FissionTask> fissionTasks = new ArrayList<>();
        public final transient List<Invite> invites = new ArrayList<>();
        public final transient Random random = new Random();
    }

    /** A reading reward, a mission or a way to earn growth. */
    public static final class Task {
        public int type;
        public String name;
        public String goal;
        public int minutes;
        public int score;
        /** Growth value. */
        public int value;
    }

    public static final class Level {
        public int level;
        /** Growth value needed. */
        public int value;
        public int score;
    }

    public static final class RedeemCode {
        public String code;
        public String rewardName;
        public int coins;
        /** 0 = no limit. */
        public int maxUses;
        public int expiresOffsetDays;
        public transient long expiresAt;
    }

    public static final class Lottery {
        public String kind;
        public int tagId;
        public String shareUrl;
        public int drawsPerDay;
        /** Reading lottery: one more draw for each of these read today. */
        public int minutesPerDraw;
        public List<Prize> prizes = new ArrayList<>();
    }

    /** prizeType 1 SP (coins), 2 a book (prizeContent = its id), 3 a voucher. */
    public static final class Prize {
        public String prizeName;
        public String prizeImg;
        public int prizeType;
        public int coins;
        public String prizeContent;
        public float denomination;
        public int weight;
    }

    public static final class PastEvent {
        public int listId;
        public String title;
        public String imgUrl;
        /** 1 web page, 2 book, 3 category, 4 tag. */
        public int urlType;
        public String urlData;
    }

    public static final class ChallengeWeek {
        public int activityId;
        public String type;
        public String title;
        public String slogan;
        public String tips;
        /** Minutes to read in the week. */
        public int totalTime;
        public int startOffsetDays;
        public int endOffsetDays;
        public transient long startAt;
        public transient long endAt;
    }

    /** A code redeemed (code set) or a lottery prize won (kind set). */
    public static final class Win {
        public int userId;
        public String userName;
        public String kind;
        public String code;
        public String prizeName;
        public int prizeType;
        public String prizeContent;
        public int daysAgo;
        public transient long time;
    }

    public static final class Turkey {
        public String id;
        public int userId;
        public int coins;
        public boolean caught;
    }

    /** subActivityType "0" or "1"; done once the reader read this many chapters. */
    public static final class FissionTask {
        public int id;
        public String subActivityType;
        public int chapters;
        /** Days of the free VIP card it gives. */
        public int vipDays;
    }

    public static final class Invite {
        public int inviterId;
        public int inviteeId;
        public String deviceNo;
        public long time;
    }

    /** A user's side of the rewards. */
    public static final class UserRewards {
        public int growth;
        public Set<Integer> claimedLevels = new LinkedHashSet<>();
        /** SP earned (+) and spent (-), oldest first. */
        public List<CoinRecord> records = new ArrayList<>();
        /** Minutes read, by days ago. */
        public Map<Integer, Integer> readingMinutesDaysAgo = new HashMap<>();
        public transient Map<Long, Integer> readingSeconds = new HashMap<>();
        /** Rewards given once, by key (e.g. "mission:5:<day>", "code:X"). */
        public transient Set<String> claimed = new LinkedHashSet<>();
        /** Draws and shares, by key (e.g. "draw:event:<day>"). */
        public transient Map<String, Integer> counts = new HashMap<>();
    }

    public static final class CoinRecord {
        public String name;
        public int score;
        public int daysAgo;
        /** Days a rewarded SP stays usable; 0 = always. */
        public int validDays;
        public transient long time;
        public transient long expiresAt;
    }
}
