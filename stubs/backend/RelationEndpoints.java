// Stand-in for the backend's relation endpoints: friends, likes, greetings, bought permissions, user pages, visitors and the user lists of the match tab.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/**
 * sns/add_friend, sns/say_hi, account/buy_permission, sns/like, sns/unlike, sns/friend_list,
 * sns/like_list, sns/like_me_list, sns/florida/like_me_list, user/titan/detail,
 * sns/titan/visitor_list, sns/titan/recommend, sns/titan/city, sns/titan/radar, sns/titan/like_list,
 * sns/titan/match_video_broadcast, tools/trump/user/ban, user/titan/latest_boy_vip, sns/titan/girl_multi_sayhi.
 *
 * Paid actions answer {user, pay_info} (AddFriendResult): null means done; a PayInfo says what is
 * still to pay (pay_type 2: num coins). Adding a friend costs the config's add_friend permission
 * coins; a greeting is free for VIP users and costs {@link #SAY_HI_COIN} coins otherwise.
 */
public final class RelationEndpoints {
    private RelationEndpoints() {
    }

    /** Envelope code of coins short for a permission (the app's top-up path). */
    public static final int CODE_COIN_SHORT = 60041;
    /** Coins a greeting costs a user without VIP. */
    public static final int SAY_HI_COIN = 10;
    /** The greeting sent when the user set none. */
    static final String DEFAULT_GREETING = "你好，很高兴认识你~";

    public static void register(BackendServer server) {
        server.on("sns/add_friend", r -> addFriend(server, r));
        server.on("sns/say_hi", r -> sayHi(server, r));
        server.on("account/buy_permission", r -> buyPermission(server, r));
        server.on("sns/like", RelationEndpoints::like);
        server.on("sns/unlike", RelationEndpoints::unlike);
        server.on("sns/friend_list", r -> userPage(r, friendsAndMatches(r.store(), r.user())));
        server.on("sns/like_list", r -> userPage(r, new ArrayList<>(r.user().likes.keySet())));
        server.on("sns/like_me_list", r -> userPage(r, likers(r.store(), r.user())));
        server.on("sns/florida/like_me_list", r -> userPage(r, likers(r.store(), r.user())));
        server.on("user/titan/detail", RelationEndpoints::detail);
        server.on("sns/titan/visitor_list", RelationEndpoints::visitorList);
        server.on("sns/titan/recommend", SocialEndpoints::recommend);
        server.on("sns/titan/city", RelationEndpoints::city);
        server.on("sns/titan/radar", RelationEndpoints::radar);
        server.on("sns/titan/like_list", RelationEndpoints::matchLikeList);
        server.on("sns/titan/match_video_broadcast", RelationEndpoints::matchVideoBroadcast);
        server.on("tools/trump/user/ban", RelationEndpoints::ban);
        server.on("user/titan/latest_boy_vip", RelationEndpoints::latestBoyVip);
        server.on("sns/titan/girl_multi_sayhi", r -> multiSayHi(server, r));
    }

    /** Seconds a woman waits between two greetings of many users at once. */
    public static final int MULTI_SAY_HI_INTERVAL = 600;

    /** Seconds until the user may greet many users again (0: now). */
    static int multiSayHiWait(User me) {
        Object last = me.profile.get("multi_sayhi_time");
        if (!(last instanceof Number)) return 0;
        return Math.max(0, ((Number) last).intValue() + MULTI_SAY_HI_INTERVAL - now());
    }

    /** The newest VIP men the user has not greeted yet, and whether she may greet them now (NewVipUserListResp). */
    static Object latestBoyVip(Request r) {
        User me = r.user();
        List<Object> users = new ArrayList<>();
        for (User u : SocialEndpoints.candidates(r.store(), me, 1)) {
            if (!u.vip || me.greeted.containsKey(u.id)) continue;
            users.add(SocialEndpoints.userInfo(me, u));
            if (users.size() >= SocialEndpoints.PAGE_SIZE) break;
        }
        int wait = multiSayHiWait(me);
        return map("count_down_time", wait, "allow_say_hi", me.sex == 2 && wait == 0, "user_list", users);
    }

    /** A woman greets every user of user_ids with say_hi_msg, free, once every MULTI_SAY_HI_INTERVAL s. */
    static Object multiSayHi(BackendServer server, Request r) {
        User me = r.user();
        if (me.sex != 2) throw new ApiException(403, "仅女性用户可用");
        String text = r.param("say_hi_msg", "").trim();
        if (text.isEmpty()) text = DEFAULT_GREETING;
        List<User> targets = new ArrayList<>();
        for (String id : r.required("user_ids").split(",")) {
            id = id.trim();
            if (!id.matches("\\d{1,18}")) continue;
            User u = r.store().users.get(Long.parseLong(id));
            if (u != null && u.id != me.id && !u.blacklist.contains(me.id) && !me.greeted.containsKey(u.id)) targets.add(u);
        }
        if (targets.isEmpty()) throw new ApiException(404, "没有可以打招呼的用户");
        synchronized (me) {
            int wait = multiSayHiWait(me);
            if (wait > 0) throw new ApiException(429, wait + "秒后可以再次打招呼");
            me.profile.put("multi_sayhi_time", now());
        }
        BackendServer.ChatSink sink = server.chatSink;
        for (User u : targets) {
            me.greeted.put(u.id, now());
            if (sink != null) sink.sendText(me.id, u.id, text);
        }
        return null;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static Map<String, Object> payInfo(int payType, int num, String desc) {
        return map("pay_type", payType, "num", num, "desc", desc);
    }

    /** The other user, who must not have blacklisted the caller. */
    static User reachable(Request r, User me) {
        User other = SocialEndpoints.other(r, me);
        if (other.blacklist.contains(me.id)) throw new ApiException(403, "对方已将你拉黑");
        if (other.banned) throw new ApiException(403, "该用户已被封禁");
        return other;
    }

    /** The coins of a permission (the config's permissions.<sn>.coin), or null when there is no such permission. */
    @SuppressWarnings("unchecked")
    static Integer permissionCoin(BackendServer server, Request r, String sn) {
        Map<String, Object> conf = (Map<String, Object>) CoreEndpoints.config(server, r);
        Object p = ((Map<String, Object>) conf.get("permissions")).get(sn);
        return p == null ? null : ((Number) ((Map<String, Object>) p).get("coin")).intValue();
    }

    /** Adds user_id as a friend for the add_friend permission's coins; short of them, answers what to pay. */
    static Object addFriend(BackendServer server, Request r) {
        User me = r.user();
        User other = reachable(r, me);
        if (me.friends.contains(other.id)) return map("user", null, "pay_info", null);
        int cost = permissionCoin(server, r, "add_friend");
        String source = r.param("source", "");
        if (cost > 0 && !r.store().addCoins(me, -cost, "添加好友 " + other.nickname + (source.isEmpty() ? "" : " (" + source + ")"), 2)) {
            return map("user", payInfo(2, cost, "添加好友需要" + cost + "金币"), "pay_info", null);
        }
        me.friends.add(other.id);
        other.friends.add(me.id);
        return map("user", null, "pay_info", null);
    }

    /**
     * Greets user_id: free for VIP users, else SAY_HI_COIN coins (short of them, answers what to pay).
     * The greeting is the remark, else the user's one-click say-hi text, else a default one; it reaches
     * the other user as a chat message when an IM server runs. Greeting someone twice is done at once.
     */
    static Object sayHi(BackendServer server, Request r) {
        User me = r.user();
        User other = reachable(r, me);
        if (me.greeted.containsKey(other.id)) return map("user", null, "pay_info", null);
        if (!me.vip && !r.store().addCoins(me, -SAY_HI_COIN, "和" + other.nickname + "打招呼", 2)) {
            return map("user", null, "pay_info", payInfo(2, SAY_HI_COIN, "打招呼需要" + SAY_HI_COIN + "金币"));
        }
        me.greeted.put(other.id, now());
        String text = r.param("remark", "").trim();
        if (text.isEmpty()) text = me.quickSayHi == null ? "" : me.quickSayHi.trim();
        if (text.isEmpty()) text = DEFAULT_GREETING;
        BackendServer.ChatSink sink = server.chatSink;
        if (sink != null) sink.sendText(me.id, other.id, text);
        return map("user", null, "pay_info", null);
    }

    /** Buys permission_sn towards user_id for its coins; code 60041 when the coins are short. Bought once. */
    static Object buyPermission(BackendServer server, Request r) {
        User me = r.user();
        String sn = r.required("permission_sn").trim();
        Integer cost = permissionCoin(server, r, sn);
        if (cost == null) throw new ApiException(404, "权限不存在");
        long target = r.longParam("user_id", 0);
        User other = target == 0 ? null : r.store().users.get(target);
        String key = sn + ":" + target;
        synchronized (me) {
            if (me.boughtPermissions.contains(key)) return null;
            String text = "购买权限 " + sn + (other == null ? "" : " (" + other.nickname + ")");
            if (!r.store().addCoins(me, -cost, text, 2)) throw new ApiException(CODE_COIN_SHORT, "金币不足，请先充值");
            me.boughtPermissions.add(key);
        }
        return null;
    }

    /** Likes every user of user_ids (comma-separated); unknown ids and the caller are skipped. */
    static Object like(Request r) {
        User me = r.user();
        int liked = 0;
        for (String id : r.required("user_ids").split(",")) {
            id = id.trim();
            if (!id.matches("\\d{1,18}")) continue;
            User other = r.store().users.get(Long.parseLong(id));
            if (other == null || other.id == me.id || other.blacklist.contains(me.id)) continue;
            me.likes.putIfAbsent(other.id, now());
            liked++;
        }
        if (liked == 0) throw new ApiException(404, "用户不存在");
        return null;
    }

    static Object unlike(Request r) {
        User me = r.user();
        me.likes.remove(SocialEndpoints.other(r, me).id);
        return null;
    }

    static List<Long> ids(java.util.Collection<Long> ids) {
        return new ArrayList<>(ids);
    }

    /** My friends, then the users who like me and whom I like (matched, not added as friends yet). */
    static List<Long> friendsAndMatches(Store store, User me) {
        List<Long> out = ids(me.friends);
        for (long id : likers(store, me)) {
            if (me.likes.containsKey(id) && !out.contains(id)) out.add(id);
        }
        return out;
    }

    /** Users who like me, the latest first. */
    static List<Long> likers(Store store, User me) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.likes.containsKey(me.id)) list.add(u);
        }
        list.sort((a, b) -> Integer.compare(b.likes.get(me.id), a.likes.get(me.id)));
        List<Long> out = new ArrayList<>();
        for (User u : list) out.add(u.id);
        return out;
    }

    /** One page (from 1) of these users as the caller sees them (UserInfoPageResp). */
    static Object userPage(Request r, List<Long> ids) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = SocialEndpoints.PAGE_SIZE;
        List<Object> users = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(ids.size(), page * limit); i++) {
            User u = r.store().users.get(ids.get(i));
            if (u != null) users.add(SocialEndpoints.userInfo(me, u));
        }
        return map("user_list", users, "page", page, "limit", limit);
    }

    /** Records a gift the user received (the user page's gift wall). */
    static void giftReceived(User receiver, User sender, String giftId, int count) {
        synchronized (receiver.giftsReceived) {
            receiver.giftsReceived.add(map("gift_id", giftId, "sender", sender.id, "num", count));
        }
    }

    /** Another user's page (UserDetailResp); viewing it counts as a visit. */
    @SuppressWarnings("unchecked")
    static Object detail(Request r) {
        User me = r.user();
        long id = r.longParam("user_id", 0);
        User u = r.store().users.get(id);
        if (u == null) throw new ApiException(404, "用户不存在");
        if (u.id != me.id) {
            u.visitors.merge(me.id, new int[]{now(), 1}, (a, b) -> new int[]{b[0], a[1] + 1});
        }
        Map<String, Object> info = SocialEndpoints.userInfo(me, u);
        info.put("is_human_auth", AuthEndpoints.approved(u, "avatar_auth"));
        info.put("is_name_auth", AuthEndpoints.approved(u, "name"));
        info.put("settings", map("voice_price", u.profile.getOrDefault("voice_price", 0), "video_price", u.profile.getOrDefault("video_price", 0)));
        List<Object> gifts = new ArrayList<>();
        synchronized (u.giftsReceived) {
            for (Map<String, Object> g : u.giftsReceived) {
                User sender = r.store().users.get((Long) g.get("sender"));
                gifts.add(map("gift_id", g.get("gift_id"), "sender_user_info", sender == null ? null : SocialEndpoints.userInfo(me, sender),
                        "num", g.get("num")));
            }
        }
        List<User> next = SocialEndpoints.candidates(r.store(), me, SocialEndpoints.otherSex(me));
        long nextId = 0;
        for (int i = 0; i < next.size(); i++) {
            if (next.get(i).id == u.id) {
                nextId = next.get((i + 1) % next.size()).id;
                break;
            }
        }
        if (nextId == 0 && !next.isEmpty()) nextId = next.get(0).id;
        if (nextId == u.id) nextId = 0;
        Map<String, Object> resp = map("user_info", info, "photo_list1", avatarPhotos(u), "photo_list2", copy(u.photos));
        resp.put("gift_list", gifts);
        // The user's answers, interests and tags ride in user_info (UserInfoRich); the top-level love_answer_list is text.
        List<Object> answers = (List<Object>) u.profile.getOrDefault("love_answer_list", new ArrayList<>());
        info.put("love_answer_list", answers);
        info.put("interest_list", u.profile.getOrDefault("interest_list", new ArrayList<>()));
        info.put("tag_list", u.profile.getOrDefault("tag_list", new ArrayList<>()));
        List<String> answerTexts = new ArrayList<>();
        for (Object a : answers) answerTexts.add(((Map<String, Object>) a).get("question") + "：" + ((Map<String, Object>) a).get("answer"));
        resp.put("love_answer_list", answerTexts);
        // The page reads interests as HobbyResp {list: [Hobby]} and tags as TagInfo {tags: [{tag}]}.
        resp.put("interest_list", map("list", u.profile.getOrDefault("interest_list", new ArrayList<>())));
        List<Object> tags = new ArrayList<>();
        for (Object t : (List<Object>) u.profile.getOrDefault("tag_list", new ArrayList<>())) tags.add(map("tag", t));
        resp.put("tag_list", map("tags", tags));
        resp.put("in_black_list", me.blacklist.contains(u.id));
        resp.put("next_user_id", nextId);
        resp.put("video_list", copy(u.videos));
        return resp;
    }

    /** The avatar as a one-photo list (empty without one). */
    static List<Object> avatarPhotos(User u) {
        List<Object> list = new ArrayList<>();
        if (u.avatarUrl != null && !u.avatarUrl.isEmpty()) {
            list.add(map("id", 0, "url", u.avatarUrl, "thumbnail", u.avatarUrl, "path", u.avatarUrl, "status", 1));
        }
        return list;
    }

    static List<Object> copy(List<Map<String, Object>> items) {
        synchronized (items) {
            return new ArrayList<>(items);
        }
    }

    /** Who viewed my page, the latest first, limit a page (VisitListResponse); cursor is the page answered. */
    static Object visitorList(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", SocialEndpoints.PAGE_SIZE);
        if (limit < 1) limit = SocialEndpoints.PAGE_SIZE;
        List<Map.Entry<Long, int[]>> visits = new ArrayList<>(me.visitors.entrySet());
        visits.sort((a, b) -> Integer.compare(b.getValue()[0], a.getValue()[0]));
        List<Object> records = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(visits.size(), page * limit); i++) {
            Map.Entry<Long, int[]> v = visits.get(i);
            User u = r.store().users.get(v.getKey());
            if (u == null) continue;
            records.add(map("sn", u.id, "user_info", SocialEndpoints.userInfo(me, u),
                    "time", v.getValue()[0], "count", v.getValue()[1]));
        }
        return map("records", records, "total", records.size(), "cursor", page);
    }

    /** Users of my region (the profile's region) first, then the rest (CityUserInfoPageResp). */
    @SuppressWarnings("unchecked")
    static Object city(Request r) {
        User me = r.user();
        Object region = me.profile.getOrDefault("region", "");
        Map<String, Object> resp = (Map<String, Object>) SocialEndpoints.recommend(r);
        List<Object> users = (List<Object>) resp.get("user_list");
        users.sort((a, b) -> Boolean.compare(!region.equals(((Map<String, Object>) a).get("region")),
                !region.equals(((Map<String, Object>) b).get("region"))));
        resp.put("city", region);
        return resp;
    }

    /** Everyone the radar can show (no positions are known here): the first page of candidates. */
    static Object radar(Request r) {
        r.params.put("page", "1");
        return SocialEndpoints.recommend(r);
    }

    /** The users I like, and candidates I do not like yet as recommendations (MatchLikeResponse). */
    static Object matchLikeList(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        @SuppressWarnings("unchecked")
        List<Object> liked = (List<Object>) ((Map<String, Object>) userPage(r, new ArrayList<>(me.likes.keySet()))).get("user_list");
        List<Object> recommend = new ArrayList<>();
        if (page == 1) {
            for (User u : SocialEndpoints.candidates(r.store(), me, SocialEndpoints.otherSex(me))) {
                if (me.likes.containsKey(u.id)) continue;
                recommend.add(SocialEndpoints.userInfo(me, u));
                if (recommend.size() >= 6) break;
            }
        }
        return map("limit", SocialEndpoints.PAGE_SIZE, "page", page, "recommend_user_list", recommend, "user_list", liked);
    }

    /** Who matched by video lately (MatchBroadcastResult): users of the latest video matches. */
    @SuppressWarnings("unchecked")
    static Object matchVideoBroadcast(Request r) {
        User me = r.user();
        List<Object> users = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        for (User u : r.store().users.values()) {
            synchronized (u.matchHistory) {
                for (Map<String, Object> m : u.matchHistory) {
                    if (!"video".equals(m.get("type")) || users.size() >= 10) continue;
                    if (u.id == me.id) continue;
                    users.add(SocialEndpoints.userInfo(me, u));
                    lines.add(u.nickname + " 刚刚视频速配成功");
                    break;
                }
            }
        }
        return map("match_result", users.isEmpty() ? 0 : 1, "user_list", users, "list", lines);
    }

    /** Whether the user moderates (a test sets profile "trump" true; the config's extra_info.trump tells the app). */
    public static boolean isModerator(User u) {
        return Boolean.TRUE.equals(u.profile.get("trump"));
    }

    /** A moderator bans user_id: the user's sessions end. */
    static Object ban(Request r) {
        User me = r.user();
        if (!isModerator(me)) throw new ApiException(403, "没有权限");
        User other = SocialEndpoints.other(r, me);
        other.banned = true;
        r.store().sessions.values().removeIf(id -> id == other.id);
        return null;
    }
}
