/*
 * Form screen for creating or editing one shift record. config picks the mode from the "data"
 * argument: it either takes the passed MDShift or makes a new one with a fresh global id. init
 * then binds the views, wires the two time pickers and the save button and, in edit mode, fills
 * the form. The pickers write epoch-second strings into startTime and endTime, and saveAndSyncData
 * copies these, with the text fields, into the shared MDShift before writing it to the shift table
 * and leaving the screen. The host must be a SettingsActivity, because its toolbar is used as soon
 * as the view is created.
 */
package com.obdetro.actioroaster.fragments.shifts;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.settings.SettingsActivity;
import com.obdetro.actioroaster.models.MDShift;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.DateTime;
import com.obdetro.actioroaster.utills.GenericMethod;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.Validations;

import java.util.Calendar;
import java.util.Objects;

public class AddShiftFragment extends Fragment implements GenericMethod {
    View view;
    SettingsActivity activity;
    TextView txtShiftId, txtStartTime, txtEndTime;
    EditText etShiftTitle, etLateThreshold;
    Button btnSave;
    /**
     * One Calendar serves both pickers, so each dialog opens at whichever hour and minute were
     * picked last. Every pick overwrites only hour and minute, keeping the date, seconds and
     * milliseconds from when config ran.
     */
    Calendar calendar;
    boolean isEdit;
    MDShift data;
    /**
     * Hold the chosen times as whole seconds since the epoch, in string form. They stay empty
     * until a picker fires or populateData copies in stored values.
     */
    String startTime = "", endTime = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shift_settings_add_fragment, container, false);
        config();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Throws ClassCastException under any other Activity. config dereferences this field,
            // so it relies on onAttach running before onCreateView.
            activity = (SettingsActivity) context;
        }
    }

    @Override
    public void config() {
        calendar = Calendar.getInstance();
        // Edit mode is chosen only when a non-null MDShift arrives under the key "data", the key
        // ShiftListingFragment uses for a tapped row.
        if (getArguments() != null && getArguments().getParcelable("data") != null) {
            isEdit = true;
            activity.toolbar.setTitle("Shift Details");
            data = getArguments().getParcelable("data");
        } else {
            isEdit = false;
            activity.toolbar.setTitle("Add Shift");
            data = new MDShift();
            // A new record gets its identifier up front, so it can be shown in txtShiftId and used
            // as the lookup key when saving.
            data.setGlobal_id(Helper.generateGlobalId());
        }
        init();
    }

    @Override
    public void init() {
        txtShiftId = view.findViewById(R.id.shiftIdTV);
        txtStartTime = view.findViewById(R.id.startTimeTV);
        txtEndTime = view.findViewById(R.id.endTimeTV);
        btnSave = view.findViewById(R.id.saveBtn);
        etShiftTitle = view.findViewById(R.id.shiftTitleET);
        etLateThreshold = view.findViewById(R.id.lateThresholdET);

        txtStartTime.setOnClickListener(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (view1, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Dividing the millisecond time by 1000 drops the fraction; for example,
                // 1700000000123 ms becomes "1700000000".
                startTime = calendar.getTimeInMillis() / 1000 + "";

                txtStartTime.setText(DateTime.getInstance().getTimeFromTimeStamp(startTime));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

            timePickerDialog.show();
        });

        txtEndTime.setOnClickListener(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (view1, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                endTime = calendar.getTimeInMillis() / 1000 + "";

                txtEndTime.setText(DateTime.getInstance().getTimeFromTimeStamp(endTime));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);

            timePickerDialog.show();
        });

        btnSave.setOnClickListener(view -> {
            // requireNonNull throws if the fragment is no longer attached to an activity.
            Helper.hideKeyboard(Objects.requireNonNull(getActivity()), btnSave);
            if (checkValidation()) {
                saveAndSyncData();
            } else {
                Toast.makeText(activity, getResources().getString(R.string.mandatory_fields), Toast.LENGTH_SHORT).show();
            }
        });

        txtShiftId.setText(data.getGlobal_id());
        if (isEdit) {
            populateData();
        }
    }

    @Override
    public void populateData() {
        etShiftTitle.setText(data.getTitle());

        if (data.getStartTime() != null && !data.getStartTime().equalsIgnoreCase("")) {
            // Copying the stored value means an edit that never reopens a picker saves the
            // original time unchanged.
            startTime = data.getStartTime();

            txtStartTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.getStartTime()));
        }

        if (data.getEndTime() != null && !data.getEndTime().equalsIgnoreCase("")) {
            endTime = data.getEndTime();

            txtEndTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.getEndTime()));
        }

        etLateThreshold.setText(data.getLateThreshold());
    }

    @Override
    public boolean checkValidation() {
        Validations.getInstance().isValid(txtEndTime, txtStartTime);
        return Validations.getInstance().isValid(new EditText[]{etLateThreshold, etShiftTitle}) && Validations.getInstance().isValid(txtEndTime, txtStartTime);
    }

    @Override
    public void setPermission() {
    }

    @Override
    public void saveAndSyncData() {
        data.setTitle(etShiftTitle.getText().toString());
        data.setStartTime(startTime);
        data.setEndTime(endTime);
        data.setLateThreshold(etLateThreshold.getText().toString());
        // The flag is set to true on every save, in both add and edit mode.
        data.setUpdate(true);

        // The global id decides between insert and update, so saving the same record twice updates
        // the existing row instead of adding another.
        if (MyDatabase.getInstance().shiftSettingsDao().findByIdGB(data.getGlobal_id()) != null) {
            MyDatabase.getInstance().shiftSettingsDao().update(data);
        } else {
            MyDatabase.getInstance().shiftSettingsDao().insert(data);
        }

        Toast.makeText(activity, getResources().getString(R.string.shift_submit), Toast.LENGTH_SHORT).show();

        Helper.getInstance().isNetworkAvailable(activity);

        // Leaves the form through the activity's back handling once the write has been issued.
        activity.onBackPressed();
    }
}
