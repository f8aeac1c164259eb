/*
 * Shows one teacher-interaction card for the current passenger. On view creation it asks the
 * server through the Retrofit APIInterface for the chat summary, using ids from CarobotSharePref,
 * then fills in the teacher's name, message and round photo. Only a status "1" reply fills the
 * card and makes it clickable; a tap opens TeacherInteractionActivity with the teacher's name and
 * image as extras. Other replies show the server message as a toast, and with no connection the
 * request is never sent.
 */
package com.galrera.comuteparent.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.activities.TeacherInteractionActivity;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.chat.teacherlistmainpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherInteraction_Fragment extends Fragment {
    private CarobotSharePref application;
    CardView cardview;
    NetworkDetector networkDetector;
    ImageView noti_back_icon;
    TextView teacher_Name;
    ImageView teacher_image;
    TextView teacher_message;
    private List<String> chatData = new ArrayList<>();
    private ArrayList<String> notificationList = new ArrayList<>();

    public static TeacherInteraction_Fragment newInstance() {
        return new TeacherInteraction_Fragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacherinteraction_layout, container, false);
        this.application = CarobotSharePref.getInstance(getActivity());
        this.networkDetector = new NetworkDetector(getActivity());
        this.teacher_image = (ImageView) view.findViewById(R.id.teacher_image);
        this.teacher_Name = (TextView) view.findViewById(R.id.teacher_Name);
        this.teacher_message = (TextView) view.findViewById(R.id.teacher_message);
        this.cardview = (CardView) view.findViewById(R.id.cardview);
        // The request starts every time the view is created, so returning to this screen fetches
        // again; organization type is always "1".
        getChatList("1", this.application.getorganizationId(), this.application.getUserId(), this.application.getPassengerId());
        ((ImageView) view.findViewById(R.id.img_Home_Menu)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });
        return view;
    }

    private void getChatList(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (this.networkDetector.isConnected()) {
            // The progress dialog appears only when a request is actually sent, and both callbacks
            // dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            RestClient.getClient().create(APIInterface.class).getChatList(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId).enqueue(new Callback<teacherlistmainpojo>() {
                public void onResponse(Call<teacherlistmainpojo> call, final Response<teacherlistmainpojo> response) {
                    progressDialog.dismiss();
                    // The reply is dropped after the dialog closes when the fragment is detached,
                    // since getActivity() would then be null.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        teacher_message.setText(response.body().getInteractionMessage());
                        // The "" + prefix shows a missing name as the text "null".
                        teacher_Name.setText("" + response.body().getTeacherName());
                        // The image skips both caches and is cropped to a circle, as on the
                        // profile screen.
                        Glide.with(getActivity()).load(response.body().getTeacherImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(getActivity())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(teacher_image);
                        // The listener is set only after a status "1" reply, so before that, or
                        // after any other reply, tapping the card does nothing.
                        cardview.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent mainIntent = new Intent(getActivity(), TeacherInteractionActivity.class);
                                // The response is captured as final, so the extras are read from
                                // the body at tap time.
                                mainIntent.putExtra("nameteacher", response.body().getTeacherName());
                                mainIntent.putExtra("imageteacher", response.body().getTeacherImage());
                                startActivity(mainIntent);
                            }
                        });
                    } else if (response.body().getStatusCode().equals("0")) {
                        // Status "0" and every other non-"1" status are handled the same way, each
                        // showing the server message.
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                public void onFailure(Call<teacherlistmainpojo> call, Throwable t) {
                    // A failed call closes the dialog and is only logged, so the card stays
                    // unfilled.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
