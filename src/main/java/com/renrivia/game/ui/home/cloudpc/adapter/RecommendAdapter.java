/*
 * Binds recommended server nodes into rows, each showing a flag tag, the operator and server name,
 * the queue length and the measured latency. The flag shows either a previously-selected tag or a
 * recommendation tag whose wording depends on the install channel read from the package file. The
 * adapter also serves as the ping-finished callback, rebinding every row once latency tests
 * complete. Row clicks go to the listener handed to the base adapter.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.BaseApplication;
import com.renrivia.game.ui.home.cloudpc.helper.HandlerNodeUtil;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendPingFinishCallback;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.util.LogUtils;
import com.renrivia.game.util.recyclerview.BaseRecycleAdapter;
import com.renrivia.game.util.recyclerview.BaseViewHolder;
import com.renrivia.game.util.walle.ChannelInfo;
import com.renrivia.game.util.walle.ChannelReader;

import java.io.File;
import java.text.MessageFormat;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

/**
 * @Description: 推荐列表adapter.
 */
public class RecommendAdapter extends BaseRecycleAdapter<NodeBean> implements RecommendPingFinishCallback {
    /**
     * Tag background colors, parsed once per adapter: the first for previously selected nodes, the
     * second for recommendations.
     */
    private int COLOR_525a86 = Color.parseColor("#525A86");
    private int COLOR_2CCBFF = Color.parseColor("#2CCBFF");

    private static final String TAG = "RecommendAdapter";

    public RecommendAdapter(Context context, ItemClickListener<NodeBean> listener) {
        super(context, listener);
    }

    @Override
    public int getLayoutId(int position) {
        // TV builds use a separate row layout.
        if (AppConfig.IS_TV) {
            return R.layout.item_service_new_recommend_pc;
        } else {
            return R.layout.item_service_new_recommend;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, NodeBean bean, int position) {
        TextView reFlag = holder.findView(R.id.re_flag);
        TextView reServiceName = holder.findView(R.id.re_service_name);
        TextView reWaitingNumber = holder.findView(R.id.re_waiting_number);
        TextView reDelay = holder.findView(R.id.re_delay);
        View nodeFlag = holder.findView(R.id.node_state);
        GradientDrawable mGradientDrawable = (GradientDrawable) reFlag.getBackground();

        if (bean.isPreSelected()) {
            reFlag.setText("上次选择");
            if (mGradientDrawable != null) {
                mGradientDrawable.setColor(COLOR_525a86);
            }
        } else {
            // 默认渠道
            String channelName = null;
            // The channel is read from the installed package file on every bind; with no channel
            // info, the default channel name is used.
            File file = new File(BaseApplication.getInstance().getPackageResourcePath());
            ChannelInfo channelInfo = ChannelReader.get(file);
            if (channelInfo == null) {
                channelName = "guanwang";
            } else {
                channelName = channelInfo.getChannel();
            }
            // One specific channel gets the fastest-node wording; every other channel gets the
            // smart-recommendation wording.
            if ("huawei".equals(channelName)) {
                reFlag.setText("最快节点");
            } else {
                reFlag.setText("智能推荐");
            }

            if (mGradientDrawable != null) {
                mGradientDrawable.setColor(COLOR_2CCBFF);
            }
        }
        nodeFlag.setSelected(bean.isSelected());
        reServiceName.setText(TextUtils.concat(bean.getOperator(), "-", bean.getServerName()));
        handlerWaitingNumber(reWaitingNumber, bean);
        handlePing(reDelay, bean);
    }

    /**
     * waiting number ui
     */
    private void handlerWaitingNumber(TextView view, NodeBean bean) {
        // Logged-out users see no queue info; INVISIBLE keeps the view's space in the row.
        if (!LoginManager.isLogin()) {
            view.setVisibility(View.INVISIBLE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        int number = HandlerNodeUtil.handlerWaitingNumber(bean);
        // A zero or negative count shows a green no-queue text. A count of 12 shows the queue text
        // with 12 people in dark text.
        if (number <= 0) {
            view.setTextColor(RsUtil.getColor(R.color.c29B592));
            view.setText("无需排队");
        } else {
            setWaitingNumberText(view, String.valueOf(number));
        }
    }

    /**
     * set waiting number text color
     */
    private void setWaitingNumberText(TextView view, String number) {
        view.setTextColor(Color.parseColor("#040404"));
        view.setText(TextUtils.concat("排队 ", MessageFormat.format("{0}人", number)));
    }

    private void handlePing(TextView reDelay, NodeBean bean) {
        GradientDrawable prevRoundBg = (GradientDrawable) reDelay.getBackground();
        if (prevRoundBg == null) {
            return;
        }
        // mutate gives this view its own drawable state, so recoloring does not change other views
        // that share the same background.
        prevRoundBg = (GradientDrawable) prevRoundBg.mutate();
        LogUtils.LOGD(TAG, "handlePing :" + bean);
        LogUtils.LOGD(TAG, "handlePing :" + bean.toString());

        int ping = (int) bean.getPing();
        // The color is chosen from the truncated raw ping, before the zero adjustment below.
        int pingColor = HandlerNodeUtil.handlePingColor(bean.getTestState() == 1, ping);
        // A measured zero is displayed as 1 ms.
        if (ping == 0) {
            ping = 1;
        }
        String pingStr = "-\nms";
        // Only tested nodes with a non-negative ping show a number, so a tested 23.7 becomes 23
        // above ms. Untested nodes and negative values show a dash above ms.
        if (bean.getTestState() == 1 && (ping >= 0)) {
            pingStr = TextUtils.concat(String.valueOf(ping), "\nms").toString();
        }
        prevRoundBg.setColor(pingColor);
        reDelay.setText(pingStr);
    }

    @Override
    public void recommendPingFinish() {
        notifyDataSetChanged();
    }
}
