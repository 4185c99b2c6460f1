/*
 * Holds the toolbar root and its back icon, divider, text menu, image menu and title, all passed
 * in by whoever found them. Unlike the other bindings here it has a public constructor and no bind
 * or inflate. Nothing here checks that the views are non-null or belong to rootView.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseToolbar;

/** View binding for layout_base_toolbar.xml; its owner looks the views up and builds it. */
public final class ToolbarBinding implements ViewBinding {
    private final BaseToolbar rootView;

    public final ImageView toolbarBack;

    public final View toolbarDivider;

    public final TextView toolbarMenu;

    public final ImageView toolbarMenuImg;

    public final TextView toolbarTitle;

    public ToolbarBinding(BaseToolbar rootView, ImageView toolbarBack, View toolbarDivider, TextView toolbarMenu, ImageView toolbarMenuImg, TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbarBack = toolbarBack;
        this.toolbarDivider = toolbarDivider;
        this.toolbarMenu = toolbarMenu;
        this.toolbarMenuImg = toolbarMenuImg;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Narrows the return type to BaseToolbar, so callers get the toolbar type without a cast.
     */
    @Override
    public BaseToolbar getRoot() {
        return rootView;
    }
}
