/*
 * Fragment version of the dispatcher host: a subclass supplies the presenter through
 * initPresenter, and onCreateView wires it to its view and returns that view's root. Unlike the
 * activity host, this class never puts the presenter on the static presenter stack. It also
 * forwards lifecycle hooks after each super call rather than before.
 */
package org.zalrilor.lib.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment switch view
 *
 */
public abstract class DispatcherFragment extends Fragment {

    protected DispatcherPresenter presenter;

    protected DispatcherView view;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fires onVisiting again each time the fragment is marked visible; before onCreateView
            // the presenter is still null and nothing happens.
            if(presenter != null) presenter.onVisiting();
        }
    }

    protected abstract DispatcherPresenter initPresenter(Context context);

    /**
     * 初始化Presenter
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view gets a fresh presenter.
        presenter = initPresenter(getActivity());
        if (presenter == null)
            throw new IllegalStateException("DispatcherPresenter must be created in the DispatcherFragment class！！！");
        // The host must be a DispatcherActivity, otherwise the cast throws ClassCastException.
        presenter.setActivity((DispatcherActivity) getActivity());
        view = presenter.initView();

        view.setPresenter(presenter);
        view.setActivity(getActivity());

        presenter.setView(view);

        // Here onCreate runs after the presenter and view are linked, so it can already use the
        // view reference.
        presenter.onCreate(savedInstanceState);
        view.onCreateView(getActivity());
        presenter.onViewCreated();
        presenter.onVisiting();

        return view.getView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (presenter != null) presenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) presenter.onSaveInstanceState(outState);
    }

}
