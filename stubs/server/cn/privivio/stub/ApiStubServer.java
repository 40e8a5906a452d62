/*
 * Stand-in for the app's HTTP API (base.ZQHApiProxy posts each request bean as JSON to
 * <api.domain>/api/v1/<bean name>) and for the image-storage service the app uploads pictures to
 * (<image.domain>/upload/<dir>, served back under /files/<dir>/<name>). Neither service can be had
 * here. This is a separate program: it knows nothing of the app's classes and reads the JSON the app
 * sends. State is kept in memory and seeded afresh from the JSON files in the data directory
 * (default stubs/data) on every start; "{base}" in those files becomes this server's address.
 *
 * Start: java cn.privivio.stub.ApiStubServer <port, 0 = free> [data dir]
 */
package cn.privivio.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves a JSON-over-HTTP API, a picture upload store and static pages from one JDK HttpServer
 * bound to the loopback address, with all state held in memory and seeded from the JSON files in
 * the data directory each time start runs; start must run before getPort or the accessors. Each
 * POST under /api/v1/ must carry an MD5 hash header over udid, token, path and body, and a token
 * that matches any userId it names; the last path segment is then dispatched, under a lock on this
 * instance, to an endpoint method. Endpoints read and change the shared user, captcha, favourite
 * and notification state. Endpoint answers go out as HTTP 200 with {code, msg, data}, where an
 * ApiError becomes a non-zero code. Uploaded bytes are kept under random names and served back
 * under /files/, and lastCaptcha, stored and profile let a caller inspect the state, the last two
 * by copies.
 */
public class ApiStubServer {

    private static final String API = "/api/v1/";
    private static final String SECRET = "YOUR_API_SECRET";
    private static final int PAGE_COUNT = 20;
    /** Profile keys that UpdateUserInfo may store (mobile belongs to the account, details apart). */
    private static final String[] PROFILE_KEYS = {"avatar", "name", "gender", "birthday", "school",
            "department", "enrolmentYear", "enrolmentMonth", "description", "email",
            "jobTypesPreferLabel", "jobTypesPrefer", "pcapPrefer", "worktimePrefer"};
    private static final String[] PROFILE_TEXTS = {"avatar", "name", "birthday", "school",
            "department", "description", "email"};
    private static final String[] PROFILE_LISTS = {"jobTypesPreferLabel", "jobTypesPrefer",
            "pcapPrefer", "worktimePrefer"};

    /** A refused call: answered as {code, msg} with a non-zero code. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final int requestedPort;
    private final File dataDir;
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    // seed data
    private List<String> regions;
    private JSONObject meta;
    private final List<JSONObject> jobs = new ArrayList<>();
    private final Map<String, JSONObject> jobsById = new HashMap<>();
    private final Map<String, JSONObject> posters = new HashMap<>();
    private String complaintDesc;
    private String proxyDesc;
    private JSONObject banners;
    private List<JSONObject> topics;
    private JSONObject schools;
    private List<JSONObject> detailDefs;
    private List<JSONObject> notifications;

    // state
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> lastCaptchas = new HashMap<>();
    private final Map<String, List<JSONObject>> stored = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUserId = 10001;

    public ApiStubServer(int port, String dataDir) {
        this(port, new File(dataDir == null ? "stubs/data" : dataDir));
    }

    public ApiStubServer(int port, File dataDir) {
        this.requestedPort = port;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        String dir = args.length > 1 ? args[1] : "stubs/data";
        ApiStubServer stub = new ApiStubServer(port, dir).start();
        System.out.println("API stand-in on " + stub.base + " (data: " + dir + ")");
    }

    /** Binds 127.0.0.1 on the port (0: a free one), seeds the state and starts serving. */
    public synchronized ApiStubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        base = "http://127.0.0.1:" + getPort();
        seed();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last captcha sent to the mobile (still readable after it was used), or null. */
    public synchronized String lastCaptcha(String mobile) {
        return lastCaptchas.get(mobile);
    }

