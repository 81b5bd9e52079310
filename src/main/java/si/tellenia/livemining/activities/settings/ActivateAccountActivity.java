/*
 * Activates an account by sending a code the user types to the server, and can ask the server to
 * send a new code. The user's mobile number comes from UserViewModel's live user, which sets
 * model; the number is appended to the heading and reused in the resend dialog. Both requests use
 * the AsyncHttpClient built in onCreate, put the SessionManager session id in the URL, and parse
 * the reply with Gson into APIJSONResponseModel. A status of "ok" in any letter case leads to a
 * success dialog; any other status shows the server's result text in an alert.
 */
package si.tellenia.livemining.activities.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import si.tellenia.livemining.R;
import si.tellenia.livemining.activities.BaseActivity;
import si.tellenia.livemining.database.user.UserTransform;
import si.tellenia.livemining.models.APIJSONResponseModel;
import si.tellenia.livemining.models.APIPersonalInformationModel;
import si.tellenia.livemining.utils.APICalls;
import si.tellenia.livemining.utils.Config;
import si.tellenia.livemining.utils.SessionManager;
import si.tellenia.livemining.utils.Utilities;
import si.tellenia.livemining.viewmodel.UserViewModel;

public class ActivateAccountActivity extends BaseActivity implements View.OnClickListener {

    private Button btnResendActivationCode;
    private Button btnSendCode;
    private EditText etEnterCode;
    private TextView txt_activate_account;
    private APIPersonalInformationModel model;
    /**
     * Guards the user observer: once the number has been appended, later emissions are ignored, so
     * the heading never gains the number twice.
     */
    private boolean isPhoneNumberFixed = false;
    private UserViewModel userViewModel;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_activate_account;
    }

    @Override
    protected String getAnalyticsTag() {
        return "ActivateAccount";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tb_main_view.setTitle(R.string.activate_account);
        user = session.getUserDetails();

        client = new AsyncHttpClient();
        client.setTimeout(Config.getDefaultTimeout());

        btnResendActivationCode = (Button) findViewById(R.id.btn_resend_activation_code);
        btnSendCode = (Button) findViewById(R.id.btn_send_activation_code);
        etEnterCode = (EditText) findViewById(R.id.et_enter_code);
        txt_activate_account = (TextView) findViewById(R.id.txt_activate_account);
        btnResendActivationCode.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.getUser().observe(this, (user) -> {
            if (isPhoneNumberFixed) return;


            // A null user before the number is set closes the screen instead of building the
            // model.
            if (user == null) {
                finish();
                return;
            }

            // The model set here is what buildResendActivationCodeDialog reads the mobile number
            // from.
            this.model = UserTransform.Companion.toAPIPersonalInformation(user);
            txt_activate_account.setText(txt_activate_account.getText() + " " + model.getSzMobileNumber());
            isPhoneNumberFixed = true;
        });


    }

    private void buildResendActivationCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Needs model, which the user observer sets in onCreate.
        String phoneNumber = getString(R.string.resend_activation_code) + " " + model.getSzMobileNumber();
        builder
                .setTitle(getString(R.string.app_name))
                .setMessage(phoneNumber)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {
                        resendActivationCode();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
        Button OKButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Sizes are set after show(), once the dialog has created its buttons; both dialogs in
        // this class do this.
        OKButton.setTextSize(12);
        cancelButton.setTextSize(12);
    }

    private void resendActivationCode() {
        String fullURL = APICalls.getServerUrl() + "SendResetSMSMagicCode/" + SessionManager.Companion.getSessionId();
        client.get(fullURL, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Date fields in the reply are parsed with this pattern, for example "3/7/21 09:15
                // AM".
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.create();
                String myResponse = new String(response);
                ActivateAccountActivity.this.response = gson.fromJson(myResponse, APIJSONResponseModel.class);

                // The status is lowercased before comparing, so "OK", "Ok" and "ok" all count as
                // success.
                if (ActivateAccountActivity.this.response.getStatus().toLowerCase().equals("ok")) {
                    buildOkDialog(getString(R.string.activation_code_has_been_sent), ActivateAccountActivity.this, false);
                } else {
                    buildAlertDialog(ActivateAccountActivity.this.response.getResult());
                }

            }

            // The overlay is shown when the request starts and hidden in onFinish, which the
            // handler calls after the request ends, whether it succeeded or failed.
            @Override
            public void onStart() {
                showLoadingOverlay();
            }

            @Override
            public void onFinish() {
                hideLoadingOverlay();
            }
        });
    }

    private void activateAccount(String code) {
        showLoadingOverlay();
        // The typed code is URL-encoded with Utilities.encodeUrl and appended as the last path
        // segment after the session id.
        String fullURL = APICalls.getServerUrl() + "ValidateUserWithMagicCode/" + SessionManager.Companion.getSessionId() + "/" + Utilities.encodeUrl(code);
        client.get(fullURL, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                hideLoadingOverlay();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                Gson gson = gsonBuilder.create();
                String myResponse = new String(response);
                ActivateAccountActivity.this.response = gson.fromJson(myResponse, APIJSONResponseModel.class);

                if (ActivateAccountActivity.this.response.getStatus().toLowerCase().equals("ok")) {
                    showOKActivationDialog();
                } else {
                    buildAlertDialog(ActivateAccountActivity.this.response.getResult());
                }
            }
        });
    }

    private void showOKActivationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.activate_account_ok))
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {
                        // OK closes the activation screen after success; cancel only dismisses the
                        // dialog and keeps the screen open.
                        finish();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        Button OKButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancelButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
        OKButton.setTextSize(12);
        cancelButton.setTextSize(12);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == btnResendActivationCode.getId()) {
            buildResendActivationCodeDialog();
        } else if (v.getId() == btnSendCode.getId()) {
            // An empty field gets an error message and no request is sent.
            if (TextUtils.isEmpty(etEnterCode.getText().toString())) {
                etEnterCode.setError(getString(R.string.missing_data_text));
            } else {
                activateAccount(etEnterCode.getText().toString());
            }
        }
    }

}
