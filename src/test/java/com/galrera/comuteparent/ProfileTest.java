/*
 * Robolectric tests of the profile section of MainActivity, its guardian sheet, the add and update
 * guardian screens, password change and log out, against the stub server. Image picking is
 * answered through the shadow activity's result and, for items with no path, a fake cursor
 * registered on the content resolver. The picture a view shows is read from the Glide request
 * stored as the view's tag. Server data is checked through its tables and by downloading stored
 * files over HTTP. awaitCalls counts are running totals per endpoint within a test.
 */
package com.galrera.comuteparent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.request.GenericRequest;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.galrera.comuteparent.activities.AddGuardianActivity;
import com.galrera.comuteparent.activities.ChangePasswordActivity;
import com.galrera.comuteparent.activities.ListOfChildren;
import com.galrera.comuteparent.activities.LoginActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.activities.UpdateGuardianActivity;
import com.galrera.comuteparent.fragments.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    private static final String SURESH = "Suresh Rao";

    /**
     * Signs in, then opens MainActivity straight on the profile section through the "profile"
     * extra.
     */
    private MainActivity openProfile() {
        signIn();
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "profile")).setup().get();
    }

    private static void openDrawerEntry(MainActivity main, String section) {
        ListView drawer = main.findViewById(R.id.drawer_list);
        // A section's drawer position is its index in drawer_sections. The item click passes no
        // view.
        int entry = asList(main.getResources().getStringArray(R.array.drawer_sections)).indexOf(section);
        drawer.performItemClick(null, entry, entry);
    }

    /** The address of the picture Glide has loaded into the view (its full request beside the thumbnail's). */
    private static String shown(ImageView view) throws Exception {
        // Waits until the view's tag is a completed Glide request. Through reflection it reads the
        // private "full" request of the thumbnail coordinator and that request's model, the value
        // given to Glide to load. A tag that isn't a ThumbnailRequestCoordinator makes the field
        // read throw.
        await(() -> view.getTag() instanceof Request && ((Request) view.getTag()).isComplete());
        Field full = ThumbnailRequestCoordinator.class.getDeclaredField("full");
        full.setAccessible(true);
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(full.get(view.getTag())));
    }

    /**
     * Downloads the bytes at the address so a test can compare them with the picked file.
     */
    private byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Answers the screen's image picker with a gallery item whose file holds the picture. */
    private static void pick(Activity screen, String picture) throws Exception {
        // The screen must have started a chooser for a result. That intent is answered with
        // RESULT_OK and the uri of a gallery item.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        // The picture is copied to a temporary file so the answered item points at a real file
        // holding exactly those bytes.
        Files.write(file.toPath(), file(picture));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(galleryItem(screen, file)));
    }

    /** Answers the screen's image picker with an item that gives no file path: a row without one, or no row. */
    private static void pickWithoutPath(Activity screen, boolean row) {
        // A uri backed by a cursor that yields no file path. With a row, getString returns null.
        // Without one, moveToFirst is false and reading throws as a real cursor does off its rows.
        Uri uri = Uri.parse("content://cloud/photo");
        shadowOf(screen.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return row; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) {
                if (!row) {
                    throw new CursorIndexOutOfBoundsException(-1, 0);
                }
                return null;
            }
            // close does nothing, so the app can close the cursor freely.
            @Override public void close() { }
        });
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling lets the screen finish handling the result before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] file(String picture) throws Exception {
        // The path is relative to the working directory of the test run.
        return Files.readAllBytes(new File("stubs/server/schoolserver/files/" + picture).toPath());
    }

    /** Opens the guardian list of the profile; null when the profile says there is none. */
    private RecyclerView guardians(MainActivity main, int calls) {
        // The latest dialog before the tap tells whether the tap showed a new sheet. If it is
        // unchanged, no sheet appeared and null is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.view_guardianslist).performClick();
        awaitCalls("getPassengerGuardian", calls);
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (sheet == before) {
            return null;
        }
        RecyclerView list = sheet.findViewById(R.id.guardianrecycler_view);
        list.measure(0, 0);
        // The sheet's list is laid out here because row below does not lay it out.
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /**
     * Unlike PickDropTest.row, this does no layout, so it only works on a list guardians has
     * already laid out.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void fill(Activity screen, String name, String relationship) {
        ((EditText) screen.findViewById(R.id.guardian_name)).setText(name);
        ((EditText) screen.findViewById(R.id.g_Relationship)).setText(relationship);
        // Filling both fields then submits, so one call covers both validation and sending.
        screen.findViewById(R.id.submitbtn).performClick();
    }

    @Test
    public void profileShowsTheParentAndChildChosenOnTheChildrenList() throws Exception {
        prefs.setMobileno("9876543210");
        ListOfChildren children = Robolectric.buildActivity(ListOfChildren.class).setup().get();
        // The children list is fetched for the stored mobile number. Tapping the first card starts
        // MainActivity for that child.
        awaitCalls("getStudentList", 1);
        RecyclerView recycler = children.findViewById(R.id.students_recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        openDrawerEntry(main, "profile");
        // Idling lets the profile fragment load and bind before its texts and images are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).containsAll(asList("Profile", "Anita Rao", "9876543210", "anita@example.com", "Ravi Rao", "5-A")));
        // Each image is the server address plus a files path, which shows baseUrl ends with a
        // slash.
        assertEquals(server.baseUrl() + "files/parent1.png", shown(main.findViewById(R.id.parentImage)));
        assertEquals(server.baseUrl() + "files/child1.png", shown(main.findViewById(R.id.studentImage)));
    }

    @Test
    public void aPickedPhotoBecomesTheParentsPhoto() throws Exception {
        // With the storage permission granted, tapping the edit image opens the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openProfile();
        main.findViewById(R.id.editparentimg).performClick();
        pick(main, "teacher1.png");
        awaitCalls("updateParentImage", 1);
        assertEquals("Photo updated", lastToast());
        // The stored path starts with "/". Dropping it avoids a double slash, so "/files/x.png"
        // becomes baseUrl plus "files/x.png".
        String stored = server.baseUrl() + server.first("parents", "organizationPassengerParentId", "11").get("parentImage").getAsString().substring(1);
        // The server holds the uploaded bytes unchanged, and the profile then shows that address.
        assertArrayEquals(file("teacher1.png"), served(stored));
        assertEquals(stored, shown(main.findViewById(R.id.parentImage)));
    }

    @Test
    public void guardiansAreListedAddedEditedAndDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openProfile();
        RecyclerView list = guardians(main, 1);
        // One guardian row to start, with its Edit and Delete buttons.
        assertEquals(asList(SURESH, "Uncle", "Edit", "Delete"), texts(list));

        main.findViewById(R.id.add_guardianslist).performClick();
        AddGuardianActivity add = Robolectric.buildActivity(AddGuardianActivity.class, nextStarted()).setup().get();
        add.findViewById(R.id.choosephoto).performClick();
        pick(add, "child3.png");
        // The name is entered with spaces around it and is expected back without them.
        fill(add, " Lata Rao ", "Grandmother");
        awaitCalls("addPassengerGuardian", 1);
        assertEquals("Guardian added", lastToast());
        // Adding starts MainActivity on the profile and finishes the add screen.
        assertEquals("profile", nextStarted().getStringExtra("fragment"));
        assertTrue(add.isFinishing());
        list = guardians(main, 2);
        assertEquals(asList(SURESH, "Uncle", "Edit", "Delete", "Lata Rao", "Grandmother", "Edit", "Delete"), texts(list));
        // The new guardian's picture is served with the picked bytes.
        assertArrayEquals(file("child3.png"), served(shown(row(list, 1).findViewById(R.id.guardianImage))));

        row(list, 0).findViewById(R.id.editguardian).performClick();
        UpdateGuardianActivity edit = Robolectric.buildActivity(UpdateGuardianActivity.class, nextStarted()).setup().get();
        // The edit screen is filled from the tapped row, for example the relationship "Uncle".
        assertEquals("Uncle", ((EditText) edit.findViewById(R.id.g_Relationship)).getText().toString());
        edit.findViewById(R.id.choosephoto).performClick();
        pick(edit, "teacher1.png");
        fill(edit, SURESH, "Grandfather");
        awaitCalls("updatePassengerGuardian", 1);
        assertEquals("Guardian updated", lastToast());
        assertTrue(edit.isFinishing());
        list = guardians(main, 3);
        assertEquals(asList(SURESH, "Grandfather"), texts(row(list, 0)).subList(0, 2));
        assertArrayEquals(file("teacher1.png"), served(shown(row(list, 0).findViewById(R.id.guardianImage))));

        row(list, 0).findViewById(R.id.deleteguardian).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitCalls("deletePassengerGuardian", 1);
        assertEquals("Guardian deleted", lastToast());
        // The open sheet drops the row at once, and a fresh fetch (the fourth) agrees.
        assertEquals(asList("Lata Rao", "Grandmother", "Edit", "Delete"), texts(list));
        assertEquals(asList("Lata Rao", "Grandmother", "Edit", "Delete"), texts(guardians(main, 4)));
    }

    @Test
    public void aGuardianNeedsANameARelationshipAndAPhotoAndAnEditKeepsThePhotoUnlessOneIsPicked() throws Exception {
        signIn();
        AddGuardianActivity add = Robolectric.buildActivity(AddGuardianActivity.class).setup().get();
        // Whitespace-only names are refused. Each refusal is a toast, and the add screen stays
        // open.
        fill(add, "  ", "Aunt");
        assertEquals("Enter Name", lastToast());
        fill(add, "Lata Rao", "");
        assertEquals("Enter Relation", lastToast());
        fill(add, "Lata Rao", "Aunt");
        assertEquals("Please attach a photo", lastToast());
        assertFalse(add.isFinishing());

        // The edit screen gets its guardian through extras, including the picture's full address.
        Intent intent = new Intent(add, UpdateGuardianActivity.class).putExtra("name", SURESH).putExtra("gid", "1")
                .putExtra("grelation", "Uncle").putExtra("guardianImage", server.baseUrl() + "files/guardian1.png");
        UpdateGuardianActivity edit = Robolectric.buildActivity(UpdateGuardianActivity.class, intent).setup().get();
        fill(edit, "Suresh K Rao", "Uncle");
        awaitCalls("updatePassengerGuardian", 1);
        assertEquals("Guardian updated", lastToast());
        // Without a new picture, the stored image path stays as it was and only the name changes.
        assertEquals("/files/guardian1.png", server.first("guardians", "passengerGuardianId", "1").get("guardianImage").getAsString());
        assertEquals("Suresh K Rao", server.first("guardians", "passengerGuardianId", "1").get("guardianName").getAsString());
    }

    @Test
    public void aChildWithoutGuardiansGetsTheServersMessageAndNoList() {
        MainActivity main = openProfile();
        // The first guardian row is removed from the stub after the profile opens, so the next
        // fetch finds none.
        server.rows("guardians").remove(0);
        assertNull(guardians(main, 1));
        // No sheet appears, and the server's message is shown as a toast.
        assertEquals("No guardians added", lastToast());
    }

    @Test
    public void passwordChangedFromTheDrawerIsTheOnlyOneSignInTakes() {
        MainActivity main = openProfile();
        openDrawerEntry(main, "changepassword");
        // The drawer entry finishes MainActivity and starts the password screen.
        assertTrue(main.isFinishing());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, nextStarted()).setup().get();
        passwords(change, "secret1", "newpass9", "newpass9");
        awaitCalls("parentUpdatePassword", 1);
        assertEquals("Password changed", lastToast());
        assertTrue(change.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mobileno)).setText("9876543210");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.loginbtn).performClick();
        awaitCalls("parentStudentSignin", 1);
        // After the change, sign-in refuses the old password and accepts the new one, which opens
        // the children list.
        assertEquals("Invalid mobile number or password", lastToast());
        ((EditText) login.findViewById(R.id.password)).setText("newpass9");
        login.findViewById(R.id.loginbtn).performClick();
        awaitCalls("parentStudentSignin", 2);
        assertEquals(ListOfChildren.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverErrorsOnTheProfileGuardianAndPasswordScreensAreToldAndCloseTheWaitDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // All five endpoints fail for the rest of the test.
        for (String path : asList("passengerGuardian/getPassengerGuardian", "parentStudent/updateParentImage",
                "passengerGuardian/addPassengerGuardian", "passengerGuardian/updatePassengerGuardian", "parentStudent/parentUpdatePassword")) {
            answerWithError("parentApp/" + path);
        }
        MainActivity main = openProfile();
        // A failed guardian fetch shows no sheet.
        assertNull(guardians(main, 1));
        List<String> told = new ArrayList<>(asList(lastToast()));
        main.findViewById(R.id.editparentimg).performClick();
        pick(main, "teacher1.png");
        awaitCalls("updateParentImage", 1);
        told.add(lastToast());

        AddGuardianActivity add = Robolectric.buildActivity(AddGuardianActivity.class).setup().get();
        add.findViewById(R.id.choosephoto).performClick();
        pick(add, "child3.png");
        fill(add, "Lata Rao", "Aunt");
        awaitCalls("addPassengerGuardian", 1);
        told.add(lastToast());
        UpdateGuardianActivity edit = Robolectric.buildActivity(UpdateGuardianActivity.class,
                new Intent(add, UpdateGuardianActivity.class).putExtra("gid", "1")).setup().get();
        fill(edit, SURESH, "Uncle");
        awaitCalls("updatePassengerGuardian", 1);
        told.add(lastToast());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        passwords(change, "secret1", "newpass9", "newpass9");
        awaitCalls("parentUpdatePassword", 1);
        told.add(lastToast());
        assertEquals(asList("Error", "Error", "Error", "Error", "Error"), told);
        // Exactly five toasts, so no screen showed a second message.
        assertEquals(5, ShadowToast.shownToastCount());
        // The wait dialog was closed after the failures, and no screen closed on an error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing() || edit.isFinishing() || change.isFinishing());
    }

    @Test
    public void repliesThatComeAfterTheProfileIsLeftOrHiddenLeaveTheUserWhereTheyAre() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn();
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "profile")).setup();
        MainActivity main = shell.get();
        // The guardian fetch is started, then the user moves to notifications before the reply is
        // handled.
        main.findViewById(R.id.view_guardianslist).performClick();
        openDrawerEntry(main, "notifications");
        awaitCalls("getPassengerGuardian", 1);

        openDrawerEntry(main, "profile");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.editparentimg).performClick();
        pick(main, "child3.png");
        openDrawerEntry(main, "notifications");
        awaitCalls("updateParentImage", 1);
        // The late photo reply does not bring the profile back.
        assertFalse(current(main) instanceof ProfileFragment);

        openDrawerEntry(main, "profile");
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.editparentimg).performClick();
        pick(main, "teacher1.png");
        // The activity is stopped while the upload runs. After it resumes, the toast and the new
        // picture are shown.
        shell.pause().stop();
        // This is the second upload in this test, hence 2.
        awaitCalls("updateParentImage", 2);
        shell.start().resume();
        assertEquals("Photo updated", lastToast());
        String stored = server.baseUrl() + server.first("parents", "organizationPassengerParentId", "11").get("parentImage").getAsString().substring(1);
        assertEquals(stored, shown(main.findViewById(R.id.parentImage)));
    }

    private static Object current(FragmentActivity main) {
        // The fragment currently held by the frame layout.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void aPickedItemWithoutAFilePathIsRefusedOnTheProfileAndGuardianScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openProfile();
        main.findViewById(R.id.editparentimg).performClick();
        pickWithoutPath(main, true);
        // An item with a null path is dropped before any upload.
        assertFalse(server.calls().stream().anyMatch(c -> c.endsWith("/updateParentImage")));

        AddGuardianActivity add = Robolectric.buildActivity(AddGuardianActivity.class).setup().get();
        add.findViewById(R.id.choosephoto).performClick();
        // Here the cursor has no row, and the add screen shows a message in its views instead of a
        // toast.
        pickWithoutPath(add, false);
        assertTrue(texts(add).contains("Unable to load the image"));
        UpdateGuardianActivity edit = Robolectric.buildActivity(UpdateGuardianActivity.class).setup().get();
        edit.findViewById(R.id.choosephoto).performClick();
        pickWithoutPath(edit, true);
        assertTrue(texts(edit).contains("Unable to load the image"));
    }

    private static void passwords(ChangePasswordActivity change, String old, String password, String confirm) {
        ((EditText) change.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) change.findViewById(R.id.newpassword)).setText(password);
        ((EditText) change.findViewById(R.id.confirmnewpassword)).setText(confirm);
        change.findViewById(R.id.submitbtn).performClick();
    }

    @Test
    public void passwordChangeRefusesEmptyFieldsAMismatchAndAWrongOldPassword() {
        signIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        List<String> refusals = new ArrayList<>();
        // The four cases in order are a blank old password, an empty new one, an empty
        // confirmation, and a mismatch. Each should give its own toast.
        for (String[] fields : new String[][]{{" ", "a", "a"}, {"secret1", "", "a"}, {"secret1", "a", ""}, {"secret1", "newpass9", "newpass8"}}) {
            passwords(change, fields[0], fields[1], fields[2]);
            refusals.add(lastToast());
        }
        assertEquals(asList("Please enter your Old Password", "Please enter your Password", "Please enter your Confirm Password",
                "Password and Confirm Password not matched"), refusals);
        passwords(change, "wrong", "newpass9", "newpass9");
        awaitCalls("parentUpdatePassword", 1);
        assertEquals("Old password is wrong", lastToast());
        assertFalse(change.isFinishing());
        // Only the wrong old password reached the server, so the four refusals were local. The
        // stored password is unchanged.
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/parentUpdatePassword")).count());
        assertEquals("secret1", server.first("parents", "organizationPassengerParentId", "11").get("password").getAsString());
    }

    @Test
    public void logOutClearsTheStoredParentAndOpensSignIn() {
        MainActivity main = openProfile();
        main.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", prefs.getUserId());
        assertEquals("", prefs.getPassengerId());
    }
}
