package com.renrivia.wheel.interfaces;

/**
 * Wheel item selection listener
 */
public interface OnItemSelectedListener {
    /**
     * 选择了某项数据
     * @param index the item index
     */
	void onItemSelected(int index);
}
