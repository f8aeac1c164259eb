/*
 * Shows and sends chat messages with a teacher whose name and image arrive as intent extras. load
 * fetches the interaction history once, reverses it, and adds each message to ChatView as sent or
 * received, with a timestamp built by timeconverter. Messages typed into ChatView go to
 * sendInteractionMessage, which posts them and toasts the server's reply without reloading the
 * history. Every request sends organization type "1" and the ids stored in CarobotSharePref.
 */
package com.galrera.comuteparent.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.chat.Chatmainpojo;
import com.galrera.comuteparent.pojos.chat.InteractionDatum;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherInteractionActivity extends AppCompatActivity {
    ChatView chatView;
    TextView teachername;
    ImageView teacherimage, thread_back_icon;

    NetworkDetector networkDetector;
    private CarobotSharePref application;

    /**
     * Holds the fetched history; load appends to it and reverses the whole list, and onCreate
     * calls load once.
     */
    private List<InteractionDatum> interactionData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_interaction);

        chatView = (ChatView) findViewById(R.id.chat_view);
        teachername = (TextView) findViewById(R.id.teachername);
        teacherimage = (ImageView) findViewById(R.id.teacherimage);
        thread_back_icon = (ImageView) findViewById(R.id.thread_back_icon);

        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);

        // Both extras default to "0" when absent, but getExtras itself must be non-null, so the
        // launching intent has to carry extras.
        final String nameteacherstr = getIntent().getExtras().getString("nameteacher", "0");
        final String imageteacherstr = getIntent().getExtras().getString("imageteacher", "0");

        teachername.setText("" + nameteacherstr);
        // Disk and memory caching are both off, so the image is fetched again each time; a
        // half-size thumbnail shows first and the result passes through CircleTransform.
        Glide.with(this)
                .load(imageteacherstr)
                .thumbnail(0.5f)
                .crossFade()
                .transform(new CircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(teacherimage);

        // One call with the range 0 to 100000; no further pages are requested.
        load("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(), "0", "100000");

        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {
            @Override
            public boolean sendMessage(ChatMessage chatMessage) {
                Log.e("holaaa", "" + chatMessage.getMessage());
                // Only the message text is sent, and the send result shows as a toast without
                // changing the chat view.
                sendInteractionMessage("1", application.getorganizationId(), application.getUserId(),
                        application.getPassengerId(), "" + chatMessage.getMessage());
                return true;
            }
        });

        chatView.setTypingListener(new ChatView.TypingListener() {
            @Override
            public void userStartedTyping() {

            }

            @Override
            public void userStoppedTyping() {

            }
        });
        thread_back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches the history in the given range and adds it to the chat; on a status code other than
     * "1" or on failure it only logs, with nothing shown to the user.
     */
    private void load(String organizationType, String organizationId, String organizationPassengerParentId,
                      String organizationPassengerId, String startLimit, String endLimit) {
        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<Chatmainpojo> call = apiInterface.getInteractionList(organizationType, organizationId,
                organizationPassengerParentId, organizationPassengerId, startLimit, endLimit);
        call.enqueue(new Callback<Chatmainpojo>() {
            @Override
            public void onResponse(Call<Chatmainpojo> call, Response<Chatmainpojo> response) {
                if (response.body() == null) {
                    Toast.makeText(TeacherInteractionActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equals("1")) {
                    interactionData.addAll(response.body().getInteractionData());
                    // The reversal flips the server's order before display: with A, B, C returned,
                    // ChatView receives C, B, A.
                    Collections.reverse(interactionData);
                    for (int i = 0; i < interactionData.size(); i++) {
                        // Date and time are joined with one space to form the single string that
                        // timeconverter's pattern expects.
                        long timeconvertered = timeconverter(interactionData.get(i).getInteractionDate() + " " + interactionData.get(i).getInteractionTime());
                        // Any other sender type, including an unexpected value, is shown as
                        // received.
                        if (interactionData.get(i).getSenderType().equalsIgnoreCase("1")) {//my message
                            chatView.addMessage(new ChatMessage(interactionData.get(i).getInteractionMessage(),
                                    timeconvertered, ChatMessage.Type.SENT));
                        } else {
                            chatView.addMessage(new ChatMessage(interactionData.get(i).getInteractionMessage(),
                                    timeconvertered, ChatMessage.Type.RECEIVED));
                        }
                    }
                } else {
                    Log.e("chat", " Response Error " + String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Chatmainpojo> call, Throwable t) {
                Log.e("chat", " Response Error " + t.getMessage());
            }
        });
    }

    /**
     * Turns a message's "yyyy-MM-dd hh:mm aa" date and time into its timestamp.
     */
    long timeconverter(String myStringDate) {
        // The server writes AM/PM in English, whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
        Date myDate = null;


        try {
            myDate = sdf.parse(myStringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves myDate null, and the message then shows with time 0.
        return myDate == null ? 0 : myDate.getTime();
    }


    /**
     * Posts one message; both status branches toast the server's message, and the non-"1" branch
     * also logs the HTTP code.
     */
    private void sendInteractionMessage(String organizationType, String organizationId,
                                        String organizationPassengerParentId, String organizationPassengerId,
                                        String interactionMessage) {
        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<Chatmainpojo> call = apiInterface.sendInteractionMessage(organizationType, organizationId,
                organizationPassengerParentId, organizationPassengerId, interactionMessage);
        call.enqueue(new Callback<Chatmainpojo>() {
            @Override
            public void onResponse(Call<Chatmainpojo> call, Response<Chatmainpojo> response) {
                if (response.body() == null) {
                    Toast.makeText(TeacherInteractionActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equals("1")) {
                    Toast.makeText(TeacherInteractionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TeacherInteractionActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("error", " Response Error " + String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Chatmainpojo> call, Throwable t) {
                Log.e("failure", " Response Error " + t.getMessage());
                Toast.makeText(TeacherInteractionActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
