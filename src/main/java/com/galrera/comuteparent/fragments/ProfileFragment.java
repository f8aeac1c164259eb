/*
 * Shows the signed-in parent's profile screen: the parent's name, mobile and email and the
 * passenger's name, class and photo, all read from the CarobotSharePref store, plus buttons to log
 * out, open the location-change list, add a guardian, list guardians and change the parent photo.
 * Listing guardians fetches them through the Retrofit APIInterface and shows them in a bottom
 * sheet. A photo pick goes through a system image chooser, and onActivityResult turns the returned
 * content URI into a file path. It stores that path in imagePath or imagePath1 and then calls
 * updateParentImage or updateStudentImage, which upload the file as multipart. A successful upload
 * saves the returned image URL and replaces this fragment with a fresh one, so onCreateView shows
 * the new photo.
 */
package com.galrera.comuteparent.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galrera.comuteparent.activities.AddGuardianActivity;
import com.galrera.comuteparent.activities.LocationChangeListActivity;
import com.galrera.comuteparent.activities.LoginActivity;
import com.galrera.comuteparent.activities.MainActivity;
import com.galrera.comuteparent.adapter.GuardianAdapter;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.permission.PermissionsActivity;
import com.galrera.comuteparent.permission.PermissionsChecker;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.pojos.guardian.GuardianPojoMain;
import com.galrera.comuteparent.pojos.guardian.PassengerGuardian;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;
import com.galrera.comuteparent.utils.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the views found in onCreateView and the picked-image paths that onActivityResult hands to
 * the two upload methods through fields.
 */
public class ProfileFragment extends Fragment {
    /**
     * Read-storage permission is checked before the picker opens, because the upload later reads
     * the picked image straight from its file path.
     */
    private static final String[] PERMISSIONS_READ_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
    TextView add_guardianslist;
    private CarobotSharePref application;
    PermissionsChecker checker;
    TextView editparentimg;
    FloatingActionButton fab;
    FloatingActionButton fab1;
    RecyclerView guardianrecycler_view;
    /**
     * File path of the picked parent photo; onActivityResult sets it just before updateParentImage
     * reads it.
     */
    String imagePath;
    /**
     * File path of the picked passenger photo, read by updateStudentImage.
     */
    String imagePath1;
    private GuardianAdapter mAdapter;
    BottomSheetDialog mBottomSheetDialog;
    Context mContext;
    NetworkDetector networkDetector;
    TextView parentEmail;
    ImageView parentImage;
    View parentView;
    TextView parent_mobile;
    TextView parent_name;
    ImageView studentImage;
    TextView student_name;
    TextView studentclass;
    TextView view_guardianslist;
    /**
     * Backing list handed to each new GuardianAdapter; it is refilled in place on every successful
     * guardian fetch.
     */
    private List<PassengerGuardian> passengerGuardiansData = new ArrayList<>();

