package com.example.mymvp.mvp;

/** The data side of the MVP layer: it runs the requests and reports to its view. */
public interface BaseModule {
}
