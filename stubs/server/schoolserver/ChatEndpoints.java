package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's chat between a child's parent and the child's teacher: a "teachers" row lists the
 * class-sections it teaches ("5-A"); "interactions" rows name the child, a senderType ("1" the
 * parent, "2" the teacher), a date "yyyy-MM-dd" and a time "hh:mm AM". The thread goes out newest
 * first.
 */
public class ChatEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/teacherInteraction/getChatList", r -> chatList(server, r));
        server.register("parentApp/teacherInteraction/getInteractionList", r -> thread(server, r));
        server.register("parentApp/teacherInteraction/sendInteractionMessage", r -> send(server, r));
    }

    /** The teacher of the request's child (of that parent), or null. */
    private static JsonObject teacher(SchoolServer server, SchoolServer.Request r) {
        JsonObject student = RouteEndpoints.student(server, r);
        if (student == null) {
            return null;
        }
        String classSection = str(student, "passengerClass") + "-" + str(student, "passengerSection");
        for (JsonObject teacher : server.where("teachers", "organizationId", r.field("organizationId"))) {
            if (teacher.getAsJsonArray("classSections").contains(new JsonPrimitive(classSection))) {
                return teacher;
            }
        }
        return null;
    }

    /** The child's messages with the teacher, newest first (none without a teacher). */
    private static List<JsonObject> messages(SchoolServer server, SchoolServer.Request r, JsonObject teacher) {
        if (teacher == null) {
            return new ArrayList<>();
        }
        List<JsonObject> rows = server.where("interactions", "organizationId", r.field("organizationId"),
                "organizationPassengerId", r.field("organizationPassengerId"),
                "organizationTeacherId", str(teacher, "organizationTeacherId"));
        rows.sort(Comparator.comparing((JsonObject row) -> Integer.parseInt(str(row, "organizationInteractionId"))).reversed());
        return rows;
    }

    private static JsonObject chatList(SchoolServer server, SchoolServer.Request r) {
        JsonObject teacher = teacher(server, r);
        if (teacher == null) {
            return fail("No teacher assigned");
        }
        List<JsonObject> messages = messages(server, r, teacher);
        JsonObject last = messages.isEmpty() ? new JsonObject() : messages.get(0);
        JsonObject reply = pick(teacher, "organizationTeacherId", "teacherName", "teacherImage");
        reply.addProperty("statusCode", "1");
        for (String field : new String[]{"interactionMessage", "interactionMessageTypeId", "senderType"}) {
            reply.addProperty(field, str(last, field));
        }
        reply.addProperty("timeStamp", messages.isEmpty() ? "" : str(last, "interactionDate") + " " + str(last, "interactionTime"));
        return reply;
    }

    private static JsonObject thread(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> messages = messages(server, r, teacher(server, r));
        int start = Math.min(Integer.parseInt(r.field("startLimit")), messages.size());
        int end = Math.min(Math.max(start, Integer.parseInt(r.field("endLimit"))), messages.size());
        if (start == end) {
            return fail("No messages yet");
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : messages.subList(start, end)) {
            data.add(pick(row, "organizationInteractionId", "interactionMessage", "senderType", "interactionDate",
                    "interactionTime", "interactionMessageTypeId"));
        }
        JsonObject reply = ok();
        reply.add("interactionData", data);
        return reply;
    }

    private static JsonObject send(SchoolServer server, SchoolServer.Request r) {
        JsonObject teacher = teacher(server, r);
        if (teacher == null) {
            return fail("No teacher assigned");
        }
        if (r.field("interactionMessage").trim().isEmpty()) {
            return fail("Please type a message");
        }
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty("organizationInteractionId", server.nextId("interactions", "organizationInteractionId"));
        row.addProperty("organizationId", r.field("organizationId"));
        row.addProperty("organizationPassengerId", r.field("organizationPassengerId"));
        row.addProperty("organizationTeacherId", str(teacher, "organizationTeacherId"));
        row.addProperty("interactionMessage", r.field("interactionMessage"));
        row.addProperty("senderType", "1");
        row.addProperty("interactionDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now));
        row.addProperty("interactionTime", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now));
        row.addProperty("interactionMessageTypeId", "1");
        server.rows("interactions").add(row);
        return ok("Message sent");
    }
}
