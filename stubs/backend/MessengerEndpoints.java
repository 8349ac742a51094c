// Stand-in for the backend's greeting endpoints: the one-click say-hi text and the greeting / auto-reply items.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/** profile/quick_sayhi/get and set, messenger/update_hi_item and update_reply_item, and their get_ lists. */
public final class MessengerEndpoints {
    private MessengerEndpoints() {
    }

    public static void register(BackendServer server) {
        server.on("profile/quick_sayhi/get", r -> map("content", r.user().quickSayHi));
        server.on("profile/quick_sayhi/set", MessengerEndpoints::setSayHi);
        server.on("messenger/update_hi_item", r -> updateItem(r, r.user().hiItems));
        server.on("messenger/update_reply_item", r -> updateItem(r, r.user().replyItems));
        server.on("messenger/get_hi_items", r -> map("item_list", slots(r.user().hiItems, HI_SLOTS)));
        server.on("messenger/get_reply_items", r -> map("item_list", slots(r.user().replyItems, REPLY_SLOTS)));
    }

    /** The slots the lists always show (sn 1..n, with their time range); one not set yet is an empty text item. */
    static final String[] HI_SLOTS = {"08:00-12:00", "12:00-18:00", "18:00-24:00"};
    static final String[] REPLY_SLOTS = {"", "", ""};

    static List<Map<String, Object>> slots(Map<Integer, Map<String, Object>> items, String[] ranges) {
        Map<Integer, Map<String, Object>> all = new TreeMap<>(items);
        for (int sn = 1; sn <= ranges.length; sn++) {
            all.putIfAbsent(sn, map("sn", sn, "id", sn, "time_range", ranges[sn - 1], "content", null, "voice_url", "",
                    "voice_time", 0, "image_mini_url", "", "image_full_url", "", "audit_status", 1, "msg_type", "text"));
        }
        for (Map.Entry<Integer, Map<String, Object>> e : all.entrySet()) {
            if (e.getKey() >= 1 && e.getKey() <= ranges.length) e.getValue().put("time_range", ranges[e.getKey() - 1]);
        }
        return new ArrayList<>(all.values());
    }

    static Object setSayHi(Request r) {
        User me = r.user();
        String content = r.required("content").trim();
        if (content.isEmpty()) throw new ApiException(400, "缺少参数: content");
        me.quickSayHi = content;
        return null;
    }

    /** Stores the item of slot sn (text, image or voice), in the shape the get calls answer. */
    static Object updateItem(Request r, Map<Integer, Map<String, Object>> items) {
        int sn = r.intParam("sn", -1);
        if (sn < 0) throw new ApiException(400, "缺少参数: sn");
        String type = r.required("msg_type");
        String content = r.param("content", "");
        String image = r.param("image_path", "");
        String voice = r.param("voice_path", "");
        int voiceTime = r.intParam("voice_time", 0);
        switch (type) {
            case "text":
                if (content.trim().isEmpty()) throw new ApiException(400, "缺少参数: content");
                break;
            case "image":
                if (image.isEmpty()) throw new ApiException(400, "缺少参数: image_path");
                break;
            case "voice":
                if (voice.isEmpty()) throw new ApiException(400, "缺少参数: voice_path");
                break;
            default:
                throw new ApiException(400, "参数错误: msg_type");
        }
        Map<String, Object> item = map("sn", sn, "id", sn, "time_range", "", "content", content, "voice_url", voice,
                "voice_time", voiceTime, "image_mini_url", image, "image_full_url", image);
        item.put("audit_status", 0);
        item.put("msg_type", type);
        items.put(sn, item);
        return null;
    }
}
