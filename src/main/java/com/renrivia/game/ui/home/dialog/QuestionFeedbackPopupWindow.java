/*
 * Shows a full-width, non-focusable popup at the top of a root view that invites feedback, and
 * closes it after ten seconds. show inflates the layout into the overridden setContentView. That
 * method highlights the "立即反馈>" link, which opens FeedbackPresenter for the current time, and
 * wires the close button. Each click path and dismissSelf call removeHandler before dismissing, so
 * the pending auto-close is cancelled.
 */
package com.renrivia.game.ui.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renrivia.banner.handler.WeakHandler;

import com.renrivia.game.R;
import com.renrivia.game.ui.me.feedback.presenter.FeedbackPresenter;

import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class QuestionFeedbackPopupWindow extends PopupWindow {

    private Context mContent;
    private LayoutInflater inflater;
    private WeakHandler mCountHandler;


    public QuestionFeedbackPopupWindow(Context content) {
        super(content);
        this.mContent = content;
        inflater = LayoutInflater.from(mContent);
    }

    public void show(View rootView) {
        // setContentView is overridden, so inflating here also runs the highlighting and click
        // wiring below.
        setContentView(inflater.inflate(R.layout.dialog_feedback, null));
        setAnimationStyle(R.style.dialogTopAnim);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // Not focusable, so the window underneath keeps input focus and key events while the popup
        // is up.
        setFocusable(false);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        mCountHandler = new WeakHandler();
        // 10 * 1000 ms is the ten-second auto-close. WeakHandler holds the runnable for
        // removeHandler to clear.
        mCountHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 10 * 1000);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        TextView notice_desc = contentView.findViewById(R.id.notice_desc);
        String text = notice_desc.getText().toString();

        notice_desc.setText(TextViewUtil.setForeground(text, Color.parseColor("#FFA232"), "立即反馈>"));
        notice_desc.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                // Removes the pending runnable first, so the ten-second timer cannot dismiss again
                // after the feedback screen has been opened.
                removeHandler();
                FeedbackPresenter feedbackPresenter = new FeedbackPresenter();
                feedbackPresenter.startForCurrentTime(mContent);
                dismiss();
            }
        });
        contentView.findViewById(R.id.notice_close).setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                removeHandler();
                dismiss();
            }
        });
    }

    /**
     * 调用这个方法来关闭反馈问题弹泡
     */
    public void dismissSelf(){
        removeHandler();
        dismiss();
    }

    /**
     * Nulling the handler after clearing it makes repeated calls no-ops until the next show
     * creates a new one.
     */
    private void removeHandler() {
        if (mCountHandler != null) {
            mCountHandler.removeCallbacksAndMessages(null);
            mCountHandler = null;
        }
    }
}
