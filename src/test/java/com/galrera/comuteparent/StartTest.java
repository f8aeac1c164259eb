/*
 * Covers the path from launch to the children screen under Robolectric: the splash delay and its
 * routing, the sign-in checks, the children list with its organization picker, the payment
 * hand-off, and the log-out and exit dialogs. Activities are built one at a time, and the intent
 * each one starts is taken with nextStarted and, where the flow goes on, used to build the next.
 * Server replies are awaited by the running total of calls to an endpoint. Endpoints are switched
 * to error or replaced replies before the screen that calls them opens.
 */
package com.galrera.comuteparent;

import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrera.comuteparent.activities.ListOfChildren;
import com.galrera.comuteparent.activities.LoginActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.activities.PaymentActivity;
import com.galrera.comuteparent.activities.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashOpensLoginThenChildrenAndRoutesANotification() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After four seconds the splash has started nothing, and one more second starts the login
        // screen, so its delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        signIn();
        // With a user signed in, a notification's extras passed to the splash lead to the children
        // screen, marked noti, and not to login.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("message", "Bus is late").putExtra("title", "Bus").putExtra("notificationsType", "1")
                .putExtra("organizationPassengerId", "102").putExtra("passengerName", "Meera Rao")
                .putExtra("passengerClass", "3").putExtra("passengerSection", "B").putExtra("passengerImage", "");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent children = nextStarted();
        assertEquals(ListOfChildren.class.getName(), children.getComponent().getClassName());
        assertEquals("noti", children.getStringExtra("intent"));

        // The children screen forwards straight to the notifications section and stores the child
        // from the extras; class and section are joined with a dash, so 3 and B give 3-B.
        Robolectric.buildActivity(ListOfChildren.class, children).setup();
        Intent section = nextStarted();
        assertEquals(MainActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("notifications", section.getStringExtra("fragment"));
        assertEquals("102", prefs.getPassengerId());
        assertEquals("3-B", prefs.getPassengerclasssection());
    }

    @Test
    public void splashWithoutNetworkShowsTheNoInternetDialog() {
        signIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash shows its dialog and starts nothing, even after five
        // seconds.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).startsWith("No internet"));
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        signIn();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back, then the rest of the lifecycle down to destroy, all before the delay runs out;
        // idling past the delay must start no activity.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signInChecksFieldsAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.mobileno);
        EditText password = login.findViewById(R.id.password);
        View button = login.findViewById(R.id.loginbtn);

        // An empty form is checked field by field, mobile number first and then password, each
        // with its own toast and no request sent.
        button.performClick();
        assertEquals("Please enter your Mobile Number", lastToast());
        mobile.setText("9876543210");
        button.performClick();
        assertEquals("Please enter your Password", lastToast());

        password.setText("wrong");
        button.performClick();
        // A wrong password reaches the server and is refused, and the screen stays open.
        awaitCalls("parentStudentSignin", 1);
        assertEquals("Invalid mobile number or password", lastToast());
        assertFalse(login.isFinishing());

        password.setText("secret1");
        button.performClick();
        // The right password, on the second sign-in call, opens the children screen and stores the
        // mobile number, user id and organization id from the reply.
        awaitCalls("parentStudentSignin", 2);
        assertEquals(ListOfChildren.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("9876543210", prefs.getMobileno());
        assertEquals("11", prefs.getUserId());
        assertEquals("1", prefs.getorganizationId());
    }

    private ListOfChildren openChildren() {
        // Stores the values a successful sign-in leaves, so the screen's first getStudentList call
        // runs for this parent; the helper waits for that one call.
        prefs.setMobileno("9876543210");
        prefs.setuserId("11");
        prefs.setorganizationId("1");
        ListOfChildren children = Robolectric.buildActivity(ListOfChildren.class).setup().get();
        awaitCalls("getStudentList", 1);
        return children;
    }

    private static View row(ListOfChildren children, int position) {
        RecyclerView recycler = children.findViewById(R.id.students_recycler);
        // Measuring with unspecified sizes and laying out in a 1000 by 1000 box binds the rows; a
        // position with no bound holder would give null here.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 1000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void childrenListShowsOrganizationsParentAndChildren() {
        ListOfChildren children = openChildren();
        Spinner spinner = children.findViewById(R.id.spinner);
        // The spinner lists two organizations, and the first is picked at start.
        assertEquals(2, spinner.getCount());
        assertEquals("Green Valley School", spinner.getItemAtPosition(0));
        assertEquals("Anita Rao", ((TextView) children.findViewById(R.id.parent_name)).getText().toString());
        assertEquals("9876543210", ((TextView) children.findViewById(R.id.parent_mobile)).getText().toString());
        assertEquals("anita@example.com", ((TextView) children.findViewById(R.id.parentEmail)).getText().toString());
        assertTrue(texts(row(children, 0)).contains("Ravi Rao"));
        assertTrue(texts(row(children, 1)).contains("Meera Rao"));

        // The chat card needs a chosen child first.
        children.findViewById(R.id.chatcardview).performClick();
        assertEquals("Please select a Child", lastToast());

        // The second child has no subscription and only gets a toast; the first child opens the
        // tracking section and becomes the stored passenger.
        row(children, 1).findViewById(R.id.cardview).performClick();
        assertEquals("Please Subscribe", lastToast());
        row(children, 0).findViewById(R.id.cardview).performClick();
        Intent tracking = nextStarted();
        assertEquals(MainActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("tracking", tracking.getStringExtra("fragment"));
        assertEquals("101", prefs.getPassengerId());

        children.findViewById(R.id.todayschedulecardId).performClick();
        assertEquals("calendar", nextStarted().getStringExtra("fragment"));
        children.findViewById(R.id.notificationcard).performClick();
        assertEquals("notifications", nextStarted().getStringExtra("fragment"));

        // Picking the second organization fetches the list again, stores that organization's user
        // id and replaces the rows.
        spinner.setSelection(1);
        awaitCalls("getStudentList", 2);
        assertEquals("21", prefs.getUserId());
        assertTrue(texts(row(children, 0)).contains("Kiran Rao"));
    }

    @Test
    public void payOpensTheGatewayWhichEndsUnpaid() throws Exception {
        ListOfChildren children = openChildren();
        children.findViewById(R.id.selectstudents).performClick();
        // Paying with no child ticked still asks for a link, and the reply ends in an error toast.
        awaitCalls("getPaymentLink", 1);
        assertEquals("Error", lastToast());

        View tick = row(children, 1).findViewById(R.id.checkbox_passenger);
        // Three taps on the second child's tick box before paying; the second request then returns
        // a link and opens the payment screen.
        tick.performClick();
        tick.performClick();
        tick.performClick();
        children.findViewById(R.id.selectstudents).performClick();
        awaitCalls("getPaymentLink", 2);
        Intent payment = nextStarted();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(server.baseUrl() + "payment/start?orderId=1", payment.getStringExtra("paymentURL"));
        // The server's stored payment for order 1 records the amount this request created.
        assertEquals("300", server.first("payments", "orderId", "1").get("amount").getAsString());

        PaymentActivity gateway = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        android.webkit.WebView web = gateway.findViewById(R.id.paymentwebview);
        assertEquals(payment.getStringExtra("paymentURL"), shadowOf(web).getLastLoadedUrl());
        String page;
        // The gateway page is read over HTTP from the local server, and the \A delimiter makes
        // next() return the whole stream.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new Scanner(in).useDelimiter("\\A").next();
        }
        // The greedy pattern keeps the text after the last url= up to the next double quote and
        // drops the rest, so a page ending in url=F?x" gives F?x; that target must start with the
        // failure URL.
        String end = page.replaceAll("(?s).*url=([^\"]*)\".*", "$1");
        assertTrue(end.startsWith(payment.getStringExtra("paymentFailureURL")));
        // Passing that address to the WebViewClient as a page start triggers the failure handling:
        // a toast, and the payment screen closing.
        shadowOf(web).getWebViewClient().onPageStarted(web, end, null);
        assertEquals("Payment failed", lastToast());
        assertTrue(gateway.isFinishing());
    }

    @Test
    public void logOutAndExitAskFirst() {
        ListOfChildren children = openChildren();
        // Back asks first, and the negative button leaves the screen open.
        children.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(children.isFinishing());
        // Log-out confirmed with the positive button opens login, empties the stored user id and
        // closes this screen.
        children.findViewById(R.id.logoutimg).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs.getUserId());
        assertTrue(children.isFinishing());

        ListOfChildren again = openChildren();
        // On a fresh screen, back confirmed with the positive button closes it.
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void childrenScreenTellsOfServerErrors() {
        // Only the payment link endpoint fails at first, so the list still loads and paying ends
        // in an error toast.
        answerWithError("parentApp/studentSubscription/getPaymentLink");
        ListOfChildren children = openChildren();
        children.findViewById(R.id.selectstudents).performClick();
        awaitCalls("getPaymentLink", 1);
        assertEquals("Error", lastToast());

        // Resetting toasts makes each later check see only the toast from the step after it.
        ShadowToast.reset();
        // A success reply with an empty parentData array is still reported as an error.
        server.register("parentApp/parentStudent/getStudentList", r -> {
            JsonObject reply = SchoolServer.ok();
            reply.add("parentData", new JsonArray());
            return reply;
        });
        ((Spinner) children.findViewById(R.id.spinner)).setSelection(1);
        awaitCalls("getStudentList", 2);
        assertEquals("Error", lastToast());

        ShadowToast.reset();
        // An error reply for the list gives the same toast, on the third list fetch.
        answerWithError("parentApp/parentStudent/getStudentList");
        ((Spinner) children.findViewById(R.id.spinner)).setSelection(0);
        awaitCalls("getStudentList", 3);
        assertEquals("Error", lastToast());

        ShadowToast.reset();
        // A new children screen makes the second organization-list call overall, and that call now
        // fails.
        answerWithError("parentApp/parentStudent/getOrganizationList");
        Robolectric.buildActivity(ListOfChildren.class).setup();
        awaitCalls("getOrganizationList", 2);
        assertEquals("Error", lastToast());
    }
}
