/*
 * Fragment base that builds its view and wires a presenter during onCreateView, keeping both in
 * fields that subclasses reach through the getters and setters. The presenter's initView,
 * setListener and logicStart forward to the view returned by bindView, so that view's callbacks
 * run in that order. A null presenter skips all wiring, and only inflation and doBeforInit happen.
 */
package com.example.mymvp.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the MVP layer: inflates getContentId, runs doBeforInit, then creates the
 * presenter, its module and the view binding, and calls initView, setListener and logicStart.
 */
public abstract class BaseFgm<V extends BaseView, P extends BasePresenter<?, V>> extends Fragment {
    private View rootView;
    private P presenter;

    public abstract P createPresenter();

    public abstract V bindView();

    public abstract int getContentId();

    public abstract void initView();

    public abstract void setListener();

    public abstract void logicStart();

    public void doBeforInit() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentId(), container, false);
        doBeforInit();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setContext(getContext());
            presenter.createModule();
            presenter.bindView(bindView());
            presenter.initView();
            presenter.setListener();
            presenter.logicStart();
        }
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
