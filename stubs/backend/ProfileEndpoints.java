// Stand-in for the backend's profile extras: love questions and answers, the occupation list, the video background.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** profile/love_question_list, love_question_submit, occupation_list, set_video_background, the modify_* edits, tags and interests, album and videos, settings switches, notify token. */
public final class ProfileEndpoints {
    private ProfileEndpoints() {
    }

    /** Question id, text, then answer id / text pairs. */
    private static final String[][] QUESTIONS = {
            {"q1", "你理想的约会方式是？", "a1", "看电影", "a2", "逛街吃饭", "a3", "户外运动", "a4", "在家宅着"},
            {"q2", "你更看重另一半的什么？", "a1", "性格", "a2", "外貌", "a3", "三观", "a4", "上进心"},
            {"q3", "恋爱中你更像哪种人？", "a1", "主动型", "a2", "慢热型", "a3", "粘人型", "a4", "独立型"},
            {"q4", "吵架后你通常会？", "a1", "先道歉", "a2", "冷静一下再沟通", "a3", "等对方先开口", "a4", "马上说清楚"},
    };

    private static final String[][] OCCUPATIONS = {
            {"IT/互联网", "程序员", "产品经理", "设计师", "运营", "测试工程师"},
            {"金融", "银行职员", "投资顾问", "会计", "保险顾问"},
            {"教育", "教师", "培训讲师", "学生"},
            {"医疗", "医生", "护士", "药剂师"},
            {"服务业", "销售", "餐饮", "酒店", "美容美发"},
            {"其他", "公务员", "自由职业", "个体经营", "其他"},
    };

    public static void register(BackendServer server) {
        server.on("profile/titan/layout", ProfileEndpoints::layout);
        server.on("profile/love_question_list", ProfileEndpoints::loveQuestionList);
        server.on("profile/love_question_submit", ProfileEndpoints::loveQuestionSubmit);
        server.on("profile/occupation_list", r -> occupationList(r));
        server.on("profile/set_video_background", ProfileEndpoints::setVideoBackground);
        server.on("profile/modify_avatar", ProfileEndpoints::modifyAvatar);
        server.on("profile/modify_info", ProfileEndpoints::modifyInfo);
        server.on("profile/modify_slogan", ProfileEndpoints::modifySlogan);
        server.on("profile/get_voice_slogan_demo_text", r -> demoText(r, VOICE_SLOGAN_DEMO));
        server.on("profile/modify_voice_slogan", ProfileEndpoints::modifyVoiceSlogan);
        server.on("profile/tag_list", ProfileEndpoints::tagList);
        server.on("profile/tag_submit", r -> submitList(r, "tag_list"));
        server.on("profile/interest_submit", r -> submitList(r, "interest_list"));
        server.on("profile/update_album", ProfileEndpoints::updateAlbum);
        server.on("profile/update_video", ProfileEndpoints::updateVideo);
        server.on("profile/settings/set_find_mode", r -> setSwitch(r, "match_local"));
        server.on("profile/settings/messenger_switch", r -> setSwitch(r, "messenger_switch"));
        server.on("profile/save_notify_token", ProfileEndpoints::saveNotifyToken);
    }

    /** Texts the user reads aloud when recording a voice slogan, one picked a time. */
    static final String[] VOICE_SLOGAN_DEMO = {
            "你好呀，我是一个喜欢旅行和美食的人，希望在这里遇到有趣的你。",
            "周末喜欢窝在家里看电影，也喜欢出门走走，你呢？",
            "生活不止眼前的忙碌，还有诗和远方，一起去看看吗？",
    };

    /** The tags a user may pick (TagInfo). */
    static final String[] TAGS = {"温柔", "阳光", "幽默", "文艺", "宅", "运动达人", "吃货", "旅行", "音乐", "电影", "游戏", "摄影"};

