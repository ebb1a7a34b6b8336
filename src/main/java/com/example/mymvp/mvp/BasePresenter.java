package com.example.mymvp.mvp;

import android.content.Context;

/**
 * Joins a view and its module. Subclasses create their module in createModule; initView,
 * setListener and logicStart are passed on to the bound view.
 */
public abstract class BasePresenter<M extends BaseModule, V extends BaseView> {
    private M module;
    private V view;
    private Context context;

    public abstract void createModule();

    public void bindView(V view) {
        this.view = view;
    }

    public M getModule() {
        return module;
    }

    public void setModule(M module) {
        this.module = module;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void initView() {
        if (view != null) view.initView();
    }

    public void setListener() {
        if (view != null) view.setListener();
    }

    public void logicStart() {
        if (view != null) view.logicStart();
    }
}
