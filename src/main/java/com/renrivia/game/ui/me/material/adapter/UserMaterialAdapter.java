/*
 * Shows the profile rows in a RecyclerView from a copied list of UserMaterialItemBean.
 * getItemViewType picks one of three types per bean, and onCreateViewHolder inflates either the
 * separator layout or the shared row layout. onBindViewHolder fills the shared layout either as an
 * avatar row, with a circular image loaded by Glide, or as a text row. Taps pass through
 * OnFilterClickListener to the listener from setItemClickListener, together with the holder's
 * current position.
 */
package com.renrivia.game.ui.me.material.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrivia.game.R;
import com.renrivia.game.bean.UserMaterialItemBean;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Rows of the profile page. Row type 0 shows the avatar image, rows titled "placeholder" are
 * blank separators, the rest show title and value (or the hint in desc while the value is
 * empty). A tap reports the row view and position.
 */
public class UserMaterialAdapter extends RecyclerView.Adapter<UserMaterialAdapter.Holder> {
    private static final int TYPE_AVATAR = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_PLACEHOLDER = 2;
    /**
     * Separators are found by this exact title, and the check runs before the bean's type, so any
     * bean titled "placeholder" becomes a separator.
     */
    private static final String PLACEHOLDER = "placeholder";

    private final Context mContext;
    private final List<UserMaterialItemBean> mData = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    private ItemClickListener<View> mItemClickListener;

    public UserMaterialAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(ItemClickListener<View> listener) {
        mItemClickListener = listener;
    }

    /**
     * Keeps the caller's list: later changes to the beans show after notify calls.
     */
    public void refreshData(List<UserMaterialItemBean> data) {
        // The beans are copied into mData, so adding to or removing from the caller's list
        // afterwards changes nothing here until the next refreshData; a null list just clears the
        // rows.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        UserMaterialItemBean bean = mData.get(position);
        if (PLACEHOLDER.equals(bean.getTitle())) {
            return TYPE_PLACEHOLDER;
        }
        // Bean type 0 maps to the avatar row; every other type value gives a text row.
        return bean.getType() == 0 ? TYPE_AVATAR : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Avatar and text rows share one layout and differ only in which of its views are visible.
        int layout = viewType == TYPE_PLACEHOLDER ? R.layout.item_user_material_desc : R.layout.item_user_material;
        return new Holder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_PLACEHOLDER) {
            // Separators get no text and no click listener.
            return;
        }
        UserMaterialItemBean bean = mData.get(position);
        holder.title.setText(bean.getTitle());
        // Both branches set visibility, because holders are recycled between avatar rows and text
        // rows.
        if (viewType == TYPE_AVATAR) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.value.setVisibility(View.GONE);
            Glide.with(holder.icon).load(bean.getValue()).circleCrop().into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.value.setVisibility(View.VISIBLE);
            // Example: value "" with desc "Not set" shows "Not set"; value "Tom" shows "Tom".
            holder.value.setText(TextUtils.isEmpty(bean.getValue()) ? bean.getDesc() : bean.getValue());
        }
        holder.itemView.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read at tap time instead of being captured at bind time, so
                    // it stays right after rows move; it is NO_POSITION (-1) while the row is
                    // being removed.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            // Separator holders also run these lookups, but onBindViewHolder never touches their
            // fields.
            title = itemView.findViewById(R.id.um_title);
            value = itemView.findViewById(R.id.um_value);
            icon = itemView.findViewById(R.id.um_icon);
        }
    }
}
