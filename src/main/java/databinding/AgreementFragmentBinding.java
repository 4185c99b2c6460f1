/*
 * Binds a title text view and a content container under one layout root, either through inflate or
 * through bind on an existing view. bind is the single place that validates the tree. The private
 * constructor keeps other code from building a holder with missing views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for agreement_fragment.xml. */
public final class AgreementFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView agreementTitle;

    /**
     * Typed as plain View, so callers that need container-specific methods must cast it.
     */
    public final View agreementContentFragment;

    private AgreementFragmentBinding(View rootView, TextView agreementTitle, View agreementContentFragment) {
        this.rootView = rootView;
        this.agreementTitle = agreementTitle;
        this.agreementContentFragment = agreementContentFragment;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AgreementFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater uses parent only to derive layout parameters. addView attaches the root
     * afterwards when requested, so parent must be non-null in that case.
     */
    public static AgreementFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.agreement_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AgreementFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.agreementTitle;
            TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
            if (agreementTitle == null) {
                break missingId;
            }
            id = R.id.agreementContentFragment;
            View agreementContentFragment = ViewBindings.findChildViewById(rootView, id);
            if (agreementContentFragment == null) {
                break missingId;
            }
            return new AgreementFragmentBinding(rootView, agreementTitle, agreementContentFragment);
        }
        // Reached only through the break above; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
