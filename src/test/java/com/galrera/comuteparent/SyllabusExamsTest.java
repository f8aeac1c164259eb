/*
 * Robolectric tests of the daily syllabus, exam schedule and performance screens of MainActivity,
 * each opened through the "fragment" extra or the drawer. Each test signs in, builds the activity
 * and waits on the endpoint the screen calls. It then reads the views: pager positions and
 * counter, spinner entries, RecyclerView rows as texts, and the data sets of the two chart
 * activities that the performance screen starts. The counts given to awaitCalls rise within a
 * test, because each reopened screen or spinner choice hits the same endpoint again. Server rows
 * and the passenger id are changed between opens to reach the empty and error cases.
 */
package com.galrera.comuteparent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrera.comuteparent.activities.BarChartActivity;
import com.galrera.comuteparent.activities.LineChartActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SyllabusExamsTest extends AppTestBase {

    private static MainActivity open(String section) {
        // Builds, creates, starts and resumes MainActivity with the section under the "fragment"
        // extra; a null section is put in as the extra's value.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", section)).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Casts without a check, so the id must name a TextView on the activity's layout, or the
        // call throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The values of a chart's data set, in order. */
    private static List<Float> values(IDataSet<? extends Entry> set) {
        // Keeps the entries' order, so entries holding 64, 71 and 58 give [64.0, 71.0, 58.0].
        List<Float> values = new ArrayList<>();
        for (Entry entry : set.getEntries()) {
            values.add(entry.getVal());
        }
        return values;
    }

    /** Chooses an exam in the screen's spinner and waits for the reply of the endpoint. */
    private void choose(MainActivity main, int position, String endpoint, int calls) {
        ((Spinner) main.findViewById(R.id.classSectionspinner)).setSelection(position);
        // calls is the running total for the endpoint in the test, so the first choice after the
        // initial load waits for 2.
        awaitCalls(endpoint, calls);
    }

    @Test
    public void dailySyllabusOpensOnTodaysPageWithItsSubjectsAndSyllabus() {
        signIn();
        MainActivity main = open("dailyschedule");
        // Opening the section sends one syllabus request, and the pager is read only after its
        // reply.
        awaitCalls("getDailySyllabusList", 1);
        RecyclerViewPager pager = main.findViewById(R.id.homerecycle);
        // Four pages come back and the pager opens on the second, today's; the page before holds
        // yesterday's date, and the counter reads position plus one over the count, here 2/4.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentPosition());
        assertEquals("2/4", text(main, R.id.numberofroutes));
        assertEquals(View.GONE, main.findViewById(R.id.empty_error_layout).getVisibility());
        assertEquals(LocalDate.now().minusDays(1).toString(), texts(pager.findViewHolderForAdapterPosition(0).itemView).get(0));

        View today = pager.findViewHolderForAdapterPosition(1).itemView;
        // A page's texts are its date followed by the subject names, each with a leading space.
        assertEquals(Arrays.asList(LocalDate.now().toString(), " Maths", " Science", " English"), texts(today));
        RecyclerView subjects = today.findViewById(R.id.syllabusrecycle);
        // Tapping the second subject row and draining the main looper expands it, so the row then
        // shows the subject followed by its syllabus text.
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(" Science", "Plants: the parts of a flower"),
                texts(subjects.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void syllabusWithoutTodayOpensOnItsFirstPageAndNoneShowsTheMessage() {
        signIn();
        open("dailyschedule");
        awaitCalls("getDailySyllabusList", 1);
        // The first open only loads the data; with the second row removed the next open gets three
        // pages, and as asserted it starts on the first and shows 1/3.
        server.rows("dailySyllabus").remove(1);
        MainActivity main = open("dailyschedule");
        awaitCalls("getDailySyllabusList", 2);
        assertEquals(0, ((RecyclerViewPager) main.findViewById(R.id.homerecycle)).getCurrentPosition());
        assertEquals("1/3", text(main, R.id.numberofroutes));

        // Passenger 102 has no syllabus rows, so the empty layout replaces the pager with its
        // message, and that child's exam section shows its own message as a toast.
        prefs.setPassengerId("102");
        main = open("dailyschedule");
        awaitCalls("getDailySyllabusList", 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_error_layout).getVisibility());
        assertEquals("No syllabus found", text(main, R.id.error_text));
        assertEquals(View.GONE, main.findViewById(R.id.homerecycle).getVisibility());

        open("examschedule");
        awaitCalls("getExamTitleList", 1);
        assertEquals("No exams found", lastToast());
    }

    @Test
    public void examScheduleListsTheChosenExamsPapers() {
        signIn();
        MainActivity main = open(null);
        ListView drawer = main.findViewById(R.id.drawer_list);
        // The position is found by section key in one array while the drawer shows the titles, so
        // the assertion holds only while both arrays keep the same order.
        int entry = Arrays.asList(main.getResources().getStringArray(R.array.drawer_sections)).indexOf("examschedule");
        assertEquals("Exam Schedule", drawer.getItemAtPosition(entry));
        // A null view is passed and the position doubles as the row id.
        drawer.performItemClick(null, entry, entry);
        awaitCalls("getExamTitleList", 1);
        Spinner spinner = main.findViewById(R.id.classSectionspinner);
        assertEquals(Arrays.asList("Unit Test 1", "Half Yearly", "Unit Test 2"),
                Arrays.asList(spinner.getItemAtPosition(0), spinner.getItemAtPosition(1), spinner.getItemAtPosition(2)));
        // Once the titles arrive the screen requests the schedule for the first title by itself;
        // no spinner choice comes before this wait.
        awaitCalls("getExamScheduleList", 1);
        RecyclerView papers = main.findViewById(R.id.homerecycle);
        // Each paper gives three texts, date, subject and syllabus, so three papers give nine.
        assertEquals(Arrays.asList("2024-07-08", "English", "Units 1-2 and grammar", "2024-07-09", "Maths",
                "Numbers and place value", "2024-07-10", "Science", "Food and health"), texts(papers));

        // Choosing the second title sends a second schedule request; that exam's first paper is
        // checked through its first three texts.
        choose(main, 1, "getExamScheduleList", 2);
        assertEquals(Arrays.asList("2024-09-16", "English", "Units 1-5, letter writing"), texts(papers).subList(0, 3));
    }

    @Test
    public void performanceReportListsMarksAndOpensBothCharts() {
        signIn();
        MainActivity main = open("performance");
        awaitCalls("getExamTitleList", 1);
        awaitCalls("getExamMarksObtainedList", 1);
        RecyclerView marks = main.findViewById(R.id.homerecycle);
        // Each subject row gives four texts: the name with a leading space, marks obtained,
        // maximum marks and an empty text.
        assertEquals(Arrays.asList(" English", "21", "25", "", " Maths", "23", "25", "", " Science", "18", "25", ""),
                texts(marks));

        choose(main, 1, "getExamMarksObtainedList", 2);
        assertEquals(Arrays.asList(" English", "64", "80", ""), texts(marks).subList(0, 4));

        // The bar chart button passes the chosen exam on; with the title at position 1 chosen, the
        // examid extra is "2".
        main.findViewById(R.id.barchar).performClick();
        Intent bars = nextStarted();
        assertEquals(BarChartActivity.class.getName(), bars.getComponent().getClassName());
        assertEquals("2", bars.getStringExtra("examid"));
        // The started intent is only recorded, so the chart activity is built from it by hand.
        BarChart barChart = Robolectric.buildActivity(BarChartActivity.class, bars).setup().get().findViewById(R.id.chart1);
        awaitCalls("getBarChartData", 1);
        // The x labels are the subjects, and the single data set holds the chosen exam's marks
        // coloured from ColorTemplate.COLORFUL_COLORS; the toast counts the subjects.
        assertEquals(Arrays.asList("English", "Maths", "Science"), barChart.getData().getXVals());
        assertEquals(Arrays.asList(64f, 71f, 58f), values(barChart.getData().getDataSets().get(0)));
        assertArrayEquals(ColorTemplate.COLORFUL_COLORS, barChart.getData().getDataSets().get(0).getColors());
        assertEquals("Marks of 3 subjects", lastToast());

        main.findViewById(R.id.linechart).performClick();
        Intent lines = nextStarted();
        assertEquals(LineChartActivity.class.getName(), lines.getComponent().getClassName());
        LineChart lineChart = Robolectric.buildActivity(LineChartActivity.class, lines).setup().get().findViewById(R.id.lineChart);
        awaitCalls("getLineChartData", 1);
        assertEquals(Arrays.asList("English", "Maths", "Science"), lineChart.getData().getXVals());
        // One set per exam in title order, each with its own colour; entry x indexes follow
        // subject order, so Science, the third subject, has index 2.
        assertEquals(2, lineChart.getData().getDataSets().size());
        IDataSet<Entry> first = lineChart.getData().getDataSets().get(0);
        IDataSet<Entry> second = lineChart.getData().getDataSets().get(1);
        assertEquals("Unit Test 1", first.getLabel());
        assertEquals(Arrays.asList(21f, 23f, 18f), values(first));
        assertEquals(Color.RED, first.getColors()[0]);
        assertEquals("Half Yearly", second.getLabel());
        assertEquals(Arrays.asList(64f, 71f, 58f), values(second));
        assertEquals(Color.GREEN, second.getColors()[0]);
        assertEquals(2, second.getEntries().get(2).getXIndex());

        // The third title has no marks, so its marks request, the third in the test, shows the
        // empty layout with that message.
        choose(main, 2, "getExamMarksObtainedList", 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_error_layout).getVisibility());
        assertEquals("Marks are not published yet", text(main, R.id.error_text));
    }

    @Test
    public void syllabusExamsAndMarksTellOfAServerError() {
        signIn();
        // Three data endpoints answer with errors while the title list still answers, so each
        // section reaches its data request and fails there.
        answerWithError("parentApp/studentDailySyllabus/getDailySyllabusList");
        answerWithError("parentApp/studentExamSchedule/getExamScheduleList");
        answerWithError("parentApp/studentExamMarksObtained/getExamMarksObtainedList");
        open("dailyschedule");
        awaitCalls("getDailySyllabusList", 1);
        open("examschedule");
        awaitCalls("getExamScheduleList", 1);
        open("performance");
        awaitCalls("getExamMarksObtainedList", 1);
        // Now the title list fails too; the exam and performance sections, each opened twice, make
        // four title requests in all.
        answerWithError("parentApp/studentExamSchedule/getExamTitleList");
        open("examschedule");
        open("performance");
        awaitCalls("getExamTitleList", 4);
        // Five toasts: three failed data requests and two failed title lists, the last reading
        // Error.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("Error", lastToast());
    }
}
