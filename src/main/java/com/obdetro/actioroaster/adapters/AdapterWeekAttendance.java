/*
 * Shows one row per staff member, and each row holds a horizontal nested list of that person's
 * daily attendance built by AdapterWeekMonthAttendanceShow. Tapping a day in a nested list calls
 * showAllAttendance, which opens a dialog listing that day's records through
 * AdapterPopUpCheckInCheckOut. The stored context supplies the dimensions, the layout managers and
 * the dialog.
 */
package com.obdetro.actioroaster.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDTodayAttendance;
import com.obdetro.actioroaster.utills.DateTime;

import java.util.List;
import java.util.Objects;

public class AdapterWeekAttendance extends RecyclerView.Adapter<AdapterWeekAttendance.ViewHolder> {
    private List<MDAttendance> data;
    Context context;

    public AdapterWeekAttendance(List<MDAttendance> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getStaffName());
        // Each bind builds a new layout manager and a new nested adapter, so nested lists are
        // never shared or reused between rows.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // As wide as the strip of dates above it, so that every day is laid out under its date.
        holder.recyclerView.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen._81sdp) * data.get(position).getAttendance().size();
        AdapterWeekMonthAttendanceShow adapterAttendanceShow = new AdapterWeekMonthAttendanceShow(data.get(position).getAttendance(), context);
        holder.recyclerView.setAdapter(adapterAttendanceShow);
        adapterAttendanceShow.setOnItemClickListener(new AdapterWeekMonthAttendanceShow.OnItemClickListener() {
            @Override
            public void onItemClick(String date, List<MDTodayAttendance> data) {
                // The callback's own data parameter hides the field, so the staff name is read
                // through AdapterWeekAttendance.this from the position captured at bind time.
                showAllAttendance(date, AdapterWeekAttendance.this.data.get(position).getStaffName(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.titleTV);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Builds and shows a new dialog on each call, with the date, the staff name and the day's
     * records. An empty date string gives a blank date. Any other date is converted by DateTime.
     */
    void showAllAttendance(String date, String name, List<MDTodayAttendance> list) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.dialog_today_attendance);
        TextView txtDate = dialog.findViewById(R.id.txtDate);
        TextView txtName = dialog.findViewById(R.id.txtName);
        TextView txtAbsent = dialog.findViewById(R.id.txtAbsent);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        LinearLayout layout = dialog.findViewById(R.id.layout);

        if (date.isEmpty()) {
            txtDate.setText("");
        } else {
            txtDate.setText(DateTime.getInstance().getDateFromTimeStamp(date));
        }

        txtName.setText(name);

        // An empty list shows the dialog with only the date and name. Otherwise only the first
        // record decides: if it has either time, every record is listed. If not, the absent text
        // is emptied and the list stays hidden. Either time may be null.
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(list.get(0).getCheckin_time()) || !TextUtils.isEmpty(list.get(0).getCheckout_time())) {
                txtAbsent.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                AdapterPopUpCheckInCheckOut adapter = new AdapterPopUpCheckInCheckOut(list);
                recyclerView.setAdapter(adapter);
            } else {
                txtAbsent.setText("");
            }
        }
        // After show(), the dialog closes on an outside touch, and its window is set to full width
        // and content height. requireNonNull throws if the dialog has no window.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
