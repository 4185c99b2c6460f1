/*
 * Binds a ConstraintLayout whose one required child is a file card view; bind throws a
 * NullPointerException naming that id if it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageFileCardView;

import orzs.faawt.ckj_20260322175801.R;

public final class EndFileCardBinding implements ViewBinding {
    public final MessageFileCardView fileCard;
    public final ConstraintLayout rootLayout;

    public EndFileCardBinding(ConstraintLayout rootLayout, MessageFileCardView fileCard) {
        this.rootLayout = rootLayout;
        this.fileCard = fileCard;
    }

    public static EndFileCardBinding bind(View root) {
        int viewId = R.id.share_message_file;
        MessageFileCardView view = (MessageFileCardView) ViewBindings.findChildViewById(root, viewId);
        if (view != null) {
            // The root is cast only after the child is found, so a root of the wrong type that
            // also lacks the card reports the missing view rather than a ClassCastException.
            return new EndFileCardBinding((ConstraintLayout) root, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
