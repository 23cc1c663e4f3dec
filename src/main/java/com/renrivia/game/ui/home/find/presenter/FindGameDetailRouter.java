/*
 * Opens a game's detail from a list item. Each start overload copies the id, name, icon and page
 * flag into a new router, which then requests the detail from the server. A valid response (not
 * null, with a positive game id) starts a FindGameDetailPresenter with the loaded data. An error
 * or invalid response shows a bottom quick-start dialog instead, while the activity is still
 * alive. The dialog hands node selection or fast start to the recommend-state callback registered
 * under key 10 and logs each choice and its dismissal.
 */
package com.renrivia.game.ui.home.find.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.bean.GameToPcBean;
import com.renrivia.game.bean.home.FindGameDetailBean;
import com.renrivia.game.bean.home.GameItemBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.FindGameDetailApi;
import com.renrivia.game.ui.home.cloudpc.helper.ServiceNodeHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestHelper;
import com.renrivia.game.ui.home.cloudpc.helper.StreamRequestUtils;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CustomDialogOnCreateCallback;
import com.renrivia.game.ui.home.cloudpc.helper.methods.RecommendStateCallback;
import com.renrivia.game.util.imageload.AppImageLoad;

import org.zalrilor.lib.util.click.OnFilterClickListener;

public class FindGameDetailRouter{

    /**
     * Holds the same value as gameId. This one drives the request, the presenter and the logs,
     * while gameId goes into the GameToPcBean.
     */
    private int mPreGameId;
    private int mPrePageFlag;
    /**
     * Kept until the response arrives. It is used as the presenter's context and as the dialog's
     * owner.
     */
    private Activity mStartContext;
    private String gameName;
    private String gameIcon;
    private int gameId;

    public static void start(Activity startContext, GameItemBean data, int pageFlag) {
        // No reference to the router is returned. It stays reachable through dataCallback, which
        // is passed to the request.
        FindGameDetailRouter router = new FindGameDetailRouter();
        router.mPreGameId = data.getGameId();
        router.mPrePageFlag = pageFlag;
        router.mStartContext = startContext;
        router.gameName = data.getGameName();
        router.gameIcon = data.getIcon();
        router.gameId = data.getGameId();
        router.initData();
    }

    public static void start(Activity startContext, QuickStartGameBean.GamelistBean data, int pageFlag) {
        FindGameDetailRouter router = new FindGameDetailRouter();
        router.mPreGameId = data.getGameId();
        router.mPrePageFlag = pageFlag;
        router.mStartContext = startContext;
        router.gameName = data.getGameName();
        // Quick start items take their icon from getPicAddress instead of getIcon.
        router.gameIcon = data.getPicAddress();
        router.gameId = data.getGameId();
        router.initData();
    }

    private void initData() {
        // A null activity or a game id of zero or below sends no request and shows nothing.
        if(mStartContext != null && mPreGameId > 0) {
            FindGameDetailApi detailApi = new FindGameDetailApi(mPreGameId, mStartContext, dataCallback);
            detailApi.doAction();
        }
    }

    private BaseHttpListener<FindGameDetailBean> dataCallback = new BaseHttpListener<FindGameDetailBean>() {
        @Override
        public void onSuccess(FindGameDetailBean data) {
            // The presenter receives mPreGameId, not the id in the response. A response id of 0 or
            // less is handled as an error.
            if (data != null && data.getGameId() > 0) {
                FindGameDetailPresenter presenter = new FindGameDetailPresenter();
                presenter.start(mStartContext, mPreGameId, mPrePageFlag, data);
            } else {
                onError(null);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The dialog is skipped when the activity is finishing or already destroyed.
            if (mStartContext != null && !mStartContext.isFinishing() && !mStartContext.isDestroyed()) {
                createDialog();
            }
        }
    };

    private void createDialog(){
        CusViewDialog serverDialog = new CusViewDialog.Builder(mStartContext)
                .setGravity(Gravity.BOTTOM)
                .setLayoutId(R.layout.dialog_fast_start_service)
                .setStyle(R.style.umeng_socialize_popup_dialog)
                .autoCancel(true)
                .addOnCreateCallback(new CustomDialogOnCreateCallback(){

                    @Override
                    public void onCreate(Window window, CusViewDialog dialog) {
                        if(window != null) {
                            window.setWindowAnimations(org.zalrilor.lib.R.style.dialogAnimShort);
                            ImageView gameIconView = window.findViewById(R.id.dfss_game_icon);
                            TextView gameNameView = window.findViewById(R.id.dfss_game_name);
                            View closeView = window.findViewById(R.id.dialog_close);
                            View nodeBtn = window.findViewById(R.id.fd_launch);
                            TextView fastRunBtn = window.findViewById(R.id.fd_fast_launch);
                            // All wiring depends only on the icon view being found. The other
                            // views are then used without checks, so the layout must contain them
                            // too.
                            if(gameIconView != null) {
                                int currentStreamState = StreamRequestHelper.getInstance().getCurrentStreamState();
                                // Unless the current stream state is 11, the fast button is drawn
                                // in state 10, with its fast start label.
                                StreamRequestUtils.waitingState(currentStreamState == 11 ? currentStreamState : 10, "快速启动", fastRunBtn);
                                gameNameView.setText(gameName);
                                AppImageLoad.loadImgRound(gameIconView, gameIcon, 16);
                                closeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                nodeBtn.setOnClickListener(new OnFilterClickListener() {
                                    @Override
                                    protected void mFilterClick(View v) {
                                        dialog.dismiss();
                                        FindGameDetailPresenter.selectedNodeService(mPrePageFlag, mPreGameId);
                                        // Looks up the callback under key 10. If none is
                                        // registered, the click only closes the dialog and logs.
                                        RecommendStateCallback recommendStateCallback = ServiceNodeHelper.getInstance().getRecommendStateCallbacks(10);
                                        if(recommendStateCallback != null){
                                            recommendStateCallback.showSelectedServiceDialog(mPrePageFlag, mPreGameId, getGameBean());
                                        }
                                    }
                                });

                                fastRunBtn.setOnClickListener(new OnFilterClickListener() {
                                    @Override
                                    protected void mFilterClick(View v) {
                                        dialog.dismiss();
                                        FindGameDetailPresenter.startServiceLog(mPrePageFlag, mPreGameId, true);
                                        RecommendStateCallback recommendStateCallback = ServiceNodeHelper.getInstance().getRecommendStateCallbacks(10);
                                        if(recommendStateCallback != null){
                                            // getIndex(true, false) supplies the node index that
                                            // the callback dispatches along with the game bean.
                                            recommendStateCallback.dispatcherServiceNode(ServiceNodeHelper.getIndex(true, false), getGameBean());
                                        }
                                    }
                                });
                            }
                        }
                    }
                }).create();
        // Any dismissal, whether by the close view, either button or auto cancel, logs the quick
        // start exit.
        serverDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SwLog.push(SwLog.Site.QuickStart.start(SwLog.Site.QuickStart.exit, mPreGameId));/////快速启动弹窗消失
            }
        });
        serverDialog.show();
    }

    /**
     * Builds a new bean on each call, holding gameId as pkgID, in the same shape that
     * FindGameDetailPresenter.startService builds.
     */
    private GameToPcBean getGameBean(){
        GameToPcBean gameToPcBean = new GameToPcBean();
        GameToPcBean.DataBean data = new GameToPcBean.DataBean();
        data.setPkgID(gameId);
        gameToPcBean.setData(data);
        return gameToPcBean;
    }
}
