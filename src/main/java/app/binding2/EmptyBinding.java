/*
 * A binding with no views whose getRoot returns null.
 */
package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * 空白绑定 — 没有根视图
 */
public final class EmptyBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
