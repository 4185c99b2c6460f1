/*
 * Groups an edit toolbar's root with its cancel, confirm and title texts and a divider. The owner
 * looks these up and passes them to the public constructor, which checks nothing. getRoot returns
 * the BaseEditToolbar type itself, so callers use it without casting.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseEditToolbar;

/** View binding for layout_base_edit_tooblar.xml; its owner looks the views up and builds it. */
public final class EditToolbarBinding implements ViewBinding {
    private final BaseEditToolbar rootView;

    public final TextView toolbarCancel;

    public final TextView toolbarConfirm;

    public final View toolbarDivider;

    public final TextView toolbarTitle;

    /**
     * The cancel, confirm and title parameters are all TextViews. The caller's argument order
     * alone decides which field holds which view.
     */
    public EditToolbarBinding(BaseEditToolbar rootView, TextView toolbarCancel, TextView toolbarConfirm, View toolbarDivider, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarCancel = toolbarCancel;
        this.toolbarConfirm = toolbarConfirm;
        this.toolbarDivider = toolbarDivider;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public BaseEditToolbar getRoot() {
        return rootView;
    }
}
