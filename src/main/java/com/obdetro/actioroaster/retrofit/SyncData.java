/*
 * Uploads attendance rows still pending on the device and then starts the DownloadData chain.
 * syncAll stores the flag and calls sync, which uploads every pending row in one request. Each
 * successful upload calls sync again while the flag is set, so batches repeat until nothing is
 * pending, and only then does the download begin. A meta reply, an HTTP error, a network failure
 * or an exception clears the flag and ends the loop without a download. getJsonArray turns rows
 * into the request body, reading and compressing photo files for rows marked base64.
 */
package com.obdetro.actioroaster.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.MainActivity;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.MyApplication;
import com.obdetro.actioroaster.utills.SharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

public class SyncData {
    private static SyncData syncData;
    /**
     * Set by syncAll and syncMarkAttendance from MyApplication, then read by
     * showSubscriptionExpired for the preference lookup.
     */
    Context context;
    /**
     * Reset once nothing is pending or an upload fails, so later single uploads do not start
     * downloads.
     */
    boolean isSyncAll = false;

    public static SyncData getInstance() {
        if (syncData == null) {
            syncData = new SyncData();
        }
        return syncData;
    }

    /**
     * With false, pending rows are uploaded once and no download follows. When nothing is pending,
     * sync goes straight to the download whatever the flag says.
     */
    public void syncAll(boolean isSyncAll) {
        context = MyApplication.getContext();
        this.isSyncAll = isSyncAll;
        sync();
    }

    void sync() {
        // getAllUnSync runs on the calling thread here, and syncMarkAttendance queries it again to
        // get the actual batch.
        if (MyDatabase.getInstance().attendanceDao().getAllUnSync().size() > 0) {
            syncMarkAttendance();
        } else {
            isSyncAll = false;
            DownloadData.getInstance().downloadDropDown();
        }
    }

