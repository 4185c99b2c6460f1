/*
 * Holds a ConstraintLayout root and a RecyclerView that the caller passes straight to the
 * constructor; there is no bind factory here.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * 列表视图绑定 — RecyclerView 列表布局
 */
public final class RecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /** 列表视图 */
    public final RecyclerView recyclerView;

    /**
     * No checks are made on the arguments; getRoot returns whatever rootLayout was given.
     */
    public RecyclerBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
