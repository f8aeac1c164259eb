/*
 * A screen for adding a guardian to the current passenger, with a name, a relationship and a photo
 * that must be given. showImagePopup checks read-storage permission, then either opens the
 * permission screen or starts an image picker with request 1010. onActivityResult turns the picked
 * image into a file path in imagePath and shows a round preview with Glide. The submit button
 * checks the name, the relationship and imagePath, then uploadFile sends them as a multipart
 * request. On status "1" it opens MainActivity at the profile screen and closes this one.
 */
package com.galrera.comuteparent.activities;

import android.Manifest;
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
import retrofit2.Response;

public class AddGuardianActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS_READ_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The application context, used for toasts and for Glide loads.
     */
    Context mContext;
    NetworkDetector networkDetector;
    TextView passenger_Name;
    Button submitbtn;
    ImageView add_backicon,imageView;
    EditText guardian_name,g_Relationship;
    private CarobotSharePref application;
    View parentView;
    /**
     * Starts as null; TextUtils.isEmpty treats null and empty the same, so submit refuses until a
     * pick sets a path.
     */
    String imagePath;
    PermissionsChecker checker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guardian);

        mContext = getApplicationContext();
        checker = new PermissionsChecker(this);
        networkDetector =new NetworkDetector(this);
        application = CarobotSharePref.getInstance(AddGuardianActivity.this);

        parentView=findViewById(R.id.parentView);
        imageView= (ImageView) findViewById(R.id.imageView);
        passenger_Name= (TextView) findViewById(R.id.passenger_Name);
        submitbtn= (Button) findViewById(R.id.submitbtn);
        add_backicon= (ImageView) findViewById(R.id.add_backicon);
        guardian_name= (EditText) findViewById(R.id.guardian_name);
        g_Relationship= (EditText) findViewById(R.id.g_Relationship);
        // Uses the stored passenger name; a null name would show as the text "null".
        passenger_Name.setText( " Add Guardian for "+application.getPassengerNAme());
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The name is trimmed but the relationship is not, so a relationship of only spaces
               // passes the check.
               final String g_name= guardian_name.getText().toString().trim();
                final String g_relationship=g_Relationship.getText().toString();
                if (g_name.length()==0){
                    Toast.makeText(mContext, "Enter Name", Toast.LENGTH_SHORT).show();
                }else if(g_relationship.length()==0){
                    Toast.makeText(mContext, "Enter Relation", Toast.LENGTH_SHORT).show();
                }else {
                    if(TextUtils.isEmpty(imagePath)){
                        Toast.makeText(mContext, "Please attach a photo", Toast.LENGTH_SHORT).show();


                    }else {
                        // The stored user id is passed as the passenger parent id, and "1" as the
                        // organization type.
                        uploadFile("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),g_name,g_relationship);

                    }

                }
            }

        });
        add_backicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * Takes a View so it can act as a click handler; the view itself is not used.
     */
    public void showImagePopup(View view) {
        if (checker.lacksPermissions(PERMISSIONS_READ_STORAGE)) {
            startPermissionsActivity(PERMISSIONS_READ_STORAGE);
        } else {
            final Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_PICK);
            final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.string_choose_image));
            // Request code 1010 ties the picker result to the case in onActivityResult.
            startActivityForResult(chooserIntent, 1010);
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Only request 1010 is handled; the permission screen's result, sent with request 0, falls
        // through the switch.
        switch (requestCode) {
            case 1010:
                if(resultCode == RESULT_OK) {
                    if (resultIntent == null) {
                        // An indefinite snackbar stays shown until it is dismissed or replaced.
                        Snackbar.make(parentView, R.string.string_unable_to_pick_image, Snackbar.LENGTH_INDEFINITE).show();
                    } else {
                        final Uri selectedImageUri = resultIntent.getData();
                        final String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        final Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        // An item with no row or no file path in its DATA column counts as an
                        // image that can't be loaded.
                        if(cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) >= 0
                                && cursor.getString(cursor.getColumnIndex(filePathColumn[0])) != null) {
                            final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            imagePath = cursor.getString(columnIndex);

                            // Loads a half-size thumbnail first, crops the image to a circle and
                            // skips both the memory and disk caches, so picking a file at the same
                            // path again loads it fresh.
                            Glide
                                    .with(mContext)
                                    .load(imagePath)
                                    .thumbnail(0.5f)
                                    .crossFade()
                                    .transform(new CircleTransform(mContext))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imageView);

                            Snackbar.make(parentView, R.string.string_reselect, Snackbar.LENGTH_SHORT).show();
                            cursor.close();

                            imageView.setVisibility(View.VISIBLE);

                        } else {
                            // Hiding the preview leaves imagePath with any earlier selection, which
                            // can still be submitted.
                            if (cursor != null) {
                                cursor.close();
                            }
                            imageView.setVisibility(View.GONE);
                            Snackbar.make(parentView, R.string.string_unable_to_load_image, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
        }
    }

    /**
     * Request code 0 is used for the permission screen, which onActivityResult ignores.
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(
                this,
                0,
                permission);
    }
    /**
     * Needs a non-null imagePath, which the submit check makes sure of. Sends the photo as the
     * "guardianImage" part plus six text fields, and dismisses the dialog in either callback.
     */
    private void uploadFile(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String guardianName, String guardianRelationship) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("guardianImage", file.getName(), requestFile);


        // A null media type sends each field as bare text, with no Content-Type on its part.
        RequestBody organizationTypereq = RequestBody.create(null, organizationType);
        RequestBody organizationIdreq = RequestBody.create(null, organizationId);
        RequestBody organizationPassengerParentIdreq = RequestBody.create(null, organizationPassengerParentId);
        RequestBody organizationPassengerIdreq = RequestBody.create(null, organizationPassengerId);
        RequestBody guardianNamereq = RequestBody.create(null, guardianName);
        RequestBody guardianRelationshipreq = RequestBody.create(null, guardianRelationship);


            APIInterface getResponse = RestClient.getClient().create(APIInterface.class);
            Call<MessagePojo> call = getResponse.addPassengerGuardian(fileToUpload,organizationTypereq, organizationIdreq, organizationPassengerParentIdreq, organizationPassengerIdreq, guardianNamereq, guardianRelationshipreq);

            call.enqueue(new retrofit2.Callback<MessagePojo>() {

                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                    progressDialog.dismiss();
                    // Retrofit gives no body for a non-success HTTP response, so that case shows a
                    // generic error.
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The "fragment" extra set to "profile" tells MainActivity which screen to
                        // show; finishing afterwards means Back does not return to this form.
                        Intent intent = new Intent(AddGuardianActivity.this,MainActivity.class);
                        intent.putExtra("fragment","profile");
                        startActivity(intent);
                       finish();
                    }else {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // Failures close the dialog and ask for another try.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        }


}
