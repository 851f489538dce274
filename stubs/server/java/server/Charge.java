// Stand-in for the app's server: the city manager's (Charge) lists over the bases of the user's city, all
// filtered by base (orgFlow), category (catSpeId), session and paged: the training process (entering and
// exiting departments, teaching activities), graduation (qualification, make-up exams, scores), recruitment
// and the trainee and training lists of the menus.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.Server.Req;

import static server.Common.user;
import static server.Server.page;
import static server.Store.s;

class Charge {

    static void register(Server server) {
        Store db = server.store;

        // trainees entering (by start date) or leaving (exited, by end date) departments in the date
        // range, and the teaching activities of the range by type
        server.route("/charge/inDeptList", r -> counts(db, r, doctors(db, "rotations", "doctorFlow",
                x -> !s(x, "startDate").isEmpty() && inRange(r, s(x, "startDate")))));
        server.route("/charge/outDeptList", r -> counts(db, r, doctors(db, "rotations", "doctorFlow",
                x -> "Exited".equals(s(x, "statusId")) && inRange(r, s(x, "endDate")))));
        server.route("/charge/activityList", r -> {
            List<String> orgs = orgs(db, r);
            Map<String, Object> type = db.first("chargeActivityTypes", "activityTypeId", r.get("activityTypeId"));
            Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
            for (Map<String, Object> a : db.list("activities")) {
                if (!orgs.contains(s(a, "orgFlow")) || !inRange(r, s(a, "startTime").split(" ")[0])) continue;
                if (r.get("activityTypeId") != null && !s(a, "activityTypeName").equals(s(type, "activityTypeName"))) continue;
                Map<String, Object> row = rows.computeIfAbsent(s(a, "orgFlow") + "/" + s(a, "activityTypeName"), k -> {
                    Map<String, Object> x = newRow(db, s(a, "orgFlow"));
                    x.put("activityTypeName", s(a, "activityTypeName"));
                    return x;
                });
                count(row, s(a, "deptName"));
            }
            return rows(r, new ArrayList<>(rows.values()), orgs);
        });

        // one row per trainee: graduation qualification and make-up exam sign-ups with their audit
        // state, graduation scores with the result of the theory or the skill part (scoreType)
        server.route("/charge/gradutionList", r -> trainees(db, r, "graduations", "auditStatusName"));
        server.route("/charge/signList", r -> trainees(db, r, "examSignups", "auditStatusName"));
        server.route("/charge/scoreList", r -> trainees(db, r, "graduationScores",
                "SkillScore".equals(r.get("scoreType")) ? "skillIsPass" : "theoryIsPass"));

        // counts per base, session and category: recruits (招录查询), trainees (招收规培学生), specialty
        // changes (专业转换), delays (规培缓考), failed graduation scores (考核未合格), general-practice transfers
        // (全科转岗), answered feedback (意见回复)
        server.route("/charge/doctorRecruitList", r -> counts(db, r, db.list("recruits")));
        server.route("/charge/trainingList", r -> counts(db, r,
                db.where("users", x -> "Student".equals(s(x, "roleId")))));
        server.route("/charge/speChangeList", r -> counts(db, r, doctors(db, "doctorChanges", "doctorFlow",
                x -> "SpeChange".equals(s(x, "typeId")))));
        server.route("/charge/delayList", r -> counts(db, r, doctors(db, "doctorChanges", "doctorFlow",
                x -> "Delay".equals(s(x, "typeId")))));
        server.route("/charge/blackList", r -> counts(db, r, doctors(db, "graduationScores", "doctorFlow",
                x -> "N".equals(s(x, "theoryIsPass")) || "N".equals(s(x, "skillIsPass")))));
        server.route("/charge/reductionList", r -> counts(db, r, db.list("reductions")));
        server.route("/charge/returnList", r -> counts(db, r, doctors(db, "opinions", "opinionUserFlow",
                x -> x.get("opinionReplyContent") != null)));
    }

    /** The bases the user oversees (those of the user's city, else the user's own), narrowed by orgFlow. */
    private static List<String> orgs(Store db, Req r) {
        Map<String, Object> user = user(db, r);
        List<String> orgs = new ArrayList<>();
        for (Map<String, Object> org : db.list("orgs")) {
            boolean mine = user.get("cityId") != null ? s(user, "cityId").equals(s(org, "cityId"))
                    : s(user, "orgFlow").equals(s(org, "orgFlow"));
            if (mine && (r.get("orgFlow") == null || r.get("orgFlow").equals(s(org, "orgFlow")))) orgs.add(s(org, "orgFlow"));
        }
        return orgs;
    }

    /** Whether the date (yyyy-MM-dd) lies within the request's startDate..endDate (each when given). */
    private static boolean inRange(Req r, String date) {
        return !date.isEmpty() && (r.get("startDate") == null || date.compareTo(r.get("startDate")) >= 0)
                && (r.get("endDate") == null || date.compareTo(r.get("endDate")) <= 0);
    }

