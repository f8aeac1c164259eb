/*
 * Robolectric tests of MainActivity's tracking screen, the bottom sheet for switching children,
 * and the Maps activity. changeData sets the data's boardings to three rows. The tests pick dates,
 * tap the child's name, press the map button and drive the Maps lifecycle, checking times, toasts,
 * started intents, location requests and the requests sent to the server. Location is shaped
 * through Robolectric's LocationManager and permission shadows, and vehicle polling is advanced by
 * idling the main looper for AppConstants.UPDATE_INTERVAL. The counts given to awaitCalls are
 * running totals within a test.
 */
package com.galrera.comuteparent;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.fragments.HomeFragment;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.tracking.Maps;
import com.galrera.comuteparent.utils.AppConstants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import schoolserver.SchoolServer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrackingTest extends AppTestBase {

    /**
     * Taken once when the class loads and used both to build the rows and in the assertions.
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Override
    protected void changeData(JsonObject data) {
        // Three rows: child 101 today and yesterday with all four times, and child 102 today with
        // only the morning times, the afternoon ones empty.
        JsonArray boardings = new JsonArray();
        data.add("boardings", boardings);
        boardings.add(boarding("101", TODAY, "07:40 AM", "08:10 AM", "03:30 PM", "04:05 PM"));
        boardings.add(boarding("101", TODAY.minusDays(1), "07:50 AM", "08:20 AM", "03:40 PM", "04:15 PM"));
        boardings.add(boarding("102", TODAY, "07:55 AM", "08:25 AM", "", ""));
    }

    /** A boarding row as the data holds it: the date zero-padded, unlike the app's requests. */
    private static JsonObject boarding(String child, LocalDate day, String... times) {
        JsonObject row = new JsonObject();
        row.addProperty("organizationPassengerId", child);
        row.addProperty("tripDate", day.toString());
        String[] keys = {"homeActualPickupTime", "officeActualDropTime", "officeActualPickupTime", "homeActualDropTime"};
        // Times are taken in key order: home pickup, school drop, school pickup, home drop; fewer
        // than four throws ArrayIndexOutOfBoundsException, and extras are ignored.
        for (int i = 0; i < keys.length; i++) {
            row.addProperty(keys[i], times[i]);
        }
        return row;
    }

    private MainActivity openTracking(String section) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With no section the extra is left out and the activity opens on its default fragment.
        if (section != null) {
            intent.putExtra("fragment", section);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A fresh open, with or without a section, is waited on until two boarding requests are
        // counted; started activities are then cleared so that nextStarted sees only what the test
        // triggers.
        awaitCalls("getStudentBoardingDetails", 2);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The four times in the order of the screen: home pickup, school reached, school pickup, home reached. */
    private static List<String> times(MainActivity main) {
        return Arrays.asList(text(main, R.id.homepickup_time), text(main, R.id.orgreached_time),
                text(main, R.id.orgpickup_time), text(main, R.id.homereached_time));
    }

    private static String label(LocalDate day) {
        // Day, month and year without zero padding: 5 July 2024 gives "5-7-2024".
        return day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear();
    }

    private void pickDate(MainActivity main, LocalDate day, int calls) {
        main.findViewById(R.id.dateofjourney).performClick();
        // Idling shows the dialog; DatePicker months count from 0, hence the minus one, and calls
        // is the running total of boarding requests.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        awaitCalls("getStudentBoardingDetails", calls);
    }

    @Test
    public void boardingTimesOfTodayThenOfAPickedDayThatRefreshKeeps() {
        signIn();
        MainActivity main = openTracking("tracking");
        assertEquals("Ravi Rao", text(main, R.id.passenger_Name));
        assertEquals(label(TODAY), text(main, R.id.dateofjourney));
        assertEquals(Arrays.asList("07:40 AM", "08:10 AM", "03:30 PM", "04:05 PM"), times(main));

        LocalDate yesterday = TODAY.minusDays(1);
        // Picking yesterday makes the third boarding request and shows that day's row.
        pickDate(main, yesterday, 3);
        assertEquals(label(yesterday), text(main, R.id.dateofjourney));
        assertEquals(Arrays.asList("07:50 AM", "08:20 AM", "03:40 PM", "04:15 PM"), times(main));
        // Refresh makes the fourth request and keeps the picked date instead of going back to
        // today.
        main.findViewById(R.id.refresh).performClick();
        awaitCalls("getStudentBoardingDetails", 4);
        assertEquals("08:20 AM", text(main, R.id.orgreached_time));

        // Two days back has no row, so all four times are blank and a toast says so.
        pickDate(main, TODAY.minusDays(2), 5);
        assertEquals(Arrays.asList("", "", "", ""), times(main));
        assertEquals("No trip on this date", lastToast());
    }

    /** Taps the child's name and gives the card of the bottom sheet's child at the position. */
    private View sheetCard(MainActivity main, int position, int listCalls) {
        main.findViewById(R.id.passenger_Name).performClick();
        // listCalls is the running total of child list requests.
        awaitCalls("getStudentList", listCalls);
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.studentsrecycler_view);
        // The dialog's grid is measured and laid out to 1000 by 1000 by hand, because an unlaid
        // RecyclerView has no view holder to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappingTheNameSwitchesToASubscribedChild() {
        signIn();
        MainActivity main = openTracking(null);
        // With no section the home fragment fills the frame, and openTracking has still seen the
        // two boarding requests.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);

        // Meera, at position 1, is not subscribed yet, so her card gives a toast and starts
        // nothing.
        View meera = sheetCard(main, 1, 1);
        assertTrue(texts(meera).contains("Meera Rao"));
        meera.findViewById(R.id.cardview).performClick();
        assertEquals("Please Subscribe", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once she is subscribed the sheet is reopened, making the second list request, and her
        // card restarts MainActivity on tracking, finishes the current one and stores 102 as the
        // passenger.
        server.first("students", "organizationPassengerId", "102").addProperty("passengerSubscription", "1");
        sheetCard(main, 1, 2).findViewById(R.id.cardview).performClick();
        Intent tracking = nextStarted();
        assertEquals("tracking", tracking.getStringExtra("fragment"));
        assertTrue(main.isFinishing());
        assertEquals("102", prefs.getPassengerId());

        // The new activity's requests bring the boarding total to four; her row has only the
        // morning times.
        MainActivity meeras = Robolectric.buildActivity(MainActivity.class, tracking).setup().get();
        awaitCalls("getStudentBoardingDetails", 4);
        assertEquals("Meera Rao", text(meeras, R.id.passenger_Name));
        assertEquals(Arrays.asList("07:55 AM", "08:25 AM", "", ""), times(meeras));
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Lets two intervals pass and checks that the map asked for no position in them. */
    private void assertPollingStopped(long calls) {
        // After two intervals no call may still run on the RestClient's OkHttp dispatcher, and the
        // position requests must still number calls.
        waitOneInterval();
        waitOneInterval();
        assertEquals(0, ((OkHttpClient) RestClient.getClient().callFactory()).dispatcher().runningCallsCount());
        assertEquals(calls, server.calls().stream().filter(c -> c.endsWith("/getVehicleCurrentLatLong")).count());
    }

    private void waitOneInterval() {
        // Moves the main looper's clock on by one interval and runs what falls due, which is how
        // the map's next poll is reached without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.UPDATE_INTERVAL));
    }

    @Test
    public void mapButtonOpensTheMapWhichFollowsTheVehicleWhileShown() {
        signIn();
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openTracking("tracking");
        main.findViewById(R.id.fab).performClick();
        // Without the permission the button requests it with code 200, starts no map and asks for
        // no GPS updates.
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // Once the permission is granted, the button asks for GPS updates once and starts Maps.
        main.findViewById(R.id.fab).performClick();
        assertEquals(1, shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        Intent intent = nextStarted();
        assertEquals(Maps.class.getName(), intent.getComponent().getClassName());

        // Maps asks for the route, then the position, then the position again once per interval.
        ActivityController<Maps> maps = Robolectric.buildActivity(Maps.class, intent).setup();
        awaitCalls("routeDetails", 1);
        awaitCalls("getVehicleCurrentLatLong", 1);
        waitOneInterval();
        awaitCalls("getVehicleCurrentLatLong", 2);
        waitOneInterval();
        awaitCalls("getVehicleCurrentLatLong", 3);
        // The filter keeps paths containing studentRoute/ and takes each endpoint name after the
        // last slash.
        assertEquals(Arrays.asList("routeDetails", "getVehicleCurrentLatLong", "getVehicleCurrentLatLong", "getVehicleCurrentLatLong"),
                server.calls().stream().filter(c -> c.contains("studentRoute/")).map(c -> c.substring(c.lastIndexOf('/') + 1)).toList());

        // Pausing stops polling; resuming starts it at once with the fourth position request, and
        // destroying stops it again.
        maps.pause();
        assertPollingStopped(3);
        maps.resume();
        awaitCalls("getVehicleCurrentLatLong", 4);
        maps.pause().stop().destroy();
        assertPollingStopped(4);

        // Removing the fragment from the frame ends its location updates, leaving no GPS request.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout)).commitNow();
        assertTrue(shadowOf(locations()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void mapShowsTheServersMessageWhenTheVehicleHasNoPosition() {
        signIn();
        // Vehicle 31 gets an empty position; the map, opened without extras, shows the server's
        // message and still polls on the next interval.
        server.first("vehicles", "organizationVehicleId", "31").addProperty("currentLatLong", "");
        Robolectric.buildActivity(Maps.class).setup();
        awaitCalls("getVehicleCurrentLatLong", 1);
        assertEquals("The vehicle's position is not known", lastToast());
        waitOneInterval();
        awaitCalls("getVehicleCurrentLatLong", 2);
    }

    @Test
    public void mapButtonWithLocationOffOffersTheSettings() {
        signIn();
        // With both providers off the button shows a dialog, and its positive button opens the
        // location source settings.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = openTracking("tracking");
        main.findViewById(R.id.fab).performClick();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Location is off"));
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void childrenSheetTellsOfServerErrorsAndTheMapButtonExplainsADeniedPermission() {
        signIn();
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = openTracking("tracking");
        // The child list first answers with success but an empty parentData array, which still
        // shows Error.
        server.register("parentApp/parentStudent/getStudentList", r -> {
            JsonObject reply = SchoolServer.ok();
            reply.add("parentData", new JsonArray());
            return reply;
        });
        main.findViewById(R.id.passenger_Name).performClick();
        awaitCalls("getStudentList", 1);
        assertEquals("Error", lastToast());
        // Toasts are reset so that the next Error comes from the error reply alone.
        ShadowToast.reset();
        answerWithError("parentApp/parentStudent/getStudentList");
        main.findViewById(R.id.passenger_Name).performClick();
        awaitCalls("getStudentList", 2);
        assertEquals("Error", lastToast());

        // With the rationale flag set, the button first shows an explanation dialog, and
        // confirming it requests the permission with code 200.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        main.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
