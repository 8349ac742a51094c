// Stand-in for the backend's social endpoints: blacklist, remarks, reports, recommendations, gifts, matching and invite binding.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** user/add_black_list, user/remove_black_list, profile/set_comment, tools/report, sns/florida/recommend, sns/send_gift, sns/titan/match*, user/titan/invite_bind. */
public final class SocialEndpoints {
    private SocialEndpoints() {
    }

    /** Envelope code of a gift the sender's coins do not cover. */
    public static final int CODE_COIN_NOT_ENOUGH = 60041;

    static final int PAGE_SIZE = 20;

    public static void register(BackendServer server) {
        server.on("user/add_black_list", SocialEndpoints::addBlackList);
        server.on("user/remove_black_list", SocialEndpoints::removeBlackList);
        server.on("profile/set_comment", SocialEndpoints::setComment);
        server.on("tools/report", SocialEndpoints::report);
        server.on("sns/florida/recommend", SocialEndpoints::recommend);
        server.on("sns/send_gift", r -> sendGift(server, r));
        server.on("sns/titan/match", r -> match(server, r, "voice"));
        server.on("sns/titan/match_video", r -> match(server, r, "video"));
        server.on("sns/titan/match_history", SocialEndpoints::matchHistory);
        server.on("user/titan/invite_bind", SocialEndpoints::inviteBind);
        server.on("profile/titan/notice", r -> noticePage(r, r.user().notices));
        server.on("sns/titan/online_notice", r -> noticePage(r, r.user().onlineNotices));
    }

    /** One page (from 1, 20 a page) of the notices, newest first; the ones answered count as read. */
    static Object noticePage(Request r, List<Map<String, Object>> notices) {
        int page = Math.max(1, r.intParam("page", 1));
        int limit = 20;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (notices) {
            for (int i = notices.size() - 1 - (page - 1) * limit; i >= 0 && list.size() < limit; i--) {
                Map<String, Object> notice = notices.get(i);
                list.add(new LinkedHashMap<>(notice));
                notice.put("is_read", true);
            }
        }
        return map("list", list, "page", page, "limit", limit);
    }

    /** The other user named by user_id, or an ApiException when there is none. */
    static User other(Request r, User me) {
        long id = r.longParam("user_id", 0);
        User other = r.store().users.get(id);
        if (other == null) throw new ApiException(404, "用户不存在");
        if (other.id == me.id) throw new ApiException(400, "不能对自己操作");
        return other;
    }

    static Object addBlackList(Request r) {
        User me = r.user();
        me.blacklist.add(other(r, me).id);
        return null;
    }

    static Object removeBlackList(Request r) {
        User me = r.user();
        me.blacklist.remove(other(r, me).id);
        return null;
    }

    /** The remark the user gives another; an empty one removes it. */
    static Object setComment(Request r) {
        User me = r.user();
        User other = other(r, me);
        String comment = r.param("comment", "").trim();
        if (comment.isEmpty()) me.comments.remove(other.id);
        else me.comments.put(other.id, comment);
        return null;
    }

    static Object report(Request r) {
        User me = r.user();
        // feedback (type "feedback") is about the app, not a user: user_id 0
        long userId = "feedback".equals(r.param("type", "")) ? 0 : other(r, me).id;
        String reason = r.required("reason");
        Map<String, Object> report = map("reporter", me.id, "user_id", userId, "reason", reason,
                "note", r.param("note", ""), "photo_path_list", r.param("photo_path_list", ""), "type", r.param("type", ""));
        report.put("time", (int) (System.currentTimeMillis() / 1000));
        synchronized (r.store().reports) {
            r.store().reports.add(report);
        }
        return null;
    }

