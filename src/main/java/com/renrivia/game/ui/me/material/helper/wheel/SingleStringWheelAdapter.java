/*
 * Shows a string array in a wheel view by position, returning an empty string for a null array or
 * out-of-range index.
 */
package com.renrivia.game.ui.me.material.helper.wheel;

import com.renrivia.wheel.adapter.WheelAdapter;

/**
 * Wheel adapter implementation
 */
public class SingleStringWheelAdapter implements WheelAdapter {

    private String[] items;

    public SingleStringWheelAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (items != null && index >= 0 && index < items.length) {
            return items[index];
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int indexOf(Object o) {
        // Always returns -1, so no value can be mapped back to its position.
        return -1;
    }
}
