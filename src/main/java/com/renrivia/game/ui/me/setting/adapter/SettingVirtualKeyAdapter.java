package com.renrivia.game.ui.me.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * The user's own virtual keyboards: name, use count and an upload button for keyboards not yet
 * shared (isUpload 0).
 */
public class SettingVirtualKeyAdapter extends RecyclerView.Adapter<SettingVirtualKeyAdapter.Holder> {
    private final Context mContext;
    private final ItemVirtualKeyClickListener mClickListener;
    private final List<UserKeyboardBean> mData = new ArrayList<>();

    /**
     * @param owner the page the adapter belongs to; kept only as the listener source
     */
    public SettingVirtualKeyAdapter(Context context, Object owner, ItemVirtualKeyClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
    }

    public void refreshData(List<UserKeyboardBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The live list: callers that change it notify the adapter themselves.
     */
    public List<UserKeyboardBean> getBaseList() {
        return mData;
    }

    /**
     * Appends a loaded page.
     */
    public void loadMoveData(List<UserKeyboardBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_virtual_key, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        UserKeyboardBean bean = mData.get(position);
        holder.name.setText(bean.getKeyboardName());
        holder.count.setText(mContext.getString(R.string.ui_virtual_key_use_count, bean.getUseCounts()));
        boolean uploaded = bean.getIsUpload() != 0;
        holder.upload.setText(uploaded ? R.string.ui_virtual_key_uploaded : R.string.ui_virtual_key_upload);
        holder.upload.setEnabled(!uploaded);
        holder.upload.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mClickListener != null) {
                    mClickListener.uploadClick(bean);
                }
            }
        });
        holder.itemView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mClickListener != null) {
                    mClickListener.itemClick(bean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.itemLongClick(v, bean);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final TextView upload;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.svk_name);
            count = itemView.findViewById(R.id.svk_count);
            upload = itemView.findViewById(R.id.svk_upload);
        }
    }
}
