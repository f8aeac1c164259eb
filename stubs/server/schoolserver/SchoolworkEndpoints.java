package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static schoolserver.RouteEndpoints.day;
import static schoolserver.RouteEndpoints.ofClass;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.rowsOrFail;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's school calendar, assignments and homework endpoints. An event of "calendar"
 * belongs to an organization and names its day as dayOffset, days from today, so the sample always
 * has events around today. An entry of "assignments" (type 1 assignment, 2 project) and of
 * "homework" (also by dayOffset) belongs to a class and section of an organization; an assignment
 * names its teacher of "teachers".
 */
public class SchoolworkEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/studentCalendar/getCalendarList", r -> calendar(server, r));
        server.register("parentApp/studentAssignmentProject/getAssignmentProjectList", r -> assignments(server, r));
        server.register("parentApp/studentHomeWork/getHomeWorkList", r -> homework(server, r));
    }

    private static JsonObject calendar(SchoolServer server, SchoolServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject event : server.where("calendar", "organizationId", r.field("organizationId"))) {
            JsonObject datum = pick(event, "calendarTime", "calendarMessage", "calendarImage");
            datum.addProperty("calendarDate", day(event));
            data.add(datum);
        }
        return rowsOrFail("data", data, null);
    }

    private static JsonObject assignments(SchoolServer server, SchoolServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofClass(server, r, "assignments")) {
            JsonObject datum = pick(row, "studentAssignmentProjectId", "assignmentTypeId", "assignmentProjectTitle",
                    "assignmentProjectMessage", "submissionDate");
            datum.addProperty("assignmentTypeName", "1".equals(str(row, "assignmentTypeId")) ? "Assignment" : "Project");
            JsonArray teachers = new JsonArray();
            teachers.add(pick(server.first("teachers", "organizationTeacherId", str(row, "organizationTeacherId")),
                    "teacherName", "teacherImage"));
            datum.add("teacherData", teachers);
            data.add(datum);
        }
        return rowsOrFail("assignmentProjectData", data, "No assignments or projects found");
    }

    private static JsonObject homework(SchoolServer server, SchoolServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofClass(server, r, "homework")) {
            if (day(row).equals(r.field("homeWorkDate"))) {
                JsonObject datum = pick(row, "studentHomeWorkId", "homeWorkMessage", "homeWorkImage");
                datum.addProperty("homeWorkDate", day(row));
                data.add(datum);
            }
        }
        return rowsOrFail("homeWorkData", data, "No homework for " + r.field("homeWorkDate"));
    }
}
