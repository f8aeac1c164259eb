/*
 * Signs a parent in. The button checks that both fields are non-empty after trimming, then
 * loginParent posts the mobile number, the password and the push token held in
 * Constants.TOKEN_REGID. A success with at least one organization writes the mobile number, the
 * parent id and the organization id into CarobotSharePref before ListOfChildren starts, so those
 * values are in place when that screen opens. This activity then finishes and leaves the back
 * stack. Every other outcome keeps the user on the form with a toast.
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
import android.widget.Toast;

import com.galrera.comuteparent.R;
import com.galrera.comuteparent.interfaces.APIInterface;
import com.galrera.comuteparent.networks.NetworkDetector;
import com.galrera.comuteparent.networks.RestClient;
import com.galrera.comuteparent.pojos.login.LoginOrganizationDatum;
import com.galrera.comuteparent.pojos.login.Loginpojo;
import com.galrera.comuteparent.utils.CarobotSharePref;
import com.galrera.comuteparent.utils.Constants;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sign-in with the parent's mobile number and password. On success it stores the mobile number
 * and the first organization's ids, which ListOfChildren reads, and opens the children list.
 */
public class LoginActivity extends AppCompatActivity {

    EditText mobileno, password;
    Button loginbtn;
    private CarobotSharePref application;
    NetworkDetector networkDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mobileno = (EditText) findViewById(R.id.mobileno);
        password = (EditText) findViewById(R.id.password);
        loginbtn = (Button) findViewById(R.id.loginbtn);
        application = CarobotSharePref.getInstance(this);
        networkDetector = new NetworkDetector(this);

        loginbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a field of only spaces counts as empty, and the
                // trimmed values are what gets sent.
                String str_mobile = mobileno.getText().toString().trim();
                String str_password = password.getText().toString().trim();
                // The mobile number is checked first, so with both fields empty only the mobile
                // message shows.
                if (str_mobile.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your Mobile Number", Toast.LENGTH_LONG).show();
                } else if (str_password.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter your Password", Toast.LENGTH_LONG).show();
                } else {
                    loginParent(str_mobile, str_password);
                }
            }
        });
    }

    /**
     * mobile is final because the callback stores it after the response arrives.
     */
    private void loginParent(final String mobile, String pass) {
        if (networkDetector.isConnected()) {
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_dialog_text));
            APIInterface apiInterface = RestClient.getClient().create(APIInterface.class);
            // A null token is sent as an empty string instead of null, so the request always
            // carries a value when no token is registered yet.
            Call<Loginpojo> call = apiInterface.loginParent("1", mobile, pass,
                    Constants.TOKEN_REGID == null ? "" : Constants.TOKEN_REGID);
            call.enqueue(new retrofit2.Callback<Loginpojo>() {
                @Override
                public void onResponse(Call<Loginpojo> call, Response<Loginpojo> response) {
                    progressDialog.dismiss();
                    Loginpojo body = response.body();
                    // Success needs a body, status "1" and a non-empty organization list. A
                    // success status with no organizations falls to the toast branch and shows the
                    // server's message.
                    if (body != null && body.getStatusCode().equals("1")
                            && body.getOrganizationData() != null && !body.getOrganizationData().isEmpty()) {
                        // Only the first organization is used; any others in the response are
                        // ignored.
                        LoginOrganizationDatum organization = body.getOrganizationData().get(0);
                        application.setMobileno(mobile);
                        application.setuserId(organization.getOrganizationPassengerParentId());
                        application.setorganizationId(organization.getOrganizationId());
                        // The "intent" extra of "login" tells ListOfChildren which screen opened
                        // it.
                        Intent intent = new Intent(LoginActivity.this, ListOfChildren.class);
                        intent.putExtra("intent", "login");
                        startActivity(intent);
                        // finish takes the login screen off the back stack, so back from the
                        // children list does not return here.
                        finish();
                    } else {
                        // Retrofit gives a null body for a non-2xx reply; that case shows "Error"
                        // instead of a server message.
                        Toast.makeText(LoginActivity.this, "" + (body == null ? "Error" : body.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Loginpojo> call, Throwable t) {
                    progressDialog.dismiss();
                    Log.d("error", t.toString());
                    // A transport failure is logged and the user is asked to retry; the form keeps
                    // its input.
                    Toast.makeText(LoginActivity.this, "try again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }
}
