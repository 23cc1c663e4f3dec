/*
 * Lists resolution names in a RecyclerView and forwards a tap on a name to that item's listener.
 * Each row is a text label with a divider below it. The owner sets the row width with setItemWidth
 * before binding, and both the label and the divider take that width.
 */
package com.dorvavik.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvavik.sdk.R;

import java.util.LinkedList;
import java.util.List;

public class ResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int itemWidth = 0;
    public List<ResolutionItem> items = null;

    public ResolutionAdapter(List<ResolutionItem> items) {
        super();
        this.items = new LinkedList<>();
        // Keeps the caller's list rather than a copy, so the adapter sees later edits to it.
        this.items = items;
    }

    /**
     * Stays 0 until set and is applied on each bind, so a change only reaches rows bound after it.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ResolutionViewHolder) {
            ResolutionViewHolder realHolder = (ResolutionViewHolder) holder;
            // The widths are written into the existing layout params, so they take effect on the
            // next layout pass.
            realHolder.label.getLayoutParams().width = this.itemWidth;
            realHolder.divider.getLayoutParams().width = this.itemWidth;
            realHolder.label.setText(this.items.get(position).name);
            realHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item with no listener still shows its label but ignores taps.
                    if(items.get(position).listener != null) {
                        items.get(position).listener.onClick3();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.airlinks_resolution_button, parent, false);
        return new ResolutionViewHolder(view);
    }

    public interface ResolutionListener {
        public void onClick3();
    }

    public static class ResolutionViewHolder extends RecyclerView.ViewHolder {
        public TextView label = null;
        public View divider = null;

        public ResolutionViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.resolution_button_text);
            divider = itemView.findViewById(R.id.resolution_button_divider);
        }
    }

    /**
     * One entry: the text shown and the optional callback for a tap on it.
     */
    public static class ResolutionItem {
        public ResolutionListener listener = null;
        public String name = null;

        public ResolutionItem(String name, ResolutionListener listener) {
            this.name = name;
            this.listener = listener;
        }
    }
}
