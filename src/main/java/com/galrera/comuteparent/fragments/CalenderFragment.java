/*
 * Shows a calendar of a passenger's events loaded from the server, a list of the selected day's
 * events under it, and a dialog that shows an event's image and can save it to the device.
 * onCreateView binds the views and calls getcalendarList, and onResume calls it again. Each
 * successful response removes the events added before, turns every returned row into an Event that
 * starts at its date, and hands the list to the calendar. The calendar then calls onDateSelected
 * with a day's events, which fill EventListAdapter. Tapping a row's image opens the dialog, whose
 * positive button passes the image address to downloadFile.
 */
package com.galrera.comuteparent.fragments;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.Event;
import com.galrera.comuteparent.pojos.calender.CalenderMainPojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.github.branetec.collapsible.calendar.CollapsibleCalendarView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderFragment extends Fragment implements CollapsibleCalendarView.Listener<Event> {

    NetworkDetector networkDetector;
    /**
     * Holds the Events last given to the calendar, so the next response can remove them before
     * adding the new ones.
     */
    List<Event> events = new ArrayList<Event>();
    private CarobotSharePref application;

    private ListView mListView;
    TextView passengername;
    ArrayList<String> organizationUserTypeIdArray = new ArrayList<>();
    ArrayList<String> organizationUserTypeNameArray = new ArrayList<>();
    String userTypeId = "1";

    /**
     * Created on the first date selection and reused after that.
     */
    private EventListAdapter mAdapter;

    private CollapsibleCalendarView mCalendarView;
    FloatingActionButton addcalenderfab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calender, container, false);
        application = CarobotSharePref.getInstance(getActivity());
        networkDetector = new NetworkDetector(getActivity());
        mCalendarView = (CollapsibleCalendarView)rootView. findViewById(R.id.calendar);
        mListView = (ListView) rootView.findViewById(R.id.calendar_event_list);
        passengername = (TextView)rootView.findViewById(R.id.passengername);
        passengername.setText(""+application.getPassengerNAme());

        // The earliest date is set to two months before today, counted with Joda's calendar-month
        // arithmetic.
        mCalendarView.setMinDate(LocalDate.now().minusMonths(2));
        // Registering the fragment as listener is what routes date taps, month changes and header
        // taps to the overrides below.
        mCalendarView.setListener(this);


        ImageView img_Home_Menu = (ImageView) rootView.findViewById(R.id.img_Home_Menu);
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException on tap.
        img_Home_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).drawerOpen();

            }
        });

        // Organization type is fixed at "1", and the user id is passed as the parent id. Because
        // onResume also runs after onCreateView, two requests go out when the fragment first
        // appears; the removal loop in onResponse keeps the second from doubling the events.
        getcalendarList("1", application.getorganizationId(),
                application.getUserId(), application.getPassengerId());
        return rootView ;

    }

    @Override
    public void onResume() {
        getcalendarList("1", application.getorganizationId(),
                application.getUserId(), application.getPassengerId());
        super.onResume();
    }


    /**
     * Arguments go to calendarList in the same order. With no connection, only a toast is shown
     * and nothing is sent. Exceptions thrown while building or enqueuing the call are caught and
     * printed, but the callbacks run later and are outside this try.
     */
    private void getcalendarList(String organizationType, String organizationId,
                                 String organizationPassengerParentId, String organizationPassengerId) {


        try {

            if (networkDetector.isConnected()) {
                // Shown before the request and dismissed in both callbacks, so every outcome
                // closes it.
                final ProgressDialog progressDialog=ProgressDialog.show(getActivity(),"",getResources().getString(R.string.progress_dialog_text));
                APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);

                Call<CalenderMainPojo> call = apiInterface.calendarList(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId);

                call.enqueue(new Callback<CalenderMainPojo>() {
                    @Override
                    public void onResponse(Call<CalenderMainPojo> call, Response<CalenderMainPojo> response) {
                        progressDialog.dismiss();
                        // The response can arrive after the fragment is detached; getActivity
                        // would then be null, so nothing touches the views.
                        if (!isAdded()) return;
                        if (response.body() == null) {
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Status code "1" means success; any other code shows the server's message
                        // instead.
                        if (response.body().getStatusCode().equals("1")) {

                            // Each old event is removed from the calendar before the field is
                            // cleared; clearing alone would leave them drawn next to the new ones.
                            for ( int i = 0 ; i < events.size() ; i++ ) {

                                mCalendarView.removeEvent(events.get(i));
                            }
                            events.clear();

                            for (int i = 0; i < response.body().getData().size(); i++) {

                                Log.e("daaaateeee", response.body().getData().get(i).getCalendarDate());

                                // The date is parsed in the device's default time zone, so
                                // startDate is the epoch millis of that day's local midnight.
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                                DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                                String inputDateStr = response.body().getData().get(i).getCalendarDate();
                                Date date = null;
                                try {
                                    date = inputFormat.parse(inputDateStr);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The reformatted string is only logged; the Event below gets the
                                // raw date string.
                                String outputDateStr = outputFormat.format(date);

                                Log.e("daaaateeee1", outputDateStr);

                                long startDate = date.getTime();
                                Log.e("hooooo1", response.body().getData().get(i).getCalendarTime());

                                // The message becomes the title the list row shows, and the image
                                // address is what the row's icon and dialog use.
                                events.add(new Event(response.body().getData().get(i).getCalendarMessage(), startDate,
                                        response.body().getData().get(i).getCalendarTime(),
                                        response.body().getData().get(i).getCalendarDate(), response.body().getData().get(i).getCalendarImage()));

                            }

                            // All events are added in one call after the loop has built the whole
                            // list.
                            mCalendarView.addEvents(events);
                        } else {
                            Toast.makeText(getActivity(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }




                    }

                    @Override
                    public void onFailure(Call<CalenderMainPojo> call, Throwable t) {
                        // Failures are only logged; the user sees the dialog close with no
                        // message.
                        progressDialog.dismiss();
                        Log.d("error", t.toString());
                    }
                });

            } else {

                Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    public static CalenderFragment newInstance() {
        CalenderFragment fragment = new CalenderFragment();
        return fragment;
    }



    @Override
    public void onDateSelected(LocalDate date, List<Event> events) {
        // The events here are the calendar's list for the chosen date, which hides the field of
        // the same name. Once an adapter is attached it is given the new list; otherwise one is
        // built and attached.
        if (mAdapter != null && mListView.getAdapter() != null) {

            mAdapter.setEvents(events);

        } else {

            mAdapter = new EventListAdapter(getActivity(), events);
            mListView.setAdapter(mAdapter);

        }
    }

    @Override
    public void onMonthChanged(LocalDate date) {

    }

    @Override
    public void onHeaderClick() {

        mCalendarView.toggle();
    }

    /**
     * The request is handed to the system DownloadManager, which fetches the file in the
     * background. The name comes from the current time with pattern yyyyMMddhhmm followed by the
     * literal IMG, so downloads started in the same minute get the same name.
     */
    public void downloadFile(String uRl) {
        DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(uRl);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);
        String fileName = new SimpleDateFormat("yyyyMMddhhmm'IMG'").
                format(new Date());
        // Wi-Fi and mobile data are both allowed, but roaming is not.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("Image")
                // Android 10 and later only take downloads into the standard public directories.
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "galrera/" + fileName + ".jpg");

        mgr.enqueue(request);

    }


    /**
     * Extends ArrayAdapter<String> but never fills its string list; getCount and getView read
     * mEvents instead, and the adapter also handles taps on each row's image.
     */
    private class EventListAdapter extends ArrayAdapter<String> implements View.OnClickListener {

        private List<Event> mEvents;
        public final DateTimeFormatter mTimeFormat = DateTimeFormat.forPattern(" h:mm a");

        public EventListAdapter(Context context, List<Event> events) {

            super(context, R.layout.calender_eventsitem);
            // Keeps the given list itself, so later changes to that list show up after the next
            // notify.
            mEvents = events;

        }

        public void setEvents(List<Event> events) {

            mEvents = events;
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            // Overridden so the row count follows mEvents rather than the superclass's empty list.
            return mEvents.size();
        }

        @Override
        public View getView(final int position, View itemView, ViewGroup parent) {

            Event event = mEvents.get(position);

            // A fresh row is inflated on each call, and the recycled itemView is not reused.
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.calender_eventsitem, null, true);


            TextView datetv1 = (TextView) rowView.findViewById(R.id.datetv);
            TextView message = (TextView) rowView.findViewById(R.id.message);
            TextView timetv = (TextView) rowView.findViewById(R.id.timetv);
            ImageView imagecal = (ImageView) rowView.findViewById(R.id.imagecal);

            message.setText(event.getTitle());
            timetv.setText(event.getTime());

            // An empty image address hides the icon, so only events that have an image can open
            // the dialog.
            if (event.getCalimage().equalsIgnoreCase("")) {

                imagecal.setVisibility(View.GONE);

            } else {

                imagecal.setVisibility(View.VISIBLE);
            }


            imagecal.setOnClickListener(this);
            // The tag carries the row position, which onClick reads to find the event.
            imagecal.setTag(position);

            imagecal.setOnClickListener(this);
            imagecal.setTag(position);

            return rowView;
        }


        /**
         * Not cancelable, so only the negative button closes it; the positive button starts a
         * download and leaves the dialog open. Glide shows a placeholder, then a half-size
         * thumbnail, with disk and memory caching off, so the image is fetched again each time.
         */
        private void custalerthwimage(final String imagePath) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.custalerthwimage, null);
            builder.setCancelable(false);
            builder.setView(dialogView);

            ImageView image = (ImageView) dialogView.findViewById(R.id.imagenew);
            Button btn_positive = (Button) dialogView.findViewById(R.id.dialog_positive_btn);
            Button btn_negative = (Button) dialogView.findViewById(R.id.dialog_negative_btn);

            Glide.with(getActivity()).load(imagePath).
                    placeholder(R.drawable.empty_photo).
                    thumbnail(0.5f).
                    crossFade().
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    skipMemoryCache(true).
                    into(image);

            final AlertDialog dialog = builder.create();


            btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    downloadFile(imagePath);
                }
            });


            btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });


            dialog.show();
        }

        @Override
        public void onClick(View v) {
            // The position tag set in getView indexes mEvents to get that event's image address.
            int position = (int) v.getTag();
            String hwimage = mEvents.get(position).getCalimage();

            custalerthwimage(hwimage);
        }

    }
}
