// Stand-in for the backend's core endpoints: host bootstrap, config, SMS login and registration, profile, upload.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

/** hello, config, user/sms_code, the mobile login and registration calls, profile/titan/info, upload. */
public final class CoreEndpoints {
    private CoreEndpoints() {
    }

    private static final String[] NICKNAMES = {"星河", "晚风", "橘子汽水", "青柠", "木槿", "白鹭", "远山", "南栀"};

    public static void register(BackendServer server) {
        // hello and config carry the app-level settings of AppEndpoints; auth_phone with a sid is AuthEndpoints' phone bind
        server.on("hello", r -> AppEndpoints.withUpgrade(hello(server)));
        server.on("config", r -> AppEndpoints.withSettings(config(server, r), r));
        server.on("user/sms_code", CoreEndpoints::smsCode);
        server.on("user/titan/auth_phone", r -> AuthEndpoints.authPhone(server, r));
        server.on("user/titan/auth_wechat", r -> authWechat(server, r));
        server.on("user/titan/auth_phone_quick", r -> authPhoneQuick(server, r));
        server.on("user/complete_register_step2", CoreEndpoints::completeRegister);
        server.on("profile/price/voice_options", r -> priceOptions(r, 0));
        server.on("profile/price/video_options", r -> priceOptions(r, 20));
        server.on("profile/price/set_voice", r -> setPrice(r, "voice_price"));
        server.on("profile/price/set_video", r -> setPrice(r, "video_price"));
        server.on("user/rand_nickname", CoreEndpoints::randNickname);
        server.on("profile/titan/info", r -> titanInfo(r.store(), r.user()));
        server.on("profile/props", r -> map("user_props", props(r.user())));
        server.on("upload/image", r -> upload(server, r, "image"));
        server.on("upload/voice", r -> upload(server, r, "voice"));
        server.on("upload/video", r -> upload(server, r, "video"));
    }

