// Stand-in for the app's server: the endpoints of a student's with-teacher (师承) jobs: follow-teacher records,
// study notes, experiences and classic-text reflections, typical cases, annual and graduation assessments, the
// mentor profile form, the classic-book record, the basic information, the graduation thesis, and the files
// (photos, thesis, filling guide) their answers point to. The student's mentor is the user's discipleTeacherFlow;
// each record keeps doctorFlow (the student), teacherFlow (the mentor) and its audit state, for both sides.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server.Bytes;
import server.Server.Refusal;
import server.Server.Req;

import static server.Common.TIME;
import static server.Common.user;
import static server.Server.ok;
import static server.Server.page;
import static server.Store.pick;
import static server.Store.s;
import static server.Store.texts;

class WithTeacher {

    /** A record's states, by index. */
    static final int SAVED = 0, SUBMITTED = 1, PASSED = 2, FAILED = 3;

    /** The code and name each student screen shows for the states of a record type (types with none are not audited). */
    static final Map<String, String[][]> STATES = new LinkedHashMap<>();

    static {
        String[][] note = {{"Apply", "待提交"}, {"Submit", "待审核"}, {"Qualified", "合格"}, {"UnQualified", "不合格"}};
        for (String type : Arrays.asList("Note", "Experience", "BookExperience", "GraduationAssessment")) {
            STATES.put(type, note);
        }
        STATES.put("TypicalCases", new String[][]{{"Apply", "待提交"}, {"PendingAudit", "待审核"}, {"Qualified", "合格"},
                {"UnQualified", "不合格"}});
        STATES.put("AnnualAssessment", new String[][]{{"Apply", "待提交"}, {"Submit", "待审核"}, {"AdminAudit", "审核通过"},
                {"DiscipleBack", "审核不通过"}});
        // follow-teacher records are submitted when saved
        STATES.put("FollowTeacherRecord", new String[][]{{"", ""}, {"PendingAudit", "待审核"}, {"Qualified", "合格"},
                {"UnQualified", "不合格"}});
    }

    /** Types a student has at most one record of. */
    private static final List<String> SINGLE = Arrays.asList("GraduationAssessment", "TeacherInfo");

