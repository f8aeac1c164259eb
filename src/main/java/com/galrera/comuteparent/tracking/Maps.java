/*
 * Builds the tracking screen in two strands that meet in showMarkers: the map arrives through
 * getMapAsync and onMapReady, and the route details through a Retrofit call started in onCreate,
 * in either order. A successful route reply stores the pickup coordinates in Constants and the
 * vehicle id through the preferences object, then polling begins. In each poll run,
 * getVehicleCurrentLatLong's reply, good or failed, calls askAgain to schedule the next run. The
 * shown and routeLoaded flags gate polling, so it runs only while the screen is resumed and the
 * route is known.
 */
package com.galrera.comuteparent.tracking;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.routedetails.PickupPointDatum;
import com.galrera.comuteparent.pojos.routedetails.RoutedetailsMain;
import com.galrera.comuteparent.pojos.vehicle.Vehiclelocationpojo;
import com.galrera.comuteparent.utils.AppConstants;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * The selected child's vehicle on a map, with the child's pickup point. The route details give
 * the vehicle and the pickup point; the vehicle's position is asked for again every
 * AppConstants.UPDATE_INTERVAL ms while the screen is shown, and its marker follows it.
 */
public class Maps extends AppCompatActivity implements OnMapReadyCallback {

    MapView mapView;
    GoogleMap googleMap;
    Marker pickupMarker, vehicleMarker;
    /**
     * Last reported vehicle position. It is null until the first good position reply, and it is
     * kept when later replies fail.
     */
    LatLng vehiclePosition;
    /**
     * Set from the route details just before routeLoaded, and used as the pickup marker's title.
     */
    String pickupPointTitle;
    private CarobotSharePref application;
    NetworkDetector networkDetector;
    /**
     * Bound to the main looper, so every run of poll starts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** True between onResume and onPause: only then is the position asked for. */
    private boolean shown;
    /** True once the route details have stored the vehicle and the pickup point. */
    private boolean routeLoaded;
    /**
     * One shared Runnable, so removeCallbacks(poll) cancels a queued run by this single reference.
     * A reply that arrives while another run is queued replaces that run instead of adding a
     * second.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            getVehicleCurrentLatLong();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs each activity lifecycle call forwarded to it, starting here; the other
        // overrides forward the rest.
        mapView.onCreate(savedInstanceState);
        // The map comes back later in onMapReady. The route request below runs meanwhile, and
        // showMarkers waits for both.
        mapView.getMapAsync(this);
        getrouteDetails();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The my-location layer needs fine location granted; setMyLocationEnabled throws a
        // SecurityException without it.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // Covers the case where the route details arrived before the map.
        showMarkers();
    }

    /** Puts the pickup point and the vehicle on the map, once both the map and the data are there. */
    private void showMarkers() {
        // Called from onMapReady and from both network replies. Before the map exists it does
        // nothing, and onMapReady calls it again later.
        if (googleMap == null) {
            return;
        }
        // The pickupMarker == null check adds the pickup marker once, though this method runs on
        // every position reply.
        if (routeLoaded && pickupMarker == null) {
            // Double.parseDouble needs both Constants values to be numeric text, as set from the
            // route reply just before routeLoaded.
            LatLng pickup = new LatLng(Double.parseDouble(Constants.PPLATITUDE), Double.parseDouble(Constants.PPLONGITUDE));
            pickupMarker = googleMap.addMarker(new MarkerOptions().position(pickup).title(pickupPointTitle));
            // Zoom 14 frames the first view on the pickup point. Later vehicle updates pan without
            // changing the zoom.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickup, 14));
        }
        if (vehiclePosition != null) {
            // The first position adds the vehicle marker and later ones move that same marker, so
            // the map never holds two.
            if (vehicleMarker == null) {
                vehicleMarker = googleMap.addMarker(new MarkerOptions().position(vehiclePosition)
                        .title(getString(R.string.tracking_vehicle)));
            } else {
                vehicleMarker.setPosition(vehiclePosition);
            }
            // Pans to each new position, so the camera follows the vehicle after the first pickup
            // view.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(vehiclePosition));
        }
    }