    /** connection_info: the API and content hosts (this server) and the IM server's tcp address. */
    static Object hello(BackendServer server) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("http_api", map("host", server.baseUrl(), "port", server.port()));
        info.put("http_content", map("host", server.baseUrl(), "port", server.port()));
        info.put("tcp", map("host", server.imHost, "port", server.imPort));
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("land_page_url", "");
        upgrade.put("google_play_url", "");
        upgrade.put("status", 0);
        return map("connection_info", info, "upgrade_info", upgrade);
    }

    /** The remote config; with a valid sid the same config, for that user. */
    static Object config(BackendServer server, Request r) {
        String sid = r.param("sid", "");
        User viewer = sid.isEmpty() ? null : r.user();
        String base = server.baseUrl();
        Map<String, Object> conf = new LinkedHashMap<>();
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("vip", Arrays.asList(
                vip("vip_1m", "1个月", "30", 30f, 1, true),
                vip("vip_3m", "3个月", "78", 78f, 3, false)));
        product.put("vip_female", Arrays.asList(vip("vip_f_1m", "1个月", "18", 18f, 1, true)));
        product.put("coin_full", Arrays.asList(coin("coin_60", "60金币", "6", 6, 60, true), coin("coin_300", "300金币", "30", 30, 300, false)));
        product.put("coin_inner", Arrays.asList(coin("coin_60", "60金币", "6", 6, 60, true)));
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("product", product);
        shop.put("gift", Arrays.asList(
                map("id", "rose", "title", "玫瑰", "coin", 10, "icon_url", base + "/static/rose.png", "svga_url", ""),
                map("id", "heart", "title", "爱心", "coin", 50, "icon_url", base + "/static/heart.png", "svga_url", "")));
        shop.put("payment_methods", Arrays.asList(
                map("sn", "wxpayh5", "type", "h5", "name", "微信支付", "title", "微信支付", "checkout_uri", base + "/shop/checkout/wxpayh5"),
                map("sn", "alipay", "type", "native", "name", "支付宝", "title", "支付宝", "checkout_uri", "")));
        conf.put("shop", shop);
        Map<String, Object> permissions = new LinkedHashMap<>();
        for (String key : new String[]{"add_friend", "view_contact", "call", "view_back", "view_photo", "video", "party_top"}) {
            permissions.put(key, map("sn", key, "coin", 20));
        }
        conf.put("permissions", permissions);
        // The RTC engine (the io.agora stand-in) needs an app id to join a call.
        // The customer-service account the "sessionCS" chat opens (an official id, no store user).
        conf.put("official", map("searchPlaceholder", "搜索昵称或ID", "customService", map("userId", 10000L),
                "rtc", map("agora", map("app_id", "standin-rtc", "certificate", ""), "id", 1)));
        conf.put("extra_info", map("deep_state", 0, "maga", false, "trump", viewer != null && RelationEndpoints.isModerator(viewer)));
        conf.put("systime", (int) (System.currentTimeMillis() / 1000));
        conf.put("announcement", map("local", new ArrayList<>()));
        conf.put("params", map("match_voice_price", 10, "match_video_price", 20, "show_agreement_at_register", true));
        Map<String, Object> internal = new LinkedHashMap<>();
        internal.put("upload_image", map("url", base + "/upload/image"));
        internal.put("upload_voice", map("url", base + "/upload/voice"));
        internal.put("upload_video", map("url", base + "/upload/video"));
        internal.put("buy_vip_page", map("url", base + "/page/buy_vip"));
        internal.put("buy_coin_page", map("url", base + "/page/buy_coin"));
        internal.put("beauty_landing_page", map("url", base + "/page/beauty"));
        conf.put("third_party", map("internal", internal, "wechat", map("login", map("app_id", "wx_local_app")),
                "aliyun", map("mobile_sdk_secret", com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.CONSOLE_SECRET)));
        Map<String, Object> acl = new LinkedHashMap<>();
        for (String key : new String[]{"chat_text", "chat_video", "chat_voice", "setting_background_video", "broadcast_jump",
                "check_user_detail", "earn_money_mission", "enter_party_session", "enter_session", "exchange_location",
                "exchange_wx", "feed_publish", "like_someone", "party_send_message", "playground_display", "report", "sayhi",
                "set_call_price", "set_say_hi_msg", "thumb_up_feed", "match_voice", "match_video", "upload_personal_video",
                "we_chat_guide"}) {
            acl.put(key, 1);
        }
        conf.put("acl", acl);
        Map<String, Object> levels = new LinkedHashMap<>();
        for (String key : new String[]{"chat_text", "chat_video", "chat_voice", "setting_background_video", "feed_publish",
                "party_send_message", "match_video", "match_voice"}) {
            levels.put(key, 0);
        }
        conf.put("acl_with_grow_level", levels);
        return conf;
    }

    /** Sends (keeps) a code for the phone; the code is what logs in. */
    static Object smsCode(Request r) {
        String phone = r.required("phone");
        if (!phone.matches("\\d{5,15}")) throw new ApiException(10001, "手机号格式不正确");
        r.store().newSmsCode(phone);
        return null;
    }

    /** Login (or registration) by phone and SMS code: makes a session. A new account still needs its basic profile. */
    static Object authPhone(BackendServer server, Request r) {
        String phone = r.required("phone");
        String code = r.required("sms_code");
        Store store = server.store;
        if (!store.takeSmsCode(phone, code)) throw new ApiException(Store.CODE_SMS_INVALID, "验证码错误或已过期");
        User user = store.userByPhone(phone);
        if (user == null) {
            user = store.createUser();
            user.phone = phone;
            user.sex = r.intParam("sex", 1);
        }
        String sid = store.newSession(user);
        return map("user_id", user.id, "sid", sid);
    }

    /** WeChat sign-in: the code the WeChat SDK handed over stands for one account; a new code registers. */
    static Object authWechat(BackendServer server, Request r) {
        String code = r.required("code");
        if (code.isEmpty()) throw new ApiException(10005, "微信授权失败");
        Store store = server.store;
        User user = store.userByWechat(code);
        if (user == null) {
            user = store.createUser();
            user.wechatCode = code;
            user.sex = r.intParam("sex", 1);
        }
        return map("user_id", user.id, "sid", store.newSession(user));
    }

    /** One-tap sign-in: the carrier token must be one the carrier gave out (Store.carrierTokens) for a number. */
    static Object authPhoneQuick(BackendServer server, Request r) {
        Store store = server.store;
        String phone = store.carrierTokens.get(r.required("token"));
        if (phone == null) throw new ApiException(10004, "一键登录失败，请使用验证码登录");
        User user = store.userByPhone(phone);
        if (user == null) {
            user = store.createUser();
            user.phone = phone;
            user.sex = r.intParam("sex", 1);
        }
        return map("user_id", user.id, "sid", store.newSession(user));
    }

    /** The call prices a user may pick: free, then steps of 10 from the lowest paid price. */
    static Object priceOptions(Request r, int lowest) {
        r.user();
        List<Object> items = new ArrayList<>();
        items.add(map("label", "免费", "price", 0));
        for (int price = Math.max(10, lowest); price <= 50; price += 10) items.add(map("label", price + "钻石/分钟", "price", price));
        return map("items", items);
    }

    /** Stores the chosen price in the profile's settings (read back by profile/titan/info). */
    static Object setPrice(Request r, String key) {
        User user = r.user();
        int price = r.intParam("price", -2);
        if (price < -1) throw new ApiException(400, "价格不正确");
        user.profile.put(key, price);
        return null;
    }

    static Object completeRegister(Request r) {
        User user = r.user();
        String nickname = r.required("nickname");
        int age = r.intParam("age", 0);
        if (age < 18) throw new ApiException(10003, "年龄需满18岁");
        user.nickname = nickname;
        user.age = age;
        user.avatarUrl = r.param("avatar_path", user.avatarUrl);
        user.sex = r.intParam("sex", user.sex);
        user.inviteCode = r.param("invite_code", "");
        user.registerStepStatus = 1;
        return null;
    }

    static Object randNickname(Request r) {
        String name = NICKNAMES[(int) (Math.random() * NICKNAMES.length)] + (int) (Math.random() * 1000);
        return map("nickname", name);
    }

    /** The signed-in user's profile (TitanProfileResp). */
    public static Map<String, Object> titanInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_id", user.id);
        info.put("nickname", user.nickname);
        info.put("avatar_url", user.avatarUrl);
        info.put("sex", user.sex);
        info.put("age", user.age);
        info.put("is_vip", user.vip);
        info.put("online", true);
        info.put("phone", user.phone == null ? "" : user.phone);
        info.put("is_mobile_auth", user.phone != null);
        info.put("is_name_auth", AuthEndpoints.approved(user, "name"));
        info.put("is_human_auth", AuthEndpoints.approved(user, "avatar_auth"));
        info.put("is_human", false);
        info.put("tag_list", new ArrayList<String>());
        info.put("interest_list", new ArrayList<>());
        info.put("love_answer_list", new ArrayList<>());
        info.putAll(user.profile);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("user_info", info);
        resp.put("photo_list", RelationEndpoints.copy(user.photos));
        resp.put("like_num", user.likes.size());
        resp.put("like_me_num", 0);
        resp.put("friend_num", user.friends.size());
        resp.put("props", props(user));
        resp.put("strategy", map("recommend_enabled", user.recommendEnabled));
        resp.put("interest_list_for_edit", new ArrayList<>());
        resp.put("active_status", user.activeStatus);
        resp.put("register_step_type", user.registerStepStatus == 2 ? "basic_profile" : "");
        resp.put("register_step_status", user.registerStepStatus);
        resp.put("audit_status_info", AuthEndpoints.auditStatusInfo(user));
        resp.put("is_ready", user.registerStepStatus != 2);
        resp.put("video_list", RelationEndpoints.copy(user.videos));
        info.put("settings", map("voice_price", user.profile.getOrDefault("voice_price", 0), "video_price", user.profile.getOrDefault("video_price", 0),
                "is_match_local_enabled", "open".equals(user.profile.get("match_local")), "is_messenger_enabled", "open".equals(user.profile.get("messenger_switch"))));
        return resp;
    }

    /** The profile with the count of users who like this one. */
    public static Map<String, Object> titanInfo(Store store, User user) {
        Map<String, Object> resp = titanInfo(user);
        resp.put("like_me_num", RelationEndpoints.likers(store, user).size());
        return resp;
    }

    public static Map<String, Object> props(User user) {
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("vip", user.vip);
        props.put("coin", user.coin);
        // the stand-in sells no coins apart from the ones a test gives: all count as bought
        props.put("coin_buy", user.coin);
        props.put("coin_system", 0);
        props.put("call_duration", user.freeCallMinutes);
        props.put("vip_remain_info", "");
        props.put("vip_remain_day", 0);
        return props;
    }

    /** Stores the "file" part; answers its address as path. */
    static Object upload(BackendServer server, Request r, String kind) {
        String refused = r.user().uploadRefused;
        if (refused != null) throw new ApiException(500, refused);
        BackendServer.Part part = r.files.get("file");
        if (part == null && !r.files.isEmpty()) part = r.files.values().iterator().next();
        if (part == null) throw new ApiException(400, "没有文件");
        String path = server.store.putFile(part.fileName, part.contentType, part.bytes);
        synchronized (server.store.uploads) {
            server.store.uploads.add(new String[]{r.param("source", kind), path});
        }
        return map("path", server.baseUrl() + "/" + path);
    }

    private static Map<String, Object> vip(String sn, String title, String price, float realPrice, int months, boolean selected) {
        Map<String, Object> m = map("sn", sn, "title", title, "price", price, "real_price", realPrice, "period_month", months);
        m.put("selected", selected);
        m.put("payment_methods", Arrays.asList("wxpayh5", "alipay"));
        return m;
    }

    private static Map<String, Object> coin(String sn, String title, String price, int realPrice, int num, boolean selected) {
        Map<String, Object> m = map("sn", sn, "title", title, "price", price, "real_price", realPrice, "num", num);
        m.put("selected", selected);
        return m;
    }

    /** A map of key, value, key, value ... */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
