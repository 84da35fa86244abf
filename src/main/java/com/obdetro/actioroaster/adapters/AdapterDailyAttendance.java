/*
 * Binds each attendance record to a row: the name, the day and times taken from the clocked_in and
 * clocked_out timestamps through DateTime, and hours worked as stored. showTime writes one time
 * and colours its cell from the status string. Check-in and check-out are handled differently only
 * for "early".
 */
package com.obdetro.actioroaster.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.utills.DateTime;

import java.util.List;

/**
 * One row per attendance record: the staff member, the day, the check-in and check-out times on
 * their status colours, and the hours worked.
 */
public class AdapterDailyAttendance extends RecyclerView.Adapter<AdapterDailyAttendance.ViewHolder> {
    private List<MDAttendance> data;

    public AdapterDailyAttendance(List<MDAttendance> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MDAttendance attendance = data.get(position);
        holder.txtName.setText(attendance.getStaffName());
        // The day comes from clocked_in alone, so a record with no clock-in shows a blank date.
        holder.txtDate.setText(TextUtils.isEmpty(attendance.getClocked_in()) ? "" : DateTime.getInstance().getDateFromTimeStamp(attendance.getClocked_in()));
        showTime(holder.txtCheckInTime, attendance.getClocked_in(), attendance.getCheckInStatus(), false);
        showTime(holder.txtCheckOutTime, attendance.getClocked_out(), attendance.getCheckOutStatus(), true);
        // Hours worked is shown as the stored text and is not computed from the two times.
        holder.txtHoursWorked.setText(attendance.getHours_worked());
    }

    /**
     * The status colours of the week and month cells: late (and an early check-out) red, outside
     * purple, exception orange, on time or an early check-in white.
     */
    private void showTime(TextView view, String time, String status, boolean isCheckOut) {
        // An empty or null time leaves the cell blank, but its background is still coloured from
        // the status.
        view.setText(TextUtils.isEmpty(time) ? "" : DateTime.getInstance().getTimeFromTimeStamp(time));
        String colour = "#FFFFFF";
        // Matching is case-insensitive and null-safe, since equalsIgnoreCase on a literal returns
        // false for null. For example, "LATE" turns red, while "early" on a check-in falls through
        // to white.
        if ("late".equalsIgnoreCase(status) || (isCheckOut && "early".equalsIgnoreCase(status))) {
            colour = "#bd4b31";
        } else if ("outside".equalsIgnoreCase(status)) {
            colour = "#b87f9e";
        } else if ("exception".equalsIgnoreCase(status)) {
            colour = "#ff9933";
        }
        // Every branch sets a colour, so a recycled row never keeps the previous record's
        // background.
        view.setBackgroundColor(Color.parseColor(colour));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtDate, txtCheckInTime, txtCheckOutTime, txtHoursWorked;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtDate = view.findViewById(R.id.txtDate);
            txtCheckInTime = view.findViewById(R.id.txtCheckInTime);
            txtCheckOutTime = view.findViewById(R.id.txtCheckOutTime);
            txtHoursWorked = view.findViewById(R.id.txtHoursWorked);
        }
    }
}