    /** One of the texts ({content}). */
    static Object demoText(Request r, String[] texts) {
        r.user();
        return map("content", texts[(int) (Math.random() * texts.length)]);
    }

    /** Sets the avatar (an uploaded image's address); the photo audit starts over. */
    static Object modifyAvatar(Request r) {
        User me = r.user();
        String path = r.required("avatar_path").trim();
        me.avatarUrl = path;
        return null;
    }

    /** The profile fields of modify_info kept in the profile under their own keys (interest as "interests"). */
    private static final String[] INFO_KEYS = {"weight", "height", "region", "education", "occupation", "about",
            "impressions", "astrology", "relationship_status", "annual_income"};

    /** Stores the sent profile fields; nickname and age (18 or more) when given. */
    static Object modifyInfo(Request r) {
        User me = r.user();
        String nickname = r.param("nickname", "").trim();
        int age = r.intParam("age", 0);
        if (age != 0 && age < 18) throw new ApiException(10003, "年龄需满18岁");
        if (!nickname.isEmpty()) me.nickname = nickname;
        if (age != 0) me.age = age;
        for (String key : INFO_KEYS) {
            String v = r.param(key);
            if (v != null) me.profile.put(key, v);
        }
        String occupation = r.param("occupation");
        if (occupation != null) me.profile.put("job", occupation);
        String interest = r.param("interest");
        if (interest != null) me.profile.put("interests", interest);
        return null;
    }

    static Object modifySlogan(Request r) {
        User me = r.user();
        me.profile.put("slogan", r.param("slogan", "").trim());
        return null;
    }

    /** Sets the voice slogan (an uploaded voice's address, voice_time s, 5 s or more); answers its address. */
    static Object modifyVoiceSlogan(Request r) {
        User me = r.user();
        String path = r.required("voice_path").trim();
        int time = r.intParam("voice_time", 0);
        if (time < 5) throw new ApiException(400, "语音签名不能少于5秒");
        me.profile.put("voice_slogan_url", path);
        me.profile.put("voice_slogan_time", time);
        r.store().setAudit(me, "voice_slogan", Store.AuthItem.AUDITING);
        return map("content", path);
    }

    /** The tags to pick from (TagInfo). */
    static Object tagList(Request r) {
        r.user();
        List<Object> tags = new ArrayList<>();
        for (String t : TAGS) tags.add(map("tag", t));
        return map("tags", tags);
    }