    static void register(Server server) {
        Store db = server.store;

        // the menu screen's tips
        server.route("/student/showDiscipleMain", r -> {
            user(db, r);
            Map<String, Object> m = ok("查询成功");
            if (!db.list("discipleTips").isEmpty()) {
                m.putAll(pick(db.list("discipleTips").get(0), "topTips", "buttomTips", "gsxdLength", "jdxxLength", "jdya_lzsb"));
            }
            return m;
        });

        // follow-teacher records
        server.route("/student/showFollowTeacherRecord", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> mine = db.where("followRecords", x -> s(x, "doctorFlow").equals(s(user, "userFlow")));
            mine.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "discipleDate") + s(x, "startTime")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : mine) {
                if (!inTab(state(rec), r.get("typeId", "All"))) continue;
                Map<String, Object> row = pick(rec, "recordFlow", "discipleDate", "startTime", "endTime", "address",
                        "auditStatusId", "auditStatusName");
                int state = state(rec);
                row.put("action", state == PASSED ? actions() : state == FAILED ? actions("edit") : actions("edit", "del"));
                rows.add(row);
            }
            Map<String, Object> m = page(r, rows);
            m.put("compMap", counts(mine, "Audited"));
            return m;
        });
        server.route("/student/addFollowTeacherRecord", r -> {
            Map<String, Object> rec = followRecord(db, r);
            Map<String, Object> m = ok("查询成功");
            m.put("datas", inputs(db, r, "FollowTeacherRecord", rec, null));
            if (state(rec) != PASSED) m.put("action", action(db, "FollowTeacherRecord"));
            return m;
        });
        server.route("/student/saveFollowTeacherRecord", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> rec;
            if (r.get("recordFlow") == null) {
                rec = newRecord(db, user, "followRecords", null);
            } else {
                rec = followRecord(db, r);
                if (state(rec) == PASSED) throw new Refusal("已审核通过的记录不能修改");
            }
            for (String field : Arrays.asList("discipleDate", "startTime", "endTime", "address")) {
                rec.put(field, r.get(field, ""));
            }
            setState(rec, "FollowTeacherRecord", SUBMITTED);
            return ok("保存成功");
        });
        server.route("/student/delFollowTeacherRecord", r -> {
            Map<String, Object> rec = followRecord(db, r);
            if (state(rec) != SUBMITTED) throw new Refusal("已审核的记录不能删除");
            db.remove("followRecords", rec);
            Map<String, Object> m = ok("删除成功");
            m.put("compMap", counts(db.where("followRecords", x -> s(x, "doctorFlow").equals(s(rec, "doctorFlow"))), "Audit"));
            return m;
        });

        // the lists of a type
        server.route("/student/showDiscipleNoteInfo", r -> list(db, r, r.get("noteTypeId")));
        server.route("/student/showTypicalCases", r -> list(db, r, "TypicalCases"));
        server.route("/student/annualAssessmentList", r -> list(db, r, "AnnualAssessment"));
        server.route("/student/bookRecordList", r -> list(db, r, "BookRecord"));

        // the forms, their saves and deletes
        server.route("/student/addDiscipleNoteInfo", r -> form(db, r, r.get("noteTypeId")));
        server.route("/student/addTypicalCases", r -> form(db, r, "TypicalCases"));
        server.route("/student/addAnnualAssessment", r -> form(db, r, "AnnualAssessment"));
        server.route("/student/addGraduationAssessment", r -> form(db, r, "GraduationAssessment"));
        server.route("/student/discipleTeacherIndex", r -> form(db, r, "TeacherInfo"));
        server.route("/student/editBookRecord", r -> form(db, r, "BookRecord"));
        server.route("/student/saveDiscipleNoteInfo", r -> save(db, r, r.get("noteTypeId")));
        server.route("/student/saveTypicalCases", r -> save(db, r, "TypicalCases"));
        server.route("/student/saveAnnualAssessment", r -> save(db, r, "AnnualAssessment"));
        server.route("/student/saveGraduationAssessment", r -> save(db, r, "GraduationAssessment"));
        server.route("/student/saveDiscipleTeacherInfo", r -> save(db, r, "TeacherInfo"));
        server.route("/student/saveBookRecord", r -> save(db, r, "BookRecord"));
        server.route("/student/delDiscipleNoteInfo", r -> del(db, r, "Note", "Experience", "BookExperience"));
        server.route("/student/delTypicalCases", r -> del(db, r, "TypicalCases"));
        server.route("/student/delAnnualAssessment", r -> del(db, r, "AnnualAssessment"));

        // a new year's assessment, answered with its form
        server.route("/student/saveAnnualTime", r -> {
            Map<String, Object> user = user(db, r);
            String year = r.need("annualYear");
            for (Map<String, Object> rec : mine(db, user, "AnnualAssessment")) {
                if (year.equals(s(values(rec), "recordYear"))) throw new Refusal(year + "年度的考核记录已存在");
            }
            Map<String, Object> rec = newRecord(db, user, "mentorRecords", "AnnualAssessment");
            values(rec).put("recordYear", year);
            values(rec).put("startTime", r.need("startTime"));
            values(rec).put("endTime", r.need("endTime"));
            return answer(db, r, "AnnualAssessment", rec);
        });

        // the basic information
        server.route("/student/discipleIndex", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> d = db.first("disciples", "doctorFlow", s(user, "userFlow"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("discipleFlow", s(d, "discipleFlow"));
            data.put("doctorFlow", s(user, "userFlow"));
            data.put("doctorName", s(user, "userName"));
            data.put("speName", s(user, "trainingSpeName"));
            data.put("orgFlow", s(user, "orgFlow"));
            data.put("orgName", s(db.first("orgs", "orgFlow", s(user, "orgFlow")), "orgName"));
            data.put("teacherNames", s(db.first("users", "userFlow", s(user, "discipleTeacherFlow")), "userName"));
            data.put("workOrgName", s(d, "workOrgName"));
            data.put("discipleStartDate", s(d, "discipleStartDate"));
            data.put("discipleEndDate", s(d, "discipleEndDate"));
            Map<String, Object> m = ok("查询成功");
            m.put("data", data);
            return m;
        });
        server.route("/student/saveDiscipleInfo", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> d = db.first("disciples", "doctorFlow", s(user, "userFlow"));
            if (d == null) {
                d = db.add("disciples", new LinkedHashMap<>());
                d.put("discipleFlow", Store.newFlow());
                d.put("doctorFlow", s(user, "userFlow"));
            }
            d.put("workOrgName", r.get("workOrgName", ""));
            d.put("discipleStartDate", r.get("discipleStartDate", ""));
            d.put("discipleEndDate", r.get("discipleEndDate", ""));
            return ok("保存成功");
        });

        // the graduation thesis
        server.route("/student/checkGraduationFile", r -> {
            Map<String, Object> thesis = thesis(db, r);
            Map<String, Object> m = ok("查询成功");
            m.put("fileName", s(thesis, "fileName"));
            String name = s(thesis, "fileName");
            m.put("fileSuffix", name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            return m;
        });
        server.route("/student/downFile", r -> bytes(thesis(db, r)));

        // photos, the thesis and the filling guide, by the URLs the answers give
        server.route("/file", r -> {
            Map<String, Object> file = db.first("files", "fileFlow", r.get("fileFlow"));
            if (file == null) throw new Refusal(404, "文件不存在");
            return bytes(file);
        });
    }

    /** The filling guide's URL, for the user centre. */
    static String explainUrl(Store db, Req r) {
        Map<String, Object> guide = db.first("files", "kind", "guide");
        return guide == null ? "" : fileUrl(r, guide);
    }

    // ---- records ----

    /** The record's state index in its type's table (-1 for types that are not audited). */
    static int state(Map<String, Object> rec) {
        String[][] states = STATES.get(rec.get("noteTypeId") == null ? "FollowTeacherRecord" : s(rec, "noteTypeId"));
        for (int i = 0; states != null && i < states.length; i++) {
            if (states[i][0].equals(s(rec, "auditStatusId"))) return i;
        }
        return -1;
    }

    static void setState(Map<String, Object> rec, String type, int state) {
        rec.put("auditStatusId", STATES.get(type)[state][0]);
        rec.put("auditStatusName", STATES.get(type)[state][1]);
    }

    /** A form record's values by inputId. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> values(Map<String, Object> rec) {
        return (Map<String, Object>) rec.computeIfAbsent("values", k -> new LinkedHashMap<>());
    }

    private static boolean inTab(int state, String typeId) {
        switch (typeId) {
            case "Saved":
                return state == SAVED;
            case "NotAudit":
                return state == SUBMITTED;
            case "Audited":
                return state == PASSED || state == FAILED;
            default:
                return true;
        }
    }

    /** The tab counts, the audited ones under the given key (lists say Audited, deletes Audit). */
    private static Map<String, Object> counts(List<Map<String, Object>> recs, String audited) {
        int[] n = new int[4];
        for (Map<String, Object> rec : recs) {
            if (state(rec) >= 0) n[state(rec)]++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("All", String.valueOf(recs.size()));
        m.put("Saved", String.valueOf(n[SAVED]));
        m.put("NotAudit", String.valueOf(n[SUBMITTED]));
        m.put(audited, String.valueOf(n[PASSED] + n[FAILED]));
        return m;
    }

    /** The long-press actions, by id. */
    private static List<Map<String, Object>> actions(String... ids) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("edit", "编辑");
        names.put("del", "删除");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", id);
            a.put("name", names.get(id));
            list.add(a);
        }
        return list;
    }

    private static Map<String, Object> newRecord(Store db, Map<String, Object> user, String kind, String type) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("recordFlow", Store.newFlow());
        rec.put("doctorFlow", s(user, "userFlow"));
        rec.put("teacherFlow", s(user, "discipleTeacherFlow"));
        if (type != null) {
            rec.put("noteTypeId", type);
            if (STATES.containsKey(type)) setState(rec, type, SAVED);
        }
        rec.put("createTime", LocalDateTime.now().format(TIME));
        return db.add(kind, rec);
    }

    private static Map<String, Object> followRecord(Store db, Req r) {
        Map<String, Object> user = user(db, r);
        Map<String, Object> rec = db.first("followRecords", "recordFlow", r.get("recordFlow"));
        if (rec == null || !s(rec, "doctorFlow").equals(s(user, "userFlow"))) throw new Refusal("记录不存在");
        return rec;
    }

    private static List<Map<String, Object>> mine(Store db, Map<String, Object> user, String type) {
        return db.where("mentorRecords", x -> s(x, "doctorFlow").equals(s(user, "userFlow"))
                && s(x, "noteTypeId").equals(type));
    }

    /** The caller's record of the type named by recordFlow (for single types, the one there is), or null. */
    private static Map<String, Object> find(Store db, Req r, Map<String, Object> user, String type) {
        List<Map<String, Object>> mine = mine(db, user, type);
        for (Map<String, Object> rec : mine) {
            if (s(rec, "recordFlow").equals(r.get("recordFlow"))) return rec;
        }
        if (r.get("recordFlow") != null) throw new Refusal("记录不存在");
        return SINGLE.contains(type) && !mine.isEmpty() ? mine.get(0) : null;
    }

    /** New, saved and failed records may be changed; types that are not audited always. */
    private static boolean editable(Map<String, Object> rec) {
        int state = rec == null ? SAVED : state(rec);
        return state != SUBMITTED && state != PASSED;
    }

    private static Map<String, Object> list(Store db, Req r, String type) {
        Map<String, Object> user = user(db, r);
        if (type == null) throw new Refusal("缺少参数noteTypeId");
        List<Map<String, Object>> mine = mine(db, user, type);
        mine.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "createTime")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : mine) {
            int state = state(rec);
            if (!inTab(state, r.get("typeId", "All"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(values(rec));
            row.putAll(pick(rec, "recordFlow", "auditStatusId", "auditStatusName"));
            row.put("doctorName", s(user, "userName"));
            row.put("teacherName", s(db.first("users", "userFlow", s(rec, "teacherFlow")), "userName"));
            // the student screens act on 删除 alone; editing and submitting go through the row's form
            row.put("action", state == SAVED ? actions("del") : actions());
            rows.add(row);
        }
        Map<String, Object> m = page(r, rows);
        m.put("noteTypeId", type);
        m.put("compMap", counts(mine, "Audited"));
        return m;
    }

    private static Map<String, Object> form(Store db, Req r, String type) {
        Map<String, Object> user = user(db, r);
        return answer(db, r, type, find(db, r, user, type));
    }

    /** A form: the hidden recordFlow, the type's inputs with the record's values, and the buttons it may use. */
    private static Map<String, Object> answer(Store db, Req r, String type, Map<String, Object> rec) {
        List<Map<String, Object>> datas = new ArrayList<>();
        Map<String, Object> hidden = new LinkedHashMap<>();
        hidden.put("inputId", "recordFlow");
        hidden.put("inputType", "hidden");
        hidden.put("value", s(rec, "recordFlow"));
        datas.add(hidden);
        datas.addAll(inputs(db, r, type, rec == null ? new LinkedHashMap<>() : values(rec), rec));
        if (rec != null && rec.get("auditContent") != null) {
            Map<String, Object> audit = new LinkedHashMap<>();
            audit.put("inputId", "auditContent");
            audit.put("inputType", "textarea");
            audit.put("label", "指导老师意见");
            audit.put("readonly", true);
            audit.put("value", s(rec, "auditContent"));
            datas.add(audit);
        }
        Map<String, Object> m = ok("查询成功");
        m.put("datas", datas);
        if (editable(rec)) m.put("action", action(db, type));
        return m;
    }

    /** The inputs of the type's form in data.json, with the values and, for a files input, the record's photos. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> inputs(Store db, Req r, String type, Map<String, Object> values,
                                                    Map<String, Object> rec) {
        Map<String, Object> form = db.first("mentorForms", "noteTypeId", type);
        if (form == null) throw new Refusal("未配置该表单");
        List<Map<String, Object>> inputs = new ArrayList<>();
        for (Map<String, Object> def : (List<Map<String, Object>>) form.get("inputs")) {
            Map<String, Object> input = new LinkedHashMap<>(def);
            if ("files".equals(s(def, "inputType"))) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String flow : texts(rec, "files")) {
                    Map<String, Object> file = db.first("files", "fileFlow", flow);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("inputId", flow);
                    item.put("name", s(file, "fileName"));
                    item.put("value", fileUrl(r, file));
                    items.add(item);
                }
                input.put("items", items);
            } else {
                input.put("value", s(values, s(def, "inputId")));
            }
            inputs.add(input);
        }
        return inputs;
    }

    /** The buttons of the type's form: save, and submit where it is reviewed. */
    private static Map<String, Object> action(Store db, String type) {
        Map<String, Object> action = new LinkedHashMap<>();
        for (String a : texts(db.first("mentorForms", "noteTypeId", type), "actions")) {
            action.put(a, "save".equals(a) ? "保存" : "提交");
        }
        return action;
    }

    /**
     * Saves a form (flag Y submits it): the values of the inputs the student may fill, a select's option
     * name beside its id (sexId gives sexName), and the photos of jsonData: new ones (Base64 content) are
     * stored, kept ones come back by their fileFlow, the others are dropped.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> save(Store db, Req r, String type) {
        Map<String, Object> user = user(db, r);
        if (type == null) throw new Refusal("缺少参数noteTypeId");
        Map<String, Object> rec = find(db, r, user, type);
        if (!editable(rec)) throw new Refusal("已提交的记录不能修改");
        if (rec == null) rec = newRecord(db, user, "mentorRecords", type);
        Map<String, Object> values = values(rec);
        for (Map<String, Object> def : (List<Map<String, Object>>) db.first("mentorForms", "noteTypeId", type).get("inputs")) {
            String id = s(def, "inputId");
            if (Boolean.TRUE.equals(def.get("readonly")) || "files".equals(s(def, "inputType"))) continue;
            values.put(id, r.get(id, ""));
            if ("select".equals(s(def, "inputType")) && id.endsWith("Id")) {
                String name = "";
                for (Map<String, Object> option : (List<Map<String, Object>>) def.get("options")) {
                    if (s(option, "optionId").equals(r.get(id))) name = s(option, "optionDesc");
                }
                values.put(id.substring(0, id.length() - 2) + "Name", name);
            }
        }
        if (r.get("jsonData") != null) {
            List<Map<String, Object>> sent = new Gson().fromJson(r.get("jsonData"),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            List<String> old = texts(rec, "files");
            List<String> kept = new ArrayList<>();
            for (Map<String, Object> f : sent) {
                if (old.contains(s(f, "fileFlow"))) {
                    kept.add(s(f, "fileFlow"));
                } else if (!s(f, "content").isEmpty()) {
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("fileFlow", Store.newFlow());
                    file.put("kind", "photo");
                    file.put("ownerFlow", s(rec, "recordFlow"));
                    file.put("fileName", s(f, "fileName"));
                    file.put("content", s(f, "content").replaceAll("\\s", ""));
                    kept.add(s(db.add("files", file), "fileFlow"));
                }
            }
            old.removeAll(kept);
            for (String flow : old) db.remove("files", db.first("files", "fileFlow", flow));
            rec.put("files", kept);
        }
        boolean submit = "Y".equals(r.get("flag"));
        if (STATES.containsKey(type)) {
            setState(rec, type, submit ? SUBMITTED : SAVED);
            if (submit) rec.put("submitTime", LocalDateTime.now().format(TIME));
        }
        return ok(submit ? "提交成功" : "保存成功");
    }

    private static Map<String, Object> del(Store db, Req r, String... types) {
        Map<String, Object> user = user(db, r);
        Map<String, Object> rec = db.first("mentorRecords", "recordFlow", r.get("recordFlow"));
        if (rec == null || !s(rec, "doctorFlow").equals(s(user, "userFlow"))
                || !Arrays.asList(types).contains(s(rec, "noteTypeId"))) {
            throw new Refusal("记录不存在");
        }
        if (state(rec) != SAVED) throw new Refusal("已提交的记录不能删除");
        db.remove("mentorRecords", rec);
        for (String flow : texts(rec, "files")) db.remove("files", db.first("files", "fileFlow", flow));
        Map<String, Object> m = ok("删除成功");
        m.put("compMap", counts(mine(db, user, s(rec, "noteTypeId")), "Audit"));
        return m;
    }

    // ---- files ----

    private static Map<String, Object> thesis(Store db, Req r) {
        Map<String, Object> user = user(db, r);
        for (Map<String, Object> file : db.where("files", f -> "thesis".equals(s(f, "kind")))) {
            if (s(file, "ownerFlow").equals(s(user, "userFlow"))) return file;
        }
        throw new Refusal("暂无结业论文，请联系基地上传");
    }

    private static String fileUrl(Req r, Map<String, Object> file) {
        return r.origin + "/file?fileFlow=" + s(file, "fileFlow");
    }

    private static Bytes bytes(Map<String, Object> file) {
        String name = s(file, "fileName").toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
        return new Bytes(Base64.getMimeDecoder().decode(s(file, "content")), type);
    }
}
