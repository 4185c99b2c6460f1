/*
 * Inflates or wraps a preview layout and checks that its list and body views exist before handing
 * them out. Both inflate overloads end in bind, which looks each id up in order and builds the
 * binding only when every view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for team_preview.xml. */
public final class TeamPreviewBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView rv;

    public final View body;

    private TeamPreviewBinding(View rootView, RecyclerView rv, View body) {
        this.rootView = rootView;
        this.rv = rv;
        this.body = body;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TeamPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach false and then added by hand, so any parent given
     * still supplies layout params; with attachToParent true, parent must not be null or addView
     * throws.
     */
    public static TeamPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.team_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TeamPreviewBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the shared error path with id still
        // holding the missing id; if rv is found but body is not, the message names body.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.body;
            View body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            return new TeamPreviewBinding(rootView, rv, body);
        }
        // id is always one of the two ids set above, so getResourceName has a real resource to
        // resolve.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
