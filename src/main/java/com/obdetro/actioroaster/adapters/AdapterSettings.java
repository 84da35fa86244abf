/*
 * Shows settings entries, each with a name and an icon. A tap hands the entry, together with its
 * row layout, to one listener. setOnItemClickListener must be called before the first tap, because
 * the click handler calls the stored listener directly.
 */
package com.obdetro.actioroaster.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDSettings;

import java.util.List;

public class AdapterSettings extends RecyclerView.Adapter<AdapterSettings.ViewHolder> {
    private OnItemClickListener listener;
    private List<MDSettings> data;

    public AdapterSettings(List<MDSettings> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_recycler_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getName());
        // getIcon() is used as a drawable resource id and is resolved through the icon view's own
        // context, so the adapter needs no Context field.
        holder.icon.setImageDrawable(holder.icon.getContext().getDrawable(data.get(position).getIcon()));
        // The tapped row's layout view is passed along with the entry. The position is captured at
        // bind time.
        holder.layout.setOnClickListener(view -> listener.onItemClick(data.get(position),holder.layout));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MDSettings data,View layout);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        ConstraintLayout layout;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.titleTV);
            icon = view.findViewById(R.id.iconIV);
            layout=view.findViewById(R.id.layout);
        }
    }
}
