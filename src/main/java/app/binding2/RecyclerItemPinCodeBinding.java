/*
 * Binds a FrameLayout root that holds a PIN code text view found by ID; bind throws with the
 * resource name when that view is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * PIN 码绑定
 */
public final class RecyclerItemPinCodeBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    /**
     * bind sets this to the root layout itself, so both layout fields name one view.
     */
    public final FrameLayout contentLayout;

    public final AppCompatTextView pinCodeText;

    public RecyclerItemPinCodeBinding(FrameLayout rootLayout, FrameLayout contentLayout,
            AppCompatTextView pinCodeText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.pinCodeText = pinCodeText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static RecyclerItemPinCodeBinding bind(View rootView) {
        // 必需视图缺失时跳出，并按其 ID 抛出异常
        int id;
        missingId: {
            // The cast happens before the lookup, so a root of another type throws
            // ClassCastException instead of the missing-view message.
            FrameLayout rootLayout = (FrameLayout) rootView;
            AppCompatTextView pinCodeText = ViewBindings.findChildViewById(rootView, R.id.tv_pin_code);
            if (pinCodeText == null) {
                // id is set only on the failure path, which is the only path that reads it.
                id = R.id.tv_pin_code;
                break missingId;
            }

            return new RecyclerItemPinCodeBinding(rootLayout, rootLayout, pinCodeText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
