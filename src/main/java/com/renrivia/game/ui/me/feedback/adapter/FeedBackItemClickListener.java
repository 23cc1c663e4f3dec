/*
 * Host callbacks shared by the feedback adapters: screenshot taps, question type choice, edit
 * fields, log upload, form completion and description text changes.
 */
package com.renrivia.game.ui.me.feedback.adapter;

import com.renrivia.game.bean.FeedbackItemBean;
import com.renrivia.game.bean.FeedbackScreenShotBean;

public interface FeedBackItemClickListener {
    /**
     * isDeleted is true only for taps on the delete icon.
     */
    void clickScreenshotItem(FeedbackScreenShotBean feedbackScreenShotBean,int position,boolean isDeleted);

    void clickQuestionType(String tag, int position);

    void clickEditItem(FeedbackItemBean.InnerEditBean editBean);

    void uploadLogFile();

    void complete();

    void onEditTextChange(String title, String content);
}
