/*
 * Shows the code-entry step of phone login. It renders the masked phone number in white and
 * forwards a finished code or a resend tap to the shared LoginViewModel. A per-second countdown
 * keeps the resend label disabled until it finishes, and the coroutine held in job is cancelled
 * before a new one starts.
 */
package com.renrivia.game.ui.me.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.renrivia.game.R
import com.renrivia.game.databinding.FragmentVerifyCodeBinding
import com.renrivia.game.util.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyCodeFragment : BaseFragment(R.layout.fragment_verify_code) {
    
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val viewModel by viewModels<LoginViewModel>({ requireActivity() })
    
    private var job: Job? = null
    
    lateinit var binding: FragmentVerifyCodeBinding
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVerifyCodeBinding.bind(view)
        val phone = arguments?.getString("phone")!!
        // For an 11-digit number like 13812345678 this gives 138******78.
        val maskPhone = maskPhone(phone)
        val phoneText = "请输入发送至+86 $maskPhone 的 6 位验证码，有效期10分钟"
        
        val ssb = SpannableString(phoneText)
        val start = phoneText.indexOf(maskPhone)
        val end = start + maskPhone.length
        ssb.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        binding.tvPhoneText.text = ssb
        binding.tvCountdown.setOnClickListener {
            viewModel.requestSendVerifyCode(phone, true)
        }
        binding.verifyCodeView.onCodeComplete = { verifyCode ->
            viewModel.requestPhoneLoginApi(phone, verifyCode)
        }
        // Posted so it runs after layout; the click reaches VerifyCodeView's listener, which
        // focuses the hidden input and opens the keyboard.
        binding.verifyCodeView.post { binding.verifyCodeView.callOnClick() }
        
        startCountdown()
        LogUtils.i(TAG, "onViewCreated")
    }
    
    /**
     * The loop runs from total down to 0 inclusive, so the default 60 shows 61 labels about a
     * second apart before the label is enabled again.
     */
    fun startCountdown(total: Int = 60) {
        job?.cancel()
        job = lifecycleScope.launch {
            for (i in total downTo 0) {
                binding.tvCountdown.text = "${i}秒后可重新获取验证码"
                binding.tvCountdown.isEnabled = false
                delay(1000)
            }
            binding.tvCountdown.text = "获取验证码"
            binding.tvCountdown.isEnabled = true
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer writes to binding.
        job?.cancel()
        LogUtils.i(TAG, "onDestroy")
    }
    
    /**
     * Keeps the first three and last two characters with six asterisks between them; input shorter
     * than 8 characters is returned unchanged.
     */
    private fun maskPhone(phone: String): String {
        return if (phone.length >= 8) {
            val start = phone.substring(0, 3)
            val end = phone.substring(phone.length - 2)
            "$start******$end"
        } else {
            phone
        }
    }
    
    companion object {
        const val TAG = "VerifyCodeFragment"
    }
}
