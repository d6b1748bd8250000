// Stands in for the app's backend server: the state (seeded from stubs/host/backend-data.json) and the answer to
// every NetPresenter path, plus the web pages the app opens. BackendServer carries the HTTP side.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 后台状态与接口实现。金额都是整数金币；时间格式 yyyy-MM-dd HH:mm:ss。
 */
class Backend {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String PORTAL = "http://app.newsportal.example";

    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<String> shortPaths = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    Backend(JsonObject seed) {
        this.data = seed;
        for (String name : new String[]{"members", "tasks", "earnings", "withdraws", "school"}) {
            for (JsonObject o : list(name)) {
                dated(o);
                if (o.has("notices")) {
                    for (JsonElement e : o.getAsJsonArray("notices")) {
                        dated(e.getAsJsonObject());
                    }
                }
            }
        }
        data.add("shares", new JsonArray());
    }

    /** daysAgo → createTime（现在减去天数） */
    private static void dated(JsonObject o) {
        if (o.has("daysAgo")) {
            o.addProperty("createTime", LocalDateTime.now().minusDays(o.remove("daysAgo").getAsInt()).format(TIME));
        }
    }

    synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** 接口：路径 → JSON；未知路径返回 null */
    synchronized JsonElement api(String path, Map<String, String> q) {
        switch (path) {
            case "/invitation/SendSmsCheckcode.json": return sendSms(q.get("mobile"));
            case "/app/moblieLoginX.json": return mobileLogin(q.get("mobile"), q.get("checkCode"));
            case "/app/wxloginX.json": return wxLogin(q.get("code"));
            case "/app/getWeixinOAuthUserInfo.json": return wxUserInfo(q.get("code"));
            case "/invitation/WinnerRegister.json": return register(q);
            case "/xttapp/findMember.json": return findMember(q.get("memberId"));
            case "/app/ListWinnerHelp.json": return school(q.get("type"));
            case "/xttapp/help.json": return withList(ok("查询成功"), data.getAsJsonArray("help").deepCopy());
            case "/xttapp/taskClass.json": return taskClass(q.get("type"), q.get("isHot"));
            case "/xttapp/listNewsTask.json": return taskList(q, false);
            case "/xttapp/listVideoTask.json": return taskList(q, true);
            case "/xttapp/listNewsTaskRecommend.json": return recommend(q.get("classId"), false);
            case "/xttapp/listVideoTaskRecommend.json": return recommend(q.get("classId"), true);
            case "/xttapp/newsDetails.json": return details(q.get("taskId"), q.get("memberId"), false);
            case "/xttapp/videoDetails.json": return details(q.get("taskId"), q.get("memberId"), true);
            case "/xttapp/setShareChannel.json": return share(q.get("memberId"), q.get("shareChannel"), q.get("domian"), true);
            case "/app/setShareChannel.json": return share(q.get("memberId"), q.get("shareChannel"), null, false);
            case "/w/shareMember.json": return shareMember(q.get("memberId"), q.get("account"));
            case "/app/getShareDomain.json": return shareDomain(q.get("type"));
            case "/app/getShortUrl.json": return shortUrl(q.get("type"), q.get("path"), "/");
            case "/app/getShareParameter.json": return shortUrl(q.get("domainType"), q.get("urlPath"), "");
            case "/app/listWinnerEarning.json": return earningList(q.get("memberId"), q.get("type"));
            case "/xttapp/listWinnerMemberByParentId.json": return apprentices(q.get("memberId"));
            case "/xttapp/apprentice.json": return invite(q.get("memberId"));
            case "/app/listWinnerMemberExtByParentId.json": return partners(q.get("memberId"), q.get("type"));
            case "/app/listWinnerMemberWithdraw.json": return withdrawRecords(q);
            case "/app/saveWinnerWithdraw.json": return withdraw(q.get("memberId"), q.get("earning"), "openid");
            case "/xttapp/saveWinnerWithdraw.json": return withdraw(q.get("memberId"), q.get("earning"), "payOpenid");
            case "/xttapp/listWithdraw.json": return withdrawList(q.get("memberId"));
            case "/xttapp/listShareChannel.json": return shareChannels(q.get("status"));
            case "/app/daily.json": return daily(q.get("memberId"));
            case "/app/findWinnerSysNotifySendObject.json": return lastNotice(q.get("memberId"));
            case "/app/updateWinnerSysNotify.json": return readNotice(q.get("memberId"));
            case "/xttapp/version.json": return data.getAsJsonObject("version").deepCopy();
            case "/xttapp/saveMemberBaseChannel.json": return saveChannel(q.get("memberId"), q.get("appChannel"));
            case "/app/getBanner.json": return banners();
            case "/xttapp/earnings.json": return earnings(q.get("memberId"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- 登录注册

    private JsonObject sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": 验证码 " + code);
        return ok("验证码已发送");
    }

    /** 验证码校验，错误时返回提示，正确时返回 null */
    private String checkCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued == null) {
            return "请先获取验证码";
        }
        return issued.equals(code) ? null : "验证码错误";
    }

