// Stand-in for the backend's app-level endpoints: named settings lists, the playground dashboard, the grow level, attribution and scene logs, the demo texts of voice greetings.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.CoinEntry;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/**
 * settings/simple_list, playground/dashboard, profile/grow_level/info, attribution/report,
 * other/scene_log, messenger/get_hi_voice_demo_text, messenger/get_reply_voice_demo_text.
 */
public final class AppEndpoints {
    private AppEndpoints() {
    }

    /** Experience needed for levels 1, 2, 3 ... (level 0 from 0). */
    static final int[] LEVEL_EXPERIENCE = {100, 300, 600, 1000, 2000, 5000, 10000, 20000};
    /** What each level unlocks, from level 1. */
    static final String[] LEVEL_UNLOCKS = {"发布动态", "语音通话", "视频通话", "派对发言", "设置背景视频", "专属标识", "专属进场特效", "专属客服"};

    static final String[] HI_VOICE_DEMO = {
            "嗨，看到你的资料觉得很有缘，可以认识一下吗？",
            "你好呀，今天过得怎么样？想和你聊聊天~",
    };
    static final String[] REPLY_VOICE_DEMO = {
            "谢谢你的招呼，很高兴认识你，我们聊聊吧~",
            "你好呀，刚看到你的消息，你平时喜欢做什么？",
    };

    /** hello's upgrade answer (upgrade_info.status): 0 none, 1 optional, 2 forced; and the page the upgrade opens. */
    public static volatile int upgradeStatus;
    public static volatile String upgradeLandPageUrl = "";
    /** config's extra_info.deep_state: 1 switches the app to its "A" pages. */
    public static volatile int deepState;
    /** Per-user feature answers of config's acl (1 allowed, -1 level, -2 real name, -3 VIP, -4 age), over the default 1. */
    private static final Map<User, Map<String, Integer>> ACL = new WeakHashMap<>();

    /** Sets what config's acl answers user for a feature key ("feed_publish", "playground_display" ...). */
    public static void setAcl(User user, String key, int value) {
        synchronized (ACL) {
            ACL.computeIfAbsent(user, u -> new HashMap<>()).put(key, value);
        }
    }

    /** Back to the defaults: no upgrade, deep_state 0, every feature allowed. */
    public static void resetSettings() {
        upgradeStatus = 0;
        upgradeLandPageUrl = "";
        deepState = 0;
        synchronized (ACL) {
            ACL.clear();
        }
    }

    public static void register(BackendServer server) {
        server.on("settings/simple_list", r -> simpleList(server, r));
        server.on("playground/dashboard", r -> dashboard(server, r));
        server.on("profile/grow_level/info", AppEndpoints::growLevel);
        server.on("attribution/report", AppEndpoints::attribution);
        server.on("other/scene_log", AppEndpoints::sceneLog);
        server.on("messenger/get_hi_voice_demo_text", r -> ProfileEndpoints.demoText(r, HI_VOICE_DEMO));
        server.on("messenger/get_reply_voice_demo_text", r -> ProfileEndpoints.demoText(r, REPLY_VOICE_DEMO));
    }

    @SuppressWarnings("unchecked")
    static Object withUpgrade(Object hello) {
        Map<String, Object> upgrade = (Map<String, Object>) ((Map<String, Object>) hello).get("upgrade_info");
        upgrade.put("status", upgradeStatus);
        upgrade.put("land_page_url", upgradeLandPageUrl);
        return hello;
    }

    @SuppressWarnings("unchecked")
    static Object withSettings(Object config, Request r) {
        Map<String, Object> conf = (Map<String, Object>) config;
        ((Map<String, Object>) conf.get("extra_info")).put("deep_state", deepState);
        if (!r.param("sid", "").isEmpty()) {
            Map<String, Integer> acl;
            synchronized (ACL) {
                acl = ACL.get(r.user());
                if (acl != null) ((Map<String, Object>) conf.get("acl")).putAll(acl);
            }
        }
        return conf;
    }

    /** A named settings list (RegisterTopResp: items of image1 and sn); the startup comments are the register page's. */
    static Object simpleList(BackendServer server, Request r) {
        String name = r.required("name").trim();
        List<Object> list = new ArrayList<>();
        if (name.equals("app/layout/startup/comment_list")) {
            for (int i = 1; i <= 3; i++) {
                list.add(map("image1", server.baseUrl() + "/static/startup_comment_" + i + ".png", "sn", "startup_comment_" + i));
            }
        } else {
            throw new ApiException(404, "没有这个设置: " + name);
        }
        return map("list", list);
    }

    /** Whether today's clock-in is still open and the newbie gift still to fetch (DashboardResp). */
    static Object dashboard(BackendServer server, Request r) {
        User me = r.user();
        boolean canCheckIn;
        boolean newbie;
        synchronized (me) {
            canCheckIn = me.lastClockInDay != PlaygroundEndpoints.today();
            newbie = !me.newbieGiftFetched;
        }
        List<Object> gifts = new ArrayList<>();
        if (newbie) {
            gifts.add(map("title", PlaygroundEndpoints.NEWBIE_GIFT_COIN + "金币", "icon_url", server.baseUrl() + "/static/coin.png"));
        }
        return map("is_clock_in_active", canCheckIn, "newbie_gift_list", gifts);
    }

    /** Experience: the coins spent plus the points earned. */
    static int experience(User me) {
        int exp = 0;
        synchronized (me) {
            for (CoinEntry e : me.coinLog) {
                if (e.coin < 0) exp -= e.coin;
            }
            for (Map<String, Object> e : me.scoreLog) {
                if (Integer.valueOf(1).equals(e.get("method"))) exp += ((Number) e.get("score")).intValue();
            }
        }
        return exp;
    }

    /** The user's grow level from the experience (LevelInfo). */
    static Object growLevel(Request r) {
        User me = r.user();
        int exp = experience(me);
        int level = 0;
        while (level < LEVEL_EXPERIENCE.length && exp >= LEVEL_EXPERIENCE[level]) level++;
        boolean top = level >= LEVEL_EXPERIENCE.length;
        int nextLevel = top ? level : level + 1;
        int nextExp = top ? LEVEL_EXPERIENCE[LEVEL_EXPERIENCE.length - 1] : LEVEL_EXPERIENCE[level];
        String unlock = top ? "已达最高等级" : "升到" + nextLevel + "级解锁" + LEVEL_UNLOCKS[level];
        List<Object> methods = Arrays.asList(
                map("title", "消费金币", "desc", "每消费1金币获得1经验", "link", "chargeCoinsPage"),
                map("title", "获得收益", "desc", "每获得1积分获得1经验", "link", "profit"));
        Map<String, Object> info = map("level", level, "experience", exp, "next_level", nextLevel, "next_experience", nextExp);
        info.put("unlock_content", unlock);
        info.put("methods", methods);
        return info;
    }

    /** Keeps where the install came from; answers the media channel (AttributionTokenResp). */
    static Object attribution(Request r) {
        User me = r.user();
        String source = r.param("source", "").trim();
        me.profile.put("attribution", map("source", source, "track_id", r.param("track_id", ""),
                "enter_ag_time", r.param("enter_ag_time", ""), "install_time", r.param("install_time", "")));
        return map("media_channel", source);
    }

    /** Logs a scene action of the user. */
    static Object sceneLog(Request r) {
        User me = r.user();
        synchronized (me.sceneLog) {
            me.sceneLog.add(new String[]{r.required("scene_name"), r.param("action", ""), String.valueOf(System.currentTimeMillis() / 1000)});
        }
        return null;
    }
}
