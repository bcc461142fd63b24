// Stand-in for the comics server the app talks to: answers every CartoonApi call from a data file.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the API under /api/v1/ (name = ApiName value), images under /images/, the comics' own
 * pages under /comic/ (BIG5, scraped by the detail screen) and web pages under /page/. Users, email
 * codes, favourites and feedback live in memory; an email's code is printed to the log as its mail.
 * Answers use the Response envelope: code 1 success, 0 fail, 5 params, 6/7 login needed, 8 illegal
 * source.
 */
public class ComicsServer {
    public static final String API_PATH = "/api/v1/";
    private static final int PAGE_SIZE = 20;
    private static ComicsServer sRunning;

    private final HttpServer mServer;
    private final JSONObject mData;
    private final Map<Integer, JSONObject> mComics = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> mChapters = new HashMap<>();
    private final Map<String, JSONObject> mEmailUsers = new HashMap<>();
    private final Map<String, JSONObject> mSocialUsers = new HashMap<>();
    private final Map<Integer, Set<Integer>> mFavorites = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<Integer, String> mComicCodes = new HashMap<>();
    private final List<JSONObject> mFeedback = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mLastUid = 1000;

    private ComicsServer(int port) throws IOException {
        mData = JSON.parseObject(new String(resource("comics.json"), StandardCharsets.UTF_8), Feature.OrderedField);
        for (Object o : mData.getJSONArray("comics")) {
            JSONObject comic = (JSONObject) o;
            mComics.put(comic.getIntValue("cid"), comic);
            for (Object c : comic.getJSONArray("chapters")) {
                ((JSONObject) c).put("cid", comic.getIntValue("cid"));
                mChapters.put(((JSONObject) c).getIntValue("chid"), (JSONObject) c);
            }
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /**
     * Starts the server on {@code port} (0 picks a free one) and returns its API base URL, the
     * value for the app's icartoon.api.url system property.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        sRunning = new ComicsServer(port);
        return "http://127.0.0.1:" + sRunning.mServer.getAddress().getPort() + API_PATH;
    }

    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.mServer.stop(0);
            sRunning = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("serving at " + url + "  (run the app with -Dicartoon.api.url=" + url + ")");
    }

    private static void log(String line) {
        System.out.println("[comics-server] " + line);
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = ComicsServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith(API_PATH)) {
                String name = path.substring(API_PATH.length());
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                JSONObject body = readBody(exchange);
                log(exchange.getRequestMethod() + " " + name + " " + query + (body.isEmpty() ? "" : " " + body));
                Object answer;
                synchronized (this) {
                    answer = api(exchange.getRequestMethod(), name, query, body, host);
                }
                if (answer == null) {
                    send(exchange, 404, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
                    send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] image = path.matches("/images/\\w+\\.png") ? resource(path.substring(1)) : null;
            String comicPage = path.matches("/comic/\\d+\\.html") ? comicPage(toInt(path.replaceAll("\\D", "")), host) : null;
            if (image != null) {
                send(exchange, 200, "image/png", image);
            } else if (comicPage != null) {
                send(exchange, 200, "text/html; charset=big5", comicPage.getBytes(Charset.forName("Big5")));
            } else if (path.startsWith("/page/") && mData.getJSONObject("pages").containsKey(path.substring(6))) {
                byte[] html = mData.getJSONObject("pages").getString(path.substring(6)).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "text/html; charset=utf-8", html);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
    }

    // ---- API ----

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject ok(Object data) {
        return envelope(1, "成功", data);
    }

    private static JSONObject fail(String message) {
        return envelope(0, message, null);
    }

    private static JSONObject badParams(String name) {
        return envelope(5, "參數錯誤：" + name, null);
    }

    /**
     * The answer to one call, or null for an unknown call or chapter (a 404).
     */
    private Object api(String method, String name, Map<String, String> query, JSONObject body, String host) {
        boolean get = "GET".equals(method);
        String accessId = get ? query.get("access_id") : body.getString("access_id");
        if (accessId == null || accessId.isEmpty()) {
            return envelope(8, "非法來源", null);
        }
        String key = method + " " + name;
        switch (key) {
            case "GET banner": return banner(host);
            case "GET tags": return ok(mData.getJSONArray("tags"));
            case "GET config": return ok(mData.getJSONObject("config"));
            case "GET info": return ok(mData.getJSONObject("about"));
            case "GET search": return search(query.get("keyword"), host);
            case "GET detail2": return detail(query.get("cid"), query.get("uid"), host);
            case "GET chapter": return chapter(query.get("chid"), host);
            case "GET chapter2": return chapter2(query.get("chid"), host);
            case "GET category": return category(query, host);
            case "GET tag": return tag(query, host);
            case "GET historyList": return favorites(query.get("uid"), host);
            case "POST historyList": return changeFavorites(body, true);
            case "DELETE history": return changeFavorites(body, false);
            case "POST feedback": return feedback(body);
            case "POST update_cartoon_status": return updateStatus(body);
            case "POST update_detail": return updateDetail(body, host);
            case "POST update_code": return updateCode(body);
            case "POST send_email": return sendEmail(body);
            case "POST register": return register(body);
            case "POST reset_pwd": return resetPassword(body);
            case "POST login": return loginEmail(body);
            case "POST user": return loginSocial(body);
            default: return null;
        }
    }

    private static String absolute(String url, String host) {
        return url != null && url.startsWith("/") ? host + url : url;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) { // null or not a number
            return -1;
        }
    }

    /**
     * A comic as CartonBean; collect is 1 when the user has it among the favourites.
     */
    private JSONObject carton(JSONObject comic, int uid, String host) {
        JSONObject carton = new JSONObject(true);
        int cid = comic.getIntValue("cid");
        JSONArray chapters = comic.getJSONArray("chapters");
        carton.put("author", comic.getString("author"));
        carton.put("cid", cid);
        carton.put("click", comic.getString("click"));
        Set<Integer> favorites = mFavorites.get(uid);
        carton.put("collect", favorites != null && favorites.contains(cid) ? 1 : 0);
        carton.put("describ", comic.getString("describ"));
        carton.put("favorite", comic.getIntValue("favorite"));
        carton.put("icon", absolute(comic.getString("icon"), host));
        carton.put("last_chapter", chapters.getJSONObject(chapters.size() - 1).getString("title"));
        carton.put("name", comic.getString("name"));
        carton.put("status", comic.getIntValue("status"));
        carton.put("tag", String.join(",", comic.getJSONArray("tags").toJavaList(String.class)));
        carton.put("update", comic.getString("update"));
        carton.put("url", host + "/comic/" + cid + ".html");
        return carton;
    }

    private List<JSONObject> cartons(Iterable<Integer> cids, int uid, String host) {
        List<JSONObject> list = new ArrayList<>();
        for (Integer cid : cids) {
            if (mComics.containsKey(cid)) list.add(carton(mComics.get(cid), uid, host));
        }
        return list;
    }

    /**
     * One page (from 1) of {@code size} items, PAGE_SIZE when not given.
     */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> query) {
        int size = toInt(query.get("size")) > 0 ? toInt(query.get("size")) : PAGE_SIZE;
        int from = (Math.max(toInt(query.get("page")), 1) - 1) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    private JSONObject banner(String host) {
        JSONArray banners = new JSONArray();
        for (Object o : mData.getJSONArray("banner")) {
            JSONObject banner = (JSONObject) ((JSONObject) o).clone();
            banner.put("url", absolute(banner.getString("url"), host));
            if (banner.getIntValue("type") == 3) banner.put("content", absolute(banner.getString("content"), host));
            banners.add(banner);
        }
        JSONArray blocks = new JSONArray();
        for (Object o : mData.getJSONArray("blocks")) {
            JSONObject block = new JSONObject(true);
            block.put("cartons", cartons(((JSONObject) o).getJSONArray("cids").toJavaList(Integer.class), 0, host));
            block.put("title", ((JSONObject) o).getString("title"));
            blocks.add(block);
        }
        JSONObject home = new JSONObject(true);
        home.put("banner", banners);
        home.put("block", blocks);
        home.put("category", mData.getJSONArray("category"));
        return ok(home);
    }

    /**
     * Matches the keyword in names, authors and tags. No match is a success without data.
     */
    private JSONObject search(String keyword, String host) {
        if (keyword == null || keyword.trim().isEmpty()) return badParams("keyword");
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<Integer> hits = new ArrayList<>();
        for (JSONObject comic : mComics.values()) {
            String text = (comic.getString("name") + " " + comic.getString("author") + " " + comic.getJSONArray("tags")).toLowerCase(Locale.ROOT);
            if (text.contains(word)) hits.add(comic.getIntValue("cid"));
        }
        if (hits.isEmpty()) return envelope(1, "沒有找到相關漫畫", null);
        JSONObject result = new JSONObject();
        result.put("cartons", cartons(hits, 0, host));
        return ok(result);
    }

    private JSONObject detail(String cidText, String uidText, String host) {
        int cid = toInt(cidText);
        if (cid < 0) return badParams("cid");
        JSONObject comic = mComics.get(cid);
        if (comic == null) return fail("漫畫不存在");
        int uid = toInt(uidText);
        JSONArray chapters = new JSONArray();
        for (Object o : comic.getJSONArray("chapters")) {
            JSONObject chapter = new JSONObject(true);
            chapter.put("chid", ((JSONObject) o).getIntValue("chid"));
            chapter.put("title", ((JSONObject) o).getString("title"));
            chapters.add(chapter);
        }
        // related: the comics sharing an author or a category
        List<Integer> related = new ArrayList<>();
        for (JSONObject other : mComics.values()) {
            if (other != comic && (other.getString("author").equals(comic.getString("author"))
                    || !Collections.disjoint(other.getJSONArray("tids"), comic.getJSONArray("tids")))) {
                related.add(other.getIntValue("cid"));
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("carton", carton(comic, uid, host));
        detail.put("chapters", chapters);
        detail.put("related", cartons(related, uid, host));
        return ok(detail);
    }

    private List<String> images(JSONObject chapter, String host) {
        List<String> images = new ArrayList<>();
        for (String page : chapter.getJSONArray("pages").toJavaList(String.class)) images.add(absolute(page, host));
        return images;
    }

    /**
     * PictureInChapter, without the envelope; null (a 404) for an unknown chapter.
     */
    private JSONObject chapter(String chid, String host) {
        JSONObject chapter = mChapters.get(toInt(chid));
        if (chapter == null) return null;
        JSONObject answer = new JSONObject();
        answer.put("data", images(chapter, host));
        return answer;
    }

    private JSONObject chapter2(String chid, String host) {
        JSONObject chapter = mChapters.get(toInt(chid));
        if (chapter == null) return badParams("chid");
        JSONObject read = new JSONObject(true);
        read.put("images", images(chapter, host));
        read.put("url", host + "/comic/" + chapter.getIntValue("chid") + ".html");
        return ok(read);
    }

    private JSONObject category(Map<String, String> query, String host) {
        int tid = toInt(query.get("tid"));
        if (tid < 0) return badParams("tid");
        List<Integer> cids = new ArrayList<>();
        for (JSONObject comic : mComics.values()) {
            if (comic.getJSONArray("tids").contains(tid)) cids.add(comic.getIntValue("cid"));
        }
        return ok(page(cartons(cids, 0, host), query));
    }

    /**
     * Tags {count, list}: the comics carrying the tag text (such as 熱門 or 完結), or those of the
     * home block with that title, paged.
     */
    private JSONObject tag(Map<String, String> query, String host) {
        String tag = query.get("tag");
        if (tag == null || tag.trim().isEmpty()) return badParams("tag");
        List<Integer> cids = new ArrayList<>();
        for (Object o : mData.getJSONArray("blocks")) {
            if (tag.trim().equals(((JSONObject) o).getString("title"))) cids.addAll(((JSONObject) o).getJSONArray("cids").toJavaList(Integer.class));
        }
        for (JSONObject comic : mComics.values()) {
            if (comic.getJSONArray("tags").contains(tag.trim())) cids.add(comic.getIntValue("cid"));
        }
        JSONObject tags = new JSONObject(true);
        tags.put("count", cids.size());
        tags.put("list", page(cartons(cids, 0, host), query));
        return ok(tags);
    }

    /**
     * The user behind a uid, or the envelope to answer with: 6 when none is given, 7 when it is
     * unknown (e.g. the server has restarted since the login).
     */
    private Object user(String uidText) {
        int uid = toInt(uidText);
        if (uid <= 0) return envelope(6, "請先登錄", null);
        for (JSONObject user : mEmailUsers.values()) if (user.getIntValue("uid") == uid) return uid;
        for (JSONObject user : mSocialUsers.values()) if (user.getIntValue("uid") == uid) return uid;
        return envelope(7, "登錄已過期，請重新登錄", null);
    }

    private JSONObject favorites(String uidText, String host) {
        Object user = user(uidText);
        if (user instanceof JSONObject) return (JSONObject) user;
        Set<Integer> favorites = mFavorites.get(user);
        List<Integer> cids = favorites == null ? new ArrayList<Integer>() : new ArrayList<>(favorites);
        Collections.reverse(cids);
        return ok(cartons(cids, (Integer) user, host));
    }

    private JSONObject changeFavorites(JSONObject body, boolean add) {
        Object user = user(body.getString("uid"));
        if (user instanceof JSONObject) return (JSONObject) user;
        JSONArray cids = body.getJSONArray("cids");
        if (cids == null || cids.isEmpty()) return badParams("cids");
        Set<Integer> favorites = mFavorites.get(user);
        if (favorites == null) mFavorites.put((Integer) user, favorites = new LinkedHashSet<>());
        for (Integer cid : cids.toJavaList(Integer.class)) {
            if (!mComics.containsKey(cid)) return fail("漫畫不存在");
            if (add) favorites.add(cid);
            else favorites.remove(cid);
        }
        return ok(add ? "收藏成功" : "已取消收藏");
    }

    private JSONObject feedback(JSONObject body) {
        String content = body.getString("content");
        if (content == null || content.trim().isEmpty()) return badParams("content");
        mFeedback.add(body);
        log("feedback #" + mFeedback.size() + " from uid " + body.getIntValue("uid") + ": " + content);
        return ok("感謝您的反饋");
    }

    private JSONObject updateStatus(JSONObject body) {
        JSONObject comic = mComics.get(toInt(body.getString("cartoon_id")));
        int status = toInt(body.getString("status"));
        if (comic == null || (status != 1 && status != 2)) return badParams("cartoon_id/status");
        comic.put("status", status);
        return ok(null);
    }

    /**
     * Takes a comic's page as the app saw it (Base64) and answers with the chapters the server
     * holds for it.
     */
    private JSONObject updateDetail(JSONObject body, String host) {
        JSONObject comic = mComics.get(body.getIntValue("carton_id"));
        String html = body.getString("html");
        if (comic == null || html == null) return badParams("carton_id/html");
        String page = new String(Base64.getMimeDecoder().decode(html), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile(mData.getJSONObject("config").getString("detailTitleRegex")).matcher(page);
        int seen = 0;
        while (matcher.find()) seen++;
        log("update_detail " + comic.getIntValue("cid") + ": page lists " + seen + " chapters");
        return ok(((JSONObject) detail(comic.getString("cid"), null, host).get("data")).get("chapters"));
    }

    private JSONObject updateCode(JSONObject body) {
        if (!mComics.containsKey(body.getIntValue("carton_id")) || body.getString("code") == null) {
            return badParams("carton_id/code");
        }
        mComicCodes.put(body.getIntValue("carton_id"), body.getString("code"));
        return ok(null);
    }

    private static String email(JSONObject body) {
        String email = body.getString("email");
        return email == null || !email.contains("@") ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * sendType 1 mails a register code, 2 a password reset code.
     */
    private JSONObject sendEmail(JSONObject body) {
        String email = email(body);
        int type = body.getIntValue("sendType");
        if (email == null || (type != 1 && type != 2)) return badParams("email/sendType");
        if (type == 1 && mEmailUsers.containsKey(email)) return fail("該郵箱已註冊");
        if (type == 2 && !mEmailUsers.containsKey(email)) return fail("該郵箱尚未註冊");
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        mCodes.put(type + ":" + email, code);
        log("mail to " + email + ": your " + (type == 1 ? "register" : "reset") + " code is " + code);
        return ok("驗證碼已發送");
    }

    private boolean takeCode(int type, String email, String code) {
        String expected = mCodes.get(type + ":" + email);
        if (expected == null || !expected.equals(code)) return false;
        mCodes.remove(type + ":" + email);
        return true;
    }

    private static JSONObject registerBean(JSONObject user) {
        JSONObject bean = new JSONObject(true);
        bean.put("email", user.getString("email"));
        bean.put("uid", String.valueOf(user.getIntValue("uid")));
        bean.put("username", user.getString("username"));
        return bean;
    }

    private JSONObject register(JSONObject body) {
        String email = email(body);
        String password = body.getString("password");
        String username = body.getString("username");
        if (email == null || password == null || password.isEmpty() || username == null || username.isEmpty()) {
            return badParams("email/password/username");
        }
        if (mEmailUsers.containsKey(email)) return fail("該郵箱已註冊");
        if (!takeCode(1, email, body.getString("code"))) return fail("驗證碼錯誤");
        JSONObject user = new JSONObject();
        user.put("uid", ++mLastUid);
        user.put("email", email);
        user.put("username", username);
        user.put("password", password);
        mEmailUsers.put(email, user);
        return ok(registerBean(user));
    }

    private JSONObject resetPassword(JSONObject body) {
        String email = email(body);
        String password = body.getString("password");
        if (email == null || password == null || password.isEmpty()) return badParams("email/password");
        if (!mEmailUsers.containsKey(email)) return fail("該郵箱尚未註冊");
        if (!takeCode(2, email, body.getString("code"))) return fail("驗證碼錯誤");
        mEmailUsers.get(email).put("password", password);
        return ok("密碼已重設");
    }

    private JSONObject loginEmail(JSONObject body) {
        String email = email(body);
        if (email == null || body.getString("password") == null) return badParams("email/password");
        JSONObject user = mEmailUsers.get(email);
        if (user == null || !user.getString("password").equals(body.getString("password"))) {
            return fail("郵箱或密碼錯誤");
        }
        return ok(registerBean(user));
    }

    /**
     * A Facebook or Twitter login: the account is made on its first login.
     */
    private JSONObject loginSocial(JSONObject body) {
        String userid = body.getString("userid");
        if (userid == null || userid.isEmpty()) return badParams("userid");
        JSONObject user = mSocialUsers.get(userid);
        if (user == null) {
            user = new JSONObject();
            user.put("uid", ++mLastUid);
            mSocialUsers.put(userid, user);
        }
        user.put("name", body.getString("name"));
        user.put("avatar", body.getString("avatar"));
        JSONObject bean = new JSONObject(true);
        bean.put("access_id", body.getString("access_id"));
        bean.put("appid", body.getIntValue("appid"));
        bean.put("avatar", user.getString("avatar"));
        bean.put("name", user.getString("name"));
        bean.put("platform", body.getIntValue("platform"));
        bean.put("uid", user.getIntValue("uid"));
        bean.put("userid", userid);
        return ok(bean);
    }

    // ---- the comics' own pages ----

    /**
     * A comic's page: its status as the source site has it (siteStatus) and a link per chapter; or
     * a chapter's page with its images. Null when the id is neither.
     */
    private String comicPage(int id, String host) {
        JSONObject comic = mComics.get(id);
        StringBuilder html = new StringBuilder("<html><head><meta charset=big5><title>");
        if (comic != null) {
            html.append(comic.getString("name")).append("</title></head><body><h1>").append(comic.getString("name"))
                    .append("</h1><p>狀態：").append(comic.getIntValue("siteStatus") == 2 ? "已完結" : "連載中").append("</p><ul>");
            for (Object o : comic.getJSONArray("chapters")) {
                JSONObject chapter = (JSONObject) o;
                html.append("<li><a href=/comic/").append(chapter.getIntValue("chid")).append(".html target=_blank>")
                        .append(chapter.getString("title")).append("</a></li>");
            }
            return html.append("</ul></body></html>").toString();
        }
        JSONObject chapter = mChapters.get(id);
        if (chapter == null) return null;
        html.append(chapter.getString("title")).append("</title></head><body>");
        for (String image : images(chapter, host)) html.append("<img src=").append(image).append(">");
        return html.append("</body></html>").toString();
    }
}
