/*
 * Holds a LinearLayout root and three TextViews that the caller supplies ready-made. Nothing is
 * looked up or checked here, so every argument, null included, is stored as given, and getRoot
 * returns that root.
 */
package j9;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for fragment_remove_group_admin.xml; its owner looks the views up and builds it. */
public final class RemoveGroupAdminBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView cancel;

    public final TextView removeGroupAdmin;

    public final TextView tvRemoveGroupAdminTitle;

    public RemoveGroupAdminBinding(LinearLayout rootView, TextView cancel, TextView removeGroupAdmin, TextView tvRemoveGroupAdminTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.removeGroupAdmin = removeGroupAdmin;
        this.tvRemoveGroupAdminTitle = tvRemoveGroupAdminTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
