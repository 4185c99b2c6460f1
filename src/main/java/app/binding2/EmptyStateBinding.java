/*
 * Binds a FrameLayout root that holds one StatePageView found by ID, and throws with that ID's
 * resource name when the view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import com.belvivia.moss.wallet.widget.StatePageView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * 空状态绑定 — 通用空状态占位视图
 */
public final class EmptyStateBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    public final StatePageView emptyStatePage;

    public EmptyStateBinding(FrameLayout rootLayout, StatePageView emptyStatePage) {
        this.rootLayout = rootLayout;
        this.emptyStatePage = emptyStatePage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The lookup runs before the cast, so a missing page is reported by ID even when the root is
     * not a FrameLayout. When the page is present but the root is not a FrameLayout,
     * ClassCastException is thrown at the constructor call.
     */
    public static EmptyStateBinding bind(View rootView) {
        // 必需视图缺失时跳出，并按其 ID 抛出异常
        int id;
        missingId: {
            StatePageView emptyStatePage = ViewBindings.findChildViewById(rootView, R.id.empty_state_page);
            if (emptyStatePage == null) {
                id = R.id.empty_state_page;
                break missingId;
            }

            return new EmptyStateBinding((FrameLayout) rootView, emptyStatePage);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
