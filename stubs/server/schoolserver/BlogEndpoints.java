package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static schoolserver.SchoolServer.array;
import static schoolserver.SchoolServer.fail;
import static schoolserver.SchoolServer.ok;
import static schoolserver.SchoolServer.pick;
import static schoolserver.SchoolServer.rowsOrFail;
import static schoolserver.SchoolServer.str;

/**
 * The stand-in's blogs. A blog in "blogs" is written by a child of an organization (one of the
 * "students" or one of their "schoolmates") and has a review status of "blogStatuses"; only a
 * teacher moves it to approved ("2"), so the parent's app never does. The viewer, who likes,
 * favourites and comments, is the child and parent the request names; "blogLikes",
 * "blogFavourites" and "blogComments" hold those marks per blog.
 */
public class BlogEndpoints {

    static final String APPROVED = "2";
    static final String PENDING = "1";

    static void register(SchoolServer server) {
        String path = "parentApp/studentBlog/";
        server.register(path + "getBlogStatus", r -> statuses(server));
        server.register(path + "getBlogTags", r -> tags(server, r));
        server.register(path + "postNewBlog", r -> post(server, r));
        server.register(path + "getApprovedBlogs", r -> approved(server, r));
        server.register(path + "getMyBlogs", r -> reply(server, r, server.where("blogs", "organizationId", r.field("organizationId"),
                "organizationPassengerId", r.field("organizationPassengerId"), "blogStatusId", r.field("blogStatusId"))));
        server.register(path + "getBlogDetails", r -> details(server, r));
        server.register(path + "likeBlog", r -> like(server, r));
        server.register(path + "favoritesBlog", r -> favourite(server, r));
        server.register(path + "commentBlog", r -> comment(server, r));
    }

    private static JsonObject statuses(SchoolServer server) {
        JsonArray statuses = new JsonArray();
        for (JsonObject status : server.where("blogStatuses")) {
            statuses.add(pick(status, "blogStatusId", "blogStatusName"));
        }
        JsonObject reply = ok();
        reply.add("blogStatusData", statuses);
        return reply;
    }

    private static JsonObject tags(SchoolServer server, SchoolServer.Request r) {
        JsonArray tags = new JsonArray();
        for (JsonObject tag : server.where("blogTags", "organizationId", r.field("organizationId"))) {
            tags.add(pick(tag, "blogTagsId", "blogTagsName"));
        }
        return rowsOrFail("blogTagsData", tags, "No tags found");
    }

    private static JsonObject post(SchoolServer server, SchoolServer.Request r) {
        if (RouteEndpoints.student(server, r) == null) {
            return fail("No child found");
        }
        if (server.first("blogTags", "organizationId", r.field("organizationId"), "blogTagsId", r.field("blogTagsId")) == null) {
            return fail("Please choose a tag");
        }
        if (r.field("blogContent").trim().isEmpty()) {
            return fail("Please Enter Message");
        }
        SchoolServer.Upload picture = r.files.get("blogImage");
        JsonObject blog = stamped("submitted");
        blog.addProperty("blogId", server.nextId("blogs", "blogId"));
        blog.addProperty("organizationId", r.field("organizationId"));
        blog.addProperty("organizationPassengerId", r.field("organizationPassengerId"));
        blog.addProperty("blogStatusId", PENDING);
        blog.addProperty("blogTagsId", r.field("blogTagsId"));
        blog.addProperty("blogContent", r.field("blogContent"));
        blog.addProperty("blogImage", picture == null || picture.content.length == 0 ? "" : server.keep(picture));
        server.rows("blogs").add(blog);
        return ok("Blog sent for approval");
    }