    /** Users the viewer may meet: registered, not the viewer, not blacklisted, of the other sex when the viewer's is known. */
    static List<User> candidates(Store store, User me, int sex) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.id == me.id || u.registerStepStatus == 2 || me.blacklist.contains(u.id) || u.blacklist.contains(me.id)) continue;
            if (sex != 0 && u.sex != sex) continue;
            list.add(u);
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    static int otherSex(User me) {
        return me.sex == 1 ? 2 : me.sex == 2 ? 1 : 0;
    }

    /** A page of recommended users (CityUserInfoPageResp). */
    static Object recommend(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        List<User> all = candidates(r.store(), me, otherSex(me));
        List<Object> users = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            users.add(userInfo(me, all.get(i)));
        }
        Map<String, Object> resp = map("user_list", users, "page", page, "limit", PAGE_SIZE, "city", "");
        resp.put("advertising", new ArrayList<>());
        return resp;
    }

    /** Another user as the viewer sees them (UserInfo). */
    public static Map<String, Object> userInfo(User viewer, User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", u.id);
        info.put("nickname", u.nickname);
        info.put("avatar_url", u.avatarUrl);
        info.put("sex", u.sex);
        info.put("age", u.age);
        info.put("is_vip", u.vip);
        info.put("online", true);
        info.put("is_mobile_auth", u.phone != null);
        info.put("photo_list", RelationEndpoints.copy(u.photos));
        info.put("extra", new LinkedHashMap<>());
        Object video = u.profile.get("video_background_url");
        info.put("video_background_url", video == null ? "" : video);
        info.put("comment", viewer == null ? "" : viewer.comments.getOrDefault(u.id, ""));
        info.put("is_like", viewer != null && viewer.likes.containsKey(u.id));
        info.put("is_friend", viewer != null && viewer.friends.contains(u.id));
        info.put("is_say_hi", viewer != null && viewer.greeted.containsKey(u.id));
        info.put("say_hi_status", viewer != null && viewer.greeted.containsKey(u.id) ? 1 : 0);
        info.put("is_contact", viewer != null && viewer.boughtPermissions.contains("view_contact:" + u.id));
        for (String key : new String[]{"slogan", "region", "height", "weight", "job", "astrology", "relationship_status",
                "annual_income", "voice_slogan_url", "voice_slogan_time"}) {
            if (u.profile.containsKey(key)) info.put(key, u.profile.get(key));
        }
        return info;
    }

    /** The gift of the config's shop.gift list with this id, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> gift(BackendServer server, Request r, String id) {
        Map<String, Object> conf = (Map<String, Object>) CoreEndpoints.config(server, r);
        Map<String, Object> shop = (Map<String, Object>) conf.get("shop");
        for (Object g : (List<Object>) shop.get("gift")) {
            Map<String, Object> gift = (Map<String, Object>) g;
            if (id.equals(gift.get("id"))) return gift;
        }
        return null;
    }

    /** Sends gift_count of a gift to user_id: its coins are taken from the sender. */
    static Object sendGift(BackendServer server, Request r) {
        User me = r.user();
        User other = other(r, me);
        Map<String, Object> gift = gift(server, r, r.required("gift_id"));
        if (gift == null) throw new ApiException(404, "礼物不存在");
        int count = r.intParam("gift_count", 1);
        if (count < 1) throw new ApiException(400, "参数错误: gift_count");
        int cost = ((Number) gift.get("coin")).intValue() * count;
        String text = "送出" + gift.get("title") + "x" + count + "给" + other.nickname;
        if (!r.store().addCoins(me, -cost, text, 2)) throw new ApiException(CODE_COIN_NOT_ENOUGH, "金币不足");
        RelationEndpoints.giftReceived(other, me, (String) gift.get("id"), count);
        return null;
    }

    /** Matches the user with a random candidate of the asked gender ("1"/"2", else any); match_result 1 when one is found, -1 (a failed attempt to the app) when none is. */
    static Object match(BackendServer server, Request r, String type) {
        User me = r.user();
        int gender;
        try {
            gender = Integer.parseInt(r.param("gender", "0").trim());
        } catch (NumberFormatException e) {
            gender = 0;
        }
        List<User> all = candidates(r.store(), me, gender == 1 || gender == 2 ? gender : 0);
        if (all.isEmpty()) return map("match_result", -1);
        User peer = all.get(ThreadLocalRandom.current().nextInt(all.size()));
        int now = (int) (System.currentTimeMillis() / 1000);
        // The matched user calls the one who asked: the call the match leads to, whose billing gives both records its length.
        BackendServer.CallSink calls = server.callSink;
        long call = calls == null ? 0 : calls.placeCall(peer.id, me.id, type.equals("video"));
        synchronized (me.matchHistory) {
            me.matchHistory.add(0, record(type, now, userInfo(me, peer), call));
        }
        synchronized (peer.matchHistory) {
            peer.matchHistory.add(0, record(type, now, userInfo(peer, me), call));
        }
        return map("match_result", 1, "user_info", userInfo(me, peer));
    }

    private static Map<String, Object> record(String type, int time, Map<String, Object> user, long callMessageId) {
        Map<String, Object> m = map("type", type, "add_time", time, "call_time_length", 0, "time_desc", "");
        m.put("user_info", user);
        m.put("message_id", callMessageId);
        return m;
    }

    /** The user's match record whose call (IM message id) is billed takes the minutes charged as its length (s). */
    static void callBilled(User user, long messageId, int minutes) {
        if (messageId == 0) return;
        synchronized (user.matchHistory) {
            for (Map<String, Object> m : user.matchHistory) {
                if (Long.valueOf(messageId).equals(m.get("message_id"))) m.put("call_time_length", minutes * 60);
            }
        }
    }

    /** A page of the user's matches of this type (MatchHistoryResult). */
    static Object matchHistory(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        String type = r.param("type", "voice");
        List<Object> list = new ArrayList<>();
        synchronized (me.matchHistory) {
            int seen = 0;
            for (Map<String, Object> m : me.matchHistory) {
                if (!type.equals(m.get("type"))) continue;
                if (seen >= (page - 1) * PAGE_SIZE && seen < page * PAGE_SIZE) list.add(m);
                seen++;
            }
        }
        return map("list", list, "page", page, "limit", PAGE_SIZE);
    }

    /** Binds the inviter: an invite code is the inviting user's id; once only. */
    static Object inviteBind(Request r) {
        User me = r.user();
        String code = r.required("invite_code").trim();
        if (!me.boundInviteCode.isEmpty()) throw new ApiException(10004, "已绑定过邀请码");
        User inviter = null;
        if (code.matches("\\d{1,18}")) inviter = r.store().users.get(Long.parseLong(code));
        if (inviter == null || inviter.id == me.id) throw new ApiException(10005, "邀请码无效");
        me.boundInviteCode = code;
        me.inviteCode = code;
        return null;
    }
}
