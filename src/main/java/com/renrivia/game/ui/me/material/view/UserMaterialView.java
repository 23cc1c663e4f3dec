/*
 * Builds the edit-profile list. It reads saved profile JSON from preferences, turns it into one
 * UserMaterialItemBean per entry of mMaterials, and shows the beans in a RecyclerView. A tap on a
 * row opens the avatar dialog, the nickname editor or the binding screen; every other type goes to
 * presenter.startOtherPage. Edits come back through editTextCallback, and rows can be refreshed
 * with either updateBean overload. presenter.saveBean is shared state that getDataByCache sets
 * before the rows read from it.
 */
package com.renrivia.game.ui.me.material.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.R;
import com.renrivia.game.bean.SaveUserMaterialBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserMaterialItemBean;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityUserMaterialBinding;
import com.renrivia.game.ui.login.manager.LoginManager;
import com.renrivia.game.ui.me.material.adapter.UserMaterialAdapter;
import com.renrivia.game.ui.me.material.dialog.SelectedUserAvatarDialog;
import com.renrivia.game.ui.me.material.presenter.AccountBindingPresenter;
import com.renrivia.game.ui.me.material.presenter.EditTextCallback;
import com.renrivia.game.ui.me.material.presenter.EditUserNamePresenter;
import com.renrivia.game.ui.me.material.presenter.UserMaterialPresenter;

import java.util.ArrayList;
import java.util.List;

