// Stands in for the operator's back end (yw/app/*, /charge, /member, /upload/pic): in-memory state from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {

    private static final String[] STATUS_TEXT = {"", "空闲", "使用", "下线", "年审中", "维修中", "违章处理中"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();      // token -> mobile
    private final Map<String, String[]> codes = new HashMap<>();     // mobile -> {code, expiry ms}
    private final Map<String, JsonObject> clocked = new HashMap<>(); // mobile -> {netId, time}
    private final Map<String, byte[]> files = new HashMap<>();       // uploaded name -> bytes
    private final Random random = new Random();
    private int seq = 1000;
    private HttpServer http;

    private StandInServer() {
        // All state comes from the seed.json resource beside this class and lives only in these
        // maps and the db tree; nothing is written back, so each start begins again from the seed
        // and stop loses every change.
        db = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("clocked").entrySet()) {
            clocked.put(e.getKey(), obj("netId", e.getValue().getAsInt(), "time", netClock(e.getKey(), e.getValue().getAsInt(), "in")));
        }
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        // Listens on loopback only; port 0, which main passes when given no argument, lets the
        // system pick a free port, read back through getPort and getBaseUrl.
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The stored record of that list whose key has that value (a copy), or null. */
    public synchronized JsonObject record(String list, String key, String value) {
        JsonObject o = find(list, key, value);
        return o == null ? null : o.deepCopy();
    }

    /** The SMS code last sent to this mobile (what the user would read), or null. */
    public synchronized String sentCode(String mobile) {
        String[] c = codes.get(mobile);
        return c == null ? null : c[0];
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StandInServer listening on " + s.getBaseUrl()
                + "  (run the app with -Dgroundwork.baseUrl=" + s.getBaseUrl()
                + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort() + ")");
    }

    private void serve(HttpExchange ex) throws IOException {
        // "//yw/..." (base URL ending in "//") would parse as a host name, so relative targets are taken as written.
        java.net.URI uri = ex.getRequestURI();
        String path = (uri.getScheme() != null ? uri.getPath() : uri.toString().split("\\?")[0]).replaceAll("/+", "/");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        synchronized (this) {
            // GET is answered only for files uploaded through /upload/pic since this start; any
            // other non-POST request gets 405.
            if (ex.getRequestMethod().equals("GET") && files.containsKey(path)) {
                out = files.get(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (!ex.getRequestMethod().equals("POST")) {
                status = 405;
                out = gson.toJson(fail("请使用POST")).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> p = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                List<String[]> uploads = new ArrayList<>();
                if (ct.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                } else if (ct.startsWith("multipart/")) {
                    parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), p, uploads);
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                // A token sent only in the Authorization header is treated as a token form field,
                // but a sessionToken field still takes precedence when the token is looked up.
                if (auth != null && !p.containsKey("token")) {
                    p.put("token", auth);
                }
                JsonObject answer;
                try {
                    answer = answer(path, p, uploads);
                } catch (RuntimeException e) {
                    status = 500;
                    answer = fail("服务器错误: " + e);
                }
                if (answer == null) {
                    status = 404;
                    answer = fail("接口不存在: " + path);
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> p, List<String[]> uploads) {
        switch (path) {
            case "/yw/app/sendVerifyCode": {
                String mobile = p.get("mobile");
                if (user(mobile) == null) {
                    return fail("该手机号未注册");
                }
                // No message leaves this process: the code is printed to the console, returned in
                // the response data and readable through sentCode; it expires five minutes after
                // sending and is removed once used to log in.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, new String[]{code, "" + (System.currentTimeMillis() + 5 * 60 * 1000)});
                System.out.println("[stand-in SMS] to " + mobile + ": 验证码 " + code + "，5分钟内有效");
                return ok("验证码已发送", "data", obj("verifyCode", code));
            }
            case "/yw/app/loginByVerifyCode": {
                String mobile = p.get("mobile");
                String[] c = codes.get(mobile);
                if (c == null || !c[0].equals(p.get("verifyCode")) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
                    return fail("验证码错误或已过期");
                }
                codes.remove(mobile);
                return login(mobile);
            }
            case "/yw/app/login_new": {
                JsonObject u = user(p.get("mobile"));
                if (u == null) {
                    return fail("账号不存在");
                }
                if (!u.has("password")) {
                    return fail("该账号请使用验证码登录");
                }
                if (!u.get("password").getAsString().equals(p.get("password"))) {
                    return fail("密码错误");
                }
                return login(p.get("mobile"));
            }
        }
        String token = p.containsKey("sessionToken") ? p.get("sessionToken") : p.get("token");
        String mobile = tokens.get(token);
        // Any missing or unknown token fails here before the path is matched, so an unknown path
        // with a bad token answers as an expired login rather than 404.
        if (mobile == null) {
            JsonObject f = fail("登录已失效，请重新登录");
            f.addProperty("success", false);
            return f;
        }
        JsonObject me = user(mobile);
        String myName = me.get("name").getAsString();
        switch (path) {
            case "/yw/app/user.ashx":
                return ok("", "data", obj("su_real_name", myName, "su_mobile", mobile));
            case "/yw/app/modify_password.ashx": {
                if (!me.has("password") || !me.get("password").getAsString().equals(p.get("oldpass"))) {
                    return fail("原密码错误");
                }
                String np = p.get("newpass");
                if (np == null || np.isEmpty() || !np.equals(p.get("confirmpass"))) {
                    return fail("两次输入的新密码不一致");
                }
                me.addProperty("password", np);
                return ok("密码修改成功");
            }
            case "/yw/app/loginOut.ashx":
                tokens.remove(token);
                return ok("已退出登录");

            case "/yw/app/outlets_manage.ashx": {
                JsonArray areas = new JsonArray();
                for (JsonElement a : db.getAsJsonArray("areas")) {
                    JsonObject area = a.getAsJsonObject().deepCopy();
                    int[] sum = new int[4];
                    for (JsonElement n : area.getAsJsonArray("netList")) {
                        int[] c = counts(n.getAsJsonObject().get("id").getAsInt());
                        String[] keys = {"allCar", "feeCar", "useCar", "offlineCar"};
                        for (int i = 0; i < 4; i++) {
                            n.getAsJsonObject().addProperty(keys[i], c[i]);
                            area.addProperty(keys[i], sum[i] += c[i]);
                        }
                    }
                    areas.add(area);
                }
                return ok("", "data", areas);
            }
            case "/yw/app/cardRecord.ashx": {
                JsonObject c = clocked.get(mobile);
                if (c == null) {
                    return fail("未打卡");
                }
                int netId = c.get("netId").getAsInt();
                int[] n = counts(netId);
                JsonObject order = null;
                for (JsonElement o : db.getAsJsonArray("orders")) {
                    if (o.getAsJsonObject().get("retNet").getAsInt() == netId && "待还车".equals(str(o, "csoiStatus"))) {
                        order = orderDetail(o.getAsJsonObject());
                        break;
                    }
                }
                return ok("", "data", obj("idleVehicles", n[1], "offlineVehicles", n[3], "clockinTime", str(c, "time"),
                        "netId", "" + netId, "netName", netName(netId), "order", order));
            }
            case "/yw/app/netClockIn.ashx": {
                int netId = num(p.get("netId"));
                if (net(netId) == null) {
                    return fail("网点不存在");
                }
                JsonObject c = clocked.get(mobile);
                if (c != null && c.get("netId").getAsInt() == netId) {
                    return fail("您已在" + netName(netId) + "签到");
                }
                if (c != null) {
                    netClock(mobile, c.get("netId").getAsInt(), "out");
                }
                String t = netClock(mobile, netId, "in");
                clocked.put(mobile, obj("netId", netId, "time", t));
                int[] n = counts(netId);
                return ok("签到成功", "data", obj("clockinTime", t, "idleVehicles", n[1], "offlineVehicles", n[3]));
            }
            case "/yw/app/netClockOut.ashx": {
                JsonObject c = clocked.get(mobile);
                if (c == null) {
                    return fail("当前未签到");
                }
                int netId = c.get("netId").getAsInt();
                JsonArray bad = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("cars")) {
                    JsonObject car = e.getAsJsonObject();
                    boolean fine = bool(car, "closeDoor") && bool(car, "closeLight") && bool(car, "engineOff") && !bool(car, "startEnable");
                    if (str(car, "csc_outlets").equals("" + netId) && !"2".equals(str(car, "csc_status")) && !fine) {
                        bad.add(obj("vin", str(car, "csc_vin"), "plateNo", str(car, "csc_car_no"), "engineOff", bool(car, "engineOff"),
                                "closeDoor", bool(car, "closeDoor"), "closeLight", bool(car, "closeLight"), "startEnable", bool(car, "startEnable")));
                    }
                }
                if (bad.size() > 0) {
                    return ok("网点有" + bad.size() + "辆车状态异常，请处理后再签退", "data", obj("carlistInfos", bad));
                }
                clocked.remove(mobile);
                String t = netClock(mobile, netId, "out");
                int[] n = counts(netId);
                return ok("签退成功", "data", obj("clockOutTime", t, "carlistInfos", new JsonArray(),
                        "clockinTime", str(c, "time"), "idleVehicles", n[1], "offlineVehicles", n[3]));
            }
            case "/yw/app/netClockRecord.ashx": {
                List<JsonObject> days = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("netClocks")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!mobile.equals(str(r, "mobile"))) {
                        continue;
                    }
                    String day = str(r, "time").substring(0, 10);
                    JsonObject d = days.isEmpty() ? null : days.get(days.size() - 1);
                    if (d == null || !day.equals(str(d, "datetime"))) {
                        days.add(d = obj("datetime", day, "detail", new JsonArray()));
                    }
                    d.getAsJsonArray("detail").add(obj("netName", netName(r.get("netId").getAsInt()),
                            "info", ("in".equals(str(r, "type")) ? "签到 " : "签退 ") + str(r, "time").substring(11)));
                }
                java.util.Collections.reverse(days);
                return ok("", "list", page(days, num(p.get("page")), num(p.get("pageSize"))));
            }
            case "/yw/app/workClockIn.ashx": {
                String type = p.get("type");
                List<JsonObject> today = punches(mobile, now().substring(0, 10));
                String last = today.isEmpty() ? "2" : today.get(today.size() - 1).get("type").getAsString();
                if (!"1".equals(type) && !"2".equals(type) || type.equals(last)) {
                    return fail("1".equals(type) ? "今天已打上班卡" : "请先打上班卡");
                }
                if (net(num(p.get("netId"))) == null) {
                    return fail("请在网点内打卡");
                }
                JsonObject punch = obj("mobile", mobile, "date", now().substring(0, 10), "type", num(type),
                        "time", now().substring(11), "addr", p.get("addr") == null ? netName(num(p.get("netId"))) : p.get("addr"),
                        "netId", num(p.get("netId")), "longtitude", p.get("longtitude"), "latitude", p.get("latitude"));
                db.getAsJsonArray("workPunches").add(punch);
                return ok("打卡成功", "list", punches(mobile, now().substring(0, 10)));
            }
            case "/yw/app/netWorkRecord.ashx": {
                String date = p.get("date") == null ? now() : p.get("date");
                return ok("", "list", punches(mobile, date.substring(0, Math.min(10, date.length()))));
            }
            case "/yw/app/outlet_facilities.ashx": {
                int id = num(p.get("id"));
                if (net(id) == null) {
                    return fail("网点不存在");
                }
                db.getAsJsonArray("facilities").add(obj("netId", id, "remark", p.get("remark"), "user", myName, "time", now()));
                return ok("提交成功");
            }
            case "/member/position/add":
                db.getAsJsonArray("positions").add(obj("mobile", mobile, "lat", p.get("lat"), "lon", p.get("lon"),
                        "address", p.get("address"), "time", now()));
                return ok("位置已上传");

            case "/yw/app/car_manage.ashx": {
                List<JsonObject> list = new ArrayList<>();
                int placeId = num(p.get("placeId"));
                String biz = p.get("bizStatus");
                String plate = p.get("carnumber");
                for (JsonElement e : db.getAsJsonArray("cars")) {
                    JsonObject car = e.getAsJsonObject();
                    int carNet = num(str(car, "csc_outlets"));
                    String st = str(car, "csc_status");
                    if ((placeId == 0 || placeId == carNet)
                            && (biz == null || biz.isEmpty() || biz.equals("0") || biz.equals(st))
                            && (plate == null || str(car, "csc_car_no").toUpperCase().contains(plate.toUpperCase()))) {
                        list.add(car(car));
                    }
                }
                return ok("", "data", page(list, num(p.get("pageNum")), num(p.get("pageSize"))));
            }
            case "/yw/app/car_detail.ashx": {
                JsonObject car = find("cars", "csc_id", p.get("carid"));
                if (car == null) {
                    return fail("车辆不存在", "data", new JsonObject());
                }
                List<JsonObject> online = new ArrayList<>();
                for (JsonElement e : db.getAsJsonArray("online")) {
                    if (str(e, "carId").equals(p.get("carid"))) {
                        online.add(0, e.getAsJsonObject());
                    }
                }
                JsonObject order = obj("ordtype", 0);
                for (JsonElement e : db.getAsJsonArray("orders")) {
                    if (str(e, "carId").equals(p.get("carid")) && "待还车".equals(str(e, "csoiStatus"))) {
                        order = obj("order_id", e.getAsJsonObject().get("order_id"), "ordtype", 1,
                                "placeName", netName(e.getAsJsonObject().get("takeNet").getAsInt()), "cso_start_time", str(e, "csoiTaketime"));
                    }
                }
                return ok("", "data", obj("car", car(car), "online", page(online, 1, 0), "order", order));
            }
            case "/yw/app/send_remote.ashx": {
                JsonObject car = find("cars", "csc_id", p.get("csc_id"));
                String type = String.valueOf(p.get("type"));
                String[] names = {"0", "开门", "1", "锁门", "2", "启动", "17", "鸣笛"};
                int i = java.util.Arrays.asList(names).indexOf(type);
                if (car == null || i < 0) {
                    return fail(car == null ? "车辆不存在" : "不支持的指令");
                }
                if (type.equals("0")) {
                    car.addProperty("closeDoor", false);
                    car.addProperty("startEnable", true);
                } else if (type.equals("1")) {
                    car.addProperty("closeDoor", true);
                    car.addProperty("engineOff", true);
                    car.addProperty("startEnable", false);
                } else if (type.equals("2")) {
                    car.addProperty("engineOff", false);
                    car.addProperty("startEnable", true);
                }
                db.getAsJsonArray("commands").add(obj("carId", str(car, "csc_id"), "type", type, "user", myName, "time", now()));
                return ok(names[i + 1] + "指令已发送", "data", obj("car", car(car)));
            }
            case "/yw/app/toOnlineOrOffline": {
                JsonObject car = find("cars", "csc_car_no", p.get("carno"));
                int st = num(p.get("status"));
                if (car == null || st != 1 && st != 3) {
                    return fail(car == null ? "车辆不存在" : "状态参数错误");
                }
                if ("2".equals(str(car, "csc_status"))) {
                    return fail("车辆使用中，不能上下线");
                }
                car.addProperty("csc_status", "" + st);
                String oper = st == 1 ? "上线" : "下线";
                db.getAsJsonArray("online").add(obj("id", ++seq, "carId", str(car, "csc_id"), "oper", oper, "oper_user", myName,
                        "oper_time", now(), "remark", p.get("offlineRemark") == null ? "" : p.get("offlineRemark")));
                return ok(oper + "成功");
            }
            case "/yw/app/return_check.ashx": {
                JsonArray check = new JsonArray();
                for (JsonElement e : db.getAsJsonArray("checkItems")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("status", 0);
                    check.add(item);
                }
                return ok("", "data", obj("check", check));
            }
            case "/yw/app/rercheck_sub_new": {
                if (find("cars", "csc_id", p.get("carid")) == null) {
                    return fail("车辆不存在");
                }
                JsonArray rets;
                try {
                    rets = JsonParser.parseString(p.get("rets")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return fail("检查结果格式错误");
                }
                int broken = 0;
                for (JsonElement r : rets) {
                    broken += "2".equals(str(r, "status")) ? 1 : 0;
                }
                db.getAsJsonArray("checks").add(obj("carId", p.get("carid"), "rets", rets, "issues_data", p.get("issues_data"),
                        "user", myName, "time", now()));
                return ok(broken == 0 ? "提交成功" : "提交成功，" + broken + "项物品损坏");
            }
            case "/yw/app/car_parts_new_v2.ashx":
                return ok("", "data", db.getAsJsonArray("parts"));
            case "/yw/app/part_problem_sub_v2.ashx": {
                int part = num(p.get("part"));
                if (find("cars", "csc_id", p.get("carid")) == null || partName(part) == null) {
                    return fail("车辆或部位不存在");
                }
                JsonArray images = new JsonArray();
                for (String s : String.valueOf(p.get("images")).split(",")) {
                    if (!s.trim().isEmpty() && !s.equals("null")) {
                        images.add(s.trim());
                    }
                }
                db.getAsJsonArray("issues").add(obj("issue_id", ++seq, "carId", p.get("carid"), "part", part, "typeTitle", partName(part),
                        "remark", p.get("remark"), "images", images, "source", 2, "sourceName", myName,
                        "datetime", now(), "status", 0));
                return ok("问题提交成功");
            }
            case "/yw/app/register_issue_list_v2.ashx": {
                List<JsonObject> groups = new ArrayList<>();
                String[][] kinds = {{"0", "未处理问题"}, {"1", "已分配问题"}, {"2", "已处理问题"}};
                for (String[] k : kinds) {
                    List<JsonObject> list = issues(p.get("carId"), num(k[0]));
                    if (list.isEmpty()) {
                        continue;
                    }
                    JsonObject latest = list.get(0);
                    String image = null;
                    for (JsonObject is : list) {
                        if (image == null && is.getAsJsonArray("images").size() > 0) {
                            image = is.getAsJsonArray("images").get(0).getAsString();
                        }
                    }
                    String what = str(latest, "typeTitle") + (str(latest, "type") == null ? "" : " " + str(latest, "type"));
                    groups.add(obj("type", what, "typeTitle", k[1], "datetime", str(latest, "datetime"), "issue_no", list.size(),
                            "issue_id", latest.get("issue_id"), "imageUrl", image, "remark", str(latest, "remark"), "new_parts", num(k[0])));
                }
                return ok("", "data", page(groups, num(p.get("page")), num(p.get("pageSize"))));
            }
            case "/yw/app/problem_detail_v2.ashx": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject is : issues(p.get("carId"), num(p.get("newParts")))) {
                    JsonArray imgs = new JsonArray();
                    for (JsonElement i : is.getAsJsonArray("images")) {
                        imgs.add(obj("image", i.getAsString()));
                    }
                    out.add(obj("issue_id", is.get("issue_id"), "status", "" + is.get("status").getAsInt(), "datetime", str(is, "datetime"),
                            "remark", str(is, "remark"), "source", is.get("source"), "sourceName", str(is, "sourceName"),
                            "type", str(is, "type"), "typeTitle", str(is, "typeTitle"), "imageList", imgs));
                }
                return ok("", "data", page(out, num(p.get("page")), num(p.get("pageSize"))));
            }
            case "/yw/app/dealWithIssuePart": {
                JsonObject is = find("issues", "issue_id", p.get("issueId"));
                if (is == null) {
                    return fail("问题不存在");
                }
                is.addProperty("status", 2);
                is.addProperty("dealUser", myName);
                is.addProperty("dealTime", now());
                return ok("问题已处理");
            }
            case "/yw/app/save_clean_check": {
                JsonObject car = find("cars", "csc_id", p.get("carid"));
                if (car == null || p.get("image") == null || p.get("image").isEmpty()) {
                    return fail(car == null ? "车辆不存在" : "请上传清洁照片");
                }
                String t = now();
                car.addProperty("last_clean_time", t);
                db.getAsJsonArray("cleans").add(obj("carId", p.get("carid"), "images", p.get("image"), "user", myName, "time", t));
                return ok("清洁提交成功");
            }
            case "/yw/app/retsettle": {
                JsonObject c = clocked.get(mobile);
                int retNet = num(p.get("retaddr"));
                if (net(retNet) == null) {
                    return fail("还车网点不存在");
                }
                for (JsonElement e : db.getAsJsonArray("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if ("待还车".equals(str(o, "csoiStatus")) && c != null && o.get("retNet").getAsInt() == c.get("netId").getAsInt()) {
                        JsonObject car = find("cars", "csc_id", str(o, "carId"));
                        car.addProperty("csc_outlets", "" + retNet);
                        car.addProperty("csc_status", "1");
                        o.addProperty("csoiStatus", "已还车");
                        o.addProperty("csoiRettime", now());
                        o.addProperty("csoiRetaddr", netName(retNet));
                        return ok("还车成功，车辆已还至" + netName(retNet));
                    }
                }
                return fail("没有待还车的订单");
            }

            case "/yw/app/scanCodeCharge.ashx": {
                JsonObject car = find("cars", "csc_car_no", p.get("cardNo"));
                JsonObject pile = null;
                for (JsonElement e : db.getAsJsonArray("piles")) {
                    String id = str(e, "terminalId");
                    String tid = p.get("terminalId");
                    if (tid != null && !tid.isEmpty() ? id.equals(tid) : String.valueOf(p.get("uri")).contains(id)) {
                        pile = e.getAsJsonObject();
                    }
                }
                if (car == null || pile == null) {
                    return fail(car == null ? "车辆不存在" : "未找到该充电桩");
                }
                if (car.get("powerType").getAsInt() == 1) {
                    return fail("燃油车不能充电");
                }
                if (!"空闲".equals(str(pile, "state"))) {
                    JsonObject f = fail("充电桩" + str(pile, "state"), "data", "终端" + str(pile, "terminalId") + "不可用");
                    f.addProperty("code", 309);
                    return f;
                }
                // Charging is only simulated: a bill just flips the pile state and the car's
                // charging flag, and only stopCharge ends a charge and frees the pile.
                String bill = "CB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
                boolean start = !"1".equals(str(car, "css_charging"));
                db.getAsJsonArray("bills").add(obj("cscoBillNo", bill, "terminalId", str(pile, "terminalId"), "carId", str(car, "csc_id"),
                        "user", myName, "start", now(), "status", start ? 1 : 0));
                if (!start) {
                    return ok("车辆已在充电中，未启动", "data", obj("cscoBillNo", bill, "status", 0));
                }
                pile.addProperty("state", "充电中");
                car.addProperty("css_charging", "1");
                return ok("充电已启动", "data", obj("cscoBillNo", bill, "status", 1));
            }
            case "/yw/app/validScanCodeCharge.ashx":
            case "/yw/app/stopCharge.ashx": {
                JsonObject bill = find("bills", "cscoBillNo", p.get("cscoBillNo"));
                if (bill == null) {
                    return fail("充电单不存在");
                }
                if (path.contains("stopCharge") && bill.get("status").getAsInt() == 1) {
                    find("piles", "terminalId", str(bill, "terminalId")).addProperty("state", "空闲");
                    find("cars", "csc_id", str(bill, "carId")).addProperty("css_charging", "0");
                }
                if (path.contains("stopCharge") && bill.get("status").getAsInt() != 2) {
                    bill.addProperty("status", 2);
                    bill.addProperty("end", now());
                }
                int st = bill.get("status").getAsInt();
                return ok(st == 1 ? "充电中" : "充电已结束", "data", obj("cscoBillNo", str(bill, "cscoBillNo"), "status", st));
            }
            case "/charge/problemReport": {
                JsonObject pile = find("piles", "terminalId", p.get("powerPileNo"));
                if (pile == null) {
                    return fail("电桩不存在");
                }
                pile.addProperty("surface", p.get("surface") == null ? "完好" : p.get("surface"));
                if ("无法充电".equals(p.get("problem"))) {
                    pile.addProperty("state", "故障");
                } else if ("故障".equals(str(pile, "state"))) {
                    pile.addProperty("state", "空闲");
                }
                db.getAsJsonArray("pileReports").add(obj("terminalId", p.get("powerPileNo"), "surface", p.get("surface"),
                        "problem", p.get("problem"), "remark", p.get("remark"), "user", myName, "time", now()));
                return ok("电桩检查已提交");
            }
            case "/upload/pic": {
                JsonArray urls = new JsonArray();
                for (String[] f : uploads) {
                    String name = "/upload/pic/" + (++seq) + (f[0].toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                    files.put(name, f[1].getBytes(StandardCharsets.ISO_8859_1));
                    urls.add("http://127.0.0.1:" + getPort() + name);
                }
                return urls.size() == 0 ? fail("没有收到图片") : ok("上传成功", "value", urls);
            }
        }
        return null;
    }

    // ---- helpers ----

    private JsonObject login(String mobile) {
        // Tokens have no expiry here; each lasts until loginOut or stop, and every login adds a
        // new one without dropping earlier ones.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return ok("登录成功", "data", token);
    }

    private JsonObject car(JsonObject car) {
        JsonObject c = car.deepCopy();
        int st = num(str(car, "csc_status"));
        c.addProperty("csc_status_text", st > 0 && st < STATUS_TEXT.length ? STATUS_TEXT[st] : "未知");
        c.addProperty("outlet_name", netName(num(str(car, "csc_outlets"))));
        return c;
    }

    private JsonObject orderDetail(JsonObject o) {
        JsonObject d = o.deepCopy();
        JsonObject car = find("cars", "csc_id", str(o, "carId"));
        d.addProperty("csoiCarno", str(car, "csc_car_no"));
        d.addProperty("csoiTakeaddr", netName(o.get("takeNet").getAsInt()));
        return d;
    }

    /** allCar, idle (feeCar), in use, offline of one outlet. */
    private int[] counts(int netId) {
        int[] c = new int[4];
        for (JsonElement e : db.getAsJsonArray("cars")) {
            if (str(e, "csc_outlets").equals("" + netId)) {
                c[0]++;
                String st = str(e, "csc_status");
                c[1] += st.equals("1") ? 1 : 0;
                c[2] += st.equals("2") ? 1 : 0;
                c[3] += st.equals("3") ? 1 : 0;
            }
        }
        return c;
    }

    private String netClock(String mobile, int netId, String type) {
        String t = now();
        db.getAsJsonArray("netClocks").add(obj("mobile", mobile, "netId", netId, "type", type, "time", t));
        return t;
    }

    private List<JsonObject> punches(String mobile, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("workPunches")) {
            if (mobile.equals(str(e, "mobile")) && date.equals(str(e, "date"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A car's issues of one status, newest first. */
    private List<JsonObject> issues(String carId, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("issues")) {
            if (String.valueOf(carId).equals(str(e, "carId")) && e.getAsJsonObject().get("status").getAsInt() == status) {
                list.add(0, e.getAsJsonObject());
            }
        }
        return list;
    }

    private String partName(int id) {
        for (JsonElement a : db.getAsJsonArray("parts")) {
            for (JsonElement b : a.getAsJsonObject().getAsJsonArray("child")) {
                String ab = str(a, "cscp_name") + "-" + str(b, "cscp_name");
                if (b.getAsJsonObject().get("cscp_id").getAsInt() == id) {
                    return ab;
                }
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("childSec")) {
                    if (c.getAsJsonObject().get("cscp_id").getAsInt() == id) {
                        return ab + "-" + str(c, "cscp_name");
                    }
                }
            }
        }
        return null;
    }

    private JsonObject net(int id) {
        for (JsonElement a : db.getAsJsonArray("areas")) {
            for (JsonElement n : a.getAsJsonObject().getAsJsonArray("netList")) {
                if (n.getAsJsonObject().get("id").getAsInt() == id) {
                    return n.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String netName(int id) {
        JsonObject n = net(id);
        return n == null ? "" : str(n, "netName");
    }

    private JsonObject user(String mobile) {
        return find("users", "mobile", mobile);
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(array)) {
            if (value != null && value.equals(str(e, key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray a = new JsonArray();
        int from = size <= 0 ? 0 : (Math.max(page, 1) - 1) * size;
        int to = size <= 0 ? list.size() : Math.min(list.size(), from + size);
        for (int i = from; i < to; i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private JsonObject ok(String message, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("state", true);
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject fail(String message, Object... kv) {
        JsonObject o = ok(message, kv);
        o.addProperty("state", false);
        return o;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e == null ? null : e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to p; file parts to files as {filename, bytes as ISO-8859-1 text}. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> p, List<String[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                files.add(new String[]{filename, data});
            } else if (name != null) {
                p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
