/*
 * Lets the user edit an existing guardian's name, relationship and photo and send the changes to
 * the server. onCreate fills the form from the launching intent's extras "name", "gid",
 * "grelation" and "guardianImage", then wires the submit button, which checks the two text fields
 * and calls uploadFile. showImagePopup either asks for storage read permission or opens an image
 * picker. onActivityResult turns the picked image into a file path in imagePath, which uploadFile
 * reads later, so a photo is sent only if one was picked before submitting. When the server
 * returns status code "1", the screen opens MainActivity on its profile view and closes itself.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.permission.PermissionsActivity;
import com.galrera.comuteparent.permission.PermissionsChecker;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.CircleTransform;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateGuardianActivity extends AppCompatActivity{

    /**
     * The permission set that showImagePopup checks with PermissionsChecker and hands to
     * PermissionsActivity before it will open the picker.
     */
    private static final String[] PERMISSIONS_READ_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
    View parentView;
    Context mContext;
    ImageView imageView;
    TextView passenger_Name;
    Button submitbtn;
    EditText guardian_name,g_Relationship;
    private CarobotSharePref application;
    NetworkDetector networkDetector;
    PermissionsChecker checker;
    /**
     * Null until a picture is picked successfully. A later pick that fails leaves the earlier path
     * in place, and uploadFile sends an empty image part while this is empty.
     */
    String imagePath;
    /**
     * gid is sent back unchanged as the guardian id, so the server knows which guardian to update.
     * guardianImage is used only to show the current photo.
     */
    String name,gid,grelation,guardianImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_guardian);



        // The application context is used for Glide and toasts. The ProgressDialog in uploadFile
        // is built on the activity itself, because a dialog needs an activity window.
        mContext=getApplicationContext();
        checker = new PermissionsChecker(this);
        this.networkDetector = new NetworkDetector(this);
        application = CarobotSharePref.getInstance(this);
        parentView = findViewById(R.id.parentView);
        imageView = findViewById(R.id.imageView);
        passenger_Name = findViewById(R.id.passenger_Name);
        submitbtn= findViewById(R.id.submitbtn);
        guardian_name=findViewById(R.id.guardian_name);
        g_Relationship=findViewById(R.id.g_Relationship);


        passenger_Name.setText(" Add Guardian for "+application.getPassengerNAme());

        // getExtras() returns null when the activity starts without extras. The resulting
        // exception is caught below, and the form then starts blank with gid left null.
        try {
            name = getIntent().getExtras().getString("name", "");
            gid = getIntent().getExtras().getString("gid", "");
            grelation = getIntent().getExtras().getString("grelation", "");
            guardianImage = getIntent().getExtras().getString("guardianImage", "");

            guardian_name.setText(name);
            g_Relationship.setText(grelation);
            // thumbnail(0.5f) shows a half-size version first. Disk and memory caching are both
            // turned off, so the current photo is fetched again on every load.
            Glide.with(mContext).load(guardianImage).thumbnail(0.5f).crossFade().transform( new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name is trimmed, so a name of only spaces is rejected. The relationship is
                // not trimmed, so whitespace alone passes the check.
                String g_name = guardian_name.getText().toString().trim();
                String g_relationship = g_Relationship.getText().toString();
                if (g_name.length() == 0) {
                    Toast.makeText(mContext, "Enter Name", Toast.LENGTH_SHORT).show();
                } else if (g_relationship.length() == 0) {
                    Toast.makeText(mContext, "Enter Relation", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes "1" as the organization type, and the organization, user and
                    // passenger ids stored in CarobotSharePref.
                    uploadFile("1", application.getorganizationId(), application.getUserId(), application.getPassengerId(),gid,g_name,g_relationship);
                }
            }
        });
    }



    /**
     * Without permission, this only starts the permission screen and returns; the user has to call
     * it again once permission is granted. Its result uses request code 0, which onActivityResult
     * does not handle.
     */
    public void showImagePopup(View view) {
        // Check if we have read permission
        if (checker.lacksPermissions(PERMISSIONS_READ_STORAGE) ) {
            startPermissionsActivity(PERMISSIONS_READ_STORAGE);
        } else {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_PICK);
            Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.string_choose_image));
            // 1010 is the request code that onActivityResult matches to recognise the picker's
            // result.
            startActivityForResult(chooserIntent, 1010);
        }
    }

    // When you get an image from the gallery
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing, so the preview and imagePath keep their previous state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1010:
                    if (data == null) {
                        Snackbar.make(parentView, R.string.string_unable_to_pick_image, Snackbar.LENGTH_INDEFINITE).show();
                    } else {
                        Uri selectedImageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        // Asks the content resolver for the picked Uri's DATA column, the only
                        // column this query requests.
                        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        // An item with no row or no file path in its DATA column can't be sent, so
                        // it counts as an image that can't be loaded.
                        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) >= 0
                                && cursor.getString(cursor.getColumnIndex(filePathColumn[0])) != null) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // The DATA column gives a file path; uploadFile turns imagePath into a
                            // File.
                            imagePath = cursor.getString(columnIndex);

                            // Previews the local file with the same circle crop and disabled
                            // caching used for the current photo in onCreate.
                            Glide.with(mContext).load(imagePath).thumbnail(0.5f).crossFade().transform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
                            Snackbar.make(parentView, R.string.string_reselect, Snackbar.LENGTH_LONG).show();
                            cursor.close();
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            if (cursor != null) {
                                cursor.close();
                            }
                            // Hides the preview so a failed pick does not show a picture.
                            imageView.setVisibility(View.GONE);
                            Snackbar.make(parentView, R.string.string_unable_to_load_image, Snackbar.LENGTH_LONG).show();
                        }
                    }
                    break;
            }
        }
    }



    private void startPermissionsActivity(String[] PERMISSIONS) {
        PermissionsActivity.startActivityForResult(this, 0, PERMISSIONS);
    }


    /**
     * Builds a multipart request with one image part plus seven text parts, each text part having
     * no media type, in the order the API method takes them. The progress dialog shown here is
     * dismissed in both callbacks, so it closes on any reply or failure.
     */
    private void uploadFile(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId,String passengerGuardianId,String guardianName,String guardianRelationship) {
        final ProgressDialog progressDialog = new ProgressDialog(UpdateGuardianActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        RequestBody body;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            body = RequestBody.create(MediaType.parse("*/*"), file);
        } else {
            // With no picked image, an empty body still fills the "guardianImage" part, so the
            // same eight-part request is sent either way.
            body = RequestBody.create(null, "");
        }
        // The part is sent with an empty filename under the field name "guardianImage".
        MultipartBody.Part formData = MultipartBody.Part.createFormData("guardianImage", "", body);
        RequestBody ot = RequestBody.create(null, organizationType);
        RequestBody oid = RequestBody.create(null, organizationId);
        RequestBody oppid = RequestBody.create(null, organizationPassengerParentId);
        RequestBody opas = RequestBody.create(null, organizationPassengerId);
        RequestBody pg = RequestBody.create(null, passengerGuardianId);
        RequestBody gn = RequestBody.create(null, guardianName);
        RequestBody gr = RequestBody.create(null, guardianRelationship);

        // enqueue runs the call in the background, and Retrofit delivers the callbacks on
        // Android's main thread, so they can touch views and toasts directly.
        APIInterface getResponse = RestClient.getClient().create(APIInterface.class);
        Call<MessagePojo> call = getResponse.updatePassengerGuardian(formData, ot,oid,oppid,opas,pg,gn, gr);
        call.enqueue(new Callback<MessagePojo>() {
            @Override
            public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                progressDialog.dismiss();

                // response.body() is null for non-2xx replies; status code "1" alone counts as
                // success.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getStatusCode().equalsIgnoreCase("1")) {

                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Returns to MainActivity with "profile" in the "fragment" extra. finish()
                    // then removes this screen so Back does not return to the submitted form.
                    Intent intent = new Intent(UpdateGuardianActivity.this, MainActivity.class);
                            intent.putExtra("fragment", "profile");
                            startActivity(intent);
                            UpdateGuardianActivity.this.finish();
                }
                 else {
                    // On any status other than "1", the server's message is shown and the form
                    // stays open with its values, so the user can correct it and submit again.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MessagePojo> call, Throwable t) {
                // Network failure closes the dialog and asks the user to submit again.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }



}