import org.zalrilor.lib.util.SPUtil;
import org.zalrilor.lib.util.click.ItemClickListener;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class UserMaterialView extends BaseView<UserMaterialPresenter> implements ItemClickListener<View>,
        EditTextCallback {

    /**
     * These constants serve as both row positions and item types: each equals the index of its
     * label in mMaterials, because initList uses the loop index as the type.
     */
    public static final int USER_ICON = 0;
    public static final int USER_NAME = 1;
    public static final int PLACEHOLDER_ONE = 2;
    public static final int SEX_TYPE = 3;
    public static final int BIRTHDAY_TYPE = 4;
    public static final int LOCATION_TYPE = 5;
    public static final int PLACEHOLDER_TWO = 6;
    public static final int BINDER_COUNT = 7;
    public static final int LOG_OFF = 8;
    public ActivityUserMaterialBinding mMaterialBinding;
    private UserMaterialAdapter mAdapter;
    private String[] mMaterials = new String[]{"头像", "昵称", "placeholder", "性别",
            "生日", "地区", "placeholder", "账号绑定", "账号注销"};

    private List<UserMaterialItemBean> mAllData;

    public String[] mSex = new String[]{"男", "女", "保密"};

    @Override
    protected void onCreateView(FragmentActivity activity) {
        mMaterialBinding = DataBindingUtil.setContentView(activity,
                R.layout.activity_user_material);

        initTitle();
        initRec();
        initListener();
    }

    private void initRec() {
        initList();
        if (mAllData == null || mAllData.size() <= 0) {
            return;
        }
        mAdapter = new UserMaterialAdapter(activity);
        mAdapter.setItemClickListener(this);
        mAdapter.refreshData(mAllData);

        mMaterialBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mMaterialBinding.mRecyclerView.setAdapter(mAdapter);
    }

    private void initList() {
        // This must run first: it sets presenter.saveBean, which initBeanValue reads for every
        // row.
        getDataByCache();
        mAllData = new ArrayList<>(mMaterials.length);
        for (int i = 0; i < mMaterials.length; i++) {
            String txt = mMaterials[i];
            UserMaterialItemBean bean = new UserMaterialItemBean(i, txt);
            initBeanValue(i, presenter.saveBean, bean);
            mAllData.add(bean);
        }

    }

    private void getDataByCache() {
        // Empty or unparsable JSON, or JSON that parses to null, falls back to a new empty bean,
        // so saveBean is never null after this.
        String json = SPUtil.get("save_material", "");
        SaveUserMaterialBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = GsonUtils.fromJson(json, SaveUserMaterialBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bean == null) {
            bean = new SaveUserMaterialBean();
        }
        presenter.handlerUserInfo(bean);
        presenter.saveBean = bean;
    }

    private void initBeanValue(int index, SaveUserMaterialBean save, UserMaterialItemBean bean) {
        // Here index is both the row position and its type; PLACEHOLDER_ONE and PLACEHOLDER_TWO
        // match no case and keep only their label.
        switch (index) {
            case USER_ICON:
                bean.setValue(save.getUserIcon());
                break;
            case USER_NAME:
                bean.setValue(save.getUserName());
                break;
            case SEX_TYPE:
                bean.setValue(save.getSexualValue());
                bean.setDesc("请填写");
                break;
            case BIRTHDAY_TYPE:
                bean.setValue(save.getBirthDay());
                bean.setDesc("填写后有机会获得生日好礼");
                break;
            case LOCATION_TYPE:
                bean.setValue(save.getCityText());
                bean.setDesc("请填写");
                break;
            case BINDER_COUNT:
                bean.setDesc("去绑定");
                break;
            case LOG_OFF: {
                bean.setDesc("");
                break;
            }
        }
    }

    private void initTitle() {
        mMaterialBinding.mTitle.titleContent.getPaint().setFakeBoldText(true);
        showTitle(mMaterialBinding.mTitle, "编辑资料");
        showLeft(mMaterialBinding.mTitle, new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View v) {
                presenter.finish();
            }
        });
    }

    private void initListener() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps before the list is built, or outside it, are ignored.
        if (mAllData == null) return;
        if (position < 0 || position >= mAllData.size()) return;
        UserMaterialItemBean clickBean = mAllData.get(position);
        int type = clickBean.getType();
        switch (type) {
            case USER_ICON: { //头像
                showSelectedAvatarDialog();
                break;
            }
            case USER_NAME: {
                // This view is handed to the presenter together with the row's current name.
                new EditUserNamePresenter(this, clickBean.getValue()).start(activity);
                break;
            }
            default: {
                if (type == BINDER_COUNT) {
                    new AccountBindingPresenter().start(activity);
                } else {
                    // Sex, birthday, location, log-off and both placeholder rows reach this
                    // branch; the presenter receives only the type.
                    presenter.startOtherPage(clickBean.getType());
                }
                break;
            }
        }
    }

    private void showSelectedAvatarDialog() {
        // Until the presenter's avatar list is set, a tap only shows a not-ready toast.
        if (presenter.mAvatars == null) {
            Toast.makeText(activity, "数据未准备好", Toast.LENGTH_SHORT).show();
            return;
        }
        SelectedUserAvatarDialog dialog = new SelectedUserAvatarDialog(activity);
        dialog.init(presenter.mAvatars, UserMaterialView.this);
        dialog.show();
    }

    /**
     * Rewrites every row from save with the same mapping used at start-up, then redraws the whole
     * list.
     */
    public void updateBean(SaveUserMaterialBean save) {
        if (mAllData.size() > 0) {
            for (int i = 0; i < mAllData.size(); i++) {
                UserMaterialItemBean bean = mAllData.get(i);
                initBeanValue(i, save, bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets one row's value; an index at or past the row count is ignored. With saveLoacl true the
     * adapter is not notified, so the row is not redrawn here.
     */
    public void updateBean(int index, String value, boolean saveLoacl) {
        if (index < mAllData.size()) {
            UserMaterialItemBean bean = mAllData.get(index);
            bean.setValue(value);
            if (!saveLoacl) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void editTextCallback(int index, String value) {
        // The changed row is redrawn first, then the edit is mirrored into the logged-in user.
        // Index 0 (USER_ICON) also uploads the icon through the presenter, index 1 (USER_NAME)
        // sets the nickname, and any other index only updates the row.
        updateBean(index, value, false);
        UserBean userBean = LoginManager.getUser();
        if (index == 0) {
            presenter.uploadUserIcon(value);
            // The upload is requested even with no logged-in user; only the local copy needs one.
            if (userBean != null) {
                userBean.setPicAddress(value);
            }
        } else if (1 == index) {
            if (userBean != null) {
                userBean.setNickName(value);
            }
        }
    }
}
