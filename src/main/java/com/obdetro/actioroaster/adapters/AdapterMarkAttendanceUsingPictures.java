/*
 * Shows employees as tappable rows with name, email address and attendance picture, and narrows
 * the rows by first name. The constructor snapshots the list once, and filter() rebuilds the
 * shared list from that snapshot and then refreshes the view. setOnItemClickListener must be
 * called before the first tap, because the row click handler calls the stored listener directly.
 */
package com.obdetro.actioroaster.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.utills.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists employees with their attendance pictures. "data" is the caller's list, and it is changed
 * in place by filter(). "dataOriginal" is a private copy of the full list that every filter starts
 * from.
 */
public class AdapterMarkAttendanceUsingPictures extends RecyclerView.Adapter<AdapterMarkAttendanceUsingPictures.ViewHolder> {
    private OnItemClickListener listener;
    private List<MDEmployees> data,dataOriginal;
    Context context;

    public interface OnItemClickListener {
        void onItemClick(MDEmployees data);
    }

    public AdapterMarkAttendanceUsingPictures(List<MDEmployees> data, Context context) {
        this.data = data;
        this.context=context;
        // The snapshot holds the same employee objects in a new list, so later changes to the
        // caller's list made outside filter() are not in it, and the next filter drops them.
        dataOriginal = new ArrayList<>();
        dataOriginal.addAll(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employees_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The name cell joins first and last name with one space, and the second cell shows the
        // email address rather than an id.
        holder.txtName.setText(data.get(position).getFirstName()+" "+data.get(position).getLastName());
        holder.txtId.setText(data.get(position).getEmailAddress());
        Helper.getInstance().loadImage(context,data.get(position).getAttendancePic(), holder.imageView);
        // The lambda captures the position from bind time, so a tap reports whatever item sits at
        // that index in data when the tap happens.
        holder.constraintLayout.setOnClickListener(view -> listener.onItemClick(data.get(position)));

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName,txtId;
        ImageView imageView;
        LinearLayout constraintLayout;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.titleTV);
            txtId = view.findViewById(R.id.txtId);
            imageView = view.findViewById(R.id.imageView);
            constraintLayout = view.findViewById(R.id.constraintLayout);
        }
    }
    // Filters the list by first name
    public void filter(CharSequence charText) {
        // Matching is a case-insensitive substring test on the first name only: "an" keeps "Anna"
        // and "Dan" but not "Bob". Null or empty text restores the whole snapshot. The results
        // replace the contents of data, so the caller's list changes too.
        List<MDEmployees> searchResults = new ArrayList<>();
        if(!TextUtils.isEmpty(charText) ) {
            for (MDEmployees employee : dataOriginal    ) {
                if (employee.getFirstName().toLowerCase().contains(charText.toString().toLowerCase())) {
                  searchResults.add(employee);
                }
            }
        } else {
            searchResults.addAll(dataOriginal);
        }
        data.clear();
        data.addAll(searchResults);
        notifyDataSetChanged();
        // This runs only after the results were copied into data, so clearing the temporary list
        // does not change the rows.
        searchResults.clear();
    }
}
