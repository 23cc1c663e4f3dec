/*
 * Builds a six-box code entry on top of one hidden EditText. Typed text goes into the hidden
 * field, and its TextWatcher copies each character into the matching box and marks the filled
 * boxes as selected. It reports the code once the text reaches six characters. Tapping the view
 * focuses the hidden field and asks for the soft keyboard.
 */
package com.renrivia.game.ui.me.login

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renrivia.game.R

/**
 * 隐藏式输入框布局
 */
class VerifyCodeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
    private val etHidden: EditText
    private val codeViews: List<TextView>
    
    /**
     * Called each time the text length becomes exactly 6, so deleting a character and typing it
     * again calls it again.
     */
    var onCodeComplete: ((String) -> Unit)? = null
    
    init {
        inflate(context, R.layout.verification_code_view, this)
        
        etHidden = findViewById(R.id.etHidden)
        // Box i shows character i of the hidden text.
        codeViews = listOf(
            findViewById(R.id.tvCode1),
            findViewById(R.id.tvCode2),
            findViewById(R.id.tvCode3),
            findViewById(R.id.tvCode4),
            findViewById(R.id.tvCode5),
            findViewById(R.id.tvCode6)
        )
        
        // 输入变化时更新显示
        etHidden.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // 更新框显示
                for ((i, tv) in codeViews.withIndex()) {
                    // For "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3 to 5 are blank;
                    // characters past the sixth are not shown.
                    tv.text = if (i < text.length) text[i].toString() else ""
                }
                // 回调输入完成
                if (text.length == 6) {
                    onCodeComplete?.invoke(text)
                }
                
                // 更新选中状态（可选样式）
                refreshBoxState(text.length)
            }
        })
        
        // 点击自动弹出键盘
        setOnClickListener {
            etHidden.requestFocus()
            showKeyboard(etHidden)
        }
        refreshBoxState(0)
    }
    
    /**
     * activeIndex is the typed length, so with 4 characters boxes 0 to 3 are selected.
     */
    private fun refreshBoxState(activeIndex: Int) {
        for ((i, tv) in codeViews.withIndex()) {
            tv.isSelected = (i < activeIndex)
        }
    }
    
    private fun showKeyboard(view: EditText) {
        // Posted so focus settles before showSoftInput; SHOW_IMPLICIT only requests the keyboard.
        view.post {
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    
    // 获取输入内容
    fun getCode(): String {
        return etHidden.text.toString()
    }
    
    // 清空输入
    fun clear() {
        // setText fires the watcher with empty text, which also clears every selected state.
        etHidden.setText("")
        for (tv in codeViews) {
            tv.text = ""
        }
    }
}
