// Stand-in for the backend's playground endpoints: pop-ups, the newbie gift, daily clock-in, the phone-credit reward and the task list.
package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** popup/list, popup/displayed, playground/newbie_gift/fetch, playground/clock_in/check, playground/clock_in/detail, playground/phone_recharge/sign, playground/phone_recharge/fetch, playground/task/list. */
public final class PlaygroundEndpoints {
    private PlaygroundEndpoints() {
    }

    /** Coins of the newbie gift, fetched once. */
    public static final int NEWBIE_GIFT_COIN = 20;
    /** Coins of clock-in days 1..7 of a run; the eighth day starts a new run. */
    static final int[] CLOCK_IN_COIN = {5, 5, 10, 10, 15, 15, 30};

    public static void register(BackendServer server) {
        server.on("popup/list", PlaygroundEndpoints::popupList);
        server.on("popup/displayed", PlaygroundEndpoints::popupDisplayed);
        server.on("playground/newbie_gift/fetch", PlaygroundEndpoints::fetchNewbieGift);
        server.on("playground/clock_in/check", r -> clockIn(server, r));
        server.on("playground/clock_in/detail", r -> clockInDetail(server, r));
        server.on("playground/phone_recharge/sign", PlaygroundEndpoints::signPhoneRecharge);
        server.on("playground/phone_recharge/fetch", PlaygroundEndpoints::fetchPhoneRecharge);
        server.on("playground/task/list", PlaygroundEndpoints::taskList);
    }

    /** Queues a pop-up (PopUpsRespModal) for the user until popup/displayed names it. */
    public static Map<String, Object> addPopup(User user, String type, String path, Map<String, Object> params) {
        Map<String, Object> popup = map("id", UUID.randomUUID().toString().replace("-", ""), "type", type,
                "add_time", String.valueOf(System.currentTimeMillis() / 1000), "path", path);
        popup.put("params", params);
        synchronized (user.popups) {
            user.popups.add(popup);
        }
        return popup;
    }

    static Object popupList(Request r) {
        User me = r.user();
        synchronized (me.popups) {
            return map("message_list", new ArrayList<>(me.popups));
        }
    }

    /** Drops the pop-ups of ids (comma-separated): they are not sent again. */
    static Object popupDisplayed(Request r) {
        User me = r.user();
        Set<String> ids = new HashSet<>(Arrays.asList(r.required("ids").split(",")));
        synchronized (me.popups) {
            for (Iterator<Map<String, Object>> it = me.popups.iterator(); it.hasNext(); ) {
                if (ids.contains(String.valueOf(it.next().get("id")))) it.remove();
            }
        }
        return null;
    }

    static Object fetchNewbieGift(Request r) {
        User me = r.user();
        synchronized (me) {
            if (me.newbieGiftFetched) throw new ApiException(10006, "新手礼包已领取");
            me.newbieGiftFetched = true;
        }
        r.store().addCoins(me, NEWBIE_GIFT_COIN, "新手礼包", 1);
        return null;
    }

    /** Today's sign for the phone-credit reward, once a day, for a user with a bound phone. */
    static Object signPhoneRecharge(Request r) {
        User me = r.user();
        if (me.phone == null) throw new ApiException(403, "请先绑定手机号");
        synchronized (me) {
            if (me.phoneRechargeSignDay == today()) throw new ApiException(10007, "今天已签到");
            me.phoneRechargeSignDay = today();
        }
        return null;
    }

    /** The phone-credit reward, fetched once to the user's bound phone. */
    static Object fetchPhoneRecharge(Request r) {
        User me = r.user();
        if (me.phone == null) throw new ApiException(403, "请先绑定手机号");
        synchronized (me) {
            if (me.phoneRechargeFetched) throw new ApiException(10006, "话费已领取");
            me.phoneRechargeFetched = true;
        }
        return map("phone", me.phone);
    }

    static long today() {
        return LocalDate.now(ZoneId.systemDefault()).toEpochDay();
    }

    /** The day of the run today's clock-in is or would be (1..7). */
    static int currentDay(User me, long today) {
        if (me.lastClockInDay == today) return me.clockInStreak;
        if (me.lastClockInDay == today - 1 && me.clockInStreak < CLOCK_IN_COIN.length) return me.clockInStreak + 1;
        return 1;
    }

    static Map<String, Object> dayInfo(BackendServer server, int day, boolean checked, boolean current, boolean next) {
        int coin = CLOCK_IN_COIN[day - 1];
        Map<String, Object> m = map("day", day, "reward_type", "coin", "reward_num", coin, "is_checked", checked,
                "is_current", current, "is_next", next);
        m.put("reward_title", coin + "金币");
        m.put("reward_text", "签到成功，获得" + coin + "金币");
        m.put("icon_url", server.baseUrl() + "/static/coin.png");
        return m;
    }

    /** Today's clock-in: grants the day's coins once a day (CheckInDayInfoResp). */
    static Object clockIn(BackendServer server, Request r) {
        User me = r.user();
        long today = today();
        int day;
        synchronized (me) {
            if (me.lastClockInDay == today) throw new ApiException(10007, "今天已签到");
            day = currentDay(me, today);
            me.clockInStreak = day;
            me.lastClockInDay = today;
        }
        r.store().addCoins(me, CLOCK_IN_COIN[day - 1], "签到第" + day + "天", 1);
        return map("clock_in_info", dayInfo(server, day, true, true, false));
    }

    /** The seven days of the current run (CheckInDetailResp); is_active while today is not clocked in. */
    static Object clockInDetail(BackendServer server, Request r) {
        User me = r.user();
        long today = today();
        int current;
        boolean checkedToday;
        synchronized (me) {
            current = currentDay(me, today);
            checkedToday = me.lastClockInDay == today;
        }
        List<Object> days = new ArrayList<>();
        for (int day = 1; day <= CLOCK_IN_COIN.length; day++) {
            boolean checked = day < current || (day == current && checkedToday);
            days.add(dayInfo(server, day, checked, day == current, day == current + 1));
        }
        return map("is_active", !checkedToday, "daily_list", days);
    }

    /** The tasks (MissionListResponse), each completed from what the user has done; action_url is the page that does it. */
    static Object taskList(Request r) {
        User me = r.user();
        String base = r.baseUrl();
        List<Object> tasks = new ArrayList<>();
        tasks.add(task(base, "clock_in", "每日签到", 5, me.lastClockInDay == today(), "去签到", "checkIn"));
        tasks.add(task(base, "quick_sayhi", "设置打招呼语", 10, !me.quickSayHi.isEmpty(), "去设置", "wantChat"));
        tasks.add(task(base, "hi_item", "设置招呼消息", 10, !me.hiItems.isEmpty(), "去设置", "sayHiMessageEdit"));
        tasks.add(task(base, "love_question", "完成情感问答", 10, !me.loveAnswers.isEmpty(), "去完成", "editEmotionQA"));
        tasks.add(task(base, "video_background", "设置视频背景", 20, me.profile.containsKey("video_background_url"), "去设置", "editVideoBg"));
        tasks.add(task(base, "invite_bind", "填写邀请码", 10, !me.boundInviteCode.isEmpty(), "去填写", "editInvite"));
        return map("task_list", tasks);
    }

    private static Map<String, Object> task(String base, String id, String title, int points, boolean completed, String button, String route) {
        Map<String, Object> m = map("id", id, "title", title, "icon_url", base + "/static/task_" + id + ".png", "points", points,
                "is_completed", completed, "button_text", completed ? "已完成" : button);
        m.put("action_url", route);
        return m;
    }
}
