package com.example.mymvp.mvp;

/**
 * A screen of the MVP layer: the base activity and fragment call these three in this order
 * once the presenter is bound.
 */
public interface BaseView {
    void initView();

    void setListener();

    void logicStart();
}
