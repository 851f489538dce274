// Stand-in for the app's server: the endpoints of a teacher's (and Head's) review jobs: the records of a rotation
// waiting for review by type, a type's records, one record and its audit (the student's "dataRecords", so an
// audit shows on the student's own lists), and the teacher's forms (exit summary, exit assessment, monthly
// assessments, DOPS, Mini-CEX), defined in "teacherForms" by recType and kept as the rotation's dataRecords of
// funcFlow = recType (the student's own monthly form is the same record). The record types, the list (dataType)
// each belongs to and the row flags of the forms are the "recTypes". A rotation is the user's to review when he
// teaches or heads it, or mentors its student (Disciple.oversees).
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server.Refusal;
import server.Server.Req;

import static server.Common.TIME;
import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.s;
import static server.Student.maps;

class Teacher {

    /** A record's audit state as the teacher's lists and the student flags name it. */
    private static final Map<String, String[]> AUDIT = new LinkedHashMap<>();

    static {
        AUDIT.put("Saved", new String[]{"notAudit", "待审核"});
        AUDIT.put("Passed", new String[]{"Passed", "审核通过"});
        AUDIT.put("notPass", new String[]{"notPass", "审核不通过"});
        AUDIT.put("", new String[]{"notSumbit", "未提交"});
    }

