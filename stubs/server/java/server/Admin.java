// Stand-in for the app's server: the endpoints of the base admin's jobs over the trainees of the
// admin's base: the departments and their rotating trainees by month, exit-department anomalies and the
// notice to them, the statistics of a session with the lists behind them, and replies to feedback.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Server.Refusal;
import server.Server.Req;

import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;

class Admin {

    /** The server's date: the setting zgj.server.today (yyyy-MM-dd) when given, else today. */
    static LocalDate today() {
        String today = System.getProperty("zgj.server.today");
        return today == null ? LocalDate.now() : LocalDate.parse(today);
    }

    static void register(Server server) {
        Store db = server.store;

        // the base's departments with their trainees of this month, and the trainees of one of them
        server.route("/admin/deptList", r -> {
            Map<String, Object> admin = user(db, r);
            String name = r.get("deptName");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dept : db.where("schDepts", x -> s(x, "orgFlow").equals(s(admin, "orgFlow")))) {
                if (name != null && !s(dept, "schDeptName").contains(name)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order", rows.size() + 1);
                row.put("deptFlow", s(dept, "schDeptFlow"));
                row.put("deptName", s(dept, "schDeptName"));
                for (String typeId : new String[]{"monthCurrent", "monthSch", "waitSch"}) {
                    row.put(typeId, String.valueOf(inMonth(db, dept, typeId).size()));
                }
                rows.add(row);
            }
            return page(r, rows, "depts");
        });
        server.route("/admin/studentList", r -> {
            Map<String, Object> admin = user(db, r);
            Map<String, Object> dept = db.first("schDepts", "schDeptFlow", r.get("deptFlow"));
            if (dept == null || !s(dept, "orgFlow").equals(s(admin, "orgFlow"))) throw new Refusal("科室不存在");
            String name = r.get("searchStr");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rot : inMonth(db, dept, r.get("typeId", "monthCurrent"))) {
                Map<String, Object> doctor = db.first("users", "userFlow", s(rot, "doctorFlow"));
                if (doctor == null || name != null && !s(doctor, "userName").contains(name)) continue;
                rows.add(row(doctor, "docFlow", s(rot, "schDeptFlow")));
            }
            return page(r, rows);
        });

