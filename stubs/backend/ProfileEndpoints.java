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

/** profile/love_question_list, profile/love_question_submit, profile/occupation_list, profile/set_video_background. */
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
        server.on("profile/love_question_list", ProfileEndpoints::loveQuestionList);
        server.on("profile/love_question_submit", ProfileEndpoints::loveQuestionSubmit);
        server.on("profile/occupation_list", r -> occupationList(r));
        server.on("profile/set_video_background", ProfileEndpoints::setVideoBackground);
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
        return null;
    }
}
