/*
 * Shows an attendance log screen that hosts a daily or weekly attendance fragment and lets the
 * user filter the log or have it emailed. On creation, config seeds shared fields with the current
 * time in seconds, view type "Day" and employee type "All", then init sets up the toolbar and
 * loads the daily fragment. The menu action opens a filter dialog that reads and writes those same
 * fields (dates, view and employee type, location, site_id, viewFragment). Its Filter button swaps
 * in a fragment matching the chosen view, and its Send Email button posts the date range to the
 * server through Retrofit. A reply whose meta status is 400 raises a separate dialog with the
 * server's message.
 */
package com.obdetro.actioroaster.activities.attendence;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.fragments.attendance.DailyAttendance;
import com.obdetro.actioroaster.fragments.attendance.WeeklyAttendance;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.models.MDSpinner;
import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.DateTime;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.InternalStorage;
import com.obdetro.actioroaster.utills.Validations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceLogActivity extends AppCompatActivity {
    /**
     * Set to "day" in config and on each successful Filter tap to "day", "week", "month" or
     * "Custom View", always together with the toolbar title.
     */
    public String viewFragment = "";
    Toolbar toolbar;
    /**
     * Dates are Unix timestamps in seconds kept as strings, so 90,500 ms becomes "90"; viewType
     * and empType hold spinner labels and decide what the filter dialog preselects.
     */
    public String startDate = "", endDate = "", viewType = "", empType = "", locationType = "";
    /**
     * One calendar shared by both date pickers, so each picker opens on the last date picked in
     * either one.
     */
    Calendar calendar;
    /**
     * Site i in this list sits at spinner position i + 1, because position 0 of the location
     * spinner is "All".
     */
    ArrayList<MDSpinner> siteList = new ArrayList<>();
    /**
     * Stays empty until the location spinner reports a selection, then holds "0" for All or the
     * chosen site's id.
     */
    public String site_id = "";
    ProgressDialog progressDialog;
    /**
     * Holds only the subscription dialog; the filter dialog is a local variable in
     * filterAttendance.
     */
    Dialog dialog;
    int pos = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_attendance);
        config();
    }

    /**
     * Must run before init so the filter dialog has values to show; start and end both get the
     * current second, so the first view covers a single day.
     */
    public void config() {
        startDate = (System.currentTimeMillis() / 1000L) + "";
        endDate= (System.currentTimeMillis() / 1000L) + "";
        viewType = "Day";
        empType = "All";
        viewFragment = "day";
        calendar = Calendar.getInstance();
        init();
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        toolbar.setTitle("Attendance Log: Day");
        // The daily fragment is the default, matching the "Day" view type set in config.
        DailyAttendance fragment = new DailyAttendance();
        loadFragment(fragment);
    }

    /**
     * Each call replaces whatever is in frameLayout and pushes the transaction onto the back
     * stack; since onBackPressed finishes the activity, back never pops these entries.
     */
    public void loadFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar's up arrow both close the whole screen instead of returning to an
        // earlier fragment.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu_sen_email; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sen_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_email) {
            // The email menu item opens the combined filter-and-email dialog rather than sending
            // straight away.
            filterAttendance();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void filterAttendance() {
        // A new dialog is built on every menu tap, so its listeners capture fresh views each time.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.dialog_attendance_filter);

        TextView txtStartDate = dialog.findViewById(R.id.txtStartDate);
        TextView txtEndDate = dialog.findViewById(R.id.txtEndDate);
        Spinner spView = dialog.findViewById(R.id.spView);
        Spinner spEmployeesType = dialog.findViewById(R.id.spEmployeesType);
        Spinner spLocation = dialog.findViewById(R.id.spLocation);
        EditText etEmail = dialog.findViewById(R.id.etEmail);
        Button btnSendEmail = dialog.findViewById(R.id.btnSendEmail);
        Button btnFilter = dialog.findViewById(R.id.btnFilter);
        TextView txtStartDateLabel = dialog.findViewById(R.id.txtStartDateLabel);
        TextView txtEndDateLabel = dialog.findViewById(R.id.txtEndDateLabel);


        try {
            // Sites come from the dropdown object cached under "dropDown"; a read error or a null
            // site list leaves an empty list, so only "All" appears, while a missing object keeps
            // whatever siteList already held.
            MDDropdown dropdown = (MDDropdown) InternalStorage.readObject(this, "dropDown");
            if (dropdown != null) {
                siteList = dropdown.getSites();
                if(siteList == null){
                    siteList = new ArrayList<>();
                }
            }
        }catch (IOException | ClassNotFoundException e){
            siteList = new ArrayList<>();
            e.printStackTrace();
        }

        ArrayList<String> locationList = new ArrayList<>();
        // Position 0 is always "All", followed by site names in siteList order, so with sites A
        // and B the spinner shows All, A, B.
        locationList.add("All");
        for (MDSpinner data : siteList) {
            locationList.add(data.getName());
        }
        ArrayAdapter<String> locationAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, locationList);
        locationAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spLocation.setAdapter(locationAdapter);

        spLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: picking B at position 2 reads siteList.get(1); picking "All" at
                    // position 0 stores "0".
                    if (position != 0) {
                        site_id = siteList.get(position - 1).getId();
                    } else {
                        site_id = "0";
                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // DateTime turns the seconds string from config or a picker into display text.
        if (startDate != "") {
            txtStartDate.setText(DateTime.getInstance().getDateFromTimeStamp(startDate));

        }
        if (endDate != "") {
            txtEndDate.setText(DateTime.getInstance().getDateFromTimeStamp(endDate));

        }
        //setting spinner data  whose previous data is selected
        String[] viewArray = new String[]{"Day", "Week", "Month", "Custom View"};
        // The matched index is used directly as the spinner position, so this array's order has to
        // follow the spinner's own entries; with no match the spinner keeps its default.
        for (int i = 0; i < viewArray.length; i++) {
            if (viewArray[i].equalsIgnoreCase(viewType)) {
                spView.setSelection(i);
            }
        }
        String[] empArray = new String[]{"All", "Permanent", "Temporary", "Flexible"};

        for (int i = 0; i < empArray.length; i++) {
            if (empArray[i].equalsIgnoreCase(empType)) {
                spEmployeesType.setSelection(i);
            }
        }
        //hiding end date if day, week or month is checked
        spView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Day, Week and Month need only one date, so the end-date field is hidden and the
                // start label becomes "Select Date"; Custom View shows both.
                if (spView.getSelectedItem().toString().equalsIgnoreCase("Day") || spView.getSelectedItem().toString().equalsIgnoreCase("Week") || spView.getSelectedItem().toString().equalsIgnoreCase("Month")) {
                    txtEndDateLabel.setVisibility(View.GONE);
                    txtEndDate.setVisibility(View.GONE);
                    txtStartDateLabel.setText("Select Date");
                } else {
                    txtEndDateLabel.setVisibility(View.VISIBLE);
                    txtEndDate.setVisibility(View.VISIBLE);
                    txtStartDateLabel.setText("Start Date");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        MDUser user = MyDatabase.getInstance().userdao().getUser();
        // Prefills the address from the stored user and leaves it blank when no user row exists.
        if (user != null) etEmail.setText(user.getEmail());

        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener date = (datePicker, year, month, day) -> {
                    // Only year, month and day are set, so hour, minute and second stay as the
                    // shared calendar already held them, at first the moment config created it.
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                  startDate=((calendar.getTimeInMillis() / 1000L)+"");
                    txtStartDate.setText(DateTime.getInstance().getDateFromTimeStamp(startDate));
                };

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AttendanceLogActivity.this, date, year, month, day);

                dialog.show();
            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener date = (datePicker, year, month, day) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    endDate=((calendar.getTimeInMillis() / 1000L)+"");
                    txtEndDate.setText(DateTime.getInstance().getDateFromTimeStamp(endDate));
                };

                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(AttendanceLogActivity.this, date, year, month, day);


                // The end picker cannot go before the chosen start; startDate is in seconds, so
                // "90" becomes a minimum of 90000 ms.
                if (!startDate.isEmpty()) {
                    dialog.getDatePicker().setMinDate(Long.parseLong(startDate) * 1000L);
                }

                dialog.show();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(AttendanceLogActivity.this, btnFilter);

                // The spinner labels reach the fields only here, before the network check, so they
                // are kept even when the check fails and the dialog stays open.
                viewType = spView.getSelectedItem().toString();
                empType = spEmployeesType.getSelectedItem().toString();
                locationType = spLocation.getSelectedItem().toString();

                if (Helper.getInstance().isNetworkAvailable(AttendanceLogActivity.this)) {

                    // Month and Week both load the weekly fragment and differ only in viewFragment
                    // and the title.
                    if (viewType.equalsIgnoreCase("Month")) {
                        viewFragment = "month";
                        toolbar.setTitle("Attendance Log: Month");
                        WeeklyAttendance fragment = new WeeklyAttendance();
                        loadFragment(fragment);

                    } else if (viewType.equalsIgnoreCase("Week")) {
                        toolbar.setTitle("Attendance Log: Week");
                        viewFragment = "week";
                        WeeklyAttendance fragment = new WeeklyAttendance();
                        loadFragment(fragment);
                    } else if (viewType.equalsIgnoreCase("Custom View")) {
                        toolbar.setTitle("Attendance Log: Custom View");
                        viewFragment = "Custom View";
                        DailyAttendance fragment = new DailyAttendance();
                        loadFragment(fragment);
                    } else {
                        // A day view covers one date, so the end date is collapsed onto the start
                        // date.
                        endDate=startDate;
                        toolbar.setTitle("Attendance Log: Day");
                        viewFragment = "day";
                        DailyAttendance fragment = new DailyAttendance();
                        loadFragment(fragment);
                    }

                    dialog.dismiss();
                } else {
                    Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.hideKeyboard(AttendanceLogActivity.this, btnSendEmail);
                Validations.getInstance().isValid(new EditText[]{etEmail});
                // Sending needs both the shared required-field check and a valid email; otherwise
                // an invalid address gets a field error and any other failure a mandatory-fields
                // toast.
                if (Validations.getInstance().isValid(new EditText[]{etEmail}) && Validations.getInstance().isValidEmail(etEmail.getText().toString())) {

                    if (Helper.getInstance().isNetworkAvailable(AttendanceLogActivity.this)) {
                        // viewType here is what the last Filter tap stored, or "Day" from config,
                        // not the spinner's current choice; for every view but Custom View the
                        // range becomes the single start date.
                        if(!viewType.equalsIgnoreCase("Custom View"))
                        {
                            endDate=startDate;
                        }
                        sendEmailAPi(etEmail.getText().toString());
                        // The filter dialog closes as soon as the request is queued, before any
                        // reply arrives.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!Validations.getInstance().isValidEmail(etEmail.getText().toString())) {
                        etEmail.setError(getResources().getString(R.string.valid_email));
                    } else {
                        Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.mandatory_fields), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void sendEmailAPi(String email) {
        // A non-cancellable progress dialog blocks the screen until one of the two callbacks
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();


         AppClient.getInstance(this);
        // Sends the request headers, the stored user's site id, the start and end timestamps in
        // seconds and the address; the site comes from the user row, not from site_id picked in
        // the dialog.
        Call<ResponseBody> call = AppClient.getClient().create(ApiInterface.class).sendAttendanceEmail(AppClient.getInstance(this).getHeaders(),MyDatabase.getInstance().userdao().getUser().getSiteid(), startDate, endDate, email);

        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, which the toasts and dialogs here need.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    try {
                        // A body with a "meta" key is read as a server status and only status 400
                        // shows anything; a body without it counts as success and shows the sent
                        // toast.
                        JSONObject json = new JSONObject(response.body().string());

                        if (json.has("meta")) {
                            MDMeta meta = new Gson().fromJson(json.get("meta").toString(), MDMeta.class);
                            if (meta != null && meta.getStatus() == 400) {
                                showSubscriptionExpired(AttendanceLogActivity.this, meta.getMessage());
                            }
                        } else {
                            Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.email_sent), Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch(Exception e){
                        // Reached for an unreadable body or malformed JSON, which the user sees as
                        // the generic error toast.
                        e.printStackTrace();
                        Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Any non-2xx HTTP code ends here with the same generic error.
                    Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                // Connection errors and cancelled calls end here, again closing the progress
                // dialog first.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AttendanceLogActivity.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Dismisses any subscription dialog still showing, so repeated 400 replies do not stack, then
     * shows the server message followed by a fixed note about offline use; any exception is
     * printed instead of thrown.
     */
    void showSubscriptionExpired(final Activity activity, String message) {

        try {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = new Dialog(activity, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.dialog_subscription_expire);

            final TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            final Button btnOk = dialog.findViewById(R.id.btn_ok);
            txtMessage.setText(message + "\n\nNote: You can still use our app in offline mode, but you don't have latest data");

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // Stretches the dialog to the full screen width with its height fitted to the content,
            // the same sizing the filter dialog gets.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
