// Stand-in for the app's backend (test scope): the HTTP endpoints of unnamed.ApiService and the
// raw OkHttp calls, answered from the in-memory Store in the shapes of com.chat.yixianglian.entity.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Routes every request: the chat socket upgrade, object-storage PUT/GET, the web pages the app
 * opens, and the JSON endpoints. A request without a valid {@code token} cookie (or header) gets
 * the AUTHENTICATION reply the app's ResponseInterceptor turns into "登录失效请重新登陆".
 */
public final class Api extends Dispatcher {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final ChatHub hub;
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Function<Req, Object> handler;

        Route(String method, String regex, boolean open, Function<Req, Object> handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.open = open;
            this.handler = handler;
        }
    }

    public Api(Store store, ChatHub hub) {
        this.store = store;
        this.hub = hub;
        account();
        contacts();
        groups();
        messages();
        redPackets();
        enterprise();
        tools();
    }

    private void open(String method, String regex, Function<Req, Object> h) {
        routes.add(new Route(method, regex, true, h));
    }

    private void on(String method, String regex, Function<Req, Object> h) {
        routes.add(new Route(method, regex, false, h));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        Req req = new Req(request);
        if ("websocket".equalsIgnoreCase(req.header("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(hub.listenerFor(req));
        }
        String path = req.path.replaceAll("/{2,}", "/");
        for (Route r : routes) {
            if (!r.method.equals(req.method)) {
                continue;
            }
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            req.groups = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) {
                req.groups[i] = java.net.URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            }
            synchronized (store) {
                String token = token(req);
                req.token = token;
                Integer uid = token == null ? null : store.tokens.get(token);
                req.me = uid == null ? null : store.users.get(uid);
                if (!r.open && req.me == null) {
                    boolean kicked = token != null && store.kickedTokens.contains(token);
                    return json(map("status", "ERROR", "type", kicked ? "KICKOUT_ANOTHER" : "AUTHENTICATION",
                            "message", kicked ? "您的账号已在其他设备登录" : "登录失效请重新登陆"));
                }
                try {
                    Object out = r.handler.apply(req);
                    return out instanceof MockResponse ? (MockResponse) out : json(out);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return json(map("status", "ERROR", "message", "请求参数错误：" + e.getMessage()));
                }
            }
        }
        if ("PUT".equals(req.method) || "GET".equals(req.method) || "HEAD".equals(req.method)) {
            return objects(req, path);
        }
        return new MockResponse().setResponseCode(404).setBody("{\"status\":\"ERROR\",\"message\":\"接口不存在\"}");
    }

    private static String token(Req req) {
        String cookie = req.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=")) {
                    return p.substring(6);
                }
            }
        }
        String t = req.header("token");
        return t == null || t.isEmpty() ? null : t;
    }

    // ---------------------------------------------------------------- replies

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** ResponseBean: {status, message}; an ERROR also carries error{type, message}. */
    static Map<String, Object> status(boolean ok, String message) {
        Map<String, Object> m = map("status", ok ? "SUCCESS" : "ERROR", "message", message);
        if (!ok) {
            m.put("error", map("type", "BUSINESS", "message", message));
        }
        return m;
    }

    /** BaseLiveBean: {status, message, code, data, msg}. */
    static Map<String, Object> live(boolean ok, String message, Object data) {
        return map("status", ok ? "SUCCESS" : "ERROR", "message", message, "code", ok ? "0" : "1",
                "data", data == null ? map() : data, "msg", message);
    }

    /** BaseResponseEntity: {msg, code}, code 0 = done. */
    static Map<String, Object> base(boolean ok, String msg) {
        return map("msg", msg, "code", ok ? 0 : 1);
    }

    /** ApplyBean: {code, status, data, msg}. */
    static Map<String, Object> apply(boolean ok, String msg) {
        return map("code", ok ? "0" : "1", "status", ok ? "SUCCESS" : "ERROR", "data", map(), "msg", msg);
    }

    /** {code: 0, data, msg} lists of the enterprise entities. */
    static Map<String, Object> data(Object data) {
        return map("code", 0, "data", data, "msg", "");
    }

    /** A Spring page {content, first, last, number, numberOfElements, size, totalElements, totalPages, sort}. */
    static Map<String, Object> page(List<?> all, Req r, int defSize) {
        int page = intOf(r.p("page"), 0);
        int size = intOf(r.p("size"), defSize);
        int from = Math.min(all.size(), page * size);
        int to = Math.min(all.size(), from + size);
        int pages = size == 0 ? 0 : (all.size() + size - 1) / size;
        return map("content", new ArrayList<>(all.subList(from, to)), "first", page == 0, "last", to >= all.size(),
                "number", page, "numberOfElements", to - from, "size", size, "totalElements", all.size(),
                "totalPages", pages, "sort", new ArrayList<>());
    }

    static int intOf(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static long longOf(String s, long def) {
        try {
            return s == null || s.isBlank() ? def : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.trim()).getTime();
            } catch (java.text.ParseException ex) {
                return def;
            }
        }
    }

    /** A number field (Double in the entity) from the text the app sent; 0 when it is none. */
    static double number(String s) {
        try {
            return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String baseUrl(Req r) {
        String host = r.header("Host");
        return (r.raw.getHandshake() != null ? "https://" : "http://") + (host == null ? "127.0.0.1" : host);
    }

    // ---------------------------------------------------------------- shapes

    Map<String, Object> mine(Model.User u) {
        return map("id", String.valueOf(u.id), "username", u.nickname, "nickname", u.nickname,
                "accountName", u.username, "avatar", u.avatar, "avatarName", u.avatar,
                "avatarDir", String.valueOf(store.preference.getOrDefault("aliyun_oss_dir_avatar", "")),
                "hasNickname", u.hasNickname, "isHasNickname", u.hasNickname, "snowflakeId", u.snowflakeId,
                "privatePermission", u.privatePermission, "isPrivatePermission", u.privatePermission, "level", "", "userTab", 0,
                "sign", u.sign, "status", hub.online(u.id) ? "online" : "offline");
    }

    Map<String, Object> friendItem(int me, Model.User f) {
        return map("id", String.valueOf(f.id), "username", f.nickname, "nickname", f.nickname, "accountName", f.username,
                "avatar", f.avatar, "friendname", store.friendsOf(me).get(f.id) == null ? "" : store.friendsOf(me).get(f.id).remark,
                "status", hub.online(f.id) ? "online" : "offline", "sign", f.sign, "snowflakeId", f.snowflakeId,
                "blocking", store.muted(me, "personal", f.id), "isBlocking", store.muted(me, "personal", f.id));
    }

    /** ImEntity: {code, msg, data{mine, friend[{id, groupname, list[]}], group[], listGroup[]}}. */
    Map<String, Object> face(Model.User me) {
        List<Object> list = new ArrayList<>();
        for (int id : store.friendsOf(me.id).keySet()) {
            list.add(friendItem(me.id, store.users.get(id)));
        }
        List<Object> friendGroups = new ArrayList<>();
        friendGroups.add(map("id", "2", "groupname", "我的好友", "list", list));
        List<Object> groups = new ArrayList<>();
        for (Model.Group g : store.groupsOf(me.id)) {
            groups.add(map("id", String.valueOf(g.id), "groupname", g.name, "avatar", g.avatar,
                    "memberType", g.members.get(me.id).memberType, "enterprise", g.enterprise,
                    "blocking", store.muted(me.id, "group", g.id), "manageBlocking", store.muted(me.id, "groupManage", g.id),
                    "isBlocking", store.muted(me.id, "group", g.id), "isManageBlocking", store.muted(me.id, "groupManage", g.id)));
        }
        List<Object> depts = new ArrayList<>();
        for (Model.ListGroup lg : store.listGroups.values()) {
            if (lg.ownerId != me.id) {
                continue;
            }
            List<Object> members = new ArrayList<>();
            for (int id : lg.members) {
                Model.User u = store.users.get(id);
                if (u != null) {
                    members.add(friendItem(me.id, u));
                }
            }
            depts.add(map("id", String.valueOf(lg.id), "listGroupName", lg.name, "name", lg.name, "list", members));
        }
        return map("code", 0, "msg", "", "data", map("mine", mine(me), "friend", friendGroups, "group", groups,
                "listGroup", depts));
    }

    Map<String, Object> userInfo(Model.User u) {
        return map("id", u.id, "parentId", 0, "username", u.username, "nickname", u.nickname, "hasNickname", u.hasNickname,
                "accountType", "MEMBER", "balance", u.balance.toPlainString(),
                "availableBalance", u.balance.toPlainString(), "freezeBalance", u.freezeBalance.toPlainString(),
                "agBalance", "0.00", "bbBalance", "0.00", "kyBalance", "0.00", "ptBalance", "0.00",
                "rebatePoint", 0, "hasFundPassword", false, "hasPasswordQA", false, "bankCardLocked", false,
                "prevLoginTime", u.prevLoginTime == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.prevLoginTime)),
                "prevLoginAddress", "127.0.0.1", "onlineStatus", hub.online(u.id) ? "ONLINE" : "OFFLINE",
                "unreadMailCount", 0, "dividendPercent", 0, "rongCloudToken", "", "greetingsContent", "", "followLottery", new ArrayList<>());
    }

    static List<Object> applyList(Store store, int me) {
        List<Object> list = new ArrayList<>();
        for (Model.FriendRequest fr : store.friendRequests) {
            if (fr.toId == me && !"20".equals(fr.status)) {
                Model.User u = store.users.get(fr.fromId);
                list.add(map("avatar", u.avatar, "id", String.valueOf(u.id), "nickname", u.nickname,
                        "relationshipStatus", fr.status, "username", u.username));
            }
        }
        java.util.Collections.reverse(list);
        return list;
    }

    // ---------------------------------------------------------------- account

    private void account() {
        open("GET", "/mobile/preference", r -> store.preference);
        open("HEAD", "/ping/v1", r -> new MockResponse());
        open("GET", "/ping/v1", r -> json(map("status", "SUCCESS")));
        open("GET", "/(appzc|appxy|realname|kefu)", r -> page(r.g(1)));
        // The line list text: "[line|...]" (the bracket part holds the lines, as the splash screen reads
        // it); ?encoded=1 gives the lines in the app's line encoding (as the login screen reads it).
        open("GET", "/yixianglian.json", r -> {
            String lines = baseUrl(r);
            return new MockResponse().setHeader("Content-Type", "text/plain;charset=UTF-8")
                    .setBody("1".equals(r.p("encoded")) ? LineCodec.encode(lines) : "[" + lines + "]");
        });
        open("POST", "/register/sms/code", r -> {
            String phone = r.p("phone", "").trim();
            if (!phone.matches("1\\d{10}")) {
                return map("debug", true, "message", "手机号码格式不正确", "success", false, "verificationCode", "");
            }
            String code = String.format("%06d", store.random.nextInt(1_000_000));
            store.smsCodes.put(phone, code);
            return map("debug", true, "message", "验证码已发送", "success", true, "verificationCode", code);
        });
        open("POST", "/register/v2", r -> {
            String username = r.p("username", "").trim();
            String password = r.p("loginPassword", r.p("password", ""));
            String mobile = r.p("mobile", "");
            String fail = null;
            if (username.isEmpty() || password.isEmpty()) {
                fail = "账号和密码不能为空";
            } else if (password.length() < 6) {
                fail = "密码长度不能少于6位";
            } else if (store.userByName(username) != null) {
                fail = "该账号已被注册";
            } else if ("on".equals(store.preference.get("app_reg_yard"))
                    && (r.p("smsCode") == null || !r.p("smsCode").equals(store.smsCodes.get(mobile)))) {
                fail = "验证码错误";
            }
            if (fail != null) {
                return map("face", null, "token", "", "tokenId", "", "message", fail, "success", false);
            }
            store.smsCodes.remove(mobile);
            Model.User u = store.createUser(username, password, mobile);
            u.machineCode = r.p("machineCode", "");
            u.clientModel = r.p("clientModel", "");
            String token = store.issueToken(u);
            return map("face", face(u), "token", token, "tokenId", String.valueOf(u.id), "message", "注册成功", "success", true);
        });
        open("POST", "/login/v2", r -> {
            Model.User u = store.userByName(r.p("username", "").trim());
            if (u == null || !u.password.equals(r.p("password", ""))) {
                // status first: the app's ResponseInterceptor shows the message.
                return map("status", "ERROR", "message", "用户名或密码错误", "face", null, "token", "", "tokenId", "",
                        "success", false);
            }
            boolean hadSession = store.tokens.containsValue(u.id);
            if (hadSession && !"true".equals(r.p("kickout"))) {
                return map("status", "ERROR", "message", "该账号已在其他设备登录", "face", null, "token", "", "tokenId", "",
                        "success", false);
            }
            String machine = r.p("machineCode", "");
            if (hadSession) {
                hub.kick(u.id, "您的账号已在其他设备登录", "KICKOUT_ANOTHER", !machine.isEmpty() && machine.equals(u.machineCode));
            }
            u.prevLoginTime = System.currentTimeMillis();
            u.machineCode = machine;
            u.clientModel = r.p("clientModel", "");
            String token = store.issueToken(u);
            return map("face", face(u), "token", token, "tokenId", String.valueOf(u.id), "message", "登录成功", "success", true);
        });
        on("GET", "/logout", r -> {
            return loggedOut(r);
        });
        on("GET", "/mobile/im/user/update/logout", r -> {
            return loggedOut(r);
        });
        on("GET", "/mobile/current-user", r -> userInfo(r.me));
        on("GET", "/mobile/im/face", r -> face(r.me));
        on("POST", "/push/vendorToken/report", r -> {
            store.vendorTokens.put(r.me.id, new LinkedHashMap<>(r.form));
            return live(true, "上报成功", null);
        });
        open("POST", "/reportDeviceException", r -> {
            Map<String, Object> report = GSON.fromJson(r.obj(), Map.class);
            store.deviceReports.add(report);
            return live(true, "已记录", null);
        });
        on("POST", "/mobile/member/member/security/change-password/login", r -> {
            String old = r.p("oldLoginPassword", "");
            String pw = r.p("loginPassword", "");
            // Field errors come with status "error" (lower case), as SafeActivity reads them.
            if (!r.me.password.equals(old)) {
                return map("status", "error", "message", "原密码错误", "error", map("type", "FIELD", "message", "原密码错误",
                        "fields", List.of(map("field", "oldLoginPassword", "message", "原密码错误"))),
                        "fields", List.of(map("field", "oldLoginPassword", "message", "原密码错误")));
            }
            if (pw.length() < 6) {
                return map("status", "error", "message", "新密码长度不能少于6位", "error", map("type", "FIELD", "message", "新密码长度不能少于6位",
                        "fields", List.of(map("field", "loginPassword", "message", "新密码长度不能少于6位"))),
                        "fields", List.of(map("field", "loginPassword", "message", "新密码长度不能少于6位")));
            }
            r.me.password = pw;
            return status(true, "密码修改成功");
        });
        on("POST", "/mobile/im/user/update", r -> {
            Model.User u = r.me;
            if (r.p("nickname") != null && !r.p("nickname").isBlank()) {
                u.nickname = r.p("nickname").trim();
                u.hasNickname = true;
            }
            if (r.p("avatar") != null && !r.p("avatar").isBlank()) {
                u.avatar = r.p("avatar");
            }
            if (r.p("sign") != null) {
                u.sign = r.p("sign");
            }
            Map<String, Object> note = map("avatar", u.avatar, "id", u.id, "nickname", u.nickname);
            hub.pushAll(new ArrayList<>(store.friendsOf(u.id).keySet()), SocketCommands.UPDATE_USER_INFO, note);
            return live(true, "修改成功", null);
        });
        on("GET", "/mobile/im/user/real/status", r -> {
            Map<String, Object> m = map("realName", "", "idCardNumber", "", "idCardFrontUrl", "", "idCardBackUrl", "");
            m.putAll(r.me.realInfo);
            m.put("enterpriseStatus", r.me.enterpriseStatus);
            m.put("rejectReason", "");
            m.put("status", r.me.realStatus);
            m.put("success", true);
            return m;
        });
        on("POST", "/mobile/im/user/update/real/submit", r -> {
            String name = r.p("realName", "").trim();
            String number = r.p("idCardNumber", "").trim();
            if (name.isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
                return live(false, "请填写正确的姓名和身份证号", null);
            }
            for (String k : new String[]{"realName", "idCardNumber", "idCardFrontUrl", "idCardBackUrl"}) {
                r.me.realInfo.put(k, r.p(k, ""));
            }
            // Checked at once: a complete submission with both card images is verified.
            r.me.realStatus = r.p("idCardFrontUrl", "").isEmpty() || r.p("idCardBackUrl", "").isEmpty() ? "PENDING" : "VERIFIED";
            return live(true, "VERIFIED".equals(r.me.realStatus) ? "认证成功" : "已提交，等待审核", null);
        });
        on("GET", "/mobile/im/user/enterprise/status", r -> {
            Map<String, Object> m = map("enterpriseName", "", "enterpriseCreditCode", "", "enterpriseLicenseUrl", "",
                    "legalPersonIdCardUrl", "", "legalPersonHoldingIdCardUrl", "");
            m.putAll(r.me.enterpriseInfo);
            m.put("rejectReason", null);
            m.put("status", r.me.enterpriseStatus);
            m.put("success", true);
            return m;
        });
        on("POST", "/mobile/im/user/update/enterprise/submit", r -> {
            String name = r.p("enterpriseName", "").trim();
            String code = r.p("enterpriseCreditCode", "").trim();
            if (name.isEmpty() || code.length() != 18) {
                hub.push(r.me.id, SocketCommands.ENTERPRISE_ERROR, "");
                return live(false, "请填写企业名称和18位统一社会信用代码", null);
            }
            for (String k : new String[]{"enterpriseName", "enterpriseCreditCode", "enterpriseLicenseUrl",
                    "legalPersonIdCardUrl", "legalPersonHoldingIdCardUrl"}) {
                r.me.enterpriseInfo.put(k, r.p(k, ""));
            }
            r.me.enterpriseStatus = "VERIFIED";
            boolean hasGroup = false;
            for (Model.Group g : store.groupsOf(r.me.id)) {
                hasGroup |= g.enterprise && g.ownerId == r.me.id;
            }
            if (!hasGroup) {
                // A verified enterprise gets its own enterprise group, owned by the applicant.
                Model.Group g = new Model.Group();
                g.id = store.groupIds.incrementAndGet();
                g.name = name;
                g.ownerId = r.me.id;
                g.enterprise = true;
                g.created = System.currentTimeMillis();
                Model.Member owner = new Model.Member();
                owner.userId = r.me.id;
                owner.memberType = "OWNER";
                owner.joined = g.created;
                g.members.put(r.me.id, owner);
                store.groups.put(g.id, g);
                groupNotice(g, r.me.id, "Create", List.of(map("userId", String.valueOf(r.me.id), "userName", r.me.nickname)),
                        SocketCommands.ADD_GROUP_MEMBER);
            }
            hub.push(r.me.id, SocketCommands.ENTERPRISE_SUCCESS, "");
            return live(true, "认证成功", null);
        });
        on("GET", "/mobile/im/user/enterprise/group/status", r -> {
            Model.Group eg = null;
            for (Model.Group g : store.groupsOf(r.me.id)) {
                if (g.enterprise) {
                    eg = g;
                    break;
                }
            }
            return map("code", 0, "msg", "", "data", map("enterpriseStatus", r.me.enterpriseStatus,
                    "groupRole", eg == null ? "" : eg.members.get(r.me.id).memberType, "inGroup", eg != null));
        });
        on("POST", "/mobile/im/upload/local/imagesv1", r -> upload(r, "images"));
        on("POST", "/mobile/im/upload/avatar", r -> upload(r, "avatar"));
    }

    /**
     * Logout ends the token's session and answers with an empty body (Content-Length: 0), which
     * the app's ResponseInterceptor takes as a completed logout.
     */
    private MockResponse loggedOut(Req r) {
        store.tokens.remove(r.token);
        store.kickedTokens.remove(r.token);
        return new MockResponse().setResponseCode(200).setBody("");
    }

    private MockResponse page(String name) {
        String title = "appzc".equals(name) ? "隐私政策" : "appxy".equals(name) ? "用户服务协议"
                : "kefu".equals(name) ? "在线客服" : "实名认证协议";
        return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                        + "</h1><p>" + title + "的内容。</p></body></html>");
    }

    private Object upload(Req r, String dir) {
        // FileUploader sends the bytes as part "file"; any other single file part is accepted too.
        Req.Part part = r.parts.get("file");
        if (part == null || part.fileName == null) {
            for (Req.Part p : r.parts.values()) {
                if (p.fileName != null) {
                    part = p;
                    break;
                }
            }
        }
        if (part == null || part.data == null) {
            return map("status", "ERROR", "message", "没有上传文件");
        }
        String original = part.fileName == null ? "file" : part.fileName;
        String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = System.currentTimeMillis() + "" + store.random.nextInt(1000) + ext;
        String key = "/upload/" + dir + "/" + name;
        store.objects.put(key, part.data);
        return map("code", 0, "msg", "上传成功", "fileName", name, "fileUrl", baseUrl(r) + key, "originalFileName", original);
    }

    /** Where the app resolves a relative avatar NAME.png (AvatarConfig.getImageBaseUrl, on its line). */
    private static final String AVATAR_BASE = "/upload/vb/avatar/";

    /** Object storage: PUT stores the bytes under the path ("/bucket/key"), GET/HEAD read them back. */
    private MockResponse objects(Req r, String path) {
        String host = r.header("Host");
        String key = path;
        String hostName = host == null ? "" : host.replaceAll(":\\d+$", "");
        boolean ipLiteral = hostName.matches("[\\d.]+") || hostName.startsWith("[");
        if (host != null && !ipLiteral && !hostName.equals("localhost") && host.contains(".")) {
            key = "/" + host.substring(0, host.indexOf('.')) + path; // virtual-host style bucket
        }
        synchronized (store) {
            // Object-storage writes here check no request signature and keep only the body,
            // ignoring the PUT's Content-Type header; OSS checks the signature unless the bucket
            // allows anonymous writes, and stores the Content-Type sent with the PUT so that GET
            // returns it.
            if ("PUT".equals(r.method)) {
                store.objects.put(key, r.body);
                String etag = String.format("\"%032X\"", new java.math.BigInteger(1, md5(r.body)));
                return new MockResponse().setHeader("ETag", etag).setHeader("x-oss-request-id", Long.toHexString(System.nanoTime()));
            }
            byte[] data = store.objects.get(key);
            if (data == null && !key.equals(path)) {
                data = store.objects.get(path); // a file the upload endpoints stored under its plain path
            }
            if (data == null && path.startsWith(AVATAR_BASE)) {
                // The app's image base (AvatarConfig): an avatar NAME.png it uploaded to the bucket's avatar folder.
                key = "/" + StandInServer.BUCKET + "/" + store.preference.get("aliyun_oss_dir_avatar") + path.substring(AVATAR_BASE.length());
                data = store.objects.get(key);
            }
            if (data == null) {
                // A missing key gets only the NoSuchKey code in the error body, while an OSS error
                // body also carries Message, RequestId and HostId elements.
                return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/xml")
                        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code></Error>");
            }
            store.objectReads.add(key); // which objects the app fetched (image views, players)
            // Every read is answered as application/octet-stream with no ETag or Last-Modified
            // header, while OSS returns the Content-Type stored with the object and its ETag on
            // GET and HEAD.
            MockResponse resp = new MockResponse().setHeader("Content-Type", "application/octet-stream");
            // Any Range header is ignored and GET always sends the whole object with status 200,
            // while OSS answers a valid Range with 206 and only the requested bytes.
            return "HEAD".equals(r.method) ? resp.setHeader("Content-Length", data.length) : resp.setBody(new Buffer().write(data));
        }
    }

    private static byte[] md5(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- contacts

    private void requestFriend(Model.User me, Model.User to, String message) {
        for (Model.FriendRequest fr : store.friendRequests) {
            if (fr.fromId == me.id && fr.toId == to.id && "10".equals(fr.status)) {
                fr.time = System.currentTimeMillis();
                fr.message = message;
                hub.push(to.id, SocketCommands.FRIEND_REQUEST, map("fromId", String.valueOf(me.id)));
                return;
            }
        }
        Model.FriendRequest fr = new Model.FriendRequest();
        fr.id = store.nextId();
        fr.fromId = me.id;
        fr.toId = to.id;
        fr.time = System.currentTimeMillis();
        fr.message = message;
        store.friendRequests.add(fr);
        hub.push(to.id, SocketCommands.FRIEND_REQUEST, map("fromId", String.valueOf(me.id)));
    }

    private Object applyTo(Req r, Model.User to) {
        if (to == null) {
            return apply(false, "用户不存在");
        }
        if (to.id == r.me.id) {
            return apply(false, "不能添加自己为好友");
        }
        if (store.areFriends(r.me.id, to.id)) {
            return apply(false, "你们已经是好友了");
        }
        requestFriend(r.me, to, r.p("message", ""));
        return apply(true, "好友申请已发送");
    }

    private void contacts() {
        on("GET", "/mobile/im/contact/apply/list", r -> map("code", "0", "data", applyList(store, r.me.id), "msg", ""));
        on("POST", "/mobile/im/contact/applyadd", r -> applyTo(r, store.userByName(r.p("username", "").trim())));
        on("POST", "/mobile/im/contact/apply/snowflake", r -> {
            Model.User to = null;
            for (Model.User u : store.users.values()) {
                if (u.snowflakeId.equals(r.p("snowflakeId", "").trim())) {
                    to = u;
                }
            }
            return applyTo(r, to);
        });
        on("POST", "/mobile/im/contact/accept", r -> {
            Model.User from = store.user(r.p("fromId"));
            for (Model.FriendRequest fr : store.friendRequests) {
                if (from != null && fr.fromId == from.id && fr.toId == r.me.id && "10".equals(fr.status)) {
                    fr.status = "11";
                    store.makeFriends(r.me.id, from.id);
                    hub.push(from.id, SocketCommands.AGREE_TO_FRIEND_REQUEST, map("userId", String.valueOf(r.me.id)));
                    return apply(true, "已添加好友");
                }
            }
            return apply(false, "好友申请不存在");
        });
        on("POST", "/mobile/im/contact/apply/hide", r -> {
            Integer from = Store.parseId(r.p("fromId"));
            for (Model.FriendRequest fr : store.friendRequests) {
                if (from != null && fr.fromId == from && fr.toId == r.me.id && "10".equals(fr.status)) {
                    fr.status = "20";
                    return apply(true, "已忽略");
                }
            }
            return apply(false, "好友申请不存在");
        });
        on("POST", "/mobile/im/contact/delete", r -> {
            Model.User other = store.user(r.p("toId"));
            if (other == null || !store.areFriends(r.me.id, other.id)) {
                return apply(false, "好友不存在");
            }
            store.friendsOf(r.me.id).remove(other.id);
            store.friendsOf(other.id).remove(r.me.id);
            // The profile card takes code "0" with an empty msg as done (a msg would be a notice).
            return apply(true, "");
        });
        on("POST", "/mobile/im/contact/validate", r -> {
            Model.User other = store.user(r.p("toId"));
            if (other == null) {
                return map("status", "ERROR", "message", "好友不存在");
            }
            Map<String, Object> friend = map("accountName", other.username, "accountType", "MEMBER", "avatar", other.avatar,
                    "friendname", store.friendsOf(r.me.id).containsKey(other.id) ? store.friendsOf(r.me.id).get(other.id).remark : "",
                    "id", String.valueOf(other.id), "userTab", 0, "level", 0, "sign", other.sign,
                    "status", hub.online(other.id) ? "online" : "offline", "blocking", store.muted(r.me.id, "personal", other.id),
                    "username", other.nickname);
            return map("code", "0", "data", map("friend", friend, "relationshipStatus", store.relationship(r.me.id, other.id)), "msg", "");
        });
        on("GET", "/mobile/im/account/search", r -> {
            String q = r.p("search", "").trim();
            List<Object> list = new ArrayList<>();
            if (!q.isEmpty()) {
                for (Model.User u : store.users.values()) {
                    if (u.id != r.me.id && (u.username.equals(q) || u.mobile.equals(q) || u.nickname.contains(q)
                            || String.valueOf(u.id).equals(q))) {
                        list.add(map("avatar", u.avatar, "id", String.valueOf(u.id), "nickname", u.nickname,
                                "relationshipStatus", store.relationship(r.me.id, u.id), "username", u.username));
                    }
                }
            }
            return map("code", "0", "data", list, "msg", list.isEmpty() ? "未找到用户" : "");
        });
        on("POST", "/?mobile/im/user/update/friendname/(\\d+)", r -> {
            Model.Friend f = store.friendsOf(r.me.id).get(Store.parseId(r.g(1)));
            if (f == null) {
                return live(false, "好友不存在", null);
            }
            f.remark = r.p("friendname", "").trim();
            return live(true, "修改成功", null);
        });
        on("GET", "/mobile/im/muteGroupOrUser/(\\w+)/(open|close)/(\\w+)", r -> {
            java.util.Set<String> set = store.mutes.computeIfAbsent(r.me.id, k -> new java.util.LinkedHashSet<>());
            String key = r.g(1) + ":" + r.g(3);
            if ("open".equals(r.g(2))) {
                set.add(key);
            } else {
                set.remove(key);
            }
            return live(true, "设置成功", null);
        });
        on("POST", "/mobile/im/feedback", r -> {
            String content = r.p("content", "").trim();
            if (content.isEmpty()) {
                return status(false, "请填写反馈内容");
            }
            store.feedback.add(map("userId", r.me.id, "content", content, "images", r.obj().get("images") == null ? "" : r.obj().get("images").toString()));
            return status(true, "感谢您的反馈");
        });
        on("POST", "/mobile/im/addComplaint", r -> {
            if (r.p("defendantId") == null || r.p("content", "").isBlank()) {
                return status(false, "请填写投诉内容");
            }
            Map<String, Object> c = GSON.fromJson(r.obj(), Map.class);
            c.put("complainantId", r.me.id);
            store.complaints.add(c);
            return status(true, "投诉已提交");
        });
    }

    // ---------------------------------------------------------------- groups

    private Map<String, Object> memberJson(Model.Group g, Model.Member m, int viewer) {
        Model.User u = store.users.get(m.userId);
        String name = !m.remark.isEmpty() ? m.remark : store.displayName(viewer, m.userId);
        return map("userId", String.valueOf(m.userId), "userName", name, "nickname", u.nickname, "accountName", u.username,
                "userAvatar", u.avatar, "memberType", m.memberType, "isWhiteMuted", m.whitelisted, "whiteMuted", m.whitelisted,
                "banned", m.banned, "friendName", m.remark, "friend", store.areFriends(viewer, m.userId));
    }

    /** Adds users to a group and tells the members (ADD_GROUP_MEMBER). */
    private void join(Model.Group g, int operator, List<Integer> ids) {
        List<Object> added = new ArrayList<>();
        for (int id : ids) {
            if (store.users.containsKey(id) && !g.members.containsKey(id)) {
                Model.Member m = new Model.Member();
                m.userId = id;
                m.joined = System.currentTimeMillis();
                g.members.put(id, m);
                added.add(map("userId", String.valueOf(id), "userName", store.users.get(id).nickname));
            }
        }
        if (!added.isEmpty()) {
            groupNotice(g, operator, "Add", added, SocketCommands.ADD_GROUP_MEMBER);
        }
    }

    /** A group notice (GroupNoticeEntity) to every member, and as a row of the group's history. */
    private void groupNotice(Model.Group g, int operator, String operation, List<Object> members, int command) {
        Model.User op = store.users.get(operator);
        StringBuilder names = new StringBuilder();
        for (Object o : members) {
            names.append(names.length() == 0 ? "" : "、").append(((Map<?, ?>) o).get("userName"));
        }
        String text;
        switch (operation) {
            case "Create": text = op.nickname + "创建了群聊"; break;
            case "Add": text = names + "加入了群聊"; break;
            case "Quit": text = operator == Store.parseId(((Map<?, ?>) members.get(0)).get("userId"))
                    ? names + "退出了群聊" : names + "被移出了群聊"; break;
            case "Dismiss": text = "群聊已解散"; break;
            case "Rename": text = op.nickname + "修改群名为" + g.name; break;
            case "Announcement": text = op.nickname + "发布了群公告"; break;
            default: text = operation;
        }
        Map<?, ?> first = members.isEmpty() ? map() : (Map<?, ?>) members.get(0);
        Map<String, Object> inner = map("groupAvatar", g.avatar, "groupId", String.valueOf(g.id), "groupName", g.name,
                "operatorId", String.valueOf(operator), "operatorName", op.nickname,
                "userId", first.get("userId") == null ? "" : first.get("userId"), "userName", first.get("userName") == null ? "" : first.get("userName"));
        JsonObject fields = new JsonObject();
        fields.add("content", GSON.toJsonTree(map("data", inner, "message", text, "messageName", "GroupNotificationMessage",
                "operation", operation, "operatorUserId", String.valueOf(operator))));
        fields.addProperty("groupId", String.valueOf(g.id));
        fields.addProperty("groupName", g.name);
        fields.addProperty("avatar", g.avatar);
        List<Object> memberShapes = new ArrayList<>();
        for (Object o : members) {
            Model.User u = store.user(((Map<?, ?>) o).get("userId"));
            if (u != null) {
                memberShapes.add(map("accountName", u.username, "accountType", "MEMBER", "avatar", u.avatar,
                        "avatarDir", String.valueOf(store.preference.getOrDefault("aliyun_oss_dir_avatar", "")),
                        "avatarName", u.avatar, "blocking", false, "collection", new ArrayList<>(), "friendname", "",
                        "hasNickname", u.hasNickname, "id", String.valueOf(u.id), "level", "", "mutePermission", false,
                        "privatePermission", u.privatePermission, "sign", u.sign, "status", hub.online(u.id) ? "online" : "offline",
                        "token", "", "username", u.nickname, "userId", String.valueOf(u.id), "userName", u.nickname));
            }
        }
        fields.add("member", GSON.toJsonTree(memberShapes));
        fields.addProperty("operation", operation);
        fields.addProperty("operatorId", String.valueOf(operator));
        fields.addProperty("operatorName", op.nickname);
        fields.addProperty("targetUserId", String.valueOf(first.get("userId") == null ? "" : first.get("userId")));
        fields.addProperty("targetUsername", String.valueOf(first.get("userName") == null ? "" : first.get("userName")));
        fields.addProperty("userId", String.valueOf(first.get("userId") == null ? "" : first.get("userId")));
        fields.addProperty("userName", String.valueOf(first.get("userName") == null ? "" : first.get("userName")));
        Model.Message m = hub.newMessage(operator, "group", String.valueOf(g.id), "GroupNotificationMessage", fields);
        store.conversation(Store.conversationKey("group", operator, String.valueOf(g.id))).add(m);
        List<Integer> to = new ArrayList<>(g.members.keySet());
        for (Object o : members) {
            Integer id = Store.parseId(((Map<?, ?>) o).get("userId"));
            if (id != null && !to.contains(id)) {
                to.add(id);
            }
        }
        hub.pushAll(to, command, m.body);
    }

    private List<Integer> idList(String s) {
        List<Integer> ids = new ArrayList<>();
        if (s != null) {
            for (String part : s.replace("[", "").replace("]", "").replace("\"", "").split("[,|]")) {
                Integer id = Store.parseId(part);
                if (id != null && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private Object managed(Req r, java.util.function.BiFunction<Model.Group, Model.Member, Object> action) {
        Model.Group g = store.group(r.g(1));
        if (g == null) {
            return status(false, "群组不存在");
        }
        if (!g.members.containsKey(r.me.id)) {
            return status(false, "不是本群成员");
        }
        if (!store.isManager(g, r.me.id)) {
            return status(false, "没有权限操作");
        }
        // A second group names the member acted on when it is a number (not a verb like "mute").
        boolean onMember = r.groups.length > 1 && r.g(2).matches("\\d+");
        Model.Member target = onMember ? g.members.get(Store.parseId(r.g(2))) : null;
        if (onMember && target == null) {
            return status(false, "该用户不是本群成员");
        }
        return action.apply(g, target);
    }

    private void groups() {
        on("POST", "/mobile/im/group/create", r -> {
            String name = r.p("name", r.p("groupName", "")).trim();
            if (name.isEmpty()) {
                return live(false, "请输入群名称", null);
            }
            Model.Group g = new Model.Group();
            g.id = store.groupIds.incrementAndGet();
            g.name = name;
            g.avatar = r.p("avatar", "");
            g.ownerId = r.me.id;
            g.enterprise = "true".equals(r.p("enterprise")) || "VERIFIED".equals(r.me.enterpriseStatus) && "enterprise".equals(r.p("type"));
            g.created = System.currentTimeMillis();
            Model.Member owner = new Model.Member();
            owner.userId = r.me.id;
            owner.memberType = "OWNER";
            owner.joined = g.created;
            g.members.put(r.me.id, owner);
            store.groups.put(g.id, g);
            groupNotice(g, r.me.id, "Create", List.of(map("userId", String.valueOf(r.me.id), "userName", r.me.nickname)),
                    SocketCommands.ADD_GROUP_MEMBER);
            List<Integer> ids = idList(r.p("userIds", r.p("members")));
            ids.removeIf(id -> !store.areFriends(r.me.id, id));
            join(g, r.me.id, ids);
            return live(true, "创建成功", map("groupId", String.valueOf(g.id)));
        });
        on("POST", "/mobile/im/group/update", r -> {
            Model.Group g = store.group(r.p("id", r.p("groupId")));
            if (g == null || !store.isManager(g, r.me.id)) {
                return live(false, g == null ? "群组不存在" : "没有权限操作", null);
            }
            boolean renamed = false;
            if (r.p("name") != null && !r.p("name").isBlank() && !r.p("name").trim().equals(g.name)) {
                g.name = r.p("name").trim();
                renamed = true;
            }
            if (r.p("avatar") != null && !r.p("avatar").isBlank()) {
                g.avatar = r.p("avatar");
            }
            if (renamed) {
                groupNotice(g, r.me.id, "Rename", new ArrayList<>(), SocketCommands.ADD_GROUP_MEMBER);
            }
            return live(true, "修改成功", null);
        });
        on("GET", "/mobile/im/group/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Group g : store.groupsOf(r.me.id)) {
                list.add(map("groupAvatar", g.avatar, "groupAvatarName", g.avatar, "groupId", String.valueOf(g.id),
                        "groupName", g.name, "memberType", g.members.get(r.me.id).memberType));
            }
            return list;
        });
        on("GET", "/mobile/im/group/(\\d+)/info", r -> {
            Model.Group g = store.group(r.g(1));
            if (g == null) {
                return status(false, "群组不存在");
            }
            // The group card (UserInfoActivity) knows a non-member by this error and offers to join.
            if (!g.members.containsKey(r.me.id)) {
                return status(false, "没有权限查看该群");
            }
            Model.Member mine = g.members.get(r.me.id);
            List<Object> members = new ArrayList<>();
            for (Model.Member m : g.members.values()) {
                members.add(memberJson(g, m, r.me.id));
            }
            Map<String, Object> info = map("status", "SUCCESS", "message", "", "groupId", String.valueOf(g.id), "id", String.valueOf(g.id),
                    "groupName", g.name, "groupAvatar", g.avatar, "groupAvatarName", g.avatar, "ownerId", String.valueOf(g.ownerId),
                    "memberType", mine == null ? "NONE" : mine.memberType, "inGroup", mine != null,
                    "allowApplyContact", g.allowContact, "isAllowApplyContact", g.allowContact,
                    "showMemberName", g.showMemberName, "isShowMemberName", g.showMemberName,
                    "groupAnnouncement", g.announcement, "announcement", g.announcement, "muted", g.muted, "isMuted", g.muted,
                    "enterprise", g.enterprise, "memberCount", g.members.size(), "virtualMemberCount", 0,
                    "members", mine == null ? new ArrayList<>() : members);
            return info;
        });
        on("GET", "/mobile/im/group/(\\d+)/members", r -> {
            Model.Group g = store.group(r.g(1));
            if (g == null || !g.members.containsKey(r.me.id)) {
                return new ArrayList<>();
            }
            List<Object> list = new ArrayList<>();
            for (Model.Member m : g.members.values()) {
                list.add(memberJson(g, m, r.me.id));
            }
            return list;
        });
        on("GET", "/?mobile/im/group/(\\d+)/join", r -> {
            Model.Group g = store.group(r.g(1));
            List<Object> list = new ArrayList<>();
            if (g != null && g.members.containsKey(r.me.id)) {
                // The people the member may invite: their friends not yet in the group.
                for (Integer id : store.friendsOf(r.me.id).keySet()) {
                    Model.User u = store.users.get(id);
                    if (u != null && !g.members.containsKey(id)) {
                        list.add(map("userId", String.valueOf(u.id), "userName", store.displayName(r.me.id, id),
                                "accountName", u.username, "userAvatar", u.avatar));
                    }
                }
            }
            return list;
        });
        on("GET", "/mobile/im/group/(\\d+)/(mute|unmute)", r -> managed(r, (g, t) -> {
            g.muted = "mute".equals(r.g(2));
            return status(true, g.muted ? "已开启全员禁言" : "已关闭全员禁言");
        }));
        on("GET", "/mobile/im/group/(\\d+)/(allowcontact|denycontact)", r -> managed(r, (g, t) -> {
            g.allowContact = "allowcontact".equals(r.g(2));
            return live(true, "设置成功", null);
        }));
        on("GET", "/mobile/im/group/(\\d+)/(showMemberName|hideMemberName)", r -> managed(r, (g, t) -> {
            g.showMemberName = "showMemberName".equals(r.g(2));
            hub.pushAll(new ArrayList<>(g.members.keySet()), SocketCommands.MEMBER_NAME,
                    map("groupId", String.valueOf(g.id), "showMemberName", g.showMemberName));
            return status(true, "设置成功");
        }));
        on("POST", "/mobile/im/group/(\\d+)/announcement", r -> managed(r, (g, t) -> {
            g.announcement = r.p("announcement", "").trim();
            groupNotice(g, r.me.id, "Announcement", new ArrayList<>(), SocketCommands.ADD_GROUP_MEMBER);
            return status(true, "发布成功");
        }));
        on("GET", "/mobile/im/group/(\\d+)/quit", r -> {
            Model.Group g = store.group(r.g(1));
            if (g == null || !g.members.containsKey(r.me.id)) {
                return status(false, "不是本群成员");
            }
            if (g.ownerId == r.me.id) {
                return status(false, "群主不能退出群聊，请先转让群主或解散群聊");
            }
            Object who = map("userId", String.valueOf(r.me.id), "userName", r.me.nickname);
            g.members.remove(r.me.id);
            groupNotice(g, r.me.id, "Quit", List.of(who), SocketCommands.QUIT_GROUP);
            return status(true, "已退出群聊");
        });
        on("GET", "/mobile/im/group/(\\d+)/dismiss", r -> {
            Model.Group g = store.group(r.g(1));
            if (g == null || g.ownerId != r.me.id) {
                return status(false, g == null ? "群组不存在" : "只有群主可以解散群聊");
            }
            List<Object> all = new ArrayList<>();
            for (Model.Member m : g.members.values()) {
                all.add(map("userId", String.valueOf(m.userId), "userName", store.users.get(m.userId).nickname));
            }
            groupNotice(g, r.me.id, "Dismiss", all, SocketCommands.DISSOLVE_GROUP);
            store.groups.remove(g.id);
            return status(true, "群聊已解散");
        });
        on("GET", "/mobile/im/group/(\\d+)/join/(\\d+)", r -> {
            Model.Group g = store.group(r.g(1));
            Integer id = Store.parseId(r.g(2));
            if (g == null || !g.members.containsKey(r.me.id)) {
                return status(false, "不是本群成员");
            }
            if (id == null || !store.users.containsKey(id)) {
                return status(false, "用户不存在");
            }
            if (g.members.containsKey(id)) {
                return status(false, "该用户已在群中");
            }
            join(g, r.me.id, List.of(id));
            return status(true, "邀请成功");
        });
        on("GET", "/mobile/im/group/(\\d+)/kickout/(\\d+)", r -> managed(r, (g, t) -> {
            if (t.userId == g.ownerId || ("MANAGER".equals(t.memberType) && g.ownerId != r.me.id)) {
                return status(false, "没有权限操作");
            }
            Object who = map("userId", String.valueOf(t.userId), "userName", store.users.get(t.userId).nickname);
            g.members.remove(t.userId);
            groupNotice(g, r.me.id, "Quit", List.of(who), SocketCommands.QUIT_GROUP);
            return status(true, "已移出群聊");
        }));
        on("GET", "/mobile/im/group/(\\d+)/whitelist/(add|remove)/(\\d+)", r -> {
            r.groups = new String[]{r.g(1), r.g(3), r.g(2)};
            return managed(r, (g, t) -> {
                t.whitelisted = "add".equals(r.g(3));
                return status(true, "设置成功");
            });
        });
        on("GET", "/mobile/im/group/(\\d+)/manager/(add|remove)/(\\d+)", r -> {
            r.groups = new String[]{r.g(1), r.g(3), r.g(2)};
            Model.Group g0 = store.group(r.g(1));
            if (g0 != null && g0.ownerId != r.me.id) {
                return status(false, "只有群主可以设置管理员");
            }
            return managed(r, (g, t) -> {
                if (t.userId == g.ownerId) {
                    return status(false, "不能修改群主");
                }
                t.memberType = "add".equals(r.g(3)) ? "MANAGER" : "MEMBER";
                return status(true, "设置成功");
            });
        });
        on("GET", "/?mobile/im/group/(\\d+)/(banSingleGrp|unbanSingleGrp)/(\\d+)", r -> {
            r.groups = new String[]{r.g(1), r.g(3), r.g(2)};
            return managed(r, (g, t) -> {
                if (t.userId == g.ownerId) {
                    return status(false, "不能禁言群主");
                }
                t.banned = "banSingleGrp".equals(r.g(3));
                return status(true, t.banned ? "已禁言" : "已解除禁言");
            });
        });
        on("GET", "/mobile/im/replaceGroupManagement/(\\d+)/(\\d+)", r -> {
            Model.Group g = store.group(r.g(2));
            Integer to = Store.parseId(r.g(1));
            if (g == null || g.ownerId != r.me.id) {
                return live(false, "只有群主可以转让群主", null);
            }
            Model.Member t = g.members.get(to);
            if (t == null) {
                return live(false, "该用户不是本群成员", null);
            }
            g.members.get(r.me.id).memberType = "MEMBER";
            t.memberType = "OWNER";
            g.ownerId = t.userId;
            return live(true, "转让成功", null);
        });
        on("GET", "/?mobile/im/membersRemarks", r -> {
            Model.Group g = store.group(r.p("gourpId", r.p("groupId")));
            Integer uid = Store.parseId(r.p("userId"));
            if (g == null || uid == null || !g.members.containsKey(uid)) {
                return live(false, "不是本群成员", null);
            }
            if (uid != r.me.id && !store.isManager(g, r.me.id)) {
                return live(false, "没有权限操作", null);
            }
            Model.Member m = g.members.get(uid);
            m.remark = r.p("remarks", "").trim();
            Model.User u = store.users.get(uid);
            hub.pushAll(new ArrayList<>(g.members.keySet()), SocketCommands.UPDATE_GROUP_MEMBER_REMARK,
                    map("avatar", u.avatar, "friendName", m.remark, "groupId", String.valueOf(g.id), "id", String.valueOf(uid),
                            "nickname", u.nickname, "userId", String.valueOf(uid)));
            return live(true, "修改成功", null);
        });
        on("GET", "/mobile/im/group/apply/(\\d+)", r -> {
            Model.Group g = store.group(r.g(1));
            if (g == null) {
                return apply(false, "群组不存在");
            }
            if (g.members.containsKey(r.me.id)) {
                return apply(false, "你已在群中");
            }
            Model.GroupApply a = new Model.GroupApply();
            a.id = store.nextId();
            a.groupId = g.id;
            a.userId = r.me.id;
            a.time = System.currentTimeMillis();
            store.groupApplies.removeIf(x -> x.groupId == g.id && x.userId == r.me.id && "10".equals(x.status));
            store.groupApplies.add(a);
            for (Model.Member m : g.members.values()) {
                if (store.isManager(g, m.userId)) {
                    hub.push(m.userId, SocketCommands.GROUP_APPLY, map("groupId", String.valueOf(g.id), "userId", String.valueOf(r.me.id)));
                }
            }
            return apply(true, "申请已发送，等待群管理员审核");
        });
        on("GET", "/mobile/im/contact/groupApply/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.GroupApply a : store.groupApplies) {
                Model.Group g = store.group(a.groupId);
                if (g != null && store.isManager(g, r.me.id) && !"20".equals(a.status)) {
                    Model.User u = store.users.get(a.userId);
                    list.add(map("avatar", u.avatar, "groupId", String.valueOf(g.id), "groupName", g.name,
                            "id", String.valueOf(u.id), "nickname", u.nickname, "relationshipStatus", a.status, "username", u.username));
                }
            }
            java.util.Collections.reverse(list);
            return map("code", "0", "data", list, "msg", "");
        });
        on("GET", "/mobile/im/group/accept/(\\d+)/(\\d+)", r -> groupApplyDecision(r, true));
        on("GET", "/mobile/im/contact/apply/hideApply/(\\d+)/(\\d+)", r -> groupApplyDecision(r, false));
        on("POST", "/mobile/im/group/(\\d+)/contact/apply", r -> {
            Model.Group g = store.group(r.g(1));
            Model.User to = store.user(r.p("toId"));
            if (g == null || !g.members.containsKey(r.me.id)) {
                return apply(false, "不是本群成员");
            }
            if (!g.allowContact && !store.isManager(g, r.me.id)) {
                return apply(false, "本群已禁止成员互加好友");
            }
            return applyTo(r, to);
        });
        on("POST", "/mobile/im/group/file/list", r -> {
            Model.Group g = store.group(r.p("groupId", r.p("gourpId")));
            String type = r.p("type", "ALL");
            List<Object> files = new ArrayList<>();
            List<Object> medias = new ArrayList<>();
            List<Object> all = new ArrayList<>();
            if (g != null && g.members.containsKey(r.me.id)) {
                List<Model.Message> msgs = new ArrayList<>(store.conversation(Store.conversationKey("group", r.me.id, String.valueOf(g.id))));
                java.util.Collections.reverse(msgs);
                for (Model.Message m : msgs) {
                    String ctype = ChatHub.str(m.body, "ctype");
                    if (m.recalled || !(ctype.equals("FileMessage") || ctype.equals("ImageMessage"))) {
                        continue;
                    }
                    String fileUrl = ctype.equals("ImageMessage") ? ChatHub.str(m.body, "imageUri") : ChatHub.str(m.body, "fileUrl");
                    String name = ChatHub.str(m.body, "name");
                    boolean media = ctype.equals("ImageMessage") || name.endsWith(".mp4");
                    // FileListEntity's content holds extra as text, as the list's entity reads it.
                    JsonObject content = m.body.deepCopy();
                    if (content.has("extra") && !content.get("extra").isJsonPrimitive()) {
                        content.addProperty("extra", content.get("extra").toString());
                    }
                    Map<String, Object> item = map("content", content, "ctype", ctype, "fileUrl", fileUrl, "gourpId", String.valueOf(g.id),
                            "groupId", String.valueOf(g.id), "linkName", "", "messageUId", m.uid, "name", name,
                            "receiveTime", m.time, "senderUserId", String.valueOf(m.from), "sentTime", m.time,
                            "size", ChatHub.str(m.body, "size"), "type", media ? "MEDIA" : "FILE");
                    (media ? medias : files).add(item);
                    if ("ALL".equals(type) || ("MEDIA".equals(type) == media)) {
                        all.add(item);
                    }
                }
            }
            Map<String, Object> p = page(all, r, 20);
            return map("code", 0, "msg", "", "data", map("files", files, "medias", medias, "list", p.get("content"),
                    "page", p.get("number"), "size", p.get("size"), "type", type,
                    "groupId", g == null ? 0 : g.id, "gourpId", g == null ? 0 : g.id));
        });
    }

    private Object groupApplyDecision(Req r, boolean accept) {
        Model.Group g = store.group(r.g(1));
        Integer uid = Store.parseId(r.g(2));
        if (g == null || !store.isManager(g, r.me.id)) {
            return apply(false, g == null ? "群组不存在" : "没有权限操作");
        }
        for (Model.GroupApply a : store.groupApplies) {
            if (a.groupId == g.id && uid != null && a.userId == uid && "10".equals(a.status)) {
                a.status = accept ? "11" : "20";
                if (accept) {
                    join(g, r.me.id, List.of(uid));
                }
                return apply(true, accept ? "已同意" : "已忽略");
            }
        }
        return apply(false, "申请不存在");
    }

    // ---------------------------------------------------------------- messages

    private void messages() {
        on("POST", "/mobile/im/message/send", r -> {
            JsonObject in = r.obj();
            List<Integer> ids = new ArrayList<>();
            if (in.has("userIds")) {
                for (JsonElement e : in.getAsJsonArray("userIds")) {
                    Integer id = Store.parseId(e.getAsString());
                    if (id != null) {
                        ids.add(id);
                    }
                }
            }
            String object = r.p("objectName", "RC:TxtMsg");
            int sent = 0;
            for (int id : ids) {
                if (!store.areFriends(r.me.id, id)) {
                    continue;
                }
                JsonObject fields = new JsonObject();
                if ("RC:ImgMsg".equals(object)) {
                    String uri = r.p("imageUri", "");
                    if (uri.isEmpty() && !r.p("message", "").isEmpty()) {
                        byte[] img = java.util.Base64.getDecoder().decode(r.p("message").replaceAll("\\s", ""));
                        uri = "/upload/images/" + System.currentTimeMillis() + store.random.nextInt(1000) + ".png";
                        store.objects.put(uri, img);
                        uri = baseUrl(r) + uri;
                    }
                    fields.addProperty("content", uri);
                    fields.addProperty("imageUri", uri);
                    hub.deliver(hub.newMessage(r.me.id, "friend", String.valueOf(id), "ImageMessage", fields));
                } else {
                    fields.addProperty("content", r.p("message", ""));
                    hub.deliver(hub.newMessage(r.me.id, "friend", String.valueOf(id), "TextMessage", fields));
                }
                sent++;
            }
            return sent == 0 ? status(false, "没有可发送的好友") : status(true, "已发送" + sent + "条");
        });
        on("POST", "/index/chat/message/setTop", r -> {
            Model.Message m = store.findMessage(r.p("messageUId", r.p("gId", "")));
            if (m == null || !store.recipients(m).contains(r.me.id)) {
                return status(false, "消息不存在");
            }
            store.pinned.put(Store.conversationKey(m.type, m.from, m.targetId), m);
            hub.pushAll(store.recipients(m), SocketCommands.SET_MESSAGE_TOP,
                    map("content", GSON.toJson(m.body), "groupId", m.targetId, "sendTime", m.time));
            return status(true, "已置顶");
        });
        on("POST", "/index/chat/message/cancelTop", r -> {
            String target = r.p("targetId", r.p("groupId", ""));
            String type = store.group(target) != null ? "group" : "friend";
            Model.Message m = store.pinned.remove(Store.conversationKey(type, r.me.id, target));
            if (m != null) {
                hub.pushAll(store.recipients(m), SocketCommands.SET_MESSAGE_TOP, map("content", "", "groupId", m.targetId, "sendTime", 0));
            }
            return map("ok", m != null, "msg", m != null ? "已取消置顶" : "没有置顶消息");
        });
    }

    /** Marks reply reminders answered when a target replies in the conversation. */
    static void noteReply(Store store, ChatHub hub, Model.Message m) {
        for (Model.Reminder rm : store.reminders.values()) {
            boolean inConversation = "group".equals(m.type)
                    ? "group".equals(rm.chatType) && rm.conversationId.equals(m.targetId)
                    : "friend".equals(rm.chatType) && rm.conversationId.equals(String.valueOf(m.from))
                    && String.valueOf(rm.creatorId).equals(m.targetId);
            if (rm.status < 2 && rm.targets.contains(m.from) && !rm.replied.containsKey(m.from) && inConversation) {
                rm.replied.put(m.from, m.time);
                if (rm.replied.size() == rm.targets.size()) {
                    rm.status = 2;
                    rm.processed = System.currentTimeMillis();
                }
            }
        }
    }

    // ---------------------------------------------------------------- red packets

    private Map<String, Object> packetJson(Model.RedPacket p, int viewer) {
        Model.User s = store.users.get(p.senderId);
        BigDecimal got = BigDecimal.ZERO;
        BigDecimal mine = null;
        List<Object> list = new ArrayList<>();
        for (Model.Grab g : p.grabs) {
            Model.User u = store.users.get(g.userId);
            got = got.add(g.amount);
            if (g.userId == viewer) {
                mine = g.amount;
            }
            list.add(map("amount", g.amount.toPlainString(), "avatar", u.avatar, "extraAmount", "0.00", "extraAmountType", 0,
                    "mineAmount", "0.00", "note", "", "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(g.time)),
                    "userId", u.id, "username", u.nickname));
        }
        BigDecimal rest = p.amount.subtract(got).subtract(p.refunded);
        return map("amount", p.amount.toPlainString(), "avatar", s.avatar, "billNo", p.billNo, "count", p.count,
                "received", mine != null, "receivedAmount", got.toPlainString(),
                "restAmount", rest.toPlainString(), "restCount", p.count - p.grabs.size(), "status", p.status,
                "type", p.type, "userId", s.id, "username", s.nickname, "wish", p.wish, "mantissa", "",
                "lianCount", 0, "shunCount", 0, "baoziCount", 0, "mineCount", 0, "zhuangAmount", "0.00",
                "targetType", p.targetType, "targetId", p.targetId, "list", list);
    }

    /** Sent records give each packet's total; received ones (received) the viewer's own share. */
    private Map<String, Object> recordsJson(List<Model.RedPacket> all, Req r, boolean received) {
        List<Object> data = new ArrayList<>();
        for (Model.RedPacket p : all) {
            BigDecimal got = BigDecimal.ZERO;
            BigDecimal mine = BigDecimal.ZERO;
            for (Model.Grab g : p.grabs) {
                got = got.add(g.amount);
                mine = g.userId == r.me.id ? g.amount : mine;
            }
            boolean timeout = System.currentTimeMillis() - p.created > 24 * 3600_000L;
            String title = "FINISHED".equals(p.status) ? "已领完" : "REFUNDED".equals(p.status) ? "已退回" : timeout ? "已过期" : "未领完";
            data.add(map("amount", (received ? mine : p.amount).doubleValue(), "billNo", p.billNo, "count", p.count,
                    "createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(p.created)),
                    "isTimeout", timeout, "restAmount", p.amount.subtract(got).subtract(p.refunded).doubleValue(),
                    "restCount", p.count - p.grabs.size(), "senderNickname", store.users.get(p.senderId).nickname,
                    "status", p.status, "statusTitle", title));
        }
        java.util.Collections.reverse(data);
        Map<String, Object> page = page(data, r, 20);
        return map("recordsFiltered", data.size(), "recordsTotal", data.size(), "data", page.get("content"));
    }

    private void redPackets() {
        on("POST", "/mobile/im/red-packet/send", r -> {
            String targetType = r.p("targetType", "FRIEND").toUpperCase();
            String targetId = r.p("targetId", "");
            BigDecimal amount = Store.money(r.p("amount"));
            int count = intOf(r.p("count"), 1);
            String type = r.p("type", "NORMAL").toUpperCase();
            String wish = r.p("wish", "恭喜发财，大吉大利");
            if (amount == null || amount.signum() <= 0) {
                return status(false, "请输入正确的金额");
            }
            if (count < 1 || amount.movePointRight(2).longValue() < count) {
                return status(false, "每个红包至少0.01元");
            }
            if ("FRIEND".equals(targetType)) {
                Model.User to = store.user(targetId);
                if (to == null || !store.areFriends(r.me.id, to.id)) {
                    return status(false, "好友不存在");
                }
                count = 1;
            } else {
                Model.Group g = store.group(targetId);
                if (g == null || !g.members.containsKey(r.me.id)) {
                    return status(false, "不是本群成员");
                }
            }
            if (r.me.balance.compareTo(amount) < 0) {
                return status(false, "余额不足");
            }
            r.me.balance = r.me.balance.subtract(amount);
            Model.RedPacket p = new Model.RedPacket();
            p.billNo = "RP" + System.currentTimeMillis() + store.nextId();
            p.senderId = r.me.id;
            p.targetType = targetType;
            p.targetId = targetId;
            p.type = "GROUP".equals(targetType) && "LUCKY".equals(type) ? "LUCKY" : "NORMAL";
            p.amount = amount;
            p.count = count;
            p.wish = wish;
            p.created = System.currentTimeMillis();
            p.shares.addAll(store.split(amount, count, "LUCKY".equals(p.type)));
            store.redPackets.put(p.billNo, p);
            JsonObject fields = new JsonObject();
            fields.addProperty("billNo", p.billNo);
            fields.addProperty("wish", wish);
            fields.addProperty("content", wish);
            hub.deliver(hub.newMessage(r.me.id, "GROUP".equals(targetType) ? "group" : "friend", targetId, "RedPacketMessage", fields));
            // RedPacketSuccessBean: amount and restAmount are doubles, count and restCount ints.
            Map<String, Object> out = packetJson(p, r.me.id);
            out.put("amount", p.amount.doubleValue());
            out.put("restAmount", p.amount.doubleValue());
            out.put("status", "SUCCESS");
            out.put("message", "发送成功");
            out.put("packetStatus", p.status);
            return out;
        });
        on("GET", "/mobile/im/red-packet/([\\w-]+)/open", r -> {
            Model.RedPacket p = store.redPackets.get(r.g(1));
            if (p == null) {
                return map("message", "红包不存在");
            }
            boolean member = "GROUP".equals(p.targetType)
                    ? store.group(p.targetId) != null && store.group(p.targetId).members.containsKey(r.me.id)
                    : String.valueOf(r.me.id).equals(p.targetId);
            if (!member) {
                return map("message", "FRIEND".equals(p.targetType) && p.senderId == r.me.id ? "等待对方领取" : "无权领取该红包");
            }
            for (Model.Grab g : p.grabs) {
                if (g.userId == r.me.id) {
                    return map("message", "您已领取过该红包");
                }
            }
            if (!"UNFINISHED".equals(p.status)) {
                return map("message", "REFUNDED".equals(p.status) ? "红包已退回" : "红包已领完");
            }
            Model.Grab g = new Model.Grab();
            g.userId = r.me.id;
            g.amount = p.shares.get(p.grabs.size());
            g.time = System.currentTimeMillis();
            p.grabs.add(g);
            r.me.balance = r.me.balance.add(g.amount);
            if (p.grabs.size() == p.count) {
                p.status = "FINISHED";
            }
            return map("status", "SUCCESS", "message", "领取成功", "amount", g.amount.toPlainString(), "billNo", p.billNo);
        });
        on("GET", "/mobile/im/red-packet/([\\w-]+)/data", r -> {
            Model.RedPacket p = store.redPackets.get(r.g(1));
            return p == null ? map("status", "ERROR", "message", "红包不存在") : packetJson(p, r.me.id);
        });
        on("GET", "/mobile/im/red-packet/([\\w-]+)/cannel", r -> {
            Model.RedPacket p = store.redPackets.get(r.g(1));
            if (p == null || p.senderId != r.me.id) {
                return status(false, "红包不存在");
            }
            if (!"UNFINISHED".equals(p.status)) {
                return status(false, "FINISHED".equals(p.status) ? "红包已领完" : "红包已退回");
            }
            BigDecimal got = BigDecimal.ZERO;
            for (Model.Grab g : p.grabs) {
                got = got.add(g.amount);
            }
            BigDecimal rest = p.amount.subtract(got);
            p.refunded = rest;
            p.status = "REFUNDED";
            r.me.balance = r.me.balance.add(rest);
            // ResponseBean: {status, message}; a refusal also carries error{type, message}.
            Map<String, Object> out = status(true, "已退回" + rest.toPlainString() + "元");
            out.put("amount", rest.toPlainString());
            return out;
        });
        on("GET", "/mobile/im/red-packet/records/(receive|sendout)", r -> {
            List<Model.RedPacket> list = new ArrayList<>();
            for (Model.RedPacket p : store.redPackets.values()) {
                boolean got = false;
                for (Model.Grab g : p.grabs) {
                    got |= g.userId == r.me.id;
                }
                if ("sendout".equals(r.g(1)) ? p.senderId == r.me.id : got) {
                    list.add(p);
                }
            }
            return recordsJson(list, r, !"sendout".equals(r.g(1)));
        });
        on("GET", "/mobile/im/red-packet/([\\w-]+)", r -> {
            Model.RedPacket p = store.redPackets.get(r.g(1));
            return p == null ? map("status", "ERROR", "message", "红包不存在") : packetJson(p, r.me.id);
        });
    }

    // ---------------------------------------------------------------- enterprise: approvals, notices, projects

    private Model.Group enterpriseGroup(Req r, String id) {
        Model.Group g = store.group(id);
        return g != null && g.members.containsKey(r.me.id) ? g : null;
    }

    private Map<String, Object> approvalJson(Model.Approval a) {
        Model.User u = store.users.get(a.applicantId);
        Model.User ap = store.users.get(a.approverId);
        Model.Group g = store.group(a.groupId);
        return map("approvalId", a.id, "approvalType", a.approvalType, "title", a.title, "content", a.content, "amount", a.amount,
                "applicantId", a.applicantId, "applicantName", u.nickname, "applicantAvatar", u.avatar,
                "approverId", ap == null ? null : ap.id, "approverName", ap == null ? null : ap.nickname,
                "approveRemark", a.remark, "approveTime", a.approveTime == 0 ? null : a.approveTime,
                "groupId", a.groupId, "groupName", g == null ? "" : g.name, "progress", a.status, "status", a.status,
                "startTime", a.startTime, "endTime", a.endTime, "createdTime", a.created, "updatedTime", a.updated);
    }

    private Map<String, Object> groupBrief(Model.Group g, int me) {
        return map("groupAvatar", g.avatar, "groupAvatarName", g.avatar, "groupId", String.valueOf(g.id), "groupName", g.name,
                "memberType", g.members.get(me).memberType);
    }

    private Map<String, Object> noticeJson(Model.Notice n) {
        Model.Group g = store.group(n.groupId);
        return map("content", n.content, "createdTime", n.created, "noticeId", n.id, "sortNo", n.sortNo, "title", n.title,
                "updatedTime", n.updated, "groupAvatar", g.avatar, "groupAvatarName", g.avatar, "groupId", String.valueOf(g.id),
                "groupName", g.name);
    }

    private Map<String, Object> projectJson(Model.Project p, int me) {
        Model.User owner = store.users.get(p.ownerId);
        List<Object> members = new ArrayList<>();
        for (int id : p.memberIds) {
            Model.User u = store.users.get(id);
            members.add(map("userId", u.id, "userName", u.nickname, "userAvatar", u.avatar));
        }
        Model.Group pg = store.group(p.projectGroupId);
        Model.Group eg = store.group(p.enterpriseGroupId);
        List<Object> unread = new ArrayList<>();
        if (pg != null) {
            for (Model.Message m : store.conversation(Store.conversationKey("group", me, String.valueOf(pg.id)))) {
                if (m.from != me && !m.acked.contains(me)) {
                    unread.add(m.uid);
                }
            }
        }
        return map("projectId", p.id, "projectName", p.projectName, "introduction", p.introduction, "importance", p.importance,
                "status", p.status, "projectStatus", p.status, "ownerId", p.ownerId, "ownerName", owner == null ? "" : owner.nickname,
                "projectPeriod", p.projectPeriod, "amount", number(p.amount), "estimatedProfit", number(p.estimatedProfit), "members", members,
                "memberUserIds", p.memberIds, "creatorId", p.creatorId, "createdTime", p.created, "updatedTime", p.updated,
                "groupId", String.valueOf(p.projectGroupId), "projectGroupId", p.projectGroupId, "projectGroupName", pg == null ? "" : pg.name,
                "enterpriseGroupId", p.enterpriseGroupId, "enterpriseGroupName", eg == null ? "" : eg.name,
                "projectGroupUnreadMessages", unread, "follows", p.follows);
    }

    private boolean inProject(Model.Project p, int me) {
        return p.creatorId == me || p.ownerId == me || p.memberIds.contains(me);
    }

    private void fillProject(Model.Project p, Req r) {
        JsonObject in = r.obj();
        if (r.p("projectName") != null) {
            p.projectName = r.p("projectName").trim();
        }
        p.introduction = r.p("introduction", p.introduction);
        p.importance = r.p("importance", p.importance);
        p.projectPeriod = r.p("projectPeriod", p.projectPeriod);
        p.amount = r.p("amount", p.amount);
        p.estimatedProfit = r.p("estimatedProfit", p.estimatedProfit);
        Integer owner = Store.parseId(r.p("ownerId"));
        if (owner != null && store.users.containsKey(owner)) {
            p.ownerId = owner;
        }
        if (r.p("status") != null && !r.p("status").isBlank()) {
            p.status = r.p("status");
        }
        if (in.has("memberUserIds") && in.get("memberUserIds").isJsonArray()) {
            p.memberIds.clear();
            for (JsonElement e : in.getAsJsonArray("memberUserIds")) {
                Integer id = Store.parseId(e.getAsString());
                if (id != null && store.users.containsKey(id) && !p.memberIds.contains(id)) {
                    p.memberIds.add(id);
                }
            }
        }
        p.updated = System.currentTimeMillis();
    }

    private void enterprise() {
        on("GET", "/mobile/im/enterprise/approval/owner/pending", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Approval a : store.approvals.values()) {
                Model.Group g = store.group(a.groupId);
                if ("PENDING".equals(a.status) && g != null && store.isManager(g, r.me.id) && a.applicantId != r.me.id) {
                    list.add(approvalJson(a));
                }
            }
            return data(list);
        });
        on("GET", "/mobile/im/enterprise/approval/my/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Approval a : store.approvals.values()) {
                if (a.applicantId == r.me.id) {
                    list.add(0, approvalJson(a));
                }
            }
            return data(list);
        });
        on("POST", "/mobile/im/enterprise/approval/submit", r -> {
            Model.Group g = enterpriseGroup(r, r.p("groupId"));
            if (g == null) {
                return base(false, "请选择所在的企业群");
            }
            if (r.p("title", "").isBlank() || r.p("approvalType", "").isBlank()) {
                return base(false, "请填写审批类型和标题");
            }
            Model.Approval a = new Model.Approval();
            a.id = store.nextId();
            a.applicantId = r.me.id;
            a.groupId = String.valueOf(g.id);
            a.approvalType = r.p("approvalType");
            a.title = r.p("title").trim();
            a.content = r.p("content", "");
            a.amount = r.p("amount");
            a.startTime = longOf(r.p("startTime"), 0);
            a.endTime = longOf(r.p("endTime"), 0);
            a.created = a.updated = System.currentTimeMillis();
            store.approvals.put(a.id, a);
            return base(true, "提交成功");
        });
        on("POST", "/mobile/im/enterprise/approval/review", r -> {
            Model.Approval a = store.approvals.get(Store.parseId(r.p("approvalId")));
            if (a == null) {
                return base(false, "审批不存在");
            }
            Model.Group g = store.group(a.groupId);
            if (g == null || !store.isManager(g, r.me.id) || a.applicantId == r.me.id) {
                return base(false, "没有权限审批");
            }
            if (!"PENDING".equals(a.status)) {
                return base(false, "该审批已处理");
            }
            a.status = Boolean.parseBoolean(r.p("approved", "false")) ? "APPROVED" : "REJECTED";
            a.approverId = r.me.id;
            a.remark = r.p("remark", "");
            a.approveTime = a.updated = System.currentTimeMillis();
            return base(true, "APPROVED".equals(a.status) ? "已同意" : "已拒绝");
        });
        on("GET", "/mobile/im/enterprise/notice/owner-groups", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Group g : store.groupsOf(r.me.id)) {
                if (store.isManager(g, r.me.id)) {
                    list.add(groupBrief(g, r.me.id));
                }
            }
            return data(list);
        });
        on("GET", "/mobile/im/enterprise/notice/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Group g : store.groupsOf(r.me.id)) {
                List<Object> notes = new ArrayList<>();
                for (Model.Notice n : store.notices.values()) {
                    if (n.groupId == g.id) {
                        n.readBy.add(r.me.id);
                        notes.add(0, noticeJson(n));
                    }
                }
                if (!notes.isEmpty()) {
                    Map<String, Object> m = groupBrief(g, r.me.id);
                    m.put("notices", notes);
                    list.add(m);
                }
            }
            return data(list);
        });
        on("POST", "/mobile/im/enterprise/notice/create", r -> {
            Model.Group g = enterpriseGroup(r, r.p("groupId"));
            if (g == null || !store.isManager(g, r.me.id)) {
                return base(false, "没有权限发布公告");
            }
            if (r.p("title", "").isBlank() || r.p("content", "").isBlank()) {
                return base(false, "请填写公告标题和内容");
            }
            Model.Notice n = new Model.Notice();
            n.id = store.nextId();
            n.groupId = g.id;
            n.title = r.p("title").trim();
            n.content = r.p("content");
            n.sortNo = intOf(r.p("sortNo"), 0);
            n.created = n.updated = System.currentTimeMillis();
            n.readBy.add(r.me.id);
            store.notices.put(n.id, n);
            return base(true, "发布成功");
        });
        on("POST", "/mobile/im/enterprise/(\\d+)/notice/(\\d+)/delete", r -> {
            Model.Notice n = store.notices.get(Store.parseId(r.g(2)));
            Model.Group g = store.group(r.g(1));
            if (n == null || g == null || n.groupId != g.id) {
                return base(false, "公告不存在");
            }
            if (!store.isManager(g, r.me.id)) {
                return base(false, "没有权限操作");
            }
            store.notices.remove(n.id);
            return base(true, "已撤回");
        });
        on("GET", "/mobile/im/enterprise/statistics/count", r -> {
            int pending = 0;
            for (Model.Approval a : store.approvals.values()) {
                Model.Group g = store.group(a.groupId);
                if ("PENDING".equals(a.status) && g != null && store.isManager(g, r.me.id) && a.applicantId != r.me.id) {
                    pending++;
                }
            }
            int memos = 0;
            for (Model.Memo m : store.memos.values()) {
                if (m.userId == r.me.id && m.remindTime > System.currentTimeMillis()) {
                    memos++;
                }
            }
            int unread = 0;
            for (Model.Notice n : store.notices.values()) {
                Model.Group g = store.group(n.groupId);
                if (g != null && g.members.containsKey(r.me.id) && !n.readBy.contains(r.me.id)) {
                    unread++;
                }
            }
            return data(map("approvalPendingCount", pending, "memoUnexpiredCount", memos, "noticeUnreadCount", unread));
        });
        on("GET", "/mobile/im/enterprise/project/all/list", r -> {
            String status = r.p("status", "");
            List<Object> list = new ArrayList<>();
            for (Model.Project p : store.projects.values()) {
                if (inProject(p, r.me.id) && (status.isEmpty() || "ALL".equals(status) || status.equals(p.status))) {
                    list.add(0, projectJson(p, r.me.id));
                }
            }
            return data(list);
        });
        on("POST", "/mobile/im/enterprise/project/auto-group/create", r -> {
            if (r.p("projectName", "").isBlank()) {
                return base(false, "请输入项目名称");
            }
            Model.Project p = new Model.Project();
            p.id = store.nextId();
            p.creatorId = r.me.id;
            p.ownerId = r.me.id;
            p.created = System.currentTimeMillis();
            fillProject(p, r);
            Integer eg = Store.parseId(r.p("groupId", r.p("enterpriseGroupId")));
            p.enterpriseGroupId = eg == null ? 0 : eg;
            // The project's own chat group: creator, owner and members.
            Model.Group g = new Model.Group();
            g.id = store.groupIds.incrementAndGet();
            g.name = p.projectName;
            g.ownerId = r.me.id;
            g.enterprise = true;
            g.created = p.created;
            Model.Member owner = new Model.Member();
            owner.userId = r.me.id;
            owner.memberType = "OWNER";
            g.members.put(r.me.id, owner);
            store.groups.put(g.id, g);
            List<Integer> ids = new ArrayList<>(p.memberIds);
            ids.add(p.ownerId);
            join(g, r.me.id, ids);
            p.projectGroupId = g.id;
            store.projects.put(p.id, p);
            return base(true, "创建成功");
        });
        on("GET", "/mobile/im/enterprise/project/important/todo/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Project p : store.projects.values()) {
                if (!inProject(p, r.me.id)) {
                    continue;
                }
                Model.Group pg = store.group(p.projectGroupId);
                Model.Group eg = store.group(p.enterpriseGroupId);
                for (Model.Message m : store.conversation(Store.conversationKey("group", r.me.id, String.valueOf(p.projectGroupId)))) {
                    JsonElement at = m.body.get("at");
                    boolean mentioned = at != null && at.isJsonArray() && at.toString().contains("\"" + r.me.id + "\"");
                    if (m.recalled || m.from == r.me.id || !mentioned) {
                        continue;
                    }
                    Map<String, Object> item = GSON.fromJson(m.body, Map.class);
                    item.put("projectId", p.id);
                    item.put("projectName", p.projectName);
                    item.put("projectGroupId", p.projectGroupId);
                    item.put("projectGroupName", pg == null ? "" : pg.name);
                    item.put("projectGroupAvatar", pg == null ? "" : pg.avatar);
                    item.put("enterpriseGroupId", String.valueOf(p.enterpriseGroupId));
                    item.put("enterpriseGroupName", eg == null ? "" : eg.name);
                    list.add(0, item);
                }
            }
            return data(list);
        });
        on("GET", "/mobile/im/enterprise/project/group/(\\d+)/binding", r -> {
            for (Model.Project p : store.projects.values()) {
                if (p.projectGroupId == intOf(r.g(1), -1)) {
                    Model.Group pg = store.group(p.projectGroupId);
                    Model.Group eg = store.group(p.enterpriseGroupId);
                    return data(map("projectId", p.id, "projectName", p.projectName, "projectStatus", p.status,
                            "enterpriseGroupId", p.enterpriseGroupId, "enterpriseGroupName", eg == null ? "" : eg.name,
                            "projectGroupId", p.projectGroupId, "projectGroupName", pg == null ? "" : pg.name));
                }
            }
            return map("code", 1, "msg", "该群未绑定项目", "data", null);
        });
        on("POST", "/mobile/im/enterprise/project/group/(\\d+)/read", r -> {
            for (Model.Message m : store.conversation(Store.conversationKey("group", r.me.id, r.g(1)))) {
                m.acked.add(r.me.id);
            }
            return base(true, "");
        });
        on("POST", "/mobile/im/enterprise/project/update", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.p("projectId")));
            if (p == null || !inProject(p, r.me.id)) {
                return base(false, "项目不存在");
            }
            fillProject(p, r);
            return base(true, "修改成功");
        });
        on("POST", "/mobile/im/enterprise/project/follow/create", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.p("projectId")));
            if (p == null || !inProject(p, r.me.id)) {
                return base(false, "项目不存在");
            }
            if (r.p("content", "").isBlank()) {
                return base(false, "请填写跟进内容");
            }
            p.follows.add(map("followId", store.nextId(), "userId", r.me.id, "userName", r.me.nickname,
                    "content", r.p("content"), "progress", r.p("progress", ""), "createdTime", System.currentTimeMillis()));
            p.updated = System.currentTimeMillis();
            return base(true, "已添加跟进");
        });
        on("GET", "/mobile/im/enterprise/project/(\\d+)/notify/members", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.g(1)));
            List<Object> list = new ArrayList<>();
            if (p != null && inProject(p, r.me.id)) {
                java.util.LinkedHashSet<Integer> ids = new java.util.LinkedHashSet<>();
                ids.add(p.ownerId);
                ids.addAll(p.memberIds);
                for (int id : ids) {
                    Model.User u = store.users.get(id);
                    list.add(map("action", id == r.me.id ? "NONE" : "NOTIFY", "friend", store.areFriends(r.me.id, id),
                            "self", id == r.me.id, "userAvatar", u.avatar, "userId", u.id, "userName", u.nickname));
                }
            }
            return data(list);
        });
        on("POST", "/mobile/im/enterprise/project/notify/(group|member)", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.p("projectId")));
            if (p == null || !inProject(p, r.me.id)) {
                return base(false, "项目不存在");
            }
            String text = "项目【" + p.projectName + "】有新的跟进，请及时查看";
            for (Map<String, Object> f : p.follows) {
                if (String.valueOf(f.get("followId")).equals(r.p("followId"))) {
                    text = "项目【" + p.projectName + "】跟进：" + f.get("content");
                }
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("content", text);
            if ("group".equals(r.g(1))) {
                hub.deliver(hub.newMessage(r.me.id, "group", String.valueOf(p.projectGroupId), "TextMessage", fields));
            } else {
                Model.User to = store.user(r.p("targetUserId"));
                if (to == null || !store.areFriends(r.me.id, to.id)) {
                    return base(false, "只能通知好友");
                }
                hub.deliver(hub.newMessage(r.me.id, "friend", String.valueOf(to.id), "TextMessage", fields));
            }
            return base(true, "已通知");
        });
        on("POST", "/mobile/im/enterprise/project/(\\d+)/delete", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.g(1)));
            if (p == null || (p.creatorId != r.me.id && p.ownerId != r.me.id)) {
                return base(false, p == null ? "项目不存在" : "没有权限删除");
            }
            store.projects.remove(p.id);
            return base(true, "已删除");
        });
        on("POST", "/mobile/im/enterprise/project/(\\d+)/member/(\\d+)/delete", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.g(1)));
            if (p == null || (p.creatorId != r.me.id && p.ownerId != r.me.id)) {
                return base(false, p == null ? "项目不存在" : "没有权限操作");
            }
            p.memberIds.remove(Store.parseId(r.g(2)));
            return base(true, "已移除");
        });
        on("POST", "/mobile/im/enterprise/project/(\\d+)/member/add", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.g(1)));
            if (p == null || !inProject(p, r.me.id)) {
                return base(false, "项目不存在");
            }
            List<Integer> ids = idList(r.p("userIds"));
            for (int id : ids) {
                if (store.users.containsKey(id) && !p.memberIds.contains(id)) {
                    p.memberIds.add(id);
                }
            }
            Model.Group g = store.group(p.projectGroupId);
            if (g != null) {
                join(g, r.me.id, ids);
            }
            return base(true, "已添加");
        });
        on("GET", "/mobile/im/enterprise/project/(\\d+)", r -> {
            Model.Project p = store.projects.get(Store.parseId(r.g(1)));
            return p == null || !inProject(p, r.me.id) ? map("code", 1, "msg", "项目不存在", "data", null) : data(projectJson(p, r.me.id));
        });
    }

    // ---------------------------------------------------------------- tools: list groups, reminders, timers, memos

    private Map<String, Object> reminderJson(Model.Reminder rm) {
        Model.Message m = store.findMessage(rm.messageUId);
        String name;
        String avatar;
        if ("group".equals(rm.chatType)) {
            Model.Group g = store.group(rm.conversationId);
            name = g == null ? "" : g.name;
            avatar = g == null ? "" : g.avatar;
        } else {
            Model.User u = store.user(rm.conversationId);
            name = u == null ? "" : u.nickname;
            avatar = u == null ? "" : u.avatar;
        }
        List<Object> targets = new ArrayList<>();
        for (int id : rm.targets) {
            Model.User u = store.users.get(id);
            targets.add(map("userId", id, "userName", u.nickname, "userAvatar", u.avatar, "notifiedTime", rm.notified.get(id),
                    "repliedTime", rm.replied.get(id), "replyMessageUId", null, "replyStatus", rm.replied.containsKey(id) ? 1 : 0));
        }
        return map("reminderId", rm.id, "chatType", rm.chatType, "conversationId", intOf(rm.conversationId, 0),
                "conversationName", name, "conversationAvatar", avatar, "createdDate", rm.created, "messageUId", rm.messageUId,
                "processedTime", rm.processed, "remindTime", rm.remindTime, "canceledTime", rm.canceled == 0 ? null : rm.canceled,
                "sourceContent", m == null ? "" : ChatHub.str(m.body, "content"), "sourceMessageTime", m == null ? 0 : m.time,
                "status", rm.status, "targets", targets);
    }

    private Map<String, Object> timerJson(Model.Timer t) {
        List<String> names = new ArrayList<>();
        Model.User u = store.user(t.targetId);
        Model.Group g = store.group(t.targetId);
        names.add("GROUP".equals(t.targetType) ? (g == null ? "" : g.name) : (u == null ? "" : u.nickname));
        return map("id", t.id, "title", t.title, "content", t.message, "message", t.message, "ctype", t.ctype,
                "fileName", t.fileName, "fileType", t.fileType, "fileUrl", t.fileUrl, "imageUri", t.imageUri,
                "groupIds", new ArrayList<>(), "groupNames", new ArrayList<>(), "lastError", t.lastError,
                "objectName", t.ctype, "sendTime", t.sendTime, "sentTime", t.sentTime, "senderUserId", t.userId,
                "status", t.status, "targetId", t.targetId, "targetNames", names, "targetType", t.targetType,
                "userIds", new ArrayList<>(), "userNames", new ArrayList<>(), "canceledTime", null);
    }

    private Map<String, Object> memoJson(Model.Memo m) {
        return map("id", m.id, "content", m.content, "memoType", m.memoType, "createdDate", m.created,
                "remindTime", m.remindTime, "remindedTime", m.remindedTime, "lastModifiedDate", m.modified);
    }

    private void tools() {
        Function<Req, Object> createListGroup = r -> {
            String name = r.p("listGroupName", "").trim();
            if (name.isEmpty()) {
                return base(false, "请输入分组名称");
            }
            Model.ListGroup lg = new Model.ListGroup();
            lg.id = store.nextId();
            lg.ownerId = r.me.id;
            lg.name = name;
            store.listGroups.put(lg.id, lg);
            return r.path.startsWith("/api") ? live(true, "创建成功", map("id", lg.id)) : base(true, "创建成功");
        };
        on("POST", "/mobile/im/listGroup/create", createListGroup);
        on("POST", "/api/im/listGroup/create", createListGroup);
        on("POST", "/mobile/im/listGroup/update/(\\d+)", r -> {
            Model.ListGroup lg = store.listGroups.get(Store.parseId(r.g(1)));
            if (lg == null || lg.ownerId != r.me.id) {
                return base(false, "分组不存在");
            }
            if (r.p("listGroupName", "").isBlank()) {
                return base(false, "请输入分组名称");
            }
            lg.name = r.p("listGroupName").trim();
            return base(true, "修改成功");
        });
        on("POST", "/mobile/im/listGroup/delete/(\\d+)", r -> {
            Model.ListGroup lg = store.listGroups.get(Store.parseId(r.g(1)));
            if (lg == null || lg.ownerId != r.me.id) {
                return base(false, "分组不存在");
            }
            store.listGroups.remove(lg.id);
            return base(true, "已删除");
        });
        on("POST", "/mobile/im/listGroup/member/(add|delete)", r -> {
            Model.ListGroup lg = store.listGroups.get(Store.parseId(r.p("listGroupId")));
            if (lg == null || lg.ownerId != r.me.id) {
                return base(false, "分组不存在");
            }
            for (int id : idList(r.p("userId"))) {
                if ("add".equals(r.g(1)) && store.users.containsKey(id) && !lg.members.contains(id)) {
                    lg.members.add(id);
                } else if ("delete".equals(r.g(1))) {
                    lg.members.remove(Integer.valueOf(id));
                }
            }
            return base(true, "add".equals(r.g(1)) ? "已添加" : "已移除");
        });
        on("POST", "/mobile/im/reply/reminder/create", r -> {
            Model.Message m = store.findMessage(r.p("messageUId", ""));
            if (m == null || !store.recipients(m).contains(r.me.id)) {
                return base(false, "消息不存在");
            }
            Model.Reminder rm = new Model.Reminder();
            rm.id = store.nextId();
            rm.creatorId = r.me.id;
            rm.messageUId = m.uid;
            rm.chatType = m.type;
            rm.conversationId = "group".equals(m.type) ? m.targetId : String.valueOf(m.from == r.me.id ? Store.parseId(m.targetId) : m.from);
            rm.remindTime = longOf(r.p("remindTime"), System.currentTimeMillis());
            rm.targetMode = r.p("targetMode", "ALL");
            List<Integer> candidates = new ArrayList<>(store.recipients(m));
            candidates.remove(Integer.valueOf(r.me.id));
            // A private chat has one possible target, the other side: the app asks for chosen
            // members only in group chats.
            if ("SELECTED".equals(rm.targetMode) && "group".equals(m.type)) {
                JsonElement t = r.obj().get("targetUserIds");
                List<Integer> chosen = t == null ? new ArrayList<>() : idList(t.toString());
                chosen.retainAll(candidates);
                candidates = chosen;
            }
            if (candidates.isEmpty()) {
                return base(false, "请选择提醒对象");
            }
            rm.targets.addAll(candidates);
            rm.created = System.currentTimeMillis();
            store.reminders.put(rm.id, rm);
            return base(true, "设置成功");
        });
        on("POST", "/mobile/im/reply/reminder/(\\d+)/cancel", r -> {
            Model.Reminder rm = store.reminders.get(Store.parseId(r.g(1)));
            if (rm == null || rm.creatorId != r.me.id) {
                return base(false, "提醒不存在");
            }
            rm.status = 3;
            rm.canceled = System.currentTimeMillis();
            return base(true, "已取消");
        });
        on("GET", "/mobile/im/reply/reminder/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Reminder rm : store.reminders.values()) {
                if (rm.creatorId == r.me.id) {
                    list.add(0, reminderJson(rm));
                }
            }
            return map("code", 0, "msg", "", "data", page(list, r, 20));
        });
        on("GET", "/mobile/im/schedule/send/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Timer t : store.timers.values()) {
                if (t.userId == r.me.id) {
                    list.add(0, timerJson(t));
                }
            }
            return map("code", 0, "msg", "", "data", page(list, r, 20));
        });
        on("POST", "/mobile/im/schedule/send/create", r -> {
            Model.Timer t = new Model.Timer();
            t.userId = r.me.id;
            t.title = r.p("title", "");
            t.targetType = r.p("targetType", "PRIVATE").toUpperCase();
            t.targetId = r.p("targetId", "");
            t.ctype = r.p("ctype", "TextMessage");
            t.message = r.p("message", "");
            t.fileUrl = r.p("fileUrl");
            t.fileName = r.p("fileName");
            t.fileType = r.p("fileType");
            t.imageUri = r.p("imageUri");
            t.sendTime = longOf(r.p("sendTime"), 0);
            boolean group = "GROUP".equals(t.targetType);
            if (group ? store.group(t.targetId) == null || !store.group(t.targetId).members.containsKey(r.me.id)
                    : store.user(t.targetId) == null || !store.areFriends(r.me.id, store.user(t.targetId).id)) {
                return base(false, "发送对象不存在");
            }
            if (t.sendTime <= System.currentTimeMillis()) {
                return base(false, "发送时间必须晚于当前时间");
            }
            if (t.message.isBlank() && t.fileUrl == null && t.imageUri == null) {
                return base(false, "请填写发送内容");
            }
            t.id = store.nextId();
            store.timers.put(t.id, t);
            return base(true, "创建成功");
        });
        on("POST", "/mobile/im/schedule/send/delete/(\\d+)", r -> {
            Model.Timer t = store.timers.get(Store.parseId(r.g(1)));
            if (t == null || t.userId != r.me.id) {
                return base(false, "定时消息不存在");
            }
            store.timers.remove(t.id);
            return base(true, "已删除");
        });
        on("GET", "/mobile/im/memo/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Model.Memo m : store.memos.values()) {
                if (m.userId == r.me.id) {
                    list.add(0, memoJson(m));
                }
            }
            return map("code", 0, "msg", "", "data", page(list, r, 20));
        });
        on("POST", "/mobile/im/memo/upload", r -> {
            String content = r.p("content", "").trim();
            if (content.isEmpty()) {
                return base(false, "请填写备忘内容");
            }
            Model.Memo m = store.memos.get(Store.parseId(r.p("id")));
            if (m == null || m.userId != r.me.id) {
                m = new Model.Memo();
                m.id = store.nextId();
                m.userId = r.me.id;
                m.created = System.currentTimeMillis();
                store.memos.put(m.id, m);
            }
            m.content = content;
            m.memoType = r.p("memoType", "NORMAL");
            m.remindTime = longOf(r.p("remindTime"), 0);
            m.remindedTime = 0;
            m.modified = System.currentTimeMillis();
            return base(true, "保存成功");
        });
        on("POST", "/mobile/im/memo/delete/(\\d+)", r -> {
            Model.Memo m = store.memos.get(Store.parseId(r.g(1)));
            if (m == null || m.userId != r.me.id) {
                return base(false, "备忘不存在");
            }
            store.memos.remove(m.id);
            return base(true, "已删除");
        });
    }

    /** Runs what is due: scheduled sends, memo reminders, reply reminders. Caller holds the store lock. */
    void tick(long now) {
        for (Model.Timer t : store.timers.values()) {
            if (t.status != 0 || t.sendTime > now) {
                continue;
            }
            boolean group = "GROUP".equals(t.targetType);
            JsonObject fields = new JsonObject();
            String ctype = t.ctype == null ? "TextMessage" : t.ctype;
            if (t.imageUri != null && !t.imageUri.isEmpty()) {
                ctype = "ImageMessage";
                fields.addProperty("content", t.imageUri);
                fields.addProperty("imageUri", t.imageUri);
            } else if (t.fileUrl != null && !t.fileUrl.isEmpty()) {
                ctype = "FileMessage";
                fields.addProperty("fileUrl", t.fileUrl);
                fields.addProperty("name", t.fileName == null ? "" : t.fileName);
                fields.addProperty("content", GSON.toJson(map("fileUrl", t.fileUrl, "name", t.fileName, "type", t.fileType,
                        "orFileName", t.fileName)));
            } else {
                ctype = "TextMessage";
                fields.addProperty("content", t.message);
            }
            boolean ok = group ? store.group(t.targetId) != null && store.group(t.targetId).members.containsKey(t.userId)
                    : store.user(t.targetId) != null && store.areFriends(t.userId, store.user(t.targetId).id);
            if (ok) {
                hub.deliver(hub.newMessage(t.userId, group ? "group" : "friend", t.targetId, ctype, fields));
                t.status = 1;
                t.sentTime = now;
            } else {
                t.status = 2;
                t.lastError = "发送对象不存在";
            }
        }
        for (Model.Memo m : store.memos.values()) {
            if ("REMINDER".equals(m.memoType) && m.remindTime > 0 && m.remindTime <= now && m.remindedTime == 0) {
                m.remindedTime = now;
                hub.push(m.userId, SocketCommands.REMINDER, map("content", m.content, "ctype", "REMINDER", "memoId", m.id,
                        "remindTime", m.remindTime, "sentTime", now, "userId", String.valueOf(m.userId)));
            }
        }
        for (Model.Reminder rm : store.reminders.values()) {
            if (rm.status != 0 || rm.remindTime > now) {
                continue;
            }
            rm.status = 1;
            Model.Message src = store.findMessage(rm.messageUId);
            Map<String, Object> rd = reminderJson(rm);
            for (int id : rm.targets) {
                if (rm.replied.containsKey(id)) {
                    continue;
                }
                rm.notified.put(id, now);
                // The conversation as the target sees it: the group, or in a private chat the
                // creator (the popup opens that chat).
                String convo = "group".equals(rm.chatType) ? rm.conversationId : String.valueOf(rm.creatorId);
                Map<String, Object> data = map("at", List.of(String.valueOf(id)), "cmd", SocketCommands.MESSAGES_REMINDER,
                        "content", "请及时回复：" + rd.get("sourceContent"), "ctype", "TextMessage",
                        "extra", map("replyReminderId", rm.id, "sourceContent", rd.get("sourceContent"),
                                "sourceMessageUId", rm.messageUId, "systemMessage", true),
                        "messageUId", String.valueOf(now) + rm.id, "receiveTime", now, "senderUserId", String.valueOf(rm.creatorId),
                        "sentTime", now, "targetId", convo, "targetInfo", hub.targetInfo(id, rm.chatType, convo),
                        "type", rm.chatType, "user", hub.userBean(rm.creatorId, rm.chatType, rm.conversationId));
                hub.push(id, SocketCommands.MESSAGES_REMINDER, data);
            }
            List<Object> unreplied = new ArrayList<>();
            for (int id : rm.targets) {
                if (!rm.replied.containsKey(id)) {
                    Model.User u = store.users.get(id);
                    unreplied.add(map("userAvatar", u.avatar, "userId", id, "userName", u.nickname));
                }
            }
            hub.push(rm.creatorId, SocketCommands.UNREPLIED_MESSAGES_REMINDER, map("chatType", rm.chatType,
                    "conversationId", rm.conversationId, "conversationName", rd.get("conversationName"), "ctype", "TextMessage",
                    "remindTime", rm.remindTime, "reminderId", rm.id, "sentTime", src == null ? 0 : src.time,
                    "sourceContent", rd.get("sourceContent"), "sourceMessageUId", rm.messageUId, "unrepliedUsers", unreplied));
        }
    }
}
