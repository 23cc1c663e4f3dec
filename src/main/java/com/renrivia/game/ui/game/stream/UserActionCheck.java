/*
 * Requests the stream order for an order id. When the response's order type is 2 or 3, it shows a
 * warning dialog on the current activity. check starts the request, and the listener field handles
 * the successful result. Confirming the dialog exits the stream session and finishes that
 * activity.
 */
package com.renrivia.game.ui.game.stream;

import android.app.Activity;

import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.manager.StreamManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.stream.GetStreamOrderApi;

import org.zalrilor.lib.Zalrilor;

public class UserActionCheck {

    public void check(String orderId){
        new GetStreamOrderApi(listener,orderId).doAction();
    }

    /**
     * Only onSuccess is overridden, so only a successful response can lead to a dialog.
     */
    BaseHttpListener<StreamOrderBean> listener = new BaseHttpListener<StreamOrderBean>() {
        @Override
        public void onSuccess(StreamOrderBean obj) {
            // The dialog goes to whichever activity is current when the response arrives, which
            // may not be the one that called check.
            Activity activity = Zalrilor.currentActivity();

            // If the activity or the response is null, nothing happens. Order types other than 2
            // and 3 also show nothing.
            if (null != activity && null != obj){
                switch (obj.getOrderType()){
                    // Type 2 warns that prohibited mining was detected, that the connection was
                    // cut and that the account will be banned.
                    case 2:{
                        new BaseFragmentDialog()
                                .setTitle("挖矿封号警告")
                                .setContent("系统检测到你正在违规挖矿，云电脑已自动断开连接，并将按照相关规定对违规账号进行封禁处理。")
                                .setConfirmButton("我知道了")
                                .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                    @Override
                                    public void onClickConfirm() {
                                        // The stream session is exited first, then the activity
                                        // captured above is finished. The type 3 branch uses the
                                        // same sequence.
                                        StreamManager.getInstance().exit();
                                        activity.finish();
                                    }
                                })
                                .show(activity);
                    }break;
                    // Type 3 warns that cheating software was detected. Apart from its text, this
                    // branch behaves exactly like type 2.
                    case 3:{
                        new BaseFragmentDialog()
                                .setTitle("外挂封号警告")
                                .setContent("系统检测到你正在使用外挂，云电脑已自动断开连接，再次使用外挂会被关小黑屋哦~")
                                .setConfirmButton("我知道了")
                                .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                    @Override
                                    public void onClickConfirm() {
                                        StreamManager.getInstance().exit();
                                        activity.finish();
                                    }
                                })
                                .show(activity);
                    }break;
                }
            }
        }
    };

}
