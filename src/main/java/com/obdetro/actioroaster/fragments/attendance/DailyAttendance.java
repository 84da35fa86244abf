/*
 * Shows the attendance for the date range chosen in the host AttendanceLogActivity. When the view
 * is created, config, init and populateData set up the list and call syncAndDownloadAttendance.
 * That method first uploads unsynced records from the Room database as one JSON array, then
 * requests attendance for the activity's startDate, endDate, viewType, empType and site_id.
 * loadData turns the result into either an AdapterDailyAttendance or the no-record panel. One
 * progress dialog covers both network calls, and a "meta" object in any response body opens the
 * subscription-expired dialog for status 400.
 */
package com.obdetro.actioroaster.fragments.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.attendence.AttendanceLogActivity;
import com.obdetro.actioroaster.adapters.AdapterDailyAttendance;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.GenericMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyAttendance extends Fragment implements GenericMethod {

    RecyclerView recyclerView;

    /**
     * Set in onAttach; downloadAttendance reads the query range and filters from its public
     * fields.
     */
    AttendanceLogActivity activity;
    View view;
    ProgressDialog progressDialog;
    Dialog dialog;


    LinearLayout noRecordLinear;

    /**
     * Empty public constructor, so the framework can re-create the fragment.
     */
    public DailyAttendance() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_daily_attendance, container, false);
        config();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Every Activity host is cast to AttendanceLogActivity, so a different host would
            // throw ClassCastException.
            activity = (AttendanceLogActivity) context;
        }
    }


    @Override
    public void config() {
        init();
    }

    @Override
    public void init() {
        recyclerView = view.findViewById(R.id.recyclerView);
        noRecordLinear = view.findViewById(R.id.noRecordLinear);
        populateData();
    }

    @Override
    public void populateData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // The divider takes its orientation from the layout manager, which is vertical by default.
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        syncAndDownloadAttendance();
    }

    @Override
    public boolean checkValidation() {
        return false;
    }

    @Override
    public void saveAndSyncData() {

    }

    @Override
    public void setPermission() {

    }

    /* Uploads unsynced attendance, then downloads attendance data from the server.
     */
    void syncAndDownloadAttendance() {
        // Non-cancelable, so the user cannot dismiss it while the upload and download run; the
        // network callbacks dismiss it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // A snapshot of the unsynced rows, final so the upload callback can compare each one with
        // the stored copy afterwards.
        final List<MDAttendance> list = MyDatabase.getInstance().attendanceDao().getAllUnSync();
        // With nothing to upload, it goes straight to the download.
        if (list.size() > 0) {
            try {
                JSONArray dataList = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    MDAttendance mdAttendance = list.get(i);
                    JSONObject object = new JSONObject();
                    object.put("global_id", mdAttendance.getId());
                    object.put("staff_global_id", mdAttendance.getStaffId());
                    // The site id comes from the stored user row, so every record in the batch
                    // carries the same value.
                    object.put("siteid", MyDatabase.getInstance().userdao().getUser().getSiteid());
                    object.put("is_read", mdAttendance.getIsRead());
                    // The check-in and check-out keys are sent only when they hold text, so the
                    // server sees no key at all rather than an empty string.
                    if (mdAttendance.getClocked_in() != null && !mdAttendance.getClocked_in().equalsIgnoreCase("")) {
                        object.put("checkin_time", mdAttendance.getClocked_in());
                    }
                    if (mdAttendance.getClocked_out() != null && !mdAttendance.getClocked_out().equalsIgnoreCase("")) {
                        object.put("checkout_time", mdAttendance.getClocked_out());
                    }
                    // For base64 records, getImage holds a local file path. The file is decoded
                    // and re-encoded as a JPEG string with image_type "base64". If the file cannot
                    // be decoded, "" is sent. Other records send the image value unchanged.
                    if (mdAttendance.isBase64()) {
                        String base64Image = "";
                        if (mdAttendance.getImage() != null && !mdAttendance.getImage().isEmpty()) {
                            Bitmap bitmap = getImageBitmap(mdAttendance.getImage());
                            base64Image = bitmap != null ? convertBase64(bitmap) : "";
                        }
                        object.put("image", base64Image);
                        object.put("image_type", "base64");
                    } else {
                        object.put("image", mdAttendance.getImage());
                    }
                    // The device's default zone ID, for example "Europe/London", goes with every
                    // record.
                    TimeZone tz = TimeZone.getDefault();
                    Log.e("----time zone----", tz.getID());
                    object.put("stamp_timezone", tz.getID());
                    dataList.put(object);
                }
                // The whole batch is sent in one call, as the string form of the JSON array, with
                // the headers from AppClient.
                AppClient.getInstance(activity); AppClient.getClient()
                        .create(ApiInterface.class)
                        .markAttendance(AppClient.getInstance(activity).getHeaders(), dataList.toString())
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    try {
                                        final JSONObject object = new JSONObject(response.body().string());
                                        // A body with "meta" is treated as a rejection. Records
                                        // stay unsynced and no download runs. Status 400 shows the
                                        // subscription dialog. Without "meta", every record in the
                                        // snapshot list is marked synced via setUpdate(false),
                                        // then the download starts. Records saved or checked out
                                        // during the call stay unsynced.
                                        if (object.has("meta")) {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            MDMeta meta = new Gson().fromJson(object.get("meta").toString(), MDMeta.class);
                                            if (meta != null) {
                                                /* Status 400 means the subscription has expired. */
                                                if (meta.getStatus() == 400) {
                                                    showSubscriptionExpired(activity, meta.getMessage());
                                                }
                                            }
                                        } else {
                                            for (final MDAttendance mdAttendance : list) {
                                                // A record that has since been deleted (findById
                                                // returns null) is skipped. TextUtils.equals treats
                                                // two nulls as equal, so a record with no check-out
                                                // in both the snapshot and the database is still
                                                // marked synced.
                                                MDAttendance stored = MyDatabase.getInstance().attendanceDao().findById(mdAttendance.getId());
                                                if (stored != null && TextUtils.equals(stored.getClocked_out(), mdAttendance.getClocked_out())) {
                                                    mdAttendance.setUpdate(false);
                                                    MyDatabase.getInstance().attendanceDao().update(mdAttendance);
                                                }
                                            }
                                            downloadAttendance();
                                        }
                                    } catch (Exception e) {
                                        // A body that is not valid JSON, or any error while
                                        // updating, shows the no-record panel and skips the
                                        // download.
                                        e.printStackTrace();
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        loadData(null);
                                    }
                                } else {
                                    // On a non-2xx upload response, only the progress dialog
                                    // closes; records stay unsynced and the list keeps its current
                                    // content.
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                            }
                            @Override
                            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                                // On a network failure, records likewise stay unsynced and the
                                // download is not attempted.
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        });
            } catch (Exception e) {
                // Reached when building the JSON payload throws before any request is sent; the
                // user gets a toast and the download does not run.
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getContext(), getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
            }
        } else {
            downloadAttendance();
        }
    }

    /**
     * Returns null when the path cannot be read or decoded; BitmapFactory.decodeFile returns null
     * for unreadable files rather than throwing.
     */
    private Bitmap getImageBitmap(String path) {
        try {
            File imgFile = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        } catch (Exception e) {
            return null;
        }
    }

    public static String convertBase64(Bitmap bitMap) {
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // JPEG quality 20 keeps the upload payload small at the cost of image detail.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the string sent is wrapped, not
        // one continuous line.
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public void downloadAttendance() {
        // "Day" and "Custom View" are sent as "Hours"; any other view type is passed through.
        // After lowercasing, "Day" becomes "hours" and "Week" becomes "week". A null viewType
        // would throw here.
        String viewType = !activity.viewType.equalsIgnoreCase("Day")
                && !activity.viewType.equalsIgnoreCase("Custom View") ? activity.viewType : "Hours";
        AppClient.getInstance(activity); AppClient.getClient()
                .create(ApiInterface.class)
                .getAttendance(
                        AppClient.getInstance(activity).getHeaders(),
                        MyDatabase.getInstance().userdao().getUser().getSiteid(),
                        activity.startDate,
                        activity.endDate,
                        viewType.toLowerCase(),
                        activity.empType,
                        activity.site_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                        // Dismissed first, so every response path closes the dialog, including the
                        // ones that end in loadData.
                        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                        if (response.isSuccessful()) {
                            try {
                                JSONObject object = new JSONObject(response.body().string());
                                // A "meta" response leaves the list view exactly as it was; only
                                // status 400 produces visible feedback.
                                if (object.has("meta")) {
                                    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                                    MDMeta meta = new Gson().fromJson(object.get("meta").toString(), MDMeta.class);
                                    if (meta != null) {
                                        /* Status 400 means the subscription has expired. */
                                        if (meta.getStatus() == 400) {
                                            showSubscriptionExpired(activity, meta.getMessage());
                                        }
                                    }
                                } else {
                                    // The TypeToken keeps the List<MDAttendance> element type that
                                    // Gson needs, since the generic type is erased at runtime.
                                    Type typeToken = new TypeToken<List<MDAttendance>>() {
                                    }.getType();
                                    // A body without a "data" key makes object.get throw, which
                                    // lands in the catch and shows the no-record panel.
                                    List<MDAttendance> list = new Gson().fromJson(object.get("data").toString(), typeToken);
                                    loadData(list);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loadData(null);
                            }
                        } else {
                            // Any non-2xx download response shows the no-record panel.
                            loadData(null);
                        }
                    }

                    @Override
                    public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        loadData(null);
                    }
                });
    }

    void loadData(List<MDAttendance> list) {
        // Null and empty lists are handled the same way: the list is hidden and the no-record
        // panel is shown.
        if (list != null && list.size() > 0) {
            noRecordLinear.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each load and replaces the previous one instead of
            // updating it.
            AdapterDailyAttendance adapterDailyAttendance = new AdapterDailyAttendance(list);
            recyclerView.setAdapter(adapterDailyAttendance);
        } else {
            recyclerView.setVisibility(View.GONE);
            noRecordLinear.setVisibility(View.VISIBLE);
        }
    }

    /* Alert dialog shown when the subscription has expired. */
    void showSubscriptionExpired(Activity activity, String message) {
        try {
            // An earlier dialog is dismissed first, so repeated 400 responses from the upload and
            // the download do not stack two dialogs.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            dialog = new Dialog(activity, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.dialog_subscription_expire);
            TextView txtTitle = dialog.findViewById(R.id.txtMessage);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);

            // The server's message is shown with a fixed offline-mode note appended after a blank
            // line.
            txtTitle.setText(message + "\n\n"+"Note: You can still use our app in offline mode, but you don't have latest data");
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Unlike the progress dialog, this one can be closed by touching outside it as well as
            // with the OK button.
            dialog.setCanceledOnTouchOutside(true);
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
