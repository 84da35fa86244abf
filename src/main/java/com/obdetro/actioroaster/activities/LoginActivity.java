/*
 * Decides at launch whether to sign in at all: a user row already in the local database skips
 * straight to the dashboard, otherwise the login form is built. The server address lives in
 * default shared preferences, and it must be saved through the URL dialog before signIn will call
 * out. signIn checks the fields, the address and the network, in that order, and then posts the
 * credentials. A successful answer's "data" object becomes the stored user; after that the
 * dashboard opens, a face collection is created on a pool thread and a full sync starts.
 */
package com.obdetro.actioroaster.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obdetro.actioroaster.AWS.AWSCollection;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.dialogs.UrlDialog;
import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.retrofit.SyncData;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.Validations;

import javax.annotation.Nonnull;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: a stored user goes straight to the dashboard; otherwise the user names the
 * company's server and signs in.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Only set when no stored user exists, so serverAddress must not run on the early-return path
     * of onCreate.
     */
    SharedPreferences preferences;
    TextView txtServer;
    EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDUser user = MyDatabase.getInstance().userdao().getUser();
        // Returning before setContentView means the login layout is never inflated for a signed-in
        // user.
        if (user != null) {
            openDashboard(user);
            return;
        }
        setContentView(R.layout.activity_login);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        txtServer = findViewById(R.id.txtServer);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        txtServer.setText(serverAddress());
        txtServer.setOnClickListener(v -> showUrlDialog());
        findViewById(R.id.btnLogin).setOnClickListener(v -> signIn());
        // On first run, with nothing saved, the URL dialog opens at once.
        if (serverAddress().isEmpty()) {
            showUrlDialog();
        }
    }

    /**
     * Empty means no server has been saved, and callers test isEmpty rather than null.
     */
    String serverAddress() {
        return preferences.getString(AppClient.URL_KEY, "");
    }

    void showUrlDialog() {
        UrlDialog urlDialog = UrlDialog.getInstance();
        urlDialog.setOnClickListener(new UrlDialog.OnClickListener() {
            @Override
            public void onCancel(Dialog dialog, String domain) {
                // Cancel saves nothing, so a later sign-in still finds the address empty and
                // reopens this dialog.
                dialog.dismiss();
            }

            @Override
            public void onSave(String domain) {
                String address = domain.trim();
                // HttpUrl.parse gives null for anything that isn't an http or https URL, so a bare
                // host name without a scheme is refused and the dialog stays open.
                if (HttpUrl.parse(address) == null) {
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.valid_url), Toast.LENGTH_SHORT).show();
                    return;
                }
                preferences.edit().putString(AppClient.URL_KEY, address).apply();
                txtServer.setText(address);
                urlDialog.dismiss();
            }
        });
        urlDialog.show(getSupportFragmentManager(), "urlDialog");
    }

    void signIn() {
        Helper.hideKeyboard(this, etPassword);
        String email = etEmail.getText().toString().trim();
        // Email is trimmed but the password is used exactly as typed.
        String password = etPassword.getText().toString();
        if (!Validations.getInstance().isValid(etEmail, etPassword)) {
            return;
        }
        if (!Validations.getInstance().isValidEmail(email)) {
            etEmail.setError(getResources().getString(R.string.valid_email));
            return;
        }
        // Checked before the network, so an address can be set while offline.
        if (serverAddress().isEmpty()) {
            showUrlDialog();
            return;
        }
        if (!Helper.getInstance().isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();
            return;
        }
        AppClient client = AppClient.getInstance(this);
        AppClient.getClient().create(ApiInterface.class).userLogin(client.getHeaders(email, password)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                try {
                    if (!response.isSuccessful()) {
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The body can be read only once. A missing body, bad JSON or no "data" key
                    // throws into the catch below, which shows the generic error.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    MDUser user = new Gson().fromJson(jsonObject.get("data").toString(), MDUser.class);
                    // The typed password is kept on the user row saved below.
                    user.setPassword(password);
                    MyDatabase.getInstance().userdao().insert(user);
                    // Sets AWSCollection's keys; the dashboard opens once this answer is handled.
                    openDashboard(user);
                    // The name is read on this thread and only the AWS call moves to a pool
                    // thread; its failure is logged and does not undo the login.
                    String collection = client.getCollectionName();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                        try {
                            AWSCollection.getInstance().createCollection(collection);
                        } catch (Exception e) {
                            Log.e("AWS error", "" + e);
                        }
                    });
                    SyncData.getInstance().syncAll(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void openDashboard(MDUser user) {
        // The keys go into AWSCollection's static fields before MainActivity starts. finish then
        // drops this screen, so back doesn't return to it.
        AWSCollection.accessKey = user.getAccessKey();
        AWSCollection.secretKey = user.getSecretKey();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
