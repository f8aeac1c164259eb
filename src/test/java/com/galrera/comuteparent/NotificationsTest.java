/*
 * Tests the notifications section of MainActivity against the local server: list rows, marking an
 * unread notification read, the empty case and server errors. open() builds the activity on the
 * "notifications" fragment and row() lays the list out so its holders exist. Each check then waits
 * through awaitCalls, whose counts add up over the whole test.
 */
package com.galrera.comuteparent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrera.comuteparent.activities.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class NotificationsTest extends AppTestBase {

    /**
     * Signs nobody in, so each test calls signIn first.
     */
    private MainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "notifications");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Lays the list out in a 1000 by 2000 area so the rows read by the tests are bound.
     */
    private static View row(MainActivity main, int position) {
        RecyclerView recycler = main.findViewById(R.id.notification_recycler);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsNotificationsAndTappingAnUnreadOneMarksItRead() {
        signIn();
        MainActivity main = open();
        awaitCalls("getNotificationList", 1);
        // A row shows the message, sender, date and time, in that order.
        assertEquals(Arrays.asList("Parent-teacher meeting on Saturday at 10 AM.", "Lakshmi Iyer", "12 Jun", "2:05 PM"),
                texts(row(main, 0)));
        assertEquals(Arrays.asList("School stays closed on Monday for the election.", "School office", "07 Jun", "4:30 PM"),
                texts(row(main, 2)));

        // Tapping row 2 sends no request and tapping row 0 sends one, which marks notification 3
        // read and then reloads the list.
        row(main, 2).findViewById(R.id.cardview).performClick();
        row(main, 0).findViewById(R.id.cardview).performClick();
        awaitCalls("updateNotificationStatus", 1);
        assertEquals("Notification marked as read", lastToast());
        awaitCalls("getNotificationList", 2);
        assertEquals("1", server.first("notifications", "passengerNotificationId", "3").get("readStatus").getAsString());
        assertEquals(1, server.calls().stream().filter(c -> c.endsWith("/updateNotificationStatus")).count());
    }

    @Test
    public void noNotificationsShowsTheEmptyLayoutAndTheServersMessage() {
        signIn();
        // Passenger 102 has no notifications in the sample data.
        prefs.setPassengerId("102");
        MainActivity main = open();
        awaitCalls("getNotificationList", 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_notification_layout).getVisibility());
        assertEquals("No notifications yet", lastToast());
    }

    @Test
    public void markingReadAnsweredInTheBackgroundAndServerErrorsShowNoCrash() {
        signIn();
        MainActivity main = open();
        awaitCalls("getNotificationList", 1);
        row(main, 0).findViewById(R.id.cardview).performClick();
        // The instance state is saved after the tap but before the reply, so the reply is handled
        // with the state already saved and must still reload the list.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, new Bundle());
        awaitCalls("updateNotificationStatus", 1);
        awaitCalls("getNotificationList", 2);

        answerWithError("parentApp/parentStudentNotification/updateNotificationStatus");
        row(main, 1).findViewById(R.id.cardview).performClick();
        awaitCalls("updateNotificationStatus", 2);
        assertEquals("Error", lastToast());

        // Clearing the toast shows that the list's own error produces a new "Error".
        ShadowToast.reset();
        answerWithError("parentApp/parentStudentNotification/getNotificationList");
        open();
        awaitCalls("getNotificationList", 3);
        assertEquals("Error", lastToast());
    }
}