    /** What was stored of one kind: "feedback", "complaint" or "device" (copies, oldest first). */
    public synchronized List<JSONObject> stored(String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : stored.getOrDefault(kind, Collections.<JSONObject>emptyList())) {
            list.add((JSONObject) o.clone());
        }
        return list;
    }

    /** A copy of the profile stored for the account of that mobile, or null when there is none. */
    public synchronized JSONObject profile(String mobile) {
        JSONObject user = userByMobile(mobile);
        return user == null ? null : (JSONObject) user.getJSONObject("profile").clone();
    }

    // ------------------------------------------------------------------ seed

    private Object load(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JSON.parse(text.replace("{base}", base), Feature.OrderedField);
    }

    @SuppressWarnings("unchecked")
    private void seed() throws IOException {
        regions = ((JSONArray) load("regions.json")).toJavaList(String.class);
        meta = (JSONObject) load("meta.json");
        JSONObject jobData = (JSONObject) load("jobs.json");
        complaintDesc = jobData.getString("complaintDesc");
        proxyDesc = jobData.getString("proxyDesc");
        for (Object p : jobData.getJSONArray("posters")) {
            posters.put(((JSONObject) p).getString("_id"), (JSONObject) p);
        }
        // Listed newest first: each job is shown two hours before the one above it.
        long now = System.currentTimeMillis();
        for (Object o : jobData.getJSONArray("jobs")) {
            JSONObject job = (JSONObject) o;
            long shown = now - jobs.size() * 2 * 3600 * 1000L;
            job.put("displayTimeStamp", shown);
            job.put("createdTimeStamp", shown);
            job.put("modifiedTimeStamp", shown);
            jobs.add(job);
            jobsById.put(job.getString("_id"), job);
        }
        banners = (JSONObject) load("banners.json");
        topics = (List<JSONObject>) (List<?>) load("topics.json");
        schools = (JSONObject) load("schools.json");
        detailDefs = (List<JSONObject>) (List<?>) load("details.json");
        notifications = (List<JSONObject>) (List<?>) load("notifications.json");
        for (Object o : (JSONArray) load("users.json")) {
            JSONObject seedUser = (JSONObject) o;
            JSONObject user = newUser(seedUser.getString("mobile"), seedUser.getString("password"));
            user.getJSONObject("profile").putAll(seedUser.getJSONObject("profile"));
            user.getJSONObject("details").putAll(seedUser.getJSONObject("details"));
            user.getJSONArray("favorites").addAll(seedUser.getJSONArray("favorites"));
            user.getJSONArray("applied").addAll(seedUser.getJSONArray("applied"));
        }
    }

    private JSONObject newUser(String mobile, String password) {
        JSONObject user = new JSONObject(true);
        String userId = "u" + nextUserId++;
        user.put("userId", userId);
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("profile", new JSONObject(true));
        user.put("details", new JSONObject(true));
        user.put("favorites", new JSONArray());
        user.put("applied", new JSONArray());
        // every user gets the seed notifications, unread
        JSONArray own = new JSONArray();
        for (JSONObject n : notifications) {
            JSONObject copy = (JSONObject) n.clone();
            copy.put("read", false);
            own.add(copy);
        }
        user.put("notifications", own);
        users.put(userId, user);
        return user;
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                handleApi(ex, path);
            } else if (path.startsWith("/upload/") && "POST".equals(ex.getRequestMethod())) {
                handleUpload(ex, path.substring("/upload/".length()));
            } else if (path.startsWith("/files/")) {
                handleFile(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/pages/")) {
                File page = safeFile(new File(dataDir, "pages"), path.substring("/pages/".length()));
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(page.toPath()));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex, String path) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject(true);
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new ApiError(405, "请求方式错误");
            }
            String token = ex.getRequestHeaders().getFirst("ZQHAPI-USER-TOKEN");
            checkHash(ex.getRequestHeaders().getFirst("UDID"), token,
                    ex.getRequestHeaders().getFirst("ZQHAPI-HASH"), path, body);
            JSONObject req;
            try {
                req = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            } catch (JSONException e) {
                throw new ApiError(400, "请求格式错误");
            }
            Object data;
            synchronized (this) {
                checkToken(req, token);
                data = call(path.substring(API.length()), req);
            }
            answer.put("code", 0);
            answer.put("msg", "SUCCESS");
            answer.put("data", data == null ? new JSONObject() : data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", "服务器错误");
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleUpload(HttpExchange ex, String dir) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        JSONObject answer = new JSONObject(true);
        if (!dir.matches("[A-Za-z0-9_-]+")) {
            answer.put("code", 400);
            answer.put("msg", "目录不合法");
        } else if (bytes.length == 0) {
            answer.put("code", 1);
            answer.put("msg", "文件为空");
        } else {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String name = UUID.randomUUID().toString().replace("-", "")
                    + (type != null && type.contains("png") ? ".png" : ".jpg");
            synchronized (this) {
                files.put(dir + "/" + name, bytes);
            }
            System.out.println("picture stored: /files/" + dir + "/" + name + " (" + bytes.length + " bytes)");
            answer.put("code", 0);
            answer.put("url", base + "/files/" + dir + "/" + name);
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null && name.startsWith("seed/")) {
            File file = safeFile(new File(dataDir, "img"), name.substring("seed/".length()));
            bytes = file == null ? null : Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    /** A plain file name inside dir, or null. */
    private static File safeFile(File dir, String name) {
        if (!name.matches("[A-Za-z0-9_.-]+") || name.startsWith(".")) {
            return null;
        }
        File file = new File(dir, name);
        return file.isFile() ? file : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[8192];
        int n;
        while ((n = in.read(buff)) != -1) {
            out.write(buff, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ rules

    /**
     * ZQHAPI-HASH must be md5(udid + userToken + path + body + secret), as ZQHApiProxy builds it
     * (Java string concatenation, so a null token reads "null"; a guest's token is empty, and a
     * client may leave an empty header out).
     */
    private static void checkHash(String udid, String token, String hash, String path, String body) {
        String rest = path + body + SECRET;
        boolean noToken = token == null || token.isEmpty();
        boolean ok = hash != null && (hash.equals(md5(udid + (noToken ? "" : token) + rest))
                || (noToken && hash.equals(md5(udid + "null" + rest))));
        if (!ok) {
            throw new ApiError(401, "请求校验失败");
        }
    }

    /** Same digest as the app's util.MD5: the platform charset, lower-case hex, two digits a byte. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call that names a user must carry that user's token. */
    private void checkToken(JSONObject req, String token) {
        String userId = req.getString("userId");
        if (userId != null && !userId.isEmpty()) {
            JSONObject user = users.get(userId);
            if (user == null || !user.getString("token").equals(token)) {
                throw new ApiError(403, "登录已失效，请重新登录");
            }
        }
    }

    /** The signed-in user the call names (token already checked). */
    private JSONObject requireUser(JSONObject req) {
        JSONObject user = users.get(req.getString("userId"));
        if (user == null) {
            throw new ApiError(403, "请先登录");
        }
        return user;
    }

    private JSONObject userOrNull(JSONObject req) {
        String userId = req.getString("userId");
        return userId == null ? null : users.get(userId);
    }

    private JSONObject userByMobile(String mobile) {
        for (JSONObject user : users.values()) {
            if (user.getString("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(1, "密码至少6位");
        }
    }

    private void useCaptcha(String mobile, String captcha) {
        String expected = captchas.get(mobile);
        if (expected == null || !expected.equals(captcha)) {
            throw new ApiError(1, "验证码错误");
        }
        captchas.remove(mobile);
    }

    private JSONObject job(String infoId) {
        JSONObject job = infoId == null ? null : jobsById.get(infoId);
        if (job == null) {
            throw new ApiError(1, "该职位不存在");
        }
        return job;
    }

    private void store(String kind, JSONObject req) {
        JSONObject copy = (JSONObject) req.clone();
        copy.put("storedAt", System.currentTimeMillis());
        stored.computeIfAbsent(kind, k -> new ArrayList<>()).add(copy);
    }

    // ------------------------------------------------------------------ endpoints

    private Object call(String name, JSONObject req) {
        switch (name) {
            case "captcha": return captcha(req);
            case "register": return register(req);
            case "login": return login(req);
            case "changePasswordByCaptcha": return changePassword(req);
            case "modifyMobile": return modifyMobile(req);
            case "updateDeviceInfo": store("device", req); return null;
            case "userInfoFulfilled": return fulfilled(requireUser(req));
            case "userInfo": return userInfo(requireUser(req));
            case "updateUserInfo": return updateUserInfo(requireUser(req), req);
            case "pcap": return pcap(req);
            case "meta": return list(meta.getJSONArray(req.getString("metaType")));
            case "adList": return adList(req, false);
            case "proxyAdList": return adList(req, true);
            case "vad": return vad(req);
            case "addFavorite": return favorite(req, true);
            case "deleteFavorite": return favorite(req, false);
            case "favoriteList": return favoriteList(requireUser(req), req);
            case "isFavorite": return isFavorite(req);
            case "feedback": return feedback(req);
            case "sendComplaint": requireUser(req); job(req.getString("infoId")); store("complaint", req); return null;
            case "schoolList": return schoolList(req);
            case "schoolSearch": return schoolSearch(req);
            case "departmentList": return departmentList(req);
            case "topicList": return topicList(req);
            case "bannerList": return list(banners.getJSONArray(req.getBooleanValue("main") ? "main" : "proxy"));
            case "newPushCount": return newPushCount(requireUser(req));
            case "informationList": return informationList(requireUser(req), req);
            case "readInformation": return readInformation(requireUser(req));
            default: throw new ApiError(404, "接口不存在");
        }
    }

    private static JSONObject list(List<?> list) {
        JSONObject data = new JSONObject(true);
        data.put("list", list == null ? new JSONArray() : list);
        return data;
    }

    /** Offset paging as AbsPageRequestBean sends it: start (index of the first item), items. */
    private static JSONObject page(JSONObject req, List<?> all) {
        int start = Math.max(0, req.getIntValue("start"));
        int items = req.getIntValue("items") > 0 ? req.getIntValue("items") : PAGE_COUNT;
        int end = Math.min(all.size(), start + items);
        JSONObject data = new JSONObject(true);
        data.put("page", start / items + 1);
        data.put("hasMore", end < all.size());
        data.put("list", start < end ? new ArrayList<>(all.subList(start, end)) : new ArrayList<>());
        return data;
    }

    private Object captcha(JSONObject req) {
        String mobile = req.getString("mobile");
        checkMobile(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        lastCaptchas.put(mobile, code);
        System.out.println("captcha for " + mobile + ": " + code);
        return null;
    }

    private Object register(JSONObject req) {
        String mobile = req.getString("mobile");
        checkMobile(mobile);
        if (userByMobile(mobile) != null) {
            throw new ApiError(1, "该手机号已注册");
        }
        checkPassword(req.getString("password"));
        useCaptcha(mobile, req.getString("captcha"));
        JSONObject user = newUser(mobile, req.getString("password"));
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("userName", mobile);
        data.put("userToken", user.getString("token"));
        return data;
    }

    private Object login(JSONObject req) {
        JSONObject user = userByMobile(req.getString("mobile"));
        if (user == null) {
            throw new ApiError(1, "该手机号尚未注册");
        }
        if (!user.getString("password").equals(req.getString("password"))) {
            throw new ApiError(1, "密码错误");
        }
        JSONObject profile = user.getJSONObject("profile");
        JSONObject data = new JSONObject(true);
        data.put("userId", user.getString("userId"));
        data.put("userName", user.getString("mobile"));
        data.put("userToken", user.getString("token"));
        data.put("name", text(profile, "name"));
        data.put("avatar", text(profile, "avatar"));
        return data;
    }

    private Object changePassword(JSONObject req) {
        String mobile = req.getString("mobile");
        JSONObject user = userByMobile(mobile);
        if (user == null) {
            throw new ApiError(1, "该手机号尚未注册");
        }
        checkPassword(req.getString("password"));
        useCaptcha(mobile, req.getString("captcha"));
        user.put("password", req.getString("password"));
        return null;
    }

    private Object modifyMobile(JSONObject req) {
        JSONObject user = requireUser(req);
        String mobile = req.getString("mobile");
        checkMobile(mobile);
        JSONObject holder = userByMobile(mobile);
        if (holder != null && holder != user) {
            throw new ApiError(1, "该手机号已被使用");
        }
        useCaptcha(mobile, req.getString("captcha"));
        user.put("mobile", mobile);
        return null;
    }

    private static String text(JSONObject o, String key) {
        String value = o.getString(key);
        return value == null ? "" : value;
    }

    /** Fulfilled once the fields FulfillActivity sends are stored. */
    private static Object fulfilled(JSONObject user) {
        JSONObject p = user.getJSONObject("profile");
        boolean flag = !text(p, "name").isEmpty() && p.get("gender") != null
                && !text(p, "school").isEmpty() && !text(p, "department").isEmpty()
                && p.getIntValue("enrolmentYear") > 0 && p.getIntValue("enrolmentMonth") > 0;
        JSONObject data = new JSONObject(true);
        data.put("fullfillFlag", flag);
        return data;
    }

    private Object userInfo(JSONObject user) {
        JSONObject p = user.getJSONObject("profile");
        JSONObject data = new JSONObject(true);
        for (String key : PROFILE_TEXTS) {
            data.put(key, text(p, key));
        }
        data.put("mobile", user.getString("mobile"));
        if (p.get("gender") != null) {
            data.put("gender", p.getBooleanValue("gender"));
        }
        data.put("enrolmentYear", p.getIntValue("enrolmentYear"));
        data.put("enrolmentMonth", p.getIntValue("enrolmentMonth"));
        for (String key : PROFILE_LISTS) {
            data.put(key, p.get(key) == null ? new JSONArray() : p.get(key));
        }
        // the detail fields' definitions, each with the user's value: a text, or for lists
        // (several choices, photos) a JSON array as text
        JSONObject details = user.getJSONObject("details");
        JSONArray infos = new JSONArray();
        for (JSONObject def : detailDefs) {
            JSONObject info = new JSONObject(true);
            info.put("placeholder", "");
            info.put("unit", "");
            info.putAll(def);
            Object value = details.get(def.getString("key"));
            if (value instanceof List) {
                info.put("value", JSON.toJSONString(value));
            } else if (value != null) {
                info.put("value", String.valueOf(value));
            }
            infos.add(info);
        }
        data.put("detailsInfos", infos);
        return data;
    }

    /** Stores the fields that were sent; details, when sent, replace the stored ones. */
    private static Object updateUserInfo(JSONObject user, JSONObject req) {
        JSONObject p = user.getJSONObject("profile");
        for (String key : PROFILE_KEYS) {
            if (req.get(key) != null) {
                p.put(key, req.get(key));
            }
        }
        if (req.get("details") instanceof Map) {
            user.put("details", new JSONObject(true).fluentPutAll(req.getJSONObject("details")));
        }
        return null;
    }

    /** The next path segment under root, for every region below it. */
    private Object pcap(JSONObject req) {
        String root = req.getString("root") == null ? "/上海/上海/" : req.getString("root");
        if (!root.endsWith("/")) {
            root += "/";
        }
        List<String> children = new ArrayList<>();
        for (String region : regions) {
            if (region.startsWith(root) && region.length() > root.length()) {
                String child = region.substring(root.length()).split("/")[0];
                if (!children.contains(child)) {
                    children.add(child);
                }
            }
        }
        return list(children);
    }

    /** A region path ("/上海/上海/杨浦区") matches its own jobs and those below it; a bare name the area. */
    private static boolean inRegion(JSONObject job, String pcap) {
        if (!pcap.startsWith("/")) {
            return pcap.equals(job.getString("_infoPcapArea"));
        }
        String path = job.getString("pcapPath");
        String prefix = pcap.endsWith("/") ? pcap : pcap + "/";
        return path.equals(pcap) || path.startsWith(prefix);
    }

    private JSONObject adResult(JSONObject job) {
        JSONObject poster = (JSONObject) posters.get(job.getString("posterId")).clone();
        int count = 0;
        for (JSONObject other : jobs) {
            if (poster.getString("_id").equals(other.getString("posterId"))) {
                count++;
            }
        }
        poster.put("infoCount", count);
        JSONObject result = new JSONObject(true);
        result.put("info", job);
        result.put("poster", poster);
        return result;
    }

    private Object adList(JSONObject req, boolean proxyOnly) {
        String pcap = req.getString("pcap");
        String jobType = req.getString("jobType");
        String posterId = req.getString("posterId");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject job : jobs) {
            if ((proxyOnly && !job.getBooleanValue("isProxyHire"))
                    || (pcap != null && !pcap.isEmpty() && !inRegion(job, pcap))
                    || (jobType != null && !jobType.isEmpty() && !jobType.equals(job.getString("jobType")))
                    || (posterId != null && !posterId.isEmpty() && !posterId.equals(job.getString("posterId")))) {
                continue;
            }
            hits.add(adResult(job));
        }
        JSONObject data = page(req, hits);
        data.put("pcap", pcap);
        data.put("jobType", jobType);
        return data;
    }

    private Object vad(JSONObject req) {
        JSONObject job = job(req.getString("infoId"));
        JSONObject user = userOrNull(req);
        JSONObject extra = new JSONObject(true);
        extra.put("isFavorite", user != null && user.getJSONArray("favorites").contains(job.getString("_id")));
        if (user != null && user.getJSONArray("applied").contains(job.getString("_id"))) {
            extra.put("jobStatus", "0");
        }
        extra.put("complaintDesc", complaintDesc);
        extra.put("proxyDesc", proxyDesc);
        JSONObject data = adResult(job);
        data.put("extra", extra);
        return data;
    }

    private Object favorite(JSONObject req, boolean add) {
        JSONObject user = requireUser(req);
        String infoId = job(req.getString("infoId")).getString("_id");
        JSONArray favorites = user.getJSONArray("favorites");
        favorites.remove(infoId);
        if (add) {
            favorites.add(0, infoId);
        }
        return null;
    }

    private Object favoriteList(JSONObject user, JSONObject req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object infoId : user.getJSONArray("favorites")) {
            list.add(adResult(jobsById.get(infoId)));
        }
        return page(req, list);
    }

    private Object isFavorite(JSONObject req) {
        JSONObject user = requireUser(req);
        JSONObject data = new JSONObject(true);
        data.put("isFavorite", user.getJSONArray("favorites").contains(req.getString("infoId")));
        return data;
    }

    private Object feedback(JSONObject req) {
        String content = req.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(1, "请输入反馈内容");
        }
        store("feedback", req);
        return null;
    }

    private static List<JSONObject> schoolItems(List<String> names) {
        List<JSONObject> list = new ArrayList<>();
        for (String name : names) {
            JSONObject school = new JSONObject(true);
            school.put("schoolName", name);
            list.add(school);
        }
        return list;
    }

    private List<JSONObject> allSchools() {
        return schools.getJSONArray("schools").toJavaList(JSONObject.class);
    }

    /** near: the three closest to latitude/longitude, or the seed's list when the place is unknown. */
    private Object schoolList(JSONObject req) {
        double lat = 0;
        double lng = 0;
        try {
            lat = Double.parseDouble(req.getString("latitude"));
            lng = Double.parseDouble(req.getString("longitude"));
        } catch (RuntimeException ignored) {
            // unknown place
        }
        List<String> near = new ArrayList<>();
        List<String> hot = new ArrayList<>();
        List<JSONObject> all = allSchools();
        if (lat == 0 && lng == 0) {
            near.addAll(schools.getJSONArray("near").toJavaList(String.class));
        } else {
            final double la = lat;
            final double lo = lng;
            List<JSONObject> sorted = new ArrayList<>(all);
            sorted.sort((a, b) -> Double.compare(distance(a, la, lo), distance(b, la, lo)));
            for (JSONObject school : sorted.subList(0, Math.min(3, sorted.size()))) {
                near.add(school.getString("schoolName"));
            }
        }
        for (JSONObject school : all) {
            if (school.getBooleanValue("hot")) {
                hot.add(school.getString("schoolName"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("near", schoolItems(near));
        data.put("hot", schoolItems(hot));
        return data;
    }

    private static double distance(JSONObject school, double lat, double lng) {
        double dLat = school.getDoubleValue("latitude") - lat;
        double dLng = school.getDoubleValue("longitude") - lng;
        return dLat * dLat + dLng * dLng;
    }

    private Object schoolSearch(JSONObject req) {
        String q = req.getString("q") == null ? "" : req.getString("q").trim();
        List<String> hits = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JSONObject school : allSchools()) {
                if (school.getString("schoolName").contains(q)) {
                    hits.add(school.getString("schoolName"));
                }
            }
        }
        return page(req, schoolItems(hits));
    }

    private Object departmentList(JSONObject req) {
        List<String> departments = new ArrayList<>();
        for (JSONObject school : allSchools()) {
            if (school.getString("schoolName").equals(req.getString("schoolName"))) {
                departments.addAll(school.getJSONArray("departments").toJavaList(String.class));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("departmentNames", departments);
        return data;
    }

    /** All topics, or those of the topic name given as "name". */
    private Object topicList(JSONObject req) {
        String name = req.getString("name");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject topic : topics) {
            if (name == null || name.isEmpty() || name.equals(topic.getString("name"))) {
                list.add(topic);
            }
        }
        return list(list);
    }

    private static Object newPushCount(JSONObject user) {
        int count = 0;
        for (Object n : user.getJSONArray("notifications")) {
            if (!((JSONObject) n).getBooleanValue("read")) {
                count++;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        return data;
    }

    private static Object informationList(JSONObject user, JSONObject req) {
        List<JSONObject> list = user.getJSONArray("notifications").toJavaList(JSONObject.class);
        list.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return page(req, list);
    }

    private static Object readInformation(JSONObject user) {
        for (Object n : user.getJSONArray("notifications")) {
            ((JSONObject) n).put("read", true);
        }
        return null;
    }
}
