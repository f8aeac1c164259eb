package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's sign-in, organization, children and payment endpoints. A parent has one row in
 * "parents" per organization (its organizationPassengerParentId), all sharing the mobile number
 * and password. The stand-in's payment gateway page always ends at the failure URL: a
 * payment is never completed.
 */
public class StartEndpoints {

    static void register(SchoolServer server) {
        server.register("parentApp/parentStudent/parentStudentSignin", r -> signIn(server, r));
        server.register("parentApp/parentStudent/getOrganizationList", r -> organizations(server, r));
        server.register("parentApp/parentStudent/getStudentList", r -> students(server, r));
        server.register("parentApp/studentSubscription/getPaymentLink", r -> paymentLink(server, r));
        server.page("payment/start", query -> "<html><head><meta http-equiv=\"refresh\" content=\"0; url="
                + server.baseUrl() + "payment/failure?" + query + "\"></head><body>Payment gateway</body></html>");
        server.page("payment/failure", query -> "<html><body>Payment not completed</body></html>");
    }

    /** The organizations of the parent with this mobile number, with that parent's id in each. */
    private static List<JsonObject> organizationsOf(SchoolServer server, String mobileNo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject parent : server.where("parents", "mobileNo", mobileNo)) {
            JsonObject organization = server.first("organizations", "organizationId", str(parent, "organizationId"));
            JsonObject datum = pick(parent, "organizationId", "organizationPassengerParentId");
            datum.addProperty("organizationName", organization == null ? "" : str(organization, "organizationName"));
            found.add(datum);
        }
        return found;
    }

    private static JsonObject signIn(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> parents = server.where("parents", "mobileNo", r.field("mobileNo"));
        if (parents.isEmpty() || !str(parents.get(0), "password").equals(r.field("password"))) {
            return fail("Invalid mobile number or password");
        }
        for (JsonObject parent : parents) {
            parent.addProperty("notificationId", r.field("notificationId"));
        }
        List<JsonObject> organizations = organizationsOf(server, r.field("mobileNo"));
        JsonObject reply = ok("Login successful");
        reply.addProperty("organizationCount", String.valueOf(organizations.size()));
        reply.add("organizationData", array(organizations));
        return reply;
    }

    private static JsonObject organizations(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> organizations = organizationsOf(server, r.field("mobileNo"));
        if (organizations.isEmpty()) {
            return fail("No organization found");
        }
        JsonObject reply = ok();
        reply.addProperty("organizationCount", String.valueOf(organizations.size()));
        reply.add("organizationData", array(organizations));
        return reply;
    }

    private static JsonObject students(SchoolServer server, SchoolServer.Request r) {
        JsonObject parent = server.first("parents", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"));
        if (parent == null) {
            return fail("No parent found");
        }
        JsonArray students = new JsonArray();
        for (JsonObject student : server.where("students", "organizationId", r.field("organizationId"),
                "organizationPassengerParentId", r.field("organizationPassengerParentId"))) {
            students.add(pick(student, "organizationPassengerId", "passengerName", "passengerClass", "passengerSection",
                    "studentImage", "passengerSubscription", "passengerGender", "age", "subscriptionAmount"));
        }
        JsonArray parentData = new JsonArray();
        parentData.add(pick(parent, "parentImage", "passengerParentCode", "passengerParentName", "mobileNo", "email"));
        JsonObject reply = ok();
        reply.add("parentData", parentData);
        reply.addProperty("studentCount", String.valueOf(students.size()));
        reply.add("studentData", students);
        return reply;
    }

    private static JsonObject paymentLink(SchoolServer server, SchoolServer.Request r) {
        String parentId = r.field("organizationPassengerParentId");
        String[] ids = r.field("organizationPassengersId").split(",");
        int amount = 0;
        for (String id : ids) {
            JsonObject student = server.first("students", "organizationPassengerId", id.trim(),
                    "organizationId", r.field("organizationId"), "organizationPassengerParentId", parentId);
            if (student == null) {
                return fail("Select the children to pay for");
            }
            amount += Integer.parseInt(str(student, "subscriptionAmount"));
        }
        String orderId = server.nextId("payments", "orderId");
        JsonObject payment = new JsonObject();
        payment.addProperty("orderId", orderId);
        payment.addProperty("organizationPassengersId", r.field("organizationPassengersId"));
        payment.addProperty("amount", String.valueOf(amount));
        payment.addProperty("paid", "0");
        server.rows("payments").add(payment);
        JsonObject reply = ok();
        reply.addProperty("paymentURL", server.baseUrl() + "payment/start?orderId=" + orderId);
        reply.addProperty("paymentSuccessURL", server.baseUrl() + "payment/success");
        reply.addProperty("paymentFailureURL", server.baseUrl() + "payment/failure");
        reply.addProperty("paymentErrorURL", server.baseUrl() + "payment/error");
        return reply;
    }
}
