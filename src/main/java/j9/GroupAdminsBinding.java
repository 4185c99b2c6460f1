/*
 * Groups the group admins screen's views (a divider, tips text, toolbar and recycler) under a
 * ConstraintLayout root. There is no inflate or bind; its creator supplies the views, and nothing
 * checks them for null.
 */
package j9;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseToolbar;

/** View binding for activity_group_admins.xml; its owner looks the views up and builds it. */
public final class GroupAdminsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final AppCompatTextView tips;

    public final BaseToolbar toolbar;

    public final RecyclerView rv;

    public GroupAdminsBinding(ConstraintLayout rootView, View divider, AppCompatTextView tips, BaseToolbar toolbar, RecyclerView rv) {
        this.rootView = rootView;
        this.divider = divider;
        this.tips = tips;
        this.toolbar = toolbar;
        this.rv = rv;
    }

    /**
     * Typed as ConstraintLayout, so callers get the constraint layout API without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
