/*
 * Shows shifts as tappable rows with title, global id, start time and end time, and reports the
 * tapped shift to one listener. The listener must be set before the first tap, because the click
 * handler calls it directly. Both times are converted by DateTime only when they are present.
 */
package com.obdetro.actioroaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDShift;
import com.obdetro.actioroaster.utills.DateTime;

import java.util.List;

public class AdapterShiftListing extends RecyclerView.Adapter<AdapterShiftListing.ViewHolder> {
    private OnItemClickListener listener;
    private List<MDShift> data;

    public AdapterShiftListing(List<MDShift> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shift_settings_recycler_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        holder.id.setText(data.get(position).getGlobal_id());
        // The position is captured at bind time, so a tap reports the shift at that index in data
        // when the tap happens.
        holder.constraintLayout.setOnClickListener(view -> listener.onItemClick(data.get(position)));
        // A null or empty start time gives blank text. The else branch also clears any text a
        // recycled row still held.
        if(data.get(position).getStartTime()!=null && !data.get(position).getStartTime().equalsIgnoreCase("")){
            holder.startTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getStartTime()));
        }else {
            holder.startTime.setText("");
        }
        // The end time follows the same rule as the start time, checked on its own, so a shift can
        // show one time and not the other.
        if(data.get(position).getEndTime()!=null && !data.get(position).getEndTime().equalsIgnoreCase("")){
            holder.endTime.setText(DateTime.getInstance().getTimeFromTimeStamp(data.get(position).getEndTime()));
        }else {
            holder.endTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MDShift shift);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,id,startTime,endTime;
        ConstraintLayout constraintLayout;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.titleTV);
            id = view.findViewById(R.id.idTV);
            startTime = view.findViewById(R.id.startTimeTV);
            endTime = view.findViewById(R.id.endTimeTV);
            constraintLayout=view.findViewById(R.id.constraintLayout);
        }
    }
}
