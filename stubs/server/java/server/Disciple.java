// Stand-in for the app's server: the endpoints of the mentor's (Disciple) jobs: the review of the trainees'
// follow-teacher records, study notes, experiences and reflections, typical cases, annual and graduation
// assessments (the records WithTeacher keeps for the student's side, so a review shows on the student's lists),
// and the student search of the teacher screens the mentor's home opens. A mentor's trainees are the students
// whose discipleTeacherFlow is the mentor; a record is the mentor's to review when its teacherFlow is the mentor.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server.Refusal;
import server.Server.Req;

import static server.Common.TIME;
import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;
import static server.WithTeacher.FAILED;
import static server.WithTeacher.PASSED;
import static server.WithTeacher.SAVED;
import static server.WithTeacher.SUBMITTED;
import static server.WithTeacher.setState;
import static server.WithTeacher.state;
import static server.WithTeacher.values;

class Disciple {

    private static final String FOLLOW = "FollowTeacherRecord";

    static void register(Server server) {
        Store db = server.store;

        // follow-teacher records, waiting ones only (the rows show no state)
        server.route("/disciple/auditFollowTeacherRecord", r -> trainees(db, r, FOLLOW));
        server.route("/disciple/showFollowTeacherRecord", r -> {
            Map<String, Object> mentor = user(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : reviewable(db, mentor, trainee(db, r, mentor), FOLLOW)) {
                Map<String, Object> row = pick(rec, "recordFlow", "endTime", "address");
                row.put("startTime", s(rec, "discipleDate") + " " + s(rec, "startTime"));
                row.put("count", String.valueOf(rows.size() + 1));
                rows.add(row);
            }
            Map<String, Object> m = page(r, rows);
            m.put("teacherFlow", s(mentor, "userFlow"));
            m.put("teacherName", s(mentor, "userName"));
            return m;
        });
        // the ticked ones (statuId 1 passes, 0 fails), or with batch=Y every waiting one of the mentor's
        server.route("/disciple/modifySelected", r -> {
            Map<String, Object> mentor = user(db, r);
            List<Map<String, Object>> recs;
            int state = PASSED;
            if ("Y".equals(r.get("batch"))) {
                recs = reviewable(db, mentor, null, FOLLOW);
                if (recs.isEmpty()) throw new Refusal("暂无待审核的跟师记录");
            } else {
                Map<String, Object> doctor = trainee(db, r, mentor);
                String statuId = r.need("statuId");
                if (!"1".equals(statuId) && !"0".equals(statuId)) throw new Refusal("审核结果不正确");
                state = "1".equals(statuId) ? PASSED : FAILED;
                List<Map<String, Object>> waiting = reviewable(db, mentor, doctor, FOLLOW);
                recs = new ArrayList<>();
                for (String flow : r.need("recordFlowsStr").split(",")) {
                    Map<String, Object> rec = db.first("followRecords", "recordFlow", flow);
                    if (!waiting.contains(rec)) throw new Refusal("记录不存在或已审核");
                    recs.add(rec);
                }
            }
            for (Map<String, Object> rec : recs) audited(rec, FOLLOW, state, mentor);
            return ok("审核成功，共审核" + recs.size() + "条记录");
        });

        // the trainees with records of a type to review (auditUserList: the type by noteTypeId)
        server.route("/disciple/auditUserList", r -> trainees(db, r, type(r, null)));
        server.route("/disciple/doctorCaseList", r -> trainees(db, r, "TypicalCases"));
        server.route("/disciple/graduationList", r -> trainees(db, r, "GraduationAssessment"));
        // a trainee's records of the type
        server.route("/disciple/auditDiscipleNoteInfoList", r -> records(db, r, type(r, null)));
        server.route("/disciple/doctorCaseInfoList", r -> records(db, r, "TypicalCases"));
        server.route("/disciple/assessmentList", r -> records(db, r, "AnnualAssessment"));
        // a record with its review form
        server.route("/disciple/auditDiscipleNoteInfo", r -> form(db, r, type(r, null)));
        server.route("/disciple/typicalCaseInfo", r -> form(db, r, "TypicalCases"));
        server.route("/disciple/assessmentInfo", r -> form(db, r, "AnnualAssessment"));
        server.route("/disciple/graduationInfo", r -> form(db, r, "GraduationAssessment"));
        // the review of one (flag Y passes, N fails)
        server.route("/disciple/saveDiscipleNoteInfo", r -> audit(db, r, type(r, null)));
        server.route("/disciple/auditTypicalCase", r -> audit(db, r, "TypicalCases"));
        server.route("/disciple/auditAssessment", r -> audit(db, r, "AnnualAssessment"));
        server.route("/disciple/auditGraduation", r -> audit(db, r, "GraduationAssessment"));
        // one key: every waiting record of the type passes (of one trainee when doctorFlow is sent)
        server.route("/disciple/agreeCasesBatch", r -> oneKey(db, r, type(r, "TypicalCases")));
        server.route("/disciple/annualAssessmentOneKeyAudit", r -> oneKey(db, r, "AnnualAssessment"));

        // the students of the teacher screens, found by name: one row per rotation the caller
        // oversees (biaoJi=Y: those with records of the dataType waiting for review), with the states of the
        // teacher's forms (Teacher)
        server.route("/teacher/studentList", r -> {
            String userFlow = s(user(db, r), "userFlow");
            String name = r.get("studentName");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rot : db.list("rotations")) {
                Map<String, Object> doctor = db.first("users", "userFlow", s(rot, "doctorFlow"));
                if (!oversees(db, rot, userFlow) || name != null && !s(doctor, "userName").contains(name)
                        || "Y".equals(r.get("biaoJi")) && !Teacher.waiting(db, rot, r.get("dataType"))) continue;
                Map<String, Object> row = pick(doctor, "doctorTypeName", "startDate", "endDate");
                row.putAll(pick(rot, "doctorFlow", "schStartDate", "schEndDate", "statusId"));
                row.put("doctorName", s(doctor, "userName"));
                row.put("deptName", s(rot, "schDeptName"));
                row.put("score", s(rot, "schScore"));
                row.put("statusDesc", s(rot, "statusId").equals("Entering") ? "轮转中"
                        : s(rot, "statusId").equals("Exited") ? "已出科" : "未入科");
                row.put("resultFlow", s(rot, "deptFlow"));
                row.put("processFlow", s(rot, "deptFlow"));
                row.put("recTypeId", s(rot, "recTypeId"));
                Teacher.flags(db, rot, row, r.get("dataType"));
                rows.add(row);
            }
            Map<String, Object> m = page(r, rows, "doctorList");
            m.put("recTypeList", db.list("recTypes"));
            return m;
        });
    }

    /** Whether the user teaches or heads the rotation, or mentors its student. */
    static boolean oversees(Store db, Map<String, Object> rot, String userFlow) {
        return userFlow.equals(s(rot, "teacherUserFlow")) || userFlow.equals(s(rot, "headUserFlow"))
                || userFlow.equals(s(db.first("users", "userFlow", s(rot, "doctorFlow")), "discipleTeacherFlow"));
    }

    /** The student side's type of the noteTypeId sent (the mentor's annual list says ndkhsh), or dflt when none is sent. */
    private static String type(Req r, String dflt) {
        String id = r.get("noteTypeId");
        if (id == null && dflt == null) throw new Refusal("缺少参数noteTypeId");
        String type = id == null ? dflt : "ndkhsh".equals(id) ? "AnnualAssessment" : id;
        if (!WithTeacher.STATES.containsKey(type)) throw new Refusal("未知的记录类型" + id);
        return type;
    }

    /** The trainee named by doctorFlow, or a refusal. */
    private static Map<String, Object> trainee(Store db, Req r, Map<String, Object> mentor) {
        Map<String, Object> doctor = db.first("users", "userFlow", r.need("doctorFlow"));
        if (doctor == null || !s(doctor, "discipleTeacherFlow").equals(s(mentor, "userFlow"))) {
            throw new Refusal("该学员不是您的学员");
        }
        return doctor;
    }

    /**
     * The mentor's records of the type the student has handed in (of one trainee when doctor is given), newest
     * first: follow-teacher records waiting for review, the others in any state but saved.
     */
    private static List<Map<String, Object>> reviewable(Store db, Map<String, Object> mentor, Map<String, Object> doctor,
                                                        String type) {
        boolean follow = FOLLOW.equals(type);
        List<Map<String, Object>> recs = db.where(follow ? "followRecords" : "mentorRecords", x ->
                s(x, "teacherFlow").equals(s(mentor, "userFlow")) && (follow || type.equals(s(x, "noteTypeId")))
                        && (doctor == null || s(x, "doctorFlow").equals(s(doctor, "userFlow")))
                        && (follow ? state(x) == SUBMITTED : state(x) != SAVED));
        recs.sort(Comparator.comparing((Map<String, Object> x) -> follow ? s(x, "discipleDate") + s(x, "startTime")
                : s(x, "createTime")).reversed());
        return recs;
    }

    /** The mentor's trainees with records of the type to review, filtered as the list screens ask. */
    private static Map<String, Object> trainees(Store db, Req r, String type) {
        Map<String, Object> mentor = user(db, r);
        List<String> doctorTypes = new ArrayList<>(Arrays.asList(r.get("doctorTypeIds", "").split(",")));
        doctorTypes.removeIf(String::isEmpty);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> doctor : db.where("users", u -> s(u, "discipleTeacherFlow").equals(s(mentor, "userFlow")))) {
            if (r.get("sessionNumber") != null && !r.get("sessionNumber").equals(s(doctor, "sessionNumber"))
                    || r.get("doctorName") != null && !s(doctor, "userName").contains(r.get("doctorName"))
                    || r.get("doctorCategoryId") != null && !r.get("doctorCategoryId").equals(s(doctor, "doctorCategoryId"))
                    || r.get("speId") != null && !r.get("speId").equals(s(doctor, "trainingSpeId"))
                    || !doctorTypes.isEmpty() && !doctorTypes.contains(s(doctor, "doctorTypeId"))
                    || reviewable(db, mentor, doctor, type).isEmpty()) {
                continue;
            }
            Map<String, Object> row = pick(doctor, "sessionNumber", "doctorCategoryId", "doctorCategoryName", "trainingSpeId",
                    "trainingSpeName");
            row.put("doctorFlow", s(doctor, "userFlow"));
            row.put("doctorName", s(doctor, "userName"));
            row.put("count", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        Map<String, Object> m = page(r, rows);
        m.put("teacherFlow", s(mentor, "userFlow"));
        m.put("searchData", db.list("dicts"));
        return m;
    }

    /** A trainee's records of the type, with their values and states. */
    private static Map<String, Object> records(Store db, Req r, String type) {
        Map<String, Object> mentor = user(db, r);
        Map<String, Object> doctor = trainee(db, r, mentor);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : reviewable(db, mentor, doctor, type)) {
            Map<String, Object> row = new LinkedHashMap<>(values(rec));
            row.putAll(pick(rec, "recordFlow", "doctorFlow", "teacherFlow", "auditStatusId", "auditStatusName"));
            // the case list shows doctorName as the patient's name
            row.put("doctorName", "TypicalCases".equals(type) ? s(values(rec), "peopleName") : s(doctor, "userName"));
            row.put("teacherName", s(mentor, "userName"));
            row.put("createTime", shown(s(rec, "createTime")));
            row.put("studentSignTime", shown(s(rec, "submitTime")));
            row.put("count", String.valueOf(rows.size() + 1));
            rows.add(row);
        }
        Map<String, Object> m = page(r, rows);
        m.put("teacherFlow", s(mentor, "userFlow"));
        return m;
    }

    /** The record named by recordFlow, else (graduation) the one of the trainee named by doctorFlow; or a refusal. */
    private static Map<String, Object> record(Store db, Req r, Map<String, Object> mentor, String type) {
        List<Map<String, Object>> recs = reviewable(db, mentor, r.get("recordFlow") == null ? trainee(db, r, mentor) : null, type);
        for (Map<String, Object> rec : recs) {
            if (r.get("recordFlow") == null || s(rec, "recordFlow").equals(r.get("recordFlow"))) return rec;
        }
        throw new Refusal("记录不存在");
    }

    /** The record's inputs as the student filled them, read-only, and the mentor's comment (to write while it waits). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> form(Store db, Req r, String type) {
        Map<String, Object> rec = record(db, r, user(db, r), type);
        List<Map<String, Object>> datas = new ArrayList<>();
        Map<String, Object> hidden = new LinkedHashMap<>();
        hidden.put("inputId", "recordFlow");
        hidden.put("inputType", "hidden");
        hidden.put("isHidden", true);
        hidden.put("value", s(rec, "recordFlow"));
        datas.add(hidden);
        for (Map<String, Object> def : (List<Map<String, Object>>) db.first("mentorForms", "noteTypeId", type).get("inputs")) {
            if ("files".equals(s(def, "inputType"))) continue;
            Map<String, Object> input = new LinkedHashMap<>(def);
            input.put("readonly", true);
            input.put("required", false);
            input.put("value", s(values(rec), s(def, "inputId")));
            datas.add(input);
        }
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("inputId", "auditContent");
        audit.put("inputType", "textarea");
        audit.put("label", "指导老师意见");
        audit.put("placeholder", "请输入指导老师意见");
        audit.put("required", state(rec) == SUBMITTED);
        audit.put("readonly", state(rec) != SUBMITTED);
        audit.put("value", s(rec, "auditContent"));
        datas.add(audit);
        Map<String, Object> m = ok("查询成功");
        m.put("datas", datas);
        return m;
    }

    private static Map<String, Object> audit(Store db, Req r, String type) {
        Map<String, Object> mentor = user(db, r);
        Map<String, Object> rec = record(db, r, mentor, type);
        if (state(rec) != SUBMITTED) throw new Refusal("该记录已审核，不能重复审核");
        if (!"Y".equals(r.get("flag")) && !"N".equals(r.get("flag"))) throw new Refusal("审核结果不正确");
        audited(rec, type, "Y".equals(r.get("flag")) ? PASSED : FAILED, mentor);
        rec.put("auditContent", r.get("auditContent", ""));
        return ok("审核成功");
    }

    private static Map<String, Object> oneKey(Store db, Req r, String type) {
        Map<String, Object> mentor = user(db, r);
        Map<String, Object> doctor = r.get("doctorFlow") == null ? null : trainee(db, r, mentor);
        int n = 0;
        for (Map<String, Object> rec : reviewable(db, mentor, doctor, type)) {
            if (state(rec) != SUBMITTED) continue;
            audited(rec, type, PASSED, mentor);
            n++;
        }
        if (n == 0) throw new Refusal("暂无待审核的记录");
        return ok("一键审核成功，共通过" + n + "条记录");
    }

    private static void audited(Map<String, Object> rec, String type, int state, Map<String, Object> mentor) {
        setState(rec, type, state);
        rec.put("auditUserFlow", s(mentor, "userFlow"));
        rec.put("auditTime", LocalDateTime.now().format(TIME));
    }

    /** A stored time (yyyyMMddHHmmss) as the lists show it. */
    private static String shown(String time) {
        return time.isEmpty() ? "" : LocalDateTime.parse(time, TIME).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
