package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's route of a child: a student row names its routeNo and pickupPointId; "routes"
 * gives the route's trip type, map id and vehicle, "pickupPoints" and "vehicles" the rest.
 */
public class RouteEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/studentRoute/routeDetails", r -> routeDetails(server, r));
    }

    /** The student row of the request's child of that parent, or null. */
    static JsonObject student(SchoolServer server, SchoolServer.Request r) {
        return server.first("students", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"),
                "organizationPassengerId", r.field("organizationPassengerId"));
    }

    /** The rows of a collection for the class and section of the request's child. */
    static List<JsonObject> ofClass(SchoolServer server, SchoolServer.Request r, String collection) {
        JsonObject student = student(server, r);
        return student == null ? new ArrayList<>() : server.where(collection, "organizationId", r.field("organizationId"),
                "passengerClass", str(student, "passengerClass"), "passengerSection", str(student, "passengerSection"));
    }

    /** The date of a row that names its day as dayOffset, days from today. */
    static String day(JsonObject row) {
        return LocalDate.now().plusDays(row.get("dayOffset").getAsInt()).toString();
    }

    /** The route row of the request's child, or null. */
    static JsonObject route(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = student(server, r);
        return student == null ? null
                : server.first("routes", "organizationId", r.field("organizationId"), "routeNo", str(student, "routeNo"));
    }

    private static JsonObject routeDetails(SchoolServer server, SchoolServer.Request r) {
        JsonObject route = route(server, r);
        if (route == null) {
            return fail("No route assigned");
        }
        JsonObject point = server.first("pickupPoints", "pickupPointId", str(student(server, r), "pickupPointId"));
        JsonObject vehicle = server.first("vehicles", "organizationVehicleId", str(route, "organizationVehicleId"));
        JsonObject reply = ok();
        reply.addProperty("routeNo", str(route, "routeNo"));
        reply.addProperty("tripType", str(route, "tripType"));
        reply.addProperty("routeMapId", str(route, "routeMapId"));
        JsonArray points = new JsonArray();
        points.add(pick(point, "pickupPointId", "pickupPointTitle", "ppLatitude", "ppLongitude"));
        reply.add("pickupPointData", points);
        JsonArray vehicles = new JsonArray();
        vehicles.add(pick(vehicle, "organizationVehicleId", "vehicleRegistrationNo", "vehicleModel", "maxSeatCapacity", "vehicleTypeName"));
        reply.add("vehicleData", vehicles);
        return reply;
    }
}
