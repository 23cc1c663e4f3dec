/*
 * Presenter for a test screen: its nested view inflates the test layout through data binding and
 * makes this presenter the layout's click handler. A response listener takes a successful pay
 * response and hands its data, serialized to JSON by Gson, to SWPay.pay.
 */
package com.renrivia.game.ui.test;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renrivia.game.R;
import com.renrivia.game.bean.BusinessResponse;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.comm.BasePresenter;
import com.renrivia.game.comm.BaseView;
import com.renrivia.game.databinding.ActivityTestBinding;
import com.renrivia.game.ui.me.topup.pay.SWPay;

import org.net.listener.HttpOnNextListener;

@Deprecated
public class TestPresenter extends BasePresenter<TestPresenter.TestView> {
    class TestView extends BaseView<TestPresenter> {
        ActivityTestBinding activityBinding;

        @Override
        protected void onCreateView(FragmentActivity activity) {
            // setContentView both sets the activity's content and returns the binding, which must
            // exist before setClick and before onClick reads its fields.
            activityBinding = DataBindingUtil.setContentView(activity, R.layout.activity_test);
            activityBinding.setClick(presenter);
        }
    }


    @Override
    protected TestView initView() {
        return new TestView();
    }

    @Override
    public void onClick(View v) {
        String goodsId = view.activityBinding.goodsId.getText().toString();
    }

    HttpOnNextListener<BusinessResponse<PayBean>> listener = new HttpOnNextListener<BusinessResponse<PayBean>>() {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(BusinessResponse<PayBean> sWResponse) {
            // Failed responses are not acted on here; only a successful one passes its data on to
            // SWPay.pay.
            if (sWResponse.isSuccess()){
                SWPay.pay(activity,new Gson().toJson(sWResponse.getData()));
            }
        }
    };
}
