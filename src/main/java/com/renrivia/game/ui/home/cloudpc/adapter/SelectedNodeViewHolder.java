/*
 * Binds one NodeBean into a node-list row. The row shows the node name with a selection colour,
 * operator labels, a storage marker, queue text and ping delay. refresh sets a click forwarder and
 * then fills the row: handleColors first, then the name and operator text, then
 * handlerWaitingNumber and checkHaveTestPing. setPage and setQueuing must be called before
 * refresh, because mPage and isQueuing choose the click index, which operator layout is used and
 * which queue TextView is filled. The colours are resolved once in the constructor and reused on
 * every bind.
 */
package com.renrivia.game.ui.home.cloudpc.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.BaseBindingAdapter;
import com.renrivia.game.comm.BaseBindingNodeAdapter;
import com.renrivia.game.databinding.ItemSelectedNodeBinding;
import com.renrivia.game.ui.home.cloudpc.helper.HandlerNodeUtil;
import com.renrivia.game.ui.login.manager.LoginManager;

import java.text.MessageFormat;
import java.util.List;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.TextViewUtil;
import org.zalrilor.lib.util.click.ItemClickListener;

public class SelectedNodeViewHolder extends BaseBindingNodeAdapter.BaseViewHolder<ItemSelectedNodeBinding> {

    private ItemClickListener<NodeBean> mClickListener;
    /**
     * Boxed flag that refresh and handlerWaitingNumber read as a plain boolean, so setQueuing must
     * run before the first refresh.
     */
    private Boolean isQueuing;

    private int COLOR_GREEN;
    private int COLOR_YELLOW;
    private int COLOR_RED;
    private int COLOR_FAIL;
    private int COLOR_SUCCESS;

    private static final String TAG = "SelectedNodeViewHolder";

    /**
     * Page 0 shows the per-operator labels and reports getClickIndex1 on click; any other page
     * hides them and reports getClickIndex2.
     */
    private int mPage;
    private int currentPosition = -1;