    private JsonObject mobileLogin(String mobile, String code) {
        String error = checkCode(mobile, code);
        if (error != null) {
            return fail(error);
        }
        JsonObject m = find("members", "mobile", mobile);
        if (m == null) {
            // 新手机号：验证码留给随后的注册
            return ok("新用户，请授权微信");
        }
        smsCodes.remove(mobile);
        JsonObject r = ok("登录成功");
        r.add("memberBase", memberBase(m));
        r.addProperty("unionid", s(m, "unionid"));
        return r;
    }

    private JsonObject wxLogin(String code) {
        JsonObject wx = find("wechatAccounts", "code", code);
        if (wx == null) {
            return fail("微信授权失败");
        }
        JsonObject m = find("members", "unionid", s(wx, "unionid"));
        JsonObject r = wxUser(wx, m == null ? "请绑定手机号" : "登录成功");
        if (m != null) {
            r.add("memberBase", memberBase(m));
        }
        return r;
    }

    private JsonObject wxUserInfo(String code) {
        JsonObject wx = find("wechatAccounts", "code", code);
        return wx == null ? fail("微信授权失败") : wxUser(wx, "授权成功");
    }

    private JsonObject wxUser(JsonObject wx, String message) {
        JsonObject r = ok(message);
        r.addProperty("nickname", s(wx, "nickname"));
        r.addProperty("headUrl", s(wx, "headUrl"));
        r.addProperty("unionid", s(wx, "unionid"));
        return r;
    }

    private JsonObject register(Map<String, String> q) {
        String mobile = q.get("mobile");
        String unionid = q.get("unionid");
        String error = checkCode(mobile, q.get("checkCode"));
        if (error != null) {
            return fail(error);
        }
        if (empty(unionid)) {
            return fail("缺少微信信息");
        }
        if (find("members", "unionid", unionid) != null) {
            return fail("该微信已绑定其他账号");
        }
        JsonObject m = find("members", "mobile", mobile);
        if (m != null && !empty(s(m, "unionid"))) {
            return fail("该手机号已注册");
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", String.valueOf(list("members").stream().mapToInt(o -> Integer.parseInt(s(o, "id"))).max().orElse(10000) + 1));
            m.addProperty("mobile", mobile);
            m.addProperty("parentId", "");
            m.addProperty("payOpenid", "");
            m.addProperty("earning", 0);
            m.addProperty("freezeEarning", 0);
            m.addProperty("withdrawEarning", 0);
            m.addProperty("createTime", now());
            m.add("notices", new JsonArray());
            data.getAsJsonArray("members").add(m);
        }
        // 已有手机号（尚未绑定微信）则补上微信信息
        JsonObject wx = find("wechatAccounts", "unionid", unionid);
        m.addProperty("unionid", unionid);
        m.addProperty("openid", wx == null ? "" : s(wx, "openid"));
        m.addProperty("nickname", q.get("nickname") == null ? "" : q.get("nickname"));
        m.addProperty("headUrl", q.get("headUrl") == null ? "" : q.get("headUrl"));
        smsCodes.remove(mobile);
        JsonObject r = ok("注册成功");
        r.add("memberBase", memberBase(m));
        return r;
    }

