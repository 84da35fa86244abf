/*
 * Shows each message as one text row and gives messages of type training a different background
 * from all others. The list is kept by reference, and each bind reads it at that moment.
 */
package com.obdetro.actioroaster.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDMessages;

import java.util.List;

public class AdapterMessages extends RecyclerView.Adapter<AdapterMessages.ViewHolder> {
    private List<MDMessages> data;

    public AdapterMessages(List<MDMessages> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_traning, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type test ignores case, so "Training" and "TRAINING" also match. The else branch
        // sets white explicitly because a recycled row would otherwise keep the tint of the
        // message it showed before.
        if(data.get(position).getType().equalsIgnoreCase("training")){
            holder.txtMessages.setBackgroundColor(Color.parseColor("#edbebd"));
        }
        else {
            holder.txtMessages.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }
        holder.txtMessages.setText(data.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtMessages;
        CardView cardView;

        ViewHolder(View view) {
            super(view);
            cardView=view.findViewById(R.id.cardView);
            txtMessages=view.findViewById(R.id.txtMessages);
        }
    }

}
