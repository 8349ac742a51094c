// Stand-in for the backend's feed endpoints: posting, the feed lists, likes and the likes on one's own posts, in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.Store.Feed;
import backend.Store.User;

import static backend.CoreEndpoints.map;

/**
 * sns/odin/feed/post, sns/odin/feed/list, sns/florida/feed_list, sns/odin/feed/list_by_user,
 * sns/feed/like, sns/feed/unlike, sns/odin/feed/like_user_list. A post is kept and shows in the
 * lists (FeedResponse of FeedItem); a like is the viewer's and counts in like_total.
 */
public final class FeedEndpoints {
    private FeedEndpoints() {
    }

    public static void register(BackendServer server) {
        server.on("sns/odin/feed/post", r -> post(server, r));
        server.on("sns/odin/feed/list", r -> list(server, r, null));
        server.on("sns/florida/feed_list", r -> list(server, r, null));
        server.on("sns/odin/feed/list_by_user", r -> list(server, r, r.longParam("user_id", 0)));
        server.on("sns/feed/like", r -> like(r, true));
        server.on("sns/feed/unlike", r -> like(r, false));
        server.on("sns/odin/feed/like_user_list", r -> likeUserList(server, r));
    }

    /** The paths of a field: a JSON array or comma-separated; each made a URL of this server when it is not one. */
    static List<String> paths(BackendServer server, String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null || raw.trim().isEmpty()) return out;
        String s = raw.trim();
        List<String> items = new ArrayList<>();
        if (s.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) {
                if (!e.isJsonNull()) items.add(e.getAsString());
            }
        } else {
            for (String p : s.split(",")) items.add(p);
        }
        for (String p : items) {
            p = p.trim();
            if (p.isEmpty()) continue;
            while (p.startsWith("/")) p = p.substring(1);
            out.add(p.startsWith("http://") || p.startsWith("https://") ? p : server.baseUrl() + "/" + p);
        }
        return out;
    }

    /** Keeps the post: content and/or photos and videos (paths the uploads handed out). */
    static Object post(BackendServer server, Request r) {
        User me = r.user();
        String content = r.param("content", "").trim();
        List<String> photos = paths(server, r.param("photo_paths"));
        List<String> videos = paths(server, r.param("video_paths"));
        if (content.isEmpty() && photos.isEmpty() && videos.isEmpty()) throw new ApiException(400, "动态内容不能为空");
        Feed feed = r.store().newFeed(me, content, photos, videos, r.param("latitude", ""), r.param("longitude", ""),
                r.param("address", ""));
        return map("feed_id", feed.id);
    }

    /** A page (from 1) of the posts, newest first: everyone's, or one user's; blacklisted authors left out. */
    static Object list(BackendServer server, Request r, Long userId) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", SocialEndpoints.PAGE_SIZE);
        if (limit < 1) limit = SocialEndpoints.PAGE_SIZE;
        List<Feed> all = new ArrayList<>();
        synchronized (r.store().feeds) {
            for (int i = r.store().feeds.size() - 1; i >= 0; i--) {
                Feed f = r.store().feeds.get(i);
                if (userId != null && f.userId != userId) continue;
                User author = r.store().users.get(f.userId);
                if (author == null || me.blacklist.contains(author.id) || author.blacklist.contains(me.id)) continue;
                all.add(f);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            Feed f = all.get(i);
            if (f.userId != me.id) {
                synchronized (f) {
                    f.views++;
                }
            }
            list.add(item(r.store(), me, f));
        }
        return map("list", list, "page", page, "limit", limit);
    }

    /** A post as the viewer sees it (FeedItem). */
    static Map<String, Object> item(Store store, User viewer, Feed f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.id);
        m.put("content", f.content);
        List<Object> photos = new ArrayList<>();
        for (int i = 0; i < f.photos.size(); i++) {
            String url = f.photos.get(i);
            photos.add(map("id", f.id + "_" + i, "url", url, "thumbnail", url, "path", url, "status", 1));
        }
        m.put("photo_list", photos);
        List<Object> videos = new ArrayList<>();
        for (int i = 0; i < f.videos.size(); i++) {
            String url = f.videos.get(i);
            Map<String, Object> v = map("id", i + 1, "url", url, "path", url, "cover_small_url", "", "cover_full_url", "");
            v.put("cover_middle_url", "");
            v.put("audit_status", 1);
            videos.add(v);
        }
        m.put("video_list", videos);
        m.put("timestamp", f.time);
        synchronized (f) {
            m.put("like_total", (long) f.likes.size());
            m.put("is_like", f.likes.containsKey(viewer.id));
            m.put("view_total", f.views);
        }
        User author = store.users.get(f.userId);
        m.put("user_info", author == null ? null : SocialEndpoints.userInfo(viewer, author));
        return m;
    }

    /** Likes or unlikes the post for the viewer; liking twice or unliking an unliked post changes nothing. */
    static Object like(Request r, boolean like) {
        User me = r.user();
        Feed f = r.store().feed(r.longParam("feed_id", 0));
        if (f == null) throw new ApiException(404, "动态不存在");
        synchronized (f) {
            if (like) f.likes.putIfAbsent(me.id, (int) (System.currentTimeMillis() / 1000));
            else f.likes.remove(me.id);
            return map("like_total", (long) f.likes.size(), "is_like", like);
        }
    }

    /** The likes others gave the viewer's posts, newest first (FeedsThumbUpResp). */
    static Object likeUserList(BackendServer server, Request r) {
        User me = r.user();
        int page = Math.max(1, r.intParam("page", 1));
        int limit = r.intParam("limit", SocialEndpoints.PAGE_SIZE);
        if (limit < 1) limit = SocialEndpoints.PAGE_SIZE;
        List<Object[]> likes = new ArrayList<>();
        synchronized (r.store().feeds) {
            for (Feed f : r.store().feeds) {
                if (f.userId != me.id) continue;
                synchronized (f) {
                    for (Map.Entry<Long, Integer> e : f.likes.entrySet()) {
                        if (e.getKey() != me.id) likes.add(new Object[]{f, e.getKey(), e.getValue()});
                    }
                }
            }
        }
        likes.sort((a, b) -> Integer.compare((Integer) b[2], (Integer) a[2]));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(likes.size(), page * limit); i++) {
            Feed f = (Feed) likes.get(i)[0];
            User liker = r.store().users.get((Long) likes.get(i)[1]);
            if (liker == null) continue;
            Map<String, Object> m = map("sn", f.id + "_" + liker.id, "feed_id", f.id, "user_info", SocialEndpoints.userInfo(me, liker),
                    "time", (long) (Integer) likes.get(i)[2]);
            m.put("feed_info", item(r.store(), me, f));
            list.add(m);
        }
        return map("list", list, "page", page, "limit", limit);
    }
}
