/*
 * Shows a pick list of resolutions as a view group. initView inflates its layout into this view
 * and wires a cancel control that hides it. Callers add names with addResolution, then call
 * setupList, which builds a ResolutionAdapter over the same list and sizes the rows from
 * resolutionWidth. isPointInside lets a caller test whether a touch, given in the parent's
 * coordinates, falls on the view.
 */
package com.dorvavik.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvavik.sdk.R;
import com.dorvavik.utils.AppContextProvider;

import java.util.LinkedList;
import java.util.List;

public class SelectResolutionView extends LinearLayout {
    /**
     * Guards the one-time setup in setupList, so repeated calls don't stack layout managers or
     * item decorations.
     */
    public boolean firstLayout = true;
    public View inflatedView = null;
    public RecyclerView.LayoutManager layoutManager;
    public Context context = null;

    public RecyclerView resolutionList = null;
    public ResolutionAdapter adapter = null;
    public List<ResolutionAdapter.ResolutionItem> items = new LinkedList<>();

    /**
     * Source of both row width and spacing. setWidth must come before setupList, because the
     * adapter copies the width then, while the spacing reads it again at each layout.
     */
    public int resolutionWidth = 600;

    public SelectResolutionView(Context context) {
        super(context);
        initView(context);
    }

    public SelectResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectResolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelectResolutionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true returns the root, so inflatedView is this view, and
        // cancel hides the whole picker.
        this.inflatedView = LayoutInflater.from(context).inflate(R.layout.airlinks_resolution_layout, this, true);
        this.resolutionList = inflatedView.findViewById(R.id.listResolutionButton);

        inflatedView.findViewById(R.id.cancel_select_resolution).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inflatedView.setVisibility(INVISIBLE);
            }
        });

        Log.i("TAG", "run: mxb test init selectResolution " + "initView mRecyclerView = " + this.resolutionList + " this = " + this.inflatedView);
    };

    public void setWidth(int width){
        this.resolutionWidth = width;
    }


    public void addResolution(String text, ResolutionAdapter.ResolutionListener listener) {
        for(ResolutionAdapter.ResolutionItem item : this.items) {
            // Names are unique: a second add with the same text is ignored, and the first listener
            // is kept.
            if(item.name.equals(text)) return;
        }
        this.items.add(new ResolutionAdapter.ResolutionItem(text, listener));
    }

    public boolean isPointInside(float x, float y) {
        // getX and getY are in the parent's coordinates and include translation, so x and y must
        // be in the parent's coordinates too; points on the edges count as inside.
        return x >= this.getX() && x <= this.getX() + this.getWidth() && y >= this.getY() && y <= this.getY() + this.getHeight();
    }

    /**
     * Each call makes a new adapter, so items added after setupList appear only after it is called
     * again.
     */
    public void setupList() {
        this.adapter = new ResolutionAdapter(this.items);
        this.adapter.setItemWidth(this.resolutionWidth);
        this.resolutionList.setAdapter(this.adapter);

        if(this.firstLayout) {
            this.firstLayout = false;
            this.layoutManager = new LinearLayoutManager(AppContextProvider.getAppContext(this.context));
            this.resolutionList.setLayoutManager(this.layoutManager);
            this.resolutionList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Spacing scales with the width: at 600, each row gets 12 pixels above it and
                    // 24 on either side.
                    outRect.top = resolutionWidth / 50;
                    outRect.left = resolutionWidth / 25;
                    outRect.right = outRect.left;
                }
            });
        }
    }
}
