/*
 * Runs a bottom sheet for choosing a server node, with nodes grouped in a SparseArray of lists and
 * shown by a NavigationContainer. Instances come only from create(), which also records the newest
 * one in a static field. Node data may arrive before or after the views exist. refreshData always
 * stores the list and pushes it into the header once onCreate has found it, and onCreate replays
 * the stored list. show() keeps the header's current state on a reshow unless the data changed
 * while the dialog was hidden. The launch button closes the dialog and starts the service with the
 * selected node. Closing the dialog stops the smart-recommend ping.
 */
package com.renrivia.game.ui.home.cloudpc.helper.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.NodeBean;
import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.comm.EntryReportHelper;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.recommend.SmartRecommend;
import com.renrivia.game.ui.home.cloudpc.view.navigation.NavigationContainer;
import com.renrivia.game.ui.home.find.dialog.DialogStartServiceListener;
import com.renrivia.game.util.LogUtils;

import java.util.List;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class SelectedServiceNodeDialog extends CusViewDialog {

    private static final String TAG = "SelectedServiceNodeDialog";
    private NavigationContainer mDataHeader;
    private SparseArray<List<NodeBean>> mAllList = new SparseArray<>();
    private Button launchBtn;
    private DialogStartServiceListener mListener;
    /**
     * Each call to create replaces this with the newest dialog.
     */
    private static SelectedServiceNodeDialog mDialog;
    private SmartRecommend smartRecommend;
    private GameToPcBean mGameToPcBean;
    private int mPageFlag;
    private boolean mPreSelectedHaveChange;
    private boolean mShowPayTab;
    private boolean mDataHaveChange;
    /**
     * -1 means no running state has been given. waitingState ignores negative values.
     */
    private int mRunningState = -1;
    private boolean mLastIsNeedTestPing;

    private SelectedServiceNodeDialog(Context context) {
        super(context, R.style.umeng_socialize_popup_dialog);
    }

    public void setListener(DialogStartServiceListener listener) {
        mListener = listener;
    }

    /**
     * The TV layout and the normal layout are both anchored to the bottom. The page flag is stored
     * so that onCreate can choose the matching SmartRecommend and initialize the header.
     */
    public static SelectedServiceNodeDialog create(Context context, int pageFlag) {
       mDialog = new SelectedServiceNodeDialog(context);
       mDialog.mPageFlag = pageFlag;
       if (AppConfig.IS_TV) {
           mDialog.setBuilder((new Builder()).setLayoutId(R.layout.dialog_selected_service_node_pc).setGravity(Gravity.BOTTOM).autoCancel(true));
       } else {
           mDialog.setBuilder((new Builder()).setLayoutId(R.layout.dialog_selected_service_node).setGravity(Gravity.BOTTOM).autoCancel(true));
       }
       return mDialog;
   }

    public void setGameToPcBean(GameToPcBean gameToPcBean) {
        mGameToPcBean = gameToPcBean;
    }

    public void setPreSelectedHaveChange(boolean preSelectedHaveChange) {
        mPreSelectedHaveChange = preSelectedHaveChange;
    }

    public void setRunningState(int runningState) {
        mRunningState = runningState;
    }

    /**
     * Tab 0 is used when the pay tab should show and tab 1 otherwise. If the header does not exist
     * yet, onCreate applies the stored flag.
     */
    public void setShowPayTab(boolean showPayTab) {
        mShowPayTab = showPayTab;
        if (mDataHeader != null) {
            mDataHeader.setCurrentTab(mShowPayTab ? 0 : 1);
        }
    }

    /**
     * The list must be non-null, because its size is read for logging. The ping flag is kept so
     * that the replay in onCreate uses the last requested value.
     */
    public void refreshData (boolean isNeedTestPing,SparseArray<List<NodeBean>> list) {
        LogUtils.LOGD(TAG,"xyz test rank update server nodes refreshData  mDataHeader : " +mDataHeader + " list size = "+list.size());
        if (list.size() >= 0) {
            mAllList = list;
        }
        mLastIsNeedTestPing = isNeedTestPing;
        for (int i = 0; i < mAllList.size(); i++) {
            Log.i(TAG, "xyz test rank onCreate: [" + i + "] = "+mAllList.valueAt(i).toString());

        }
        // 当前弹层未开启的时候，设置已变更数据标记
        if (!isShowing()) {
            mDataHaveChange = true;
        }
        // Before onCreate the header is null, so the data is only stored, and onCreate pushes it
        // later.
        if (mDataHeader != null) {
            mDataHeader.finishRefreshData();
            mDataHeader.setData(mAllList, isNeedTestPing);
        }
    }

    public SparseArray<List<NodeBean>> getList(){
        return mAllList;
    }

    @Override
    public void show() {
        Log.i(TAG, "show: xyz test onCreate mDataHeader : " + mDataHeader);
        // On the first show the header is still null, because Dialog.show runs onCreate inside
        // super.show, so this block only affects reshows. If data changed while hidden, the refold
        // and recommendation refresh are skipped, since refreshData has already reset the header's
        // data.
        if (mDataHeader != null && !mDataHaveChange) {
            mDataHeader.reFoldLayout();
            if (mPreSelectedHaveChange) {
                mPreSelectedHaveChange = false;
                // The preselection flag is cleared before refreshing, so each change triggers only
                // one refresh.
                mDataHeader.refreshRecommendNode();
            }
        }
        super.show();
        // Cleared after super.show. This also undoes the flag that the refreshData call inside
        // onCreate sets, because the dialog does not count as showing yet at that point.
        mDataHaveChange = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnim);
        }
        setCanceledOnTouchOutside(true);
        mDataHeader = findViewById(R.id.detail_dialog_navigation);
        boolean isTabletModel = AppConfig.IS_TV;
        // The launch button must be found before waitingState runs, because waitingState styles
        // this button.
        launchBtn = findViewById(R.id.detail_dialog_launch);
        if (mDataHeader != null && mAllList != null) {
            // Applies any running state that was set before the views existed.
            waitingState(mRunningState);
            smartRecommend = ServiceNodeHelper.getSmartRecommend(mPageFlag);
            mDataHeader.setSmartRecommend(smartRecommend);
            mDataHeader.setServiceListener(mListener);
            // init runs before setData and setCurrentTab so the header is set up before it
            // receives nodes.
            mDataHeader.init(true,mPageFlag);
            mDataHeader.setData(mAllList,false);
            mDataHeader.setCurrentTab(mShowPayTab?0:1);
            initListener();
        }

        Log.i(TAG, "xyz test rank invoke dialog onCreate");
        if (mAllList != null) {
            // Replays the stored list with the last ping flag, which runs the log, flag and header
            // update path of refreshData.
            refreshData(mLastIsNeedTestPing,mAllList);
        }

    }

    private void initListener() {
        launchBtn.setOnClickListener(new OnFilterClickListener(1500) {
            @Override
            protected void mFilterClick(View v) {
                SwLog.push(SwLog.Site.CloudPc.clickRunPc);

                // For page flag 10, the entry report click types are set before the header null
                // check, so they are recorded even if the launch then stops.
                if (mPageFlag == 10) {
                    EntryReportHelper.shared().currentClickType = EntryReportHelper.IndexRunning;
                    EntryReportHelper.shared().currentSubClickType = 0;
                }
                if (mDataHeader == null) {
                    return;
                }
                // The dialog is dismissed before startService. This also fires the dismiss
                // listener, which stops the ping. Without a listener, a tap only logs and leaves
                // the dialog open.
                if (mListener != null) {
                    dismiss();
                    mListener.startService(mDataHeader.currentNodeData(), mGameToPcBean);
                }
            }
        });

        // Registered during onCreate, so the ping shutdown applies only after the views have been
        // created.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (smartRecommend != null) {
                    smartRecommend.shortDownPing();
                }
            }
        });
    }

    /**
     * Negative states are ignored, so the -1 default never reaches the button. Other values are
     * stored and passed to StreamRequestUtils to style the launch button.
     */
    public void waitingState(int runningState) {
        if( runningState < 0){
            return;
        }
        mRunningState = runningState;
        StreamRequestUtils.waitingState(runningState,launchBtn);
    }
}