    /** blogType "1": this child's approved blogs, "2": the organization's, "3": this viewer's favourites. */
    private static JsonObject approved(SchoolServer server, SchoolServer.Request r) {
        List<JsonObject> blogs = server.where("blogs", "organizationId", r.field("organizationId"), "blogStatusId", APPROVED);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject blog : blogs) {
            String type = r.field("blogType");
            if (type.equals("2")
                    || type.equals("1") && str(blog, "organizationPassengerId").equals(r.field("organizationPassengerId"))
                    || type.equals("3") && server.first("blogFavourites", viewer(r, blog)) != null) {
                shown.add(blog);
            }
        }
        return reply(server, r, shown);
    }

    /** The blogs newest first, as rows of the app's blog list. */
    private static JsonObject reply(SchoolServer server, SchoolServer.Request r, List<JsonObject> blogs) {
        if (blogs.isEmpty()) {
            return fail("No blogs found");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject blog : blogs) {
            rows.add(0, row(server, r, blog));
        }
        JsonObject reply = ok();
        reply.addProperty("blogsCount", String.valueOf(blogs.size()));
        reply.add("blogsData", array(rows));
        return reply;
    }

    /** The blog with its author, likes and comments, and this viewer's like and favourite. */
    private static JsonObject row(SchoolServer server, SchoolServer.Request r, JsonObject blog) {
        String blogId = str(blog, "blogId");
        String organizationId = str(blog, "organizationId");
        JsonObject row = pick(blog, "blogId", "blogStatusId", "blogTagsId", "blogContent", "submittedDate", "submittedTime");
        JsonObject tag = server.first("blogTags", "blogTagsId", str(blog, "blogTagsId"));
        row.addProperty("blogTagsName", tag == null ? "" : str(tag, "blogTagsName"));
        JsonObject status = server.first("blogStatuses", "blogStatusId", str(blog, "blogStatusId"));
        row.addProperty("blogStatusName", status == null ? "" : str(status, "blogStatusName"));
        row.addProperty("isBlogImage", str(blog, "blogImage").isEmpty() ? "0" : "1");
        row.addProperty("blogImageURL", str(blog, "blogImage"));

        JsonObject author = person(server, organizationId, str(blog, "organizationPassengerId"), "");
        author.addProperty("userTypeId", "2");
        JsonArray submittedBy = new JsonArray();
        submittedBy.add(author);
        row.add("submittedBy", submittedBy);

        JsonArray liked = new JsonArray();
        for (JsonObject like : server.where("blogLikes", "blogId", blogId)) {
            liked.add(person(server, organizationId, str(like, "organizationPassengerId"), "liked"));
        }
        row.add("likedData", liked);
        row.addProperty("likeCount", String.valueOf(liked.size()));
        row.addProperty("isLike", server.first("blogLikes", viewer(r, blog)) == null ? "0" : "1");
        row.addProperty("isFavorites", server.first("blogFavourites", viewer(r, blog)) == null ? "0" : "1");

        JsonArray commented = new JsonArray();
        for (JsonObject comment : server.where("blogComments", "blogId", blogId)) {
            JsonObject c = person(server, organizationId, str(comment, "organizationPassengerId"), "commented");
            c.add("blogComment", comment.get("blogComment"));
            c.add("commentedDate", comment.get("commentedDate"));
            c.add("commentedTime", comment.get("commentedTime"));
            commented.add(c);
        }
        row.add("commentedData", commented);
        row.addProperty("commentCount", String.valueOf(commented.size()));
        return row;
    }

    /** A child of the organization as a blog shows it: name, class, section and photo, under the prefix. */
    private static JsonObject person(SchoolServer server, String organizationId, String childId, String prefix) {
        JsonObject child = server.first("students", "organizationId", organizationId, "organizationPassengerId", childId);
        if (child == null) {
            child = server.first("schoolmates", "organizationId", organizationId, "organizationPassengerId", childId);
        }
        JsonObject person = new JsonObject();
        String[][] keys = {{"Name", "passengerName"}, {"Class", "passengerClass"}, {"Section", "passengerSection"}, {"Image", "studentImage"}};
        for (String[] key : keys) {
            person.addProperty(prefix.isEmpty() ? key[0].toLowerCase(Locale.ROOT) : prefix + key[0], child == null ? "" : str(child, key[1]));
        }
        if (!prefix.isEmpty()) {
            person.addProperty(prefix + "Code", childId);
        }
        return person;
    }

    /** The name/value pairs of this viewer's mark on the blog. */
    private static String[] viewer(SchoolServer.Request r, JsonObject blog) {
        return new String[]{"blogId", str(blog, "blogId"), "organizationPassengerParentId", r.field("organizationPassengerParentId"),
                "organizationPassengerId", r.field("organizationPassengerId")};
    }

    /** The request's blog if it is approved and of its organization, else null. */
    private static JsonObject approvedBlog(SchoolServer server, SchoolServer.Request r) {
        return server.first("blogs", "blogId", r.field("blogId"), "organizationId", r.field("organizationId"), "blogStatusId", APPROVED);
    }

    private static JsonObject details(SchoolServer server, SchoolServer.Request r) {
        JsonObject blog = server.first("blogs", "blogId", r.field("blogId"), "organizationId", r.field("organizationId"),
                "blogStatusId", r.field("blogStatusId"));
        if (blog == null || !APPROVED.equals(str(blog, "blogStatusId"))
                && !str(blog, "organizationPassengerId").equals(r.field("organizationPassengerId"))) {
            return fail("Blog not found");
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(blog);
        return reply(server, r, one);
    }

    /** Adds this viewer's mark on the request's approved blog, or takes it away; null if no such blog. */
    private static Boolean toggle(SchoolServer server, SchoolServer.Request r, String collection) {
        JsonObject blog = approvedBlog(server, r);
        if (blog == null || RouteEndpoints.student(server, r) == null) {
            return null;
        }
        String[] viewer = viewer(r, blog);
        JsonObject mark = server.first(collection, viewer);
        if (mark != null) {
            server.rows(collection).remove(mark);
            return false;
        }
        mark = new JsonObject();
        for (int i = 0; i < viewer.length; i += 2) {
            mark.addProperty(viewer[i], viewer[i + 1]);
        }
        server.rows(collection).add(mark);
        return true;
    }

    private static JsonObject like(SchoolServer server, SchoolServer.Request r) {
        Boolean liked = toggle(server, r, "blogLikes");
        if (liked == null) {
            return fail("Blog not found");
        }
        JsonObject reply = ok(liked ? "Liked" : "Like removed");
        reply.addProperty("likeCount", String.valueOf(server.where("blogLikes", "blogId", r.field("blogId")).size()));
        return reply;
    }

    private static JsonObject favourite(SchoolServer server, SchoolServer.Request r) {
        Boolean added = toggle(server, r, "blogFavourites");
        if (added == null) {
            return fail("Blog not found");
        }
        return ok(added ? "Added to favourites" : "Removed from favourites");
    }

    private static JsonObject comment(SchoolServer server, SchoolServer.Request r) {
        if (approvedBlog(server, r) == null || RouteEndpoints.student(server, r) == null) {
            return fail("Blog not found");
        }
        if (r.field("blogComment").trim().isEmpty()) {
            return fail("Please write a comment");
        }
        JsonObject comment = stamped("commented");
        comment.addProperty("blogId", r.field("blogId"));
        comment.addProperty("organizationPassengerParentId", r.field("organizationPassengerParentId"));
        comment.addProperty("organizationPassengerId", r.field("organizationPassengerId"));
        comment.addProperty("blogComment", r.field("blogComment").trim());
        server.rows("blogComments").add(comment);
        return ok("Comment added");
    }

    /** A new row with this moment as prefix+"Date" ("yyyy-MM-dd") and prefix+"Time" ("hh:mm AM"). */
    private static JsonObject stamped(String prefix) {
        Date now = new Date();
        JsonObject row = new JsonObject();
        row.addProperty(prefix + "Date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now));
        row.addProperty(prefix + "Time", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now));
        return row;
    }
}
