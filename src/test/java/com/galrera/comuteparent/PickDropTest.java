/*
 * Robolectric tests that open the pick/drop section of MainActivity, tap its status rows, and
 * check the toasts the app shows and the change rows the stub SchoolServer from AppTestBase
 * stores. Each test signs in or sets another parent's prefs. It then opens the section through the
 * "fragment" extra or the drawer, waits for named server calls with awaitCalls, and works either
 * the ChangePickDropStatus screen or the row itself. The count given to awaitCalls is the running
 * total for that endpoint in the test, so a second opening waits for 2. TODAY, millis, row,
 * rowTexts and chooseDate are static because PickupPointTest imports them, so a change to them
 * affects both classes.
 */
package com.galrera.comuteparent;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrera.comuteparent.activities.ChangePickDropStatus;
import com.galrera.comuteparent.activities.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PickDropTest extends AppTestBase {

    /**
     * Read once when the class loads, so every test here and in PickupPointTest compares against
     * the same day.
     */
    static final LocalDate TODAY = LocalDate.now();

    /** The day's start in milliseconds, as the app parses "yyyy-MM-dd". */
    static long millis(LocalDate day) {
        // Midnight in the JVM's default zone. This matches the milliseconds a DatePicker's min and
        // max hold when they are set from a parsed day, and chooseDate's bounds are compared with
        // these values.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The row at the position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView binds no view holders until it is measured and laid
        // out. Without these calls findViewHolderForAdapterPosition returns null and the next line
        // throws. The 1000 by 2000 area must be large enough for the asked position to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> rowTexts(RecyclerView list) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            found.addAll(texts(row(list, i)));
        }
        return found;
    }

    /** Taps the date field and picks the day in the date picker it opens; gives the picker's bounds. */
    static long[] chooseDate(AppCompatActivity screen, int field, LocalDate day) {
        // The screen shows its picker as a DialogFragment tagged "tag". Idling the main looper
        // runs the fragment transaction, so the dialog exists before it is looked up.
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("tag")).getDialog();
        // The bounds are read before the date changes, so they are the limits the screen set when
        // it opened the picker.
        long[] bounds = {picker.getDatePicker().getMinDate(), picker.getDatePicker().getMaxDate()};
        // DatePicker months start at zero, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again runs whatever the date listener posts, so the field holds the day before
        // the caller taps submit.
        shadowOf(Looper.getMainLooper()).idle();
        return bounds;
    }

    /**
     * Opens MainActivity straight on the section and waits until getPickupDropStatus has been
     * called statusReplies times in all.
     */
    private RecyclerView openSection(int statusReplies) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "updatepickdrop")).setup().get();
        awaitCalls("getPickupDropStatus", statusReplies);
        return main.findViewById(R.id.pickdrop_recycler);
    }

    /** Taps the status of the section and opens the change screen it starts. */
    private ChangePickDropStatus openChange(RecyclerView section, int position) {
        row(section, position).performClick();
        // The started intent is checked and then used to build the change screen, so the screen
        // gets the extras the app sent.
        Intent change = nextStarted();
        assertEquals(ChangePickDropStatus.class.getName(), change.getComponent().getClassName());
        return Robolectric.buildActivity(ChangePickDropStatus.class, change).setup().get();
    }

    private List<JsonObject> changes(String child) {
        return server.where("pickDropChanges", "organizationPassengerId", child);
    }

    @Test
    public void oneDayStatusWithEveningBusIsSentOnceADay() {
        signIn();
        RecyclerView section = openSection(1);
        // Child 101 has two rows. The change screen then shows the second row's status as its
        // banner.
        assertEquals(asList("Not travelling by bus", "No morning pickup"), rowTexts(section));
        ChangePickDropStatus screen = openChange(section, 1);
        assertEquals("No morning pickup", ((TextView) screen.findViewById(R.id.banner)).getText().toString());

        // Submitting with no date is refused with a toast.
        screen.findViewById(R.id.submitone).performClick();
        assertEquals("Please Select a Date", lastToast());
        long[] window = chooseDate(screen, R.id.etDate1, TODAY);
        // For one day, the picker allows today through seven days on.
        assertArrayEquals(new long[]{millis(TODAY), millis(TODAY.plusDays(7))}, window);
        screen.findViewById(R.id.checkbox1).performClick();
        screen.findViewById(R.id.submitone).performClick();
        awaitCalls("changePickupDropStatus", 1);
        assertEquals("Pick/drop status changed", lastToast());
        // The stored change carries the tapped status, the evening flag set by checkbox1, and the
        // child's route and pickup point.
        JsonObject change = server.first("pickDropChanges", "organizationPassengerId", "101", "date", TODAY.toString());
        assertEquals(asList("2", "1", "9", "1"), asList(change.get("statusId").getAsString(),
                change.get("eveningStatus").getAsString(), change.get("routeMapId").getAsString(), change.get("pickupPointId").getAsString()));

        // This is the second opening, so the status total is 2.
        RecyclerView again = openSection(2);
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.checkenable).getVisibility());
        // After today's change, tapping the first row only gives a toast. No screen starts, and
        // the server still holds two rows for child 101.
        row(again, 0).performClick();
        assertEquals("Status already changed for today", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(2, changes("101").size());
    }

    @Test
    public void rangeNeedsAStartThenAnEndAndIsSentForEachDay() {
        signIn();
        ChangePickDropStatus screen = openChange(openSection(1), 0);
        assertEquals(View.GONE, screen.findViewById(R.id.checkbox1).getVisibility());
        // morethen switches the screen to a date range and hides startlayout and checkbox2.
        screen.findViewById(R.id.morethen).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.startlayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.checkbox2).getVisibility());

        // The order is enforced: submit needs a start date, the end field won't open without one,
        // and submit then needs an end date.
        screen.findViewById(R.id.submitmore).performClick();
        assertEquals("Select Start Date", lastToast());
        screen.findViewById(R.id.etDate2).performClick();
        assertEquals("Please select  Date first", lastToast());
        chooseDate(screen, R.id.etstartdate, TODAY.plusDays(1));
        screen.findViewById(R.id.submitmore).performClick();
        assertEquals("select End Date", lastToast());
        long[] bounds = chooseDate(screen, R.id.etDate2, TODAY.plusDays(3));
        // The end picker starts at the chosen start day, here tomorrow, and still ends seven days
        // from today.
        assertArrayEquals(new long[]{millis(TODAY.plusDays(1)), millis(TODAY.plusDays(7))}, bounds);
        screen.findViewById(R.id.submitmore).performClick();
        awaitCalls("changePickupDropStatus", 1);
        assertEquals("Pick/drop status changed", lastToast());
        List<String> days = new ArrayList<>();
        for (JsonObject change : changes("101")) {
            days.add(change.get("date").getAsString() + " " + change.get("statusId").getAsString());
        }
        // One request covers the range, but the stub stores a row for each day. A start of
        // tomorrow and an end three days out gives three rows, after a row already in the stub's
        // data.
        assertEquals(asList("2024-11-18 1", TODAY.plusDays(1) + " 1", TODAY.plusDays(2) + " 1", TODAY.plusDays(3) + " 1"), days);
    }

    @Test
    public void otherTripTypesSendTheTappedStatusAtOnce() {
        // Switches to another parent, organization and child, whose rows send a change without the
        // change screen.
        prefs.setuserId("21");
        prefs.setorganizationId("2");
        prefs.setPassengerId("201");
        prefs.setTriptype("1"); // the trip type of the child shown before
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.drawer_list);
        // The section's drawer position is its index in drawer_sections. The label at that
        // position is checked before the tap.
        int entry = asList(main.getResources().getStringArray(R.array.drawer_sections)).indexOf("updatepickdrop");
        assertEquals("Update pick/drop", drawer.getAdapter().getItem(entry));
        drawer.performItemClick(null, entry, entry);
        awaitCalls("getPickupDropStatus", 1);
        RecyclerView list = main.findViewById(R.id.pickdrop_recycler);
        assertEquals(asList("No drop today", "Drop at the main gate"), rowTexts(list));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the tracking section's permission request
        row(list, 1).performClick();
        awaitCalls("changePickupDropStatus", 1);
        assertEquals("Pick/drop status changed", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        JsonObject change = changes("201").get(0);
        // The stored trip type is 2 even though prefs hold 1, so the value sent is not the one in
        // prefs.
        assertEquals(asList(TODAY.toString(), "5", "2"), asList(change.get("date").getAsString(),
                change.get("statusId").getAsString(), change.get("tripType").getAsString()));
    }

    @Test
    public void sectionTellsOfAServerErrorAndOfARouteWithNoPointOrVehicle() {
        signIn();
        answerWithError("parentApp/studentRoute/getPickupDropStatus");
        openSection(1);
        assertEquals("Error", lastToast());

        // A route with a trip type but no pickup points and no vehicles.
        server.register("parentApp/studentRoute/routeDetails", request -> {
            JsonObject route = SchoolServer.ok();
            route.addProperty("tripType", "1");
            route.add("pickupPointData", new JsonArray());
            route.add("vehicleData", new JsonArray());
            return route;
        });
        ShadowToast.reset();
        // The status total is already 1, so this returns at once. routeDetails is awaited instead,
        // since it is called once per opening.
        openSection(1);
        awaitCalls("routeDetails", 2);
        assertEquals("Error", lastToast());
        // There is still only one status call in all, because with the empty route the section
        // reports the error without asking for statuses.
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/getPickupDropStatus")).count());
    }

    @Test
    public void aServerErrorOnAChangeIsToldForEveryTripType() {
        signIn();
        answerWithError("parentApp/studentRoute/changePickupDropStatus");
        ChangePickDropStatus screen = openChange(openSection(1), 1);
        chooseDate(screen, R.id.etDate1, TODAY);
        screen.findViewById(R.id.submitone).performClick();
        awaitCalls("changePickupDropStatus", 1);
        assertEquals("Error", lastToast());

        // Child 201's rows send directly, so this checks the error path of the other trip type.
        prefs.setuserId("21");
        prefs.setorganizationId("2");
        prefs.setPassengerId("201");
        ShadowToast.reset();
        // This is the second opening, so the status total is 2. The row tap makes the second
        // change call.
        row(openSection(2), 1).performClick();
        awaitCalls("changePickupDropStatus", 2);
        assertEquals("Error", lastToast());
    }
}
