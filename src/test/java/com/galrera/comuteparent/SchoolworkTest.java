/*
 * Drives the calendar, assignments and homework sections of MainActivity under Robolectric, each
 * reached by a click on its drawer entry after signing in. Each test waits until the server has
 * seen a running total of calls to an endpoint before it reads the screen, so the count passed to
 * awaitCalls grows each time a test repeats a fetch. Rows are compared as flat lists of their
 * texts in screen order. Error replies and held replies are set up before a section opens, because
 * its fetch starts as soon as it opens.
 */
package com.galrera.comuteparent;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrera.comuteparent.activities.MainActivity;
import com.github.branetec.collapsible.calendar.CollapsibleCalendarView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolworkTest extends AppTestBase {

    /** Opens the section through its drawer entry. */
    private static MainActivity fromDrawer(String section) {
        // setup takes the activity through create, start and resume, so the drawer list exists
        // before it is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.drawer_list);
        // The drawer position is the section's index in the drawer_sections array, and a name
        // missing from it gives -1; the same number is passed as both position and id.
        int entry = Arrays.asList(main.getResources().getStringArray(R.array.drawer_sections)).indexOf(section);
        drawer.performItemClick(null, entry, entry);
        return main;
    }

    /** The texts of the calendar's event list, row by row. */
    private static List<String> events(MainActivity main) {
        ListView list = main.findViewById(R.id.calendar_event_list);
        List<String> found = new ArrayList<>();
        // getView with a null convertView inflates a fresh row for each position, so every row is
        // read straight from the adapter, whether or not the list has laid it out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            found.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return found;
    }

    private static boolean marked(CollapsibleCalendarView calendar, LocalDate day) {
        // Compound drawables come as left, top, right, bottom, so a day counts as marked when its
        // cell has a bottom drawable; a day with no cell on screen gives null and throws here.
        return ((TextView) calendar.findViewWithTag(day)).getCompoundDrawables()[3] != null;
    }

    /** The calendar's header: previous arrow, title, next arrow. */
    private static View header(CollapsibleCalendarView calendar, int i) {
        return ((ViewGroup) calendar.getChildAt(0)).getChildAt(i);
    }

    /** Opens the calendar and waits for both of its fetches (on creating and on resuming). */
    private MainActivity openCalendar() {
        signIn();
        MainActivity main = fromDrawer("calendar");
        awaitCalls("getCalendarList", 2);
        return main;
    }

    @Test
    public void calendarMarksEventDaysListsTheChosenDaysEventsAndDownloadsAPicture() {
        MainActivity main = openCalendar();
        CollapsibleCalendarView calendar = main.findViewById(R.id.calendar);
        LocalDate today = LocalDate.now();
        // Today must carry the marker and tomorrow must not, and the list first shows today's two
        // events with their times.
        assertTrue(marked(calendar, today));
        assertFalse(marked(calendar, today.plusDays(1)));
        assertEquals(Arrays.asList("Annual sports day", "09:00 AM", "Parent-teacher meeting", "03:00 PM"), events(main));

        ListView list = main.findViewById(R.id.calendar_event_list);
        // The second row's picture view is hidden, so only the first event has a picture to open.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.imagecal).getVisibility());
        list.getAdapter().getView(0, null, list).findViewById(R.id.imagecal).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        // The positive button of the picture dialog hands the picture's server URL to
        // DownloadManager, whose shadow records the request.
        picture.findViewById(R.id.dialog_positive_btn).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(server.baseUrl() + "files/event1.png", shadowOf(downloads.getRequest(0)).getUri().toString());
        // The saved file goes under the app's own folder inside Download.
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath().contains("/Download/galrera/"));
        picture.findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(picture.isShowing());

        LocalDate other = today.plusDays(3);
        // Three days ahead may fall in the next month, which has no cells until the forward arrow
        // is tapped; findViewWithTag gives null when no cell carries that day.
        if (calendar.findViewWithTag(other) == null) {
            header(calendar, 2).performClick();
        }
        assertTrue(marked(calendar, other));
        // Tapping that day's cell replaces the event list with that day's events.
        calendar.findViewWithTag(other).performClick();
        assertEquals(Arrays.asList("Science exhibition", "10:00 AM"), events(main));
    }

    @Test
    public void calendarHeaderTapCollapsesToTheWeekAndArrowsStopTwoMonthsBack() {
        MainActivity main = openCalendar();
        CollapsibleCalendarView calendar = main.findViewById(R.id.calendar);
        // Child 2 of the calendar holds the week rows: at least four in month view and exactly one
        // after the title is tapped.
        ViewGroup weeks = (ViewGroup) calendar.getChildAt(2);
        assertTrue(weeks.getChildCount() >= 4);
        header(calendar, 1).performClick();
        assertEquals(1, weeks.getChildCount());
        // The single week left in view is the week that holds today.
        assertNotNull(calendar.findViewWithTag(LocalDate.now()));
        header(calendar, 1).performClick();
        assertTrue(weeks.getChildCount() >= 4);

        // Three taps on the back arrow, one more than it allows: the title still ends two months
        // back and the arrow is hidden, so the last tap must not move the month. Starting in
        // March, for example, the title stops at January.
        for (int i = 0; i < 3; i++) {
            header(calendar, 0).performClick();
        }
        assertEquals(LocalDate.now().minusMonths(2).toString("MMMM yyyy"), ((TextView) header(calendar, 1)).getText().toString());
        assertEquals(View.INVISIBLE, header(calendar, 0).getVisibility());
    }

    @Test
    public void assignmentCardsExpandOneAtATimeAndNoneShowsTheEmptyLayout() {
        signIn();
        MainActivity main = fromDrawer("assignments");
        awaitCalls("getAssignmentProjectList", 1);
        RecyclerView cards = main.findViewById(R.id.assignment_recycler);
        // Collapsed cards show only the title and due date, in adapter order.
        assertEquals(Arrays.asList("Fractions worksheet", "18 Dec 24", "Model of a flower", "10 Jan 25"), texts(cards));
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper runs the work the tap posted, so the expanded card has its two
        // extra texts in place before the texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Fractions worksheet", "18 Dec 24", "Solve the 20 sums on like and unlike fractions.",
                "Lakshmi Iyer", "Model of a flower", "10 Jan 25"), texts(cards));
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Opening the second card closes the first, so only the second card now shows its two
        // extra texts.
        assertEquals(Arrays.asList("Fractions worksheet", "18 Dec 24", "Model of a flower", "10 Jan 25",
                "Make a paper model and label its parts.", "Lakshmi Iyer"), texts(cards));

        // With passenger 102 stored, the same fetch, the second in this test, returns nothing, and
        // the screen shows its empty layout and a toast.
        prefs.setPassengerId("102");
        main = fromDrawer("assignments");
        awaitCalls("getAssignmentProjectList", 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_notification_layout).getVisibility());
        assertEquals("No assignments or projects found", lastToast());
    }

    @Test
    public void homeworkListsTodaysEntriesAndADayWithoutAnyShowsTheMessage() {
        signIn();
        MainActivity main = fromDrawer("homework");
        awaitCalls("getHomeWorkList", 1);
        // LocalDate.toString gives the yyyy-MM-dd form, which each homework row shows before its
        // text.
        String today = LocalDate.now().toString();
        ViewGroup list = main.findViewById(R.id.homework_list);
        assertEquals(Arrays.asList(today, "Maths: exercise 4.2, sums 1 to 10", today, "Science: draw a flower and label its parts"),
                texts(list));
        // Only the second entry shows its picture view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.homeworkimage).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.homeworkimage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty_error_layout).getVisibility());

        prefs.setPassengerId("102");
        main = fromDrawer("homework");
        awaitCalls("getHomeWorkList", 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_error_layout).getVisibility());
        // The message names the day in the same yyyy-MM-dd form.
        assertEquals("No homework for " + today, ((TextView) main.findViewById(R.id.error_text)).getText().toString());
    }

    @Test
    public void calendarAndAssignmentsTellOfAServerError() {
        signIn();
        // Both endpoints answer with an error before either section opens, so each first fetch
        // fails and leaves an Error toast.
        answerWithError("parentApp/studentCalendar/getCalendarList");
        answerWithError("parentApp/studentAssignmentProject/getAssignmentProjectList");
        fromDrawer("calendar");
        // The calendar still fetches twice, on creating and on resuming, before the toast is
        // checked.
        awaitCalls("getCalendarList", 2);
        assertEquals("Error", lastToast());
        fromDrawer("assignments");
        awaitCalls("getAssignmentProjectList", 1);
        assertEquals("Error", lastToast());
    }

    @Test
    public void sectionsLeftBeforeTheirAnswerComesLetTheAppGoOn() {
        signIn();
        CountDownLatch answer = new CountDownLatch(1);
        // Replies for the four listed endpoints are held on the latch, so they come back only
        // after the drawer has moved on; homework is not in the list.
        holdAnswers(answer, "Nothing yet", "parentApp/studentCalendar/getCalendarList", "parentApp/studentAssignmentProject/getAssignmentProjectList",
                "parentApp/studentExamSchedule/getExamTitleList", "parentApp/studentDailySyllabus/getDailySyllabusList");
        MainActivity main = fromDrawer("calendar");
        ListView drawer = main.findViewById(R.id.drawer_list);
        List<String> sections = Arrays.asList(main.getResources().getStringArray(R.array.drawer_sections));
        for (String section : Arrays.asList("assignments", "examschedule", "performance", "dailyschedule", "homework")) {
            // Idling before each tap lets the section just opened send its request before the next
            // tap replaces that section.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            drawer.performItemClick(null, sections.indexOf(section), 0);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Releasing the latch lets the held replies reach sections that were already left; the
        // test passes only if the app goes on and homework still shows its first entry.
        answer.countDown();
        awaitCalls("getHomeWorkList", 1);
        assertEquals("Maths: exercise 4.2, sums 1 to 10", texts(main.findViewById(R.id.homework_list)).get(1));
    }
}
