// Stand-in for the backend's account endpoints: per-minute call billing and the call records, the free VIP trial, the gift backpack.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** account/call_consume, account/call_list, account/set_free_vip, wealth/items/gift_list, sns/send_gift_from_items. */
public final class AccountEndpoints {
    private AccountEndpoints() {
    }

    /** Envelope codes of call billing: coins short, no such call, this minute already charged. */
    public static final int CODE_COIN_SHORT = 60041;
    public static final int CODE_CALL_UNKNOWN = 60106;
    public static final int CODE_ALREADY_CHARGED = 60107;
    /** Envelope code of a second free VIP trial. */
    public static final int CODE_FREE_VIP_TAKEN = 60047;
    /** How long the free VIP trial lasts (s). */
    public static final long FREE_VIP_SECONDS = 24 * 3600;

    public static void register(BackendServer server) {
        server.on("account/call_consume", r -> callConsume(server, r));
        server.on("account/call_list", AccountEndpoints::callList);
        server.on("account/set_free_vip", AccountEndpoints::setFreeVip);
        server.on("wealth/items/gift_list", r -> giftList(server, r));
        server.on("sns/send_gift_from_items", r -> sendGiftFromItems(server, r));
    }

    /** The call record of uuid in the caller's records, or null. */
    static Map<String, Object> callRecord(User me, String uuid) {
        synchronized (me.calls) {
            for (Map<String, Object> c : me.calls) {
                if (uuid.equals(c.get("uuid"))) return c;
            }
        }
        return null;
    }

    static String durationDesc(int minutes) {
        return minutes + "分钟";
    }

    /**
     * Charges minute index (from 1) of the call uuid in IM chat chat_id: the peer's voice or video
     * price, from the free call minutes first, else from the coins (code 60041 when short); the peer
     * earns the coins as points. A minute charged before answers 60107. The first minute makes the
     * call record of both users; each minute lengthens it, and the match record of the call (message_id).
     */
    static Object callConsume(BackendServer server, Request r) {
        User me = r.user();
        String uuid = r.required("uuid").trim();
        int index = r.intParam("index", 1);
        boolean video = r.intParam("is_video", 0) == 1;
        long chatId = r.longParam("chat_id", 0);
        long messageId = r.longParam("message_id", 0);
        java.util.function.BiFunction<Long, Long, Long> peers = server.chatPeer;
        Long peerId = peers == null ? null : peers.apply(chatId, me.id);
        User peer = peerId == null ? null : r.store().users.get(peerId);
        if (peer == null || peer.id == me.id) throw new ApiException(CODE_CALL_UNKNOWN, "通话不存在");
        int price = ((Number) peer.profile.getOrDefault(video ? "video_price" : "voice_price", 0)).intValue();
        synchronized (me) {
            Map<String, Object> record = callRecord(me, uuid);
            int charged = record == null ? 0 : (Integer) record.get("minutes");
            if (index <= charged) throw new ApiException(CODE_ALREADY_CHARGED, "本分钟已扣费");
            int freeCost = 0;
            int coinCost = 0;
            if (price > 0) {
                if (me.freeCallMinutes > 0) {
                    me.freeCallMinutes--;
                    freeCost = 1;
                } else {
                    String text = (video ? "视频" : "语音") + "通话 " + peer.nickname + " 第" + index + "分钟";
                    if (!r.store().addCoins(me, -price, text, 2)) throw new ApiException(CODE_COIN_SHORT, "金币不足，请充值");
                    coinCost = price;
                    r.store().addScore(peer, price, "通话收益", me.nickname);
                }
            }
            long callId = record == null ? r.store().nextId() : (Long) record.get("call_id");
            if (record == null) {
                addRecord(me, peer.id, uuid, callId, video);
                addRecord(peer, me.id, uuid, callId, video);
            }
            setMinutes(me, uuid, index);
            setMinutes(peer, uuid, index);
            SocialEndpoints.callBilled(me, messageId, index);
            SocialEndpoints.callBilled(peer, messageId, index);
            // coin: what this minute cost; coin_amount: the coins left (the app's billing log and charge notice read them so)
            Map<String, Object> resp = map("coin", coinCost, "coin_amount", me.coin, "call_id", (int) callId);
            resp.put("call_duration", me.freeCallMinutes);
            resp.put("call_duration_cost", freeCost);
            return resp;
        }
    }

    static void addRecord(User user, long peer, String uuid, long callId, boolean video) {
        Map<String, Object> record = map("uuid", uuid, "call_id", callId, "peer", peer, "is_video", video,
                "time", (int) (System.currentTimeMillis() / 1000), "minutes", 0);
        synchronized (user.calls) {
            user.calls.add(record);
        }
    }

    static void setMinutes(User user, String uuid, int minutes) {
        Map<String, Object> record = callRecord(user, uuid);
        if (record != null) record.put("minutes", Math.max(minutes, (Integer) record.get("minutes")));
    }

    /** The user's calls, the latest first, 20 a page (SceneLogResult); next_page is the page answered. */
    static Object callList(Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = SocialEndpoints.PAGE_SIZE;
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT);
        List<Object> list = new ArrayList<>();
        synchronized (me.calls) {
            for (int i = me.calls.size() - 1 - (page - 1) * limit; i >= 0 && list.size() < limit; i--) {
                Map<String, Object> c = me.calls.get(i);
                User peer = r.store().users.get((Long) c.get("peer"));
                if (peer == null) continue;
                list.add(map("user_info", SocialEndpoints.userInfo(me, peer),
                        "time", format.format(new java.util.Date((Integer) c.get("time") * 1000L)),
                        "duration_desc", durationDesc((Integer) c.get("minutes")), "is_video", c.get("is_video")));
            }
        }
        return map("list", list, "total", list.size(), "next_page", page);
    }

    /** Gives the one free VIP trial (FREE_VIP_SECONDS); a second time answers 60047. */
    static Object setFreeVip(Request r) {
        User me = r.user();
        synchronized (me) {
            if (me.freeVipTaken) throw new ApiException(CODE_FREE_VIP_TAKEN, "您已经领取过体验VIP");
            me.freeVipTaken = true;
            if (!me.vip) {
                me.vip = true;
                me.vipTrialUntil = System.currentTimeMillis() / 1000 + FREE_VIP_SECONDS;
            }
        }
        return null;
    }

    /** The gifts in the user's backpack with their counts (GiftListResponse). */
    static Object giftList(BackendServer server, Request r) {
        User me = r.user();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : new java.util.TreeMap<>(me.giftItems).entrySet()) {
            if (e.getValue() <= 0) continue;
            Map<String, Object> gift = SocialEndpoints.gift(server, r, e.getKey());
            if (gift != null) list.add(map("gift", gift, "count", e.getValue()));
        }
        return map("list", list);
    }

    /** Sends gift_count of a backpack gift to user_id: taken from the backpack, no coins spent. */
    static Object sendGiftFromItems(BackendServer server, Request r) {
        User me = r.user();
        User other = SocialEndpoints.other(r, me);
        String giftId = r.required("gift_id");
        if (SocialEndpoints.gift(server, r, giftId) == null) throw new ApiException(404, "礼物不存在");
        int count = r.intParam("gift_count", 1);
        if (count < 1) throw new ApiException(400, "参数错误: gift_count");
        synchronized (me) {
            int have = me.giftItems.getOrDefault(giftId, 0);
            if (have < count) throw new ApiException(SocialEndpoints.CODE_COIN_NOT_ENOUGH, "背包礼物不足");
            me.giftItems.put(giftId, have - count);
        }
        RelationEndpoints.giftReceived(other, me, giftId, count);
        return null;
    }
}
