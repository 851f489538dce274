// Stand-in for the app's server: the endpoints of the student's exams (出科考试 from the exam list and from a
// department's function list, 结业理论模拟考核), lectures (sign-up, evaluation, QR sign-in, also for teachers), daily
// attendance, training feedback and teaching activities.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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

class Activities {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(Server server) {
        Store db = server.store;

        // the exit-department exams of the trainee's rotations; the graduation mock exam
        server.route("/student/allAfterDept", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> rots = db.where("rotations", x -> s(x, "doctorFlow").equals(s(user, "userFlow")));
            rots.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "schStartDate")));
            List<Map<String, Object>> depts = new ArrayList<>();
            for (Map<String, Object> rot : rots) {
                Map<String, Object> row = pick(rot, "deptFlow", "schDeptName", "schStartDate", "schEndDate");
                String score = score(db, rot);
                row.put("order", depts.size() + 1);
                row.put("schScore", score);
                row.put("canJoinExam", "Y".equals(s(user, "ckk")) && score.isEmpty() && deptExam(db, rot) != null
                        && !"NotEntered".equals(s(rot, "statusId")) ? "Y" : "N");
                depts.add(row);
            }
            Map<String, Object> m = ok("查询成功");
            m.put("dataCount", depts.size());
            m.put("depts", depts);
            return m;
        });
        server.route("/student/joinExam", r -> {
            Map<String, Object> user = user(db, r);
            if (!"Y".equals(s(user, "ckk"))) throw new Refusal("您暂无参加出科考试的权限");
            Map<String, Object> rot = db.first("rotations", "deptFlow", r.get("deptFlow"));
            if (rot == null || !s(rot, "doctorFlow").equals(s(user, "userFlow"))) throw new Refusal("轮转科室不存在");
            if ("NotEntered".equals(s(rot, "statusId"))) throw new Refusal("尚未入科，不能参加出科考试");
            Map<String, Object> exam = deptExam(db, rot);
            if (exam == null) throw new Refusal("该科室暂无出科考试");
            if (!score(db, rot).isEmpty()) throw new Refusal("该科室已参加出科考试");
            return join(db, r, user, exam, rot);
        });
        server.route("/toGraduationTest", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> exams = db.where("exams", x -> "Graduation".equals(s(x, "typeId"))
                    && s(x, "sessionNumber").equals(s(user, "sessionNumber")));
            if (exams.isEmpty()) throw new Refusal("暂无可参加的结业理论模拟考核");
            return join(db, r, user, exams.get(0), null);
        });
        // The page of an attempt: its exam's questions as one form, each option a radio button, posted to /exam/submit
        server.route("/exam/page", r -> {
            Map<String, Object> result = db.first("examResults", "resultFlow", r.get("resultFlow"));
            if (result == null) return new Html(Common.html("考试不存在", ""));
            Map<String, Object> exam = db.first("exams", "examFlow", s(result, "examFlow"));
            Map<String, Object> user = db.first("users", "userFlow", s(result, "userFlow"));
            Map<String, Object> rot = db.first("rotations", "deptFlow", s(result, "deptFlow"));
            StringBuilder form = new StringBuilder("<form method=\"post\" action=\"submit\">"
                    + "<input type=\"hidden\" name=\"resultFlow\" value=\"" + s(result, "resultFlow") + "\">");
            List<Map<String, Object>> questions = Student.maps(exam.get("questions"));
            for (int i = 0; i < questions.size(); i++) {
                form.append("<p>").append(i + 1).append(". ").append(s(questions.get(i), "text")).append("</p>");
                List<String> options = texts(questions.get(i), "options");
                for (int k = 0; k < options.size(); k++) {
                    char letter = (char) ('A' + k);
                    form.append("<p><label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(letter)
                            .append("\">").append(letter).append(". ").append(options.get(k)).append("</label></p>");
                }
            }
            form.append("<p><input type=\"submit\" value=\"交卷\"></p></form></body>");
            return new Html(Common.html(s(exam, "examName"), "考生：" + s(user, "userName")
                    + (rot == null ? "" : "\n科室：" + s(rot, "schDeptName")) + "\n开考时间：" + s(result, "joinTime"))
                    .replace("</body>", form));
        });
        // The answers of the exam page's form (q0, q1, ... = the chosen letter): right ones of all as a score of
        // 100, kept on the attempt with the submit time; an attempt is scored once.
        server.route("/exam/submit", r -> {
            Map<String, Object> result = db.first("examResults", "resultFlow", r.get("resultFlow"));
            if (result == null) return new Html(Common.html("考试不存在", ""));
            Map<String, Object> exam = db.first("exams", "examFlow", s(result, "examFlow"));
            if (!s(result, "score").isEmpty()) {
                return new Html(Common.html(s(exam, "examName"), "本次考试已交卷，不能重复提交\n成绩：" + s(result, "score")));
            }
            List<Map<String, Object>> questions = Student.maps(exam.get("questions"));
            int right = 0;
            for (int i = 0; i < questions.size(); i++) {
                if (s(questions.get(i), "answer").equals(r.get("q" + i))) right++;
            }
            result.put("score", String.valueOf(Math.round(right * 100f / questions.size())));
            result.put("submitTime", LocalDateTime.now().format(MINUTE));
            return new Html(Common.html(s(exam, "examName"), "交卷成功\n共" + questions.size() + "题，答对" + right
                    + "题\n成绩：" + s(result, "score")));
        });

        // lectures of the user's base (the student's and the teacher's screens)
        server.route("/getNewLectures", r -> lectures(db, r, true));
        server.route("/getHistoryLectures", r -> lectures(db, r, false));
        server.route("/lectureRegist", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> lecture = lecture(db, r);
            if (regist(db, user, lecture) == null) {
                Map<String, Object> reg = new LinkedHashMap<>();
                reg.put("lectureFlow", s(lecture, "lectureFlow"));
                reg.put("userFlow", s(user, "userFlow"));
                reg.put("roleId", r.get("roleId", s(user, "roleId")));
                reg.put("registTime", LocalDateTime.now().format(MINUTE));
                db.add("lectureRegists", reg);
            }
            Map<String, Object> m = ok("报名成功");
            m.put("msg", "您已报名“" + s(lecture, "lectureContent") + "”，请于" + s(lecture, "lectureTrainDate") + " "
                    + s(lecture, "lectureStartTime") + "到" + s(lecture, "lectureTrainPlace") + "扫码签到。");
            return m;
        });
        server.route("/lectureCannelRegist", r -> {
            Map<String, Object> reg = regist(db, user(db, r), lecture(db, r));
            if (reg == null) throw new Refusal("您尚未报名该讲座");
            if (reg.get("signTime") != null) throw new Refusal("已签到，不能取消报名");
            db.remove("lectureRegists", reg);
            return ok("取消报名成功");
        });
        server.route("/student/evaluate", r -> {
            Map<String, Object> eval = eval(db, user(db, r), lecture(db, r));
            if (eval == null) throw new Refusal("暂无点评");
            Map<String, Object> m = ok("查询成功");
            m.putAll(pick(eval, "evaContent", "evaScore"));
            return m;
        });
        server.route("/student/saveEvaluate", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> lecture = lecture(db, r);
            Map<String, Object> reg = regist(db, user, lecture);
            if (reg == null || reg.get("signTime") == null) throw new Refusal("未签到的讲座不能点评");
            if (eval(db, user, lecture) != null) throw new Refusal("您已点评过该讲座");
            String content = r.get("evaContent");
            if (content == null) throw new Refusal("评价不能为空");
            int score = r.num("evaScore", 0);
            if (score < 1 || score > 5) throw new Refusal("请评价打分");
            Map<String, Object> eval = new LinkedHashMap<>();
            eval.put("lectureFlow", s(lecture, "lectureFlow"));
            eval.put("userFlow", s(user, "userFlow"));
            eval.put("evaContent", content);
            eval.put("evaScore", String.valueOf(score));
            eval.put("evaTime", LocalDateTime.now().format(MINUTE));
            db.add("lectureEvals", eval);
            return ok("评论成功");
        });

        // a scanned code (less "func://"): a lecture's qrCode signs the user in to it (registering
        // when needed); an activity's qrCode1 / qrCode2 (the teacher's app may add "&time=…", see
        // TeacherActivities.stale) records the sign-in / sign-out of the activity.
        server.route("/qrCode", r -> {
            Map<String, Object> user = user(db, r);
            String code = r.get("codeInfo", "").replaceAll("&time=\\d*$", "");
            String now = LocalDateTime.now().format(MINUTE);
            for (Map<String, Object> lecture : db.list("lectures")) {
                if (!code.equals(s(lecture, "qrCode").replace("func://", ""))) continue;
                Map<String, Object> reg = regist(db, user, lecture);
                if (reg == null) {
                    reg = new LinkedHashMap<>();
                    reg.put("lectureFlow", s(lecture, "lectureFlow"));
                    reg.put("userFlow", s(user, "userFlow"));
                    reg.put("roleId", r.get("roleId", s(user, "roleId")));
                    reg.put("registTime", now);
                    db.add("lectureRegists", reg);
                }
                reg.putIfAbsent("signTime", now);
                return ok("签到成功");
            }
            for (Map<String, Object> activity : db.list("activities")) {
                boolean in = code.equals(s(activity, "qrCode1").replace("func://", ""));
                if (!in && !code.equals(s(activity, "qrCode2").replace("func://", ""))) continue;
                if (TeacherActivities.stale(db, activity, r.get("codeInfo", ""))) throw new Refusal("二维码已过期，请重新扫码");
                Map<String, Object> result = result(db, user, activity);
                if (result == null) result = db.add("activityResults", newResult(user, activity));
                result.putIfAbsent(in ? "siginTime" : "siginTime2", now);
                return ok(in ? "签到成功" : "签退成功");
            }
            throw new Refusal("无效的二维码");
        });

        // daily attendance
        server.route("/student/studentSignIn", r -> {
            Map<String, Object> user = user(db, r);
            String today = LocalDate.now().toString();
            List<Map<String, Object>> signs = db.where("signIns", x -> s(x, "userFlow").equals(s(user, "userFlow")));
            signs.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "date") + s(x, "time")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            int count = 0;
            for (Map<String, Object> sign : signs) {
                if (today.equals(s(sign, "date"))) count++;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order", rows.size() + 1);
                row.put("attendTime", s(sign, "date") + " " + s(sign, "time"));
                row.put("attendLocal", s(sign, "local"));
                row.put("selfRemarks", s(sign, "remark"));
                rows.add(row);
            }
            Map<String, Object> org = db.first("orgs", "orgFlow", s(user, "orgFlow"));
            Map<String, Object> m = ok("查询成功");
            m.put("dataCount", rows.size());
            m.put("count", count);
            m.put("nowDay", today);
            m.put("orgFlow", s(user, "orgFlow"));
            m.put("orgName", s(org, "orgName"));
            m.put("signList", rows);
            return m;
        });
        server.route("/student/saveSignIn", r -> {
            Map<String, Object> user = user(db, r);
            if (r.get("local") == null) throw new Refusal("位置信息不正确,请重新定位!");
            LocalDateTime now = LocalDateTime.now();
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("signFlow", Store.newFlow());
            sign.put("userFlow", s(user, "userFlow"));
            sign.put("orgFlow", s(user, "orgFlow"));
            sign.put("date", r.get("date", now.toLocalDate().toString()));
            sign.put("time", r.get("time", now.format(DateTimeFormatter.ofPattern("HH:mm"))));
            sign.put("local", r.get("local"));
            sign.put("remark", r.get("remark", ""));
            sign.put("createTime", now.format(Common.TIME));
            db.add("signIns", sign);
            return ok("签到成功");
        });

        // training feedback (the admin's reply is opinionReplyContent, replyTime, opinionReplyUserFlow)
        server.route("/student/suggestions", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> mine = db.where("opinions", x -> s(x, "opinionUserFlow").equals(s(user, "userFlow")));
            mine.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "evaTime")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : mine) {
                Map<String, Object> row = pick(o, "trainingOpinionFlow", "opinionUserContent", "evaTime",
                        "opinionReplyContent", "replyTime");
                Map<String, Object> admin = db.first("users", "userFlow", s(o, "opinionReplyUserFlow"));
                if (admin != null) {
                    row.put("adminReplyId", s(admin, "userFlow"));
                    row.put("adminReplyName", s(admin, "userName"));
                }
                rows.add(row);
            }
            return page(r, rows);
        });
        server.route("/student/saveOpinions", r -> {
            Map<String, Object> user = user(db, r);
            String content = r.get("opinionUserContent");
            if (content == null) throw new Refusal("反馈内容不能为空");
            if (r.get("trainingOpinionFlow") != null) {
                opinion(db, r, user).put("opinionUserContent", content);
                return ok("修改成功");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("trainingOpinionFlow", Store.newFlow());
            o.put("opinionUserFlow", s(user, "userFlow"));
            o.put("orgFlow", s(user, "orgFlow"));
            o.put("opinionUserContent", content);
            o.put("evaTime", LocalDateTime.now().format(MINUTE));
            db.add("opinions", o);
            return ok("反馈成功");
        });
        server.route("/student/delOpinions", r -> {
            db.remove("opinions", opinion(db, r, user(db, r)));
            return ok("删除成功");
        });

        // teaching activities of the student's base; the registrations, sign-ins and evaluations are
        // activityResults (regiestTime, siginTime, siginTime2, evalScore, evals, isEffective)
        server.route("/student/findActivityList", r -> {
            Map<String, Object> user = user(db, r);
            List<Map<String, Object>> found = db.where("activities", x -> s(x, "orgFlow").equals(s(user, "orgFlow")));
            found.sort(Comparator.comparing((Map<String, Object> x) -> s(x, "startTime")).reversed());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : found) {
                Map<String, Object> row = pick(a, "activityFlow", "activityName", "activityTypeName", "activityAddress",
                        "activityRemark", "deptName", "startTime", "endTime");
                row.put("userName", s(db.first("users", "userFlow", s(a, "speakerFlow")), "userName"));
                Map<String, Object> result = result(db, user, a);
                boolean regiest = result != null && result.get("regiestTime") != null;
                boolean scan = result != null && result.get("siginTime") != null;
                if (result != null) row.put("resultFlow", s(result, "resultFlow"));
                row.put("isRegiest", regiest ? "Y" : "N");
                row.put("isScan", scan ? "Y" : "N");
                row.put("operId", scan ? "IsSign" : regiest ? "NoScan" : "");
                rows.add(row);
            }
            return page(r, rows);
        });
        server.route("/student/joinActivity", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> activity = activity(db, r, user);
            if (s(activity, "endTime").compareTo(LocalDateTime.now().format(MINUTE)) < 0) {
                throw new Refusal("活动已结束，不能报名");
            }
            Map<String, Object> result = result(db, user, activity);
            if (result == null) result = db.add("activityResults", newResult(user, activity));
            result.putIfAbsent("regiestTime", LocalDateTime.now().format(MINUTE));
            return ok("报名成功");
        });
        server.route("/student/cannelRegiest", r -> {
            Map<String, Object> user = user(db, r);
            Map<String, Object> result = result(db, user, activity(db, r, user));
            if (result == null || result.get("regiestTime") == null) throw new Refusal("您尚未报名该活动");
            if (result.get("siginTime") != null) throw new Refusal("已签到，不能取消报名");
            db.remove("activityResults", result);
            return ok("取消报名成功");
        });
    }

    /** The exit exam of a rotation's department, or null. */
    private static Map<String, Object> deptExam(Store db, Map<String, Object> rot) {
        List<Map<String, Object>> exams = db.where("exams", x -> "Dept".equals(s(x, "typeId"))
                && s(x, "schDeptName").equals(s(rot, "schDeptName")));
        return exams.isEmpty() ? null : exams.get(0);
    }

    /** The exit exam score of a rotation ("" before one is given). */
    private static String score(Store db, Map<String, Object> rot) {
        for (Map<String, Object> x : db.where("examResults", x -> s(x, "deptFlow").equals(s(rot, "deptFlow")))) {
            if (!s(x, "score").isEmpty()) return s(x, "score");
        }
        return "";
    }

    /** Starts an exam for the user: keeps the attempt and gives the address of its page. */
    private static Map<String, Object> join(Store db, Req r, Map<String, Object> user, Map<String, Object> exam,
                                            Map<String, Object> rot) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultFlow", Store.newFlow());
        result.put("examFlow", s(exam, "examFlow"));
        result.put("userFlow", s(user, "userFlow"));
        if (rot != null) result.put("deptFlow", s(rot, "deptFlow"));
        result.put("joinTime", LocalDateTime.now().format(MINUTE));
        db.add("examResults", result);
        Map<String, Object> m = ok("查询成功");
        m.put("testUrl", r.origin + "/exam/page?resultFlow=" + result.get("resultFlow"));
        return m;
    }

    /** Upcoming (from today on, soonest first) or past (latest first) lectures of the user's base. */
    private static Map<String, Object> lectures(Store db, Req r, boolean upcoming) {
        Map<String, Object> user = user(db, r);
        String today = LocalDate.now().toString();
        List<Map<String, Object>> found = db.where("lectures", x -> s(x, "orgFlow").equals(s(user, "orgFlow"))
                && s(x, "lectureTrainDate").compareTo(today) >= 0 == upcoming);
        Comparator<Map<String, Object>> byTime = Comparator.comparing(x -> s(x, "lectureTrainDate") + s(x, "lectureStartTime"));
        found.sort(upcoming ? byTime : byTime.reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> lecture : found) {
            Map<String, Object> row = pick(lecture, "lectureFlow", "lectureContent", "lectureTypeName",
                    "lectureTeacherName", "lectureTrainDate", "lectureStartTime", "lectureEndTime", "lectureTrainPlace",
                    "lectureDesc");
            Map<String, Object> reg = regist(db, user, lecture);
            boolean signed = reg != null && reg.get("signTime") != null;
            if (upcoming) {
                row.put("operId", signed ? "IsSign" : reg != null ? "NoScan" : "");
            } else {
                row.put("operId", eval(db, user, lecture) != null ? "ShowLecture" : signed ? "Evaluate" : "");
            }
            rows.add(row);
        }
        return page(r, rows);
    }

    private static Map<String, Object> lecture(Store db, Req r) {
        Map<String, Object> lecture = db.first("lectures", "lectureFlow", r.get("lectureFlow"));
        if (lecture == null) throw new Refusal("讲座不存在");
        return lecture;
    }

    private static Map<String, Object> regist(Store db, Map<String, Object> user, Map<String, Object> lecture) {
        return mine(db, "lectureRegists", "lectureFlow", user, lecture);
    }

    private static Map<String, Object> eval(Store db, Map<String, Object> user, Map<String, Object> lecture) {
        return mine(db, "lectureEvals", "lectureFlow", user, lecture);
    }

    private static Map<String, Object> result(Store db, Map<String, Object> user, Map<String, Object> activity) {
        return mine(db, "activityResults", "activityFlow", user, activity);
    }

    /** The user's record of a kind about the given lecture or activity (by its flow field), or null. */
    private static Map<String, Object> mine(Store db, String kind, String field, Map<String, Object> user,
                                            Map<String, Object> of) {
        List<Map<String, Object>> found = db.where(kind, x -> s(x, field).equals(s(of, field))
                && s(x, "userFlow").equals(s(user, "userFlow")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> newResult(Map<String, Object> user, Map<String, Object> activity) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultFlow", Store.newFlow());
        result.put("activityFlow", s(activity, "activityFlow"));
        result.put("userFlow", s(user, "userFlow"));
        return result;
    }

    /** An activity of the user's base, or a refusal. */
    private static Map<String, Object> activity(Store db, Req r, Map<String, Object> user) {
        Map<String, Object> activity = db.first("activities", "activityFlow", r.get("activityFlow"));
        if (activity == null || !s(activity, "orgFlow").equals(s(user, "orgFlow"))) throw new Refusal("活动不存在");
        return activity;
    }

    /** The user's own feedback named by trainingOpinionFlow, or a refusal. */
    private static Map<String, Object> opinion(Store db, Req r, Map<String, Object> user) {
        Map<String, Object> o = db.first("opinions", "trainingOpinionFlow", r.get("trainingOpinionFlow"));
        if (o == null || !s(o, "opinionUserFlow").equals(s(user, "userFlow"))) throw new Refusal("该反馈不存在");
        return o;
    }
}
