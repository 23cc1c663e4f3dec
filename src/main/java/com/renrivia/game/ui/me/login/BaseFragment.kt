/*
 * Forwards loading requests to the host activity. The calls do nothing if the fragment is detached
 * or its host is not a BaseActivity.
 */
package com.renrivia.game.ui.me.login

import androidx.fragment.app.Fragment

abstract class BaseFragment(layoutResId: Int = 0) : Fragment(layoutResId) {

    // 调用 Activity 的 loading
    fun showLoading(text: String = "") {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showLoading(text)
        }
    }

    fun hideLoading() {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).hideLoading()
        }
    }
}
