package com.obdetro.actioroaster.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.roomdb.MyDatabase;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;

/**
 * The way to the company's server: its address is the one kept under "url_key_actio_roster" (the
 * one UrlDialog shows), and each call carries the signed-in user's credentials.
 */
public class AppClient {
    public static final String URL_KEY = "url_key_actio_roster";
    private static AppClient appClient;
    private static Context context;

    public static AppClient getInstance(Context con) {
        context = con.getApplicationContext();
        if (appClient == null) {
            appClient = new AppClient();
        }
        return appClient;
    }

    static String getBaseUrl() {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString(URL_KEY, "").trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Answers are handed to the callbacks on the main thread, whatever the platform.
     */
    public static Retrofit getClient() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(getBaseUrl()).callbackExecutor(main::post).build();
    }

    public Map<String, String> getHeaders() {
        MDUser user = MyDatabase.getInstance().userdao().getUser();
        return user == null ? new HashMap<>() : getHeaders(user.getEmail(), user.getPassword());
    }

    public Map<String, String> getHeaders(String email, String password) {
        Map<String, String> headers = new HashMap<>();
        headers.put("email", email);
        headers.put("password", password);
        return headers;
    }

    /**
     * The company's face collection is named after the first label of the server's host, e.g.
     * "acme" for https://acme.example.com/.
     */
    public String getCollectionName() {
        return HttpUrl.get(getBaseUrl()).host().split("\\.")[0];
    }
}
