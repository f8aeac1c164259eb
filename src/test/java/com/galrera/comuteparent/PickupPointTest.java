/*
 * Robolectric tests of pickup point change requests. They cover the request screen
 * ChangeLocationMain, the point list ChangePickDropLocation, and LocationChangeListActivity, whose
 * spinner filters requests and whose rows can be cancelled with a reason. Each test starts signed
 * in and with no chosen point in Constants. It drives the screens by taps and picker choices,
 * waits for server calls by running total with awaitCalls, and checks toasts, started intents and
 * the rows the stub server stores in "changeRequests". The date and list helpers come from
 * PickDropTest.
 */
package com.galrera.comuteparent;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrera.comuteparent.activities.ChangeLocationMain;
import com.galrera.comuteparent.activities.ChangePickDropLocation;
import com.galrera.comuteparent.activities.LocationChangeListActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.utils.Constants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import static com.galrera.comuteparent.PickDropTest.TODAY;
import static com.galrera.comuteparent.PickDropTest.chooseDate;
import static com.galrera.comuteparent.PickDropTest.millis;
import static com.galrera.comuteparent.PickDropTest.row;
import static com.galrera.comuteparent.PickDropTest.rowTexts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickupPointTest extends AppTestBase {

    @Before
    public void noPointChosen() {
        // These static fields carry a chosen point between screens and outlive a test. Clearing
        // them makes each test start with no point.
        Constants.PICKUPID = "";
        Constants.PICKUPPOINTNAME = "";
        signIn();
    }

    /**
     * The intent may be null, in which case Robolectric supplies a default one. pointReplies is
     * the running total of getStudentPickupPoints calls to wait for.
     */
    private ChangeLocationMain openRequest(Intent intent, int pointReplies) {
        ChangeLocationMain screen = Robolectric.buildActivity(ChangeLocationMain.class, intent).setup().get();
        awaitCalls("getStudentPickupPoints", pointReplies);
        return screen;
    }

    /** The request was sent: MainActivity opens on the profile section; gives the request. */
    private JsonObject sent(ChangeLocationMain screen) {
        // A sent request is followed by a toast, MainActivity started on its profile section, and
        // the request screen finishing. The stored request is then fetched by id "3", the id every
        // test here expects the new request to get.
        awaitCalls("changeStudentPickupPoint", 1);
        assertEquals("Change request sent", lastToast());
        Intent profile = nextStarted();
        assertEquals(MainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("profile", profile.getStringExtra("fragment"));
        assertTrue(screen.isFinishing());
        return server.first("changeRequests", "passengerChangeRequestId", "3");
    }

    /**
     * Joins the named values with a trailing '|' each, so empty values show as adjacent bars. For
     * example, a permanent change with no dates gives "...|2|||1|". A missing name makes get
     * return null and the call throw.
     */
    private static String fields(JsonObject row, String... names) {
        StringBuilder found = new StringBuilder();
        for (String name : names) {
            found.append(row.get(name).getAsString()).append('|');
        }
        return found.toString();
    }

    @Test
    public void permanentChangeToAPointOfTheList() {
        ChangeLocationMain screen = openRequest(null, 1);
        // mapbtn1 starts the point list, which fetches points again, bringing the total to 2.
        screen.findViewById(R.id.mapbtn1).performClick();
        Intent listing = nextStarted();
        assertEquals(ChangePickDropLocation.class.getName(), listing.getComponent().getClassName());
        ChangePickDropLocation points = Robolectric.buildActivity(ChangePickDropLocation.class, listing).setup().get();
        awaitCalls("getStudentPickupPoints", 2);
        RecyclerView list = points.findViewById(R.id.location_recycler);
        assertEquals(asList("Lake View Circle", "Market Square"), rowTexts(list));

        // Choosing a point finishes the list and starts a new request screen, which is the third
        // points fetch. That screen shows the chosen name.
        row(list, 1).performClick();
        assertTrue(points.isFinishing());
        ChangeLocationMain chosen = openRequest(nextStarted(), 3);
        assertEquals("Market Square", ((TextView) chosen.findViewById(R.id.atperminent)).getText().toString());
        chosen.findViewById(R.id.submitone).performClick();
        // The permanent change moves from route R1 to point 3 on R2 with change type 2, empty
        // dates and status 1.
        assertEquals("R1|3|R2|2|||1|", fields(sent(chosen), "oldRouteNo", "newPickupPointId", "newRouteNo", "changeTypeId",
                "changeFromDate", "changeToDate", "requestStatusId"));
    }

    @Test
    public void temporaryChangeNeedsDatesInTheWindowAndASuggestedPoint() {
        ChangeLocationMain screen = openRequest(null, 1);
        screen.findViewById(R.id.rb_temp).performClick();
        View submit = screen.findViewById(R.id.submitmore);
        submit.performClick();
        assertEquals("Select Start Date", lastToast());
        long[] window = chooseDate(screen, R.id.etstartdate, TODAY.plusDays(2));
        // For a temporary change, the start picker allows today through thirty days on.
        assertArrayEquals(new long[]{millis(TODAY), millis(TODAY.plusDays(30))}, window);
        submit.performClick();
        assertEquals("select End Date", lastToast());
        chooseDate(screen, R.id.etDate2, TODAY.plusDays(4));

        AutoCompleteTextView point = screen.findViewById(R.id.attempo);
        // Free text that matches no listed point is checked against the route list and refused
        // with a toast, and no request is stored.
        point.setText("Somewhere");
        submit.performClick();
        awaitCalls("getStudentPickupPointsRouteList", 1);
        assertEquals("Choose a pickup point from the list", lastToast());
        assertEquals(0, server.where("changeRequests", "passengerChangeRequestId", "3").size());

        point.setText("Lak");
        shadowOf(Looper.getMainLooper()).idle();
        // Typing "Lak" filters the suggestions to one entry once the looper has run the filter.
        assertEquals(1, point.getAdapter().getCount());
        point.showDropDown(); // as a focused window does when the suggestions are filtered
        shadowOf(Looper.getMainLooper()).idle();
        ListPopupWindow dropDown = ShadowListPopupWindow.getLatestListPopupWindow();
        // Choosing the suggestion fills the field with the full point name, which then counts as a
        // listed point.
        dropDown.performItemClick(0);
        assertEquals("Lake View Circle", point.getText().toString());
        submit.performClick();
        // The temporary change keeps route R1, moves to point 2 with change type 1, and carries
        // the two chosen days.
        assertEquals("R1|2|R1|1|" + TODAY.plusDays(2) + "|" + TODAY.plusDays(4) + "|", fields(sent(screen), "oldRouteNo",
                "newPickupPointId", "newRouteNo", "changeTypeId", "changeFromDate", "changeToDate"));
    }

    @Test
    public void requestsAreFilteredAndAPendingOneIsCancelledWithAReason() {
        // The "requestschange" extra makes MainActivity start LocationChangeListActivity rather
        // than show a section.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "requestschange")).setup();
        Intent requests = nextStarted();
        assertEquals(LocationChangeListActivity.class.getName(), requests.getComponent().getClassName());
        LocationChangeListActivity screen = Robolectric.buildActivity(LocationChangeListActivity.class, requests).setup().get();
        awaitCalls("studentChangePickupPointList", 1);
        Spinner spinner = screen.findViewById(R.id.spinner);
        assertEquals(5, spinner.getCount());
        RecyclerView list = screen.findViewById(R.id.requests_recycler);
        // The unfiltered list shows an approved request with dates and a pending one with empty
        // dates. Only the pending one has Cancel and Reject buttons.
        assertEquals(asList("From 2024-10-07 To 2024-10-11", "Old point", "Park Street Gate", "New point", "Lake View Circle",
                "Approved", "From  To ", "Old point", "Park Street Gate", "New point", "Market Square", "Pending", "Cancel", "Reject"),
                rowTexts(list));

        // Each spinner choice fetches the list again, so the running total rises by one with every
        // selection.
        spinner.setSelection(1);
        awaitCalls("studentChangePickupPointList", 2);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.cancelbtn).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = reason.findViewById(R.id.etReasonreject);
        // A reason of spaces only is refused like an empty one.
        text.setText("  ");
        reason.findViewById(R.id.dialog_positive_btn).performClick();
        assertEquals("Enter Reason", lastToast());
        text.setText("We moved house");
        reason.findViewById(R.id.dialog_positive_btn).performClick();
        awaitCalls("cancelStudentChangePickupPoint", 1);
        assertEquals("Request cancelled", lastToast());

        spinner.setSelection(4);
        awaitCalls("studentChangePickupPointList", 3);
        assertEquals(asList("From  To ", "Old point", "Park Street Gate", "New point", "Market Square", "Cancelled"), rowTexts(list));
        // The cancelled request appears under the fourth filter, and the reason is stored as
        // rejectionReason on request 2.
        assertEquals("We moved house", server.first("changeRequests", "passengerChangeRequestId", "2").get("rejectionReason").getAsString());

        spinner.setSelection(3);
        awaitCalls("studentChangePickupPointList", 4);
        // A filter with no requests shows the empty layout and its message instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_error_layout).getVisibility());
        assertEquals("No change requests", ((TextView) screen.findViewById(R.id.error_text)).getText().toString());

        screen.findViewById(R.id.fab).performClick();
        assertEquals(ChangeLocationMain.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverErrorsOnTheRequestScreenAreTold() {
        // With the points fetch failing, the temporary start date won't open its picker and asks
        // the user to retry.
        answerWithError("parentApp/parentStudentRequest/getStudentPickupPoints");
        Constants.PICKUPID = "3"; // as choosing from the list of points leaves it
        Constants.PICKUPPOINTNAME = "Market Square";
        ChangeLocationMain screen = openRequest(null, 1);
        assertEquals("Error", lastToast());
        screen.findViewById(R.id.rb_temp).performClick();
        screen.findViewById(R.id.etstartdate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please try again", lastToast());
        // No fragment with the picker's tag was added.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("tag"));

        answerWithError("parentApp/parentStudentRequest/changeStudentPickupPoint");
        screen.findViewById(R.id.submitone).performClick();
        awaitCalls("changeStudentPickupPoint", 1);
        assertEquals("Error", lastToast());
        // After the failed send, the wait dialog is closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        answerWithError("parentApp/parentStudentRequest/getStudentPickupPointsRouteList");
        ShadowToast.reset();
        screen.findViewById(R.id.submitone).performClick();
        // The total is 2 because the earlier submit also fetched the route list before sending.
        awaitCalls("getStudentPickupPointsRouteList", 2);
        assertEquals("Error", lastToast());
    }

    @Test
    public void serverErrorsOnTheRequestListAreTold() {
        LocationChangeListActivity screen = Robolectric.buildActivity(LocationChangeListActivity.class).setup().get();
        awaitCalls("studentChangePickupPointList", 1);
        answerWithError("parentApp/parentStudentRequest/cancelStudentChangePickupPoint");
        // Row 1 is the pending request, the one with a cancel button.
        row(screen.findViewById(R.id.requests_recycler), 1).findViewById(R.id.cancelbtn).performClick();
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.etReasonreject)).setText("We moved house");
        reason.findViewById(R.id.dialog_positive_btn).performClick();
        awaitCalls("cancelStudentChangePickupPoint", 1);
        assertEquals("Error", lastToast());

        answerWithError("parentApp/parentStudentRequest/studentChangePickupPointList");
        ShadowToast.reset();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        awaitCalls("studentChangePickupPointList", 2);
        assertEquals("Error", lastToast());

        answerWithError("parentApp/parentStudentRequest/requestStatusList");
        ShadowToast.reset();
        // A new list screen fetches statuses again. The first screen of this test made the first
        // call, hence 2.
        Robolectric.buildActivity(LocationChangeListActivity.class).setup();
        awaitCalls("requestStatusList", 2);
        assertEquals("Error", lastToast());
    }
}
