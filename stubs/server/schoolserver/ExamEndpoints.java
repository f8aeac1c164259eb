package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.rowsOrFail;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's daily syllabus, exam schedule, marks and chart endpoints. A day of
 * "dailySyllabus" belongs to a class and section of an organization and names its date as
 * dayOffset, days from today, so the data always holds the days around today. An exam of
 * "examTitles" belongs to a class of an organization, "examSchedule" holds its papers (date,
 * subject, syllabus, max mark) and "examMarks" a child's mark in a paper.
 */
public class ExamEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/studentDailySyllabus/getDailySyllabusList", r -> dailySyllabus(server, r));
        server.register("parentApp/studentExamSchedule/getExamTitleList", r -> examTitles(server, r));
        server.register("parentApp/studentExamSchedule/getExamScheduleList", r -> examSchedule(server, r));
        server.register("parentApp/studentExamMarksObtained/getExamMarksObtainedList", r -> marks(server, r));
        server.register("parentApp/studentPerformance/getBarChartData", r -> marks(server, r));
        server.register("parentApp/studentPerformance/getLineChartData", r -> lineChart(server, r));
    }

    private static JsonObject dailySyllabus(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> days = RouteEndpoints.ofClass(server, r, "dailySyllabus");
        if (days.isEmpty()) {
            return fail("No syllabus found");
        }
        days.sort(Comparator.comparingInt(day -> day.get("dayOffset").getAsInt()));
        JsonArray data = new JsonArray();
        for (JsonObject day : days) {
            JsonObject datum = new JsonObject();
            datum.addProperty("syllabusDate", RouteEndpoints.day(day));
            datum.addProperty("syllabusCount", String.valueOf(day.getAsJsonArray("syllabusData").size()));
            datum.add("syllabusData", day.get("syllabusData").deepCopy());
            data.add(datum);
        }
        JsonObject reply = ok();
        reply.addProperty("dailySyllabusCount", String.valueOf(data.size()));
        reply.add("dailySyllabusData", data);
        return reply;
    }

    /** The exams of the class of the request's child, in the order of the data. */
    private static List<JsonObject> exams(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = RouteEndpoints.student(server, r);
        return student == null ? new ArrayList<>()
                : server.where("examTitles", "organizationId", r.field("organizationId"), "passengerClass", str(student, "passengerClass"));
    }

    /** The papers of the chosen exam, if it is one of the child's, by date. */
    private static List<JsonObject> papers(SchoolServer server, SchoolServer.Request r, String examId) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject exam : exams(server, r)) {
            if (str(exam, "examScheduleTitleId").equals(examId)) {
                papers = server.where("examSchedule", "examScheduleTitleId", examId);
            }
        }
        papers.sort(Comparator.comparing(paper -> str(paper, "examDate")));
        return papers;
    }

    /** The child's marks in the papers of an exam: date, subject, mark and max mark. */
    private static List<JsonObject> marksIn(SchoolServer server, SchoolServer.Request r, String examId) {
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject paper : papers(server, r, examId)) {
            JsonObject mark = server.first("examMarks", "examScheduleMasterId", str(paper, "examScheduleMasterId"),
                    "organizationPassengerId", r.field("organizationPassengerId"));
            if (mark != null) {
                JsonObject row = pick(paper, "examDate", "examSubject", "examMaxMark");
                row.addProperty("mark", str(mark, "mark"));
                marks.add(row);
            }
        }
        return marks;
    }

    private static JsonObject examTitles(SchoolServer server, SchoolServer.Request r) {
        JsonArray titles = new JsonArray();
        for (JsonObject exam : exams(server, r)) {
            titles.add(pick(exam, "examScheduleTitleId", "examTitle", "examStartDate", "examEndDate"));
        }
        return rowsOrFail("examTitleData", titles, "No exams found");
    }

    private static JsonObject examSchedule(SchoolServer server, SchoolServer.Request r) {
        JsonArray schedule = new JsonArray();
        for (JsonObject paper : papers(server, r, r.field("examScheduleTitleId"))) {
            schedule.add(pick(paper, "examScheduleMasterId", "examDate", "examSubject", "examSyllabus"));
        }
        return rowsOrFail("examScheduleData", schedule, "No exam schedule found");
    }

    /** The chosen exam's marks per subject, for the report and the bar chart. */
    private static JsonObject marks(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> marks = marksIn(server, r, r.field("examScheduleTitleId"));
        if (marks.isEmpty()) {
            return fail("Marks are not published yet");
        }
        JsonObject reply = ok("Marks of " + marks.size() + " subjects");
        reply.add("examMarksObtainedData", array(marks));
        return reply;
    }

    /** The subjects of the child's marked exams, and per exam its marks in that subject order. */
    private static JsonObject lineChart(SchoolServer server, SchoolServer.Request r) {
        Map<String, List<JsonObject>> marked = new LinkedHashMap<>();
        List<String> subjects = new ArrayList<>();
        for (JsonObject exam : exams(server, r)) {
            List<JsonObject> marks = marksIn(server, r, str(exam, "examScheduleTitleId"));
            if (!marks.isEmpty()) {
                marked.put(str(exam, "examTitle"), marks);
            }
            for (JsonObject mark : marks) {
                if (!subjects.contains(str(mark, "examSubject"))) {
                    subjects.add(str(mark, "examSubject"));
                }
            }
        }
        if (marked.isEmpty()) {
            return fail("Marks are not published yet");
        }
        JsonArray examMarkData = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> exam : marked.entrySet()) {
            JsonArray values = new JsonArray();
            for (String subject : subjects) {
                int value = 0;
                for (JsonObject mark : exam.getValue()) {
                    if (subject.equals(str(mark, "examSubject"))) {
                        value = Integer.parseInt(str(mark, "mark"));
                    }
                }
                values.add(value);
            }
            JsonObject datum = new JsonObject();
            datum.addProperty("examTitle", exam.getKey());
            datum.addProperty("marksCount", String.valueOf(values.size()));
            datum.add("marksData", values);
            examMarkData.add(datum);
        }
        JsonArray subjectData = new JsonArray();
        subjects.forEach(subjectData::add);
        JsonObject reply = ok("Marks of " + marked.size() + " exams");
        reply.add("subjectData", subjectData);
        reply.add("examMarkData", examMarkData);
        return reply;
    }
}