    private static JsonObject memberBase(JsonObject m) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "unionid", "mobile", "nickname", "headUrl"}) {
            b.addProperty(k, s(m, k));
        }
        return b;
    }

    // ---------------------------------------------------------------- 会员

    private JsonObject findMember(String id) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        JsonObject r = ok("查询成功");
        r.addProperty("memberId", s(m, "id"));
        for (String k : new String[]{"headUrl", "nickname", "openid", "payOpenid", "parentId", "mobile",
                "earning", "freezeEarning", "withdrawEarning"}) {
            r.addProperty(k, s(m, k));
        }
        r.addProperty("totalEarning", String.valueOf(sum(records(id, e -> true))));
        r.addProperty("todayEarning", String.valueOf(sum(records(id, e -> onDay(e, 0)))));
        r.addProperty("todayInviteNum", String.valueOf(children(id).stream().filter(c -> onDay(c, 0)).count()));
        r.addProperty("mtotal", String.valueOf(notices(m).stream().filter(n -> !n.get("read").getAsBoolean()).count()));
        return r;
    }

    private JsonObject earnings(String id) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        JsonObject r = ok("查询成功");
        r.addProperty("memberId", id);
        r.addProperty("earning", s(m, "earning"));
        r.addProperty("newsTaskNum", s(data.getAsJsonObject("dailyConfig"), "newsTaskNum"));
        r.addProperty("videoTaskNum", s(data.getAsJsonObject("dailyConfig"), "videoTaskNum"));
        r.add("todayData", dayData(id, 0));
        JsonObject yesterday = dayData(id, 1);
        yesterday.addProperty("updateTime", now());
        r.add("yesterdayData", yesterday);
        return r;
    }

    /** 某一天的收益汇总：taskN 次数与金币、徒弟分成、邀请 */
    private JsonObject dayData(String id, int daysAgo) {
        List<JsonObject> day = records(id, e -> onDay(e, daysAgo));
        JsonObject d = new JsonObject();
        for (String t : new String[]{"task1", "task2", "task5", "task6", "task7"}) {
            List<JsonObject> of = filter(day, e -> t.equals(s(e, "type")));
            d.addProperty(t + "Num", String.valueOf(of.size()));
            d.addProperty(t + "Earning", String.valueOf(sum(of)));
        }
        List<JsonObject> invites = filter(day, e -> "invite".equals(s(e, "type")));
        d.addProperty("inviteNum", String.valueOf(invites.size()));
        d.addProperty("inviteEarning", String.valueOf(sum(invites)));
        d.addProperty("discipleEarning", String.valueOf(sum(filter(day, e -> "disciple".equals(s(e, "type"))))));
        d.addProperty("totalEarning", String.valueOf(sum(day)));
        return d;
    }

    /** 每日任务：当天的分享奖励次数，新手奖励不论日期；0 次不返回（客户端以空为未完成） */
    private JsonObject daily(String id) {
        if (member(id) == null) {
            return fail("会员不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("memberId", id);
        r.addProperty("configId", s(data.getAsJsonObject("dailyConfig"), "configId"));
        for (String t : new String[]{"newsTask", "videoTask", "advTask", "novelTask", "type6"}) {
            count(r, t + "Count", records(id, e -> t.equals(s(e, "type")) && onDay(e, 0)).size());
        }
        for (String t : new String[]{"type101", "type102", "type104", "type105", "type106"}) {
            count(r, t + "Count", records(id, e -> t.equals(s(e, "type"))).size());
        }
        return r;
    }

    private static void count(JsonObject r, String key, int n) {
        if (n > 0) {
            r.addProperty(key, String.valueOf(n));
        }
    }

    /** type 4 文章/视频收益，3 徒弟分成，其他按记录类型 */
    private JsonObject earningList(String id, String type) {
        if (member(id) == null) {
            return fail("会员不存在");
        }
        Predicate<JsonObject> of = "4".equals(type) ? e -> s(e, "type").matches("task[12]")
                : "3".equals(type) ? e -> "disciple".equals(s(e, "type"))
                : e -> s(e, "type").equals(type);
        JsonArray list = new JsonArray();
        for (JsonObject e : newest(records(id, of))) {
            JsonObject item = new JsonObject();
            item.addProperty("earning", n(e, "earning"));
            item.addProperty("createTime", s(e, "createTime"));
            JsonObject from = member(s(e, "fromMemberId"));
            if (from != null) {
                item.addProperty("remark", empty(s(from, "headUrl")) ? s(from, "nickname") : s(from, "nickname") + "," + s(from, "headUrl"));
            }
            JsonObject task = find("tasks", "id", s(e, "taskId"));
            if (task != null) {
                JsonObject t = new JsonObject();
                t.addProperty("id", s(task, "id"));
                t.addProperty("classId", s(task, "classId"));
                t.addProperty("imgLink", s(task, "imgUrl"));
                t.addProperty("taskTitle", s(task, "title"));
                t.addProperty("taskType", n(task, "taskType"));
                item.add("newsTask", t);
                if (from == null) {
                    item.addProperty("remark", s(task, "title"));
                }
            }
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    private JsonObject apprentices(String id) {
        if (member(id) == null) {
            return fail("会员不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : newest(children(id))) {
            String cid = s(c, "id");
            JsonObject item = new JsonObject();
            item.addProperty("id", cid);
            item.addProperty("mobile", s(c, "mobile").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            item.addProperty("createTime", s(c, "createTime"));
            item.addProperty("createDate", s(c, "createTime").substring(0, 10));
            item.addProperty("updateTime", now());
            item.addProperty("earning", n(c, "earning"));
            item.addProperty("freezeEarning", n(c, "freezeEarning"));
            item.addProperty("withdrawEarning", n(c, "withdrawEarning"));
            item.addProperty("totalEarning", sum(records(cid, e -> true)));
            for (String t : new String[]{"task1", "task2", "task3", "task4", "task5", "task6", "task7"}) {
                List<JsonObject> of = records(cid, e -> t.equals(s(e, "type")));
                item.addProperty(t + "Num", of.size());
                item.addProperty(t + "Earning", sum(of));
            }
            item.addProperty("inviteNum", children(cid).size());
            item.addProperty("inviteEarning", sum(records(cid, e -> "invite".equals(s(e, "type")))));
            item.addProperty("discipleEarning", sum(records(cid, e -> "disciple".equals(s(e, "type")))));
            // 徒弟给师傅带来的分成
            item.addProperty("totalContribution", sum(records(id, e -> "disciple".equals(s(e, "type")) && cid.equals(s(e, "fromMemberId")))));
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    /** type 2：徒弟的徒弟；其他：徒弟 */
    private JsonObject partners(String id, String type) {
        if (member(id) == null) {
            return fail("会员不存在");
        }
        List<JsonObject> members = children(id);
        if ("2".equals(type)) {
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject c : members) {
                second.addAll(children(s(c, "id")));
            }
            members = second;
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : newest(members)) {
            JsonObject item = new JsonObject();
            item.addProperty("headUrl", s(c, "headUrl"));
            item.addProperty("nickname", s(c, "nickname"));
            item.addProperty("createTime", s(c, "createTime"));
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    private JsonObject saveChannel(String id, String appChannel) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        m.addProperty("appChannel", appChannel);
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- 提现

    /** 检查余额（余额 - 冻结），记下提现并从余额扣除；bindKey 是必须已绑定的微信字段 */
    private JsonObject withdraw(String id, String amount, String bindKey) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        if (amount == null || !amount.matches("[1-9]\\d{0,8}")) {
            return fail("提现金额不正确");
        }
        if (empty(s(m, bindKey))) {
            return fail("请先绑定微信");
        }
        int earning = Integer.parseInt(amount);
        if (earning > n(m, "earning") - n(m, "freezeEarning")) {
            return fail("余额不足");
        }
        m.addProperty("earning", n(m, "earning") - earning);
        m.addProperty("withdrawEarning", n(m, "withdrawEarning") + earning);
        JsonObject w = new JsonObject();
        w.addProperty("memberId", id);
        w.addProperty("earning", earning);
        w.addProperty("status", "created");
        w.addProperty("createTime", now());
        data.getAsJsonArray("withdraws").add(w);
        return ok("提现申请已提交");
    }

    private JsonObject withdrawRecords(Map<String, String> q) {
        String id = q.get("memberId");
        String status = q.get("status");
        if (member(id) == null) {
            return fail("会员不存在");
        }
        List<JsonObject> all = newest(filter(list("withdraws"),
                w -> id.equals(s(w, "memberId")) && (empty(status) || status.equals(s(w, "status")))));
        List<JsonObject> page = page(all, q);
        if (page == null) {
            return fail("分页参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonObject w : page) {
            JsonObject item = new JsonObject();
            item.addProperty("earning", n(w, "earning"));
            item.addProperty("createTime", s(w, "createTime"));
            item.addProperty("status", s(w, "status"));
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    private JsonObject withdrawList(String id) {
        if (member(id) == null) {
            return fail("会员不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject w : newest(filter(list("withdraws"), w -> id.equals(s(w, "memberId"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("createDate", s(w, "createTime").substring(0, 10));
            item.addProperty("earning", s(w, "earning"));
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    // ---------------------------------------------------------------- 文章、视频

    private JsonObject taskClass(String type, String isHot) {
        JsonArray list = new JsonArray();
        for (JsonObject c : list("taskClasses")) {
            if ((empty(type) || type.equals(s(c, "type"))) && (!"1".equals(isHot) || c.get("hot").getAsBoolean())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", s(c, "id"));
                item.addProperty("name", s(c, "name"));
                list.add(item);
            }
        }
        return withList(ok("查询成功"), list);
    }

    /** 按分类过滤，按 pageIndex/pageSize 分页，新的在前 */
    private JsonObject taskList(Map<String, String> q, boolean video) {
        String classId = q.get("classId");
        if (find("taskClasses", "id", classId) == null) {
            return fail("分类不存在");
        }
        List<JsonObject> page = page(newest(filter(list("tasks"), t -> classId.equals(s(t, "classId")))), q);
        if (page == null) {
            return fail("分页参数错误");
        }
        return withList(ok("查询成功"), taskItems(page, video));
    }

    /** 同分类阅读量最高的 6 条 */
    private JsonObject recommend(String classId, boolean video) {
        if (find("taskClasses", "id", classId) == null) {
            return fail("分类不存在");
        }
        List<JsonObject> tasks = filter(list("tasks"), t -> classId.equals(s(t, "classId")));
        tasks.sort(Comparator.comparingInt((JsonObject t) -> n(t, "pv")).reversed());
        return withList(ok("查询成功"), taskItems(tasks.subList(0, Math.min(6, tasks.size())), video));
    }

    private static JsonArray taskItems(List<JsonObject> tasks, boolean video) {
        JsonArray list = new JsonArray();
        for (JsonObject t : tasks) {
            JsonObject item = new JsonObject();
            item.addProperty("id", s(t, "id"));
            item.addProperty("title", s(t, "title"));
            item.addProperty("imgUrl", s(t, "imgUrl"));
            item.addProperty("pv", s(t, "pv"));
            if (video) {
                item.addProperty("createDate", s(t, "createTime").substring(0, 10));
            } else {
                item.addProperty("taskType", n(t, "taskType"));
            }
            list.add(item);
        }
        return list;
    }

    /** 详情：阅读量加一，附上两种分享的域名和短链 */
    private JsonObject details(String taskId, String memberId, boolean video) {
        JsonObject task = find("tasks", "id", taskId);
        if (task == null) {
            return fail(video ? "视频不存在" : "文章不存在");
        }
        task.addProperty("pv", n(task, "pv") + 1);
        JsonObject t = new JsonObject();
        for (String k : new String[]{"title", "classId", "imgUrl", "createTime"}) {
            t.addProperty(k, s(task, k));
        }
        JsonObject r = ok("查询成功");
        if (video) {
            t.addProperty("videoUrl", s(task, "videoUrl"));
            r.add("videoTask", t);
        } else {
            t.addProperty("pv", n(task, "pv"));
            r.add("newsTask", t);
            JsonObject news = new JsonObject();
            news.addProperty("title", s(task, "title"));
            news.addProperty("content", s(task, "content"));
            r.add("news", news);
        }
        String link = "/s/" + shortCode("/xttapp/share.html?taskId=" + taskId + "&memberId=" + (memberId == null ? "" : memberId));
        for (int type : new int[]{1, 4}) {
            r.addProperty("domain" + type, domain(String.valueOf(type)));
            r.addProperty("shortUrl" + type, link);
        }
        return r;
    }

    // ---------------------------------------------------------------- 分享

    private JsonObject shareChannels(String status) {
        JsonArray list = new JsonArray();
        for (JsonObject c : list("shareChannels")) {
            if (empty(status) || status.equals(s(c, "status"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", s(c, "id"));
                item.addProperty("appId", s(c, "appId"));
                item.addProperty("name", s(c, "name"));
                list.add(item);
            }
        }
        return withList(ok("查询成功"), list);
    }

    /** 记一次分享：通道计数加一；checkDomain 时域名须是分享域名之一 */
    private JsonObject share(String memberId, String channelId, String domain, boolean checkDomain) {
        if (member(memberId) == null) {
            return fail("会员不存在");
        }
        JsonObject channel = find("shareChannels", "id", channelId);
        if (channel == null) {
            return fail("分享通道不存在");
        }
        if (checkDomain && find("shareDomains", "domain", domain) == null) {
            return fail("分享域名错误");
        }
        channel.addProperty("shareCount", n(channel, "shareCount") + 1);
        JsonObject log = new JsonObject();
        log.addProperty("memberId", memberId);
        log.addProperty("channel", channelId);
        log.addProperty("domain", domain);
        log.addProperty("createTime", now());
        data.getAsJsonArray("shares").add(log);
        JsonObject r = ok("分享成功");
        r.addProperty("shareCount", n(channel, "shareCount"));
        return r;
    }

    private JsonObject shareMember(String memberId, String account) {
        if (member(memberId) == null) {
            return fail("会员不存在");
        }
        JsonObject log = new JsonObject();
        log.addProperty("memberId", memberId);
        log.addProperty("account", account);
        log.addProperty("createTime", now());
        data.getAsJsonArray("shares").add(log);
        return ok("分享成功");
    }

    private JsonObject shareDomain(String type) {
        String domain = domain(type);
        if (domain == null) {
            return fail("分享域名不存在");
        }
        JsonObject r = ok("查询成功");
        r.addProperty("domain", domain);
        return r;
    }

    /** 为 path 生成（或取回）短链；prefix 是短链前的 "/"（getShareParameter 由客户端加） */
    private JsonObject shortUrl(String type, String path, String prefix) {
        String domain = domain(type);
        if (domain == null) {
            return fail("分享域名不存在");
        }
        if (empty(path)) {
            return fail("缺少链接地址");
        }
        JsonObject r = ok("查询成功");
        r.addProperty("domain", domain);
        r.addProperty("shortUrl", prefix + "s/" + shortCode(path));
        return r;
    }

    private JsonObject invite(String id) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        JsonObject invite = data.getAsJsonObject("invite");
        JsonObject r = ok("查询成功");
        r.addProperty("stShareDomain", domain(s(invite, "domainType")));
        r.addProperty("shortUrl", "/s/" + shortCode(s(invite, "path") + id));
        r.addProperty("title", String.format(s(invite, "title"), s(m, "nickname")));
        r.addProperty("desc", s(invite, "desc"));
        return r;
    }

    private String domain(String type) {
        JsonObject d = find("shareDomains", "type", type);
        return d == null ? null : s(d, "domain");
    }

    private String shortCode(String path) {
        int i = shortPaths.indexOf(path);
        if (i < 0) {
            shortPaths.add(path);
            i = shortPaths.size() - 1;
        }
        return Integer.toString(1000 + i, 36);
    }

    /** 短链 → 门户上的完整地址；未知返回 null */
    synchronized String shortTarget(String code) {
        int i;
        try {
            i = Integer.parseInt(code, 36) - 1000;
        } catch (NumberFormatException e) {
            return null;
        }
        return i >= 0 && i < shortPaths.size() ? PORTAL + shortPaths.get(i) : null;
    }

    // ---------------------------------------------------------------- 其他

    private JsonObject school(String type) {
        JsonArray list = new JsonArray();
        for (JsonObject e : list("school")) {
            if (empty(type) || type.equals(s(e, "type"))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"id", "configId", "title", "content", "createTime"}) {
                    item.addProperty(k, s(e, k));
                }
                item.addProperty("updateTime", s(e, "createTime"));
                item.addProperty("display", e.get("display").getAsBoolean());
                list.add(item);
            }
        }
        return withList(ok("查询成功"), list);
    }

    private JsonObject banners() {
        JsonArray list = new JsonArray();
        for (JsonObject b : list("banners")) {
            JsonObject item = new JsonObject();
            item.addProperty("imgUrl", s(b, "imgUrl"));
            item.addProperty("url", s(b, "url"));
            list.add(item);
        }
        return withList(ok("查询成功"), list);
    }

    /** 最新一条未读消息 */
    private JsonObject lastNotice(String id) {
        JsonObject m = member(id);
        if (m == null) {
            return fail("会员不存在");
        }
        JsonObject r = new JsonObject();
        for (JsonObject n : newest(notices(m))) {
            if (!n.get("read").getAsBoolean()) {
                r.addProperty("content", s(n, "content"));
                r.addProperty("sysNotifyId", s(n, "id"));
                break;
            }
        }
        return r;
    }

    /** 客户端把消息 id 放在 memberId 里发来；回答一个 JSON 字符串 */
    private JsonPrimitive readNotice(String noticeId) {
        for (JsonObject m : list("members")) {
            for (JsonObject n : notices(m)) {
                if (s(n, "id").equals(noticeId)) {
                    n.addProperty("read", true);
                    return new JsonPrimitive("已读");
                }
            }
        }
        return new JsonPrimitive("消息不存在");
    }

    // ---------------------------------------------------------------- 网页

    /** 应用在网页里打开的页面；未知返回 null */
    synchronized String page(String path, Map<String, String> q) {
        switch (path) {
            case "/xttapp/amemssage.html": {
                JsonObject m = member(q.get("memberId"));
                if (m == null) {
                    return html("消息通知", "<p>会员不存在</p>");
                }
                StringBuilder body = new StringBuilder();
                for (JsonObject n : newest(notices(m))) {
                    body.append("<div class=\"notice").append(n.get("read").getAsBoolean() ? "" : " unread").append("\"><small>")
                            .append(s(n, "createTime")).append("</small>").append(s(n, "content")).append("</div>");
                    n.addProperty("read", true);
                }
                return html("消息通知", body.length() == 0 ? "<p>暂无消息</p>" : body.toString());
            }
            case "/chat/28/index.jhtml": {
                JsonObject m = member(q.get("memberId"));
                return html("意见反馈", "<p>" + esc(m == null ? "游客" : s(m, "nickname")) + "，您好！请留下您的问题，客服会尽快回复。</p>"
                        + "<form><textarea name=\"content\"></textarea><button type=\"button\">提交</button></form>");
            }
            case "/xttapp/share.html": {
                JsonObject task = find("tasks", "id", q.get("taskId"));
                if (task == null) {
                    return html("新头条", "<p>内容不存在</p>");
                }
                JsonObject from = member(q.get("memberId"));
                String body = n(task, "taskType") == 2
                        ? "<p><a href=\"" + esc(s(task, "videoUrl")) + "\">播放视频</a></p>" : s(task, "content");
                return html(s(task, "title"), (from == null ? "" : "<p><small>" + esc(s(from, "nickname")) + " 分享</small></p>") + body);
            }
            case "/xttapp/video.html": {
                JsonObject task = find("tasks", "id", q.get("taskId"));
                return task == null ? html("新头条", "<p>视频不存在</p>")
                        : html(s(task, "title"), "<img src=\"" + esc(s(task, "imgUrl")) + "\" width=\"100%\"/><p>" + esc(s(task, "title")) + "</p>");
            }
            case "/mobile/redbagGet.jhtml": {
                JsonObject m = member(q.get("i"));
                return html("领现金", m == null ? "<p>邀请已失效</p>"
                        : "<p>" + esc(s(m, "nickname")) + " 邀请您加入新头条，注册即领现金红包。</p>");
            }
            case "/xttapp/activity.html": {
                JsonObject b = find("banners", "id", q.get("id"));
                return html(b == null ? "活动" : s(b, "title"), b == null ? "<p>活动已结束</p>" : "<p>" + esc(s(b, "title")) + "火热进行中。</p>");
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- 工具

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = ok(message);
        r.addProperty("success", false);
        return r;
    }

    private static JsonObject withList(JsonObject r, JsonArray list) {
        r.add("list", list);
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int n(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static boolean onDay(JsonObject o, int daysAgo) {
        return s(o, "createTime").startsWith(LocalDate.now().minusDays(daysAgo).toString());
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    private JsonObject find(String name, String key, String value) {
        if (empty(value)) {
            return null;
        }
        for (JsonObject o : list(name)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject member(String id) {
        return find("members", "id", id);
    }

    private List<JsonObject> children(String id) {
        return filter(list("members"), m -> id.equals(s(m, "parentId")));
    }

    private List<JsonObject> records(String id, Predicate<JsonObject> p) {
        return filter(list("earnings"), e -> id.equals(s(e, "memberId")) && p.test(e));
    }

    private static List<JsonObject> notices(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("notices")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static int sum(List<JsonObject> l) {
        return l.stream().mapToInt(o -> n(o, "earning")).sum();
    }

    /** 新的在前（createTime 降序；同一时刻后加入的在前） */
    private static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        return l;
    }

    /** pageIndex 从 1 起，pageSize 默认 20；参数不合法返回 null */
    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> q) {
        String index = q.getOrDefault("pageIndex", "1");
        String size = q.getOrDefault("pageSize", "20");
        if (!index.matches("[1-9]\\d{0,5}") || !size.matches("[1-9]\\d{0,3}")) {
            return null;
        }
        int from = (Integer.parseInt(index) - 1) * Integer.parseInt(size);
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + Integer.parseInt(size)));
    }
}
