/*
 * A screen for posting a blog entry with a tag, a message and an optional image. When it opens, it
 * fetches the tag list from the server and fills the spinner, and it tracks the chosen tag's id by
 * the spinner position. The attachment icon first checks read-storage permission, then either
 * opens the permission screen or starts an image picker with request 1010. onActivityResult turns
 * the picked image into a file path in imagePath. The send button checks the message and tag, then
 * postNewBlog uploads everything as one multipart request and closes the screen when the status is
 * "1".
 */
package com.galrera.comuteparent.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.permission.PermissionsActivity;
import com.galrera.comuteparent.permission.PermissionsChecker;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.pojos.blogs.tags.Blogtagsmain;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class AddBlogActivity extends AppCompatActivity {
    /**
     * The one permission checked before the image picker may open.
     */
    private static final String[] PERMISSIONS_READ_STORAGE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    ArrayList<String> tclassSectionArray=new ArrayList<>();
    Spinner tagsspinner;
    NetworkDetector networkDetector;
    private CarobotSharePref application;
    /**
     * These two lists are filled together from one tags response, so index i in the id list is the
     * id of spinner row i, which is built from the name list.
     */
    ArrayList<String> blogTagsIdArray=new ArrayList<>();
    ArrayList<String> blogTagsNameArray=new ArrayList<>();
    /**
     * Holds the id of the tag at the spinner's current position; it stays null until the spinner
     * reports a selection, and the send handler checks for that.
     */
    String selectedtagid;
    EditText et_attachment,pro_message_et;
    ImageView hw_attachement,sendnotibtn;
    /**
     * Holds the file path of the picked image; an empty string means no attachment, and
     * postNewBlog then sends an empty part instead of a file.
     */
    String imagePath="";
                PermissionsChecker checker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blog);
        tagsspinner = (Spinner) findViewById(R.id.tagsspinner);
        et_attachment = (EditText) findViewById(R.id.et_attachment);
        pro_message_et = (EditText) findViewById(R.id.pro_message_et);
        hw_attachement = (ImageView) findViewById(R.id.hw_attachement);
        sendnotibtn = (ImageView) findViewById(R.id.sendnotibtn);
        checker = new PermissionsChecker(this);
        // Resets the shared static date selection kept in Constants.
        Constants.DATESELECT="";
        application = CarobotSharePref.getInstance(AddBlogActivity.this);

        networkDetector =new NetworkDetector(this);
        // The tag request starts at once and the spinner stays empty until its callback fills it;
        // the stored user id is passed as the passenger parent id.
        getBlogTags("1",application.getorganizationId(),application.getUserId(),application.getPassengerId());
        tagsspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into blogTagsIdArray because the adapter was built
                // from blogTagsNameArray in the same order, so picking row 2 gives the id at index
                // 2.
                selectedtagid=blogTagsIdArray.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        hw_attachement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read permission the picker is not started, so after granting it in the
                // permission screen the user must tap again.
                if (checker.lacksPermissions(PERMISSIONS_READ_STORAGE)) {
                    startPermissionsActivity(PERMISSIONS_READ_STORAGE);
                } else {
                    final Intent galleryIntent = new Intent();
                    galleryIntent.setType("image/*");
                    galleryIntent.setAction(Intent.ACTION_PICK);
                    final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.string_choose_image));
                    // Request code 1010 routes the picker result to the matching branch in
                    // onActivityResult.
                    startActivityForResult(chooserIntent, 1010);
                }
            }
        });
        sendnotibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is not trimmed, so text made only of spaces passes the empty check.
                final String proMessage=pro_message_et.getText().toString();
                if(proMessage.length()==0){
                    Toast.makeText(AddBlogActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
                }else if(selectedtagid==null){
                    // No tag is chosen while the tags request has not finished or returned no tags.
                    Toast.makeText(AddBlogActivity.this, "Please select a Tag", Toast.LENGTH_SHORT).show();
                }else{
                    // Sends whatever imagePath holds now; an empty path gives a post without an
                    // image.
                    postNewBlog("1",application.getorganizationId(),application.getUserId(),application.getPassengerId(),selectedtagid,proMessage);
                }
            }
        });

    }
    /**
     * Request code 0 is used for the permission screen, and onActivityResult takes no action for
     * it.
     */
    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, 0, permission);
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Only a failed pick (request 1010) says so; the permission screen's result and a
        // cancelled pick show nothing.
        if(resultCode == RESULT_OK && requestCode == 1010) {
            if (resultIntent == null) {
                Toast.makeText(AddBlogActivity.this, R.string.string_unable_to_load_image, Toast.LENGTH_LONG).show();
            } else {
                final Uri selectedImageUri = resultIntent.getData();
                // Asks the content resolver for the DATA column, which gives a file system path
                // for a media store image.
                final String[] filePathColumn = { MediaStore.Images.Media.DATA };
                final Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                if(cursor != null) {
                    // Only the first row of the result is read.
                    cursor.moveToFirst();
                    final int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                    // A provider may give no file path, and then there is no file to send.
                    if (imagePath == null) {
                        imagePath = "";
                        Toast.makeText(AddBlogActivity.this, R.string.string_unable_to_load_image, Toast.LENGTH_LONG).show();
                    }
                    // The text field only shows the path; postNewBlog reads imagePath, not this
                    // field.
                    et_attachment.setText(imagePath.toString()+"");


                    cursor.close();
                }
            }
        } else if (requestCode == 1010 && resultCode != RESULT_CANCELED) {
            Toast.makeText(AddBlogActivity.this, R.string.string_unable_to_load_image, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fetches tags asynchronously and, on status "1", replaces both lists and rebuilds the spinner
     * adapter; any other status shows the server's message. When offline, nothing is requested,
     * the spinner stays empty and selectedtagid stays null.
     */
    private void getBlogTags(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId) {
        if (networkDetector.isConnected()){
            APIInterface apiInterface= RestClient.getClient().create(APIInterface.class);
            Call<Blogtagsmain> call=apiInterface.getBlogTags(organizationType,organizationId,
                    organizationPassengerParentId,organizationPassengerId);
            call.enqueue(new retrofit2.Callback<Blogtagsmain>() {
                @Override
                public void onResponse(Call<Blogtagsmain> call, Response<Blogtagsmain> response) {
                    // Retrofit gives no body for a non-success HTTP response, so that case shows a
                    // generic error.
                    if (response.body() == null) {
                        Toast.makeText(AddBlogActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status code "1" marks success.
                    if (response.body().getStatusCode().equals("1")){
                        // Clearing both lists first keeps them the same length as the new data, so
                        // the positions line up.
                        blogTagsIdArray.clear();
                        blogTagsNameArray.clear();
                        for (int i=0;i<response.body().getBlogTagsData().size();i++){
                            blogTagsIdArray.add(response.body().getBlogTagsData().get(i).getBlogTagsId());
                            blogTagsNameArray.add(response.body().getBlogTagsData().get(i).getBlogTagsName());

                        }
                        // Once set, a non-empty adapter gives the spinner a selected first row,
                        // and the listener then records that tag's id.
                        ArrayAdapter<String> requestAdapter = new ArrayAdapter<String>(AddBlogActivity.this, R.layout.spinnerlayout, blogTagsNameArray);
                        requestAdapter.setDropDownViewResource(R.layout.spinnerlayout);
                        tagsspinner.setAdapter(requestAdapter);
                        requestAdapter.notifyDataSetChanged();



                    }else {
                        Toast.makeText(AddBlogActivity.this, ""+response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Blogtagsmain> call, Throwable t) {
                    // A network failure is only logged; the user sees no message and the spinner
                    // stays empty.
                    Log.d("error",t.toString());
                }
            });
        }else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a multipart post from one file part and six text parts, in the order the API call
     * takes them. The progress dialog appears before the request and is dismissed in both
     * callbacks.
     */
    private void postNewBlog(String organizationType, String organizationId, String organizationPassengerParentId, String organizationPassengerId, String blogTagsId, String blogContent) {

        final ProgressDialog progressDialog = new ProgressDialog(AddBlogActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // The File object is built even for an empty path, but only the non-empty branch uses it.
        final File file = new File(imagePath);
        RequestBody requestFile;
        MultipartBody.Part fileToUpload;

        // With no image, a part with an empty name, empty filename and empty body is still sent,
        // so the call always gets a file argument.
        if(imagePath.isEmpty()){

            RequestBody requestFile1 = RequestBody.create(null, "");
            fileToUpload = MultipartBody.Part.createFormData("", "", requestFile1);
        }
        else {
            requestFile = RequestBody.create(MediaType.parse("*/*"), file);
            fileToUpload = MultipartBody.Part.createFormData("blogImage", file.getName(), requestFile);}
        // A null media type sends each field as bare text, with no Content-Type on its part.
        RequestBody organizationTypereq = RequestBody.create(null, organizationType);
        RequestBody organizationIdreq = RequestBody.create(null, organizationId);
        RequestBody organizationPassengerParentIdreq = RequestBody.create(null, organizationPassengerParentId);
        RequestBody organizationPassengerIdreq = RequestBody.create(null, organizationPassengerId);
        RequestBody blogTagsIdreq = RequestBody.create(null, blogTagsId);
        RequestBody blogContentreq = RequestBody.create(null, blogContent);

            APIInterface getResponse = RestClient.getClient().create(APIInterface.class);
            Call<MessagePojo> call = getResponse.postNewBlog(fileToUpload,organizationTypereq, organizationIdreq, organizationPassengerParentIdreq, organizationPassengerIdreq, blogTagsIdreq, blogContentreq);
            call.enqueue(new retrofit2.Callback<MessagePojo>() {

                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {
                    progressDialog.dismiss();
                    if (response.body() == null) {
                        Toast.makeText(AddBlogActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The status is compared ignoring case here; on success the server's message
                    // is shown and the screen closes.
                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                        Toast.makeText(AddBlogActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(AddBlogActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // A failure only dismisses the dialog and logs the request URL; the screen
                    // stays open with its inputs kept.
                    progressDialog.dismiss();
                    Log.e("hellocode","aaa"+call.request().url().toString() );
                }
            });
        }


}
