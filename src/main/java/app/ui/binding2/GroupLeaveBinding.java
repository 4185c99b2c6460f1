/*
 * Groups the views of a leave dialog: a title, leave and cancel texts, and a clear-history text
 * inside its own frame. The public constructor takes views already looked up elsewhere and stores
 * them unchecked. getRoot returns the LinearLayout given, typed as such so callers need no cast.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_group_leave.xml; its owner looks the views up and builds it. */
public final class GroupLeaveBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView clearChatHistory;

    public final FrameLayout clearChatHistoryLayout;

    public final TextView cancel;

    public final TextView leave;

    public final TextView title;

    /**
     * Four of the five child arguments are TextViews, so only their order keeps them apart.
     */
    public GroupLeaveBinding(LinearLayout rootView, TextView clearChatHistory, FrameLayout clearChatHistoryLayout, TextView cancel, TextView leave, TextView title) {
        this.rootView = rootView;
        this.clearChatHistory = clearChatHistory;
        this.clearChatHistoryLayout = clearChatHistoryLayout;
        this.cancel = cancel;
        this.leave = leave;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
