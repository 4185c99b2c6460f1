/*
 * Binds a two-button report sheet with cancel and report Buttons. Inflate creates the view tree
 * and hands the root to bind. Bind looks up both ids in order and throws on the first one it
 * cannot find. Only bind calls the private constructor, so both Buttons are non-null in any
 * returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for fragment_report.xml. */
public final class FragmentReportBinding implements ViewBinding {
    private final View rootView;

    public final Button btnCancel;

    public final Button btnReport;

    private FragmentReportBinding(View rootView, Button btnCancel, Button btnReport) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnReport = btnReport;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so the new root, not the parent, is returned; a true attachToParent
     * requires a non-null parent.
     */
    public static FragmentReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If btnCancel is absent, the search stops there and the message names btnCancel even when
     * btnReport is also missing.
     */
    public static FragmentReportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnReport;
            // Both lookups cast to Button, so a non-Button view under either id throws
            // ClassCastException.
            Button btnReport = ViewBindings.findChildViewById(rootView, id);
            if (btnReport == null) {
                break missingId;
            }
            return new FragmentReportBinding(rootView, btnCancel, btnReport);
        }
        // Reached only after a break, when id holds the id of the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