    /** The trainee of each record of a kind that passes the test (by the field naming the trainee). */
    private static List<Map<String, Object>> doctors(Store db, String kind, String field, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> x : db.where(kind, test)) {
            Map<String, Object> doctor = db.first("users", "userFlow", s(x, field));
            if (doctor != null) found.add(doctor);
        }
        return found;
    }

    /** Whether a trainee (or recruit) matches the request's base, session and category. */
    private static boolean matches(Store db, Req r, List<String> orgs, Map<String, Object> doctor) {
        Map<String, Object> cat = db.first("catSpes", "catSpeId", r.get("catSpeId"));
        return orgs.contains(s(doctor, "orgFlow"))
                && (r.get("sessionNumber") == null || r.get("sessionNumber").equals(s(doctor, "sessionNumber")))
                && (r.get("catSpeId") == null || s(cat, "doctorCategoryId").equals(s(doctor, "doctorCategoryId")));
    }

    /** Counts per base, category and session (latest first), each with its counts per specialty. */
    private static Map<String, Object> counts(Store db, Req r, List<Map<String, Object>> doctors) {
        List<String> orgs = orgs(db, r);
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> doctor : doctors) {
            if (matches(db, r, orgs, doctor)) matching.add(doctor);
        }
        matching.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "sessionNumber")).reversed());
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> cat : db.list("catSpes")) {
            for (Map<String, Object> doctor : matching) {
                if (!s(cat, "doctorCategoryId").equals(s(doctor, "doctorCategoryId"))) continue;
                Map<String, Object> row = rows.computeIfAbsent(s(doctor, "orgFlow") + "/" + s(doctor, "sessionNumber")
                        + "/" + s(cat, "catSpeId"), k -> {
                    Map<String, Object> x = newRow(db, s(doctor, "orgFlow"));
                    x.put("sessionNumber", s(doctor, "sessionNumber"));
                    x.put("speName", s(cat, "catSpeName"));
                    return x;
                });
                count(row, s(doctor, "trainingSpeName"));
            }
        }
        return rows(r, new ArrayList<>(rows.values()), orgs);
    }

    private static Map<String, Object> newRow(Store db, String orgFlow) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orgFlow", orgFlow);
        row.put("orgName", s(db.first("orgs", "orgFlow", orgFlow), "orgName"));
        row.put("num", "0");
        row.put("detailNum", new ArrayList<Map<String, Object>>());
        return row;
    }

    /** Counts one more in the row and in its detail line of the name (speName2). */
    @SuppressWarnings("unchecked")
    private static void count(Map<String, Object> row, String name) {
        row.put("num", String.valueOf(Integer.parseInt(s(row, "num")) + 1));
        List<Map<String, Object>> detail = (List<Map<String, Object>>) row.get("detailNum");
        Map<String, Object> line = null;
        for (Map<String, Object> x : detail) {
            if (name.equals(x.get("speName2"))) line = x;
        }
        if (line == null) {
            line = new LinkedHashMap<>();
            line.put("speName2", name);
            line.put("num2", "0");
            detail.add(line);
        }
        line.put("num2", String.valueOf(Integer.parseInt(s(line, "num2")) + 1));
    }

    /** The rows in the bases' order, numbered (order), one page of them. */
    private static Map<String, Object> rows(Req r, List<Map<String, Object>> rows, List<String> orgs) {
        rows.sort(Comparator.comparing(x -> orgs.indexOf(s(x, "orgFlow"))));
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("order", String.valueOf(i + 1));
        return page(r, rows);
    }

    /** One row per record of a kind whose trainee matches the request (and its auditStatusId, when sent). */
    private static Map<String, Object> trainees(Store db, Req r, String kind, String shown) {
        List<String> orgs = orgs(db, r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : db.list(kind)) {
            Map<String, Object> doctor = db.first("users", "userFlow", s(x, "doctorFlow"));
            if (doctor == null || !matches(db, r, orgs, doctor) || s(x, shown).isEmpty()) continue;
            if (r.get("auditStatusId") != null && x.get("auditStatusId") != null
                    && !r.get("auditStatusId").equals(s(x, "auditStatusId"))) continue;
            Map<String, Object> row = newRow(db, s(doctor, "orgFlow"));
            row.remove("num");
            row.remove("detailNum");
            row.put("userName", s(doctor, "userName"));
            row.put("sessionNumber", s(doctor, "sessionNumber"));
            row.put("speName", s(doctor, "trainingSpeName"));
            if (shown.endsWith("IsPass")) {
                row.put("isPass", "Y".equals(s(x, shown)) ? "合格" : "不合格");
            } else {
                row.put(shown, s(x, shown));
            }
            rows.add(row);
        }
        return rows(r, rows, orgs);
    }
}
