// Stand-in for the app's server: the endpoints of the student jobs (binding the phone, rotation departments and the
// rotation plan, training records on server-defined forms, the monthly assessment form and the
// two-way evaluation). A student's training records are kept as "dataRecords" (one per saved form), which the
// teacher's review reads too.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server.Html;
import server.Server.Refusal;
import server.Server.Req;

import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;
import static server.Store.texts;

class Student {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Gson GSON = new Gson();
    private static final Map<String, String> STATUS_DESC = new LinkedHashMap<>();

    static {
        STATUS_DESC.put("NotEntered", "未入科");
        STATUS_DESC.put("Entering", "轮转中");
        STATUS_DESC.put("Exited", "已出科");
    }

    static void register(Server server) {
        Store db = server.store;

        // bind or change the phone with an SMS code
        server.route("/authenPhone", r -> {
            Map<String, Object> user = user(db, r);
            String phone = r.get("userPhone", "");
            if (!phone.matches("\\d{11}")) throw new Refusal("请输入正确的手机号");
            if (phone.equals(s(user, "userPhone")) && "Y".equals(s(user, "isVerify"))) {
                throw new Refusal("与当前绑定手机号相同，请重新输入");
            }
            for (Map<String, Object> other : db.where("users", u -> phone.equals(s(u, "userPhone")) && "Y".equals(s(u, "isVerify")))) {
                if (other != user) throw new Refusal("该手机号已被其他用户绑定");
            }
            Common.sendCode(db, phone, s(user, "userFlow"), "bind");
            Map<String, Object> m = ok("验证码已发送");
            m.put("userPhone", phone);
            return m;
        });
        server.route("/authenVerifyCode", r -> {
            Map<String, Object> user = user(db, r);
            String phone = r.get("userPhone");
            Map<String, Object> code = phone == null ? null : Common.lastCode(db, phone, "bind");
            if (code == null || "Y".equals(s(code, "used")) || !s(code, "userFlow").equals(s(user, "userFlow"))) {
                throw new Refusal("请先获取验证码");
            }
            if (!s(code, "verifyCode").equals(r.get("verifyCode"))) throw new Refusal("验证码错误");
            code.put("used", "Y");
            user.put("userPhone", phone);
            user.put("isVerify", "Y");
            return ok("绑定成功");
        });

        // rotation departments by status; removing one
        server.route("/student/deptList", r -> {
            Map<String, Object> user = user(db, r);
            String status = text(search(r).get("statusId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rot : rotations(db, user)) {
                if (status.isEmpty() || status.equals(s(rot, "statusId"))) rows.add(dept(db, rot));
            }
            return page(r, rows, "depts");
        });
        server.route("/student/deleteRotationDept", r -> {
            Map<String, Object> rot = ownRotation(db, r, user(db, r));
            db.remove("rotations", rot);
            db.list("dataRecords").removeIf(x -> s(x, "deptFlow").equals(s(rot, "deptFlow")));
            return ok("删除成功");
        });

        // the rotation plan and its pickers; the lists name teacher and head teacherFlow/headFlow (deptHeadFlow in
        // the plan), the saves teacherUserFlow/headUserFlow, as the rotation keeps them
        server.route("/student/standardDeptList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rule : db.list("rotationRules")) {
                if (!s(rule, "trainingSpeName").equals(s(user, "trainingSpeName"))) continue;
                Map<String, Object> sd = db.first("standardDepts", "standardDeptFlow", s(rule, "standardDeptFlow"));
                if (sd == null) continue;
                Map<String, Object> row = pick(sd, "standardDeptFlow", "standardDeptId", "standardDeptName");
                row.put("schMonth", s(rule, "schMonth"));
                List<Map<String, Object>> schdepts = new ArrayList<>();
                for (Map<String, Object> rot : rotations(db, user)) {
                    if (s(rot, "standardDeptFlow").equals(s(sd, "standardDeptFlow"))) schdepts.add(dept(db, rot));
                }
                row.put("schdepts", schdepts);
                rows.add(row);
            }
            return page(r, rows, "depts");
        });
        server.route("/schDeptList", r -> {
            Map<String, Object> user = user(db, r);
            String id = r.get("standardDeptId");
            String name = r.get("searchStr", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : db.list("schDepts")) {
                if (s(d, "orgFlow").equals(s(user, "orgFlow")) && (id == null || id.equals(s(d, "standardDeptId")))
                        && s(d, "schDeptName").contains(name)) {
                    rows.add(pick(d, "schDeptFlow", "schDeptName", "standardDeptId"));
                }
            }
            return page(r, rows, "depts");
        });
        server.route("/headList", r -> staff(db, r, "heads", "headFlow", "headName"));
        server.route("/teacherList", r -> staff(db, r, "teachers", "teacherFlow", "teacherName"));
        server.route("/student/addRotationDept", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> rot = new LinkedHashMap<>();
            rot.put("deptFlow", Store.newFlow());
            rot.put("doctorFlow", s(user, "userFlow"));
            plan(db, r, rot);
            rot.put("statusId", "NotEntered");
            db.add("rotations", rot);
            return ok("保存成功");
        });
        server.route("/student/modRotationDept", r -> {
            Map<String, Object> rot = ownRotation(db, r, user(db, r));
            if ("Exited".equals(s(rot, "statusId"))) throw new Refusal("已出科的科室不能修改");
            plan(db, r, rot);
            return ok("保存成功");
        });

        // the function list of a rotation, its record lists and forms
        server.route("/student/funcList", r -> {
            Map<String, Object> rot = rotation(db, r, user(db, r));
            boolean entering = "Entering".equals(s(rot, "statusId"));
            List<Map<String, Object>> funcs = new ArrayList<>();
            for (Map<String, Object> f : db.list("funcs")) {
                Map<String, Object> e = pick(f, "funcFlow", "funcName", "funcTypeId", "funcList");
                Map<String, Object> option = new LinkedHashMap<>();
                for (String k : Arrays.asList("save", "del", "add")) {
                    Object allowed = f.get("option") instanceof Map ? ((Map<?, ?>) f.get("option")).get(k) : null;
                    option.put(k, entering && Boolean.TRUE.equals(allowed));
                }
                e.put("option", option);
                String tip = "NotEntered".equals(s(rot, "statusId")) ? "该科室尚未入科"
                        : "joinExam".equals(s(f, "funcTypeId")) && !entering ? s(f, "disabledTip") : null;
                e.put("disabled", tip != null);
                if (tip != null) e.put("disabledTip", tip);
                List<Map<String, Object>> cats = categories(db, s(f, "funcFlow"));
                if (!cats.isEmpty()) e.put("progress", percent(db, rot, cats));
                funcs.add(e);
            }
            Map<String, Object> m = ok("查询成功");
            m.put("funcList", funcs);
            return m;
        });
        server.route("/dataList", r -> {
            Map<String, Object> rot = rotation(db, r, user(db, r));
            String funcFlow = r.need("funcFlow");
            Map<String, Object> form = form(db, funcFlow);
            Map<String, Object> filter = search(r);
            Map<String, Object> cata = db.first("categories", "cataFlow", r.get("cataFlow"));
            List<Map<String, Object>> cats = categories(db, funcFlow);
            if (cata == null && cats.size() == 1) cata = cats.get(0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : records(db, rot, funcFlow)) {
                if (cata != null && !s(cata, "cataFlow").equals(s(rec, "cataFlow"))) continue;
                if (!matches(rec, filter, form)) continue;
                Map<String, Object> row = pick(rec, "dataFlow", "statusId", "operTime");
                for (Map<String, Object> head : maps(form.get("head"))) {
                    row.put(s(head, "headId"), display(form, s(head, "headId"), values(rec).get(s(head, "headId"))));
                }
                rows.add(row);
            }
            Map<String, Object> m = page(r, rows, "datas");
            if (cata != null) m.put("category", category(db, rot, cata));
            if ("Entering".equals(s(rot, "statusId")) && filter.get("join") == null) {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("add", "新增");
                m.put("action", action);
            }
            m.put("search", form.get("search"));
            m.put("head", form.get("head"));
            return m;
        });
        server.route("/cataList", r -> {
            Map<String, Object> rot = rotation(db, r, user(db, r));
            String funcFlow = r.need("funcFlow");
            Map<String, Object> filter = search(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cata : categories(db, funcFlow)) {
                Map<String, Object> c = category(db, rot, cata);
                int needed = (Integer) c.get("neededNum"), finished = (Integer) c.get("finishedNum");
                int audited = (Integer) c.get("auditedNum");
                String join = text(filter.get("join"));
                if ("NotEntered".equals(join) && finished >= needed) continue;
                if ("Score".equals(join) && audited == 0) continue;
                if ("NotScore".equals(join) && finished == audited) continue;
                if (!s(cata, "title").contains(text(filter.get("title")))) continue;
                rows.add(c);
            }
            Map<String, Object> m = page(r, rows, "catagories");
            Map<String, Object> f = db.first("funcs", "funcFlow", funcFlow);
            if (f != null && f.get("search") != null) m.put("search", f.get("search"));
            return m;
        });
        server.route("/viewData", r -> {
            Map<String, Object> rot = rotation(db, r, user(db, r));
            String funcFlow = r.need("funcFlow");
            Map<String, Object> form = form(db, funcFlow);
            Map<String, Object> rec = record(db, r, rot, funcFlow);
            boolean month = "dataInputMonth".equals(funcTypeId(db, r, funcFlow));
            Map<String, Object> m = ok("查询成功");
            if (form.get("cfgFlow") != null) m.put("cfgFlow", form.get("cfgFlow"));
            List<Map<String, Object>> inputs = new ArrayList<>();
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> input : maps(form.get("inputs"))) {
                Map<String, Object> copy = new LinkedHashMap<>(input);
                if (s(input, "path").startsWith("/")) copy.put("path", r.origin + s(input, "path"));
                inputs.add(copy);
                if (input.get("inputId") == null) continue;
                Object v = values(rec).get(s(input, "inputId"));
                Map<String, Object> value = new LinkedHashMap<>();
                value.put("inputId", s(input, "inputId"));
                if ("checkbox".equals(s(input, "inputType"))) {
                    value.put("values", v instanceof List ? v : new ArrayList<>());
                } else {
                    value.put("value", v == null ? "" : v.toString());
                }
                values.add(value);
            }
            if (month) {
                // the form's header lines, and the rotation and form it is sent back with
                Map<String, Object> doctor = db.first("users", "userFlow", s(rot, "doctorFlow"));
                values.add(value("doctorName", s(doctor, "userName")));
                values.add(value("deptName", s(rot, "schDeptName")));
                values.add(value("schTime", s(rot, "schStartDate") + "~" + s(rot, "schEndDate")));
                values.add(value("deptFlow", s(rot, "deptFlow")));
                values.add(value("funcFlow", funcFlow));
            }
            m.put("inputs", inputs);
            m.put("values", values);
            if (refusal(rot, rec, form) == null) {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("save", month ? "提交" : "保存");
                if (rec != null && !month && form.get("cfgFlow") == null) action.put("del", "删除");
                m.put("action", action);
            }
            return m;
        });
        server.route("/saveData", r -> save(db, r, r.need("funcFlow")));
        server.route("/delData", r -> {
            Map<String, Object> rot = rotation(db, r, user(db, r));
            String funcFlow = r.need("funcFlow");
            Map<String, Object> rec = record(db, r, rot, funcFlow);
            if (rec == null) throw new Refusal("数据不存在");
            String refusal = refusal(rot, rec, form(db, funcFlow));
            if (refusal != null) throw new Refusal(refusal);
            db.remove("dataRecords", rec);
            return ok("删除成功");
        });
        server.route("/doc/page", r -> {
            Map<String, Object> page = db.first("pages", "pageFlow", r.get("pageFlow"));
            return new Html(page == null ? Common.html("暂无内容", "") : Common.html(s(page, "title"), s(page, "content")));
        });

        // the monthly assessment form is loaded by /viewData and sent to the teacher's save (recTypeId, recFlow
        // and resultFlow stay empty there: the form's values carry deptFlow and funcFlow back); the teacher's forms
        // come with their recTypeId (Teacher)
        server.route("/teacher/saveData", r -> r.get("recTypeId") != null ? Teacher.save(db, r) : save(db, r, r.get("funcFlow")));

        // the department exam is /student/joinExam (Activities)

        // two-way evaluation: the rotations entered, with the scores the student gave
        server.route("/student/gradeDeptList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rot : rotations(db, user)) {
                if ("NotEntered".equals(s(rot, "statusId"))) continue;
                Map<String, Object> d = dept(db, rot);
                Map<String, Object> row = pick(d, "deptFlow", "schDeptName", "startDate", "endDate", "teacherName", "deptHeadName");
                row.put("teacherScore", score(db, rot, "TeacherGrade"));
                row.put("deptScore", score(db, rot, "DeptGrade"));
                rows.add(row);
            }
            return page(r, rows, "depts");
        });
    }

    // ---- rotations ----

    /** The user's rotations, in planned order. */
    static List<Map<String, Object>> rotations(Store db, Map<String, Object> user) {
        List<Map<String, Object>> rots = db.where("rotations", x -> s(x, "doctorFlow").equals(s(user, "userFlow")));
        rots.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "schStartDate")));
        return rots;
    }

    /** The rotation of deptFlow (or resultFlow) that the user trains in, teaches or heads. */
    static Map<String, Object> rotation(Store db, Req r, Map<String, Object> user) {
        Map<String, Object> rot = db.first("rotations", "deptFlow", r.get("deptFlow", r.get("resultFlow")));
        String userFlow = s(user, "userFlow");
        if (rot == null || !(userFlow.equals(s(rot, "doctorFlow")) || userFlow.equals(s(rot, "teacherUserFlow"))
                || userFlow.equals(s(rot, "headUserFlow")))) {
            throw new Refusal("轮转科室不存在");
        }
        return rot;
    }

    static Map<String, Object> ownRotation(Store db, Req r, Map<String, Object> user) {
        Map<String, Object> rot = db.first("rotations", "deptFlow", r.get("deptFlow"));
        if (rot == null || !s(rot, "doctorFlow").equals(s(user, "userFlow"))) throw new Refusal("轮转科室不存在");
        return rot;
    }

    /** A rotation as the lists show it (DeptEntity, and the plan's teacherFlow, deptHeadFlow, statusDesc). */
    static Map<String, Object> dept(Store db, Map<String, Object> rot) {
        Map<String, Object> d = pick(rot, "deptFlow", "standardDeptFlow", "schDeptFlow", "schDeptName", "schStartDate",
                "schEndDate", "startDate", "endDate", "schScore", "statusId");
        Map<String, Object> sd = db.first("standardDepts", "standardDeptFlow", s(rot, "standardDeptFlow"));
        d.put("standardDeptName", sd == null ? s(rot, "schDeptName") : s(sd, "standardDeptName"));
        d.put("deptName", d.get("standardDeptName"));
        Map<String, Object> teacher = db.first("users", "userFlow", s(rot, "teacherUserFlow"));
        Map<String, Object> head = db.first("users", "userFlow", s(rot, "headUserFlow"));
        d.put("teacherFlow", s(teacher, "userFlow"));
        d.put("teacherName", s(teacher, "userName"));
        d.put("deptHeadFlow", s(head, "userFlow"));
        d.put("deptHeadName", s(head, "userName"));
        d.put("schMonth", months(s(rot, "schStartDate"), s(rot, "schEndDate")));
        d.put("realMonth", months(s(rot, "startDate"), s(rot, "endDate")));
        d.put("progress", percent(db, rot, categories(db, null)));
        d.put("statusDesc", STATUS_DESC.get(s(rot, "statusId")));
        d.put("isExternal", "Y".equals(s(rot, "isExternal")) ? "Y" : "N");
        return d;
    }

    private static String months(String from, String to) {
        if (from.isEmpty() || to.isEmpty()) return "";
        return String.valueOf(Math.round(ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to)) / 30.0));
    }

    /** Copies the plan's fields from the request onto the rotation, or refuses. */
    private static void plan(Store db, Req r, Map<String, Object> rot) {
        Map<String, Object> sd = db.first("standardDepts", "standardDeptFlow", r.get("standardDeptFlow"));
        if (sd == null) throw new Refusal("请选择标准科室");
        Map<String, Object> sch = db.first("schDepts", "schDeptFlow", r.get("schDeptFlow"));
        if (sch == null) throw new Refusal("请选择轮转科室");
        if (!s(sch, "standardDeptId").equals(s(sd, "standardDeptId"))) throw new Refusal("所选轮转科室不属于该标准科室");
        String start = r.get("schStartDate"), end = r.get("schEndDate");
        if (start == null || end == null) throw new Refusal("请选择轮转时间");
        if (start.compareTo(end) > 0) throw new Refusal("开始时间不能晚于结束时间");
        rot.put("standardDeptFlow", r.get("standardDeptFlow"));
        rot.put("schDeptFlow", s(sch, "schDeptFlow"));
        rot.put("schDeptName", s(sch, "schDeptName"));
        rot.put("schStartDate", start);
        rot.put("schEndDate", end);
        for (String field : Arrays.asList("teacherUserFlow", "headUserFlow")) {
            if (r.get(field) == null) rot.remove(field);
            else rot.put(field, r.get(field));
        }
    }

    /** The heads or teachers of a department, as the pickers list them. */
    private static Map<String, Object> staff(Store db, Req r, String kind, String flowKey, String nameKey) {
        Map<String, Object> sch = db.first("schDepts", "schDeptFlow", r.get("schDeptFlow"));
        if (sch == null) throw new Refusal("请先选择轮转科室");
        String name = r.get("searchStr", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String userFlow : texts(sch, kind)) {
            Map<String, Object> u = db.first("users", "userFlow", userFlow);
            if (u == null || !s(u, "userName").contains(name)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(flowKey, userFlow);
            row.put(nameKey, s(u, "userName"));
            rows.add(row);
        }
        return page(r, rows, kind);
    }

    // ---- functions, categories and records ----

    /** The categories of a function (of all functions when null). */
    static List<Map<String, Object>> categories(Store db, String funcFlow) {
        return db.where("categories", c -> funcFlow == null || funcFlow.equals(s(c, "funcFlow")));
    }

    static List<Map<String, Object>> records(Store db, Map<String, Object> rot, String funcFlow) {
        List<Map<String, Object>> recs = db.where("dataRecords",
                x -> s(x, "deptFlow").equals(s(rot, "deptFlow")) && s(x, "funcFlow").equals(funcFlow));
        recs.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "createTime")).reversed());
        return recs;
    }

    /** A category with the rotation's counts: needed, entered (finished), audited, and the progress in %. */
    static Map<String, Object> category(Store db, Map<String, Object> rot, Map<String, Object> cata) {
        int needed = ((Number) cata.get("neededNum")).intValue(), finished = 0, audited = 0;
        for (Map<String, Object> rec : db.list("dataRecords")) {
            if (!s(rec, "deptFlow").equals(s(rot, "deptFlow")) || !s(rec, "cataFlow").equals(s(cata, "cataFlow"))) continue;
            finished++;
            if ("Passed".equals(s(rec, "statusId"))) audited++;
        }
        Map<String, Object> c = pick(cata, "cataFlow", "title");
        c.put("neededNum", needed);
        c.put("finishedNum", finished);
        c.put("auditedNum", audited);
        c.put("progress", needed == 0 ? 100f : Math.round(Math.min(finished, needed) * 1000f / needed) / 10f);
        return c;
    }

    /** Entered records against the needed ones over the categories, in whole %. */
    static String percent(Store db, Map<String, Object> rot, List<Map<String, Object>> cats) {
        int needed = 0, done = 0;
        for (Map<String, Object> cata : cats) {
            Map<String, Object> c = category(db, rot, cata);
            needed += (Integer) c.get("neededNum");
            done += Math.min((Integer) c.get("neededNum"), (Integer) c.get("finishedNum"));
        }
        return String.valueOf(needed == 0 ? 0 : Math.round(done * 100f / needed));
    }

    static Map<String, Object> form(Store db, String funcFlow) {
        Map<String, Object> form = db.first("forms", "funcFlow", funcFlow);
        if (form == null) throw new Refusal("表单不存在");
        return form;
    }

    private static String funcTypeId(Store db, Req r, String funcFlow) {
        Map<String, Object> f = db.first("funcs", "funcFlow", funcFlow);
        return f != null ? s(f, "funcTypeId") : r.get("funcTypeId", "dataInput11");
    }

    /** The record named by dataFlow; else a single-form function's (one a rotation) record, if saved. */
    static Map<String, Object> record(Store db, Req r, Map<String, Object> rot, String funcFlow) {
        String dataFlow = r.get("dataFlow", r.get("recFlow"));
        if (dataFlow != null) {
            Map<String, Object> rec = db.first("dataRecords", "dataFlow", dataFlow);
            if (rec == null || !s(rec, "deptFlow").equals(s(rot, "deptFlow"))) throw new Refusal("数据不存在");
            return rec;
        }
        String type = funcTypeId(db, r, funcFlow);
        if ("dataInput1N".equals(type) || "dataInputNN".equals(type)) return null;
        List<Map<String, Object>> recs = records(db, rot, funcFlow);
        return recs.isEmpty() ? null : recs.get(0);
    }

    /** Why the record may not be saved or deleted now, or null. */
    private static String refusal(Map<String, Object> rot, Map<String, Object> rec, Map<String, Object> form) {
        if ("NotEntered".equals(s(rot, "statusId"))) return "该科室尚未入科";
        if (form.get("cfgFlow") == null && !"Entering".equals(s(rot, "statusId"))) return "已出科的科室不能修改数据";
        if (rec != null && "Passed".equals(s(rec, "statusId"))) return "已审核的数据不能修改";
        return null;
    }

    /** Saves a form's values (one parameter per input) as the record named, or the function's new record. */
    private static Map<String, Object> save(Store db, Req r, String funcFlow) {
        Map<String, Object> rot = rotation(db, r, user(db, r));
        if (funcFlow == null) throw new Refusal("缺少参数funcFlow");
        Map<String, Object> form = form(db, funcFlow);
        Map<String, Object> rec = record(db, r, rot, funcFlow);
        String refusal = refusal(rot, rec, form);
        if (refusal != null) throw new Refusal(refusal);
        String type = funcTypeId(db, r, funcFlow);
        Map<String, Object> values = new LinkedHashMap<>();
        List<Map<String, Object>> inputs = new ArrayList<>(maps(form.get("inputs")));
        for (Map<String, Object> input : maps(form.get("inputs"))) inputs.addAll(maps(input.get("items")));
        for (Map<String, Object> input : inputs) {
            String id = s(input, "inputId");
            if (id.isEmpty() || r.get(id) == null && !Boolean.TRUE.equals(input.get("required"))) continue;
            if ("checkbox".equals(s(input, "inputType"))) {
                List<String> ids = new ArrayList<>();
                for (String quoted : GSON.<List<String>>fromJson(r.get(id, "[]"), new TypeToken<List<String>>() {}.getType())) {
                    ids.add(quoted.replace("\"", ""));
                }
                values.put(id, ids);
            } else {
                if (r.get(id) == null) throw new Refusal(s(input, "label") + "不能为空");
                values.put(id, r.get(id));
            }
        }
        String cataFlow = r.get("cataFlow", s(rec, "cataFlow"));
        List<Map<String, Object>> cats = categories(db, funcFlow);
        if (cataFlow == null && cats.size() == 1) cataFlow = s(cats.get(0), "cataFlow");
        if (cataFlow == null && !cats.isEmpty()) throw new Refusal("请选择分类");
        String now = LocalDateTime.now().format(Common.TIME);
        if (rec == null) {
            rec = new LinkedHashMap<>();
            rec.put("dataFlow", Store.newFlow());
            rec.put("doctorFlow", s(rot, "doctorFlow"));
            rec.put("deptFlow", s(rot, "deptFlow"));
            rec.put("funcTypeId", type);
            rec.put("funcFlow", funcFlow);
            if (cataFlow != null) rec.put("cataFlow", cataFlow);
            if (form.get("cfgFlow") != null) rec.put("cfgFlow", form.get("cfgFlow"));
            rec.put("statusId", "Saved");
            rec.put("createTime", now);
            db.add("dataRecords", rec);
        }
        rec.put("values", values);
        rec.put("operTime", LocalDateTime.now().format(MINUTE));
        return ok("保存成功");
    }

    /** Sum of a grade form's numeric inputs, "" when not given. */
    private static String score(Store db, Map<String, Object> rot, String funcFlow) {
        List<Map<String, Object>> recs = records(db, rot, funcFlow);
        if (recs.isEmpty()) return "";
        int sum = 0;
        for (Map<String, Object> input : maps(form(db, funcFlow).get("inputs"))) {
            Object verify = input.get("verify");
            Object v = values(recs.get(0)).get(s(input, "inputId"));
            if (verify instanceof Map && "int".equals(((Map<?, ?>) verify).get("type")) && v != null && !v.toString().isEmpty()) {
                sum += Integer.parseInt(v.toString());
            }
        }
        return String.valueOf(sum);
    }

    // ---- values and filters ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> values(Map<String, Object> rec) {
        Object v = rec == null ? null : rec.get("values");
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    /** A value as the lists show it: option texts for options, joined with "、" for several. */
    static String display(Map<String, Object> form, String inputId, Object value) {
        if (value == null) return "";
        List<String> ids = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) ids.add(String.valueOf(o));
        } else {
            ids.add(value.toString());
        }
        for (Map<String, Object> input : maps(form.get("inputs"))) {
            if (!inputId.equals(s(input, "inputId")) || input.get("options") == null) continue;
            for (Map<String, Object> option : maps(input.get("options"))) {
                int i = ids.indexOf(s(option, "optionId"));
                if (i >= 0) ids.set(i, s(option, "optionDesc"));
            }
        }
        return String.join("、", ids);
    }

    /** Whether a record passes the list's filter: join (NotScore = awaiting audit, Score = audited), statusId, texts. */
    private static boolean matches(Map<String, Object> rec, Map<String, Object> filter, Map<String, Object> form) {
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            String want = text(e.getValue());
            if (want.isEmpty()) continue;
            String status = s(rec, "statusId");
            if ("join".equals(e.getKey())) {
                if ("NotScore".equals(want) && !"Saved".equals(status)) return false;
                if ("Score".equals(want) && "Saved".equals(status)) return false;
            } else if ("statusId".equals(e.getKey())) {
                if (!want.equals(status)) return false;
            } else if (!display(form, e.getKey(), values(rec).get(e.getKey())).contains(want)) {
                return false;
            }
        }
        return true;
    }

    /** The searchData filter (JSON, sent URL-encoded once more by some screens). */
    static Map<String, Object> search(Req r) {
        String json = r.get("searchData", "{}");
        while (!json.trim().startsWith("{") && json.contains("%")) json = URLDecoder.decode(json, StandardCharsets.UTF_8);
        Map<String, Object> m = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        return m == null ? new LinkedHashMap<>() : m;
    }

    private static String text(Object o) {
        return o == null ? "" : o.toString().trim();
    }

    static Map<String, Object> value(String inputId, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("inputId", inputId);
        m.put("value", value);
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object list) {
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }
}
