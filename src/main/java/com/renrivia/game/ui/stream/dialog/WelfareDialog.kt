/*
 * Shows a non-cancelable coin package offer dialog built from a CoinPackageConfigBean. The
 * constructor picks one of two layouts from isOldPackage and stores the formatted price and HTML
 * introduction as arguments, which initView later reads back into the views. The buy button passes
 * the bean to the listener, sets isDismissByBuy and dismisses; the close button only dismisses.
 * onDismiss then tells the listener which path closed the dialog. No callback fires until
 * setListener supplies a listener.
 */
package com.renrivia.game.ui.stream.dialog

import android.content.DialogInterface
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.renrivia.game.R
import com.renrivia.game.bean.CoinPackageConfigBean
import com.renrivia.game.comm.BaseFragmentDialog

class WelfareDialog(val coinPackageConfigBean: CoinPackageConfigBean?) : BaseFragmentDialog() {
    companion object {
        private const val ARG_PRICE = "price"
        private const val ARG_BENEFITS_HTML = "benefits_html"
    }

    /**
     * Read by onDismiss to tell a buy-triggered close apart from any other close.
     */
    private var isDismissByBuy = false

    init {
        if (coinPackageConfigBean?.isOldPackage() == true) {
            // 显示回归礼包资源
            mLayoutId = R.layout.dialog_welfare_return
        } else {
           mLayoutId = R.layout.dialog_welfare
        }
        setCancelable(false)
        // With a null bean no arguments are stored, so initView shows whatever getArg returns for
        // the missing keys.
        if (coinPackageConfigBean != null) {
            // 价格由分转为元，保留两位小数
            val formattedPrice = String.format("%.2f", coinPackageConfigBean.price / 100.0)
            putArg(ARG_PRICE, formattedPrice)
            putArg(ARG_BENEFITS_HTML, coinPackageConfigBean.introduce)
        }
    }

    interface Listener {
        // isDismissByBuy 是否通过购买按钮关闭窗口，false的话可以认为是通过取消按钮
        fun onDismissed(isDismissByBuy: Boolean = false)
        fun onBuyClick(coinPackageConfigBean: CoinPackageConfigBean?)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?): WelfareDialog {
        this.listener = listener
        return this
    }

    override fun initView() {
        val price = getArg(ARG_PRICE)
        val benefitsHtml = getArg(ARG_BENEFITS_HTML)

        findViewById<TextView>(R.id.welfare_price).text = price
        val benefitsTextView = findViewById<TextView>(R.id.welfare_benefits)
        benefitsTextView.text = Html.fromHtml(benefitsHtml, Html.FROM_HTML_MODE_LEGACY)
        benefitsTextView.movementMethod = ScrollingMovementMethod.getInstance()
        benefitsTextView.isVerticalScrollBarEnabled = true
        // 允许内部滚动，避免父布局拦截触摸事件
        benefitsTextView.setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event unconsumed, so the scrolling movement method still
            // moves the text.
            false
        }
        findViewById<View>(R.id.welfare_close_right).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.welfare_buy).setOnClickListener {
            listener?.onBuyClick(coinPackageConfigBean)
            // Set after onBuyClick but before dismiss, so onDismiss already sees true when it
            // reports.
            isDismissByBuy = true
            dismiss()
        }
        // 拦截点击事件，防止事件下发到父布局
        findViewById<View>(R.id.welfare_dialog_container).setOnClickListener {
        }
        // 拦截最外层点击
        findViewById<View>(R.id.welfare_overlay).setOnClickListener {
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(isDismissByBuy)
        // Resetting means a later dismissal of the same instance is reported as not bought.
        if (isDismissByBuy) isDismissByBuy = false
    }
}
