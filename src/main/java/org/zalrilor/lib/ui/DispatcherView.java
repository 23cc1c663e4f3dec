/*
 * Stores the activity and presenter given to the setters in protected fields that subclasses read
 * directly.
 */
package org.zalrilor.lib.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * View side of a DispatcherPresenter: builds the screen in onCreateView and holds its activity and
 * presenter.
 */
public abstract class DispatcherView<Presenter extends DispatcherPresenter> {

    protected FragmentActivity activity;
    protected Presenter presenter;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(DispatcherPresenter presenter) {
        // The cast is unchecked because of erasure: a presenter of another type is stored without
        // error, and a ClassCastException comes only where a subclass uses it as Presenter.
        this.presenter = (Presenter) presenter;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Builds the screen; activity views set the content view of the activity here.
     */
    protected abstract void onCreateView(FragmentActivity activity);

    /**
     * Root view for a DispatcherFragment; views shown in an activity need not override it (null).
     */
    protected android.view.View getView() {
        return null;
    }
}
