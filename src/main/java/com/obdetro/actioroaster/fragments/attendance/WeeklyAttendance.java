/*
 * Shows attendance for one week or one month: it builds a horizontal strip of date headers from
 * the host activity's start date, then fetches attendance records from the server and lists them,
 * or shows a no-record panel. The host AttendanceLogActivity is captured in onAttach. It supplies
 * every request parameter and the week or month mode, so it must be attached before init runs.
 * onCreateView runs config, init and the download in that order. The network callback then either
 * fills the list through showData or, when the reply carries a meta block with status 400, opens
 * the subscription dialog.
 */
package com.obdetro.actioroaster.fragments.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.obdetro.actioroaster.adapters.AdapterDaysOfWeekMonth;
import com.obdetro.actioroaster.adapters.AdapterWeekAttendance;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.GenericMethod;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeeklyAttendance extends Fragment implements GenericMethod {

    /**
     * Set in onAttach and read by init, the request and every callback for settings, context and
     * resources.
     */
    AttendanceLogActivity activity;
    View view;
    /**
     * Shared between downloadAttendance and its callbacks, which dismiss it only while it is still
     * showing.
     */
    ProgressDialog progressDialog;
    RecyclerView recyclerView, recyclerViewDays;
    LinearLayout noRecordLinear;
    /**
     * Kept as a field so a new subscription dialog can first close any earlier one still on
     * screen.
     */
    Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before config runs because init looks up its child views from this field.
        view = inflater.inflate(R.layout.fragment_weekly_attendance, container, false);
        config();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes the host is AttendanceLogActivity; any other Activity type throws
            // ClassCastException here.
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
        recyclerViewDays = view.findViewById(R.id.recyclerViewDays);
        // Each header is the day, month and four-digit year joined by slashes.
        DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        // startDate holds epoch seconds as text, so it is scaled to milliseconds; a non-numeric
        // value throws here, outside the try block below.
        calendar.setTimeInMillis(Long.parseLong(activity.startDate) * 1000);
        List<String> list = new ArrayList<>();
        ViewGroup.LayoutParams params = recyclerViewDays.getLayoutParams();
        try {
            if (activity.viewFragment.equalsIgnoreCase("week")) {
                // add days to calendar
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                // With Monday as the first day of the week, this moves the calendar to the Monday
                // of the week that contains the start date. A Thursday start therefore gives
                // headers from the preceding Monday through the Sunday after it.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                for (int i = 0; i < 7; i++) {
                    list.add(df1.format(calendar.getTime()));
                    calendar.add(Calendar.DATE, 1);
                }
                // Each header is one _81sdp wide, so the strip is sized to hold all seven side by
                // side.
                params.width = ((int) getResources().getDimension(R.dimen._81sdp)) * 7;
            } else if (activity.viewFragment.equalsIgnoreCase("month")) {
                // Month mode starts at day 1 and emits getActualMaximum days, for example 28 or 29
                // for February and 31 for January, so the strip width follows that count.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                int no = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < no; i++) {
                    list.add(df1.format(calendar.getTime()));
                    calendar.add(Calendar.DATE, 1);
                }
                params.width = ((int) getResources().getDimension(R.dimen._81sdp)) * no;
            }
        } catch (Exception e) {
            // After an exception the strip is still bound with whatever dates were added and the
            // width unchanged. A viewFragment that matches neither mode leaves the list empty.
            e.printStackTrace();
        }
        recyclerViewDays.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerViewDays.setLayoutParams(params);
        recyclerViewDays.setAdapter(new AdapterDaysOfWeekMonth(list));
        // The download starts only after the headers are bound, so the strip appears whatever the
        // network result.
        downloadAttendance();
    }

    @Override
    public void populateData() {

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

    //Attendance API call
    public void downloadAttendance() {
        // Not cancelable, so the screen stays blocked until a callback dismisses the dialog.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Log.e("view type : ", activity.viewType);
        Log.e("emp type : ", activity.empType);
        Log.e("start date : ", activity.startDate);
        Log.e("end date : ", activity.endDate);
        Log.e("site id: ", activity.site_id);
        // The site id of the user in the local database is sent together with activity.site_id. An
        // empty string fills the argument after the start date, and the view type is lowercased.
        Call<ResponseBody> call = AppClient.getInstance(activity).getClient().create(ApiInterface.class)
                .getAttendance(AppClient.getInstance(activity).getHeaders(),
                        MyDatabase.getInstance().userdao().getUser().getSiteid(),
                        activity.startDate, "",
                        activity.viewType.toLowerCase(), activity.empType, activity.site_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                // Dismissed before any parsing, so every response path clears the spinner,
                // including paths that throw.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // A reply with a meta key is handled as a status message, not as data.
                        // Only status 400 gives visible feedback; any other status leaves the list
                        // as it was.
                        if (object.has("meta")) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            MDMeta meta = new Gson().fromJson(object.get("meta").toString(), MDMeta.class);
                            if (meta != null) {
                                if (meta.getStatus() == 400)
                                    showSubscriptionExpired(activity, meta.getMessage());
                            }
                        } else {
                            Type listType = new TypeToken<List<MDAttendance>>() {
                            }.getType();
                            // object.get throws JSONException when "data" is absent; the catch
                            // below turns that into an empty list.
                            List<MDAttendance> listData = new Gson().fromJson(object.get("data").toString(), listType);
                            showData(listData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed body or a missing data key ends in the no-record panel, not
                        // in a stale list.
                        List<MDAttendance> list = new ArrayList<>();
                        showData(list);
                    }
                } else {
                    List<MDAttendance> list = new ArrayList<>();
                    showData(list);
                }
            }

            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure only shows a toast; rows and visibility from any earlier load
                // stay as they were.
                Toast.makeText(activity, activity.getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reverses the received list in place before binding, so [A, B, C] is shown as C, B, A. A null
     * or empty list hides the list and shows noRecordLinear.
     */
    public void showData(List<MDAttendance> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // This vertical manager replaces the one set just above, and its orientation sets the
        // divider direction.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        DividerItemDecoration mDivider = new DividerItemDecoration(activity,
                manager.getOrientation());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(mDivider);
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
            noRecordLinear.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            AdapterWeekAttendance adapter = new AdapterWeekAttendance(list, activity);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noRecordLinear.setVisibility(View.VISIBLE);
        }

    }

    //subscription dialog
    void showSubscriptionExpired(Activity activity, String message) {
        try {
            // Closes any dialog from an earlier call before the field is overwritten, so only one
            // stays on screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(activity, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.dialog_subscription_expire);

            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);

            // The server's message is followed by a fixed note about offline use.
            message = message +
                    "\n\nNote: You can still use our app in offline mode, but you don't have latest data";
            txtMessage.setText(message);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // Sized after show so the dialog spans the screen width and its height follows the
            // content; a null window throws here and is caught below.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
