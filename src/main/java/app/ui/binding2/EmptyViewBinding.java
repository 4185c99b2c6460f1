package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.EmptyView;

public final class EmptyViewBinding implements ViewBinding {
    public final EmptyView emptyView;

    public EmptyViewBinding(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * A null view fails with a message naming rootView; a row whose root is not the EmptyView (the
     * shared no-result row) has it under emptyView.
     */
    public static EmptyViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyViewBinding((EmptyView) (view instanceof EmptyView ? view : view.findViewById(orzs.faawt.ckj_20260322175801.R.id.emptyView)));
    }

    @Override
    public final View getRoot() {
        return this.emptyView;
    }
}
