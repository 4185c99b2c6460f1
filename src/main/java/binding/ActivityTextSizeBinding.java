/*
 * Holds the views of activity_text_size: a bottom LinearLayout, a FrameLayout container, a
 * TextSizeSlider and a BaseEditToolbar under a ConstraintLayout root. Instances come only from the
 * public constructor, with views the caller has already found.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvivia.moss.base.widget.BaseEditToolbar;
import com.belvivia.moss.my.widget.TextSizeSlider;

/** View binding for activity_text_size.xml; its owner looks the views up and builds it. */
public final class ActivityTextSizeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout textSizeBottom;

    public final FrameLayout textSizeConversionContainer;

    public final TextSizeSlider textSizeSlider;

    public final BaseEditToolbar textSizeToolbar;

    /**
     * Arguments are stored without checks, so a null passed in stays null in the field.
     */
    public ActivityTextSizeBinding(ConstraintLayout rootView, LinearLayout textSizeBottom, FrameLayout textSizeConversionContainer, TextSizeSlider textSizeSlider, BaseEditToolbar textSizeToolbar) {
        this.rootView = rootView;
        this.textSizeBottom = textSizeBottom;
        this.textSizeConversionContainer = textSizeConversionContainer;
        this.textSizeSlider = textSizeSlider;
        this.textSizeToolbar = textSizeToolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