    static void register(Server server) {
        Store db = server.store;

        // the record types of a list (dataType fiveData: the registries; after: the exit forms) with the number
        // of the rotation's records waiting for review
        server.route("/teacher/dataNoAudit", r -> {
            Map<String, Object> rot = rotation(db, r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> type : types(db, rot, r.need("dataType"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("recTypeId", s(type, "id"));
                row.put("recTypeName", s(type, "name"));
                row.put("notAuditNum", String.valueOf(waiting(db, rot, type)));
                row.put("doctorFlow", s(rot, "doctorFlow"));
                row.put("resultFlow", s(rot, "deptFlow"));
                row.put("processFlow", s(rot, "deptFlow"));
                rows.add(row);
            }
            Map<String, Object> m = ok("查询成功");
            m.put("datas", rows);
            return m;
        });
        // a type's records of the rotation (biaoJi=Y: those waiting for review), with the required and entered numbers
        server.route("/teacher/recDataList", r -> {
            Map<String, Object> rot = rotation(db, r);
            String recType = r.need("recType");
            int needed = 0, notAudit = 0;
            for (Map<String, Object> cata : Student.categories(db, recType)) needed += ((Number) cata.get("neededNum")).intValue();
            List<Map<String, Object>> recs = Student.records(db, rot, recType);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : recs) {
                boolean saved = "Saved".equals(s(rec, "statusId"));
                if (saved) notAudit++;
                if (saved || !"Y".equals(r.get("biaoJi"))) rows.add(row(db, rec));
            }
            Map<String, Object> m = page(r, rows);
            m.put("reqNum", String.valueOf(needed));
            m.put("finishNum", String.valueOf(recs.size()));
            m.put("notAuditNum", notAudit);
            return m;
        });
        server.route("/teacher/resRecDeatil", r -> {
            Map<String, Object> rec = record(db, r);
            Map<String, Object> m = ok("查询成功");
            m.put("dataFlow", s(rec, "dataFlow"));
            m.put("dataType", s(rec, "funcFlow"));
            m.put("auditId", AUDIT.get(s(rec, "statusId"))[0]);
            m.put("values", row(db, rec));
            return m;
        });
        // pass (Y) or fail (N) one record; pass all waiting records of a type
        server.route("/teacher/oneAudit", r -> {
            Map<String, Object> rec = record(db, r);
            String statusId = r.need("statusId");
            if (!"Y".equals(statusId) && !"N".equals(statusId)) throw new Refusal("审核结果不正确");
            if (!"Saved".equals(s(rec, "statusId"))) throw new Refusal("该记录已审核");
            audited(rec, "Y".equals(statusId) ? "Passed" : "notPass", user(db, r));
            return ok("审核成功");
        });
        server.route("/teacher/batchAudit", r -> {
            Map<String, Object> rot = rotation(db, r);
            int n = 0;
            for (Map<String, Object> rec : Student.records(db, rot, r.need("recType"))) {
                if (!"Saved".equals(s(rec, "statusId"))) continue;
                audited(rec, "Passed", user(db, r));
                n++;
            }
            if (n == 0) throw new Refusal("暂无待审核的数据");
            return ok("审核成功，共审核" + n + "条记录");
        });

        // a teacher's form of the rotation: the one named by recFlow, else the rotation's (resultFlow) of the
        // recType; the values of its inputs, the header's, and the pass mark of the theory score
        server.route("/teacher/viewFourTable", r -> {
            Map<String, Object> rot = rotation(db, r);
            String recType = r.need("recType");
            Map<String, Object> form = teacherForm(db, recType);
            Map<String, Object> rec = form(db, r, rot, recType);
            List<String> fields = new ArrayList<>();
            for (Map<String, Object> input : fields(form)) fields.add(s(input, "inputId"));
            Map<String, Object> header = header(db, rot);
            List<Map<String, Object>> values = new ArrayList<>();
            for (String id : ids(form)) {
                if (header.containsKey(id)) values.add(Student.value(id, header.get(id)));
                else if (fields.contains(id)) values.add(Student.value(id, s(Student.values(rec), id)));
            }
            if (form.get("passScore") != null) {
                values.add(Student.value("theoreticalCfg", "Y"));
                values.add(Student.value("passScore", form.get("passScore")));
            }
            Map<String, Object> m = ok("查询成功");
            m.put("inputs", form.get("inputs"));
            m.put("values", values);
            if (refusal(rot, rec, recType) == null) {
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("save", "提交");
                m.put("action", action);
            }
            return m;
        });
    }

    /** Saves a teacher's form (/teacher/saveData with recTypeId; the student's monthly form comes without, see Student). */
    static Map<String, Object> save(Store db, Req r) {
        Map<String, Object> rot = rotation(db, r);
        String recType = r.need("recTypeId");
        Map<String, Object> form = teacherForm(db, recType);
        Map<String, Object> rec = form(db, r, rot, recType);
        String refusal = refusal(rot, rec, recType);
        if (refusal != null) throw new Refusal(refusal);
        Map<String, Object> header = header(db, rot);
        Map<String, Object> values = new LinkedHashMap<>(Student.values(rec));
        for (Map<String, Object> input : fields(form)) {
            String id = s(input, "inputId");
            if (header.containsKey(id) || Boolean.TRUE.equals(input.get("student"))) continue;
            if (r.get(id) == null && !Boolean.TRUE.equals(input.get("optional"))) {
                throw new Refusal(s(input, input.containsKey("lable") ? "lable" : "label") + "不能为空");
            }
            if (r.get(id) == null) continue;
            values.put(id, r.get(id));
            Map<?, ?> verify = input.get("verify") instanceof Map ? (Map<?, ?>) input.get("verify") : null;
            // the theory score's pass mark, as the form screen checks it: passScore of the score's maximum
            if ("theoryAssessment".equals(id) && form.get("passScore") != null && verify != null
                    && Double.parseDouble(r.get(id)) < Double.parseDouble(s(form, "passScore")) * Double.parseDouble(verify.get("max").toString())) {
                throw new Refusal("学员理论成绩不合格，无法出科");
            }
        }
        if (rec == null) {
            rec = new LinkedHashMap<>();
            rec.put("dataFlow", Store.newFlow());
            rec.put("doctorFlow", s(rot, "doctorFlow"));
            rec.put("deptFlow", s(rot, "deptFlow"));
            Map<String, Object> func = db.first("funcs", "funcFlow", recType);
            rec.put("funcTypeId", func == null ? "teacherForm" : s(func, "funcTypeId"));
            rec.put("funcFlow", recType);
            rec.put("createTime", LocalDateTime.now().format(TIME));
            db.add("dataRecords", rec);
        }
        rec.put("values", values);
        rec.put("operTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        audited(rec, "Passed", user(db, r));
        return ok("提交成功");
    }

    /**
     * The flags of a student list row for the teacher's forms (afterSumRecFlow, afterSumStatusId, afterSumStatusName,
     * and so on by the recTypes' flag), from the rotation's records. A list of the exit forms (dataType after) gives
     * the summary's state as the row's statusId too: StuListActivity hands that on to FiveDataActivity and on to the
     * summary screen, which checks it.
     */
    static void flags(Store db, Map<String, Object> rot, Map<String, Object> row, String dataType) {
        for (Map<String, Object> type : db.list("recTypes")) {
            if (type.get("flag") == null) continue;
            Map<String, Object> rec = form(db, null, rot, s(type, "id"));
            if (rec != null) row.put(s(type, "flag") + "RecFlow", s(rec, "dataFlow"));
            row.put(s(type, "flag") + "StatusId", rec == null ? "notSumbit" : s(rec, "statusId"));
            row.put(s(type, "flag") + "StatusName", AUDIT.get(s(rec, "statusId"))[1]);
        }
        if ("after".equals(dataType)) row.put("statusId", row.get("afterSumStatusId"));
    }

    /** Whether the rotation has records of the list (dataType) waiting for review (the lists' biaoJi=Y). */
    static boolean waiting(Store db, Map<String, Object> rot, String dataType) {
        int n = 0;
        for (Map<String, Object> type : types(db, rot, dataType)) n += waiting(db, rot, type);
        return n > 0;
    }

    /**
     * The number of the rotation's records of a type waiting for review: registries in state Saved; a form not yet
     * submitted by the teacher (the exit summary only once the student has written it). None before the student enters.
     */
    private static int waiting(Store db, Map<String, Object> rot, Map<String, Object> type) {
        if ("NotEntered".equals(s(rot, "statusId"))) return 0;
        String id = s(type, "id");
        if (type.get("flag") == null) {
            int n = 0;
            for (Map<String, Object> rec : Student.records(db, rot, id)) {
                if ("Saved".equals(s(rec, "statusId"))) n++;
            }
            return n;
        }
        Map<String, Object> rec = form(db, null, rot, id);
        return rec == null ? ("AfterSummary".equals(id) ? 0 : 1) : "Passed".equals(s(rec, "statusId")) ? 0 : 1;
    }

    /**
     * The record types of a list (dataType); of the two monthly forms only those the rotation's recTypeId names, when
     * it names any (as the student list screens split them).
     */
    private static List<Map<String, Object>> types(Store db, Map<String, Object> rot, String dataType) {
        List<String> monthly = Arrays.asList(s(rot, "recTypeId").split(","));
        return db.where("recTypes", t -> s(t, "dataType").equals(dataType) && (s(rot, "recTypeId").isEmpty()
                || !s(t, "id").startsWith("MonthlyAssessment_") || monthly.contains(s(t, "id"))));
    }

    /** The rotation named by resultFlow (or processFlow) that the user reviews, and of the student docFlow if sent. */
    private static Map<String, Object> rotation(Store db, Req r) {
        Map<String, Object> user = user(db, r);
        Map<String, Object> rot = db.first("rotations", "deptFlow", r.get("resultFlow", r.get("processFlow")));
        if (rot == null || !Disciple.oversees(db, rot, s(user, "userFlow"))
                || r.get("docFlow") != null && !r.get("docFlow").equals(s(rot, "doctorFlow"))) {
            throw new Refusal("该学员不是您的学员");
        }
        return rot;
    }

    /** The registry record named by recFlow, in a rotation the user reviews. */
    private static Map<String, Object> record(Store db, Req r) {
        Map<String, Object> user = user(db, r);
        Map<String, Object> rec = db.first("dataRecords", "dataFlow", r.need("recFlow"));
        Map<String, Object> rot = rec == null ? null : db.first("rotations", "deptFlow", s(rec, "deptFlow"));
        if (rot == null || !Disciple.oversees(db, rot, s(user, "userFlow"))) throw new Refusal("记录不存在");
        return rec;
    }

    /** A registry record as the teacher's list and detail screens read it: its values as shown, the category and state. */
    private static Map<String, Object> row(Store db, Map<String, Object> rec) {
        Map<String, Object> form = db.first("forms", "funcFlow", s(rec, "funcFlow"));
        Map<String, Object> type = db.first("recTypes", "id", s(rec, "funcFlow"));
        Map<String, Object> row = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : Student.values(rec).entrySet()) {
            row.put(e.getKey(), Student.display(form == null ? new LinkedHashMap<>() : form, e.getKey(), e.getValue()));
        }
        Map<String, Object> cata = db.first("categories", "cataFlow", s(rec, "cataFlow"));
        if (type != null && type.get("cataTitle") != null && cata != null) row.putIfAbsent(s(type, "cataTitle"), s(cata, "title"));
        for (String f : Arrays.asList("dataFlow", "cataFlow", "deptFlow", "operTime")) row.put(f, s(rec, f));
        row.put("auditId", AUDIT.get(s(rec, "statusId"))[0]);
        row.put("auditName", AUDIT.get(s(rec, "statusId"))[1]);
        row.put("recType", s(type, "name"));
        row.put("recStatus", AUDIT.get(s(rec, "statusId"))[1]);
        return row;
    }

    private static void audited(Map<String, Object> rec, String statusId, Map<String, Object> user) {
        rec.put("statusId", statusId);
        rec.put("auditUserFlow", s(user, "userFlow"));
        rec.put("auditTime", LocalDateTime.now().format(TIME));
    }

    private static Map<String, Object> teacherForm(Store db, String recType) {
        Map<String, Object> form = db.first("teacherForms", "recType", recType);
        if (form == null) throw new Refusal("表单不存在");
        return form;
    }

    /** The rotation's form record of the recType: the one named by recFlow (when a request sends one), else its only one. */
    private static Map<String, Object> form(Store db, Req r, Map<String, Object> rot, String recType) {
        String flow = r == null ? null : r.get("recFlow");
        for (Map<String, Object> rec : Student.records(db, rot, recType)) {
            if (flow == null || flow.equals(s(rec, "dataFlow"))) return rec;
        }
        if (flow != null) throw new Refusal("表单不存在");
        return null;
    }

    /** Why the teacher may not submit the form now, or null. */
    private static String refusal(Map<String, Object> rot, Map<String, Object> rec, String recType) {
        if ("NotEntered".equals(s(rot, "statusId"))) return "该学员尚未入科";
        if ("AfterSummary".equals(recType) && rec == null) return "学生还未填写出科小结";
        if (rec != null && "Passed".equals(s(rec, "statusId"))) return "该表单已提交";
        return null;
    }

    /** The inputs the form takes values for: scored groups and their scored items, and the plain inputs. */
    private static List<Map<String, Object>> fields(Map<String, Object> form) {
        List<Map<String, Object>> fields = new ArrayList<>();
        for (Map<String, Object> input : maps(form.get("inputs"))) {
            if ("div".equals(s(input, "inputType"))) continue;
            if (!"group".equals(s(input, "inputType"))) {
                if (input.get("inputId") != null) fields.add(input);
                continue;
            }
            if (Boolean.TRUE.equals(input.get("haveScore"))) fields.add(input);
            for (Map<String, Object> item : maps(input.get("items"))) {
                if (Boolean.TRUE.equals(item.get("haveScore"))) fields.add(item);
            }
        }
        return fields;
    }

    /** Every inputId of the form, its inputs' and their items', in order. */
    private static List<String> ids(Map<String, Object> form) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> input : maps(form.get("inputs"))) {
            if (input.get("inputId") != null) ids.add(s(input, "inputId"));
            for (Map<String, Object> item : maps(input.get("items"))) ids.add(s(item, "inputId"));
        }
        return ids;
    }

    private static Map<String, Object> header(Store db, Map<String, Object> rot) {
        Map<String, Object> doctor = db.first("users", "userFlow", s(rot, "doctorFlow"));
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("doctorName", s(doctor, "userName"));
        h.put("deptName", s(rot, "schDeptName"));
        h.put("schTime", s(rot, "schStartDate") + "~" + s(rot, "schEndDate"));
        h.put("studentName", s(doctor, "userName"));
        h.put("grade", s(doctor, "sessionNumber") + "级");
        h.put("professional", s(doctor, "trainingSpeName"));
        return h;
    }
}
