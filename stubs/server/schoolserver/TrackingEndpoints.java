package schoolserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's tracking endpoints: a child's boarding times of a day, from "boardings" (one row
 * per child and tripDate), and the current position of the child's vehicle, from "vehicles".
 */
public class TrackingEndpoints {

    /** Dates with or without zero padding: the app sends "2026-3-5", the data holds "2026-03-05". */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    static void register(SchoolServer server) {
        server.register("parentApp/parentStudent/getStudentBoardingDetails", r -> boardingDetails(server, r));
        server.register("parentApp/studentRoute/getVehicleCurrentLatLong", r -> vehiclePosition(server, r));
    }

    private static JsonObject boardingDetails(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = RouteEndpoints.student(server, r);
        if (student == null) {
            return fail("No student found");
        }
        LocalDate day = LocalDate.parse(r.field("tripDate"), DATE);
        for (JsonObject boarding : server.where("boardings", "organizationPassengerId", str(student, "organizationPassengerId"))) {
            if (LocalDate.parse(str(boarding, "tripDate"), DATE).equals(day)) {
                JsonObject reply = ok("Boarding details found");
                for (String time : new String[]{"homeActualPickupTime", "homeActualDropTime", "officeActualPickupTime", "officeActualDropTime"}) {
                    reply.addProperty(time, str(boarding, time));
                }
                return reply;
            }
        }
        return fail("No trip on this date");
    }

    /** The position of the vehicle on the route of the request's child. */
    private static JsonObject vehiclePosition(SchoolServer server, SchoolServer.Request r) {
        JsonObject route = RouteEndpoints.route(server, r);
        String vehicleId = r.field("organizationVehicleId");
        JsonObject vehicle = route == null || !str(route, "organizationVehicleId").equals(vehicleId) ? null
                : server.first("vehicles", "organizationVehicleId", vehicleId);
        if (vehicle == null || str(vehicle, "currentLatLong").isEmpty()) {
            return fail("The vehicle's position is not known");
        }
        JsonObject reply = ok();
        reply.addProperty("currentLatLong", str(vehicle, "currentLatLong"));
        return reply;
    }
}
