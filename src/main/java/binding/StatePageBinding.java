/*
 * Groups a state page's root and its title, description and icon views. Unlike the bind-based
 * classes, it does no lookups: its owner finds the views and passes them to the public
 * constructor. getRoot returns the typed StatePageView, so callers need no cast.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.wallet.widget.StatePageView;

/** View binding for layout_state_page.xml; its owner looks the views up and builds it. */
public final class StatePageBinding implements ViewBinding {
    private final StatePageView rootView;

    public final TextView desc;

    public final ImageView icon;

    public final TextView title;

    /**
     * Nothing is checked here, so the owner is responsible for passing non-null views from the
     * right tree.
     */
    public StatePageBinding(StatePageView rootView, TextView desc, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public StatePageView getRoot() {
        return rootView;
    }
}
