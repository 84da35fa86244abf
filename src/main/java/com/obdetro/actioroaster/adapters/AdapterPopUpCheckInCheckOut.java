/*
 * Lists attendance records with a check-in cell, a check-out cell and an hours-worked cell for
 * each. Each time cell takes both its text and its background from a status string, compared
 * without regard to case. Statuses that stand for a time show that time, formatted by DateTime,
 * only when the time string is non-empty. Absent and holiday show a fixed word. Any other status
 * shows a blank white cell. Every path sets both text and colour, so a recycled row never keeps
 * the look of the record it showed before.
 */
package com.obdetro.actioroaster.adapters;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDTodayAttendance;
import com.obdetro.actioroaster.utills.DateTime;

import java.util.List;

public class AdapterPopUpCheckInCheckOut extends RecyclerView.Adapter<AdapterPopUpCheckInCheckOut.ViewHolder> {

    private List<MDTodayAttendance> data;


    public AdapterPopUpCheckInCheckOut(List<MDTodayAttendance> data) {
        this.data = data;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_checkin_checkout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // A null check-in status gives a blank white cell. Otherwise the branches are tried in
        // order, and the first match wins.
        if(data.get(position).getCheckin_status()!=null) {
            // A known timed status with an empty time matches none of the timed branches and falls
            // to the final else. For example, status "late" with time "" gives a blank white cell,
            // not a red one.
            if (data.get(position).getCheckin_status().equalsIgnoreCase("early")  && !data.get(position).getCheckin_time().isEmpty()) {
                // Early and on-time check-ins both stay white. Of the timed statuses, only late,
                // outside and exception are coloured.
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.txtCheckInTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckin_time()));

            } else if (data.get(position).getCheckin_status().equalsIgnoreCase("late") && !data.get(position).getCheckin_time().isEmpty()) {
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#bd4b31"));
                holder.txtCheckInTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckin_time()));
            } else if (data.get(position).getCheckin_status().equalsIgnoreCase("on_time") && !data.get(position).getCheckin_time().isEmpty()) {
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.txtCheckInTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckin_time()));
            }
            else if (data.get(position).getCheckin_status().equalsIgnoreCase("outside") && !data.get(position).getCheckin_time().isEmpty()) {
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#b87f9e"));
                holder.txtCheckInTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckin_time()));
            }
            else if (data.get(position).getCheckin_status().equalsIgnoreCase("exception")&& !data.get(position).getCheckin_time().isEmpty()) {
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#ff9933"));
                holder.txtCheckInTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckin_time()));
            }
            else if (data.get(position).getCheckin_status().equalsIgnoreCase("absent")) {
                holder.txtCheckInTime.setText("Absent");
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#fffd53"));//yellow  color
            }
            else if (data.get(position).getCheckin_status().equalsIgnoreCase("holiday")) {
                holder.txtCheckInTime.setText("Holiday");
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#75fa4c"));//light green  color
            }
            else {
                holder.txtCheckInTime.setText("");
                holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        else {
            holder.txtCheckInTime.setText("");
            holder.txtCheckInTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        if(data.get(position).getCheckout_status()!=null) {
            // On check-out, early gets the same red as late, whereas an early check-in is white.
            if (data.get(position).getCheckout_status().equalsIgnoreCase("early") && !data.get(position).getCheckout_time().isEmpty()) {
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#bd4b31"));
                holder.txtCheckOutTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckout_time()));
            } else if (data.get(position).getCheckout_status().equalsIgnoreCase("late") && !data.get(position).getCheckout_time().isEmpty()) {
                //Red
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#bd4b31"));
                holder.txtCheckOutTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckout_time()));
            } else if (data.get(position).getCheckout_status().equalsIgnoreCase("on_time") && !data.get(position).getCheckout_time().isEmpty()) {
                // Of the timed check-out statuses, only on_time gives a white cell.
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#FFFFFF"));//White
                holder.txtCheckOutTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckout_time()));
            }
            else if (data.get(position).getCheckout_status().equalsIgnoreCase("outside") && !data.get(position).getCheckout_time().isEmpty()) {
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#b87f9e"));
                holder.txtCheckOutTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckout_time()));
            }
            else if (data.get(position).getCheckout_status().equalsIgnoreCase("exception") && !data.get(position).getCheckout_time().isEmpty()) {
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#ff9933"));//Orange
                holder.txtCheckOutTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getCheckout_time()));
            }
            else if (data.get(position).getCheckout_status().equalsIgnoreCase("exception") ) {
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#ff9933"));//Orange
                holder.txtCheckOutTime.setText("");
            }

            else if (data.get(position).getCheckout_status().equalsIgnoreCase("absent")) {
                holder.txtCheckOutTime.setText("Absent");
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#fffd53"));//yellow  color
            }
            else if (data.get(position).getCheckout_status().equalsIgnoreCase("holiday")) {
                holder.txtCheckOutTime.setText("Holiday");
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#75fa4c"));//light green  color
            }

            else {
                holder.txtCheckOutTime.setText("");
                holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        else {
            holder.txtCheckOutTime.setText("");
            holder.txtCheckOutTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // If either time is the string "false", hours worked is blank. Either time may be null.
        if("false".equals(data.get(position).getCheckin_time()) || "false".equals(data.get(position).getCheckout_time())){
            holder.txtHoursWorked.setText("");
        }
        else {
            // In every other case the hours-worked text is shown exactly as the record holds it,
            // with no formatting.
            holder.txtHoursWorked.setText(data.get(position).getHours_worked());
        }
        // This logs at error level on every bind. The + "" turns a null check-out time into the
        // text "null".
        Log.e("Checkout time.........",data.get(position).getCheckout_time()+"");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three cells are found once for each row view and reused on each bind.
         */
        TextView txtCheckInTime,txtHoursWorked,txtCheckOutTime;
        public ViewHolder(View view) {
            super(view);
            txtCheckInTime = view.findViewById(R.id.txtCheckInTime);
            txtHoursWorked = view.findViewById(R.id.txtHoursWorked);
            txtCheckOutTime = view.findViewById(R.id.txtCheckOutTime);

        }
    }
}
