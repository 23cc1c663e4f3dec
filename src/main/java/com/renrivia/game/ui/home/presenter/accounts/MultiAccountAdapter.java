/*
 * Binds a list of accounts into rows showing avatar, nickname and last login time, and tracks one
 * selected row by position. The selected flag lives on each AccountBean, while the adapter only
 * remembers the last chosen index. selected() sets the flag on the new bean, clears it on the old
 * one, then redraws every row.
 */
package com.renrivia.game.ui.home.presenter.accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.util.imageload.AppImageLoad;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;

import java.text.MessageFormat;

import org.zalrilor.lib.util.click.ItemClickListener;

public class MultiAccountAdapter extends BaseRecycleAdapter<AccountBean> {

    /**
     * Index of the currently selected row. It starts at 0, so calling selected() with position 0
     * before any other choice returns early and changes nothing.
     */
    private int mPrePosition = 0;

    public MultiAccountAdapter(Context mContext, ItemClickListener<AccountBean> itemClickListener) {
        super(mContext, itemClickListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_account;
    }

    @Override
    public void convert(BaseViewHolder holder, AccountBean accountBean, int postion) {
        ImageView userIcon = (ImageView) holder.findView(R.id.ai_user_icon);
        TextView userName = (TextView) holder.findView(R.id.ai_user_name);
        TextView endTime = (TextView) holder.findView(R.id.ai_end_time);
        View state = holder.findView(R.id.ai_state);
        // The row and its state view both mirror the bean's flag, so selection styling comes only
        // from setSelected state.
        holder.itemView.setSelected(accountBean.isSelected());
        state.setSelected(accountBean.isSelected());
        AppImageLoad.loadImgCircle(userIcon, accountBean.getPicAddress());
        userName.setText(MessageFormat.format("微信昵称：{0}", accountBean.getNickName()));
        endTime.setText(MessageFormat.format("最后登录时间：{0}", accountBean.getLoginTime()));
    }

    public void selected(AccountBean accountBean, int pos) {
        if(mPrePosition == pos) return;
        accountBean.setSelected(true);
        // This is read before mPrePosition is reassigned, so it still returns the previously
        // selected bean. For example, moving from 2 to 5 clears bean 2 and leaves bean 5 set.
        AccountBean preBean = selectedItem();
        if(preBean != null) {
            preBean.setSelected(false);
        }
        mPrePosition = pos;
        notifyDataSetChanged();
    }

    public AccountBean getCurrentSelectedItem() {
        return selectedItem();
    }

    private AccountBean selectedItem() {
        // Returns null when the stored index is outside the current list, for example after the
        // list shrinks.
        if(mPrePosition >= 0 && mPrePosition < getItemCount()) {
            return getBaseList().get(mPrePosition);
        }
        return null;
    }

}
