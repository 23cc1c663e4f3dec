/*
 * Builds the feedback form as one RecyclerView of FeedbackItemBean rows and forwards user actions
 * from the adapter to FeedbackPresenter. Rows come from presenter.mPageListTitles. The row titled
 * 外设信息 starts with its peripheral fields hidden and its first field cleared. Looking a row up by
 * title also stores its adapter position in the bean, which updatePeripheral and
 * checkNeedRemoveIndex use to refresh just that row. Dragging the list and tapping screenshot or
 * question-type items hide the soft keyboard first.
 */
package com.renrivia.game.ui.me.feedback.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renrivia.game.R;
import com.renrivia.game.bean.FeedbackItemBean;
import com.renrivia.game.bean.FeedbackScreenShotBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityFeedbackBinding;
import com.renrivia.game.databinding.TitleBarBinding;
import com.renrivia.game.ui.me.feedback.adapter.FeedBackItemClickListener;
import com.renrivia.game.ui.me.feedback.adapter.FeedbackPageAdapter;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FeedbackView extends BaseView<FeedbackPresenter> implements FeedBackItemClickListener {

    private ActivityFeedbackBinding mFeedbackBinding;
    public FeedbackPageAdapter mFeedbackPageAdapter;
    private List<FeedbackItemBean> mAllList;

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mFeedbackBinding = DataBindingUtil.setContentView(activity, R.layout.activity_feedback);
        initTitle(mFeedbackBinding.feedTitle);
        initList();
    }

    /**
     * Needs mFeedbackBinding from onCreateView; checkNeedRemoveIndex runs last, after refreshData,
     * so the title lookup sees the rows.
     */
    private void initList() {
        {
            //布局
            mFeedbackPageAdapter = new FeedbackPageAdapter(activity, this);
            mAllList = new ArrayList<>();
            for (int i = 0; i < presenter.mPageListTitles.length; i++) {
                // Every row starts with the same presenter.mSelectedTime value.
                mAllList.add(FeedbackItemBean.create(presenter.mPageListTitles[i], presenter.mSelectedTime));
            }

            mFeedbackPageAdapter.refreshData(mAllList);
            mFeedbackBinding.feedList.setLayoutManager(new LinearLayoutManager(activity));
            mFeedbackBinding.feedList.setAdapter(mFeedbackPageAdapter);
            SimpleItemAnimator animator = (SimpleItemAnimator) mFeedbackBinding.feedList.getItemAnimator();
            if (animator != null) {
                animator.setSupportsChangeAnimations(false);// 关闭条目刷新动画
            }
            mFeedbackBinding.feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Reacting only to the start of a drag hides the keyboard once per gesture
                    // rather than on every scroll state change.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hiddenKeyBoard();
                    }
                }
            });
            checkNeedRemoveIndex(true);
        }
    }

    /**
     * Does nothing when the soft keyboard is already hidden.
     */
    public void hiddenKeyBoard() {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    private void initTitle(TitleBarBinding bind) {

        showLeft(bind, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
        showTitle(bind, "反馈");
        bind.titleContent.getPaint().setFakeBoldText(true);

    }


    @Override
    public void uploadLogFile() {

    }

    @Override
    public void clickEditItem(FeedbackItemBean.InnerEditBean bean) {
        presenter.clickEditItem(bean);
    }

    @Override
    public void clickScreenshotItem(@NotNull FeedbackScreenShotBean bean, @NotNull int position, @NotNull boolean isAdd) {
        hiddenKeyBoard();
        presenter.clickScreenshotItem(bean, position, isAdd);
    }

    @Override
    public void clickQuestionType(@NotNull String name, @NotNull int position) {
        hiddenKeyBoard();
        // Only the position reaches the presenter; name is not passed on.
        presenter.clickQuestionType(position);
    }

    @Override
    public void complete() {
        presenter.completeALL();
    }

    @Override
    public void onEditTextChange(@Nullable String belongItem, @Nullable String msg) {
        presenter.onEditTextChange(belongItem, msg);
    }

    /**
     * 外设相关
     */
    public void updatePeripheral(String hub, String msg) {
        // Fills the row titled hub by field position: field 0 gets msg, and fields 1 to 3 get the
        // mouse, keyboard and OTG models from presenter.mRequestBean. Any further fields keep
        // their text. An unknown title or a negative stored index returns without changes.
        FeedbackItemBean bean = getBeanFormBaseList(hub);
        if (bean == null || bean.getCurentIndex() < 0) {
            return;
        }
        List<FeedbackItemBean.InnerEditBean> itBean = bean.getEditBeans();
        if (itBean == null) {
            return;
        }
        for (int k = 0; k < itBean.size(); k++) {
            FeedbackItemBean.InnerEditBean toBean = itBean.get(k);
            switch (k) {
                case 0:
                    toBean.setText(msg);
                    break;
                case 1:
                    toBean.setText(presenter.mRequestBean.getMouseModel());
                    break;
                case 2:
                    toBean.setText(presenter.mRequestBean.getKeyboardModel());
                    break;
                case 3:
                    toBean.setText(presenter.mRequestBean.getOtgModel());
                    break;
            }
        }
        // Only the matched row is rebound, at the index getBeanFormBaseList just stored.
        mFeedbackPageAdapter.notifyItemChanged(bean.getCurentIndex());
    }

    /**
     * Linear search by exact title that skips null entries; the first match has its list position
     * written into the bean and is returned, and no match gives null. E.g. with titles [A, 外设信息,
     * B], looking up 外设信息 stores index 1.
     */
    public FeedbackItemBean getBeanFormBaseList(String hub) {

        List<FeedbackItemBean> beans = mFeedbackPageAdapter.getBaseList();
        for (int i = 0; i < beans.size(); i++) {
            FeedbackItemBean bean = beans.get(i);
            if (bean == null)
                continue;
            if (hub.equals(bean.getTitle())) {
                bean.setCurentIndex(i);
                return bean;
            }
        }
        return null;
    }

    public void refreshItem(int currentPosition) {
        mFeedbackPageAdapter.notifyItemChanged(currentPosition);
    }


    public void setBtnEnable(boolean enable) {
        mFeedbackPageAdapter.setBtnEnable(enable);
    }


    /**
     * true sets the hide flag and blanks the text of the first peripheral field; false only clears
     * the flag and leaves field texts as they are. Either way the row is then rebound at the index
     * the lookup stored.
     */
    public void checkNeedRemoveIndex(@NotNull boolean isRemvoe) {
        FeedbackItemBean paramsBean = getBeanFormBaseList("外设信息");
        if (isRemvoe) {
            // 需要隐藏外设参数时，清空第一项内容
            List<FeedbackItemBean.InnerEditBean> editBeans = paramsBean.getEditBeans();
            if (editBeans != null) {
                if (editBeans.size() > 0) {
                    FeedbackItemBean.InnerEditBean bean = editBeans.get(0);
                    bean.setText("");
                }
            }
        }
        paramsBean.setNeedHiddenParams(isRemvoe);
        refreshItem(paramsBean.getCurentIndex());
    }

}
