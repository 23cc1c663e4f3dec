/*
 * Maps wheel indexes to consecutive integers by their offset from minValue, without storing a
 * list.
 */
package com.renrivia.wheel.adapter;

/**
 * Wheel adapter for the integers minValue..maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // With the range 1 to 12, index 0 gives 1 and index 11 gives 12.
            return minValue + index;
        }
        // An out-of-range index gives 0, not null.
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Integer item) {
        try {
            // A null item throws NullPointerException on unboxing, which is caught here to give
            // -1; values outside the range give indexes outside 0..count-1.
            return item - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
