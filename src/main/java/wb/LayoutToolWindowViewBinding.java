/*
 * Binds a tool-window layout that is inflated straight into a given parent, so the binding's root
 * is that parent rather than a view of the layout's own.
 */
package wb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_tool_window_view.xml. */
public final class LayoutToolWindowViewBinding implements ViewBinding {
    private final View rootView;

    public final RecyclerView recyclerView;

    private LayoutToolWindowViewBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflate attaches the layout to parent, so parent must be non-null; bind
     * then searches parent for the list.
     */
    public static LayoutToolWindowViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_tool_window_view, parent);
        return bind(parent);
    }

    public static LayoutToolWindowViewBinding bind(View rootView) {
        // findViewById also matches rootView itself, and the error names the id by a fixed string
        // rather than by a resource lookup.
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: recyclerView");
        }
        return new LayoutToolWindowViewBinding(rootView, recyclerView);
    }
}