        // trainees whose rotation has ended without their leaving the department, by department, and a
        // system message to the ticked ones
        server.route("/admin/errorStudentList", r -> {
            Map<String, Object> admin = user(db, r);
            String today = today().toString();
            List<Map<String, Object>> depts = new ArrayList<>();
            for (Map<String, Object> dept : db.where("schDepts", x -> s(x, "orgFlow").equals(s(admin, "orgFlow")))) {
                List<Map<String, Object>> students = new ArrayList<>();
                for (Map<String, Object> rot : db.where("rotations", x -> s(x, "schDeptFlow").equals(s(dept, "schDeptFlow"))
                        && s(x, "schEndDate").compareTo(today) < 0 && !"Exited".equals(s(x, "statusId")))) {
                    Map<String, Object> doctor = db.first("users", "userFlow", s(rot, "doctorFlow"));
                    if (doctor != null) students.add(row(doctor, "docFlow", s(dept, "schDeptFlow")));
                }
                if (students.isEmpty()) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order", depts.size() + 1);
                row.put("deptFlow", s(dept, "schDeptFlow"));
                row.put("deptName", s(dept, "schDeptName"));
                row.put("studentList", students);
                depts.add(row);
            }
            return page(r, depts, "depts");
        });
        server.route("/admin/saveSchErrorNotice", r -> {
            Map<String, Object> admin = user(db, r);
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) throw new Refusal("发送内容不能为空");
            Set<String> flows = new LinkedHashSet<>();
            for (String flow : r.need("doctorFlow").split(",")) {
                Map<String, Object> doctor = db.first("users", "userFlow", flow.trim());
                if (doctor == null || !s(doctor, "orgFlow").equals(s(admin, "orgFlow"))) throw new Refusal("学员不存在");
                flows.add(flow.trim());
            }
            String now = LocalDateTime.now().format(Common.TIME);
            for (String flow : flows) {
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("recordFlow", Store.newFlow());
                notice.put("kind", "Sys");
                notice.put("title", "出科异常提醒");
                notice.put("content", content);
                notice.put("createTime", now);
                notice.put("toUserFlow", flow);
                notice.put("senderUserFlow", s(admin, "userFlow"));
                db.add("notices", notice);
            }
            return ok("发送成功");
        });

        // the statistics of a session (the latest of the base's trainees when none is sent)
        server.route("/admin/statisticalQuery", r -> {
            Map<String, Object> admin = user(db, r);
            String session = r.get("sessionNumber");
            if (session == null) {
                session = "";
                for (Map<String, Object> doctor : students(db, admin, null)) {
                    if (s(doctor, "sessionNumber").compareTo(session) > 0) session = s(doctor, "sessionNumber");
                }
                if (session.isEmpty()) session = String.valueOf(today().getYear());
            }
            List<Map<String, Object>> doctors = students(db, admin, session);
            Map<String, Object> m = ok("查询成功");
            m.put("sessionNumber", session);
            m.put("totalCount", doctors.size());
            m.put("TrainingNum", status(doctors, "Training").size());
            m.put("WaitGraduationNum", status(doctors, "WaitGraduation").size());
            m.put("GraduationNum", status(doctors, "Graduation").size());
            m.put("SpeChange", changes(db, admin, session, "SpeChange", null).size());
            m.put("BaseChange", changes(db, admin, session, "BaseChange", null).size());
            m.put("Delay", changes(db, admin, session, "Delay", null).size());
            m.put("ReturnTraining", changes(db, admin, session, "ReturnTraining", null).size());
            Map<String, Map<String, Object>> spes = new LinkedHashMap<>();
            for (Map<String, Object> doctor : doctors) {
                Map<String, Object> spe = spes.computeIfAbsent(s(doctor, "trainingSpeName"), k -> {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("speName", k);
                    x.put("speId", s(doctor, "trainingSpeId"));
                    x.put("speTypeName", s(doctor, "doctorCategoryName"));
                    x.put("speTypeId", s(doctor, "doctorCategoryId"));
                    x.put("count", "0");
                    return x;
                });
                spe.put("count", String.valueOf(Integer.parseInt(s(spe, "count")) + 1));
            }
            m.put("orgSpes", new ArrayList<>(spes.values()));
            return m;
        });

        // the trainees of a session in one state (Training, WaitGraduation, Graduation)
        server.route("/admin/orgDocList", r -> {
            Map<String, Object> admin = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> doctor : status(students(db, admin, r.get("sessionNumber")), r.need("statusId"))) {
                Map<String, Object> row = row(doctor, "userFlow", null);
                row.putAll(pick(doctor, "doctorTypeName", "trainingSpeName"));
                row.put("trainingTypeName", s(doctor, "doctorCategoryName"));
                rows.add(row);
            }
            return page(r, rows);
        });

        // the changes of a session: specialty, base (in or out), delayed graduation, withdrawal
        server.route("/admin/speChangeList", r -> changeList(db, r, "SpeChange", null,
                "historyTrainingSpeName", "trainingSpeName"));
        server.route("/admin/baseChangeList", r -> changeList(db, r, "BaseChange", r.need("typeId"),
                "historyOrgFlow", "orgFlow"));
        server.route("/admin/delayList", r -> changeList(db, r, "Delay", null, "graduationYear", "delayreason"));
        server.route("/admin/returnList", r -> changeList(db, r, "ReturnTraining", null, "graduationYear", "reason"));

        // the feedback of the base's trainees (the students' own feedback records) and the admin's reply to one
        server.route("/admin/trainingOpinions", r -> {
            Map<String, Object> admin = user(db, r);
            List<Map<String, Object>> found = db.where("opinions", x -> s(x, "orgFlow").equals(s(admin, "orgFlow")));
            found.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "evaTime")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : found) {
                Map<String, Object> row = pick(o, "trainingOpinionFlow", "opinionUserFlow", "opinionUserContent", "evaTime",
                        "opinionReplyContent", "replyTime", "opinionReplyUserFlow");
                Map<String, Object> doctor = db.first("users", "userFlow", s(o, "opinionUserFlow"));
                row.put("userName", s(doctor, "userName"));
                row.put("opinionUserName", s(doctor, "userName"));
                row.put("userPhone", s(doctor, "userPhone"));
                row.put("opinionReplyName", s(db.first("users", "userFlow", s(o, "opinionReplyUserFlow")), "userName"));
                boolean replied = o.get("opinionReplyContent") != null;
                row.put("statusId", replied ? "Repalyed" : "NotRepaly");
                row.put("statusName", replied ? "已回复" : "未回复");
                rows.add(row);
            }
            return page(r, rows);
        });
        server.route("/admin/saveOpinionReply", r -> {
            Map<String, Object> admin = user(db, r);
            Map<String, Object> o = db.first("opinions", "trainingOpinionFlow", r.get("trainingOpinionFlow"));
            if (o == null || !s(o, "orgFlow").equals(s(admin, "orgFlow"))) throw new Refusal("该反馈不存在");
            String content = r.get("replayContent");
            if (content == null || content.trim().isEmpty()) throw new Refusal("回复内容不能为空");
            o.put("opinionReplyContent", content);
            o.put("replyTime", LocalDateTime.now().format(Activities.MINUTE));
            o.put("opinionReplyUserFlow", s(admin, "userFlow"));
            return ok("回复成功");
        });
    }

    /**
     * The department's rotations of a month state: monthCurrent (its period runs into this month), monthSch
     * (it ends this month), waitSch (it starts next month).
     */
    private static List<Map<String, Object>> inMonth(Store db, Map<String, Object> dept, String typeId) {
        YearMonth month = YearMonth.from(today());
        return db.where("rotations", x -> {
            if (!s(x, "schDeptFlow").equals(s(dept, "schDeptFlow"))) return false;
            YearMonth start = YearMonth.from(LocalDate.parse(s(x, "schStartDate")));
            YearMonth end = YearMonth.from(LocalDate.parse(s(x, "schEndDate")));
            if ("monthSch".equals(typeId)) return end.equals(month);
            if ("waitSch".equals(typeId)) return start.equals(month.plusMonths(1));
            return !start.isAfter(month) && !end.isBefore(month);
        });
    }

    /** The trainees of the admin's base (of the session, when given). */
    private static List<Map<String, Object>> students(Store db, Map<String, Object> admin, String session) {
        return db.where("users", x -> "Student".equals(s(x, "roleId")) && s(x, "orgFlow").equals(s(admin, "orgFlow"))
                && (session == null || session.equals(s(x, "sessionNumber"))));
    }

    /** The trainees in a state (doctorStatusId; a trainee without one is in training). */
    private static List<Map<String, Object>> status(List<Map<String, Object>> doctors, String statusId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> doctor : doctors) {
            String state = s(doctor, "doctorStatusId");
            if (statusId.equals(state.isEmpty() ? "Training" : state)) found.add(doctor);
        }
        return found;
    }

    /**
     * The changes of a type of the session's trainees of the admin's base; a base change counts for the base
     * it leads to (changeIn), from (changeOut) or either (null).
     */
    private static List<Map<String, Object>> changes(Store db, Map<String, Object> admin, String session, String type,
                                                     String baseSide) {
        String org = s(admin, "orgFlow");
        return db.where("doctorChanges", x -> {
            Map<String, Object> doctor = db.first("users", "userFlow", s(x, "doctorFlow"));
            if (!type.equals(s(x, "typeId")) || doctor == null) return false;
            if (session != null && !session.equals(s(doctor, "sessionNumber"))) return false;
            if (!"BaseChange".equals(type)) return org.equals(s(doctor, "orgFlow"));
            boolean in = org.equals(s(x, "orgFlow"));
            boolean out = org.equals(s(x, "historyOrgFlow"));
            return "changeIn".equals(baseSide) ? in : "changeOut".equals(baseSide) ? out : in || out;
        });
    }

    /** A list of changes: the trainee's row with the change's own fields (orgs also by name). */
    private static Map<String, Object> changeList(Store db, Req r, String type, String baseSide, String... fields) {
        Map<String, Object> admin = user(db, r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> change : changes(db, admin, r.get("sessionNumber"), type, baseSide)) {
            Map<String, Object> doctor = db.first("users", "userFlow", s(change, "doctorFlow"));
            Map<String, Object> row = row(doctor, "userFlow", null);
            row.putAll(pick(doctor, "trainingSpeName", "sessionNumber"));
            row.put("trainingTypeName", s(doctor, "doctorCategoryName"));
            row.putAll(pick(change, fields));
            for (String field : fields) {
                if (field.toLowerCase().endsWith("orgflow")) {
                    row.put(field.replace("Flow", "Name"), s(db.first("orgs", "orgFlow", s(change, field)), "orgName"));
                }
            }
            rows.add(row);
        }
        return page(r, rows);
    }

    /** A trainee's row: the id under the given name, name, photo, and the department when given. */
    private static Map<String, Object> row(Map<String, Object> doctor, String idName, String deptFlow) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idName, s(doctor, "userFlow"));
        row.putAll(pick(doctor, "userName", "userHeadImg"));
        if (deptFlow != null) row.put("deptFlow", deptFlow);
        return row;
    }
}
