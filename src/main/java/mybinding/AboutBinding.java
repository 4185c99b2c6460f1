/*
 * Inflates or binds the about screen and exposes its version text, toolbar and two upgrade views.
 * inflate builds the view tree from R.layout.about and hands the root to bind. bind checks the
 * four ids in order and throws a NullPointerException naming the first missing one. bind can also
 * be called directly on a tree inflated elsewhere.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for about.xml. */
public final class AboutBinding implements ViewBinding {
    private final View rootView;

    public final TextView tvVersions;

    public final BaseToolbar toolbar;

    public final View upgradeDot;

    public final View upgradeItem;

    private AboutBinding(View rootView, TextView tvVersions, BaseToolbar toolbar, View upgradeDot, View upgradeItem) {
        this.rootView = rootView;
        this.tvVersions = tvVersions;
        this.toolbar = toolbar;
        this.upgradeDot = upgradeDot;
        this.upgradeItem = upgradeItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout_ attributes get no
     * container to build layout params from until the caller adds it somewhere.
     */
    public static AboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because inflating with true would return parent
        // instead of the layout root that bind needs. parent only supplies layout params, and
        // attaching is done by addView below. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvVersions;
            TextView tvVersions = ViewBindings.findChildViewById(rootView, id);
            if (tvVersions == null) {
                break missingId;
            }
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.upgradeDot;
            View upgradeDot = ViewBindings.findChildViewById(rootView, id);
            if (upgradeDot == null) {
                break missingId;
            }
            id = R.id.upgradeItem;
            View upgradeItem = ViewBindings.findChildViewById(rootView, id);
            if (upgradeItem == null) {
                break missingId;
            }
            return new AboutBinding(rootView, tvVersions, toolbar, upgradeDot, upgradeItem);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
