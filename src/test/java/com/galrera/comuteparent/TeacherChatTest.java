/*
 * Robolectric tests of the teacher chat: MainActivity's chat section, reached through the drawer,
 * and TeacherInteractionActivity, which shows one thread and sends messages. Helpers open each
 * screen and wait for its list request. bubbles walks the thread's view tree and tags each message
 * by its layout gravity, and first finds the first view of a type depth-first. The tests cover the
 * teacher card and the intent it starts, a child without a teacher, history order and sending,
 * leaving a section before its reply, and failures from error replies and a stopped server.
 */
package com.galrera.comuteparent;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.activities.TeacherInteractionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherChatTest extends AppTestBase {

    /** Opens MainActivity on notifications and goes to the chat through the drawer. */
    private MainActivity openChat() {
        // The activity opens on notifications and the drawer then switches to the chat, so one
        // chat list request is awaited here; callers expecting more wait again with higher totals.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragment", "notifications");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView drawer = main.findViewById(R.id.drawer_list);
        // The position is the index of "Teacher chat" in the drawer titles.
        drawer.performItemClick(null, Arrays.asList(main.getResources().getStringArray(R.array.drawer_titles)).indexOf("Teacher chat"), 0);
        awaitCalls("getChatList", 1);
        return main;
    }

    /**
     * loads is the running total of thread requests in the test, so a second open of the thread
     * passes 2.
     */
    private TeacherInteractionActivity openThread(int loads) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInteractionActivity.class)
                .putExtra("nameteacher", "Lakshmi Iyer").putExtra("imageteacher", server.baseUrl() + "files/teacher1.png");
        TeacherInteractionActivity thread = Robolectric.buildActivity(TeacherInteractionActivity.class, intent).setup().get();
        awaitCalls("getInteractionList", loads);
        return thread;
    }

    /** The chat's bubbles in order: "> text time" for sent ones (right), "< text time" for received ones. */
    private static List<String> bubbles(ViewGroup group) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only LinearLayout params carry a gravity here; any other child gets -1 and is
            // searched further if it is a group.
            int gravity = child.getLayoutParams() instanceof LinearLayout.LayoutParams
                    ? ((LinearLayout.LayoutParams) child.getLayoutParams()).gravity : -1;
            // A child with END or START gravity counts as one bubble and its subtree is not
            // searched further; an END child with texts "Hi" and "10 Jun, 09:15 AM" gives "> Hi 10
            // Jun, 09:15 AM".
            if (gravity == Gravity.END || gravity == Gravity.START) {
                found.add((gravity == Gravity.END ? "> " : "< ") + String.join(" ", texts(child)));
            } else if (child instanceof ViewGroup) {
                found.addAll(bubbles((ViewGroup) child));
            }
        }
        return found;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first in child order, the view itself first; null when nothing in the tree is of
        // the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chatSectionShowsTheTeacherAndOpensTheThread() {
        signIn();
        MainActivity main = openChat();
        List<String> shown = texts(main.findViewById(R.id.cardview));
        // The card shows the teacher's name and the last message of the thread.
        assertEquals(Arrays.asList("Lakshmi Iyer", "Please send his art project by Friday."), shown);
        ImageView photo = main.findViewById(R.id.teacher_image);
        // The loaded photo, as Glide sets it (cross-faded in, or at once from its cache).
        await(() -> photo.getDrawable() instanceof TransitionDrawable || photo.getDrawable() instanceof GlideDrawable);
        main.findViewById(R.id.cardview).performClick();
        // The card's click starts the thread with the name and photo URL as extras.
        Intent thread = nextStarted();
        assertEquals(TeacherInteractionActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("Lakshmi Iyer", thread.getStringExtra("nameteacher"));
        assertEquals(server.baseUrl() + "files/teacher1.png", thread.getStringExtra("imageteacher"));
    }

    @Test
    public void withoutATeacherTheCardStaysShut() {
        // User, organization and passenger are set directly instead of signIn, for a child with no
        // teacher; the card then gives a toast and a tap starts nothing.
        prefs.setuserId("21");
        prefs.setorganizationId("2");
        prefs.setPassengerId("201");
        MainActivity main = openChat();
        assertEquals("No teacher assigned", lastToast());
        main.findViewById(R.id.cardview).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void threadShowsHistoryOldestFirstAndSendsAMessage() {
        signIn();
        TeacherInteractionActivity thread = openThread(1);
        assertTrue(texts(thread).contains("Lakshmi Iyer"));
        ViewGroup chat = thread.findViewById(R.id.chat_view);
        // History comes oldest first: two received bubbles around one sent, each ending with its
        // day, month and 12-hour time.
        assertEquals(Arrays.asList(
                "< Ravi did very well in the maths test. 10 Jun, 09:15 AM",
                "> Thank you! He practised a lot. 10 Jun, 06:40 PM",
                "< Please send his art project by Friday. 11 Jun, 08:05 AM"), bubbles(chat));

        // The input and the send button are the first EditText and first Button inside the chat
        // view.
        EditText input = first(chat, EditText.class);
        input.setText("Sure, he will bring it on Thursday.");
        first(chat, Button.class).performClick();
        // The sent text shows as a fourth right-hand bubble and the input is cleared on the click,
        // before the send request is awaited; its time is not checked.
        assertTrue(bubbles(chat).get(3).startsWith("> Sure, he will bring it on Thursday. "));
        assertEquals("", input.getText().toString());
        awaitCalls("sendInteractionMessage", 1);
        assertEquals("Message sent", lastToast());

        // Reopening reloads the history, the second request in the test, and the sent message is
        // now its fourth bubble, after the last received one.
        List<String> again = bubbles((ViewGroup) openThread(2).findViewById(R.id.chat_view));
        assertEquals(4, again.size());
        assertTrue(again.get(3).startsWith("> Sure, he will bring it on Thursday. "));
        assertFalse(again.get(2).startsWith(">"));
    }

    @Test
    public void sectionsLeftBeforeTheirAnswerAndAServerErrorShowNoCrash() {
        signIn();
        prefs.setPassengerId("102");
        MainActivity main = openChat();
        ListView drawer = main.findViewById(R.id.drawer_list);
        List<String> titles = Arrays.asList(main.getResources().getStringArray(R.array.drawer_titles));
        // Chat, notifications, chat again, each clicked before earlier replies are awaited, so
        // replies reach sections already left; counting openChat's two requests, that makes three
        // chat lists and two notification lists.
        drawer.performItemClick(null, titles.indexOf("Teacher chat"), 0);
        drawer.performItemClick(null, titles.indexOf("Notifications"), 0);
        drawer.performItemClick(null, titles.indexOf("Teacher chat"), 0);
        awaitCalls("getChatList", 3);
        awaitCalls("getNotificationList", 2);

        // With the chat list failing, one more open shows Error.
        answerWithError("parentApp/teacherInteraction/getChatList");
        drawer.performItemClick(null, titles.indexOf("Teacher chat"), 0);
        awaitCalls("getChatList", 4);
        assertEquals("Error", lastToast());
    }

    @Test
    public void threadShowsAMessageWithAnOddTimeAndTellsOfFailures() {
        signIn();
        // The first interaction gets a time unlike the others' form; the thread still shows all
        // three bubbles, that message first.
        server.first("interactions", "organizationInteractionId", "1").addProperty("interactionTime", "9.15");
        ViewGroup chat = openThread(1).findViewById(R.id.chat_view);
        assertEquals(3, bubbles(chat).size());
        assertTrue(bubbles(chat).get(0).startsWith("< Ravi did very well in the maths test. "));

        answerWithError("parentApp/teacherInteraction/getInteractionList");
        openThread(2);
        assertEquals("Error", lastToast());

        // Toasts are reset so that the next Error can only come from the failed send.
        ShadowToast.reset();
        answerWithError("parentApp/teacherInteraction/sendInteractionMessage");
        first(chat, EditText.class).setText("Hello");
        first(chat, Button.class).performClick();
        awaitCalls("sendInteractionMessage", 1);
        assertEquals("Error", lastToast());

        // With the server stopped the send gets no reply at all and a different toast shows; await
        // polls for it, as the server records no call to wait on.
        server.stop();
        first(chat, EditText.class).setText("Hello again");
        first(chat, Button.class).performClick();
        await(() -> "Please try again".equals(lastToast()));
    }
}
