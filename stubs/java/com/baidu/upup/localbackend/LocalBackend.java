// Stand-in for the app's backend (the /yoopu/ service NetService talks to), which can't be had:
// a small in-memory server on 127.0.0.1 that computes every answer from the requests it has seen.
package com.baidu.upup.localbackend;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.fortunecat.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class LocalBackend {
    public static final int NOT_LOGGED_IN = 50003;
    public static final int SESSION_EXPIRED = 50006;
    public static final int TOPIC_MISSING = 50005;
    private static final int FAIL = 1;
    private static final int PAGE = 10;
    private static final String[] INTERESTS = {"运动", "阅读", "音乐", "绘画", "学习", "美食", "摄影", "手工"};
    private static final String[] ADJECTIVES = {"快乐的", "勇敢的", "安静的", "认真的", "自由的", "温柔的"};
    private static final String[] NOUNS = {"小鹿", "星星", "海豚", "松鼠", "白云", "向日葵"};

    private HttpServer server;
    private String baseUrl;
    private long nextId = 1000;
    private int nameCounter;
    /**
     * Every user, card, comment, follow and upload lives only in these maps of this one object, so
     * all of it is gone once the object is dropped. The app's backend, by contrast, keeps its data
     * between runs.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Long> follows = new LinkedHashMap<>(); // "from>to" -> when it was made (ms)
    private final Map<String, Long> firstSeen = new HashMap<>(); // uid -> when the server first saw it (s)
    private final Map<String, Integer> queries = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private static final Set<String> PAGES = new LinkedHashSet<>(java.util.Arrays.asList("/yoopu/getmainpage", "/app/h5calendar"));

    static class User {
        String uid; String name = ""; String sign = ""; String avatar = ""; int gender; long birth;
        long created; long updated; long focusSeen; List<String> interests = new ArrayList<>();
    }

    static class Card {
        String id; int type; String author; String title = ""; String desc = ""; long time;
        String challengeId; String cover = ""; JsonArray imgs = new JsonArray(); JsonObject video;
        int challengeType; int level; int shareType; long clockin; List<String> tags = new ArrayList<>();
        String father = "";
        Set<String> likes = new LinkedHashSet<>(); Set<String> joins = new LinkedHashSet<>();
    }

    static class Comment {
        String id; String thread; String parent = ""; String uid; String toUid = ""; String content; long time;
    }

    /** Starts serving on a free port of 127.0.0.1 and returns the base URL, ending in "/". */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Keeps an uploaded file and returns the URL that serves it back. */
    public synchronized String putFile(String key, byte[] bytes) {
        files.put(key, bytes);
        return baseUrl + "files/" + key;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            // Uploads are kept in memory here and served back under /files/ of this same server,
            // rather than stored by a storage service. A PUT or POST stores the body bytes under
            // the key. A GET of an unknown key answers 404 with no body, because a zero length is
            // sent as -1.
            if (path.startsWith("/files/")) {
                String key = path.substring("/files/".length());
                if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
                    out = putFile(key, body).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    synchronized (this) {
                        out = files.get(key);
                    }
                    if (out == null) {
                        status = 404;
                        out = new byte[0];
                    }
                    type = "application/octet-stream";
                }
            } else if (PAGES.contains(path)) {
                // The H5 pages the app opens on the h5 host (skill tree, calendar): a plain page each.
                out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>"
                        + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Map<String, String> q = params(ex.getRequestURI().getRawQuery());
                String ctype = ex.getRequestHeaders().getFirst("Content-Type");
                if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
                    q.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
                JsonObject json = null;
                if (ctype != null && ctype.startsWith("application/json") && body.length > 0) {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                String name = path.startsWith("/yoopu/") ? path.substring(7) : path;
                JsonObject answer;
                String me = uidOf(ex.getRequestHeaders().getFirst("Cookie"));
                synchronized (this) {
                    if (me != null) firstSeen.putIfAbsent(me, now());
                    // An ended session answers once that it has expired; signing in again starts a new one.
                    answer = me != null && expiredSessions.remove(me)
                            ? std(SESSION_EXPIRED, "登录已过期") : answer(name, q, json, me);
                }
                if (answer == null) {
                    status = 404;
                    answer = std(FAIL, "no such endpoint");
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private final java.util.Set<String> expiredSessions = new java.util.HashSet<>();

    /** Ends the signed-in session of {@code uid} on the server side, as a session timeout would. */
    public synchronized void expireSession(String uid) {
        expiredSessions.add(uid);
    }

    /**
     * The signed-in uid is read straight from the text of the BDUSS cookie after "bduss-", with no
     * session looked up. Baidu's sign-in, unlike this, uses BDUSS as an opaque session token. So a
     * cookie "BDUSS=bduss-42" makes the caller user 42. A bare "BDUSS=bduss-" is only 12
     * characters, fails the length check and gives null, as a missing cookie does.
     */
    private static String uidOf(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("BDUSS=bduss-") && p.length() > 12) {
                return p.substring(12);
            }
        }
        return null;
    }

    private JsonObject answer(String name, Map<String, String> q, JsonObject body, String me) {
        switch (name) {
            case "userlogin":
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                if (!users.containsKey(me)) return std(FAIL, "请完善用户信息");
                return ok(userJson(users.get(me), me));
            case "userpage": {
                String uid = orMe(q.get("user_id"), me);
                User u = users.get(uid);
                // A signed-in user who has not filled in a profile yet is still a user: an empty one.
                if (u == null && uid != null && uid.equals(me)) {
                    u = new User();
                    u.uid = me;
                    u.created = firstSeen.get(me);
                }
                return u == null ? std(FAIL, "用户不存在") : ok(userJson(u, me));
            }
            case "getinterestlist": return interests(q.get("type"), me);
            case "userinfo": return userInfo(body, me);
            case "getplazarecom": return homeFeed(q, me);
            case "challenge": return challengeFeed(q, me);
            case "addthumbup": {
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                Card c = cards.get(q.get("share_id"));
                if (c == null) return std(FAIL, "内容不存在");
                if ("1".equals(q.get("thumbup_flag"))) c.likes.remove(me);
                else if (c.likes.add(me)) notice(c.author, me, Constants.MESSAGE_LIKE_PA, resource(c, "zan"));
                return ok(new JsonObject());
            }
            case "gettechtreefeed": return skillFeed(q, me);
            case "subscribechanllenge": {
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                Card c = challenge(q.get("chanllenge_id"));
                if (c == null) return std(TOPIC_MISSING, "挑战不存在");
                if ("1".equals(q.get("subscribe_type"))) c.joins.remove(me);
                else if (c.joins.add(me)) notice(c.author, me, Constants.MESSAGE_CHALLENGE_PA, challengeAction(1, c, null));
                return ok(new JsonObject());
            }
            case "delshare": return delete(q.get("share_id"), 2, me);
            case "delchallenge": return delete(q.get("challengeid"), 0, me);
            case "getsharedetail": {
                Card c = cards.get(q.get("share_id"));
                return c == null ? std(FAIL, "内容不存在") : ok(cardJson(c, me));
            }
            case "getchanllengedetail": {
                Card c = challenge(q.get("challenge_id"));
                return c == null ? std(TOPIC_MISSING, "挑战不存在") : ok(cardJson(c, me));
            }
            case "addchanllenge": return addCard(body, 0, me);
            case "addshare": return addCard(body, 2, me);
            case "getfocuslist":
            case "getfanlist": {
                String uid = orMe(q.get("user_id"), me);
                List<User> list = new ArrayList<>();
                for (String f : follows.keySet()) {
                    String[] ab = f.split(">");
                    String other = "getfocuslist".equals(name) ? (ab[0].equals(uid) ? ab[1] : null) : (ab[1].equals(uid) ? ab[0] : null);
                    if (other != null && users.containsKey(other)) list.add(0, users.get(other));
                }
                return stdPage(list, q.get("base"), u -> {
                    JsonObject o = userJson(u, me);
                    o.addProperty("follow_time", follows.get("getfocuslist".equals(name) ? uid + ">" + u.uid : u.uid + ">" + uid));
                    return o;
                });
            }
            case "addfavorite": {
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                String fuid = q.get("fuid");
                if (!users.containsKey(fuid) || fuid.equals(me)) return std(FAIL, "用户不存在");
                if ("1".equals(q.get("favorite_flag"))) follows.remove(me + ">" + fuid);
                else if (follows.putIfAbsent(me + ">" + fuid, System.currentTimeMillis()) == null) notice(fuid, me, Constants.MESSAGE_FANS_PA, new JsonObject());
                JsonObject d = new JsonObject();
                d.addProperty("relation_type", relation(me, fuid));
                return ok(d);
            }
            case "recorddetail": return record(q, me);
            case "getuserthumbup": {
                String uid = orMe(q.get("user_id"), me);
                return stdPage(cardsWhere(c -> c.likes.contains(uid)), q.get("base"), c -> cardJson(c, me));
            }
            case "getcreateshare": {
                String uid = orMe(q.get("user_id"), me);
                return stdPage(cardsWhere(c -> c.type == 2 && c.author.equals(uid)), q.get("base"), c -> cardJson(c, me));
            }
            case "getcreatechanllenge": {
                String uid = orMe(q.get("user_id"), me);
                return stdPage(cardsWhere(c -> c.type == 0 && c.author.equals(uid)), q.get("base"), c -> cardJson(c, me));
            }
            // The keys handed out are random UUID strings that Baidu Object Storage would not
            // accept, unlike the temporary keys the app's backend issues. Uploads can only reach
            // this server's /files/ path. The expiration is createTime plus 3600, both in seconds.
            case "authbos": {
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                JsonObject o = new JsonObject();
                o.addProperty("accessKeyId", "ak-" + UUID.randomUUID());
                o.addProperty("secretAccessKey", "sk-" + UUID.randomUUID());
                o.addProperty("sessionToken", "token-" + UUID.randomUUID());
                long now = now();
                o.addProperty("createTime", String.valueOf(now));
                o.addProperty("expiration", String.valueOf(now + 3600));
                o.addProperty("userId", me);
                return o;
            }
            case "down": {
                String img = q.get("imgurl");
                if (img == null || img.isEmpty()) return std(FAIL, "缺少图片");
                JsonObject d = new JsonObject();
                d.addProperty("imgurl", img + (img.contains("?") ? "&" : "?") + "watermark=" + q.get("yoopu_uid"));
                return ok(d);
            }
            case "getsubscribe": return subscribe(q, me);
            case "randomusername": {
                JsonObject o = std(0, "");
                int n = nameCounter++;
                o.addProperty("name", ADJECTIVES[n % ADJECTIVES.length] + NOUNS[(n / ADJECTIVES.length) % NOUNS.length] + (n + 1));
                return o;
            }
            case "feedstatus": {
                if (me == null) return std(NOT_LOGGED_IN, "未登录");
                long seen = users.containsKey(me) ? users.get(me).focusSeen : 0;
                JsonObject d = new JsonObject();
                d.addProperty("has_new", !cardsWhere(c -> follows.containsKey(me + ">" + c.author) && c.time > seen).isEmpty());
                return ok(d);
            }
            case "getchanllengeshare": {
                String cid = q.get("chanllenge_id");
                List<Card> list = cardsWhere(c -> c.type == 2 && cid != null && cid.equals(c.challengeId));
                if ("1".equals(q.get("order"))) list.sort(Comparator.comparingInt((Card c) -> -c.likes.size()));
                return stdPage(list, q.get("base"), c -> cardJson(c, me));
            }
            case "hotquery": {
                List<Map.Entry<String, Integer>> list = new ArrayList<>(queries.entrySet());
                list.sort((a, b) -> b.getValue() - a.getValue());
                JsonArray arr = new JsonArray();
                for (int i = 0; i < list.size() && i < PAGE; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("hot_query", list.get(i).getKey());
                    arr.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("query_array", arr);
                return ok(d);
            }
            case "searchtaglist": {
                String t = nz(q.get("tag_name"));
                Set<String> tags = new LinkedHashSet<>();
                for (Card c : cards.values()) for (String tag : c.tags) if (tag.contains(t)) tags.add(tag);
                JsonArray arr = new JsonArray();
                for (String tag : tags) arr.add(tagJson(tag));
                return ok(arr);
            }
            case "search": return search(q, me);
            case "getcommentlist": {
                String thread = q.get("thread_id");
                List<Comment> top = commentsWhere(c -> c.thread.equals(thread) && c.parent.isEmpty());
                JsonObject o = stdPage(top, q.get("base"), c -> commentJson(c, me));
                JsonObject ext = new JsonObject();
                ext.addProperty("comment_count", commentsWhere(c -> c.thread.equals(thread)).size());
                o.add("data_ext", ext);
                return o;
            }
            case "getcommentdetail": {
                String reply = q.get("reply_id");
                List<Comment> subs = commentsWhere(c -> c.parent.equals(reply));
                java.util.Collections.reverse(subs);
                return stdPage(subs, q.get("base"), c -> commentJson(c, me));
            }
            case "addcomment": return addComment(q, me);
            default: return null;
        }
    }

    private JsonObject userInfo(JsonObject body, String me) {
        if (me == null) return std(NOT_LOGGED_IN, "未登录");
        if (body == null) return std(FAIL, "缺少参数");
        User u = users.get(me);
        boolean create = str(body, "info_type").equals("0");
        if (create == (u != null)) return std(FAIL, create ? "用户已存在" : "用户不存在");
        long now = now();
        if (u == null) {
            u = new User();
            u.uid = me;
            u.created = firstSeen.get(me);
            users.put(me, u);
        }
        if (body.has("nick_name")) u.name = str(body, "nick_name");
        if (body.has("sign")) u.sign = decode(str(body, "sign"));
        if (body.has("user_icon")) u.avatar = str(body, "user_icon");
        if (body.has("gender")) u.gender = intOf(body, "gender");
        if (body.has("birth")) u.birth = Long.parseLong(str(body, "birth"));
        if (body.has("interests")) {
            u.interests.clear();
            for (String s : str(body, "interests").split("[^0-9]+")) if (!s.isEmpty()) u.interests.add(s);
        }
        u.updated = now;
        return ok(new JsonObject());
    }

    private JsonObject interests(String type, String me) {
        User u = me == null ? null : users.get(me);
        JsonArray tabs = new JsonArray();
        JsonArray unadded = new JsonArray();
        for (int i = 0; i < INTERESTS.length; i++) {
            String id = String.valueOf(101 + i);
            JsonObject t = new JsonObject();
            t.addProperty("id", id);
            t.addProperty("name", INTERESTS[i]);
            t.addProperty("image_icon", baseUrl + "files/interest/" + id + ".png");
            t.addProperty("canDelete", "1");
            t.addProperty("canDegrade", "1");
            boolean added = "guide".equals(type) || u == null || u.interests.isEmpty() || u.interests.contains(id);
            (added ? tabs : unadded).add(t);
        }
        JsonObject d = new JsonObject();
        d.add("tabs", tabs);
        d.add("unadded", unadded);
        JsonObject o = ok(d);
        o.addProperty("version", "1");
        return o;
    }

    private JsonObject addCard(JsonObject body, int type, String me) {
        if (me == null) return std(NOT_LOGGED_IN, "未登录");
        if (!users.containsKey(me)) return std(FAIL, "请完善用户信息");
        JsonObject d = body == null ? null : body.getAsJsonObject("data");
        if (d == null) return std(FAIL, "缺少参数");
        Card c = new Card();
        c.type = type;
        c.author = me;
        c.time = now();
        if (type == 0) {
            c.title = decode(str(d, "challenge_name"));
            c.desc = decode(str(d, "desc"));
            c.cover = str(d, "challenge_icon");
            c.challengeType = intOf(d, "challenge_type");
            c.level = intOf(d, "challenge_level");
            c.shareType = intOf(d, "share_type");
            c.clockin = intOf(d, "clockin_num");
            c.father = str(d, "father_id");
            if (d.has("tag_list")) for (JsonElement t : d.getAsJsonArray("tag_list")) c.tags.add(decode(t.getAsString()));
            c.joins.add(me);
        } else {
            Card ch = challenge(str(d, "challenge_id"));
            if (ch == null) return std(TOPIC_MISSING, "挑战不存在");
            c.challengeId = ch.id;
            c.desc = str(d, "desc");
            ch.joins.add(me);
        }
        if (d.has("images")) {
            for (JsonElement e : d.getAsJsonArray("images")) {
                JsonObject i = e.getAsJsonObject();
                c.imgs.add(image(str(i, "image_url"), intOf(i, "width"), intOf(i, "height")));
            }
        }
        if (d.has("videos") && d.getAsJsonArray("videos").size() > 0) {
            JsonObject v = d.getAsJsonArray("videos").get(0).getAsJsonObject();
            c.video = image(str(v, "video_url"), intOf(v, "cover_width"), intOf(v, "cover_height"));
            c.video.add("cover", image(str(v, "cover_url"), intOf(v, "cover_width"), intOf(v, "cover_height")));
        }
        c.id = String.valueOf(nextId++);
        cards.put(c.id, c);
        JsonObject o = ok(new JsonPrimitive(c.id));
        if (type == 2) {
            Card ch = challenge(c.challengeId);
            notice(ch.author, me, Constants.MESSAGE_CHALLENGE_PA, challengeAction(2, ch, c));
            // The first post of a user in an interest unlocks that field of the skill tree.
            for (int i = 0; i < INTERESTS.length; i++) {
                String interest = INTERESTS[i];
                if (matches(challenge(c.challengeId), interest) && cardsWhere(p -> p.type == 2
                        && p.author.equals(me) && matches(challenge(p.challengeId), interest)).size() == 1) {
                    JsonObject n = new JsonObject();
                    n.addProperty("id", String.valueOf(101 + i));
                    n.addProperty("name", interest);
                    n.addProperty("pic", baseUrl + "files/interest/" + (101 + i) + ".png");
                    o.add("notice", n);
                    break;
                }
            }
        }
        return o;
    }

    private JsonObject delete(String id, int type, String me) {
        if (me == null) return std(NOT_LOGGED_IN, "未登录");
        Card c = cards.get(id);
        if (c == null || (type == 0) != (c.type == 0)) return std(type == 0 ? TOPIC_MISSING : FAIL, "内容不存在");
        if (!c.author.equals(me)) return std(FAIL, "无权删除");
        cards.remove(id);
        comments.values().removeIf(m -> m.thread.equals(id));
        return ok(new JsonObject());
    }

    private JsonObject homeFeed(Map<String, String> q, String me) {
        JsonObject req = JsonParser.parseString(nz(q.get("data"), "{}")).getAsJsonObject();
        boolean focus = "2".equals(str(req, "tab_id"));
        if (focus && me == null) return feedErr(NOT_LOGGED_IN, "未登录");
        if (focus && users.containsKey(me)) users.get(me).focusSeen = now();
        List<Card> list = cardsWhere(c -> !focus || follows.containsKey(me + ">" + c.author));
        return feedPage(list, str(req, "business_ext"), focus ? "square_follow_" : "square_find_", me);
    }

    private JsonObject challengeFeed(Map<String, String> q, String me) {
        JsonObject req = JsonParser.parseString(nz(q.get("data"), "{}")).getAsJsonObject();
        String tab = str(req, "tab_id");
        int i = tab.matches("\\d+") ? Integer.parseInt(tab) - 101 : -1;
        String interest = i >= 0 && i < INTERESTS.length ? INTERESTS[i] : null;
        List<Card> list = cardsWhere(c -> c.type == 0 && (interest == null || matches(c, interest)));
        return feedPage(list, str(req, "business_ext"), "challenge_", me);
    }

    private JsonObject skillFeed(Map<String, String> q, String me) {
        String id = nz(q.get("techtreel2_id"));
        int i = id.matches("\\d+") ? Integer.parseInt(id) - 101 : -1;
        if (i < 0 || i >= INTERESTS.length) return feedErr(FAIL, "技能不存在");
        List<Card> list = cardsWhere(c -> c.type == 0 && matches(c, INTERESTS[i]));
        JsonObject o = page(list, q.get("base"), c -> cardJson(c, me), "err_no");
        JsonObject skill = new JsonObject();
        skill.addProperty("id", id);
        skill.addProperty("name", INTERESTS[i]);
        skill.addProperty("description", INTERESTS[i]);
        skill.addProperty("top_pic", baseUrl + "files/interest/" + id + ".png");
        Set<String> joined = new LinkedHashSet<>();
        for (Card c : list) joined.addAll(c.joins);
        skill.addProperty("join_num", joined.size());
        skill.add("join_users", users(joined, me));
        o.add("skillinfo", skill);
        return o;
    }

    private JsonObject subscribe(Map<String, String> q, String me) {
        String uid = orMe(q.get("user_id"), me);
        if (uid == null) return feedErr(NOT_LOGGED_IN, "未登录");
        String feedType = nz(q.get("feed_type"));
        List<Card> joined = cardsWhere(c -> c.type == 0 && c.joins.contains(uid));
        List<Card> unify = new ArrayList<>();
        List<Card> inProgress = new ArrayList<>();
        List<Card> unStart = new ArrayList<>();
        List<Card> finish = new ArrayList<>();
        for (Card c : joined) {
            long n = postsIn(c, uid);
            (n == 0 ? unStart : c.clockin > 0 && n >= c.clockin ? finish : inProgress).add(c);
            if (feedType.equals("tab_shared") ? n > 0 : !feedType.equals("tab_unshared") || n == 0) unify.add(c);
        }
        JsonObject o = page(unify, q.get("base"), c -> wrap(cardJson(c, me)), "err_no");
        JsonObject d = new JsonObject();
        d.add("unify", o.remove("data"));
        if ("new_plan".equals(feedType)) {
            d.add("inprogress", wrapAll(inProgress, me));
            d.add("unstart", wrapAll(unStart, me));
            d.add("finish", wrapAll(finish, me));
        }
        // The check-in list (no feed type) recommends challenges too.
        if ("new_plan".equals(feedType) || feedType.isEmpty()) {
            List<Card> rec = cardsWhere(c -> c.type == 0 && !c.joins.contains(uid));
            rec.sort(Comparator.comparingInt((Card c) -> -c.joins.size()));
            d.add("recommend", wrapAll(rec.subList(0, Math.min(PAGE, rec.size())), me));
        }
        d.addProperty("inprogress_num", inProgress.size());
        d.addProperty("unstart_num", unStart.size());
        d.addProperty("record_days", recordDays(uid));
        d.addProperty("subscribe_count", joined.size());
        o.add("data", d);
        return o;
    }

    private JsonObject record(Map<String, String> q, String me) {
        User u = users.get(orMe(q.get("user_id"), me));
        if (u == null) return std(FAIL, "用户不存在");
        List<Card> joined = cardsWhere(c -> c.type == 0 && c.joins.contains(u.uid));
        JsonObject o = stdPage(joined, q.get("base"), c -> cardJson(c, me));
        JsonObject d = new JsonObject();
        d.add("user_info", userJson(u, me));
        JsonArray summary = new JsonArray();
        long total = cardsWhere(c -> c.type == 2 && c.author.equals(u.uid)).size();
        for (int i = 0; i < INTERESTS.length; i++) {
            String interest = INTERESTS[i];
            long n = cardsWhere(c -> c.type == 2 && c.author.equals(u.uid) && matches(challenge(c.challengeId), interest)).size();
            if (n == 0) continue;
            JsonObject s = new JsonObject();
            s.addProperty("id", String.valueOf(101 + i));
            s.addProperty("name", interest);
            s.addProperty("image_icon", baseUrl + "files/interest/" + (101 + i) + ".png");
            s.addProperty("percent", (int) (n * 100 / total));
            // The bar, its circle and its name in the field's colours.
            s.addProperty("bg_color", "#FFD800");
            s.addProperty("component_color", "#FFD800");
            s.addProperty("text_color", "#222222");
            s.addProperty("create_share_num", String.valueOf(n));
            summary.add(s);
        }
        d.add("summary", summary);
        d.add("challenge_list", o.remove("data"));
        o.add("data", d);
        return o;
    }

    private JsonObject search(Map<String, String> q, String me) {
        String query = nz(q.get("query")).trim();
        if (query.isEmpty()) return std(FAIL, "缺少关键词");
        queries.merge(query, 1, Integer::sum);
        int type = Integer.parseInt(nz(q.get("search_type"), "0"));
        List<Card> found = cardsWhere(c -> c.title.contains(query) || c.desc.contains(query) || c.tags.contains(query));
        JsonObject o = stdPage(type == 2 ? new ArrayList<>() : found, q.get("base"), c -> cardJson(c, me));
        JsonObject d = new JsonObject();
        d.addProperty("user_stream_limit", 3);
        d.add("merge_result", o.remove("data"));
        JsonArray us = new JsonArray();
        boolean first = nz(q.get("base")).isEmpty();
        for (User u : users.values()) if (first && type != 1 && u.name.contains(query)) us.add(userJson(u, me));
        d.add("user_result", us);
        o.add("data", d);
        return o;
    }

    private JsonObject addComment(Map<String, String> q, String me) {
        if (me == null) return std(NOT_LOGGED_IN, "未登录");
        if ("1".equals(q.get("is_del"))) {
            Comment c = comments.get(q.get("reply_id"));
            if (c == null || !c.uid.equals(me)) return std(FAIL, "评论不存在");
            comments.values().removeIf(m -> m == c || m.parent.equals(c.id));
            return ok(new JsonObject());
        }
        String thread = q.get("thread_id");
        if (thread == null || !cards.containsKey(thread)) return std(FAIL, "内容不存在");
        if (nz(q.get("content")).trim().isEmpty()) return std(FAIL, "评论内容为空");
        Comment c = new Comment();
        c.id = String.valueOf(nextId++);
        c.thread = thread;
        c.uid = me;
        c.content = q.get("content");
        c.time = now();
        String parent = nz(q.get("parent_id"));
        if (!parent.isEmpty()) {
            Comment p = comments.get(parent);
            if (p == null) return std(50002, "评论不存在");
            c.parent = p.parent.isEmpty() ? p.id : p.parent;
            c.toUid = nz(q.get("to_uid"), p.uid);
        }
        comments.put(c.id, c);
        User u = users.get(me);
        // The post's author hears of a comment, the replied-to user of a reply.
        JsonObject from = new JsonObject();
        from.addProperty("nickname", u == null ? "" : u.name);
        from.addProperty("portrait", u == null ? "" : u.avatar);
        from.addProperty("uk", me);
        JsonArray userInfo = new JsonArray();
        userInfo.add(from);
        JsonObject text = new JsonObject();
        text.addProperty(c.parent.isEmpty() ? "level1" : "level2", c.content);
        if (!c.parent.isEmpty()) text.addProperty("level2_id", c.id);
        JsonObject source = new JsonObject();
        source.addProperty("source_ext", resource(cards.get(thread), null).toString());
        JsonObject content = new JsonObject();
        content.add("user_info", userInfo);
        content.add("text", text);
        content.add("source", source);
        push(c.parent.isEmpty() ? cards.get(thread).author : c.toUid, me, Constants.MESSAGE_COMMENT_PA, content);
        JsonObject ret = new JsonObject();
        ret.addProperty("reply_id", c.id);
        ret.addProperty("parent_id", c.parent);
        ret.addProperty("user_id", me);
        ret.addProperty("uname", u == null ? "" : u.name);
        ret.addProperty("avatar", u == null ? "" : u.avatar);
        ret.addProperty("content", c.content);
        ret.addProperty("create_time", c.time);
        JsonObject d = new JsonObject();
        d.add("ret", ret);
        return ok(d);
    }

    // ---- notices: what other users did reaches the user it concerns through the IM of this process ----

    /** A notice from service account {@code pa} in the content form the app's MessageParser reads. */
    private void notice(String to, String me, long pa, JsonObject content) {
        User u = users.get(me);
        content.addProperty("interact_user_id", me);
        content.addProperty("interact_user_name", u == null ? "" : u.name);
        content.addProperty("interact_user_portrait", u == null ? "" : u.avatar);
        JsonObject ext = new JsonObject();
        ext.add("content", content);
        JsonObject msg = new JsonObject();
        msg.add("ext", ext);
        JsonObject text = new JsonObject();
        text.add("msg", msg);
        JsonObject json = new JsonObject();
        json.addProperty("text", text.toString());
        push(to, me, pa, json);
    }

    /** Hands {@code json} to {@code to} as a service account's message; one's own actions are not told. */
    private static void push(String to, String me, long pa, JsonObject json) {
        if (to == null || to.equals(me)) return;
        ChatMsg m = new ChatMsg();
        m.setContacter(pa);
        m.setChatType(1);
        m.setJsonContent(json.toString());
        BIMManager.deliver(to, m);
    }

    /** The post or challenge a notice is about, with its cover. */
    private static JsonObject resource(Card c, String messageType) {
        JsonObject o = new JsonObject();
        if (messageType != null) o.addProperty("messageType", messageType);
        o.addProperty("resource_id", c.id);
        o.addProperty("resource_thread_id", c.id);
        o.addProperty("resource_type", c.type);
        o.addProperty("resource_media_type", c.video != null ? 2 : 1);
        JsonObject cover = c.video != null ? c.video.getAsJsonObject("cover")
                : c.imgs.size() > 0 ? c.imgs.get(0).getAsJsonObject() : image(c.cover, 0, 0);
        o.addProperty("resource_cover_url", str(cover, "url"));
        o.addProperty("resource_cover_width", intOf(cover, "width"));
        o.addProperty("resource_cover_height", intOf(cover, "height"));
        return o;
    }

    /** Someone joined the challenge (action 1) or checked in to it with {@code post} (action 2). */
    private static JsonObject challengeAction(int action, Card challenge, Card post) {
        JsonObject page = new JsonObject();
        page.addProperty("challenge_id", challenge.id);
        if (post != null) page.addProperty("share_id", post.id);
        page.addProperty("challenge_media_type", (post != null ? post : challenge).video != null ? 2 : 1);
        page.addProperty("challenge_type", challenge.challengeType);
        JsonObject o = new JsonObject();
        o.addProperty("challenge_action_type", action);
        o.add("landing_page_data", page);
        o.addProperty("resource_cover_url", str(resource(post != null ? post : challenge, null), "resource_cover_url"));
        return o;
    }

    // ---- JSON shapes read by the app's models ----

    private JsonObject userJson(User u, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("user_type", 0);
        o.addProperty("uid", u.uid);
        o.addProperty("yoopu_uid", u.uid);
        o.addProperty("nick_name", u.name);
        o.addProperty("gender", u.gender);
        o.addProperty("avatar", u.avatar);
        o.addProperty("sign", u.sign);
        o.addProperty("birth", u.birth);
        o.addProperty("create_time", u.created);
        o.addProperty("update_time", u.updated);
        o.addProperty("regist_time", u.created);
        o.addProperty("relation_type", relation(me, u.uid));
        int focus = 0, fans = 0;
        for (String f : follows.keySet()) {
            if (f.startsWith(u.uid + ">")) focus++;
            if (f.endsWith(">" + u.uid)) fans++;
        }
        o.addProperty("focus_count", focus);
        o.addProperty("fan_count", fans);
        int likes = 0;
        for (Card c : cards.values()) if (c.author.equals(u.uid)) likes += c.likes.size();
        o.addProperty("get_thumbup_count", likes);
        int shares = cardsWhere(c -> c.type == 2 && c.author.equals(u.uid)).size();
        o.addProperty("subscribe_count", cardsWhere(c -> c.type == 0 && c.joins.contains(u.uid)).size());
        o.addProperty("create_share_num", shares);
        JsonObject rec = new JsonObject();
        rec.addProperty("create_share_num", shares);
        rec.addProperty("join_days", (now() - u.created) / 86400 + 1);
        rec.addProperty("continue_share_days", recordDays(u.uid));
        rec.addProperty("regist_time", u.created);
        o.add("user_record", rec);
        return o;
    }

    private JsonObject cardJson(Card c, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("nid", c.id);
        o.addProperty("gem_id", c.id);
        o.addProperty("gem_type", c.type);
        o.addProperty("thread_id", c.id);
        o.addProperty("author_id", c.author);
        o.addProperty("title", c.title);
        o.addProperty("des", encode(c.desc));
        o.addProperty("comment_count", commentsWhere(m -> m.thread.equals(c.id)).size());
        JsonArray preview = new JsonArray();
        for (Comment m : commentsWhere(m -> m.thread.equals(c.id) && m.parent.isEmpty())) if (preview.size() < 2) preview.add(commentJson(m, me));
        o.add("comment_list", preview);
        o.addProperty("like_num", c.likes.size());
        o.addProperty("is_like", me != null && c.likes.contains(me));
        o.addProperty("publish_time", c.time);
        if (users.containsKey(c.author)) o.add("author", userJson(users.get(c.author), me));
        if (c.imgs.size() > 0) o.add("imgs", c.imgs);
        if (c.video != null) {
            JsonArray v = new JsonArray();
            v.add(c.video);
            o.add("video", v);
        }
        if (c.type == 0) {
            if (!c.cover.isEmpty()) o.add("cover", image(c.cover, 0, 0));
            o.addProperty("challenge_type", c.challengeType);
            o.addProperty("challenge_level", c.level);
            o.addProperty("check_type", c.shareType);
            o.addProperty("total_check_count", c.clockin);
            o.addProperty("current_check_count", me == null ? 0 : postsIn(c, me));
            o.addProperty("join_num", c.joins.size());
            o.addProperty("is_join", me != null && c.joins.contains(me));
            List<Card> posts = cardsWhere(p -> p.type == 2 && c.id.equals(p.challengeId));
            o.addProperty("share_count", posts.size());
            o.addProperty("new_share_count", String.valueOf(posts.size()));
            o.add("join_users", users(c.joins, me));
            JsonArray tags = new JsonArray();
            for (String t : c.tags) tags.add(tagJson(t));
            o.add("tag_list", tags);
            // A platform challenge (type 1) lists its child challenges; a child names its father.
            if (c.challengeType == 1) {
                JsonArray related = new JsonArray();
                for (Card child : cardsWhere(k -> k.type == 0 && c.id.equals(k.father))) related.add(cardJson(child, me));
                o.add("related_cards", related);
            }
            Card father = cards.get(c.father);
            if (father != null) {
                o.addProperty("father_id", father.id);
                o.addProperty("father_name", father.title);
            }
        } else {
            Card ch = challenge(c.challengeId);
            if (ch != null) {
                JsonObject proxy = new JsonObject();
                proxy.add("challenge", cardJson(ch, me));
                o.add("share_proxy", proxy);
                o.addProperty("share_order", cardsWhere(p -> p.type == 2 && ch.id.equals(p.challengeId) && p.author.equals(c.author) && p.time <= c.time).size());
            }
        }
        return o;
    }

    private JsonObject commentJson(Comment c, String me) {
        User u = users.get(c.uid);
        JsonObject o = new JsonObject();
        o.addProperty("topic_id", c.thread);
        o.addProperty("reply_id", c.id);
        o.addProperty("parent_id", c.parent);
        o.addProperty("content", c.content);
        o.addProperty("uid", c.uid);
        o.addProperty("user_name", u == null ? "" : u.name);
        o.addProperty("user_icon", u == null ? "" : u.avatar);
        o.addProperty("create_time", c.time);
        o.addProperty("is_self", c.uid.equals(me));
        Card card = cards.get(c.thread);
        o.addProperty("is_author", card != null && card.author.equals(c.uid));
        List<Comment> subs = commentsWhere(m -> m.parent.equals(c.id));
        o.addProperty("reply_count", subs.size());
        if (!c.toUid.isEmpty() && users.containsKey(c.toUid)) o.add("replied_author", userJson(users.get(c.toUid), me));
        if (c.parent.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (int i = subs.size() - 1; i >= 0 && arr.size() < 2; i--) arr.add(commentJson(subs.get(i), me));
            o.add("sub_list", arr);
        }
        return o;
    }

    private static JsonObject image(String url, int w, int h) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("width", w);
        o.addProperty("height", h);
        return o;
    }

    private static JsonObject tagJson(String tag) {
        JsonObject o = new JsonObject();
        o.addProperty("tag_id", Integer.toHexString(tag.hashCode()));
        o.addProperty("tag_name", tag);
        return o;
    }

    private JsonArray users(Set<String> uids, String me) {
        JsonArray arr = new JsonArray();
        for (String uid : uids) if (users.containsKey(uid)) arr.add(userJson(users.get(uid), me));
        return arr;
    }

    private static JsonObject wrap(JsonObject card) {
        JsonObject o = new JsonObject();
        o.add("data", card);
        return o;
    }

    private JsonArray wrapAll(List<Card> list, String me) {
        JsonArray arr = new JsonArray();
        for (Card c : list) arr.add(wrap(cardJson(c, me)));
        return arr;
    }

    // ---- envelopes and paging ----

    private static JsonObject std(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = std(0, "");
        o.add("data", data);
        return o;
    }

    private static JsonObject feedErr(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", code);
        o.addProperty("errmsg", msg);
        o.addProperty("tipmsg", msg);
        return o;
    }

    private static int offsetOf(String ext) {
        if (ext == null || ext.trim().isEmpty()) return 0;
        JsonElement e = JsonParser.parseString(ext);
        if (e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e.getAsJsonObject().get("offset").getAsInt();
    }

    private <T> JsonObject stdPage(List<T> list, String base, java.util.function.Function<T, JsonObject> f) {
        return page(list, base, f, "code");
    }

    /** One page of list from the offset in base, with control.hasmore and the next ext. */
    private static <T> JsonObject page(List<T> list, String base, java.util.function.Function<T, JsonObject> f, String codeKey) {
        int from = Math.min(offsetOf(base), list.size());
        int to = Math.min(from + PAGE, list.size());
        JsonArray arr = new JsonArray();
        for (T t : list.subList(from, to)) arr.add(f.apply(t));
        JsonObject o = "code".equals(codeKey) ? std(0, "") : feedErr(0, "");
        o.add("data", arr);
        JsonObject control = new JsonObject();
        control.addProperty("hasmore", to < list.size());
        o.add("control", control);
        JsonObject ext = new JsonObject();
        ext.addProperty("offset", to);
        o.add("ext", ext);
        return o;
    }

    private JsonObject feedPage(List<Card> list, String businessExt, String layoutPrefix, String me) {
        int from = Math.min(offsetOf(businessExt), list.size());
        int to = Math.min(from + PAGE, list.size());
        JsonArray items = new JsonArray();
        for (Card c : list.subList(from, to)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", c.id);
            String media = c.video != null ? "video" : c.imgs.size() > 0 ? "photo" : "text";
            String layout;
            if (layoutPrefix.equals("challenge_")) {
                layout = "challenge_single_" + media;
            } else if (c.type == 0) {
                layout = layoutPrefix + "challenge_single_" + (media.equals("photo") ? "image" : media);
            } else {
                layout = layoutPrefix + "forum_" + (layoutPrefix.startsWith("square_follow") && media.equals("photo") ? "image" : media);
            }
            item.addProperty("layout", layout);
            JsonObject fb = new JsonObject();
            fb.addProperty("ext", "pos-" + items.size());
            item.add("feedback", fb);
            item.add("data", cardJson(c, me));
            items.add(item);
        }
        JsonObject policies = new JsonObject();
        JsonObject ext = new JsonObject();
        ext.addProperty("offset", to);
        policies.addProperty("business_ext", ext.toString());
        JsonObject itemList = new JsonObject();
        itemList.add("items", items);
        itemList.add("policies", policies);
        JsonObject d = new JsonObject();
        d.add("itemlist", itemList);
        JsonObject o = feedErr(0, "");
        o.addProperty("tipmsg", items.size() > 0 && from == 0 ? "为你推荐" + items.size() + "条内容" : "");
        o.add("data", d);
        return o;
    }

    // ---- helpers ----

    private List<Card> cardsWhere(Predicate<Card> p) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) if (p.test(c)) list.add(0, c);
        return list;
    }

    private List<Comment> commentsWhere(Predicate<Comment> p) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (p.test(c)) list.add(0, c);
        return list;
    }

    private Card challenge(String id) {
        Card c = id == null ? null : cards.get(id);
        return c != null && c.type == 0 ? c : null;
    }

    private static boolean matches(Card challenge, String interest) {
        return challenge != null && (challenge.tags.contains(interest) || challenge.title.contains(interest));
    }

    private long postsIn(Card challenge, String uid) {
        return cardsWhere(p -> p.type == 2 && challenge.id.equals(p.challengeId) && p.author.equals(uid)).size();
    }

    private int recordDays(String uid) {
        Set<Long> days = new LinkedHashSet<>();
        for (Card c : cards.values()) if (c.type == 2 && c.author.equals(uid)) days.add(c.time / 86400);
        return days.size();
    }

    private int relation(String me, String other) {
        if (me == null || me.equals(other)) return 0;
        boolean mine = follows.containsKey(me + ">" + other);
        boolean theirs = follows.containsKey(other + ">" + me);
        return mine && theirs ? 3 : mine ? 1 : theirs ? 2 : 0;
    }

    private static String orMe(String uid, String me) {
        return uid == null || uid.isEmpty() ? me : uid;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String nz(String s, String dflt) {
        return s == null || s.isEmpty() ? dflt : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            map.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
