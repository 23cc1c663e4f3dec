/*
 * Gives the wheel indexed access to a list that is kept as passed, not copied; out-of-range
 * indexes give null instead of throwing.
 */
package com.renrivia.wheel.adapter;

import java.util.List;

/**
 * Wheel adapter over a list; items are shown through their toString (or IWhellData.getData).
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(T item) {
        // Gives -1 for an item not in the list; WheelView.setCurrentItem turns that into 0.
        return items.indexOf(item);
    }
}
