package com.renrivia.game.ui.game.keyboard.view;

import android.view.View;

import com.renrivia.game.R;
import com.renrivia.game.databinding.FragmentKeyboradBinding;
import com.renrivia.game.event.StreamSettingsEvent;
import com.renrivia.game.manager.EventBusManager;

/**
 * Click listener of the keyboard fragment and of its virtual keyboard panel: "hide" folds the
 * virtual keyboard away and leaves the "show" button, "show" unfolds it again. Other ids of the
 * panel are not handled here.
 */
public class OnClickHideListener implements View.OnClickListener {
    private final FragmentKeyboradBinding binding;

    public OnClickHideListener(FragmentKeyboradBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hide) {
            binding.keyboardLayout.virtualContainer.setVisibility(View.GONE);
            binding.keyboardLayout.hide.setVisibility(View.INVISIBLE);
            binding.show.setVisibility(View.VISIBLE);
            // Event type 1 is the keyboard in StreamSettingsEvent.
            EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.KEYBOARD_ACTION, false));
        } else if (id == R.id.show) {
            binding.keyboardLayout.virtualContainer.setVisibility(View.VISIBLE);
            binding.keyboardLayout.hide.setVisibility(View.VISIBLE);
            binding.show.setVisibility(View.GONE);
            EventBusManager.postStreamSettingsEvent(new StreamSettingsEvent(StreamSettingsEvent.KEYBOARD_ACTION, true));
        }
    }
}
