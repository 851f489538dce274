// Stand-in for the app's server: the endpoints of the common jobs (sign-in, password reset by SMS code,
// password change, training notices, system messages) and the homes' start-up calls.
package server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Server.Html;
import server.Server.Refusal;
import server.Server.Req;

import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;
import static server.Store.texts;

class Common {

    /** The rule ModifiPwdActivity enforces: 8-20 characters, at least 3 of digit/lower/upper/special. */
    static final String STRONG = "^(?![a-zA-Z]+$)(?![A-Z0-9]+$)(?![A-Z\\W_.!@#$%^&*`~()-+=]+$)(?![a-z0-9]+$)(?![a-z\\W_.!@#$%^&*`~()-+=]+$)(?![0-9\\W_.!@#$%^&*`~()-+=]+$)[a-zA-Z0-9\\W_.!@#$%^&*`~()-+=]{8,20}$";

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server server) {
        Store db = server.store;

        // sign in
        server.route("/login", r -> {
            Map<String, Object> user = db.first("users", "userCode", r.get("userCode"));
            if (user == null || !s(user, "userPasswd").equals(r.get("userPasswd", ""))) {
                throw new Refusal("用户名或密码错误");
            }
            if (r.get("uuid") != null) user.put("lastUuid", r.get("uuid"));
            Map<String, Object> m = ok("登录成功");
            m.put("userInfo", userInfo(db, user));
            m.put("isStrongPasswd", s(user, "userPasswd").matches(STRONG) ? "Y" : "N");
            m.put("hasNotReadInfo", String.valueOf(unread(db, user, Arrays.asList(s(user, "roleId")))));
            List<Map<String, Object>> roles = new ArrayList<>();
            for (String roleId : texts(user, "roles")) {
                Map<String, Object> role = db.first("roles", "roleId", roleId);
                if (role != null) roles.add(pick(role, "roleFlow", "roleName", "roleId", "roleLevelName"));
            }
            m.put("sysRoleList", roles);
            return m;
        });

        // reset a forgotten password by SMS code
        server.route("/checkPhoneIsVerify", r -> {
            String phone = r.get("userPhone");
            if (phone == null) throw new Refusal("请输入手机号");
            Map<String, Object> user = db.first("users", "userPhone", phone);
            if (user == null) throw new Refusal("该手机号未绑定任何用户");
            if (!"Y".equals(s(user, "isVerify"))) throw new Refusal("该手机号未验证，无法找回密码");
            sendCode(db, phone, s(user, "userFlow"), "passwd");
            Map<String, Object> m = ok("验证码已发送");
            m.put("userPhone", phone);
            return m;
        });
        server.route("/checkVerifyCode", r -> {
            String phone = r.get("userPhone");
            if (phone == null) throw new Refusal("请输入手机号");
            if (!phone.equals(r.get("userPhoneBefore", phone))) throw new Refusal("手机号与接收验证码的手机号不一致");
            Map<String, Object> code = lastCode(db, phone, "passwd");
            if (code == null || "Y".equals(s(code, "used"))) throw new Refusal("请先获取验证码");
            if (!s(code, "verifyCode").equals(r.get("verifyCode"))) throw new Refusal("验证码错误");
            code.put("verified", "Y");
            return ok("验证成功");
        });
        server.route("/passwdNew", r -> {
            String phone = r.get("userPhone");
            Map<String, Object> code = phone == null ? null : lastCode(db, phone, "passwd");
            if (code == null || !"Y".equals(s(code, "verified")) || "Y".equals(s(code, "used"))) {
                throw new Refusal("请先验证手机号");
            }
            String passwd = r.get("userPasswd");
            if (passwd == null) throw new Refusal("请输入新密码");
            Map<String, Object> user = db.first("users", "userFlow", s(code, "userFlow"));
            if (user == null) throw new Refusal("用户不存在");
            user.put("userPasswd", passwd);
            code.put("used", "Y");
            return ok("密码重置成功");
        });

        // change password
        Server.Handler modifyPass = r -> {
            Map<String, Object> user = user(db, r);
            if (!s(user, "userPasswd").equals(r.get("oldPass", ""))) throw new Refusal("原密码错误");
            String newPass = r.get("newPass");
            if (newPass == null) throw new Refusal("请输入新密码");
            if (!newPass.equals(r.get("reNewPass"))) throw new Refusal("两次密码输入不一致");
            user.put("userPasswd", newPass);
            return ok("修改成功");
        };
        server.route("/teacher/modfiyPass", modifyPass);
        server.route("/student/modfiyPass", modifyPass);

        // training notices
        server.route("/getZhupeiNotices", r -> {
            Map<String, Object> user = user(db, r);
            String title = r.get("noticeTitle");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : visible(db, "Zp", user, roles(r, user))) {
                if (title != null && !s(n, "title").contains(title)) continue;
                Map<String, Object> row = pick(n, "recordFlow", "createTime", "noticePicPath");
                row.put("resNoticeTitle", s(n, "title"));
                row.put("resNotice", s(n, "summary"));
                row.put("resNoticeContent", s(n, "content"));
                rows.add(row);
            }
            return page(r, rows);
        });
        server.route("/zpNoticeDetail", r -> detail(db, r, "Zp"));

        // system messages, with a per-user unread mark
        server.route("/getSysNotice", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : visible(db, "Sys", user, roles(r, user))) {
                Map<String, Object> row = pick(n, "recordFlow", "createTime", "noticePicPath");
                row.put("resNoticeTitle", s(n, "title"));
                row.put("isRead", isRead(db, n, user) ? "Y" : "N");
                rows.add(row);
            }
            return page(r, rows);
        });
        server.route("/sysNoticeDetail", r -> detail(db, r, "Sys"));
        server.route("/notice/page", r -> {
            Map<String, Object> n = db.first("notices", "recordFlow", r.get("recordFlow"));
            if (n == null) return new Html(html("暂无内容", ""));
            return new Html(html(s(n, "title"), s(n, "content")));
        });

        // the homes' start-up calls
        server.route("/student/userCenter", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> m = ok("查询成功");
            m.put("userInfo", userInfo(db, user));
            m.put("hasNotReadInfo", String.valueOf(unread(db, user, Arrays.asList("Student"))));
            m.put("explainUrl", WithTeacher.explainUrl(db, r));
            return m;
        });
        server.route("/teacher/index", r -> {
            Map<String, Object> user = user(db, r);
            String userFlow = s(user, "userFlow");
            Set<String> current = new LinkedHashSet<>();
            Set<String> exited = new LinkedHashSet<>();
            for (Map<String, Object> rot : db.list("rotations")) {
                if (!Disciple.oversees(db, rot, userFlow)) continue;
                if ("Entering".equals(s(rot, "statusId"))) current.add(s(rot, "doctorFlow"));
                if ("Exited".equals(s(rot, "statusId"))) exited.add(s(rot, "doctorFlow"));
            }
            Map<String, Object> m = ok("查询成功");
            m.put("isCurrent", String.valueOf(current.size()));
            m.put("isSch", String.valueOf(exited.size()));
            m.put("hasNotReadInfo", String.valueOf(unread(db, user, roles(r, user, "Teacher", "Head", "Disciple"))));
            return m;
        });
        // the exam push after sign-in (outside the service roots): the first pushCfgs record, its image a served file
        server.route("/jszyapp/res/appPushExam/getCfg", r -> {
            List<Map<String, Object>> cfgs = db.list("pushCfgs");
            Map<String, Object> m = ok("查询成功");
            if (!cfgs.isEmpty()) {
                m.putAll(cfgs.get(0));
                m.put("PushImgUrl", r.origin + s(cfgs.get(0), "PushImgUrl"));
            }
            return m;
        });
        server.route("/charge/orgList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> org : db.list("orgs")) {
                boolean mine = user.get("cityId") != null ? s(user, "cityId").equals(s(org, "cityId"))
                        : s(user, "orgFlow").equals(s(org, "orgFlow"));
                if (mine) rows.add(pick(org, "orgFlow", "orgName"));
            }
            Map<String, Object> m = ok("查询成功");
            m.put("dataCount", rows.size());
            m.put("datas", rows);
            return m;
        });
    }

    /** The caller (userFlow), or a refusal. */
    static Map<String, Object> user(Store db, Req r) {
        Map<String, Object> user = db.first("users", "userFlow", r.get("userFlow"));
        if (user == null) throw new Refusal("用户不存在，请重新登录");
        return user;
    }

    /**
     * The roles a request reads for: the roleId it sends; else Student for isDoctor=Y; else the
     * user's roles (only those among {@code only} when given).
     */
    static List<String> roles(Req r, Map<String, Object> user, String... only) {
        if (r.get("roleId") != null) return Arrays.asList(r.get("roleId"));
        if ("Y".equals(r.get("isDoctor"))) return Arrays.asList("Student");
        List<String> roles = texts(user, "roles");
        if (only.length > 0) roles.retainAll(Arrays.asList(only));
        return roles;
    }

    /** The user's profile as the app's UserInfoEntity (plus userCode). */
    static Map<String, Object> userInfo(Store db, Map<String, Object> user) {
        Map<String, Object> info = pick(user, "userFlow", "userCode", "userName", "userSex", "userPhone", "roleId",
                "isVerify", "sessionNumber", "trainingYears", "trainingSpeName", "secondSpeName", "startDate",
                "endDate", "discipleTeacherFlow", "manualRotationFlag", "isInBySelfFlag");
        Map<String, Object> role = db.first("roles", "roleId", s(user, "roleId"));
        if (role != null) info.put("roleName", s(role, "roleName"));
        Map<String, Object> org = db.first("orgs", "orgFlow", s(user, "orgFlow"));
        if (org != null) info.put("orgName", s(org, "orgName"));
        if (user.get("startDate") != null && user.get("endDate") != null) {
            LocalDate start = LocalDate.parse(s(user, "startDate"));
            long total = ChronoUnit.DAYS.between(start, LocalDate.parse(s(user, "endDate")));
            long done = ChronoUnit.DAYS.between(start, LocalDate.now());
            info.put("schDays", String.valueOf(Math.max(0, Math.min(total, done))));
            info.put("trainingDays", String.valueOf(total));
        }
        info.put("ckk", "Y".equals(s(user, "ckk")));
        return info;
    }

    /** Notices of a kind (Zp, Sys) the user sees under the roles, newest first. */
    static List<Map<String, Object>> visible(Store db, String kind, Map<String, Object> user, List<String> roles) {
        List<Map<String, Object>> found = db.where("notices", n -> {
            if (!kind.equals(s(n, "kind"))) return false;
            if (n.get("toUserFlow") != null) return s(n, "toUserFlow").equals(s(user, "userFlow"));
            List<String> to = texts(n, "roles");
            if (to.isEmpty()) return true;
            to.retainAll(roles);
            return !to.isEmpty();
        });
        found.sort(Comparator.comparing((Map<String, Object> n) -> s(n, "createTime")).reversed());
        return found;
    }

    static boolean isRead(Store db, Map<String, Object> notice, Map<String, Object> user) {
        return !db.where("noticeReads", x -> s(x, "recordFlow").equals(s(notice, "recordFlow"))
                && s(x, "userFlow").equals(s(user, "userFlow"))).isEmpty();
    }

    static int unread(Store db, Map<String, Object> user, List<String> roles) {
        int count = 0;
        for (Map<String, Object> n : visible(db, "Sys", user, roles)) {
            if (!isRead(db, n, user)) count++;
        }
        return count;
    }

    /** A notice's detail: its page on this server; reading a system message marks it read for the user. */
    private static Map<String, Object> detail(Store db, Req r, String kind) {
        Map<String, Object> user = user(db, r);
        String flow = r.get("recordFlow", r.get("infoFlow"));
        Map<String, Object> n = db.first("notices", "recordFlow", flow);
        if (n == null || !kind.equals(s(n, "kind"))) throw new Refusal("该通知不存在");
        if ("Sys".equals(kind) && !isRead(db, n, user)) {
            Map<String, Object> read = new LinkedHashMap<>();
            read.put("recordFlow", flow);
            read.put("userFlow", s(user, "userFlow"));
            read.put("readTime", LocalDateTime.now().format(TIME));
            db.add("noticeReads", read);
        }
        String url = r.origin + "/notice/page?recordFlow=" + flow;
        Map<String, Object> m = ok("查询成功");
        m.put("title", s(n, "title"));
        m.put("content", s(n, "content"));
        m.put("androidDetailUrl", url);
        m.put("iosDetailUrl", url);
        return m;
    }

    /** Makes and keeps a code for the phone, and prints it in place of sending an SMS. */
    static String sendCode(Store db, String phone, String userFlow, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("userPhone", phone);
        rec.put("verifyCode", code);
        rec.put("userFlow", userFlow);
        rec.put("purpose", purpose);
        rec.put("createTime", LocalDateTime.now().format(TIME));
        db.add("smsCodes", rec);
        System.out.println("[短信] 发往 " + phone + " 的验证码: " + code);
        return code;
    }

    static Map<String, Object> lastCode(Store db, String phone, String purpose) {
        List<Map<String, Object>> codes = db.where("smsCodes",
                c -> phone.equals(s(c, "userPhone")) && purpose.equals(s(c, "purpose")));
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    static String html(String title, String text) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head><body><h3>").append(esc(title)).append("</h3>");
        for (String line : text.split("\n")) sb.append("<p>").append(esc(line)).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
