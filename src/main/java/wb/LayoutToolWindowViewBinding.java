package wb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_tool_window_view.xml. */
public final class LayoutToolWindowViewBinding implements ViewBinding {
    private final View rootView;

    private LayoutToolWindowViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutToolWindowViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.layout_tool_window_view, parent);
        return bind(parent);
    }

    public static LayoutToolWindowViewBinding bind(View rootView) {
        return new LayoutToolWindowViewBinding(rootView);
    }
}
