/*
 * Hosts a three-column RecyclerView grid whose items are the ControlButton entries in buttons, and
 * every add or clear notifies the adapter to rebind all cells. Callers fill the list, give the
 * panel width with setWidth, and then call layoutButtons. layoutButtons has the adapter size each
 * image to one column and space items by a fifth of that. hitTest lets the parent decide whether a
 * touch lands on the visible panel.
 */
package com.dorvavik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * StreamView's tool panel: a grid of ControlButtonAdapter buttons (three a row) sized from the
 * panel width given to setWidth.
 */
public class ControlBarView extends FrameLayout {
    private static final int COLUMNS = 3;

    /**
     * This is the one list handed to the adapter at construction; change it only through the
     * methods here, because each of them notifies the adapter.
     */
    private final List<ControlButtonAdapter.ControlButton> buttons = new LinkedList<>();
    private final RecyclerView recyclerView;
    private final ControlButtonAdapter adapter;
    /**
     * 0 means not set, and layoutButtons then falls back to the view's current width.
     */
    private int panelWidth = 0;

    public ControlBarView(Context context) {
        this(context, null);
    }

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        adapter = new ControlButtonAdapter(buttons);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void clearButtons() {
        buttons.clear();
        adapter.notifyDataSetChanged();
    }

    public void addButton(String label, int resId, int textImageResId, ControlButtonAdapter.ControlButtonListener listener) {
        buttons.add(new ControlButtonAdapter.ControlButton(label, resId, textImageResId, listener));
        adapter.notifyDataSetChanged();
    }

    public void addToggleButton(String label, boolean enabled, int enableResId, int disableResId, int textImageResId,
                                ControlButtonAdapter.ControlButtonListener listener) {
        buttons.add(new ControlButtonAdapter.ControlButton(label, enabled, enableResId, disableResId, textImageResId, listener));
        adapter.notifyDataSetChanged();
    }

    public void setWidth(int width) {
        panelWidth = width;
    }

    /** Sizes the button images to a column of the panel width and redraws. */
    public void layoutButtons() {
        // e.g. a panelWidth of 900 gives 300 px cells and 60 px spacing; if neither width is known
        // yet, the cell size is 0.
        int cell = panelWidth > 0 ? panelWidth / COLUMNS : getWidth() / COLUMNS;
        adapter.setImageSize(cell, cell);
        adapter.setItemSpacing(cell / 5);
        adapter.notifyDataSetChanged();
    }

    /** Whether the point (in the parent's coordinates) is on the visible panel. */
    public boolean hitTest(float x, float y) {
        // Uses getX and getY, so any translation is included; a panel that is not shown never
        // reports a hit.
        return isShown() && x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }
}