    private void getrouteDetails() {
        // With no connection nothing is requested; routeLoaded stays false and polling never
        // starts on this screen.
        if (networkDetector.isConnected()) {
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<RoutedetailsMain> call = apiInterface.getrouteDetails("1", application.getorganizationId(),
                    application.getUserId(), application.getPassengerId());
            call.enqueue(new Callback<RoutedetailsMain>() {
                @Override
                public void onResponse(Call<RoutedetailsMain> call, Response<RoutedetailsMain> response) {
                    RoutedetailsMain body = response.body();
                    // Only status "1" counts as success. Retrofit gives a null body for a non-2xx
                    // reply, which falls to the else branch with "Error".
                    if (body != null && body.getStatusCode().equals("1")) {
                        // Expects at least one pickup point and one vehicle; only the first of
                        // each is read.
                        PickupPointDatum point = body.getPickupPointData().get(0);
                        Constants.PPLATITUDE = point.getPpLatitude();
                        Constants.PPLONGITUDE = point.getPpLongitude();
                        pickupPointTitle = point.getPickupPointTitle();
                        // getVehicleCurrentLatLong sends application.getorganizationVehicleId(),
                        // so the vehicle id is handed to the matching setter here, before polling
                        // can start.
                        application.setorganizationVehicleId(body.getVehicleData().get(0).getOrganizationVehicleId());
                        // routeLoaded is set before showMarkers, so the pickup marker is drawn now
                        // if the map is already ready.
                        routeLoaded = true;
                        showMarkers();
                        // Polling starts here only if the screen is resumed. Otherwise onResume
                        // starts it, since routeLoaded is now true.
                        if (shown) {
                            handler.post(poll);
                        }
                    } else {
                        Toast.makeText(Maps.this, "" + (body == null ? "Error" : body.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<RoutedetailsMain> call, Throwable t) {
                    // A failed route call leaves routeLoaded false, so the screen shows no markers
                    // and never polls.
                    Log.d("error", t.toString());
                    Toast.makeText(Maps.this, "try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    private void getVehicleCurrentLatLong() {
        // Reached only through poll, after the route reply has handed over the vehicle id this
        // request sends.
        APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
        Call<Vehiclelocationpojo> call = apiInterface.getVehicleCurrentLatLong("1", application.getorganizationId(),
                application.getUserId(), application.getPassengerId(), application.getorganizationVehicleId());
        call.enqueue(new Callback<Vehiclelocationpojo>() {
            @Override
            public void onResponse(Call<Vehiclelocationpojo> call, Response<Vehiclelocationpojo> response) {
                Vehiclelocationpojo body = response.body();
                if (body != null && body.getStatusCode().equals("1")) {
                    // currentLatLong is one "lat,long" string. For example, "12.97, 77.59" splits
                    // into "12.97" and " 77.59", and trim drops the space before parsing.
                    String[] latLong = body.getCurrentLatLong().split(",");
                    vehiclePosition = new LatLng(Double.parseDouble(latLong[0].trim()), Double.parseDouble(latLong[1].trim()));
                    showMarkers();
                } else {
                    Toast.makeText(Maps.this, "" + (body == null ? "Error" : body.getMessage()), Toast.LENGTH_SHORT).show();
                }
                // Reschedules after a success and after a server error alike, so one bad reply
                // does not stop tracking.
                askAgain();
            }

            @Override
            public void onFailure(Call<Vehiclelocationpojo> call, Throwable t) {
                Log.d("error", t.toString());
                // Network failures also reschedule, with no toast, so a lost connection is retried
                // quietly every interval.
                askAgain();
            }
        });
    }

    /** The next request for the position, one interval after a reply, while the screen is shown. */
    private void askAgain() {
        // First clears any queued run, such as one posted by onResume while this request was out,
        // so only one delayed run is left.
        handler.removeCallbacks(poll);
        // When the screen is paused nothing is scheduled, and the chain ends until onResume posts
        // poll again.
        if (shown) {
            handler.postDelayed(poll, AppConstants.UPDATE_INTERVAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // shown is set before posting so that the reply's askAgain keeps the chain going.
        shown = true;
        // Before the route is loaded there is no vehicle id to ask about. In that case the route
        // reply starts polling instead.
        if (routeLoaded) {
            handler.post(poll);
        }
    }

    @Override
    protected void onPause() {
        // shown is cleared before the callbacks are removed, so a reply still in flight ends the
        // chain in askAgain instead of rescheduling.
        shown = false;
        handler.removeCallbacks(poll);
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued poll. onPause has already cleared shown, so a late reply will not
        // reschedule.
        handler.removeCallbacks(poll);
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
