// Stand-in for the app's server: the teacher's and head's side of teaching activities (教学活动): the list,
// the form (activityForm, plus the fields of the chosen one of activityTypes), photos (activityImages),
// participants and evaluations. The activities and their activityResults are the student side's
// (Activities); a Teacher has the ones he created or speaks at, a Head also those of the departments he
// heads (his rotations' schDeptName).
package server;

import java.net.URLConnection;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Server.Bytes;
import server.Server.Refusal;
import server.Server.Req;

import static server.Activities.MINUTE;
import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;

class TeacherActivities {

    static void register(Server server) {
        Store db = server.store;

        // the list (latest first; 删除 for those the user manages), with the org's QR code settings
        server.route("/teacher/activityList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> found = db.where("activities", a -> sees(db, r, user, a));
            found.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "startTime")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : found) {
                Map<String, Object> row = pick(a, "activityFlow", "activityName", "activityTypeName", "activityAddress",
                        "activityRemark", "deptName", "speakerFlow", "startTime", "endTime", "qrCode1", "qrCode2");
                row.put("userName", s(db.first("users", "userFlow", s(a, "speakerFlow")), "userName"));
                row.put("evalScore", stars(db, a));
                if (manages(db, r, user, a)) row.put("action", Arrays.asList(map("id", "del", "name", "删除")));
                rows.add(row);
            }
            Map<String, Object> m = page(r, rows);
            Map<String, Object> settings = db.first("activitySettings", "orgFlow", s(user, "orgFlow"));
            m.put("codeType", s(settings, "codeType"));
            m.put("activityCodeTime", settings == null ? 0 : ((Number) settings.get("activityCodeTime")).intValue());
            return m;
        });
        server.route("/teacher/addActivity", r -> form(db, r, user(db, r), null));
        server.route("/teacher/showActivity", r -> {
            Map<String, Object> user = user(db, r);
            return form(db, r, user, activity(db, r, user));
        });
        server.route("/teacher/saveActivity", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = r.get("activityFlow") == null ? null : activity(db, r, user);
            if (a != null && !manages(db, r, user, a)) throw new Refusal("无权修改该活动");
            List<Map<String, Object>> inputs = new ArrayList<>(db.list("activityForm"));
            Map<String, Object> type = db.first("activityTypes", "optionId", r.get("activityTypeId"));
            if (type != null) inputs.addAll(Student.maps(type.get("inputs")));
            for (Map<String, Object> in : inputs) {
                if (Boolean.TRUE.equals(in.get("required")) && r.get(s(in, "inputId")) == null) {
                    throw new Refusal("请输入" + s(in, "label"));
                }
            }
            if (type == null) throw new Refusal("活动形式不存在");
            if (a == null) {
                a = new LinkedHashMap<>();
                String flow = Store.newFlow();
                a.put("activityFlow", flow);
                a.put("orgFlow", s(user, "orgFlow"));
                a.put("createUserFlow", s(user, "userFlow"));
                a.put("qrCode1", "func://activitySignin?activityFlow=" + flow);
                a.put("qrCode2", "func://activitySignout?activityFlow=" + flow);
                db.add("activities", a);
            }
            for (Map<String, Object> in : inputs) a.put(s(in, "inputId"), r.get(s(in, "inputId"), ""));
            a.put("activityTypeName", s(type, "optionDesc"));
            return ok("保存成功");
        });
        server.route("/teacher/delActivity", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = activity(db, r, user);
            if (!manages(db, r, user, a)) throw new Refusal("无权删除该活动");
            db.remove("activities", a);
            db.list("activityResults").removeIf(x -> s(x, "activityFlow").equals(s(a, "activityFlow")));
            db.list("activityImages").removeIf(x -> s(x, "activityFlow").equals(s(a, "activityFlow")));
            return ok("删除成功");
        });

        // photos; the uploaded bytes are kept (as Base64) and served at /activityImage
        server.route("/teacher/viewActivityImage", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = db.first("activities", "activityFlow", r.get("activityFlow"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> img : db.where("activityImages", x -> a != null && sees(db, r, user, a)
                    && s(x, "activityFlow").equals(s(a, "activityFlow")))) {
                String url = r.origin + "/activityImage?imageFlow=" + s(img, "imageFlow");
                images.add(map("imageFlow", s(img, "imageFlow"), "imageUrl", url, "thumbUrl", url));
            }
            Map<String, Object> m = ok("查询成功");
            m.put("images", images);
            return m;
        });
        server.route("/teacher/addActivityImage", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = activity(db, r, user);
            if (!manages(db, r, user, a)) throw new Refusal("无权上传该活动的图片");
            byte[] data = Base64.getMimeDecoder().decode(r.need("uploadFileData"));
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imageFlow", Store.newFlow());
            img.put("activityFlow", s(a, "activityFlow"));
            img.put("fileName", r.get("fileName", "image.jpg"));
            img.put("uploadFileData", Base64.getEncoder().encodeToString(data));
            img.put("createUserFlow", s(user, "userFlow"));
            img.put("createTime", LocalDateTime.now().format(MINUTE));
            db.add("activityImages", img);
            return ok("上传成功");
        });
        // the photo viewer sends no roleId: a user who manages the activity under one of his roles deletes
        server.route("/teacher/deleteActivityImage", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = db.first("activities", "activityFlow", r.get("activityFlow"));
            if (a == null) throw new Refusal("活动不存在");
            Map<String, Object> img = db.first("activityImages", "imageFlow", r.get("imageFlow"));
            if (img == null || !s(img, "activityFlow").equals(s(a, "activityFlow"))) throw new Refusal("图片不存在");
            if (Store.texts(user, "roles").stream().noneMatch(role -> manages(db, role, user, a))) {
                throw new Refusal("无权删除该活动的图片");
            }
            db.remove("activityImages", img);
            return ok("删除成功");
        });
        server.route("/activityImage", r -> {
            Map<String, Object> img = db.first("activityImages", "imageFlow", r.get("imageFlow"));
            if (img == null) throw new Refusal(404, "图片不存在");
            String type = URLConnection.guessContentTypeFromName(s(img, "fileName"));
            return new Bytes(Base64.getDecoder().decode(s(img, "uploadFileData")), type != null ? type : "image/jpeg");
        });

        // who registered (typeId Y) or signed in (N); a Head's app asks /kzr/, a Teacher's /teacher/
        Server.Handler students = r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = activity(db, r, user);
            String time = "N".equals(r.get("typeId")) ? "siginTime" : "regiestTime";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> result : results(db, a, r.get("searchStr"))) {
                if (result.get(time) != null) rows.add(row(db, result));
            }
            rows.sort(Comparator.comparing((Map<String, Object> x) -> s(x, time)));
            return page(r, rows);
        };
        server.route("/teacher/activityStuList", students);
        server.route("/kzr/activityStuList", students);

        // the evaluations; the averages are those of the effective ones
        server.route("/teacher/activityEval", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (Map<String, Object> result : results(db, activity(db, r, user), null)) {
                if (!"Y".equals(s(result, "isEffective"))) continue;
                for (Map<String, Object> eval : Student.maps(result.get("evals"))) {
                    double[] sum = sums.computeIfAbsent(s(eval, "targetName"), k -> new double[2]);
                    sum[0] += Double.parseDouble(s(eval, "evalScore"));
                    sum[1]++;
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                String mean = String.format(Locale.ROOT, "%.1f", e.getValue()[0] / e.getValue()[1]);
                rows.add(map("targetName", e.getKey(), "evalScore", mean));
            }
            Map<String, Object> m = ok("查询成功");
            m.put("dataCount", rows.size());
            m.put("datas", rows);
            return m;
        });
        server.route("/teacher/activityEvalList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> result : results(db, activity(db, r, user), r.get("searchStr"))) {
                if (result.get("evalScore") == null) continue;
                Map<String, Object> row = row(db, result);
                List<Map<String, Object>> targets = new ArrayList<>();
                for (Map<String, Object> eval : Student.maps(result.get("evals"))) {
                    targets.add(pick(eval, "targetName", "evalScore"));
                }
                row.put("targets", targets);
                rows.add(row);
            }
            rows.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "siginTime")));
            return page(r, rows);
        });
        server.route("/teacher/effectiveResult", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> a = activity(db, r, user);
            Map<String, Object> result = db.first("activityResults", "resultFlow", r.get("resultFlow"));
            if (result == null || result.get("evalScore") == null
                    || !s(result, "activityFlow").equals(s(a, "activityFlow"))) throw new Refusal("该评价不存在");
            if (!manages(db, r, user, a)) throw new Refusal("无权修改该评价");
            String isEffective = r.get("isEffective", "");
            if (!isEffective.equals("Y") && !isEffective.equals("N")) throw new Refusal("缺少参数isEffective");
            result.put("isEffective", isEffective);
            return ok("修改成功");
        });
    }

    /** The activity form: its inputs with the activity's values, and per type the fields it adds. */
    private static Map<String, Object> form(Store db, Req r, Map<String, Object> user, Map<String, Object> a) {
        boolean edit = a == null || manages(db, r, user, a);
        List<Map<String, Object>> inputs = new ArrayList<>();
        for (Map<String, Object> in : db.list("activityForm")) inputs.add(input(db, r, user, a, in, edit));
        Map<String, Object> formMap = new LinkedHashMap<>();
        for (Map<String, Object> type : db.list("activityTypes")) {
            List<Map<String, Object>> more = new ArrayList<>();
            for (Map<String, Object> in : Student.maps(type.get("inputs"))) more.add(input(db, r, user, a, in, edit));
            formMap.put(s(type, "optionId"), more);
        }
        // photos are added to a saved activity
        Map<String, Object> action = new LinkedHashMap<>();
        if (edit) action.put("save", "保存");
        if (edit && a != null) action.put("upload", "上传图片");
        Map<String, Object> m = ok("查询成功");
        m.put("action", action);
        m.put("inputs", inputs);
        m.put("formMap", formMap);
        return m;
    }

    private static Map<String, Object> input(Store db, Req r, Map<String, Object> user, Map<String, Object> a,
                                             Map<String, Object> in, boolean edit) {
        Map<String, Object> out = new LinkedHashMap<>(in);
        String value = s(a, s(in, "inputId"));
        out.remove("optionsFrom");
        out.put("value", value);
        if (!edit) out.put("readonly", true);
        List<Map<String, Object>> options = new ArrayList<>();
        switch (s(in, "optionsFrom")) {
            case "activityTypes":
                for (Map<String, Object> type : db.list("activityTypes")) options.add(pick(type, "optionId", "optionDesc"));
                break;
            case "speakers": // the user first: a new activity's speaker
                options.add(map("optionId", s(user, "userFlow"), "optionDesc", s(user, "userName")));
                for (Map<String, Object> u : db.list("users")) {
                    List<String> roles = Store.texts(u, "roles");
                    boolean teaches = roles.contains("Teacher") || roles.contains("Head");
                    if (teaches && u != user && s(u, "orgFlow").equals(s(user, "orgFlow"))) {
                        options.add(map("optionId", s(u, "userFlow"), "optionDesc", s(u, "userName")));
                    }
                }
                break;
            case "depts":
                Set<String> depts = depts(db, r.get("roleId"), user);
                if (!value.isEmpty()) depts.add(value);
                for (String dept : depts) options.add(map("optionId", dept, "optionDesc", dept));
                break;
            default:
                return out;
        }
        out.put("options", options);
        return out;
    }

    /** The departments the user teaches in, or as Head heads. */
    private static Set<String> depts(Store db, String roleId, Map<String, Object> user) {
        String field = "Head".equals(roleId) ? "headUserFlow" : "teacherUserFlow";
        Set<String> depts = new LinkedHashSet<>();
        for (Map<String, Object> rot : db.where("rotations", x -> s(x, field).equals(s(user, "userFlow")))) {
            depts.add(s(rot, "schDeptName"));
        }
        return depts;
    }

    /** The activities the user may change: his own, and as Head those of his departments. */
    private static boolean manages(Store db, Req r, Map<String, Object> user, Map<String, Object> a) {
        return manages(db, r.get("roleId"), user, a);
    }

    /** Whether the user may change the activity under the role roleId. */
    private static boolean manages(Store db, String roleId, Map<String, Object> user, Map<String, Object> a) {
        return s(a, "createUserFlow").equals(s(user, "userFlow")) || "Head".equals(roleId)
                && s(a, "orgFlow").equals(s(user, "orgFlow")) && depts(db, roleId, user).contains(s(a, "deptName"));
    }

    /** The activities the user sees: those he may change and those he speaks at. */
    private static boolean sees(Store db, Req r, Map<String, Object> user, Map<String, Object> a) {
        return manages(db, r, user, a) || s(a, "speakerFlow").equals(s(user, "userFlow"));
    }

    /** An activity the user sees, or a refusal. */
    private static Map<String, Object> activity(Store db, Req r, Map<String, Object> user) {
        Map<String, Object> a = db.first("activities", "activityFlow", r.get("activityFlow"));
        if (a == null || !sees(db, r, user, a)) throw new Refusal("活动不存在");
        return a;
    }

    /** The activity's results, of students whose name holds the search text (when given). */
    private static List<Map<String, Object>> results(Store db, Map<String, Object> a, String search) {
        return db.where("activityResults", x -> s(x, "activityFlow").equals(s(a, "activityFlow"))
                && (search == null || s(db.first("users", "userFlow", s(x, "userFlow")), "userName").contains(search)));
    }

    /** A participant's row: the result with the student's name, session and specialty. */
    private static Map<String, Object> row(Store db, Map<String, Object> result) {
        Map<String, Object> row = pick(result, "resultFlow", "regiestTime", "siginTime", "siginTime2", "evalScore",
                "isEffective");
        Map<String, Object> student = db.first("users", "userFlow", s(result, "userFlow"));
        row.put("userName", s(student, "userName"));
        row.put("sessionNumber", s(student, "sessionNumber"));
        row.put("speName", s(student, "trainingSpeName"));
        return row;
    }

    /** The activity's stars (of 5): the mean of its effective evaluations' scores (of 100), "0" with none. */
    private static String stars(Store db, Map<String, Object> a) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> result : results(db, a, null)) {
            if (!"Y".equals(s(result, "isEffective")) || result.get("evalScore") == null) continue;
            sum += Double.parseDouble(s(result, "evalScore"));
            n++;
        }
        return n == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / n / 20);
    }

    /**
     * Whether a scanned activity code is stale: when the base's codeType is Y the teacher's app stamps
     * the code with "&time=yyyyMMddHHmmss" and redraws it every activityCodeTime seconds, so an
     * unstamped code or one older than that is refused.
     */
    static boolean stale(Store db, Map<String, Object> activity, String code) {
        Map<String, Object> settings = db.first("activitySettings", "orgFlow", s(activity, "orgFlow"));
        if (!"Y".equalsIgnoreCase(s(settings, "codeType"))) return false;
        Matcher m = Pattern.compile("&time=(\\d{14})$").matcher(code);
        long seconds = ((Number) settings.get("activityCodeTime")).longValue();
        return !m.find() || LocalDateTime.parse(m.group(1), Common.TIME).plusSeconds(seconds).isBefore(LocalDateTime.now());
    }

    /** A map of the given names and values. */
    private static Map<String, Object> map(String... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }
}
