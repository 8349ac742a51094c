// Stand-in for the backend's verification endpoints: real-name (verify service, manual), real-person and Alipay account submissions and their audit states, and the signed-in user's phone bind, in memory.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.AuthItem;
import backend.Store.Certification;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/**
 * auth/realname/verify_param, verify_query, submit, submit_info, manual, auth/human/submit,
 * wealth/alipay/auth, and user/titan/auth_phone with a sid (the phone bind). Each submission puts
 * its audit ("name", "avatar_auth", "alipay") under review (status 0); the decision is a test's
 * ({@link Store#setAudit}). A verification passes only when a test marks its certify id
 * ({@link Store#markCertifyPassed}); the verify SDK stand-in verifies nothing. The states are read
 * back in profile/titan/info's audit_status_info.
 */
public final class AuthEndpoints {
    private AuthEndpoints() {
    }

    /** Envelope code of a verification that has not passed. */
    public static final int CODE_NOT_VERIFIED = 20010;
    /** Envelope code of a submission while the same one is under review or approved. */
    public static final int CODE_ALREADY_SUBMITTED = 20011;
    /** Envelope code of a phone bind when another account has the phone (BindClickListener). */
    public static final int CODE_PHONE_BOUND = 60017;

    /**
     * The AuthStatusInfo keys kept here (voice_slogan: the profile page binds its voice row by it;
     * avatar and video_background: its avatar mask and video background row).
     */
    static final String[] KEYS = {"name", "alipay", "avatar_auth", "voice_slogan", "avatar", "video_background"};

    public static void register(BackendServer server) {
        server.on("auth/realname/verify_param", r -> verifyParam(server, r));
        server.on("auth/realname/verify_page", AuthEndpoints::verifyPage);
        server.on("auth/realname/verify_query", AuthEndpoints::verifyQuery);
        server.on("auth/realname/submit", AuthEndpoints::submit);
        server.on("auth/realname/submit_info", AuthEndpoints::submitInfo);
        server.on("auth/realname/manual", AuthEndpoints::manual);
        server.on("auth/human/submit", AuthEndpoints::humanSubmit);
        server.on("wealth/alipay/auth", AuthEndpoints::alipayAuth);
    }

