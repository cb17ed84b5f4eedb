/*
 * A linear layout manager that runs every smooth-scroll request through one caller-supplied
 * LinearSmoothScroller, retargeting it to the requested position before starting it.
 */
package com.cydanix.feature.echo.echo_api.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinerLayoutManger extends LinearLayoutManager {

    /**
     * Must be assigned before smoothScrollToPosition is called, because that method uses it
     * without a null check.
     */
    public LinearSmoothScroller smoothScroller;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected ScrollLinerLayoutManger() {
        super(null);
    }
}
