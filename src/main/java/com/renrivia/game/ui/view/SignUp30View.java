/*
 * A badge that shows the state of a sign-up activity. The host must call onResume, which asks the
 * server for the state unless the user dismissed the badge earlier. The response listener picks an
 * image for the state and shows the view, and a tap opens the activity URL in a web page. In the
 * ended states a close button also appears; once the user confirms, the view is hidden and a
 * stored false flag stops later onResume calls from requesting again.
 */
package com.renrivia.game.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrivia.game.R;
import com.renrivia.game.bean.ActiveStateBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.active.GetActiveStateApi;
import com.renrivia.game.ui.main.WebPresenter;

import org.zalrilor.lib.Zalrilor;
import org.zalrilor.lib.util.SPUtil;

public class SignUp30View extends RelativeLayout {
    public SignUp30View(Context context) {
        super(context);
    }

    public SignUp30View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Doubles as the preference key; because getClass() is the runtime class, a subclass would
     * read and write its own key.
     */
    public final String TAG = getClass().getSimpleName();

    public void onResume() {
        // Defaults to true, so the first run always fetches; only the close confirmation stores
        // false.
        if (SPUtil.get(TAG, true)) {
            new GetActiveStateApi(activeStateBeanBaseHttpListener).doAction();
        }
    }

    /**
     * 0 明天开启
     * 1 今天开启
     * 2 结束
     * 3 结束
     * -1 关闭
     */
    BaseHttpListener<ActiveStateBean> activeStateBeanBaseHttpListener = new BaseHttpListener<ActiveStateBean>() {
        @Override
        public void onSuccess(ActiveStateBean bean) {
            // Looked up on every response, so the inflated layout needs a child with id content
            // for all the visible states.
            ImageView imageView = findViewById(R.id.content);
            // A state outside 0 to 3 and -1 matches no case, so the view keeps whatever visibility
            // and image it already had.
            switch (bean.getUserActiveState()) {
                case 0: { //明天开启
                    imageView.setImageResource(R.mipmap.ic_sign_up_tomorrow);
                    setVisibility(View.VISIBLE);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // TextUtils.isEmpty treats null like "", so a missing URL makes the
                            // tap do nothing.
                            if (!TextUtils.isEmpty(bean.getActiveUrl()))
                                WebPresenter.start(getContext(), bean.getActiveUrl());
                        }
                    });
                }
                break;
                case 1: {//今天开启
                    // The same active state shows one of two images, depending on whether the user
                    // has signed today.
                    if (bean.isTodaySigned()) {
                        imageView.setImageResource(R.mipmap.ic_sign_up_active_signed);
                    } else {
                        imageView.setImageResource(R.mipmap.ic_sign_up_active);
                    }
                    setVisibility(View.VISIBLE);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getActiveUrl()))
                                WebPresenter.start(getContext(), bean.getActiveUrl());
                        }
                    });
                }
                break;
                // States 2 and 3 fall through to the same ended handling.
                case 2:
                case 3: {//结束
                    imageView.setImageResource(R.mipmap.ic_sign_up_end);
                    setVisibility(View.VISIBLE);
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getActiveUrl()))
                                WebPresenter.start(getContext(), bean.getActiveUrl());
                        }
                    });
                    // The close button is only made visible and wired here, so only the ended
                    // states offer dismissal.
                    View close = findViewById(R.id.close);
                    close.setVisibility(View.VISIBLE);
                    close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new BaseFragmentDialog()
                                    .setContent("关闭挂件后不再提示")
                                    .setCancelButton("取消")
                                    .setConfirmButton("确定")
                                    .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                        @Override
                                        public void onClickConfirm() {
                                            // Hides the badge now and persists false under TAG, so
                                            // later onResume calls skip the request entirely.
                                            setVisibility(View.GONE);
                                            SPUtil.put(TAG, false);
                                        }
                                    })
                                    .show(Zalrilor.currentActivity());
                        }
                    });
                }
                break;
                case -1: {//隐藏
                    // Hides the view without touching the stored flag, so the next onResume
                    // queries the server again.
                    setVisibility(View.GONE);
                }
                break;
            }
        }
    };

}
