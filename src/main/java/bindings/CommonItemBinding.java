/*
 * Groups a common item's root with its title and content texts and a switch. The owner finds the
 * views and passes them to the public constructor, and no lookup or check happens here. getRoot is
 * narrowed to CommonItemView so callers reach the custom view without a cast.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.CommonItemView;

/** View binding for layout_common_item.xml; its owner looks the views up and builds it. */
public final class CommonItemBinding implements ViewBinding {
    private final CommonItemView rootView;

    public final TextView content;

    public final SwitchCompat itemSwitch;

    public final TextView title;

    /**
     * Stores whatever the owner passes, with no null or type checks beyond the parameter types.
     */
    public CommonItemBinding(CommonItemView rootView, TextView content, SwitchCompat itemSwitch, TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.itemSwitch = itemSwitch;
        this.title = title;
    }

    @Override
    public CommonItemView getRoot() {
        return rootView;
    }
}
