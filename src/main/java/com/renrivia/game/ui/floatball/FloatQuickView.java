/*
 * Inflates a quick-action panel with five items and makes this view the click listener for each of
 * them. A click is turned into a title string according to the clicked view's id. That title is
 * passed to SettingControl.handlerKey with true, so the shortcut behaviour itself lives in
 * SettingControl and is keyed by those exact strings.
 */
package com.renrivia.game.ui.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.renrivia.game.R;
import com.renrivia.game.databinding.ViewFloatBallQuickBinding;
import com.renrivia.game.ui.game.settings.cache.SettingControl;

public class FloatQuickView extends LinearLayout implements View.OnClickListener {
    public ViewFloatBallQuickBinding binding;

    public FloatQuickView(Context context) {
        this(context, null);
    }

    public FloatQuickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatQuickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_float_ball_quick, this, true);
        // Setting the listeners needs the binding, so this call must come after the inflate above.
        setListener();
    }

    public void setListener() {
        binding.itemSwitchApp.setOnClickListener(this);
        binding.itemInput.setOnClickListener(this);
        binding.itemGameMenu.setOnClickListener(this);

        binding.itemDesktop.setOnClickListener(this);
        binding.itemTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title stays empty for any id not matched below, and that makes the click a no-op.
        String title = "";
        if (id == R.id.item_switch_app) {
            title = "切换应用";
        } else if (id == R.id.item_input) {
            title = "切换输入法";
        } else if (id == R.id.item_game_menu) {
            title = "游戏菜单";
        } else if (id == R.id.item_desktop) {
            title = "回到桌面";
        } else if (id == R.id.item_task) {
            title = "任务管理器";
        }

        // 按标题触发对应快捷键
        if (!title.isEmpty()) {
            // These strings must match what handlerKey expects, so changing a title here changes
            // which shortcut runs.
            SettingControl.getInstance().handlerKey(title, true);
        }
    }
}
