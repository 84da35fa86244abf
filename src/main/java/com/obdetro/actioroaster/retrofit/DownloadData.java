/*
 * Refreshes local data from the server in a fixed chain: dropdown data, then staff, then
 * attendance, and each request is enqueued only from the callback of the one before. The dropdown
 * step moves on to staff after a network failure or an unreadable reply, but stops on a
 * non-success status. The staff step continues only after a usable reply. Any reply holding a
 * "meta" object stops the chain and, on status 400, shows the expiry dialog. The dropdown object
 * goes to InternalStorage under "dropDown", lists go to the local database on AsyncTasks, and the
 * singleton holds the context and dialog that all steps share.
 */
package com.obdetro.actioroaster.retrofit;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.MainActivity;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.InternalStorage;
import com.obdetro.actioroaster.utills.MyApplication;
import com.obdetro.actioroaster.utills.SharedPreference;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadData {


    private static DownloadData downloadData;
    /**
     * Set from MyApplication at the start of each download method, then read by
     * showSubscriptionExpired for the preference lookup.
     */
    Context context;

    public static DownloadData getInstance() {
        if (downloadData == null) {
            downloadData = new DownloadData();
        }
        return downloadData;
    }



    /**
     * Overwrites the cached "dropDown" object with an empty MDDropdown. If the download below then
     * fails, readers find an empty object instead of the previous data. A write failure is only
     * printed.
     */
    void deleteAllRecords(Context context) {
        MDDropdown mdDropDown = new MDDropdown();
        try {
            InternalStorage.writeObject(context, "dropDown", mdDropDown);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the dropdown cache first, then requests the dropdown data for the site of the stored
     * user, whose row is read synchronously on the calling thread.
     */
    public void downloadDropDown() {
        context = MyApplication.getContext();
        deleteAllRecords(context);
        AppClient.getInstance(context);
        ApiInterface service = AppClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = service.getDropdown(AppClient.getInstance(context).getHeaders(), MyDatabase.getInstance().userdao().getUser().getSiteid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                // A non-success HTTP status ends the chain here, so neither staff nor attendance
                // is fetched.
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // The server reports problems with a "meta" object instead of "data". Only
                        // status 400 opens the dialog, but every meta reply stops the chain.
                        if (jsonObject.has("meta")) {
                            MDMeta mdMeta = new Gson().fromJson(jsonObject.get("meta").toString(), MDMeta.class);
                            if (mdMeta != null) {
                                if (mdMeta.getStatus() == 400) {
                                    showSubscriptionExpired(mdMeta.getMessage());
                                }
                            }
                        } else {
                            // The data object is cached under the same "dropDown" key that
                            // deleteAllRecords cleared. If parsing or the write throws, the catch
                            // below still starts the staff download.
                            MDDropdown mdDropDown = new Gson().fromJson(jsonObject.get("data").toString(), MDDropdown.class);
                            InternalStorage.writeObject(context, "dropDown", mdDropDown);
                            downloadEmployees();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        downloadEmployees();
                    }
                }
            }

            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                // A network failure leaves the dropdown cache empty but still moves on to staff.
                downloadEmployees();
            }
        });
    }

    public void downloadEmployees() {
        context = MyApplication.getContext();
        AppClient.getInstance(context);
        ApiInterface service = AppClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = service.getEmployees(AppClient.getInstance(context).getHeaders(), MyDatabase.getInstance().userdao().getUser().getSiteid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                // For staff, a non-success status, an exception or a network failure each end the
                // chain, so attendance is fetched only after a usable staff reply.
                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("meta")) {
                            MDMeta mdMeta = new Gson().fromJson(jsonObject.get("meta").toString(), MDMeta.class);
                            if (mdMeta != null) {
                                if (mdMeta.getStatus() == 400) {
                                    showSubscriptionExpired(mdMeta.getMessage());
                                }
                            }
                        } else {
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<MDEmployees>, so Gson builds a list of that element type.
                            Type type = new TypeToken<List<MDEmployees>>() {
                            }.getType();
                            List<MDEmployees> mdEmployees = new Gson().fromJson(jsonObject.get("data").toString(), type);
                            // execute queues the save on AsyncTask's serial executor, ahead of any
                            // AttendanceSave that the attendance reply queues later. The
                            // attendance request itself goes out at once, without waiting for the
                            // save.
                            new EmployeesSave().execute(mdEmployees);
                            downloadAttendance();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
            }
        });
    }

    public void downloadAttendance() {
        context = MyApplication.getContext();
        AppClient.getInstance(context);
        ApiInterface service = AppClient.getClient().create(ApiInterface.class);
        // If now is s seconds since the epoch, start_date and end_date are both sent as the
        // decimal string of s.
        long s = System.currentTimeMillis() / 1000;
        Call<ResponseBody> call = service.getAttendance(AppClient.getInstance(context).getHeaders(),
                MyDatabase.getInstance().userdao().getUser().getSiteid(),
                s + "", s + "", "hours", "All", "0");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.has("meta")) {
                            MDMeta mdMeta = new Gson().fromJson(jsonObject.get("meta").toString(), MDMeta.class);
                            if (mdMeta != null) {
                                if (mdMeta.getStatus() == 400) {
                                    showSubscriptionExpired(mdMeta.getMessage());
                                }
                            }
                        } else {
                            Type type = new TypeToken<List<MDAttendance>>() {
                            }.getType();
                            List<MDAttendance> mdAttendances = new Gson().fromJson(jsonObject.get("data").toString(), type);
                            // An empty or null list makes AttendanceSave only call deleteSyncData.
                            new AttendanceSave().execute(mdAttendances);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A 400 reply or a network failure calls deleteSyncData, as the save path does,
                    // so records not yet uploaded stay.
                    if (response.code() == 400) {
                        MyDatabase.getInstance().attendanceDao().deleteSyncData();
                    }
                }
            }

            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                MyDatabase.getInstance().attendanceDao().deleteSyncData();
            }
        });
    }

    /**
     * Applies the downloaded staff list off the main thread. For a non-empty list it calls
     * deleteSyncData first, then for each row clears the update flag and either updates the stored
     * row with the same global id or inserts a new one. Null, missing or empty input only calls
     * deleteSyncData.
     */
    public class EmployeesSave extends AsyncTask<List<MDEmployees>, Void, Void> {
        @Override
        protected Void doInBackground(List<MDEmployees>... lists) {
            if (lists != null) {
                if (lists.length > 0) {
                    if (lists[0] != null && lists[0].size() > 0) {
                        MyDatabase.getInstance().employeesDao().deleteSyncData();
                        for (MDEmployees mdEmployees : lists[0]) {
                            mdEmployees.setUpdate(false);
                            // A downloaded row whose global id is already stored is updated in
                            // place rather than inserted a second time.
                            if (MyDatabase.getInstance().employeesDao().findByIdGB(mdEmployees.getGlobal_id()) != null) {
                                MyDatabase.getInstance().employeesDao().update(mdEmployees);
                            } else {
                                MyDatabase.getInstance().employeesDao().insert(mdEmployees);
                            }
                        }
                    } else {
                        MyDatabase.getInstance().employeesDao().deleteSyncData();
                    }
                } else {
                    MyDatabase.getInstance().employeesDao().deleteSyncData();
                }
            } else {
                MyDatabase.getInstance().employeesDao().deleteSyncData();
            }
            return null;
        }
    }

    /**
     * Same pattern for attendance, except that each downloaded row is inserted with no lookup by
     * id.
     */
    public class AttendanceSave extends AsyncTask<List<MDAttendance>, Void, Void> {
        @Override
        protected Void doInBackground(List<MDAttendance>... lists) {

            if (lists != null) {
                if (lists.length > 0) {
                    if (lists[0] != null && lists[0].size() > 0) {
                        MyDatabase.getInstance().attendanceDao().deleteSyncData();
                        for (MDAttendance mdAttendance : lists[0]) {
                            // Cleared before the insert, so the row is stored with its update flag
                            // off, the same state the uploader leaves a row in after a successful
                            // upload.
                            mdAttendance.setUpdate(false);
                            MyDatabase.getInstance().attendanceDao().insert(mdAttendance);
                        }
                    } else {
                        MyDatabase.getInstance().attendanceDao().deleteSyncData();
                    }


                } else {
                    MyDatabase.getInstance().attendanceDao().deleteSyncData();
                }
            } else {
                MyDatabase.getInstance().attendanceDao().deleteSyncData();
            }
            return null;
        }
    }

    /**
     * Only one expiry dialog per instance: a new one dismisses any that is still showing. SyncData
     * keeps its own dialog, separate from this one.
     */
    Dialog dialog;

    /**
     * With Retrofit's default Android callback executor this runs on the main thread, where a
     * Dialog may be built. The host is MarkAttendanceActivity when the launch preference is set
     * and its static reference is not null, otherwise MainActivity. If neither exists, nothing is
     * shown. Any exception is only printed.
     */
    void showSubscriptionExpired(String message) {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            boolean markAttendence = SharedPreference.getInstance(context).getBoolean("actio_lounched_mark_attendence");
            if (markAttendence && MarkAttendanceActivity.markAttendanceActivity != null) {
                dialog = new Dialog(MarkAttendanceActivity.markAttendanceActivity, R.style.AlertDialogTheme);
                dialog.setContentView(R.layout.dialog_subscription_expire);
                TextView txtMessage = dialog.findViewById(R.id.txtMessage);
                Button btn_ok = dialog.findViewById(R.id.btn_ok);
                // The offline note is appended to the server's message after a blank line.
                txtMessage.setText(message + "\n\nNote: You can still use our app in offline mode, but you don't have latest data");
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Tapping outside the dialog or pressing OK closes it. After show, the window is
                // set to full width with a height that fits the content.
                dialog.setCanceledOnTouchOutside(true);
                Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                if (MainActivity.mainActivity != null) {
                    dialog = new Dialog(MainActivity.mainActivity, R.style.AlertDialogTheme);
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
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
