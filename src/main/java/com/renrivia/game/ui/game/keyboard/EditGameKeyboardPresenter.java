/*
 * Runs the full-screen editor for an on-screen game keyboard layout. One of the start methods
 * stores the game delegate and the layout being edited; the base lifecycle then calls onCreate,
 * onViewCreated and onResume in turn. The layout is rebuilt into a root container whose children
 * are draggable keys. onMoveTouchListener records the touched key in selectedView, and the menu
 * handlers adjust, delete or toggle keys against that shared field. Saving serialises the
 * container, then updates or creates the record on the server, pushes the result to the running
 * game and finishes; cancelling can restore an earlier keyboard instead.
 */
package com.renrivia.game.ui.game.keyboard;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.KeyBean;
import com.renrivia.game.bean.KeyboardBean;
import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.UserGameKeyboardBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.comm.BaseFragmentDialog;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.databinding.ViewEditGameKeyboardMenuBinding;
import com.renrivia.game.event.KeyboardEvent;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.manager.VirtualKeyboardManager;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.ToastHttpListener;
import com.renrivia.game.net.api.SaveUserGameKeyboardApi;
import com.renrivia.game.net.list.GetUserGameKeyboardListApi;
import com.renrivia.game.ui.game.keyboard.view.IKeyView;
import com.renrivia.game.ui.game.keyboard.view.OnMoveTouchListener;
import com.renrivia.game.ui.game.keyboard.view.SaveKeyboardDialog;
import com.renrivia.game.ui.game.keyboard.view.XBoxKeyView;
import com.renrivia.game.ui.game.settings.cache.SettingControl;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate;
import com.renrivia.game.ui.view.HighlightMaskView;
import com.renrivia.game.util.DisplayUtil;
import com.renrivia.game.util.ToastUtil;

import java.util.List;

import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.DensityUtil;
import org.zalrilor.lib.util.SPUtil;

/**
 * Presenter behind EditGameKeyboardView. Its fields must be set by a start method before the base
 * class shows the view, because onCreate and onViewCreated read them.
 */
