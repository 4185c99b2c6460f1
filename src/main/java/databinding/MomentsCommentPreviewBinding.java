/*
 * Gives typed access to the toolbar and comment text of the moments comment preview layout. Both
 * inflate methods produce a detached or attached root and pass it to bind. bind looks up the
 * toolbar first, then the text, and throws naming the first one it cannot find; otherwise it
 * returns a binding whose two fields are both non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.base.widget.BaseToolbar;
import orzs.faawt.ckj_20260322175801.R;

/** View binding for moments_comment_preview.xml. */
public final class MomentsCommentPreviewBinding implements ViewBinding {
    private final View rootView;

    /**
     * Typed as the app's own toolbar class, so the view under that id has to be that class or a
     * subclass for the typed lookup to hold.
     */
    public final BaseToolbar toolbar;

    public final TextView commentText;

    private MomentsCommentPreviewBinding(View rootView, BaseToolbar toolbar, TextView commentText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.commentText = commentText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MomentsCommentPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; attaching is left to addView so the same root is bound in both
     * cases.
     */
    public static MomentsCommentPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moments_comment_preview, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since it receives the inflated root directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MomentsCommentPreviewBinding bind(View rootView) {
        int id;
        // A miss at either lookup breaks here with id still naming that view.
        missingId: {
            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.commentText;
            TextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }
            return new MomentsCommentPreviewBinding(rootView, toolbar, commentText);
        }
        // Maps the failing id to its package:id/name resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