    /**
     * Colours are parsed or looked up here once per holder rather than on every refresh.
     */
    public SelectedNodeViewHolder(ViewGroup parent, BaseBindingAdapter.BindingItem bindingItem, ItemClickListener<NodeBean> itemClick) {
        super(parent, bindingItem.getLayoutId());
        this.mClickListener = itemClick;

        COLOR_GREEN = Color.parseColor("#01d18a");
        COLOR_YELLOW = RsUtil.getColor(R.color.cFCA71C);
        COLOR_RED = Color.parseColor("#fc3f19");
        COLOR_FAIL = RsUtil.getColor(R.color.cb3b3b3);
        COLOR_SUCCESS = RsUtil.getColor(R.color.black);
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public void setQueuing(boolean isQueuing) {
        this.isQueuing = isQueuing;
    }

    @Override
    public void refresh(int position) {
        super.refresh(position);
        Object bean = getItem(position);
        if (bean instanceof NodeBean) {
            final NodeBean mNode = (NodeBean) bean;
            // The listener is replaced on each bind so it captures the node now in this row, but
            // it reads mPage when clicked, not when bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mClickListener) {
                        if (mPage == 0) {
                            mClickListener.onItemClick(mNode, mNode.getClickIndex1());
                        } else {
                            mClickListener.onItemClick(mNode, mNode.getClickIndex2());
                        }
                    }
                }
            });
            handleColors(mNode);
            //设置节点名称
            String serverName = mNode.getServerName();
            if (mNode.isPreSelected()) {
                binding.nodeDesc.setText(TextUtils.concat(serverName, "（上次选择）"));
            } else {
                binding.nodeDesc.setText(serverName);
            }
            // While queuing, nodeLine1 shows the node's operator string and the bit-mask labels
            // below are left untouched; on page 0 without queuing, the mask decides each label.
            if (mPage == 0 || isQueuing) {
                if (isQueuing) {
                    binding.nodeLine1.setText(mNode.getOperator());
                } else {
                    // supportOperatorTypes is a bit mask in which bits 2, 4 and 8 each enable one
                    // label. Example: mask 6 with getSupportOperatorCnt() 2 shows "移动/" and "电信",
                    // and nodeLine3 is hidden.
                    int supportOperatorTypes = mNode.getSupportOperatorTypes();
                    if ((supportOperatorTypes & 2) != 0) {//是否移动

                        String move = "移动";
                        if (mNode.getSupportOperatorCnt() > 1) {
                            move = "移动/";
                        }
                        binding.nodeLine1.setVisibility(View.VISIBLE);
                        binding.nodeLine1.setText(move);
                        // getOperatorType values 1, 2 and 3 highlight the matching label in the
                        // c01D18A colour; the other labels are set back to black because views are
                        // recycled.
                        if (mNode.getOperatorType() == 1) {
                            binding.nodeLine1.setTextColor(RsUtil.getColor(R.color.c01D18A));
                        } else {
                            binding.nodeLine1.setTextColor(Color.parseColor("#000000"));
                        }
                    } else {
                        binding.nodeLine1.setVisibility(View.GONE);
                    }

                    if ((supportOperatorTypes & 4) != 0) {//是否电信
                        String telecom = "电信";
                        // The second label gets a slash only when bit 8 will also show the third
                        // label.
                        if ((supportOperatorTypes & 8) != 0) {//还支持联通时加分隔符
                            telecom = "电信/";
                        }
                        binding.nodeLine2.setVisibility(View.VISIBLE);
                        binding.nodeLine2.setText(telecom);
                        if (mNode.getOperatorType() == 2) {
                            binding.nodeLine2.setTextColor(RsUtil.getColor(R.color.c01D18A));
                        } else {
                            binding.nodeLine2.setTextColor(Color.parseColor("#000000"));
                        }
                    } else {
                        binding.nodeLine2.setVisibility(View.GONE);
                    }

                    if ((supportOperatorTypes & 8) != 0) {//是否联通
                        binding.nodeLine3.setVisibility(View.VISIBLE);
                        binding.nodeLine3.setText("联通");
                        if (mNode.getOperatorType() == 3) {
                            binding.nodeLine3.setTextColor(RsUtil.getColor(R.color.c01D18A));
                        } else {
                            binding.nodeLine3.setTextColor(Color.parseColor("#000000"));
                        }
                    } else {
                        binding.nodeLine3.setVisibility(View.GONE);
                    }
                }

            } else {
                // Pages other than 0 without queuing hide the whole nodeLine container instead of
                // the single labels.
                binding.nodeLine.setVisibility(View.GONE);
            }

            // Visibility is set in both branches so a recycled row does not keep the previous
            // node's storage marker.
            if (mNode.getSupportStorage()) {
                binding.nodeStorageDesc.setVisibility(View.VISIBLE);
            } else {
                binding.nodeStorageDesc.setVisibility(View.GONE);
            }

            handlerWaitingNumber(mNode, mNode.getRankNumList());
            checkHaveTestPing(mNode);
        }
    }

    private void handlerWaitingNumber(NodeBean mNode, List<NodeBean.RankBean> rankList) {

        // Logged out, INVISIBLE keeps the text's layout space while showing nothing.
        if (!LoginManager.isLogin()) {
            binding.nodeWaitingNumber.setVisibility(View.INVISIBLE);
            return;
        }
        int waitingNumber = HandlerNodeUtil.handlerWaitingNumber(mNode);
        // Queuing rows use a separate TextView and hide the normal one with GONE so only one queue
        // text shows.
        TextView waitingNumberText = isQueuing ? binding.nodeWaitingNumberQueuing : binding.nodeWaitingNumber;
        if (isQueuing) {
            binding.nodeWaitingNumber.setVisibility(View.GONE);
        }
        waitingNumberText.setVisibility(View.VISIBLE);
        // A quota of 0 is checked first, so it shows "爆满" in red whatever the waiting count is.
        if (mNode.getQuota() == 0) {
            waitingNumberText.setTextColor(RsUtil.getColor(R.color.red));
            waitingNumberText.setText("爆满");
        } else if (waitingNumber > 0) {
            //等待人数 大于 0 ，则显示
            waitingNumberText.setTextColor(RsUtil.getColor(R.color.c89888E));
            // Example: waitingNumber 3 gives "3人" and the text "排队 3人" with "3人" drawn in black.
            // MessageFormat groups large numbers, so 1234 gives "1,234人" in locales that use a
            // comma.
            String waiting = MessageFormat.format("{0}人", waitingNumber);
            waitingNumberText.setText(TextViewUtil.setForeground(TextUtils.concat("排队 ", waiting).toString(), Color.BLACK, waiting));

        } else {
            // A waiting count of zero or below means no queue.
            waitingNumberText.setTextColor(RsUtil.getColor(R.color.c29B592));
            waitingNumberText.setText("无需排队");
        }
    }


    private void handleColors(NodeBean mNode) {
        boolean selected = mNode.isSelected();
        // The node's selected flag is mirrored onto nodeState, and the name turns yellow when
        // selected or black when not.
        binding.nodeState.setSelected(selected);
        if (selected) {
            binding.nodeDesc.setTextColor(COLOR_YELLOW);
        } else {
            binding.nodeDesc.setTextColor(COLOR_SUCCESS);
        }
    }

    private void checkHaveTestPing(NodeBean mNode) {
        int testState = mNode.getTestState();
        // Any test state other than -1, 1 or 2 clears nodeDelay, so a recycled view does not
        // keep its previous delay text.
        switch (testState) {
            // A test state of -1 is a failed test, shown as "- ms" in the fail colour.
            case -1:
                binding.nodeDelay.setTextColor(COLOR_FAIL);
                binding.nodeDelay.setText("- ms");
                break;
            case 1:
            case 2:
                // State 1 is passed as a success and state 2 as a failure, and handlePing draws
                // the delay for both.
                handlePing(testState == 1, mNode);
                break;
            default:
                binding.nodeDelay.setTextColor(COLOR_FAIL);
                binding.nodeDelay.setText("");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void handlePing(boolean isSuccess, NodeBean mNode) {
        // The ping is truncated to int, and the colour is taken before 0 is raised to 1, so a zero
        // ping keeps its own colour but displays as "1 ms".
        int ping = (int) mNode.getPing();
        int color = HandlerNodeUtil.handlePingColor(isSuccess, ping);
        if (ping == 0) {
            ping = 1;
        }
        // Example: success with ping 42 gives "42 ms", success with ping 0 gives "1 ms", and a
        // failure or a negative ping gives "99 ms".
        String value = isSuccess && ping >= 0 ? (ping + " ms") : "99 ms";
        binding.nodeDelay.setTextColor(color);
        binding.nodeDelay.setText(value);
    }


}