public class EditGameKeyboardPresenter extends BasePresenter<EditGameKeyboardView> {
    /**
     * Supplies the game name and game id, and receives the saved keyboard through switchKeyboard.
     * The HTTP and cancel callbacks check it for null before use.
     */
    GamePresenterDelegate gamePresenter;
    /**
     * Layout being edited. When null, onCreate logs an add event, loadConfig loads nothing and
     * doSave creates a new record; a non-null bean with id 0 is also saved as new.
     */
    UserKeyboardBean userKeyboardBean;
    /**
     * Set only by startByWhiteBackground. When true, onCreate leaves the requested orientation
     * unchanged.
     */
    boolean isWhite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the other entry paths reset the requested orientation to unspecified.
        if (!isWhite) DispatcherPresenter.ActivityConfiguration.setRequestedOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        DispatcherPresenter.ActivityConfiguration.fullScreen(activity);
        // On API 28+, short-edges cutout mode lets the window extend into the notch, so the editor
        // covers the same area as the stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//如果添加了刘海屏支持, 刘海屏这里使用刘海屏
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        }
        hideSystemNavigationBar();
        if (userKeyboardBean == null) {
            SwLog.push(SwLog.Site.VirtualKeyboard.addKeyboard);
        }
    }

    /**
     * 隐藏系统导航栏和状态栏
     */
    private void hideSystemNavigationBar() {
        Window window = activity.getWindow();
        if (window == null) return;
        // API 30+ hides the bars through the insets controller, and a swipe shows them only
        // transiently. Older versions fall back to the system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            Window _window = activity.getWindow();
            View decorView = _window.getDecorView();
            // IMMERSIVE_STICKY hides the bars until a swipe. The LAYOUT_* flags lay content out as
            // if the bars were absent, so keys do not shift when bars reappear.
            int option = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * Set only by the four-argument start. When the user exits without saving, true restores
     * userKeyboardBean; false restores the keyboard recorded before editing.
     */
    private boolean isUsing;

    /**
     * Fields are assigned before startTransparent so the lifecycle callbacks it triggers can see
     * them.
     */
    public void start(Context context, UserKeyboardBean userKeyboardBean, GamePresenterDelegate gamePresenter, boolean isUsing) {
        this.gamePresenter = gamePresenter;
        this.userKeyboardBean = userKeyboardBean;
        this.isUsing = isUsing;
        super.startTransparent(context);
    }

    /**
     * Variant for a white background. isUsing is not touched here, so a new instance keeps it
     * false.
     */
    public void startByWhiteBackground(Context context, UserKeyboardBean userKeyboardBean, GamePresenterDelegate gamePresenter) {
        isWhite = true;
        this.gamePresenter = gamePresenter;
        this.userKeyboardBean = userKeyboardBean;
        super.startHorizontalTran(context);
    }

    /**
     * This path sets no keyboard bean, so the editor opens empty and a save creates a new record.
     */
    @Override
    public void start(Context context) {
        super.startHorizontalTran(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keys can be added or removed while the screen is away, so save-button visibility is
        // re-evaluated on each resume.
        checkCanSave();
    }

    @Override
    protected EditGameKeyboardView initView() {
        return new EditGameKeyboardView();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Padding is applied before keys are loaded, and the listener gets the key container
        // before the guide measures any views.
        setupSafeArea();
        loadConfig();
        onMoveTouchListener.setEditKeyboardConfigLayout(view.editGameKeyboardBinding.root);
        checkShowGuide();
    }

    /**
     * When the adjust-safe-area setting is on, the whole key area is padded by the cutout inset on
     * both sides. Otherwise keys use the full width and only the menu is padded, by inset plus
     * 16dp. For example, an 80px inset at density 2 gives the menu 112px of padding per side.
     */
    private void setupSafeArea() {
        boolean adjustSafeArea = SettingControl.getInstance().getCacheData().isAdjustSafeArea();
        int inset = DisplayUtil.getDisplayCutoutSafeInset(activity);
        if (adjustSafeArea) {
            view.editGameKeyboardBinding.getRoot().setPadding(inset, 0, inset, 0);
            return;
        }
        
        view.editGameKeyboardBinding.getRoot().setPadding(0, 0, 0, 0);

        ViewEditGameKeyboardMenuBinding content = view.editGameKeyboardBinding.menu;
        content.getRoot().setPadding(
                inset + DensityUtil.dp2px(16f),
                0,
                inset + DensityUtil.dp2px(16f),
                0);
    }

    private void checkShowGuide() {
        // The flag defaults to true and is cleared before the guide is inflated. The guide
        // therefore appears once per install, even if the user leaves partway through.
        boolean isShowTip = SPUtil.get("XBOX_KEYBOARD_EDIT_TIP_SP", true);
        ViewStub viewStub = view.editGameKeyboardBinding.maskStub.getViewStub();

        // ViewStub.getViewStub returns null after inflation, and isInflated guards against
        // inflating the stub twice.
        if (isShowTip && viewStub != null && !view.editGameKeyboardBinding.maskStub.isInflated()) {
            ViewEditGameKeyboardMenuBinding menu = view.editGameKeyboardBinding.menu;
            // The operate panel is made visible first so its children have positions the guide can
            // highlight.
            menu.llOperate.setVisibility(View.VISIBLE);
            SPUtil.put("XBOX_KEYBOARD_EDIT_TIP_SP", false);
            HighlightMaskView maskView = (HighlightMaskView) viewStub.inflate();

            View[] guides = {
                    maskView.findViewById(R.id.guide_step1),
                    maskView.findViewById(R.id.guide_step2),
                    maskView.findViewById(R.id.guide_step3),
                    maskView.findViewById(R.id.guide_step4),
                    maskView.findViewById(R.id.guide_step5)
            };
            // Each target matches the guide at the same index. The fifth may be null, which makes
            // setGuideStep end the guide early.
            View[] targets = {menu.llSizeOpacity, menu.tvVisibleKeyboard, menu.tvEditName, menu.llOperateButton, view.getXboxDirectionView()};

            // Each tap on the mask advances the shared currentGuideStep, then lays out that step.
            maskView.setOnClickListener(v -> setGuideStep(++currentGuideStep, maskView, guides, targets));

            // The first step is posted so that layout has run and getLocationInWindow and getWidth
            // return real values.
            menu.llOperate.post(() -> setGuideStep(currentGuideStep, maskView, guides, targets));
        }
    }

    /**
     * guideCursor is 1-based. Any value above 5 hides the mask and the operate panel, which ends
     * the guide.
     */
    private void setGuideStep(int guideCursor, HighlightMaskView maskView, View[] guides, View[] targets) {
        if (guideCursor > 5) {
            maskView.setVisibility(View.GONE);
            view.editGameKeyboardBinding.menu.llOperate.setVisibility(View.GONE);
            return;
        }

        // A missing target ends the guide the same way, rather than highlighting nothing.
        View target = targets[guideCursor - 1];
        if (target == null) {
            maskView.setVisibility(View.GONE);
            view.editGameKeyboardBinding.menu.llOperate.setVisibility(View.GONE);
            return;
        }

        View guideContainer = guides[guideCursor - 1];
        int[] loc = new int[2];
        target.getLocationInWindow(loc);

        // The highlight rectangle and the guide translations below share window coordinates.
        RectF rectF = new RectF(loc[0], loc[1], loc[0] + target.getWidth(), loc[1] + target.getHeight());
        maskView.setHighlightRect(rectF);

        float tx = 0;
        // By default a guide sits 16dp below its target.
        float ty = rectF.bottom + SizeUtils.dp2px(16);

        int targetW = target.getWidth();
        int guideW = guideContainer.getWidth();

        switch (guideCursor) {
            case 1:
                // The guide is centred under the target only when the target is wider; otherwise
                // it is left-aligned. For example, target 300, guide 200 and left 100 give tx =
                // 150.
                tx = rectF.left + (targetW < guideW ? 0 : ((float) (targetW - guideW) / 2));
                break;

            case 2:
                // The guide starts at the target's horizontal centre.
                tx = rectF.left + (float) target.getWidth() / 2;
                break;

            case 3:
                // Always centred, so a guide wider than its target starts left of it. For example,
                // target 100, guide 300 and left 500 give tx = 400.
                tx = rectF.left + (float) (targetW - guideW) / 2;
                break;

            case 4:
                // Puts the guide's right edge on the target's centre. For example, left 800, guide
                // 300 and target 100 give tx = 550, whose right edge is 850, the target centre.
                tx = rectF.left - (guideW - (float) targetW / 2);
                break;

            default:
                // Step 5 sits 16dp to the right of the target and is vertically centred on it.
                tx = rectF.right + SizeUtils.dp2px(16);
                ty = rectF.top - (float) (guideContainer.getHeight() - target.getHeight()) / 2;
                break;
        }

        guideContainer.setTranslationY(ty);
        guideContainer.setTranslationX(tx);

        // Other guides are set INVISIBLE rather than GONE, so they keep their laid-out size and
        // getWidth stays valid when their step comes.
        for (int i = 0; i < guides.length; i++) {
            if (i == guideCursor - 1) {
                guides[i].setVisibility(View.VISIBLE);
            } else {
                guides[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through the cancel or save
        // actions.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void loadConfig() {
        if (userKeyboardBean != null) {
            // Rebuilds the saved keys inside root, then switches them into edit mode wired to the
            // drag listener.
            KeyboardManager.loadConfig(view.editGameKeyboardBinding.root, userKeyboardBean.getKeyboardBean());
            KeyboardManager.doEdit(view.editGameKeyboardBinding.root, onMoveTouchListener);

            String gameName = gamePresenter.getGameName();
            // A public keyboard shows the game name and falls back to the keyboard name when that
            // is empty. A personal keyboard always shows its own name. This label also prefills
            // the save dialog.
            if (userKeyboardBean.isPublicKeyboard()) {//公共配置优先显示游戏名
                if (gameName == null || gameName.isEmpty()) {
                    gameName = userKeyboardBean.getKeyboardName();
                }
            } else {
                gameName = userKeyboardBean.getKeyboardName();
            }

            view.editGameKeyboardBinding.menu.tvEditName.setText(gameName);
        }
    }

    /**
     * 1-based step shared by the mask click listener and the first posted call.
     */
    private int currentGuideStep = 1;

    /**
     * 检查是否可以保存(是否有按键）
     */
    private boolean checkCanSave() {
        // Any child counts as a key. The save button is shown only when at least one exists, and
        // the cancel handler uses the return value to decide whether to prompt.
        boolean has = view.editGameKeyboardBinding.root.getChildCount() > 0;
        view.editGameKeyboardBinding.menu.tvSave.setVisibility(has ? View.VISIBLE : View.GONE);
        return has;
    }

    private void doSave() {
        SaveKeyboardDialog keyboardDialog = (SaveKeyboardDialog) new SaveKeyboardDialog()
                .setContent(view.editGameKeyboardBinding.menu.tvEditName.getText().toString())// 设置上次保存的名字
                .setOnCallback(new SaveKeyboardDialog.OnSaveCallback() {
                    @Override
                    public void onSave(String saveName) {
                        // Serialises every key in root under the name chosen in the dialog.
                        String config = KeyboardManager.toConfig(view.editGameKeyboardBinding.root, saveName, true);
                        LoginManager.getUser();
                        // A non-zero id updates the existing record by that id. Otherwise a new
                        // record is created for the game's id, passing the extra argument 2.
                        if (userKeyboardBean != null && userKeyboardBean.getUserKeyboardId() != 0) {
                            //更新
                            new SaveUserGameKeyboardApi(updateHttpListener,
                                    userKeyboardBean.getUserKeyboardId(),
                                    saveName,
                                    config).doAction();

                            // The local bean is rebuilt from the same JSON right after the request
                            // is issued. updateHttpListener can then hand it to the game without
                            // fetching it again.
                            KeyboardBean keyboardBean = new Gson().fromJson(config, KeyboardBean.class);
                            userKeyboardBean.setKeyboardBean(keyboardBean);
                            userKeyboardBean.setKeyboardName(saveName);
                        } else {//新建保存
                            new SaveUserGameKeyboardApi(saveHttpListener,
                                    gamePresenter.getGreenGameId(),
                                    saveName,
                                    config, 2).doAction();
                        }
                    }
                });

        keyboardDialog.show(activity);
    }

    /**
     * After a create, a refresh event is pushed and the game's keyboard list is fetched;
     * listBaseHttpListener then applies it and finishes. Without a game delegate, the screen
     * finishes at once.
     */
    ToastHttpListener saveHttpListener = new ToastHttpListener() {
        @Override
        public void onSuccess(Object result) {
            ToastUtil.show("保存成功");
            KeyboardEvent.pushRefreshUserKeyboard();

            if (gamePresenter != null) {
                new GetUserGameKeyboardListApi(listBaseHttpListener, List.of(gamePresenter.getGreenGameId())).doAction();
            } else {
                finish();
            }
        }
    };

    ToastHttpListener updateHttpListener = new ToastHttpListener() {
        @Override
        public void onSuccess(Object result) {
            // Applies the locally updated bean to the keyboard manager and the running game before
            // finishing.
            if (gamePresenter != null) {
                VirtualKeyboardManager.useKeyboard(userKeyboardBean);// 更新VirtualKeyboardManager中的配置
                gamePresenter.switchKeyboard(userKeyboardBean);// 更新Game中的配置
            }

            ToastUtil.show("保存成功");
            finish();
        }
    };

    /**
     * Set on ACTION_DOWN by onMoveTouchListener, read by the menu handlers, and cleared by
     * doDelete.
     */
    private View selectedView;

    private void selectViewState() {
        // Runs only when the view carries a KeyBean tag and has a ViewGroup parent. It clears
        // selection on every sibling, so exactly one key shows as selected.
        if (selectedView != null && selectedView.getTag() instanceof KeyBean && selectedView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) selectedView.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                view.setSelected(false);
            }
            selectedView.setSelected(true);
        }
    }

    private void setSelectedConfig() {
        if (selectedView != null && selectedView.getTag() instanceof KeyBean) {
            selectViewState();
            KeyBean data = (KeyBean) selectedView.getTag();
            // Only type 132 keys get the delete button.
            if (data.getType() == 132) {
                view.editGameKeyboardBinding.menu.ivDelete.setVisibility(View.VISIBLE);
            } else {
                view.editGameKeyboardBinding.menu.ivDelete.setVisibility(View.GONE);
            }

            int opacity = data.getOpacity();
            int size = data.getXboxSize();

            // A stored opacity of 0 is treated as unset and shown as 3. The label shows ten times
            // the value, so 3 displays as "30".
            if (opacity == 0) opacity = 3;

            // 按键透明度
            view.editGameKeyboardBinding.menu.seekBarAlpha.setProgress(opacity);
            view.editGameKeyboardBinding.menu.tvKeyAlphaNum.setText(String.valueOf(opacity * 10));
            //大小
            List<Integer> typeList = List.of(132, 101, 102);
            // Types 132, 101 and 102 use a size range of 0–6 with a default of 3; all other types
            // use 0–11 with a default of 6. The maximum is set before the progress so a larger
            // size is not clamped to the old maximum.
            if (typeList.contains(data.getType())) {
                if (size == 0) size = 3;
                view.editGameKeyboardBinding.menu.seekBarKeySize.setMax(6);
            } else {
                if (size == 0) size = 6;
                view.editGameKeyboardBinding.menu.seekBarKeySize.setMax(11);
            }

            view.editGameKeyboardBinding.menu.tvKeySizeNum.setText(String.valueOf(size));
            view.editGameKeyboardBinding.menu.seekBarKeySize.setProgress(size);
        }
    }

    /**
     * Forwards the seek-bar value to the selected key; does nothing if the selected view is not an
     * IKeyView.
     */
    public void setSelectedViewOpacity(int opacity) {
        if (selectedView != null && selectedView instanceof IKeyView) {
            ((IKeyView) selectedView).onEditOpacity(opacity);
        }
    }

    public void setSelectedViewScale(int scale) {
        if (selectedView != null && selectedView instanceof IKeyView) {
            ((IKeyView) selectedView).onEditScale(scale);
        }
    }

    /**
     * Removes the key from its parent, clears the selection, hides the operate panel and
     * re-evaluates the save button.
     */
    public void doDelete() {
        if (selectedView == null) return;
        ((ViewGroup) selectedView.getParent()).removeView(selectedView);
        selectedView = null;
        checkCanSave();
        view.editGameKeyboardBinding.menu.llOperate.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the container is empty. Otherwise it looks for the first child tagged with
     * a type 132 KeyBean.
     */
    public void setVisibleKeyboardButton() {
        if (view.editGameKeyboardBinding.root.getChildCount() > 0) {
            View v = null;
            for (int i = 0; i < view.editGameKeyboardBinding.root.getChildCount(); i++) {
                View child = view.editGameKeyboardBinding.root.getChildAt(i);
                if (child.getTag() instanceof KeyBean && ((KeyBean) child.getTag()).getType() == 132) {
                    v = child;
                    break;
                }
            }

            if (v == null) {//没有就创建一个
                // No such key exists, so one is created, attached, made draggable and positioned
                // near the bottom centre.
                IKeyView keyView = XBoxKeyView.createKeyView(activity, true);
                keyView.attach(view.editGameKeyboardBinding.root, new KeyBean(132));
                keyView.edit(onMoveTouchListener);
                redirectEyeFixedPoint((View) keyView);
                checkCanSave();
            } else {//有就删除
                view.editGameKeyboardBinding.root.removeView(v);
                checkCanSave();
            }
        }
    }

    /**
     * Runs after a 3ms delay so the view has measured sizes. It centres the view horizontally in
     * the stream and places it 24dp above the bottom. For example, a 1920x1080 stream with a
     * 120x60 view at density 2 gives tx 900 and ty 972.
     */
    private void redirectEyeFixedPoint(View view) {
        view.postDelayed(() -> {
            try {
                int sWidth = DisplayUtil.getStreamWidth(activity);
                int sHeight = DisplayUtil.getStreamHeight(activity);

                float tx = (sWidth - view.getMeasuredWidth()) / 2f;
                float ty = sHeight - DensityUtil.dp2px(24) - view.getMeasuredHeight();
                view.setTranslationX(tx);
                view.setTranslationY(ty);
            } catch (Exception ignored) {
            }
        }, 3);
    }

    Point point;

    private void redirect(View view) {
        view.postDelayed(() -> {
            int bottom = view.getMeasuredHeight();
            int left = view.getMeasuredWidth();
            int margin = DensityUtil.dp2px(20);
            int screenWidth = DisplayUtil.getStreamWidth(activity);
            int screenHeight = DisplayUtil.getScreenHeight(activity);
            if (point == null) {
                int x = (screenWidth - left) / 5;
                int y = (screenHeight - bottom) / 4;
                point = new Point(x, y);
            }

            if (point.x + left > screenWidth) {
                point.y += bottom + margin;
                point.x = margin;
            }

            if (point.y + bottom < screenHeight) {
                view.setTranslationX(point.x);
                view.setTranslationY(point.y);
            } else {
                point.x = (screenWidth - left) / 2;
                point.y = (screenHeight - bottom) / 2;
                ToastUtil.show("emmm...没地方添加按键了...");
            }
            point.x += view.getWidth() + margin;
        }, 3);
    }


    /**
     * Uses the first entry of the returned list as the keyboard to apply. The screen finishes
     * whether or not the list had entries.
     */
    BaseHttpListener<ListResponse<UserGameKeyboardBean>> listBaseHttpListener = new BaseHttpListener<ListResponse<UserGameKeyboardBean>>() {
        @Override
        public void onSuccess(ListResponse<UserGameKeyboardBean> result) {
            if (gamePresenter != null && result != null && result.getList() != null && !result.getList().isEmpty()) {
                UserGameKeyboardBean gameKeyboardBean = result.getList().get(0);
                UserKeyboardBean userKeyboardBean = UserKeyboardBean.convertKeyboardBean(gameKeyboardBean);
                VirtualKeyboardManager.useKeyboard(userKeyboardBean);
                gamePresenter.switchKeyboard(userKeyboardBean);
            }
            finish();
        }
    };

    View.OnClickListener onClickCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // With keys present, the user chooses between saving and exiting. With none, the
                // screen finishes directly.
                case R.id.tv_cancel:
                    if (checkCanSave()) {
                        BaseFragmentDialog dialog = new BaseFragmentDialog();
                        dialog.setStyleId(org.zalrilor.lib.R.style.dialog_fullscreen)
                                .setContent("你有未保存的操作\n是否保存后再退出？")
                                .setCancelButton("退出")
                                .setConfirmButton("保存")
                                .setOnCallback(new BaseFragmentDialog.OnCallback() {
                                    @Override
                                    public void onClickConfirm() {
                                        doSave();
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        // When opened with isUsing true, the bean passed to start
                                        // is reapplied through both useKeyboard and use, then
                                        // handed to the game.
                                        if (isUsing) {
                                            // 放弃编辑新弹出的键盘
                                            VirtualKeyboardManager.useKeyboard(userKeyboardBean);
                                            VirtualKeyboardManager.use(userKeyboardBean);
                                            if (gamePresenter != null) {
                                                gamePresenter.switchKeyboard(userKeyboardBean);
                                                gamePresenter.hideSwitch();
                                            }
                                        } else {
                                            // Otherwise the keyboard recorded before editing is
                                            // restored, if one exists; if not, the screen simply
                                            // finishes.
                                            if (VirtualKeyboardManager.getBeforeEditKeyboard() != null) {
                                                // 开始编辑前的键盘
                                                VirtualKeyboardManager.useKeyboard(VirtualKeyboardManager.getBeforeEditKeyboard());
                                                if (gamePresenter != null) {
                                                    gamePresenter.switchKeyboard(VirtualKeyboardManager.getBeforeEditKeyboard());
                                                    gamePresenter.hideSwitch();
                                                }
                                            }
                                        }
                                        finish();
                                    }
                                }).show(activity);
                    } else {
                        finish();
                    }
                    break;
                case R.id.tv_save:
                    doSave();
                    break;
            }
        }
    };

    /**
     * Runs before the base listener's drag handling on every touch of a key. The bounds fields are
     * computed once and reused.
     */
    OnMoveTouchListener onMoveTouchListener = new OnMoveTouchListener() {
        String name;
        int left;
        int right;
        int top;
        int bottom;

        @Override
        public boolean onTouch(View parent, MotionEvent event) {
            if (parent.getTag() instanceof KeyBean) {
                KeyBean data = (KeyBean) parent.getTag();
                // Type 132 keys lose their click listener on first touch, so only the touch
                // handling applies while editing.
                if (data.getType() == 132) {
                    parent.setOnClickListener(null);
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    selectedView = parent;
                    // A left value of 0 means the bounds are not computed yet. Each item is 5% of
                    // the stream width, and left and right sit four items either side of centre.
                    // For example, width 2000 gives item 100, bottom 100, left 600 and right 1400.
                    if (left == 0) {
                        int limitWidth = DisplayUtil.getStreamWidth(parent.getContext());
                        int limitItemWidth = (int) (limitWidth * 0.05f);
                        bottom = limitItemWidth;
                        left = limitWidth / 2 - limitItemWidth * 4;
                        right = limitWidth / 2 + limitItemWidth * 4;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The menu is hidden while a key is dragged, and the expand arrow is switched
                    // to match.
                    view.editGameKeyboardBinding.menu.mainView.setVisibility(View.GONE);
                    view.editGameKeyboardBinding.menu.ivExpandCollapse.setImageResource(R.drawable.ic_expand_key_menu_down);
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, the menu and operate panel reappear and the seek bars load the
                    // selected key's values.
                    view.editGameKeyboardBinding.menu.mainView.setVisibility(View.VISIBLE);
                    view.editGameKeyboardBinding.menu.llOperate.setVisibility(View.VISIBLE);
                    view.editGameKeyboardBinding.menu.ivExpandCollapse.setImageResource(R.drawable.ic_expand_key_menu_up);
                    setSelectedConfig();
                    break;
            }
            // The base listener performs the actual movement, and its result is returned.
            return super.onTouch(parent, event);
        }
    };
}
