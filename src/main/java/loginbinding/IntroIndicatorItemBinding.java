/*
 * Wraps an already inflated intro indicator item and its single indicator child, kept as a plain
 * View. Only bind is offered, so the caller inflates the layout. bind throws a
 * NullPointerException naming R.id.indicator when that child is absent.
 */
package loginbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for intro_indicator_item.xml. */
public final class IntroIndicatorItemBinding implements ViewBinding {
    private final View rootView;

    public final View indicator;

    private IntroIndicatorItemBinding(View rootView, View indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Only the descendants of rootView are searched, not rootView itself.
     */
    public static IntroIndicatorItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            return new IntroIndicatorItemBinding(rootView, indicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
