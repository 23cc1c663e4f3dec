/*
 * Previews one key layout on a full-screen landscape page. A caller fills the fields through start
 * or startByWhiteBackground, which then open the page, and onViewCreated hands the fields to
 * PreviewKeyboardView. One click listener dispatches by view id to use, collect, edit, upload and
 * delete. The network results come back through three listeners that push KeyboardEvent updates
 * and close the page where needed. The fields must be set before the page opens, because they are
 * read afterwards.
 */
package com.renrivia.game.ui.game.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.ui.game.keyboard.view.KeyboardTypeDialog;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.util.ToastUtil;

import org.zalrilor.lib.ui.DispatcherPresenter;

/**
 * Full-screen preview of one key layout over the current stream picture (or a white background
 * outside the game): the user can use, collect, edit, upload or delete the layout from here.
 */
public class PreviewKeyboardPresenter extends BasePresenter<PreviewKeyboardView> {

    /**
     * The layout being previewed; it is passed to every VirtualKeyboardManager call and event
     * below.
     */
    UserKeyboardBean bean;
    /**
     * Null outside a game session; the use and delete paths then skip the stream side.
     */
    GamePresenterDelegate gamePresenter;
    /**
     * Passed on to EditKeyboardPresenter.start so the editor knows whether the layout is the one
     * in use.
     */
    boolean isUsed;
    /**
     * Whether the collect button is refreshed from the layout (see PreviewKeyboardView.setData).
     */
    boolean isOtherPrefer;
    /**
     * Picture of the stream taken by the caller; shown behind the keys when not null.
     */
    Bitmap background;
    /**
     * Opened from the recommended layout popup.
     */
    boolean isCommend;
    /**
     * Set only by startByWhiteBackground; it selects the plain white look and the home-page
     * variants of edit and upload.
     */
    boolean isWhite;

    @Override
    protected PreviewKeyboardView initView() {
        return new PreviewKeyboardView();
    }

    public void setCommend(boolean commend) {
        isCommend = commend;
    }

    public void start(Context context, UserKeyboardBean bean, GamePresenterDelegate gamePresenter, boolean isUsed, boolean isOtherPrefer, Bitmap background) {
        this.bean = bean;
        this.gamePresenter = gamePresenter;
        this.isUsed = isUsed;
        this.isOtherPrefer = isOtherPrefer;
        this.background = background;
        super.startSensorLandscaperTran(context);
    }

    /**
     * Preview outside the game (home page): no game session, so the use and collect buttons are
     * hidden by the view.
     */
    public void startByWhiteBackground(Context context, UserKeyboardBean bean) {
        isWhite = true;
        this.bean = bean;
        this.gamePresenter = null;
        // Works out the in-use state itself, since no caller supplies it here.
        this.isUsed = VirtualKeyboardManager.isUsing(bean);
        super.startSensorLandscaperTran(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        if (isWhite) {
            view.binding.menuBackgroundImage.setVisibility(View.GONE);
            view.binding.menuBackgroundTint.setBackgroundColor(Color.WHITE);
        } else if (background != null) {
            view.binding.menuBackgroundImage.setImageBitmap(background);
        }
        view.setData(bean, isOtherPrefer);
        view.showTitle();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.root) {
                // A tap on empty space shows the title again.
                view.showTitle();
            } else if (id == R.id.close) {
                finish();
            } else if (id == R.id.use) {
                // The log entry is pushed even without a game session, before the layout is
                // applied.
                if (isCommend) {
                    SwLog.push(SwLog.Site.VirtualKeyboard.useCommend(bean.getPublicKeyboardId(), bean.getUserKeyboardId()));
                }
                if (gamePresenter != null) {
                    // Both manager calls and the keyboard switch run only with a game session;
                    // without one, the button just closes the page.
                    VirtualKeyboardManager.use(bean);
                    VirtualKeyboardManager.useKeyboard(bean);
                    gamePresenter.switchKeyboard(bean);
                }
                finish();
            } else if (id == R.id.collect) {
                // Only uploaded (public) layouts can be collected; the box has already toggled.
                if (bean.getPublicKeyboardId() > 0) {
                    // The checkbox is passed along with onCollectListener, which on success
                    // publishes its checked state.
                    VirtualKeyboardManager.collect(bean, view.binding.collect, onCollectListener);
                } else {
                    ToastUtil.show("未上传的键盘无法收藏");
                    view.binding.collect.setChecked(!view.binding.collect.isChecked());
                }
            } else if (id == R.id.edit) {
                if (isWhite) {
                    // The editor opens in the same mode as this page, and the preview closes once
                    // the editor has started.
                    new EditKeyboardPresenter().startByWhiteBackground(activity, bean, gamePresenter);
                } else {
                    new EditKeyboardPresenter().start(activity, bean, gamePresenter, isUsed);
                }
                finish();
            } else if (id == R.id.tv_upload) {
                if (isWhite) {
                    // The home page and the game use different upload dialogs; both report to
                    // onUploadListener.
                    VirtualKeyboardManager.uploadByWhiteDialog(activity, bean, onUploadListener);
                } else {
                    KeyboardTypeDialog.showBlack(activity, bean, onUploadListener);
                }
            } else if (id == R.id.delete) {
                VirtualKeyboardManager.delete(bean, onDeleteListener);
            }
        }
    };

    BaseHttpListener<Object> onCollectListener = new BaseHttpListener<Object>() {
        @Override
        public void onSuccess(Object data) {
            // Publishes the checkbox state as it is when the reply arrives.
            KeyboardEvent.pushCollectEvent(bean, view.binding.collect.isChecked());
        }
    };

    BaseHttpListener onUploadListener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object data) {
            ToastUtil.show("上传成功");
            // Pushes a refresh event for user layouts.
            KeyboardEvent.pushRefreshUserKeyboard();
        }
    };

    BaseHttpListener onDeleteListener = new BaseHttpListener() {
        @Override
        public void onSuccess(Object data) {
            // Deleting the layout in use clears it and hides the on-screen keyboard.
            if (VirtualKeyboardManager.isUsing(bean)) {
                VirtualKeyboardManager.useKeyboard(null);
                if (gamePresenter != null) {
                    gamePresenter.hideKeyboard();
                }
            }
            // The delete event is pushed in every case, after the in-use check, and then the page
            // closes.
            KeyboardEvent.pushDeleteEvent(bean);
            ToastUtil.show("删除成功");
            finish();
        }
    };
}
