package com.renrivia.game.ui.me.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.SettingBean;
import com.renrivia.game.ui.me.setting.view.SettingView;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * Rows of the settings page, each in the layout its SettingBean names (item_setting, or
 * item_setting_logout for the logout row). A row with a switch reports toggles through the
 * ItemCheckChangeListener; other rows report taps (the logout row with a null item and
 * SettingView.LOGOUT_POSITION).
 */
public class SettingPageAdapter extends RecyclerView.Adapter<SettingPageAdapter.Holder> {
    private final Context mContext;
    private final ItemClickListener<SettingBean> mClickListener;
    private ItemCheckChangeListener mChangeListener;
    private final List<SettingBean> mData = new ArrayList<>();

    public SettingPageAdapter(Context context, ItemClickListener<SettingBean> clickListener) {
        mContext = context;
        mClickListener = clickListener;
    }

    public void setChangeListener(ItemCheckChangeListener listener) {
        mChangeListener = listener;
    }

    public void set(List<SettingBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<SettingBean> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SettingBean bean = mData.get(position);
        if (bean.isLogOut()) {
            holder.itemView.setOnClickListener(new OnFilterClickListener() {
                @Override
                protected void mFilterClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(null, SettingView.LOGOUT_POSITION);
                    }
                }
            });
            return;
        }
        if (holder.title != null) {
            holder.title.setText(bean.getTitle());
        }
        if (holder.icon != null) {
            if (bean.getResId() > 0) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(bean.getResId());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }
        if (holder.line != null) {
            holder.line.setVisibility(bean.isNeedSplitLine() ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setAlpha(bean.isShowAlpha() ? 0.5f : 1f);
        boolean hasSwitch = bean.isCheckFlag();
        if (holder.value != null) {
            holder.value.setVisibility(hasSwitch || TextUtils.isEmpty(bean.getDefaultValue()) ? View.GONE : View.VISIBLE);
            holder.value.setText(bean.getDefaultValue());
        }
        if (holder.switchView != null) {
            holder.switchView.setVisibility(hasSwitch ? View.VISIBLE : View.GONE);
            // The listener is removed while the state is set, so binding does not report a toggle.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(bean.isCheck());
            holder.switchView.setEnabled(bean.getEnableCheck() == null || bean.getEnableCheck());
            holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                bean.setCheck(isChecked);
                if (mChangeListener != null) {
                    mChangeListener.checkChange(buttonView, bean.getTitle(), isChecked);
                }
            });
        }
        holder.itemView.setOnClickListener(hasSwitch ? null : new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView value;
        final CompoundButton switchView;
        final View line;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.setting_icon);
            title = itemView.findViewById(R.id.setting_title);
            value = itemView.findViewById(R.id.setting_value);
            View sw = itemView.findViewById(R.id.setting_switch);
            switchView = sw instanceof CompoundButton ? (CompoundButton) sw : null;
            line = itemView.findViewById(R.id.setting_line);
        }
    }
}
