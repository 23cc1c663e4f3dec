/*
 * Shows one image per entry of a list of drawable resource ids, sizes the rows so together they
 * fill the given height, and reorders the list in place when a drag moves a row.
 */
package com.renrivia.game.ui.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;

import java.util.Collections;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private List<Integer> icons;
    private int scrrenHeight;
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    public MyAdapter(List<Integer> icons,int scrrenHeight) {
        this.icons = icons;
        this.scrrenHeight = scrrenHeight;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_float_mouse_control, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Each row gets an equal share by integer division, so any remainder is left unfilled; for
        // example a height of 1000 over 3 rows gives 333 each. The item count is at least one
        // whenever a position is being bound.
        layoutParams.height = scrrenHeight/getItemCount();
        holder.itemView.setLayoutParams(layoutParams);

        holder.icon.setImageResource(icons.get(position));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    public  void onItemMove(int fromPosition, int toPosition) {
        // 调整数据集中的项目顺序


        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(icons, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(icons, i, i - 1);

            }
        }
        // 通知适配器数据项已经移动
        notifyItemMoved(fromPosition, toPosition);
    }
}