    /** audit_status_info of the profile (AuthStatusInfo): each kept item as AuthItemInfo. */
    public static Map<String, Object> auditStatusInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : KEYS) {
            AuthItem item = user.audits.computeIfAbsent(key, k -> new AuthItem());
            synchronized (item) {
                info.put(key, map("status", item.status, "submit_time", item.submitTime, "audit_time", item.auditTime));
            }
        }
        return info;
    }

    public static boolean approved(User user, String key) {
        AuthItem item = user.audits.get(key);
        return item != null && item.status == AuthItem.APPROVED;
    }

    /** Refuses a new submission while the item is under review or approved. */
    static void checkOpen(Store store, User me, String key) {
        int status = store.audit(me, key).status;
        if (status == AuthItem.AUDITING) throw new ApiException(CODE_ALREADY_SUBMITTED, "审核中，请耐心等待");
        if (status == AuthItem.APPROVED) throw new ApiException(CODE_ALREADY_SUBMITTED, "已认证");
    }

    static String idCard(Request r) {
        String id = r.required("id_card_number").trim();
        if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiException(400, "身份证号格式错误");
        return id.toUpperCase(java.util.Locale.ROOT);
    }

    /**
     * Starts a verification of the name and id number (AuthParamModel: certify_id and the verify page
     * url). The url carries the app's return link (return_url), which the verify SDK stand-in opens
     * when a test returns from the verification.
     */
    static Object verifyParam(BackendServer server, Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "name");
        String realName = r.required("real_name").trim();
        String id = idCard(r);
        r.required("biz_code");
        String returnUrl = r.required("return_url");
        Certification c = r.store().newCertification(me, realName, id);
        return map("certify_id", c.certifyId, "url", server.baseUrl() + "/auth/realname/verify_page?certify_id=" + c.certifyId
                + "&return_url=" + java.net.URLEncoder.encode(returnUrl, java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The verify page the url names (no session): the verification and whether it passed. */
    static Object verifyPage(Request r) {
        Certification c = r.store().certifications.get(r.required("certify_id"));
        if (c == null) throw new ApiException(404, "认证不存在");
        return map("certify_id", c.certifyId, "passed", c.passed);
    }

    /** The user's own verification of this id. */
    static Certification certification(Request r, User me, String certifyId) {
        Certification c = r.store().certifications.get(certifyId);
        if (c == null || c.userId != me.id) throw new ApiException(404, "认证不存在");
        return c;
    }

    /** RealNameAuthStatus: auth_result true once the verification passed. */
    static Object verifyQuery(Request r) {
        User me = r.user();
        return map("auth_result", certification(r, me, r.required("certify_id").trim()).passed);
    }

    /** Puts the name under review with what was handed in. */
    static void submitName(Request r, User me, String realName, String id, String imageKey, String image) {
        synchronized (me) {
            me.realName = realName;
            me.idCardNumber = id;
            if (image != null) me.authImages.put(imageKey, image);
        }
        r.store().setAudit(me, "name", AuthItem.AUDITING);
    }

    /** After a passed verification of this name and id number: the name with the photo (image_id) goes to review. */
    static Object submit(Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "name");
        String realName = r.required("real_name").trim();
        String id = idCard(r);
        String image = r.required("image_id");
        boolean verified = false;
        for (Certification c : r.store().certifications.values()) {
            if (c.userId == me.id && c.passed && c.idCardNumber.equals(id) && c.realName.equals(realName)) verified = true;
        }
        if (!verified) throw new ApiException(CODE_NOT_VERIFIED, "实名认证未通过");
        submitName(r, me, realName, id, "realname_photo", image);
        return null;
    }

    /** The name, id number and photo (image_path) of a passed verification (certify_id) go to review. */
    static Object submitInfo(Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "name");
        String realName = r.required("real_name").trim();
        String id = idCard(r);
        String image = r.required("image_path");
        Certification c = certification(r, me, r.required("certify_id").trim());
        if (!c.passed || !c.idCardNumber.equals(id)) throw new ApiException(CODE_NOT_VERIFIED, "实名认证未通过");
        submitName(r, me, realName, id, "realname_photo", image);
        return null;
    }

    /** Manual real-name auth: the id card's front and back photos with the name and number go to review. */
    static Object manual(Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "name");
        String front = r.required("front_image");
        String back = r.required("back_image");
        String realName = r.required("real_name").trim();
        String id = idCard(r);
        me.authImages.put("id_card_back", back);
        submitName(r, me, realName, id, "id_card_front", front);
        return null;
    }

    /** Real-person auth: the photo (image_path) goes to review against the avatar. */
    static Object humanSubmit(Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "avatar_auth");
        me.authImages.put("human", r.required("image_path"));
        r.store().setAudit(me, "avatar_auth", AuthItem.AUDITING);
        return null;
    }

    /**
     * user/titan/auth_phone with the session's sid is the phone bind of a signed-in user
     * (PhoneAuthFragment): the phone the code was sent to becomes the user's, unless another
     * account has it; the session stays. Without a sid it is CoreEndpoints' login.
     */
    static Object authPhone(BackendServer server, Request r) {
        if (r.param("sid", "").isEmpty()) return CoreEndpoints.authPhone(server, r);
        User me = r.user();
        String phone = r.required("phone");
        Store store = r.store();
        if (!store.takeSmsCode(phone, r.required("sms_code"))) throw new ApiException(Store.CODE_SMS_INVALID, "验证码错误或已过期");
        synchronized (store) {
            User owner = store.userByPhone(phone);
            if (owner != null && owner != me) throw new ApiException(CODE_PHONE_BOUND, "该手机号已绑定其他账号");
            me.phone = phone;
        }
        return map("user_id", me.id, "sid", r.param("sid", ""));
    }

    /** Binds the Alipay account for withdrawals; it goes to review. */
    static Object alipayAuth(Request r) {
        User me = r.user();
        checkOpen(r.store(), me, "alipay");
        String account = r.required("account").trim();
        String realName = r.required("real_name").trim();
        synchronized (me) {
            if (!me.realName.isEmpty() && !me.realName.equals(realName)) {
                throw new ApiException(400, "姓名与实名认证不一致");
            }
            me.alipayAccount = account;
        }
        r.store().setAudit(me, "alipay", AuthItem.AUDITING);
        return null;
    }
}
