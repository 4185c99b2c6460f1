package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for layout_message_text_preview_view.xml. */
public final class TextPreviewBinding implements ViewBinding {
    private final View rootView;

    private TextPreviewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextPreviewBinding bind(View rootView) {
        return new TextPreviewBinding(rootView);
    }
}
