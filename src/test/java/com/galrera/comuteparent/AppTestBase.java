package com.galrera.comuteparent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import schoolserver.SchoolServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh school server stand-in on this machine, with the sample data
 * (a test may change {@link #data} first, in {@link #changeData}), and a fresh preference store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected SchoolServer server;
    protected CarobotSharePref prefs;

    @Before
    public void startServer() throws Exception {
        JsonObject data = SchoolServer.sampleData();
        // The test's changes go in before the server starts, so the very first request already
        // sees them.
        changeData(data);
        server = new SchoolServer(data).start(0);
        // Each test's server has its own address, so this must be set before any activity is
        // built.
        System.setProperty("comute.baseUrl", server.baseUrl());
        // Clears the preference singleton through reflection so getInstance makes a new store and
        // no test sees values stored by the one before.
        Field instance = CarobotSharePref.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        prefs = CarobotSharePref.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Stopped after every test so the next test's server starts from the sample data again.
        server.stop();
    }

    /** A test's own data: changes the sample before the server starts. */
    protected void changeData(JsonObject data) {
    }

    /** Makes the server answer the endpoint (its whole path, as APIInterface gives it) with HTTP 500 and no JSON. */
    protected void answerWithError(String path) {
        // The throw is what makes the server answer with an error instead of a body.
        server.register(path, request -> {
            throw new IllegalStateException("server error");
        });
    }

    /** Holds the server's answer to each endpoint (its whole path) until the latch opens, then answers it as a failure. */
    protected void holdAnswers(CountDownLatch release, String message, String... paths) {
        for (String path : paths) {
            server.register(path, request -> {
                try {
                    // Blocks the server's request thread, not the test thread, so the app keeps
                    // running while the reply waits.
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // Once released, every held endpoint answers as a failure carrying this message.
                return SchoolServer.fail(message);
            });
        }
    }

    /** Stores a signed-in parent and the chosen child, as sign-in and the children list do. */
    protected void signIn() {
        // The sample data is keyed on these ids; tests that set passenger 102 switch to the other
        // child's data.
        prefs.setMobileno("9876543210");
        prefs.setuserId("11");
        prefs.setorganizationId("1");
        prefs.setPassengerId("101");
        prefs.setPassengerName("Ravi Rao");
        prefs.setPassengerclasssection("5-A");
    }

    /** Runs the main looper until the condition holds (server replies come on other threads). */
    protected static void await(BooleanSupplier condition) {
        // Fails after 15 seconds rather than hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Replies reach the app as callbacks on the main looper, so it must be run each round
            // or the condition can never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives the network threads time to make progress without a busy spin.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /**
     * Waits until the server has answered the endpoint (the last part of its path) n times in all
     * and the app has handled every reply.
     */
    protected void awaitCalls(String endpoint, int n) {
        // Assumes the client's call factory is OkHttp; its dispatcher shows whether a reply is
        // still on its way to the app.
        Dispatcher dispatcher = ((OkHttpClient) RestClient.getClient().callFactory()).dispatcher();
        // The server logs a call before the app has its reply, so the count alone is not enough;
        // the dispatcher must also be idle.
        await(() -> server.calls().stream().filter(c -> c.endsWith("/" + endpoint)).count() >= n
                && dispatcher.runningCallsCount() == 0);
        // Runs callbacks posted after the last check, so asserts see the reply fully handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started from the app (the system's permission requests aside), or fails. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Permission requests are started as intents with no component and an action ending in
        // REQUEST_PERMISSIONS; they are skipped.
        while (intent != null && intent.getComponent() == null && intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    /** All texts shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Hidden views and everything under them contribute nothing, whether INVISIBLE or GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            // Depth first: a view's own text comes before its children's.
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A gallery item holding the file, as an image picker answers: the app reads the file's path from it. */
    protected static Uri galleryItem(Activity screen, File file) {
        Uri uri = Uri.parse("content://gallery/images/" + file.getName());
        shadowOf(screen.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            // Only the DATA column is found, at index 0, so the app gets the file's path and
            // nothing else.
            @Override public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return file.getPath(); }
            @Override public void close() { }
        });
        return uri;
    }
}
