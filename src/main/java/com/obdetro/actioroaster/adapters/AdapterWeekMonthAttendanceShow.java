/*
 * Shows one RecyclerView cell per MDWeekMonthAttendance entry. Each cell gets a text and a
 * background color taken from the entry's first MDTodayAttendance record: a time range for
 * time-based statuses, a fixed label for absent or holiday, and a blank white cell otherwise. The
 * caller builds the adapter with the list and a Context, then registers an OnItemClickListener.
 * Tapping a cell hands that entry's created_on date and its full attendance list to the listener.
 * The click handler calls the listener without a null check, so it has to be set before any cell
 * can be tapped.
 */
package com.obdetro.actioroaster.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDTodayAttendance;
import com.obdetro.actioroaster.models.MDWeekMonthAttendance;
import com.obdetro.actioroaster.utills.DateTime;

import java.util.List;

public class AdapterWeekMonthAttendanceShow extends RecyclerView.Adapter<AdapterWeekMonthAttendanceShow.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<MDWeekMonthAttendance> data;
    private OnItemClickListener listener;
    Context context;

    public AdapterWeekMonthAttendanceShow(List<MDWeekMonthAttendance> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_month_attendance_show, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured as final so the click handler set up at the end of this method can pass it on.
        final String date = data.get(position).getCreated_on();
        List<MDTodayAttendance> todayAttendances = data.get(position).getToDayattendence();

        // Only the first record of the day is shown, even when the list holds several.
        if (todayAttendances != null && todayAttendances.size() > 0) {
            String checkInTime = todayAttendances.get(0).getCheckin_time();
            String chekoutTime = todayAttendances.get(0).getCheckout_time();
            // The label is built from both parts. If getTimeFromTimeStamp returned 09:00 and
            // 17:30, the text is "09:00-17:30". With only a check-in it is "09:00-". With only a
            // check-out it is "17:30", because intime stays "".
            String intime = "";
            String outTime = "";
            String time = "";
            if (!TextUtils.isEmpty(checkInTime)) {
                intime = DateTime.getInstance().getTimeFromTimeStamp(checkInTime) + "-";
                time = intime;
            }
            if (!TextUtils.isEmpty(chekoutTime)) {
                outTime = DateTime.getInstance().getTimeFromTimeStamp(chekoutTime);
                time = intime + outTime;
            }else {
                time = intime;
            }


        // Any exception while reading or matching the status falls back to a blank white cell.
        try {
            String checkstatus =todayAttendances.get(0).getCheckin_status();

            // Statuses are matched case-insensitively. Early, late, on_time, outside and exception
            // show the time label, each with its own background. Absent and holiday replace the
            // time with a fixed word. A null or unknown status gives a blank white cell.
            if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("early")) {
                holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.name.setText(time);
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("late")) {
                holder.name.setBackgroundColor(Color.parseColor("#bd4b31"));
                holder.name.setText(time);
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("on_time")) {
                holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.name.setText(time);
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("outside")) {
                holder.name.setBackgroundColor(Color.parseColor("#b87f9e"));
                holder.name.setText(time);
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("exception")) {
                holder.name.setBackgroundColor(Color.parseColor("#ff9933"));
                holder.name.setText(time);
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("absent")) {
                holder.name.setText("Absent");
                holder.name.setBackgroundColor(Color.parseColor("#fffd53"));
            } else if (checkstatus!=null &&  checkstatus.equalsIgnoreCase("holiday")) {
                holder.name.setText("Holiday");
                holder.name.setBackgroundColor(Color.parseColor("#75fa4c"));
            }else {
                holder.name.setText("");
                holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }catch(Exception e){
            holder.name.setText("");
            holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
         } else {
            // Text and color are reset on every branch because ViewHolders are recycled. Without
            // this, a cell with no records would keep the previous row's label and color.
            holder.name.setText("");
            holder.name.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A new handler replaces the old one on each bind. It passes the attendance list as it is,
        // which may be null or empty.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(date,todayAttendances);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (data!=null) {
            return data.size();
        }else
            return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(String date,List<MDTodayAttendance> todayAttendances);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the txtDays text and the clickable layout once per inflated row, so binding does
     * not repeat the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtDays);
            layout=itemView.findViewById(R.id.layout);
        }


    }
}
