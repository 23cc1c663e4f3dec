/*
 * Shows a full-screen dialog where the user types a promo code, sends the code to
 * CheckPromoCodeApi and toasts the result. The caller passes an ExchangeListener through
 * setBuilder, which also supplies the layout and click handlers. A successful redemption notifies
 * the listener and closes the dialog. A failure that carries a message only shows the toast, so
 * the user can retry.
 */
package com.renrivia.game.ui.login.pc.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renrivia.game.bean.PromoCodeBean;
import com.renrivia.game.manager.SwLog;
import com.renrivia.game.net.BaseHttpListener;
import com.renrivia.game.net.api.CheckPromoCodeApi;
import com.renrivia.game.ui.home.cloudpc.helper.dialog.CusViewDialog;

import org.zalrilor.lib.R;
import org.zalrilor.lib.util.ToastUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

public class ExchangeDialog extends CusViewDialog {
	private EditText mEdit;
	private ExchangeListener exchangeListener;
	public ExchangeDialog(Context context) {
		super(context, R.style.base_dialog);
	}

	/**
	 * Stores the listener before calling the Builder-taking setBuilder overload from the
	 * superclass. The change button validates and submits the code, and the close button dismisses
	 * the dialog.
	 */
	public void setBuilder(ExchangeListener exchangeListener) {
		this.exchangeListener = exchangeListener;
		setBuilder(new Builder().setLayoutId(com.renrivia.game.R.layout.dialog_change_code)
				.interceptOnKeydown(false)
				.autoCancel(true)
				.setListener(com.renrivia.game.R.id.change, new OnFilterClickListener() {
					@Override
					protected void mFilterClick(View v) {
						// mEdit is assigned only in onCreate, so a click that arrives before the
						// dialog is created is ignored.
						if (mEdit == null) {
							return;
						}
						String s = mEdit.getText().toString();
						// Empty input shows a prompt toast and sends no request.
						if (TextUtils.isEmpty(s)) {
							ToastUtil.show("请输入");
							return;
						}
						goExchange(s);
					}
				})
				.setListener(com.renrivia.game.R.id.close, new OnFilterClickListener() {
					@Override
					protected void mFilterClick(View v) {
						dismiss();
					}
				})
		);
	}


	/**
	 * @param s 优惠码
	 */
	private void goExchange(String s) {
		// Runs asynchronously, and the outcome arrives only through these callbacks. Nothing
		// prevents a second request while one is still pending.
		new CheckPromoCodeApi(new BaseHttpListener<PromoCodeBean>() {
			@Override
			public void onSuccess(PromoCodeBean bean) {
				// Only a non-null bean takes the success path, but the success log is pushed
				// either way.
				if (bean != null) {
					exchangeResult(true,"兑换成功");
				}
				SwLog.push(SwLog.Site.ConvertGift.success);
			}

			@Override
			public void onError(Throwable e) {
				// A null error or a blank message produces no toast and leaves the dialog open;
				// only the failure log is pushed.
				if (e == null || TextUtils.isEmpty(e.getMessage())) {

				} else {
					String message = e.getMessage();
					// Passing false here shows the error message without firing exchangeSuccess
					// or dismissing the dialog.
					exchangeResult(false,message);
				}
				SwLog.push(SwLog.Site.ConvertGift.failure);
			}
		},s).doAction();
	}
	/**
	 * A blank msg returns before anything else, so even isSuccess=true would neither notify the
	 * listener nor dismiss. When it succeeds, the listener runs before dismiss.
	 */
	private void exchangeResult(boolean isSuccess,String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}
		ToastUtil.show(msg);
		if (isSuccess) {
			if (exchangeListener != null) {
				exchangeListener.exchangeSuccess();
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// -1 is MATCH_PARENT, so the window fills the screen in both directions and its content is
		// centred.
		window.setLayout(-1, -1); window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		mEdit = findViewById(com.renrivia.game.R.id.edit);
	}

	/**
	 * Implemented by the caller. It is called at most once per successful redemption, just before
	 * the dialog dismisses.
	 */
	public interface ExchangeListener {
		void exchangeSuccess();
	}
}
