/*
 * Serves as the base fragment on top of DispatcherFragment. It inflates a data-binding layout when
 * a subclass sets mLayoutId, and otherwise leaves view creation to the superclass. Once the view
 * exists it calls init, then initView, then initData, but initData only when the fragment is
 * visible to the user; later changes of the visibility hint run initData again. onResume and
 * onPause report page start and end to MobclickAgent under the class's simple name. The class also
 * offers helpers to show the title bar and to store an int "TYPE" argument.
 */
package com.renrivia.game.comm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrivia.game.R;
import com.umeng.analytics.MobclickAgent;

import org.zalrilor.lib.ui.DispatcherFragment;
import org.zalrilor.lib.ui.DispatcherPresenter;
import org.zalrilor.lib.util.RsUtil;

public abstract class BaseFragment<DataBinding extends ViewDataBinding> extends DispatcherFragment {


    protected int mLayoutId = -1;
    protected DataBinding binding;
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // -1 is the sentinel for no layout; in that case binding stays null and subclasses must
        // not use it.
        if (mLayoutId == -1) {
            mView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            binding = DataBindingUtil.inflate(inflater, mLayoutId, container, false);
            mView = binding.getRoot();
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        // Fragments not managed through visibility hints report visible by default, so they load
        // data here right away.
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mContext is set only after attach, so this skips calls made before onAttach. It does not
        // check that the view exists, and each false-to-true change runs initData again in
        // addition to the call from onViewCreated, so subclasses should tolerate repeated calls.
        if (isVisibleToUser) {
            if (mContext != null) {
                initData();
            }
        }
    }

    protected void init() {

    }

    protected void initView() {
    }

    protected void initData() {
    }


    private final String TYPE = "TYPE";

    public void setType(int value) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(TYPE, value);
        setArguments(bundle);
    }

    /**
     * Returns -1 when there are no arguments or no TYPE value was stored.
     */
    public int getType() {
        Bundle bundle = getArguments();
        return bundle == null ? -1 : bundle.getInt(TYPE, -1);
    }

    @Override
    protected DispatcherPresenter initPresenter(Context context) {
        return null;
    }

    protected void showTitle(CharSequence title) {
        View view = findViewById(R.id.title_layout);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        TextView textView = findViewById(R.id.title_content);
        if (textView != null) {
            // A null title leaves the existing text unchanged but still reveals the title bar.
            if (title != null) {
                textView.setText(title);
            }
        }
    }

    protected void showLeft() {
        View view = findViewById(R.id.title_layout);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            // Assumes that any layout with title_layout also contains title_left, otherwise this
            // throws.
            findViewById(R.id.title_left).setVisibility(View.VISIBLE);
        }
    }

    protected void showRight(String text, @DrawableRes int drawableRes, View.OnClickListener onClickListener) {
        View view = findViewById(R.id.title_layout);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            TextView mTitleRight = findViewById(R.id.title_right);
            mTitleRight.setText(text);
            mTitleRight.setCompoundDrawables(null, null, RsUtil.getDrawable(drawableRes), null);
            mTitleRight.setOnClickListener(onClickListener);
            mTitleRight.setVisibility(View.VISIBLE);
        }
    }

    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /**
     * Valid only after onCreateView has set mView.
     */
    protected <T extends View> T findViewById(int id) {
        return mView.findViewById(id);
    }
}
