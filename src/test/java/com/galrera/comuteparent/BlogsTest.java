/*
 * Drives the app's blog screens (the feed, favourites and my-blogs sections of MainActivity, plus
 * AddBlogActivity and BlogDetailsActivity) against the local school server set up by AppTestBase.
 * Each test signs in, opens a screen and waits with awaitCalls until the server has answered a
 * named endpoint a given number of times. It then reads the list through laidOut, contents and
 * row, or checks toasts, started intents and the server's stored rows. awaitCalls counts every
 * call made so far in the test, so the n passed for one endpoint keeps rising as screens reopen.
 * Changes to the server's rows or answers must come before the screen that should see them.
 */
package com.galrera.comuteparent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrera.comuteparent.activities.AddBlogActivity;
import com.galrera.comuteparent.activities.BlogDetailsActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.permission.PermissionsActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlogsTest extends AppTestBase {

    /**
     * Contents of the sample blogs; contents() compares rows by their description text, so these
     * must match the sample data exactly.
     */
    static final String FOOTBALL = "Our football team won the inter-school match today!";
    static final String PAINTING = "I painted the school garden in watercolours.";
    static final String LANTERNS = "We made paper lanterns for the festival.";
    static final String PLANETARIUM = "At the planetarium we saw Saturn's rings through a telescope.";

    /**
     * MainActivity reads the parent and child from preferences, so signIn comes first; the
     * "fragment" extra picks the section, as in "blogfeed", "favoriteblogs" or "blogs".
     */
    private MainActivity open(String section) {
        signIn();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", section)).setup().get();
    }

    /**
     * awaitCalls waits until at least one getBlogDetails call has been answered in the whole test,
     * so within one test it only truly waits for the first opening.
     */
    private BlogDetailsActivity openBlog(Intent intent) {
        BlogDetailsActivity details = Robolectric.buildActivity(BlogDetailsActivity.class, intent).setup().get();
        awaitCalls("getBlogDetails", 1);
        return details;
    }

    /**
     * A RecyclerView binds rows only once laid out; measure with spec 0 (UNSPECIFIED) and a tall
     * 720 by 10000 layout give room for the rows these tests read, so
     * findViewHolderForAdapterPosition finds them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 10000);
        return list;
    }

    /** The contents of the blogs the list shows, in order. */
    private static List<String> contents(Activity screen) {
        RecyclerView list = laidOut(screen.findViewById(R.id.blogs_recycler));
        List<String> found = new ArrayList<>();
        // Before any adapter is set this yields an empty list; a position whose holder was not
        // laid out would give null here and fail the test.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            found.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.descriptiondata)).getText().toString());
        }
        return found;
    }

    /** Waits for the endpoint's nth call and checks that the screen told of the server error. */
    private void awaitError(String endpoint, int n) {
        // The endpoint's count is the running total for the test, not the calls since the last
        // wait.
        awaitCalls(endpoint, n);
        assertEquals("Error", lastToast());
        // Clearing the toast makes the next awaitError prove that a new "Error" was shown, not the
        // one just checked.
        ShadowToast.reset();
    }

    /**
     * Lays the list out again on each lookup because the adapter's rows may have changed since the
     * last one.
     */
    private static View row(Activity screen, int position) {
        return laidOut(screen.findViewById(R.id.blogs_recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedListsTheOrganizationsApprovedBlogsAndTheSearchNarrowsThem() {
        MainActivity feed = open("blogfeed");
        awaitCalls("getApprovedBlogs", 1);
        // Row 0 is PLANETARIUM, whose author, class, tag and like and comment counts are checked
        // next.
        assertEquals(asList(PLANETARIUM, LANTERNS, FOOTBALL), contents(feed));
        assertTrue(texts(row(feed, 0)).containsAll(asList("Asha Nair", "5 - B", "Science", "1 likes · 0 comments")));

        EditText search = feed.findViewById(R.id.simpleSearchView);
        // "RAO" keeps the two blogs other than Asha Nair's and "science" keeps only the one tagged
        // Science, so the filter ignores case and looks beyond the content text.
        search.setText("RAO");
        await(() -> contents(feed).equals(asList(LANTERNS, FOOTBALL)));
        search.setText("science");
        await(() -> contents(feed).equals(asList(PLANETARIUM)));
        search.setText("");
        await(() -> contents(feed).size() == 3);

        // Row 1 is LANTERNS; its ids travel to the details screen as string extras.
        row(feed, 1).performClick();
        Intent details = nextStarted();
        assertEquals(BlogDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("blogId"));
        assertEquals("2", details.getStringExtra("blogstatusId"));

        // Empties the server's blog rows; a fresh feed then makes the test's second
        // getApprovedBlogs call and shows the empty layout with the server's message.
        server.data.add("blogs", new JsonArray());
        MainActivity empty = open("blogfeed");
        awaitCalls("getApprovedBlogs", 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_notification_layout).getVisibility());
        assertEquals("No blogs found", lastToast());
    }

    @Test
    public void favouritesFromTheDrawerAreThisViewersOwn() {
        MainActivity main = open("blogfeed");
        awaitCalls("getApprovedBlogs", 1);
        ListView drawer = main.findViewById(R.id.drawer_list);
        // The drawer entry is found by its title, so the test follows the position of "Favourite
        // blogs" in drawer_titles.
        int entry = asList(main.getResources().getStringArray(R.array.drawer_titles)).indexOf("Favourite blogs");
        // Favourites are fetched through getApprovedBlogs too, hence the second call of that
        // endpoint.
        drawer.performItemClick(null, entry, entry);
        awaitCalls("getApprovedBlogs", 2);
        assertEquals(asList(PLANETARIUM), contents(main));

        // With the stored passenger switched to 102, the same request returns FOOTBALL instead, so
        // favourites follow the chosen child.
        prefs.setPassengerId("102");
        MainActivity sister = Robolectric.buildActivity(MainActivity.class,
                new Intent(main, MainActivity.class).putExtra("fragment", "favoriteblogs")).setup().get();
        awaitCalls("getApprovedBlogs", 3);
        assertEquals(asList(FOOTBALL), contents(sister));
    }

    @Test
    public void myBlogsListsThisChildsBlogsOfTheChosenStatus() {
        MainActivity main = open("blogs");
        awaitCalls("getMyBlogs", 1);
        Spinner statuses = main.findViewById(R.id.blogtagsspinner);
        assertEquals("Pending", statuses.getSelectedItem());
        assertEquals(asList(PAINTING), contents(main));
        assertTrue(texts(row(main, 0)).containsAll(asList("Ravi Rao", "Art", "Pending")));

        // Index 1 loads through getApprovedBlogs, not getMyBlogs.
        statuses.setSelection(1);
        awaitCalls("getApprovedBlogs", 1);
        assertEquals(asList(FOOTBALL), contents(main));

        // A status with no blogs leaves none of the previous status's rows.
        server.rows("blogs").remove(server.first("blogs", "blogId", "3"));
        // Blog 3 was just removed, so this status has nothing to show; this is the second
        // getMyBlogs call.
        statuses.setSelection(2);
        awaitCalls("getMyBlogs", 2);
        assertEquals(asList(), contents(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_notification_layout).getVisibility());

        // Back to Pending for the third getMyBlogs call, so row 0 is PAINTING again.
        statuses.setSelection(0);
        awaitCalls("getMyBlogs", 3);
        row(main, 0).performClick();
        Intent intent = nextStarted();
        assertEquals("2", intent.getStringExtra("blogId"));
        assertEquals("1", intent.getStringExtra("blogstatusId"));
        // A pending blog (status "1") opens with the likes, comments and bottom bar hidden.
        BlogDetailsActivity details = openBlog(intent);
        assertTrue(texts(details).contains(PAINTING));
        assertEquals(View.GONE, details.findViewById(R.id.likescommentlayout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.bottom_bar).getVisibility());

        main.findViewById(R.id.fab).performClick();
        assertEquals(AddBlogActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void writeABlogWithAPictureWhichWaitsUnderPending() throws Exception {
        signIn();
        // With read access already granted, the attachment button opens the chooser directly
        // instead of PermissionsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        awaitCalls("getBlogTags", 1);
        Spinner tags = add.findViewById(R.id.tagsspinner);
        assertEquals(3, tags.getCount());
        // Position 2 of the three tags; the stored blog checked below has blogTagsId "3".
        tags.setSelection(2);

        // An empty message is refused before any request is sent.
        add.findViewById(R.id.sendnotibtn).performClick();
        assertEquals("Please Enter Message", lastToast());

        add.findViewById(R.id.hw_attachement).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        // onActivityResult handles the gallery pick under request code 1010.
        assertEquals(1010, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The picker must hand back a real readable file, so the sample image is copied into a
        // temp file first.
        File picture = File.createTempFile("robot", ".png");
        picture.deleteOnExit();
        byte[] bytes = Files.readAllBytes(new File("stubs/server/schoolserver/files/blog1.png").toPath());
        Files.write(picture.toPath(), bytes);
        // galleryItem makes the content resolver answer the Uri with the temp file's path in the
        // DATA column, which the app shows in et_attachment.
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(galleryItem(add, picture)));
        assertEquals(picture.getPath(), ((EditText) add.findViewById(R.id.et_attachment)).getText().toString());

        String text = "Our robot won first prize at the science fair.";
        ((EditText) add.findViewById(R.id.pro_message_et)).setText(text);
        add.findViewById(R.id.sendnotibtn).performClick();
        // Once postNewBlog is answered the app toasts and finishes.
        awaitCalls("postNewBlog", 1);
        assertEquals("Blog sent for approval", lastToast());
        assertTrue(add.isFinishing());
        // Finds the new row by its content, pending status "1" and tag "3", and reads the image
        // path the server stored.
        String stored = server.first("blogs", "blogContent", text, "blogStatusId", "1", "blogTagsId", "3").get("blogImage").getAsString();
        // Fetches the stored image back from the server at baseUrl plus the stored path minus its
        // first character, to check the upload arrived byte for byte.
        try (InputStream in = new URL(server.baseUrl() + stored.substring(1)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        MainActivity main = open("blogs");
        awaitCalls("getMyBlogs", 1);
        // The new blog is listed first under Pending, ahead of PAINTING.
        assertEquals(asList(text, PAINTING), contents(main));
    }

    @Test
    public void onlyAFailedPickSaysTheImageCannotBeLoaded() {
        signIn();
        AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        awaitCalls("getBlogTags", 1);
        // Without the permission granted, the button first starts PermissionsActivity for a
        // result.
        add.findViewById(R.id.hw_attachement).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(PermissionsActivity.class.getName(), ask.intent.getComponent().getClassName());
        shadowOf(add).receiveResult(ask.intent, PermissionsActivity.PERMISSIONS_GRANTED, null);
        // Calling onActivityResult directly covers both outcomes: a cancelled pick shows no toast,
        // while an OK result with no data shows the unable-to-load message.
        add.onActivityResult(1010, Activity.RESULT_CANCELED, null);
        assertNull(lastToast());
        add.onActivityResult(1010, Activity.RESULT_OK, null);
        assertEquals(add.getString(R.string.string_unable_to_load_image), lastToast());
    }

    @Test
    public void readLikeCommentAndSeeWhoLiked() {
        signIn();
        BlogDetailsActivity details = openBlog(new Intent(RuntimeEnvironment.getApplication(), BlogDetailsActivity.class)
                .putExtra("blogId", "1").putExtra("blogstatusId", "2"));
        // Blog 1 is FOOTBALL with two likes and one comment in the sample.
        assertTrue(texts(details).containsAll(asList("Ravi Rao", "5 - A", FOOTBALL, "Asha Nair", "Well played, Ravi!")));
        TextView likes = details.findViewById(R.id.likescount);
        assertEquals("2", likes.getText().toString());

        // The count rises to 3 on the click itself, before the likeBlog reply; a second click is
        // answered as removing the like.
        details.findViewById(R.id.likebtn).performClick();
        assertEquals("3", likes.getText().toString());
        awaitCalls("likeBlog", 1);
        assertEquals("Liked", lastToast());
        details.findViewById(R.id.likebtn).performClick();
        awaitCalls("likeBlog", 2);
        assertEquals("2", likes.getText().toString());
        assertEquals("Like removed", lastToast());

        EditText comment = details.findViewById(R.id.et_comment);
        // A comment of only spaces sends nothing: the test later counts exactly one commentBlog
        // call.
        comment.setText("   ");
        details.findViewById(R.id.ib_send).performClick();
        comment.setText("Great match!");
        details.findViewById(R.id.ib_send).performClick();
        // A sent comment clears the field and reloads the blog, which makes the second
        // getBlogDetails call.
        awaitCalls("getBlogDetails", 2);
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/commentBlog")).count());
        assertEquals("", comment.getText().toString());
        RecyclerView comments = laidOut(details.findViewById(R.id.comments_recycler));
        assertTrue(texts(comments).containsAll(asList("Well played, Ravi!", "Ravi Rao", "Great match!")));

        // Tapping the like count opens a dialog that lists each liker's name and class.
        likes.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView likers = laidOut(sheet.findViewById(R.id.routerecycler_view1));
        assertEquals(asList("Asha Nair", "5 - B", "Meera Rao", "3 - B"), texts(likers));
    }

    @Test
    public void favouriteAndUnfavouriteChangeTheFavourites() {
        signIn();
        // Blog 4 is LANTERNS, not yet a favourite of passenger 101.
        BlogDetailsActivity details = openBlog(new Intent(RuntimeEnvironment.getApplication(), BlogDetailsActivity.class)
                .putExtra("blogId", "4").putExtra("blogstatusId", "2"));
        View heart = details.findViewById(R.id.addwishlist_icon);
        // The heart on the still-open details screen is clicked again later, after a favourites
        // list has been opened.
        heart.performClick();
        awaitCalls("favoritesBlog", 1);
        assertEquals("Added to favourites", lastToast());
        MainActivity favourites = open("favoriteblogs");
        awaitCalls("getApprovedBlogs", 1);
        // The added blog now appears after PLANETARIUM, the favourite that was already there.
        assertEquals(asList(PLANETARIUM, LANTERNS), contents(favourites));

        heart.performClick();
        awaitCalls("favoritesBlog", 2);
        assertEquals("Removed from favourites", lastToast());
        // The third favourites screen makes the second getApprovedBlogs call, and only the earlier
        // favourite remains.
        favourites = open("favoriteblogs");
        awaitCalls("getApprovedBlogs", 2);
        assertEquals(asList(PLANETARIUM), contents(favourites));
    }

    @Test
    public void blogListsTellOfServerErrors() {
        // The whole path is needed for answerWithError, while awaitError matches only its last
        // part.
        answerWithError("parentApp/studentBlog/getApprovedBlogs");
        answerWithError("parentApp/studentBlog/getMyBlogs");
        open("blogfeed");
        awaitError("getApprovedBlogs", 1);
        open("favoriteblogs");
        awaitError("getApprovedBlogs", 2);
        MainActivity mine = open("blogs");
        awaitError("getMyBlogs", 1);
        ((Spinner) mine.findViewById(R.id.blogtagsspinner)).setSelection(1);
        awaitError("getApprovedBlogs", 3);
        answerWithError("parentApp/studentBlog/getBlogStatus");
        open("blogs");
        // The first "blogs" screen already made one getBlogStatus call, so the erroring one is the
        // second.
        awaitError("getBlogStatus", 2);
    }

    @Test
    public void leavingABlogListBeforeItsReplyIsSafe() {
        CountDownLatch left = new CountDownLatch(1);
        // Both endpoints are held as failures with the server's message until the latch opens.
        holdAnswers(left, "No blogs found", "parentApp/studentBlog/getApprovedBlogs", "parentApp/studentBlog/getBlogStatus");
        signIn();
        // Each screen is destroyed before its reply comes; the test passes if the late replies
        // cause no crash.
        for (String section : asList("blogfeed", "favoriteblogs", "blogs")) {
            Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("fragment", section)).setup().pause().stop().destroy();
        }
        left.countDown();
        // Feed and favourites each make one getApprovedBlogs call, and my blogs makes one
        // getBlogStatus call.
        awaitCalls("getApprovedBlogs", 2);
        awaitCalls("getBlogStatus", 1);
    }

    @Test
    public void writingABlogTellsOfServerErrorsAndOfWhatItCannotUse() {
        signIn();
        answerWithError("parentApp/studentBlog/postNewBlog");
        AddBlogActivity add = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        awaitCalls("getBlogTags", 1);
        Uri cloud = Uri.parse("content://gallery/images/cloud.png");
        // This cursor gives a null path for every column, so the pick cannot be used and the
        // unable-to-load message shows.
        shadowOf(add.getContentResolver()).setCursor(cloud, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return null; }
            @Override public void close() { }
        });
        add.onActivityResult(1010, Activity.RESULT_OK, new Intent().setData(cloud));
        assertEquals(add.getString(R.string.string_unable_to_load_image), lastToast());
        ((EditText) add.findViewById(R.id.pro_message_et)).setText("Our robot won.");
        add.findViewById(R.id.sendnotibtn).performClick();
        awaitError("postNewBlog", 1);
        // After a failed post the screen stays open, keeping what was written.
        assertFalse(add.isFinishing());

        // With no tags from the server, sending is refused with "Please select a Tag" and no
        // second postNewBlog call is made.
        server.data.add("blogTags", new JsonArray());
        AddBlogActivity untagged = Robolectric.buildActivity(AddBlogActivity.class).setup().get();
        awaitCalls("getBlogTags", 2);
        ((EditText) untagged.findViewById(R.id.pro_message_et)).setText("Our robot won.");
        untagged.findViewById(R.id.sendnotibtn).performClick();
        assertEquals("Please select a Tag", lastToast());
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/postNewBlog")).count());

        answerWithError("parentApp/studentBlog/getBlogTags");
        Robolectric.buildActivity(AddBlogActivity.class).setup();
        // The third screen's getBlogTags call is the one answered with an error.
        awaitError("getBlogTags", 3);
    }

    @Test
    public void serverErrorsOnTheBlogDetailActionsAreTold() {
        signIn();
        // All three detail actions answer with HTTP 500, so each click below should end in the
        // "Error" toast.
        for (String action : asList("likeBlog", "favoritesBlog", "commentBlog")) {
            answerWithError("parentApp/studentBlog/" + action);
        }
        BlogDetailsActivity details = openBlog(new Intent(RuntimeEnvironment.getApplication(), BlogDetailsActivity.class)
                .putExtra("blogId", "1").putExtra("blogstatusId", "2"));
        details.findViewById(R.id.likebtn).performClick();
        awaitError("likeBlog", 1);
        details.findViewById(R.id.addwishlist_icon).performClick();
        awaitError("favoritesBlog", 1);
        EditText comment = details.findViewById(R.id.et_comment);
        comment.setText("Great match!");
        details.findViewById(R.id.ib_send).performClick();
        awaitError("commentBlog", 1);
        // A comment that failed to send stays in the field.
        assertEquals("Great match!", comment.getText().toString());
    }
}
