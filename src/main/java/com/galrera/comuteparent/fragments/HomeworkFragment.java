/*
 * Builds today's homework screen each time its view is created: it fills the header from saved
 * preferences, wires the menu button to the host's drawer and, when a network is connected, asks
 * the server for homework dated today. RestClient posts callbacks to the main thread, so the reply
 * can inflate rows and append them to homework_list directly, or put the server's message in the
 * empty layout. Offline, only a toast is shown and no request is made.
 */
package com.galrera.comuteparent.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.homework.HomeWorkDatum;
import com.galrera.comuteparent.pojos.homework.HomeworkMainPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import org.joda.time.LocalDate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The child's homework for today: one card per entry with its date, message and picture, or the
 * server's message when there is none.
 */
public class HomeworkFragment extends Fragment {

    LinearLayout homework_list;
    LinearLayout empty_error_layout;
    TextView error_text;
    NetworkDetector networkDetector;
    private CarobotSharePref application;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        // Supplies the organization, user and passenger ids for the request and the name shown in
        // the header.
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());
        homework_list = (LinearLayout) view.findViewById(R.id.homework_list);
        empty_error_layout = (LinearLayout) view.findViewById(R.id.empty_error_layout);
        error_text = (TextView) view.findViewById(R.id.error_text);
        ((TextView) view.findViewById(R.id.passengername)).setText("" + application.getPassengerNAme());

        // The cast requires a MainActivity host; any other host throws ClassCastException when the
        // button is tapped.
        view.findViewById(R.id.img_Home_Menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });

        if (networkDetector.isConnected()) {
            // Dismissed in both onResponse and onFailure, so every finished call closes it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            // LocalDate.now().toString() gives the device's local date as year-month-day, so the
            // request covers today by the device's clock.
            Call<HomeworkMainPojo> call = apiInterface.getHomeWorkList("1", application.getorganizationId(),
                    application.getUserId(), application.getPassengerId(), LocalDate.now().toString());
            call.enqueue(new Callback<HomeworkMainPojo>() {
                @Override
                public void onResponse(Call<HomeworkMainPojo> call, Response<HomeworkMainPojo> response) {
                    progressDialog.dismiss();
                    // The status is text, so success is an exact string match with "1"; any other
                    // value takes the message branch.
                    if (response.body().getStatusCode().equals("1")) {
                        for (HomeWorkDatum homework : response.body().getHomeWorkData()) {
                            // attachToRoot is false, so the parent only supplies layout params;
                            // addView below attaches each row, keeping the server's order.
                            View row = inflater.inflate(R.layout.homework_item, homework_list, false);
                            ((TextView) row.findViewById(R.id.homeworkdate)).setText(homework.getHomeWorkDate());
                            ((TextView) row.findViewById(R.id.homeworkmessage)).setText(homework.getHomeWorkMessage());
                            ImageView image = (ImageView) row.findViewById(R.id.homeworkimage);
                            // A picture loads only for a non-null, non-empty URL; otherwise the
                            // view keeps the visibility its layout gives it.
                            if (homework.getHomeWorkImage() != null && !homework.getHomeWorkImage().isEmpty()) {
                                image.setVisibility(View.VISIBLE);
                                Glide.with(getActivity()).load(homework.getHomeWorkImage()).into(image);
                            }
                            homework_list.addView(row);
                        }
                    } else {
                        empty_error_layout.setVisibility(View.VISIBLE);
                        error_text.setText("" + response.body().getMessage());
                    }
                }

                @Override
                public void onFailure(Call<HomeworkMainPojo> call, Throwable t) {
                    // On failure the error is only logged, so the screen stays blank with no
                    // message.
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
