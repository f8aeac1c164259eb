package schoolserver;

import com.google.gson.JsonObject;

import java.util.List;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.rowsOrFail;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's profile endpoints: the parent's and a child's photo, the parent's password (one
 * for all the parent's rows, as sign-in is by mobile number) and the guardians of a child
 * ("guardians", each with its child's ids and a photo).
 */
public class ProfileEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/parentStudent/updateParentImage", r -> newPhoto(server, parent(server, r), r,
                "passengerParentImage", "parentImage", "passengerParentImage"));
        server.register("parentApp/parentStudent/updateStudentImage", r -> newPhoto(server, RouteEndpoints.student(server, r), r,
                "passengerImage", "studentImage", "studentImage"));
        server.register("parentApp/parentStudent/parentUpdatePassword", r -> password(server, r));
        server.register("parentApp/passengerGuardian/getPassengerGuardian", r -> guardians(server, r));
        server.register("parentApp/passengerGuardian/addPassengerGuardian", r -> addGuardian(server, r));
        server.register("parentApp/passengerGuardian/updatePassengerGuardian", r -> updateGuardian(server, r));
        server.register("parentApp/passengerGuardian/deletePassengerGuardian", r -> deleteGuardian(server, r));
    }

    private static JsonObject parent(SchoolServer server, SchoolServer.Request r) {
        return server.first("parents", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"));
    }

    /** The uploaded photo of the part, or null when the part is missing or empty. */
    private static SchoolServer.Upload photo(SchoolServer.Request r, String part) {
        SchoolServer.Upload upload = r.files.get(part);
        return upload == null || upload.content.length == 0 ? null : upload;
    }

    /** Keeps the part's photo as the row's field and answers with its address under the reply key. */
    private static JsonObject newPhoto(SchoolServer server, JsonObject row, SchoolServer.Request r, String part,
                                       String field, String replyKey) {
        SchoolServer.Upload photo = photo(r, part);
        if (row == null || photo == null) {
            return fail("Photo not updated");
        }
        row.addProperty(field, server.keep(photo));
        JsonObject reply = ok("Photo updated");
        reply.add(replyKey, row.get(field));
        return reply;
    }

    private static JsonObject password(SchoolServer server, SchoolServer.Request r) {
        JsonObject parent = parent(server, r);
        if (parent == null || !str(parent, "password").equals(r.field("oldPassword"))) {
            return fail("Old password is wrong");
        }
        if (r.field("newPassword").isEmpty()) {
            return fail("Enter a new password");
        }
        for (JsonObject row : server.where("parents", "mobileNo", str(parent, "mobileNo"))) {
            row.addProperty("password", r.field("newPassword"));
        }
        return ok("Password changed");
    }

    private static List<JsonObject> guardiansOf(SchoolServer server, SchoolServer.Request r) {
        return server.where("guardians", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"),
                "organizationPassengerId", r.field("organizationPassengerId"));
    }

    /** The request's guardian (passengerGuardianId) among the guardians of its child, or null. */
    private static JsonObject guardian(SchoolServer server, SchoolServer.Request r) {
        for (JsonObject guardian : guardiansOf(server, r)) {
            if (str(guardian, "passengerGuardianId").equals(r.field("passengerGuardianId"))) {
                return guardian;
            }
        }
        return null;
    }

    private static JsonObject guardians(SchoolServer server, SchoolServer.Request r) {
        return rowsOrFail("passengerGuardian", array(guardiansOf(server, r)), "No guardians added");
    }

    private static boolean unnamed(SchoolServer.Request r) {
        return r.field("guardianName").trim().isEmpty() || r.field("guardianRelationship").trim().isEmpty();
    }

    private static void name(JsonObject guardian, SchoolServer.Request r) {
        guardian.addProperty("guardianName", r.field("guardianName").trim());
        guardian.addProperty("guardianRelationship", r.field("guardianRelationship").trim());
    }

    private static JsonObject addGuardian(SchoolServer server, SchoolServer.Request r) {
        SchoolServer.Upload photo = photo(r, "guardianImage");
        if (RouteEndpoints.student(server, r) == null || photo == null || unnamed(r)) {
            return fail("Enter the guardian's name, relationship and photo");
        }
        JsonObject guardian = new JsonObject();
        guardian.addProperty("passengerGuardianId", server.nextId("guardians", "passengerGuardianId"));
        for (String id : new String[]{"organizationId", "organizationPassengerParentId", "organizationPassengerId"}) {
            guardian.addProperty(id, r.field(id));
        }
        name(guardian, r);
        guardian.addProperty("guardianImage", server.keep(photo));
        server.rows("guardians").add(guardian);
        return ok("Guardian added");
    }

    private static JsonObject updateGuardian(SchoolServer server, SchoolServer.Request r) {
        JsonObject guardian = guardian(server, r);
        if (guardian == null || unnamed(r)) {
            return fail("Enter the guardian's name and relationship");
        }
        name(guardian, r);
        SchoolServer.Upload photo = photo(r, "guardianImage");
        if (photo != null) {
            guardian.addProperty("guardianImage", server.keep(photo));
        }
        return ok("Guardian updated");
    }

    private static JsonObject deleteGuardian(SchoolServer server, SchoolServer.Request r) {
        JsonObject guardian = guardian(server, r);
        if (guardian == null) {
            return fail("No such guardian");
        }
        server.rows("guardians").remove(guardian);
        return ok("Guardian deleted");
    }
}
