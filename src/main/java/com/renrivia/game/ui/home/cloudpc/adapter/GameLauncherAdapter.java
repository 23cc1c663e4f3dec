/*
 * Recycler adapter for game launcher grids, with a mode flag chosen at construction. In CLOUD_PC
 * mode each row gets a small-layout holder wired to the PC listener. In the two quick-start edit
 * modes the holder's layout comes from the binding item, and the holder is wired to the
 * quick-start listener. The flag is also passed to each holder so it can pick its edit icons.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BaseBindingAdapter;

public class GameLauncherAdapter extends BaseBindingAdapter {

    /**
     * Each listener is copied into a holder when the holder is created, so listeners must be set
     * before the list first creates its views.
     */
    private GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener;

    public void setClickListener(GameStartItemClickListener<QuickStartGameBean.GamelistBean> clickListener) {
        this.clickListener = clickListener;
    }

    private   GameStartItemClickListener<GameItemBean> mPcclickListener;

    public void setPcclickListener(GameStartItemClickListener<GameItemBean> pcclickListener) {
        mPcclickListener = pcclickListener;
    }

    private int flag;

    public static final int CLOUD_PC = 0;//通用浏览模式
    public static final int QUICK_START_USER = 1;//编辑用户
    public static final int QUICK_START_ALL = 2;//编辑全部游戏

    public GameLauncherAdapter(Context context) {
        super(context);
        flag = CLOUD_PC;
    }

    public GameLauncherAdapter(Context context, int flag) {
        super(context);
        this.flag = flag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (flag==CLOUD_PC){
            GameLauncherNewViewHolder vh=new GameLauncherNewViewHolder(parent,
                    R.layout.item_game_launcher_small,flag);
            vh.setClickListener(mPcclickListener);
            return vh;
        }else{
            // Outside CLOUD_PC, viewType is used as an item index, and that item must be a
            // BindingItem that supplies the layout.
            BindingItem bindingItem = (BindingItem) getItem(viewType);
            GameLauncherViewHolder vh = new GameLauncherViewHolder(parent, bindingItem, flag);
            vh.setClickListener(clickListener);
            return vh;
        }
    }
}
