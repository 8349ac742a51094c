// Stand-in for the backend's storage: users, sessions, SMS codes and uploaded files, in memory.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The backend's data. Public so tests and the area endpoints can read and seed it. */
public final class Store {

    /** Envelope code of a missing or unknown session. */
    public static final int CODE_SESSION_INVALID = 401;
    /** Envelope code of a wrong or expired SMS code. */
    public static final int CODE_SMS_INVALID = 60014;

    static final String FILES_PREFIX = "files/";

    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account; profile fields the app edits are kept here and read back. */
    public static final class User {
        public final long id;
        public String phone;
        public String wechatCode;
        public String nickname = "";
        public String avatarUrl = "";
        public int sex;
        public int age;
        public String inviteCode = "";
        /** 2 while the basic profile (avatar, nickname, age) is missing, 1 once it is complete. */
        public int registerStepStatus = 2;
        /** The profile's active_status: 2 has the app ask for a selfie (realPersonAuth) at login. */
        public int activeStatus = 1;
        public boolean vip;
        public int coin;
        public final Map<String, Object> profile = new ConcurrentHashMap<>();
        /** Users this one has blacklisted. */
        public final java.util.Set<Long> blacklist = ConcurrentHashMap.newKeySet();
        /** Remarks (comment names) this user gave others: user id -> remark. */
        public final Map<Long, String> comments = new ConcurrentHashMap<>();
        /** The one-click say-hi text. */
        public String quickSayHi = "";
        /** Greeting and auto-reply items by sn (HelloMessageModel / HelloReplyModel shape). */
        public final Map<Integer, Map<String, Object>> hiItems = new ConcurrentHashMap<>();
        public final Map<Integer, Map<String, Object>> replyItems = new ConcurrentHashMap<>();
        /** Coin ledger, oldest first. */
        public final List<CoinEntry> coinLog = new ArrayList<>();
        /** Epoch day of the last clock-in (-1 none) and the run of consecutive days up to it. */
        public long lastClockInDay = -1;
        public int clockInStreak;
        public boolean newbieGiftFetched;
        /** The phone-credit reward: the epoch day of its last sign (-1 none), and whether it was fetched. */
        public long phoneRechargeSignDay = -1;
        public boolean phoneRechargeFetched;
        /** strategy.recommend_enabled of the profile: the home's recommend say-hi pop-up is on (a test sets it). */
        public boolean recommendEnabled;
        /** Pop-ups waiting to be shown (PopUpsRespModal shape); removed once displayed. */
        public final List<Map<String, Object>> popups = new ArrayList<>();
        /** Match records (MatchRecord shape) with their "type" (voice / video) and call "message_id", newest first. */
        public final List<Map<String, Object>> matchHistory = new ArrayList<>();
        /** System notices and online notices, newest last (a test adds them; each is {id, time, is_read, title, content, keyword_list}). */
        public final List<Map<String, Object>> notices = new ArrayList<>();
        public final List<Map<String, Object>> onlineNotices = new ArrayList<>();
        /** Love question answers: question id -> the chosen answer ids. */
        public final Map<String, List<String>> loveAnswers = new ConcurrentHashMap<>();
        public String boundInviteCode = "";
        /** Points (score) earned, to be exchanged for coins or money; and the withdrawable money in cents. */
        public int score;
        public long moneyCents;
        /** Points and money ledgers, oldest first (IntegralExchangeDetail / WithdrawRecord shape). */
        public final List<Map<String, Object>> scoreLog = new ArrayList<>();
        public final List<Map<String, Object>> moneyLog = new ArrayList<>();
        /** Audit states by AuthStatusInfo key ("name", "alipay", "avatar_auth"); a missing key is not submitted. */
        public final Map<String, AuthItem> audits = new ConcurrentHashMap<>();
        /** What the real-name, human and Alipay submissions handed in. */
        public String realName = "";
        public String idCardNumber = "";
        public String alipayAccount = "";
        public final Map<String, String> authImages = new ConcurrentHashMap<>();
        /** Friends (mutual, added by sns/add_friend); users this one likes, with when (s); users greeted, with when (s). */
        public final java.util.Set<Long> friends = ConcurrentHashMap.newKeySet();
        public final Map<Long, Integer> likes = new ConcurrentHashMap<>();
        public final Map<Long, Integer> greeted = new ConcurrentHashMap<>();
        /** Who viewed this user's page: viewer id -> {last time (s), count}. */
        public final Map<Long, int[]> visitors = new ConcurrentHashMap<>();
        /** Permissions bought from this user's coins, as "permission_sn:user_id". */
        public final java.util.Set<String> boughtPermissions = ConcurrentHashMap.newKeySet();
        /** Whether the one free VIP trial was taken, and when (epoch s) the VIP it gave ends (0: no trial running). */
        public boolean freeVipTaken;
        public long vipTrialUntil;
        /** Free call minutes left (spent before coins by account/call_consume). */
        public int freeCallMinutes;
        /** Calls this user made or took (CallRecord shape plus "peer", "call_id"), newest last. */
        public final List<Map<String, Object>> calls = new ArrayList<>();
        /** Gifts received into the backpack: gift id -> count. */
        public final Map<String, Integer> giftItems = new ConcurrentHashMap<>();
        /** Gifts received, oldest first: {gift_id, sender (user id), num}. */
        public final List<Map<String, Object>> giftsReceived = new ArrayList<>();
        /** Photos (PhotoInfo shape) and videos (VideoInfo shape) of the album, in order. */
        public final List<Map<String, Object>> photos = new ArrayList<>();
        public final List<Map<String, Object>> videos = new ArrayList<>();
        /** Push tokens by type; the analytics scenes reported, oldest first. */
        public final Map<String, String> notifyTokens = new ConcurrentHashMap<>();
        public final List<String[]> sceneLog = new ArrayList<>();
        /** Whether the user was banned by a moderator (its sessions end). */
        public boolean banned;
        /** Set by a test: this user's uploads are refused with this message (null: accepted). */
        public volatile String uploadRefused;

