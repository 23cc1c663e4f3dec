/*
 * Shows the first setup-guide step and becomes the second step without swapping views. After
 * inflation it binds the title, the description and the next button. Tapping next asks the shared
 * GuidePageController to advance, and next() then rewrites the texts and the title's icon in
 * place.
 */
package com.renrivia.game.ui.game.settings.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrivia.game.R;
import com.renrivia.game.util.guidepage.GuidePageController;

import org.zalrilor.lib.util.RsUtil;
import org.zalrilor.lib.util.click.OnFilterClickListener;

/**
 * 第一步的指引
 */
public class SettingGuideOneStepComponent extends LinearLayout {
    private View mNext;
    private TextView mTitle, mDesc;

    public SettingGuideOneStepComponent(Context context) {
        super(context);
    }

    public SettingGuideOneStepComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingGuideOneStepComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mNext = findViewById(R.id.gso_next);
        mTitle = findViewById(R.id.gso_title);
        mDesc = findViewById(R.id.gso_desc);

        mNext.setOnClickListener(new OnFilterClickListener() {
            @Override
            protected void mFilterClick(View view) {
                // Page progression is kept in the controller singleton, not in this view.
                GuidePageController.getInstance().nextPage();
            }
        });
    }

    /**
     * 第二步：通过修改文字内容实现切换
     */
    public void next() {
        // Must run after onFinishInflate, because until then mTitle and mDesc are still null.
        mTitle.setText("游戏按键库");
        mDesc.setText("拥有海量游戏的适配按\n键，为你带来更好的游\n戏体验");
        Drawable drawable = RsUtil.getDrawable(R.mipmap.ic_selected_game_keyboard);
        // setCompoundDrawables draws with the drawable's current bounds rather than its intrinsic
        // size.
        mTitle.setCompoundDrawables(drawable, null, null, null);
    }
}
