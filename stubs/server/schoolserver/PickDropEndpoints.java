package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's pick/drop status changes and pickup-point change requests. "pickDropStatuses"
 * are the status options of an organization's trip type, "pickDropChanges" the status chosen for
 * a child on a date, "changeWindows" how many days from today an organization lets a change reach
 * (pickDropDays, pickupPointDays), "changeRequests" the children's pickup-point change requests
 * and "requestStatuses" the names of their states (1 pending, 4 cancelled).
 */
public class PickDropEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/studentRoute/getPickupDropStatus", r -> statuses(server, r));
        server.register("parentApp/studentRoute/changePickupDropStatus", r -> changeStatus(server, r));
        server.register("parentApp/parentStudentRequest/getStudentPickupPoints", r -> pickupPoints(server, r));
        server.register("parentApp/parentStudentRequest/getStudentPickupPointsRouteList", r -> routesOfPoint(server, r));
        server.register("parentApp/parentStudentRequest/changeStudentPickupPoint", r -> requestChange(server, r));
        server.register("parentApp/parentStudentRequest/requestStatusList", r -> requestStatuses(server, r));
        server.register("parentApp/parentStudentRequest/studentChangePickupPointList", r -> requests(server, r));
        server.register("parentApp/parentStudentRequest/cancelStudentChangePickupPoint", r -> cancelRequest(server, r));
    }

    /** The last day of the organization's window (the first is today) for the kind of change. */
    private static LocalDate lastDay(SchoolServer server, SchoolServer.Request r, String kind) {
        JsonObject window = server.first("changeWindows", "organizationId", r.field("organizationId"));
        return LocalDate.now().plusDays(window == null ? 0 : Long.parseLong(str(window, kind)));
    }

    private static JsonObject withWindow(JsonObject reply, LocalDate last) {
        reply.addProperty("fromDate", LocalDate.now().toString());
        reply.addProperty("toDate", last.toString());
        return reply;
    }

    /** The days from..to ("yyyy-MM-dd"), or null unless they lie in order within today..last. */
    private static List<LocalDate> days(String from, String to, LocalDate last) {
        try {
            LocalDate first = LocalDate.parse(from);
            LocalDate end = LocalDate.parse(to);
            if (first.isBefore(LocalDate.now()) || end.isAfter(last) || end.isBefore(first)) {
                return null;
            }
            return first.datesUntil(end.plusDays(1)).collect(Collectors.toList());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JsonObject statuses(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> options = server.where("pickDropStatuses", "organizationId", r.field("organizationId"),
                "tripType", r.field("tripType"));
        if (RouteEndpoints.student(server, r) == null || options.isEmpty()) {
            return fail("No pick/drop statuses for this trip");
        }
        JsonObject today = server.first("pickDropChanges", "organizationId", r.field("organizationId"),
                "organizationPassengerId", r.field("organizationPassengerId"), "tripType", r.field("tripType"),
                "date", LocalDate.now().toString());
        JsonArray data = new JsonArray();
        for (JsonObject option : options) {
            JsonObject datum = pick(option, "pickupDropStatusId", "pickupDropStatusName", "enableStatus");
            datum.addProperty("seletedStatus", today != null && str(option, "pickupDropStatusId").equals(str(today, "statusId")) ? "1" : "0");
            data.add(datum);
        }
        JsonObject reply = withWindow(ok("Pick/drop statuses"), lastDay(server, r, "pickDropDays"));
        reply.add("data", data);
        return reply;
    }

    /** Trip type "1" sends the status as pickupStatusId with dates; others as dropStatusId, for today. */
    private static JsonObject changeStatus(SchoolServer server, SchoolServer.Request r) {
        String tripType = r.field("tripType");
        String statusId = tripType.equals("1") ? r.field("pickupStatusId") : r.field("dropStatusId");
        if (RouteEndpoints.student(server, r) == null || server.first("pickDropStatuses", "organizationId", r.field("organizationId"),
                "tripType", tripType, "pickupDropStatusId", statusId, "enableStatus", "1") == null) {
            return fail("This status can't be chosen");
        }
        List<LocalDate> dates = r.field("changeType").isEmpty() ? Collections.singletonList(LocalDate.now())
                : days(r.field("fromDate"), r.field("toDate"), lastDay(server, r, "pickDropDays"));
        if (dates == null) {
            return fail("Choose dates within the change window");
        }
        JsonArray changes = server.rows("pickDropChanges");
        for (LocalDate date : dates) {
            changes.remove(server.first("pickDropChanges", "organizationId", r.field("organizationId"),
                    "organizationPassengerId", r.field("organizationPassengerId"), "tripType", tripType, "date", date.toString()));
            JsonObject change = copy(r, "organizationId", "organizationPassengerId", "tripType", "routeMapId", "pickupPointId", "eveningStatus");
            change.addProperty("date", date.toString());
            change.addProperty("statusId", statusId);
            changes.add(change);
        }
        return ok("Pick/drop status changed");
    }

    /** A row of the request's fields with these names. */
    private static JsonObject copy(SchoolServer.Request r, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            row.addProperty(name, r.field(name));
        }
        return row;
    }

    private static JsonObject point(SchoolServer server, String organizationId, String pickupPointId) {
        return server.first("pickupPoints", "organizationId", organizationId, "pickupPointId", pickupPointId);
    }

    /** The organization's points other than the child's own, the child's route and the window. */
    private static JsonObject pickupPoints(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = RouteEndpoints.student(server, r);
        if (student == null) {
            return fail("No pickup points found");
        }
        JsonArray points = new JsonArray();
        for (JsonObject point : server.where("pickupPoints", "organizationId", r.field("organizationId"))) {
            if (!str(point, "pickupPointId").equals(str(student, "pickupPointId"))) {
                points.add(pick(point, "pickupPointId", "pickupPointTitle"));
            }
        }
        JsonObject own = point(server, r.field("organizationId"), str(student, "pickupPointId"));
        JsonObject reply = withWindow(ok("Choose the new pickup point"), lastDay(server, r, "pickupPointDays"));
        reply.addProperty("oldRouteNo", str(student, "routeNo"));
        reply.addProperty("oldPickupPointId", str(student, "pickupPointId"));
        reply.addProperty("oldPickupPointName", own == null ? "" : str(own, "pickupPointTitle"));
        reply.addProperty("pickupPointCount", String.valueOf(points.size()));
        reply.add("pickupPointData", points);
        return reply;
    }

    private static JsonObject routesOfPoint(SchoolServer server, SchoolServer.Request r) {
        JsonObject point = point(server, r.field("organizationId"), r.field("pickupPointId"));
        if (RouteEndpoints.student(server, r) == null || point == null) {
            return fail("Choose a pickup point from the list");
        }
        JsonArray routes = new JsonArray();
        for (JsonObject route : server.where("routes", "organizationId", r.field("organizationId"), "routeNo", str(point, "routeNo"))) {
            routes.add(pick(route, "routeNo"));
        }
        JsonObject reply = ok(routes.size() + " route(s) serve " + str(point, "pickupPointTitle"));
        reply.addProperty("routeListCount", String.valueOf(routes.size()));
        reply.add("routeListData", routes);
        return reply;
    }

    /** changeTypeId "2" is permanent (no dates), "1" temporary between the dates. */
    private static JsonObject requestChange(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = RouteEndpoints.student(server, r);
        if (student == null || point(server, r.field("organizationId"), r.field("newPickupPointId")) == null) {
            return fail("Choose a pickup point from the list");
        }
        String type = r.field("changeTypeId");
        if (!type.equals("2") && !(type.equals("1")
                && days(r.field("changeFromDate"), r.field("changeToDate"), lastDay(server, r, "pickupPointDays")) != null)) {
            return fail("Choose dates within the change window");
        }
        JsonObject request = copy(r, "organizationId", "organizationPassengerParentId", "organizationPassengerId", "oldRouteNo",
                "newPickupPointId", "newRouteNo", "changeTypeId", "changeFromDate", "changeToDate");
        request.addProperty("passengerChangeRequestId", server.nextId("changeRequests", "passengerChangeRequestId"));
        request.addProperty("oldPickupPointId", str(student, "pickupPointId"));
        request.addProperty("requestStatusId", "1");
        request.addProperty("rejectionReason", "");
        server.rows("changeRequests").add(request);
        return ok("Change request sent");
    }

    private static JsonObject requestStatuses(SchoolServer server, SchoolServer.Request r) {
        JsonArray statuses = new JsonArray();
        for (JsonObject status : server.where("requestStatuses")) {
            statuses.add(pick(status, "requestStatusId", "requestStatusName"));
        }
        JsonObject reply = ok("Request statuses");
        reply.add("requestStatusData", statuses);
        return reply;
    }

    /** The child's requests in the state requestStatusId ("" for all). */
    private static JsonObject requests(SchoolServer server, SchoolServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject request : server.where("changeRequests", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"),
                "organizationPassengerId", r.field("organizationPassengerId"))) {
            String status = str(request, "requestStatusId");
            if (r.field("requestStatusId").isEmpty() || r.field("requestStatusId").equals(status)) {
                JsonObject datum = pick(request, "passengerChangeRequestId", "changeFromDate", "changeToDate", "requestStatusId");
                datum.addProperty("oldPickupPointTitle", title(server, request, "oldPickupPointId"));
                datum.addProperty("newPickupPointTitle", title(server, request, "newPickupPointId"));
                JsonObject name = server.first("requestStatuses", "requestStatusId", status);
                datum.addProperty("requestStatusName", name == null ? "" : str(name, "requestStatusName"));
                list.add(datum);
            }
        }
        if (list.size() == 0) {
            return fail("No change requests");
        }
        JsonObject reply = ok("Change requests");
        reply.add("changeListData", list);
        return reply;
    }

    private static String title(SchoolServer server, JsonObject request, String idField) {
        JsonObject point = point(server, str(request, "organizationId"), str(request, idField));
        return point == null ? "" : str(point, "pickupPointTitle");
    }

    private static JsonObject cancelRequest(SchoolServer server, SchoolServer.Request r) {
        JsonObject request = server.first("changeRequests", "passengerChangeRequestId", r.field("passengerChangeRequestId"),
                "organizationId", r.field("organizationId"), "organizationPassengerParentId", r.field("organizationPassengerParentId"),
                "organizationPassengerId", r.field("organizationPassengerId"));
        if (request == null || !str(request, "requestStatusId").equals("1")) {
            return fail("Only a pending request can be cancelled");
        }
        if (r.field("rejectionReason").trim().isEmpty()) {
            return fail("Enter a reason");
        }
        request.addProperty("requestStatusId", "4");
        request.addProperty("rejectionReason", r.field("rejectionReason"));
        return ok("Request cancelled");
    }
}
