/*
 * Shows one header cell per string in the given list, in list order, by inflating
 * item_week_month_attendance_show and setting its text.
 */
package com.obdetro.actioroaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;

import java.util.List;

/**
 * The strip of day headers (dd/MM/yyyy) above the week and month grid, one fixed-width cell each,
 * as wide as the grid's cells.
 */
public class AdapterDaysOfWeekMonth extends RecyclerView.Adapter<AdapterDaysOfWeekMonth.ViewHolder> {
    private List<String> data;

    public AdapterDaysOfWeekMonth(List<String> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week_month_attendance_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text is shown exactly as given; the dates are formatted by whoever builds the list.
        holder.txtDays.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list, so a change to that list shows only after a notify
        // call on this adapter.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDays;

        ViewHolder(View view) {
            super(view);
            txtDays = view.findViewById(R.id.txtDays);
        }
    }
}
