/*
 * Binds a ConstraintLayout holding one required group card view; bind looks it up by
 * conversation_group_card and throws a NullPointerException naming that id if absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvivia.moss.home.widget.MessageGroupCardView;

import orzs.faawt.ckj_20260322175801.R;

public final class StartGroupCardBinding implements ViewBinding {
    public final MessageGroupCardView groupCard;
    public final ConstraintLayout rootLayout;

    public StartGroupCardBinding(ConstraintLayout rootLayout, MessageGroupCardView groupCard) {
        this.rootLayout = rootLayout;
        this.groupCard = groupCard;
    }

    public static StartGroupCardBinding bind(View root) {
        int viewId = R.id.conversation_group_card;
        MessageGroupCardView view = (MessageGroupCardView) ViewBindings.findChildViewById(root, viewId);
        if (view != null) {
            // The cast of root to ConstraintLayout waits until the card is found, so a missing
            // card is reported before a root of the wrong type.
            return new StartGroupCardBinding((ConstraintLayout) root, view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(viewId)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
