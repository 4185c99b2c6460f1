/*
 * Inflates the gender_fragment layout and keeps typed references to its two option texts, male and
 * female, and to its cancel and confirm views. bind looks up all four in that order under the
 * root. The first one missing stops bind with a NullPointerException that carries its resource
 * name.
 */
package mybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for gender_fragment.xml. */
public final class GenderFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView male;

    public final TextView female;

    public final View cancel;

    public final View confirm;

    private GenderFragmentBinding(View rootView, TextView male, TextView female, View cancel, View confirm) {
        this.rootView = rootView;
        this.male = male;
        this.female = female;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GenderFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, never during inflation itself.
     * Passing true with a null parent makes addView throw.
     */
    public static GenderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gender_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GenderFragmentBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below with id
        // still set. For example, if male is found but female is not, the message names female.
        missingId: {
            id = R.id.male;
            TextView male = ViewBindings.findChildViewById(rootView, id);
            if (male == null) {
                break missingId;
            }
            id = R.id.female;
            TextView female = ViewBindings.findChildViewById(rootView, id);
            if (female == null) {
                break missingId;
            }
            id = R.id.cancel;
            View cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.confirm;
            View confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }
            // This line runs only when all four views were found, so every field of the binding is
            // non-null.
            return new GenderFragmentBinding(rootView, male, female, cancel, confirm);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
