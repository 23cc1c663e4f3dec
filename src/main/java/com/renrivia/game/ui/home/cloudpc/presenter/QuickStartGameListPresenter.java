/*
 * Moves games between the user's quick-start list and the full game list for
 * QuickStartGameListView. actionIsReduce and actionIsIncrease add the game to one list before
 * removing it from the other, and every change ends in notifyChange, which redraws the matching
 * grid. mPreState records whether the user list is full at ITEM_COUNT, and crossing that line
 * toggles clickability for the whole full list. The screen closes when a stream event reports the
 * background state.
 */
package com.renrivia.game.ui.home.cloudpc.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renrivia.game.R;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.manager.EventBusManager;
import com.renrivia.game.ui.home.cloudpc.view.QuickStartGameListView;
import com.renrivia.game.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickStartGameListPresenter extends BasePresenter<QuickStartGameListView> {

    /**
     * While true, taps that would open game details are ignored; the view reads it when setting
     * item flags.
     */
    public volatile boolean isEditState = false;

    /**
     * True once the user list holds exactly ITEM_COUNT games; full-list items stay clickable only
     * while it is false.
     */
    private boolean mPreState = false;


    public static void startGame(Context target) {
        QuickStartGameListPresenter startGameListPresenter = new QuickStartGameListPresenter();
        startGameListPresenter.start(target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBusManager.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected QuickStartGameListView initView() {
        return new QuickStartGameListView();
    }

    @Override
    protected void onVisiting() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void streamOnHook(StreamBean bean) {
        if (bean != null) {
            boolean isBackground = bean.isBackgroundState();
            if (isBackground) {
                finish();
            }
        }
    }

    public void doEditAction(View eventView) {
    }

    public void startGameDetail(QuickStartGameBean.GamelistBean bean) {
        if (isEditState) return;
        QuickStartGameDetailPresenter.startGameDetail(activity, bean);
    }

    /**
     * Switches a TextView between the edit-mode look (filled, white text) and the normal look
     * (outlined, orange text); other views are left untouched.
     */
    private void changeTextViewRes(View eventView) {
        if (eventView instanceof TextView) {
            TextView textView = (TextView) eventView;

            textView.setBackgroundResource(isEditState ? R.drawable.bg_radius12_ffa232 : R.drawable.bg_radius12_stroke1_ffa232);
            textView.setTextColor(isEditState ? Color.parseColor("#FFFFFF") : Color.parseColor("#FFA232"));
            textView.setText(isEditState ? "完成" : "编辑");
        }
    }

    /**
     * Sets every full-list game's enableClick to the opposite of mPreState, then redraws that
     * grid.
     */
    private void resetAllGameState() {
        List<QuickStartGameBean.GamelistBean> allList = view.allGameAdapter.getDatas();
        for (QuickStartGameBean.GamelistBean item : allList) {
            item.setEnableClick(!mPreState);
        }

        view.allGameAdapter.notifyDataSetChanged();
    }

    /**
     * Mutates and returns the same list. Outside edit mode both logos are hidden. In edit mode,
     * user-list items show the reduce logo, while full-list items show the increase logo and take
     * clickability from mPreState.
     */
    public List<QuickStartGameBean.GamelistBean> resetBoolean(List<QuickStartGameBean.GamelistBean> list, boolean isUserClick, boolean isEdit) {
        for (QuickStartGameBean.GamelistBean item : list) {
            if (!isEdit) {
                item.setShowReduceLogo(false);
                item.setShowIncreaseLogo(false);
            } else {
                if (isUserClick) {
                    item.setShowReduceLogo(true);
                    item.setShowIncreaseLogo(false);
                } else {
                    item.setShowReduceLogo(false);
                    item.setShowIncreaseLogo(true);
                    item.setEnableClick(!mPreState);
                }
            }
        }
        return list;
    }


    /**
     * Refused while one or fewer games remain; otherwise the game returns to the full list first,
     * then leaves the user list.
     */
    public void actionIsReduce(QuickStartGameBean.GamelistBean gamelistBean) {
        int count = view.userGameAdapter.getBaseList().size();
        if (count <= 1) {
            Toast.makeText(activity, "至少留一个哦", Toast.LENGTH_SHORT).show();
            return;
        } else {
            increaseItem(gamelistBean, false);
            reduceItem(gamelistBean, true);
            return;
        }
    }

    public void actionIsIncrease(QuickStartGameBean.GamelistBean gamelistBean) {
        int count = view.userGameAdapter.getBaseList().size();
        // Only an exactly full list of 5 is refused; below that the game moves into the user list.
        if (count == QuickStartGameListView.ITEM_COUNT) {
            ToastUtil.showNormalStyle("数量已达上限", Gravity.CENTER);
            return;
        }
        reduceItem(gamelistBean, false);
        increaseItem(gamelistBean, true);
    }

    /**
     * Marks the game clickable and shows the logo for its new side; user-list adds append, while
     * full-list adds are placed by priority.
     */
    private void increaseItem(QuickStartGameBean.GamelistBean gamelistBean, boolean isUser) {
        gamelistBean.setShowIncreaseLogo(!isUser);
        gamelistBean.setShowReduceLogo(isUser);
        gamelistBean.setEnableClick(true);
        List list = isUser ? view.userGameAdapter.getBaseList() : view.allGameAdapter.getDatas();
        if (list != null) {
            if (isUser) {
                list.add(gamelistBean);
            } else {
                // With priorities 1, 3, 5, a game of priority 4 gets index 2, giving 1, 3, 4, 5; a
                // game of priority 5 finds nothing larger, gets -1 and is appended after the equal
                // one.
                int index = findIndexByPriority(gamelistBean.getPriority(), list);
                if (index < 0) {
                    list.add(gamelistBean);
                } else if (index <= list.size()) {
                    list.add(index, gamelistBean);
                }
            }
            notifyChange(list, isUser);
        }
    }

    /**
     * Returns the first index with a strictly greater priority, or -1 if there is none, including
     * for an empty list.
     */
    private int findIndexByPriority(int priority, List<QuickStartGameBean.GamelistBean> list) {

        for (int i = 0; i < list.size(); i++) {
            QuickStartGameBean.GamelistBean bean = list.get(i);
            if (bean.getPriority() > priority) {
                return i;
            }
        }
        return -1;
    }

    private void reduceItem(QuickStartGameBean.GamelistBean gamelistBean, boolean isUser) {
        List list = isUser ? view.userGameAdapter.getBaseList() : view.allGameAdapter.getDatas();
        if (list != null) {
            // Adapters are notified only when the game was really present.
            if (list.remove(gamelistBean)) {
                notifyChange(list, isUser);
            }
        }

    }


    /**
     * For the user list, mPreState flips only when the size crosses the limit: going from full to
     * under 5 makes it false, and going from not full to exactly 5 makes it true. Each flip resets
     * full-list clickability before the user grid redraws.
     */
    private void notifyChange(List<QuickStartGameBean.GamelistBean> list, boolean isUser) {
        if (isUser) {
            boolean oldPreState = mPreState;
            if (list.size() < QuickStartGameListView.ITEM_COUNT && oldPreState) {
                mPreState = false;
                resetAllGameState();
            } else if (!oldPreState && list.size() == QuickStartGameListView.ITEM_COUNT) {
                mPreState = true;
                resetAllGameState();
            }

            view.userGameAdapter.notifyDataSetChanged();

        } else {
            view.allGameAdapter.notifyDataSetChanged();
        }
    }
}