        User(long id) {
            this.id = id;
        }
    }

    /** One change of a user's coins: what for, how many (negative when spent), the balance after, when (s). */
    public static final class CoinEntry {
        public final long id;
        public final String text;
        public final int coin;
        public final int balance;
        public final int time;
        public final int method;

        CoinEntry(long id, String text, int coin, int balance, int time, int method) {
            this.id = id;
            this.text = text;
            this.coin = coin;
            this.balance = balance;
            this.time = time;
            this.method = method;
        }
    }

    /** One audited item (AuthItemInfo): status -2 not submitted, 0 auditing, 1 approved, -1 rejected; times in s. */
    public static final class AuthItem {
        public static final int NOT_SUBMITTED = -2;
        public static final int AUDITING = 0;
        public static final int APPROVED = 1;
        public static final int REJECTED = -1;
        public int status = NOT_SUBMITTED;
        public int submitTime;
        public int auditTime;
    }

    /** A real-name verification started by verify_param; passed only when a test marks it so. */
    public static final class Certification {
        public final String certifyId;
        public final long userId;
        public final String realName;
        public final String idCardNumber;
        public volatile boolean passed;

        Certification(String certifyId, long userId, String realName, String idCardNumber) {
            this.certifyId = certifyId;
            this.userId = userId;
            this.realName = realName;
            this.idCardNumber = idCardNumber;
        }
    }

    /** A feed post: its photos and videos are the uploaded URLs; likes map liker id to when (s). */
    public static final class Feed {
        public final long id;
        public final long userId;
        public final String content;
        public final List<String> photos;
        public final List<String> videos;
        public final String latitude;
        public final String longitude;
        public final String address;
        public final int time;
        public final Map<Long, Integer> likes = new java.util.LinkedHashMap<>();
        public long views;