    /**
     * Takes no arguments, because everything shown is read from the shared store when the view is
     * built.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        this.parentImage = (ImageView) view.findViewById(R.id.parentImage);
        this.studentImage = (ImageView) view.findViewById(R.id.studentImage);
        this.parent_name = (TextView) view.findViewById(R.id.parent_name);
        this.parent_mobile = (TextView) view.findViewById(R.id.parent_mobile);
        this.parentEmail = (TextView) view.findViewById(R.id.parentEmail);
        this.editparentimg = (TextView) view.findViewById(R.id.editparentimg);
        this.view_guardianslist = (TextView) view.findViewById(R.id.view_guardianslist);
        this.add_guardianslist = (TextView) view.findViewById(R.id.add_guardianslist);
        this.student_name = (TextView) view.findViewById(R.id.student_name);
        this.studentclass = (TextView) view.findViewById(R.id.studentclass);
        this.fab = (FloatingActionButton) view.findViewById(R.id.fab);
        this.fab1 = (FloatingActionButton) view.findViewById(R.id.fab1);
        this.networkDetector = new NetworkDetector(getActivity());
        this.mContext = getActivity();
        this.checker = new PermissionsChecker(getActivity());
        this.parentView = view.findViewById(R.id.parentView1);
        // Clears the shared pickup-point name and id in Constants each time this view is built.
        Constants.PICKUPPOINTNAME = "";
        Constants.PICKUPID = "";
        this.application = CarobotSharePref.getInstance(getActivity());
        Log.e("hello", "hello profile");
        // An exception while reading stored details or starting image loads is only printed, and
        // the click listeners below are still attached.
        try {
            Map<String, String> details = this.application.getRegistrationDetails();
            // The "" + prefix turns a missing value into the text "null" instead of throwing, so a
            // stored map without "email" shows "null".
            this.parent_name.setText("" + details.get("passengerParentName"));
            this.parent_mobile.setText("" + details.get("mobileNo"));
            this.parentEmail.setText("" + details.get("email"));
            this.student_name.setText("" + this.application.getPassengerNAme());
            this.studentclass.setText("" + this.application.getPassengerclasssection());
            // Glide shows a half-size thumbnail first, crops the image to a circle and skips both
            // disk and memory caches, so a photo replaced under the same URL is fetched again.
            Glide.with(getActivity()).load(this.application.getpassengerParentImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(getActivity())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.parentImage);
            Glide.with(getActivity()).load(this.application.getPassengerImage()).thumbnail(0.5f).crossFade().transform(new CircleTransform(getActivity())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.studentImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertLogOut("Are you Sure you Want to Logout?");
            }
        });
        this.fab1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LocationChangeListActivity.class));
            }
        });
        this.view_guardianslist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Organization type is always sent as "1", and the stored user id is passed as the
                // parent id.
                getPassengerGuardian("1", application.getorganizationId(), application.getUserId(), application.getPassengerId());
            }
        });
        this.add_guardianslist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mContext.startActivity(new Intent(getActivity(), AddGuardianActivity.class));
            }
        });
        this.editparentimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Without read permission the picker is not opened; PermissionsActivity starts
                // instead, and nothing in this fragment reopens the picker afterwards.
                if (checker.lacksPermissions(PERMISSIONS_READ_STORAGE)) {
                    startPermissionsActivity(PERMISSIONS_READ_STORAGE);
                    return;
                }
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                // Request code 1010 routes the result to the parent-photo branch of
                // onActivityResult.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.string_choose_image)), 1010);
            }
        });
        ((ImageView) view.findViewById(R.id.img_Home_Menu)).setOnClickListener(new View.OnClickListener() {
            // Requires the host to be MainActivity, since the activity is cast to it to open the
            // drawer.
            public void onClick(View v) {
                ((MainActivity) getActivity()).drawerOpen();
            }
        });
        return view;
    }

    /**
     * Asks for confirmation before logging out; the dialog is not cancelable, so the user must
     * pick one of the two buttons.
     */
    void alertLogOut(String status) {
        AlertDialog.Builder builder;
        // The Material alert theme is passed only on Lollipop and later, where it exists; older
        // versions get the default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        builder.setCancelable(false);
        builder.setTitle("Alert !").setMessage(status).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stored user details are cleared before LoginActivity starts, and the hosting
                // activity is finished so Back does not return to this profile.
                application.removeUserDetails();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Fetches guardians for the passenger; status "1" shows them in a newly built bottom sheet,
     * and any other status shows the server message as a toast. Nothing is sent when
     * NetworkDetector reports no connection.
     */
    private void getPassengerGuardian(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (this.networkDetector.isConnected()) {
            RestClient.getClient().create(APIInterface.class).getPassengerGuardian(organizationType, organizationId, organizationPassengerParentId, organizationPassengerId).enqueue(new Callback<GuardianPojoMain>() {
                public void onResponse(Call<GuardianPojoMain> call, Response<GuardianPojoMain> response) {
                    // The reply can arrive after the fragment is detached, when getActivity()
                    // would be null, so it is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // Retrofit gives a null body for non-2xx replies, for example a 500, and those
                    // show a generic error.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equals("1")) {
                        // Clearing first keeps repeated taps from appending the same guardians
                        // twice to the shared list.
                        passengerGuardiansData.clear();
                        passengerGuardiansData.addAll(response.body().getPassengerGuardian());
                        // A new dialog and adapter are built on every successful fetch, and the
                        // earlier mBottomSheetDialog reference is overwritten.
                        mBottomSheetDialog = new BottomSheetDialog(getActivity());
                        View sheetView = getActivity().getLayoutInflater().inflate(R.layout.guardianlist_bottomsheet, null);
                        guardianrecycler_view = (RecyclerView) sheetView.findViewById(R.id.guardianrecycler_view);
                        mAdapter = new GuardianAdapter(getActivity(), passengerGuardiansData);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        guardianrecycler_view.setLayoutManager(mLayoutManager);
                        guardianrecycler_view.setItemAnimator(new DefaultItemAnimator());
                        guardianrecycler_view.setAdapter(mAdapter);
                        mBottomSheetDialog.setContentView(sheetView);
                        mBottomSheetDialog.show();
                        return;
                    }
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Network failures are only logged, and the user sees no message.
                public void onFailure(Call<GuardianPojoMain> call, Throwable t) {
                    Log.d("error", t.toString());
                }
            });
        } else {
            Toast.makeText(getActivity(), "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Code 1010 means the parent photo was picked and 1011
     * means the passenger photo was picked. Any other code, or a cancelled pick, does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer test splits off a successful 1010 result; every other result falls into this
        // first branch, where only a successful 1011 does any work.
        if (resultCode != Activity.RESULT_OK || requestCode != 1010) {
            if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
                Log.e("hola", "hello");
                // A successful result without an Intent carries no URI to resolve.
                if (data == null) {
                    // With Snackbar.LENGTH_INDEFINITE, the message stays until
                    // the user dismisses it.
                    Snackbar.make(this.parentView, R.string.string_unable_to_pick_image, Snackbar.LENGTH_INDEFINITE).show();
                    return;
                }
                // The content URI is resolved to a file path through the MediaStore DATA column,
                // because the upload builds a java.io.File from a path.
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // An item with no row or no file path counts as an image that can't be loaded.
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0
                        && cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) != null) {
                    // Stored in a field because updateStudentImage reads the path from there, not
                    // from a parameter.
                    this.imagePath1 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                    // Passenger id comes before the user id here, matching the parameter order of
                    // updateStudentImage.
                    updateStudentImage("1", this.application.getorganizationId(), this.application.getPassengerId(), this.application.getUserId());
                    return;
                }
                // The cursor is closed on the failed-lookup path too.
                if (cursor != null) {
                    cursor.close();
                }
                Snackbar.make(this.parentView, R.string.string_unable_to_load_image, Snackbar.LENGTH_LONG).show();
            }
        } else if (data == null) {
            // A successful 1010 pick with no Intent shows the same lasting message as the 1011
            // case.
            Snackbar.make(this.parentView, R.string.string_unable_to_pick_image, Snackbar.LENGTH_INDEFINITE).show();
        } else {
            // Same lookup as the 1011 branch, but the path goes to imagePath for the parent
            // upload.
            Cursor cursor = getActivity().getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // In this branch, a null cursor or an item with no row or no file path gives no message
            // at all, unlike the 1011 branch above.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0
                    && cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) != null) {
                this.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                // The parent upload sends only the stored user id as the parent id.
                updateParentImage("1", this.application.getorganizationId(), this.application.getUserId());
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void startPermissionsActivity(String[] permission) {
        // The activity and request code 0 are passed, so the permission result goes to the hosting
        // activity and not to this fragment's onActivityResult.
        PermissionsActivity.startActivityForResult(getActivity(), 0, permission);
    }

    /**
     * Uploads the file at imagePath with three plain-text fields, keeping a progress dialog up
     * until either callback runs. imagePath must already be set, which onActivityResult does just
     * before calling.
     */
    private void updateParentImage(String organizationType, String organizationId, String organizationPassengerParentId) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Please wait...");
        pd.show();
        File profileImage = new File(this.imagePath);
        RequestBody reqFile = RequestBody.create(MediaType.parse("*/*"), profileImage);
        // The part is named "passengerParentImage" and keeps the picked file's own name.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("passengerParentImage", profileImage.getName(), reqFile);
        RequestBody organizationTypereq = RequestBody.create(null, organizationType);
        RequestBody organizationIdreq = RequestBody.create(null, organizationId);
        RequestBody organizationPassengerParentIdreq = RequestBody.create(null, organizationPassengerParentId);
        RestClient.getClient().create(APIInterface.class).updateParentImage(fileToUpload, organizationTypereq, organizationIdreq, organizationPassengerParentIdreq).enqueue(new Callback<MessagePojo>() {
            public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                // Dismissed before the isAdded check, so the dialog closes even when the reply is
                // then dropped.
                pd.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Status matching ignores case here, while the guardian fetch uses exact equals.
                if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The stored parent image URL is updated first, and then the fragment is
                    // replaced with a fresh instance, so the rebuilt view loads the new photo. The
                    // replacement may come while the app is in the background; a fresh fragment
                    // reads the same stored URL, so losing it with the saved state loses nothing.
                    application.setpassengerParentImage(response.body().getPassengerParentImage());
                    ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new ProfileFragment()).commitAllowingStateLoss();
                    return;
                }
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            public void onFailure(Call<MessagePojo> call, Throwable t) {
                // A failure only closes the dialog, and no message is shown.
                pd.dismiss();
            }
        });
    }

    /**
     * Same flow as updateParentImage for the passenger photo in imagePath1, sent as part
     * "passengerImage" with the passenger id as an extra field.
     */
    private void updateStudentImage(String organizationType, String organizationId, String organizationPassengerId, String organizationPassengerParentId) {
        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage("Please wait...");
        pd.show();
        File profileImage = new File(this.imagePath1);
        RequestBody reqFile = RequestBody.create(MediaType.parse("*/*"), profileImage);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("passengerImage", profileImage.getName(), reqFile);
        RequestBody organizationTypereq = RequestBody.create(null, organizationType);
        RequestBody organizationIdreq = RequestBody.create(null, organizationId);
        RequestBody organizationPassengerParentIdreq = RequestBody.create(null, organizationPassengerParentId);
        RequestBody organizationPassengerIdIdreq = RequestBody.create(null, organizationPassengerId);
        // The API call takes the passenger id before the parent id, the reverse of this method's
        // parameter order.
        RestClient.getClient().create(APIInterface.class).updateStudentImage(fileToUpload, organizationTypereq, organizationIdreq, organizationPassengerIdIdreq, organizationPassengerParentIdreq).enqueue(new Callback<MessagePojo>() {
            public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                pd.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.body() == null) {
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Stored before the fragment is replaced, so the fresh onCreateView loads the
                    // new passenger photo.
                    application.setPassengerImage(response.body().getStudentImage());
                    ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new ProfileFragment()).commitAllowingStateLoss();
                    return;
                }
                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

            public void onFailure(Call<MessagePojo> call, Throwable t) {
                pd.dismiss();
            }
        });
    }
}
