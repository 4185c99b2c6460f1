/*
 * Inflates the feedback_success layout and keeps typed references to its toolbar, description
 * text, button and close text. bind looks them up in that order under the root. It throws a
 * NullPointerException naming the first one that is missing, so a binding is only ever created
 * with all four views present.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for feedback_success.xml. */
public final class FeedbackSuccessBinding implements ViewBinding {
    private final View rootView;

    public final BaseToolbar toolbar;

    public final TextView feedbackSuccessDesc;

    public final Button button;

    public final TextView textClose;

    private FeedbackSuccessBinding(View rootView, BaseToolbar toolbar, TextView feedbackSuccessDesc, Button button, TextView textClose) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.feedbackSuccessDesc = feedbackSuccessDesc;
        this.button = button;
        this.textClose = textClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FeedbackSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only when attachToParent is true.
     * That call needs a non-null parent.
     */
    public static FeedbackSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedbackSuccessBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view that failed. For
        // example, if toolbar and feedbackSuccessDesc are found but button is not, the message
        // ends with button's resource name.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.feedbackSuccessDesc;
            TextView feedbackSuccessDesc = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSuccessDesc == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.textClose;
            TextView textClose = ViewBindings.findChildViewById(rootView, id);
            if (textClose == null) {
                break missingId;
            }
            // All four lookups succeeded at this point, so none of the fields passed in is null.
            return new FeedbackSuccessBinding(rootView, toolbar, feedbackSuccessDesc, button, textClose);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
