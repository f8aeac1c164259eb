package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's notifications of a child: "notifications" rows name the child
 * (organizationPassengerId), a date "yyyy-MM-dd", a time "HH:mm:ss" and a readStatus "0" unread
 * or "1" read. Only the child's own parent may read or mark them.
 */
public class NotificationEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/parentStudentNotification/getNotificationList", r -> list(server, r));
        server.register("parentApp/parentStudentNotification/updateNotificationStatus", r -> markRead(server, r));
    }

    private static JsonObject list(SchoolServer server, SchoolServer.Request r) {
        if (RouteEndpoints.student(server, r) == null) {
            return fail("No student found");
        }
        List<JsonObject> rows = server.where("notifications", "organizationId", r.field("organizationId"),
                "organizationPassengerId", r.field("organizationPassengerId"));
        if (rows.isEmpty()) {
            return fail("No notifications yet");
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "date") + " " + str(row, "time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(pick(row, "passengerNotificationId", "notificationMessage", "notificationFrom", "date", "time", "readStatus"));
        }
        JsonObject reply = ok(rows.size() + " notifications");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject markRead(SchoolServer server, SchoolServer.Request r) {
        JsonObject row = RouteEndpoints.student(server, r) == null ? null
                : server.first("notifications", "organizationId", r.field("organizationId"),
                "organizationPassengerId", r.field("organizationPassengerId"),
                "passengerNotificationId", r.field("passengerNotificationId"));
        if (row == null) {
            return fail("Notification not found");
        }
        row.addProperty("readStatus", "1");
        return ok("Notification marked as read");
    }
}
