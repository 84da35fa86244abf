/*
 * Binds each employee to a row showing the full name, the email and a picture that Helper loads
 * from the image path, using the context given at construction. Clicks go to two listeners set
 * after construction: a tap on the row and a tap on the picture each report that row's employee.
 */
package com.obdetro.actioroaster.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.utills.Helper;

import java.util.List;

/**
 * Lists employees with their name, email and picture. A tap on the row and a tap on the picture
 * go to separate listeners.
 */
public class AdapterEmployeesListing extends RecyclerView.Adapter<AdapterEmployeesListing.ViewHolder> {
    /**
     * Both listeners are called without a null check, so each must be set before a row or picture
     * can be tapped.
     */
    private OnItemClickListener listener;
    private OnItemImageViewClickListener imageListener;
    private List<MDEmployees> data;
    Context context;

    public interface OnItemClickListener {
        void onItemClick(MDEmployees employees);
    }

    public interface OnItemImageViewClickListener {
        void onItemClick(MDEmployees employees);
    }

    public AdapterEmployeesListing(List<MDEmployees> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employees_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MDEmployees employees = data.get(position);
        // First and last names are joined with one space; a null part shows as the text "null".
        holder.txtName.setText(employees.getFirstName() + " " + employees.getLastName());
        holder.txtEmail.setText(employees.getEmailAddress());
        Helper.getInstance().loadImage(context, employees.getAttendancePic(), holder.imageView);
        // The lambdas capture this position's employee and are set again on each bind, so a
        // recycled view reports its new employee.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(employees));
        // The image view handles its own click, so a tap on the picture doesn't also fire the row
        // listener.
        holder.imageView.setOnClickListener(view -> imageListener.onItemClick(employees));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemImageViewClickListener(OnItemImageViewClickListener listener) {
        this.imageListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtEmail;
        ImageView imageView;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.titleTV);
            txtEmail = view.findViewById(R.id.txtId);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
