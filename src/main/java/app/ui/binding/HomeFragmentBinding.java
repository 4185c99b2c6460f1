/*
 * Binds the home fragment layout: bind finds seven required children (title, add button, sticky
 * header text, a plain semanticsOwner view, a status overlay with its text, and the list) under
 * the root and stores them. It fails fast with a NullPointerException naming the first one not
 * found. The constructor is private, so bind is the only way in and every field is non-null once
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for home_fragment.xml. */
public final class HomeFragmentBinding implements ViewBinding {
    private final View rootView;

    public final TextView homeTitle;

    public final ImageView homeAdd;

    public final TextView textStickyHolder;

    /**
     * Typed only as View, so a view of any kind with this id passes the lookup.
     */
    public final View semanticsOwner;

    public final FrameLayout statusLayout;

    public final TextView homeStatusText;

    public final RecyclerView homeList;

    private HomeFragmentBinding(View rootView, TextView homeTitle, ImageView homeAdd, TextView textStickyHolder,
            View semanticsOwner, FrameLayout statusLayout, TextView homeStatusText, RecyclerView homeList) {
        this.rootView = rootView;
        this.homeTitle = homeTitle;
        this.homeAdd = homeAdd;
        this.textStickyHolder = textStickyHolder;
        this.semanticsOwner = semanticsOwner;
        this.statusLayout = statusLayout;
        this.homeStatusText = homeStatusText;
        this.homeList = homeList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order and stop at the first miss; for example, if homeTitle and homeAdd
     * are found but textStickyHolder is not, id is left at R.id.textStickyHolder and the exception
     * names that resource, while the four later views are never searched.
     */
    public static HomeFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.homeTitle;
            TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
                break missingId;
            }
            id = R.id.homeAdd;
            ImageView homeAdd = ViewBindings.findChildViewById(rootView, id);
            if (homeAdd == null) {
                break missingId;
            }
            id = R.id.textStickyHolder;
            TextView textStickyHolder = ViewBindings.findChildViewById(rootView, id);
            if (textStickyHolder == null) {
                break missingId;
            }
            id = R.id.semanticsOwner;
            View semanticsOwner = ViewBindings.findChildViewById(rootView, id);
            if (semanticsOwner == null) {
                break missingId;
            }
            id = R.id.statusLayout;
            FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }
            id = R.id.homeStatusText;
            TextView homeStatusText = ViewBindings.findChildViewById(rootView, id);
            if (homeStatusText == null) {
                break missingId;
            }
            id = R.id.homeList;
            RecyclerView homeList = ViewBindings.findChildViewById(rootView, id);
            if (homeList == null) {
                break missingId;
            }
            // Reached only when all seven lookups returned non-null views.
            return new HomeFragmentBinding(rootView, homeTitle, homeAdd, textStickyHolder, semanticsOwner,
                    statusLayout, homeStatusText, homeList);
        }
        // Resolves the id of the first missing view to its full resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
