/*
 * Gives each subclass activity a loading dialog driven by its view model. onCreate starts a
 * collector on the view model's commonEffect flow, which turns ShowLoading and HideLoading events
 * into showLoading and hideLoading calls. The dialog is built on first use and reused after that.
 */
package com.renrivia.game.ui.me.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.renrivia.game.net.LoadingDialog
import kotlinx.coroutines.launch

abstract class BaseActivity<VM: BaseViewModel> : AppCompatActivity() {

    abstract fun getVM(): VM
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听 BaseEffect (通用事件)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least CREATED. The flow keeps no
            // replay, so events emitted outside that window are lost.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                getVM().commonEffect.collect { effect ->
                    when (effect) {
                        is BaseEffect.ShowLoading -> showLoading(effect.text)
                        is BaseEffect.HideLoading -> hideLoading()
                    }
                }
            }
        }
    }

    /**
     * 显示 Loading
     */
    fun showLoading(text: String = "") {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        // An empty text keeps whatever text the dialog showed before.
        if (text.isNotEmpty()) {
            loadingDialog?.setText(text)
        }
        loadingDialog?.show()
    }

    /**
     * 隐藏 Loading
     */
    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
