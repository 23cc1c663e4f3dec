/*
 * A holder that also carries the row's data binding, assigned through attachView after
 * construction.
 */
package com.renrivia.game.util.recyclerview;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class BindViewBaseViewHolder<D extends ViewDataBinding> extends BaseViewHolder {

    public D mView;

    public BindViewBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void attachView(ViewDataBinding v) {
        // Unchecked cast: the caller must pass a binding of type D.
        this.mView = (D) v;
    }
}
