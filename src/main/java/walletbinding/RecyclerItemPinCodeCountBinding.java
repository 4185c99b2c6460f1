/*
 * Wraps the root of the pin-code count row, which has no views bound by id; bind only stores the
 * given view, so it never fails on a missing child.
 */
package walletbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for recycler_item_pin_code_count.xml. */
public final class RecyclerItemPinCodeCountBinding implements ViewBinding {
    private final View rootView;

    private RecyclerItemPinCodeCountBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RecyclerItemPinCodeCountBinding bind(View rootView) {
        return new RecyclerItemPinCodeCountBinding(rootView);
    }
}