    /** The items of content: a JSON array, else comma-separated text. */
    static List<Object> items(String content) {
        List<Object> out = new ArrayList<>();
        String c = content.trim();
        if (c.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(c).getAsJsonArray()) {
                    out.add(e.isJsonPrimitive() ? e.getAsString() : BackendServer.GSON.fromJson(e, Object.class));
                }
                return out;
            } catch (RuntimeException e) {
                throw new ApiException(400, "参数错误: content");
            }
        }
        for (String part : c.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    /** Keeps content's items as the profile's list under key (read back by the profile and user pages). */
    static Object submitList(Request r, String key) {
        User me = r.user();
        List<Object> items = items(r.param("content", ""));
        if (key.equals("interest_list")) {
            // Interests are Hobby objects: a plain item stands for the interest of that id and text.
            items.replaceAll(i -> i instanceof String ? map("id", i, "text", i) : i);
        }
        me.profile.put(key, items);
        return null;
    }

    /** Splits a comma-separated field, keeping empty places. */
    static String[] split(String v) {
        return v == null || v.trim().isEmpty() ? new String[0] : v.split(",", -1);
    }

    /** The album becomes photo_paths in order; photo_ids names each place's kept photo (its id), a new one otherwise. */
    static Object updateAlbum(Request r) {
        User me = r.user();
        String[] paths = split(r.param("photo_paths"));
        String[] ids = split(r.param("photo_ids"));
        List<Map<String, Object>> album = new ArrayList<>();
        synchronized (me.photos) {
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i].trim();
                if (path.isEmpty()) continue;
                Map<String, Object> kept = null;
                String id = i < ids.length ? ids[i].trim() : "";
                for (Map<String, Object> p : me.photos) {
                    if (String.valueOf(p.get("id")).equals(id)) kept = p;
                }
                album.add(kept != null ? kept : map("id", r.store().nextId(), "url", path, "thumbnail", path, "path", path, "status", 1));
            }
            me.photos.clear();
            me.photos.addAll(album);
        }
        return null;
    }

    /** The videos become video_paths (with cover_paths) in order; video_ids names each place's kept video. */
    static Object updateVideo(Request r) {
        User me = r.user();
        String[] videos = split(r.param("video_paths"));
        String[] covers = split(r.param("cover_paths"));
        String[] ids = split(r.param("video_ids"));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (me.videos) {
            for (int i = 0; i < videos.length; i++) {
                String path = videos[i].trim();
                if (path.isEmpty()) continue;
                String cover = i < covers.length ? covers[i].trim() : "";
                String id = i < ids.length ? ids[i].trim() : "";
                Map<String, Object> kept = null;
                for (Map<String, Object> v : me.videos) {
                    if (String.valueOf(v.get("id")).equals(id)) kept = v;
                }
                if (kept == null) {
                    kept = map("id", r.store().nextId(), "url", path, "path", path, "cover_small_url", cover,
                            "cover_full_url", cover, "cover_middle_url", cover);
                    kept.put("audit_status", 1);
                }
                list.add(kept);
            }
            me.videos.clear();
            me.videos.addAll(list);
        }
        return null;
    }

    /** Keeps an "open" / "close" switch of the settings. */
    static Object setSwitch(Request r, String key) {
        User me = r.user();
        String[] fields = {"match_local", "status"};
        String v = r.param(fields[0], r.param(fields[1], "")).trim();
        if (!v.equals("open") && !v.equals("close")) throw new ApiException(400, "参数错误");
        me.profile.put(key, v);
        return null;
    }

    static Object saveNotifyToken(Request r) {
        User me = r.user();
        me.notifyTokens.put(r.param("type", ""), r.required("token"));
        return null;
    }

    /** The questions (EmotionQAResp), the user's earlier answers checked. */
    static Object loveQuestionList(Request r) {
        User me = r.user();
        List<Object> questions = new ArrayList<>();
        for (String[] q : QUESTIONS) {
            List<String> chosen = me.loveAnswers.getOrDefault(q[0], new ArrayList<>());
            List<Object> answers = new ArrayList<>();
            for (int i = 2; i + 1 < q.length; i += 2) {
                answers.add(map("id", q[i], "text", q[i + 1], "checked", chosen.contains(q[i])));
            }
            questions.add(map("id", q[0], "text", q[1], "sub", answers));
        }
        return map("question_list", questions);
    }

    /** Stores the answers {"<question id>":["<answer id>", ...], ...}; the profile's love_answer_list reads them back. */
    static Object loveQuestionSubmit(Request r) {
        User me = r.user();
        JsonObject answer;
        try {
            answer = JsonParser.parseString(r.required("answer")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException(400, "参数错误: answer");
        }
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        List<Object> detail = new ArrayList<>();
        for (String[] q : QUESTIONS) {
            if (!answer.has(q[0]) || !answer.get(q[0]).isJsonArray()) continue;
            List<String> ids = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            for (JsonElement e : answer.getAsJsonArray(q[0])) {
                String id = e.getAsString();
                for (int i = 2; i + 1 < q.length; i += 2) {
                    if (q[i].equals(id)) {
                        ids.add(id);
                        texts.add(q[i + 1]);
                    }
                }
            }
            if (ids.isEmpty()) continue;
            chosen.put(q[0], ids);
            detail.add(map("question", q[1], "answer", String.join("、", texts)));
        }
        if (chosen.isEmpty()) throw new ApiException(400, "请完成所有选项");
        me.loveAnswers.clear();
        me.loveAnswers.putAll(chosen);
        me.profile.put("love_answer_list", detail);
        return null;
    }

    /** The occupation groups (OccupationList). */
    static Object occupationList(Request r) {
        r.user();
        List<Object> groups = new ArrayList<>();
        for (String[] g : OCCUPATIONS) {
            List<Object> occupations = new ArrayList<>();
            for (int i = 1; i < g.length; i++) occupations.add(map("name", g[i]));
            groups.add(map("name", g[0], "occupations", occupations));
        }
        return map("groups", groups);
    }

    /** Sets the profile's video background (an uploaded video's address); an empty path clears it. */
    static Object setVideoBackground(Request r) {
        User me = r.user();
        String path = r.param("video_path", "").trim();
        if (path.isEmpty()) {
            me.profile.remove("video_background_url");
            return null;
        }
        me.profile.put("video_background_url", path);
        r.store().setAudit(me, "video_background", Store.AuthItem.AUDITING);
        return null;
    }

    /** The app's own route path in the harden:// form its menus and banners carry. */
    static String route(String path) {
        return "harden://router?url=" + path;
    }

    /**
     * The layout config (profile/titan/layout): home tab titles and header menus, the chat list's
     * top items, the Me page's menus, top menus and banners. The version grows with every change
     * of the user's VIP state, so the Me page redraws.
     */
    static Object layout(Request r) {
        User me = r.user();
        // The match tab's pages: a man's same-city then recommend (SecondaryTabsAdapter), others' recommend then like (MainTabsAdapter).
        Map<String, Object> index = map("title1", me.sex == 1 ? "同城" : "推荐", "title2", me.sex == 1 ? "推荐" : "喜欢", "header_menus", List.of(
                map("id", 1, "sn", "voice_match", "front_image_url", "", "background_image_url", "", "title", "语音速配", "sub_title", "随机连线聊天", "jump_router_info", route("lorsaFen")),
                map("id", 2, "sn", "video_match", "front_image_url", "", "background_image_url", "", "title", "视频速配", "sub_title", "视频遇见TA", "jump_router_info", route("videoMatch"))));
        Map<String, Object> topItems = map("menus", List.of(
                map("sn", "notice", "title", "系统通知", "path", route("notice"), "unread_count", 0),
                map("sn", "newUserOnline", "title", "上线提醒", "path", route("userOnlineNotice"), "unread_count", 0)));
        // The Me page opens its menus' and its top menus' paths.
        Map<String, Object> menus = map(
                "menus", List.of(
                        map("title", "我的等级", "path", "myLevel"),
                        map("title", "我的收益", "path", "profit"),
                        map("title", "实名认证", "path", "realNameAuth"),
                        map("title", "谁看过我", "path", "mineTia"),
                        map("title", "等级榜", "path", "levelRank"),
                        map("title", "通话记录", "path", "callRecord"),
                        map("title", "意见反馈", "path", "feedback"),
                        map("title", "权限设置", "path", "appPermissionRequest"),
                        map("title", "设置", "path", AppEndpoints.deepState == 1 ? "settingsA" : "settings")),
                "top_menus", List.of(
                        map("sn", "chargeCoinsPage", "title", "充值", "path", "chargeCoinsPage"),
                        map("sn", "chargeVipPage", "title", me.vip ? "会员中心" : "开通会员", "path", "chargeVipPage"),
                        // the visitor and like badges find their items by these sn
                        map("sn", "minetia", "title", "谁看过我", "path", "mineTia"),
                        map("sn", "wholikeme", "title", "谁喜欢我", "path", "relationship@wholikeme")),
                "banner", List.of(map("path", "chargeVipPage", "image", "")));
        return map("config", map("index", index, "top_items", topItems, "menus", menus, "version", me.vip ? 2 : 1));
    }
}
