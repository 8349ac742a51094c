// Stand-in for the backend's party endpoints: the party rooms, their members and their charm and wealth ranks.
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** party/list, party/top, party/members, account/red_packet/open, account/red_packet/detail, tools/trump/party/hide_message. */
public final class PartyEndpoints {
    private PartyEndpoints() {
    }

    /** Members a page of party/members holds. */
    static final int PAGE_SIZE = 20;

    /** One party room. seedCount stands for the members nobody here plays (the room is never empty). */
    public static final class Party {
        public final long id;
        public final String name;
        public final String avatar;
        public final String desc;
        public final String subtitle;
        public final int seedCount;
        public final int maxMembers;
        /** Users who entered the room (see enter). */
        public final Set<Long> members = ConcurrentHashMap.newKeySet();

        Party(long id, String name, String avatar, String desc, String subtitle, int seedCount, int maxMembers) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.desc = desc;
            this.subtitle = subtitle;
            this.seedCount = seedCount;
            this.maxMembers = maxMembers;
        }
    }

    private static final class State {
        final Map<Long, Party> parties = new LinkedHashMap<>();
        final Map<Long, RedPacket> redPackets = new ConcurrentHashMap<>();
        final AtomicLong nextRedPacketId = new AtomicLong(5000);
        /** When set, the members of a party as the IM server holds them (party id -> user ids). */
        volatile Function<Long, Collection<Long>> imMembers;
        /** When set, hides a party's message on the IM server (party id, message id): false when there is none such. */
        volatile java.util.function.BiPredicate<Long, Long> imHide;
    }

    private static final Map<BackendServer, State> STATES = new WeakHashMap<>();

    private static State state(BackendServer server) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(server, s -> new State());
        }
    }

    public static void register(BackendServer server) {
        State st = state(server);
        String base = server.baseUrl();
        synchronized (st.parties) {
            // The third room is full: only verified users get in (the app asks the others to buy VIP).
            add(st, new Party(1001, "同城交友", base + "/static/party_1001.png", "认识附近的新朋友", "同城", 12, 200));
            add(st, new Party(1002, "深夜电台", base + "/static/party_1002.png", "睡不着就来聊聊", "情感", 30, 200));
            add(st, new Party(1003, "VIP 俱乐部", base + "/static/party_1003.png", "会员专属的聊天室", "热门", 50, 50));
        }
        server.on("party/list", r -> partyList(st, r));
        server.on("party/top", r -> partyTop(st, r));
        server.on("party/members", r -> partyMembers(st, r));
        server.on("account/red_packet/open", r -> openRedPacket(st, r));
        server.on("account/red_packet/detail", r -> redPacketDetail(st, r));
        server.on("tools/trump/party/hide_message", r -> hideMessage(st, r));
    }

    private static void add(State st, Party party) {
        st.parties.put(party.id, party);
    }

    /** The party of this server with id, or null. */
    public static Party party(BackendServer server, long id) {
        State st = state(server);
        synchronized (st.parties) {
            return st.parties.get(id);
        }
    }

    /** The user took a seat in the party (or left it): the member list and count follow. */
    public static void enter(BackendServer server, long partyId, long userId, boolean entered) {
        Party party = party(server, partyId);
        if (party == null) return;
        if (entered) party.members.add(userId);
        else party.members.remove(userId);
    }

    /** Lets the member lists follow the IM server's seats (party id -> user ids) instead of enter. */
    public static void followIm(BackendServer server, Function<Long, Collection<Long>> members) {
        state(server).imMembers = members;
    }

    /** Lets a moderator's hide_message hide the message on the IM server (party id, message id). */
    public static void hideWith(BackendServer server, java.util.function.BiPredicate<Long, Long> hide) {
        state(server).imHide = hide;
    }

    /** A moderator hides a message of a party: the room shows it no more. */
    static Object hideMessage(State st, Request r) {
        User me = r.user();
        if (!RelationEndpoints.isModerator(me)) throw new ApiException(403, "没有权限");
        Party party = required(st, r);
        java.util.function.BiPredicate<Long, Long> hide = st.imHide;
        if (hide == null || !hide.test(party.id, r.longParam("message_id", 0))) throw new ApiException(60404, "消息不存在");
        return null;
    }

    private static Collection<Long> membersOf(State st, Party party) {
        Function<Long, Collection<Long>> im = st.imMembers;
        Collection<Long> seated = im == null ? null : im.apply(party.id);
        return seated == null ? party.members : seated;
    }

    private static Party required(State st, Request r) {
        long id = r.longParam("party_id", 0);
        Party party;
        synchronized (st.parties) {
            party = st.parties.get(id);
        }
        if (party == null) throw new ApiException(60404, "群聊已关闭");
        return party;
    }

    static Object partyList(State st, Request r) {
        r.user();
        List<Object> list = new ArrayList<>();
        synchronized (st.parties) {
            for (Party p : st.parties.values()) {
                int count = Math.min(p.maxMembers, p.seedCount + membersOf(st, p).size());
                Map<String, Object> item = map("party_id", p.id, "name", p.name, "avatar", p.avatar,
                        "member_count", count, "max_members", p.maxMembers);
                item.put("desc", p.desc);
                item.put("subtitle", p.subtitle);
                list.add(item);
            }
        }
        return map("party_list", list);
    }

    /** The members (and the asking user, who looks from inside the room) of sex (0 any), a page at a time. */
    static Object partyMembers(State st, Request r) {
        User me = r.user();
        Party party = required(st, r);
        int sex = r.intParam("sex", 0);
        int page = Math.max(1, r.intParam("page", 1));
        List<User> all = new ArrayList<>();
        for (Long id : membersOf(st, party)) {
            User u = r.store().users.get(id);
            if (u != null && u.id != me.id) all.add(u);
        }
        all.add(0, me);
        all.removeIf(u -> sex != 0 && u.sex != sex);
        all.sort(Comparator.comparingLong(u -> u.id));
        List<Object> users = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            users.add(SocialEndpoints.userInfo(me, all.get(i)));
        }
        return map("list", users, "page", page, "limit", PAGE_SIZE);
    }

    /**
     * The party's top members, at most number of them: type "rank" by charm (the points the member
     * earned), "wealth" by the coins the member spent.
     */
    static Object partyTop(State st, Request r) {
        User me = r.user();
        Party party = required(st, r);
        String type = r.required("type");
        if (!type.equals("rank") && !type.equals("wealth")) throw new ApiException(400, "未知的榜单: " + type);
        int number = r.intParam("number", 10);
        List<User> members = new ArrayList<>();
        for (Long id : membersOf(st, party)) {
            User u = r.store().users.get(id);
            if (u != null) members.add(u);
        }
        if (!members.contains(me)) members.add(me);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : members) {
            list.add(map("user_info", SocialEndpoints.userInfo(me, u), "value", type.equals("rank") ? charm(u) : spent(u)));
        }
        list.sort((a, b) -> Integer.compare((Integer) b.get("value"), (Integer) a.get("value")));
        return map("list", number > 0 && list.size() > number ? list.subList(0, number) : list);
    }

    static int charm(User u) {
        synchronized (u) {
            return u.score;
        }
    }

    static int spent(User u) {
        int sum = 0;
        synchronized (u) {
            for (Store.CoinEntry e : u.coinLog) {
                if (e.coin < 0) sum -= e.coin;
            }
        }
        return sum;
    }

    /** A red packet sent in a party: amount coins split into total shares, grabbed one share a user. */
    public static final class RedPacket {
        public final long id;
        public final long senderId;
        public final String text;
        public final int amount;
        public final int total;
        /** user id -> the coins that user grabbed, in grab order. */
        public final Map<Long, Integer> grabs = new LinkedHashMap<>();

        RedPacket(long id, long senderId, String text, int amount, int total) {
            this.id = id;
            this.senderId = senderId;
            this.text = text;
            this.amount = amount;
            this.total = total;
        }

        synchronized int left() {
            int sum = 0;
            for (int v : grabs.values()) sum += v;
            return amount - sum;
        }
    }

    /**
     * The sender pays amount coins for a red packet of total shares (the IM server calls this when a
     * party message carries a red packet without an id); null when the sender lacks the coins.
     */
    public static RedPacket createRedPacket(BackendServer server, long senderId, String text, int amount, int total) {
        User sender = server.store.users.get(senderId);
        if (sender == null || amount <= 0 || total <= 0) return null;
        if (!server.store.addCoins(sender, -amount, "发红包", 2)) return null;
        State st = state(server);
        RedPacket packet = new RedPacket(st.nextRedPacketId.incrementAndGet(), senderId, text, amount, total);
        st.redPackets.put(packet.id, packet);
        return packet;
    }

    private static RedPacket redPacket(State st, Request r) {
        RedPacket packet = st.redPackets.get(r.longParam("red_packet_id", 0));
        if (packet == null) throw new ApiException(60410, "红包不存在");
        return packet;
    }

    /** Grabs a share of the red packet once per user: an even share of what is left, the last share all of it. */
    static Object openRedPacket(State st, Request r) {
        User me = r.user();
        RedPacket packet = redPacket(st, r);
        int share;
        synchronized (packet) {
            if (packet.grabs.containsKey(me.id)) throw new ApiException(60411, "你已经抢过这个红包了");
            int sharesLeft = packet.total - packet.grabs.size();
            if (sharesLeft <= 0) throw new ApiException(60412, "红包已抢完");
            share = sharesLeft == 1 ? packet.left() : packet.left() / sharesLeft;
            packet.grabs.put(me.id, share);
        }
        r.store().addCoins(me, share, "抢红包", 1);
        return map("amount", share);
    }

    static Object redPacketDetail(State st, Request r) {
        User me = r.user();
        RedPacket packet = redPacket(st, r);
        List<Object> log = new ArrayList<>();
        int mine;
        synchronized (packet) {
            for (Map.Entry<Long, Integer> e : packet.grabs.entrySet()) {
                User u = r.store().users.get(e.getKey());
                if (u != null) log.add(map("user_info", SocialEndpoints.userInfo(me, u), "amount", e.getValue()));
            }
            mine = packet.grabs.getOrDefault(me.id, 0);
        }
        return map("amount", mine, "balance", packet.left(), "total", packet.total,
                "remain_total", packet.total - log.size(), "log_list", log);
    }
}