    /**
     * Builds one JSON object per row. For example, a row with a clock-in time and an empty
     * clock-out gets checkin_time and no checkout_time key. Every object carries the stored user's
     * site id, read again for each row, and the device time zone ID, such as "Europe/London". Any
     * exception drops the whole array and returns an empty string.
     */
    public String getJsonArray(List<MDAttendance> mdAttendances) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (MDAttendance mdAttendance : mdAttendances) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("global_id", mdAttendance.getId());
                jsonObject.put("staff_global_id", mdAttendance.getStaffId());
                jsonObject.put("siteid", MyDatabase.getInstance().userdao().getUser().getSiteid());
                jsonObject.put("is_read", mdAttendance.getIsRead());
                if (mdAttendance.getClocked_in() != null) {
                    if (!mdAttendance.getClocked_in().equalsIgnoreCase("")) {
                        jsonObject.put("checkin_time", mdAttendance.getClocked_in());
                    }
                }
                if (mdAttendance.getClocked_out() != null) {
                    if (!mdAttendance.getClocked_out().equalsIgnoreCase("")) {
                        jsonObject.put("checkout_time", mdAttendance.getClocked_out());
                    }
                }
                // For base64 rows, image holds a file path: the file is decoded, recompressed and
                // embedded, and a missing or unreadable file sends an empty image. Other rows send
                // the stored image value as it is, with no image_type.
                if (mdAttendance.isBase64()) {
                    Bitmap bitmap = null;
                    if (mdAttendance.getImage() != null && !mdAttendance.getImage().isEmpty()) {
                        bitmap = getImageBitmap(mdAttendance.getImage());
                    }
                    if (bitmap != null) {
                        jsonObject.put("image", convertBase64(bitmap));
                    } else {
                        jsonObject.put("image", "");
                    }
                    jsonObject.put("image_type", "base64");
                } else {
                    jsonObject.put("image", mdAttendance.getImage());
                }
                TimeZone tz = TimeZone.getDefault();
                Log.e("----time zone----", tz.getID());
                jsonObject.put("stamp_timezone", tz.getID());
                jsonArray.put(jsonObject);

            }

            Log.e("final Array..", "" + jsonArray);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The batch is the list read here, and the success handler marks only this list. Rows that
     * become pending after the request is sent stay pending for the next pass.
     */
    public void syncMarkAttendance() {
        context = MyApplication.getContext();
        List<MDAttendance> mdAttendances = MyDatabase.getInstance().attendanceDao().getAllUnSync();
        if (mdAttendances.size() > 0) {
            try {
                AppClient.getInstance(context);
                ApiInterface service = AppClient.getClient().create(ApiInterface.class);
                // All pending rows go into a single form field, so a large batch with base64
                // photos becomes one large request.
                Call<ResponseBody> call = service.markAttendance(AppClient.getInstance(context).getHeaders(), getJsonArray(mdAttendances));
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                if (jsonObject.has("meta")) {
                                    // Nothing is marked uploaded on this path, so these rows are
                                    // sent again on the next sync.
                                    isSyncAll = false;
                                    MDMeta mdMeta = new Gson().fromJson(jsonObject.get("meta").toString(), MDMeta.class);
                                    if (mdMeta != null) {
                                        if (mdMeta.getStatus() == 400) {
                                            showSubscriptionExpired(mdMeta.getMessage());
                                        }
                                    }
                                } else {
                                    // Only a reply without "meta" counts as success. Each uploaded
                                    // row is then marked not pending, unless it changed meanwhile
                                    // (a check-out): then it stays pending, with its change.
                                    for (MDAttendance attendence : mdAttendances) {
                                        MDAttendance stored = MyDatabase.getInstance().attendanceDao().findById(attendence.getId());
                                        if (stored != null && TextUtils.equals(stored.getClocked_out(), attendence.getClocked_out())) {
                                            attendence.setUpdate(false);
                                            MyDatabase.getInstance().attendanceDao().update(attendence);
                                        }
                                    }
                                    // Going back through sync re-reads the pending rows, so rows
                                    // kept pending above are sent in the next request. When none
                                    // remain, sync clears the flag and starts the download.
                                    if (isSyncAll)
                                        sync();
                                }
                            } catch (Exception e1) {
                                // Parsing or database errors leave the rows pending and end the
                                // full sync.
                                isSyncAll = false;
                                e1.printStackTrace();
                            }


                        } else {
                            isSyncAll = false;
                            Log.e("not success ====> ", "" + response.toString());
                        }
                    }

                    @Override
                    public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                        isSyncAll = false;
                        Log.e("onFailure ====> ", "" + call.toString());
                    }
                });

            } catch (Exception e) {
                // An exception while building the request skips the upload and leaves isSyncAll as
                // it was.
                e.printStackTrace();
            }

        }
    }

    /**
     * Decodes the file with default options. BitmapFactory returns null for a missing file or one
     * that is not an image, and the caller then sends an empty image.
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


    /**
     * Returns an empty string if compression or encoding throws.
     */
    public static String convertBase64(Bitmap bitmap) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 20 of 100 keeps the payload small. Base64.DEFAULT inserts line breaks in the
            // output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Separate from DownloadData's dialog, so a new expiry message dismisses only the dialog this
     * instance showed.
     */
    Dialog dialog;

    /**
     * Same host choice as in DownloadData: MarkAttendanceActivity when the preference flag is set
     * and its static reference exists, otherwise MainActivity, otherwise nothing.
     */
    void showSubscriptionExpired(String message) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            // Reads the preference with the context stored by the last syncAll or
            // syncMarkAttendance call.
            boolean markAttendence = SharedPreference.getInstance(context).getBoolean("actio_lounched_mark_attendence");
            if (markAttendence && MarkAttendanceActivity.markAttendanceActivity != null) {
                dialog = new Dialog(MarkAttendanceActivity.markAttendanceActivity, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.dialog_subscription_expire);
                TextView txtMessage = dialog.findViewById(R.id.txtMessage);
                Button btn_ok = dialog.findViewById(R.id.btn_ok);
                txtMessage.setText(message + "\n\nNote: You can still use our app in offline mode, but you don't have latest data");
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                if (MainActivity.mainActivity != null) {
                    dialog = new Dialog(MainActivity.mainActivity, R.style.AlertDialogTheme);
                    dialog.setContentView(R.layout.dialog_subscription_expire);
                    TextView txtMessage = dialog.findViewById(R.id.txtMessage);
                    // Typed as TextView here. A Button is a TextView, so the lookup works
                    // whichever of the two the layout holds.
                    TextView btn_ok = dialog.findViewById(R.id.btn_ok);
                    txtMessage.setText(message + "\n\nNote: You can still use our app in offline mode, but you don't have latest data");
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
