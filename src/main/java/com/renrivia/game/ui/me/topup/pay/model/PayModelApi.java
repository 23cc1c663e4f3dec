/*
 * Lets a screen start a payment, forward resume and destroy events, and stop polling.
 */
package com.renrivia.game.ui.me.topup.pay.model;

import com.renrivia.game.bean.PayBean;

public interface PayModelApi {


    void checkOrderState(PayBean payBean, PayResultCheckCallback checkCallback);


    void onActivityResume();

    void finishPay();


    void onActivityDestroy();


}