        Feed(long id, long userId, String content, List<String> photos, List<String> videos,
             String latitude, String longitude, String address, int time) {
            this.id = id;
            this.userId = userId;
            this.content = content;
            this.photos = photos;
            this.videos = videos;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.time = time;
        }
    }

    /** A shop order; created unpaid and never paid here (no payment can be made against the stand-in). */
    public static final class Order {
        public final String sn;
        public final long userId;
        public final String productSn;
        public final String paymentMethod;
        public final String amount;
        public final int num;
        public int status;

        Order(String sn, long userId, String productSn, String paymentMethod, String amount, int num) {
            this.sn = sn;
            this.userId = userId;
            this.productSn = productSn;
            this.paymentMethod = paymentMethod;
            this.amount = amount;
            this.num = num;
        }
    }

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final AtomicLong nextUserId = new AtomicLong(100001);
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    public final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** Reports made by users: reporter, user_id, reason, note, photo_path_list, type. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** The one-tap number auth: carrier token to the phone number it stands for (a test sets them). */
    public final Map<String, String> carrierTokens = new ConcurrentHashMap<>();
    /** Orders by order_sn. */
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong nextOrderSn = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);
    private final AtomicLong nextEntryId = new AtomicLong(1);

    /** A new id for a ledger entry, photo, video or call record. */
    public long nextId() {
        return nextEntryId.getAndIncrement();
    }
    /** Feed posts, oldest first. */
    public final List<Feed> feeds = new ArrayList<>();
    private final AtomicLong nextFeedId = new AtomicLong(1);
    /** Real-name verifications by certify id. */
    public final Map<String, Certification> certifications = new ConcurrentHashMap<>();
    /** Every upload, in order: "source" and the stored path. */
    public final List<String[]> uploads = new ArrayList<>();

    /** Makes and remembers a 4-digit code for the phone (the login page sends 4 or 8 digits); the code is what logs in. */
    public String newSmsCode(String phone) {
        String code = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10_000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to a phone (for tests), or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Takes a code: true (and the code is used up) when it is the one sent to the phone. */
    public boolean takeSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    public synchronized User createUser() {
        User user = new User(nextUserId.getAndIncrement());
        users.put(user.id, user);
        return user;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    public synchronized User userByWechat(String code) {
        for (User u : users.values()) {
            if (code.equals(u.wechatCode)) return u;
        }
        return null;
    }

    /** A new session id for the user. */
    public String newSession(User user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.id);
        return sid;
    }

    public User userBySid(String sid) {
        if (sid == null || sid.isEmpty()) return null;
        Long id = sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    /** Ends a VIP trial whose time is up. */
    public void expireVip(User user) {
        synchronized (user) {
            if (user.vipTrialUntil > 0 && System.currentTimeMillis() / 1000 >= user.vipTrialUntil) {
                user.vip = false;
                user.vipTrialUntil = 0;
            }
        }
    }

    public void endSession(String sid) {
        if (sid != null) sessions.remove(sid);
    }

    /** Keeps an uploaded file; returns the path it is served under ("files/<name>"). */
    public String putFile(String originalName, String contentType, byte[] bytes) {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0) ext = originalName.substring(dot);
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, new StoredFile(contentType, bytes));
        return FILES_PREFIX + name;
    }

    /** Changes the user's coins by delta and logs it; false (nothing changed) when that would go below 0. */
    public boolean addCoins(User user, int delta, String text, int method) {
        synchronized (user) {
            if (user.coin + delta < 0) return false;
            user.coin += delta;
            user.coinLog.add(new CoinEntry(nextEntryId.getAndIncrement(), text, delta, user.coin,
                    (int) (System.currentTimeMillis() / 1000), method));
            return true;
        }
    }

    /** Changes the user's points by delta and logs it; false (nothing changed) when that would go below 0. */
    public boolean addScore(User user, int delta, String text, String subText) {
        synchronized (user) {
            if (user.score + delta < 0) return false;
            user.score += delta;
            Map<String, Object> entry = new java.util.LinkedHashMap<>();
            entry.put("id", nextEntryId.getAndIncrement());
            entry.put("icon_url", "");
            entry.put("text", text);
            entry.put("text_keywords", new ArrayList<>());
            entry.put("sub_text", subText);
            entry.put("sub_text_keywords", new ArrayList<>());
            entry.put("time", (int) (System.currentTimeMillis() / 1000));
            entry.put("score", Math.abs(delta));
            entry.put("balance", user.score);
            entry.put("method", delta >= 0 ? 1 : 2);
            user.scoreLog.add(entry);
            return true;
        }
    }

    /** Changes the user's money by deltaCents and logs it under type; false (nothing changed) when that would go below 0. */
    public boolean addMoney(User user, long deltaCents, String text, String type) {
        synchronized (user) {
            if (user.moneyCents + deltaCents < 0) return false;
            user.moneyCents += deltaCents;
            Map<String, Object> entry = new java.util.LinkedHashMap<>();
            entry.put("id", nextEntryId.getAndIncrement());
            entry.put("text", text);
            entry.put("time", (int) (System.currentTimeMillis() / 1000));
            entry.put("money", formatMoney(Math.abs(deltaCents)));
            entry.put("balance", formatMoney(user.moneyCents));
            entry.put("type", type);
            entry.put("icon_url", "");
            entry.put("method", deltaCents >= 0 ? 1 : 2);
            user.moneyLog.add(entry);
            return true;
        }
    }

    /** Cents as yuan with two decimals ("12.50"). */
    public static String formatMoney(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    /** The user's audit item of this key, made (not submitted) on first use. */
    public AuthItem audit(User user, String key) {
        return user.audits.computeIfAbsent(key, k -> new AuthItem());
    }

    /** Sets an audit's status (a test's or the reviewer's decision); submitting sets the submit time. */
    public void setAudit(User user, String key, int status) {
        AuthItem item = audit(user, key);
        synchronized (item) {
            int now = (int) (System.currentTimeMillis() / 1000);
            item.status = status;
            if (status == AuthItem.AUDITING) item.submitTime = now;
            else if (status != AuthItem.NOT_SUBMITTED) item.auditTime = now;
        }
    }

    /** A new verification of the user's name and id number, not passed. */
    public Certification newCertification(User user, String realName, String idCardNumber) {
        Certification c = new Certification(UUID.randomUUID().toString().replace("-", ""), user.id, realName, idCardNumber);
        certifications.put(c.certifyId, c);
        return c;
    }

    /** For tests: marks a verification passed (what the verify service would report); false when there is none. */
    public boolean markCertifyPassed(String certifyId) {
        Certification c = certifications.get(certifyId);
        if (c == null) return false;
        c.passed = true;
        return true;
    }

    /** Keeps a new feed post of the user. */
    public Feed newFeed(User user, String content, List<String> photos, List<String> videos,
                        String latitude, String longitude, String address) {
        Feed feed = new Feed(nextFeedId.getAndIncrement(), user.id, content, photos, videos, latitude, longitude, address,
                (int) (System.currentTimeMillis() / 1000));
        synchronized (feeds) {
            feeds.add(feed);
        }
        return feed;
    }

    public Feed feed(long id) {
        synchronized (feeds) {
            for (Feed f : feeds) {
                if (f.id == id) return f;
            }
        }
        return null;
    }

    /** A new unpaid order (status 0). */
    public Order newOrder(User user, String productSn, String paymentMethod, String amount, int num) {
        Order order = new Order(String.valueOf(nextOrderSn.getAndIncrement()), user.id, productSn, paymentMethod, amount, num);
        orders.put(order.sn, order);
        return order;
    }

    public StoredFile file(String name) {
        return files.get(name);
    }
}
