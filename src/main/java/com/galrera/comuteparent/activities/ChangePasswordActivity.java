/*
 * Lets a parent change their password: the three fields are checked locally, then the old and new
 * passwords are sent with the organization and user ids from CarobotSharePref. The back icon and
 * system back both reopen MainActivity on its tracking fragment and close this screen, while a
 * successful update only closes it.
 */
package com.galrera.comuteparent.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.utils.CarobotSharePref;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    EditText oldpassword,newpassword,confirmnewpassword;
    Button submitbtn;
    ImageView pass_backicon;
    private CarobotSharePref application;
    NetworkDetector networkDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);


        pass_backicon=(ImageView)findViewById(R.id.pass_backicon);
        oldpassword=(EditText)findViewById(R.id.oldpassword);
        newpassword=(EditText)findViewById(R.id.newpassword);
        confirmnewpassword=(EditText)findViewById(R.id.confirmnewpassword);
        submitbtn=(Button)findViewById(R.id.submitbtn);

        application= CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);


        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a spaces-only field count as empty, and it also drops leading and
                // trailing spaces from the password that is sent.
                String  str_oldpassword = oldpassword.getText().toString().trim();
                String str_Password = newpassword.getText().toString().trim();
                String str_RePassword = confirmnewpassword.getText().toString().trim();

                // Checks run in order and only the first failure is reported: with all fields
                // filled but new "abc" and confirmation "abd", only the mismatch toast appears and
                // no request is made.
                if (str_oldpassword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your Old Password", Toast
                            .LENGTH_LONG).show();
                }else
                    if (str_Password.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your Password", Toast
                                .LENGTH_LONG)
                            .show();
                } else if (str_RePassword.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your Confirm Password", Toast
                                .LENGTH_LONG)
                            .show();
                } else if (!str_Password.equals(str_RePassword)) {
                    Toast.makeText(getApplicationContext(), "Password and Confirm Password not matched", Toast
                            .LENGTH_LONG)
                            .show();
                } else {
                   // The old password is not checked locally; the server decides whether it
                   // matches.
                   parentUpdatePassword("1",application.getorganizationId(),application.getUserId(),str_oldpassword,str_Password);


                }
            }
        });


       pass_backicon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Intent i = new Intent(ChangePasswordActivity.this, MainActivity.class);
               i.putExtra("fragment", "tracking");
               startActivity(i);
               ChangePasswordActivity.this.finish();

           }
       });

    }
    /**
     * super.onBackPressed() finishes the activity by default; the explicit start still brings
     * MainActivity up with the tracking fragment named.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ChangePasswordActivity.this, MainActivity.class);
        i.putExtra("fragment", "tracking");
        startActivity(i);
        ChangePasswordActivity.this.finish();

    }


    /**
     * Sends the password change with organization type "1". The progress dialog is shown only when
     * a connection exists, and each callback path dismisses it.
     */
    private void parentUpdatePassword(String organizationType, String organizationId,String organizationPassengerParentId,String oldPassword,String newPassword) {

        if (networkDetector.isConnected()) {

          final  ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            Call<MessagePojo> call = apiInterface.parentUpdatePassword(organizationType, organizationId,organizationPassengerParentId,oldPassword,newPassword
            );
            call.enqueue(new retrofit2.Callback<MessagePojo>() {
                @Override
                public void onResponse(Call<MessagePojo> call, Response<MessagePojo> response) {

                    // Every path dismisses the dialog; an error status (no body) says so, the other
                    // branches show the server message, and only status "1" closes the screen.
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        Toast.makeText(ChangePasswordActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatusCode().equalsIgnoreCase("1")) {
                        progressDialog.dismiss();
                        Toast.makeText(ChangePasswordActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Success closes this screen without starting MainActivity, unlike both
                        // back paths.
                        ChangePasswordActivity.this.finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(ChangePasswordActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<MessagePojo> call, Throwable t) {
                    // Failures close the dialog and ask for another try, leaving the fields as they
                    // are.
                    progressDialog.dismiss();
                    Toast.makeText(ChangePasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    Log.d("error", t.toString());
                }
            });

        } else

        {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

}
