/*
 * Turns any view into a refresh part. It either wraps another RefreshPart and passes its callbacks
 * on, or works from its own content view. Each forwarding method acts only when wrapped is
 * non-null and not this; without a wrapped part, most callbacks do nothing and onFinish returns 0.
 * A header wrapping a footer, or the reverse, flips the wrapped view for the mirrored style and
 * shifts state ordinals so the inner part gets states for its own side. The spinner style is
 * worked out once and then cached.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import refreshapi.FooterPart;
import refreshapi.HeaderPart;
import refreshapi.RefreshHost;
import refreshapi.RefreshKernel;
import refreshapi.RefreshPart;

import refreshconstant.RefreshState;
import refreshconstant.SpinnerStyle;

public abstract class RefreshComponent extends RelativeLayout implements RefreshPart {

    /**
     * The wrapped view, or null when built by the attribute constructor; getView then returns this
     * instead.
     */
    public View contentView;
    /**
     * Set to contentView when that view is itself a RefreshPart, and null for a plain view, in
     * which case nothing is forwarded.
     */
    public RefreshPart wrapped;
    /**
     * Once set, getSpinnerStyle returns this value without checking wrapped or the layout params
     * again.
     */
    public SpinnerStyle spinnerStyleCache;

    /**
     * Leaves contentView and wrapped null, so forwarding callbacks do nothing and the spinner
     * style falls back to DEFAULT_STYLE.
     */
    public RefreshComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RefreshComponent(View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        RefreshPart inner = wrappedView instanceof RefreshPart ? (RefreshPart) wrappedView : null;
        this.contentView = wrappedView;
        this.wrapped = inner;
        // A header wrapping a footer (or the reverse) is shown mirrored.
        if (this instanceof HeaderPart && wrapped instanceof FooterPart && wrapped.getSpinnerStyle() == SpinnerStyle.MIRRORED_STYLE) {
            // A scaleY of -1 flips the wrapped view vertically around its pivot; the wrapped
            // part's getSpinnerStyle is already called here, during construction.
            wrapped.getView().setScaleY(-1);
        } else if (this instanceof FooterPart && wrapped instanceof HeaderPart && wrapped.getSpinnerStyle() == SpinnerStyle.MIRRORED_STYLE) {
            wrapped.getView().setScaleY(-1);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Besides identity, any RefreshPart whose getView returns the same View instance counts as
        // equal.
        return super.equals(obj) || (obj instanceof RefreshPart && getView() == ((RefreshPart) obj).getView());
    }

    @Override
    public void onLayoutAttached(SmartRefreshLayout layout, int headHeight, int extendHeight) {
        RefreshPart inner = wrapped;
        // The inner != this check stops a part that wraps itself from calling itself without end;
        // the same guard appears in each forwarding method.
        if (inner != null && inner != this) {
            inner.onLayoutAttached(layout, headHeight, extendHeight);
        }
    }

    @Override
    public final void onDragged(float percent, int offset, int headHeight) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {
            inner.onDragged(percent, offset, headHeight);
        }
    }

    @Override
    public void onReleased(RefreshHost layout, int height, int extendHeight) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {
            inner.onReleased(layout, height, extendHeight);
        }
    }

    @Override
    public void onKernelReady(RefreshKernel kernel, int height, int extendHeight) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {
            inner.onKernelReady(kernel, height, extendHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.f_2) {
                kernel.requestBackground(this, ((SmartRefreshLayout.f_2) lp).a);
            }
        }
    }

    @Override
    public void onStateChanged(RefreshHost layout, RefreshState oldState, RefreshState newState) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {
            // Translate states between header and footer sides.
            if (this instanceof FooterPart && inner instanceof HeaderPart) {
                // A footer wrapping a header moves each non-opening footer state back one place in
                // RefreshState's declared order; for example, ordinal 7 becomes 6. Opening states
                // and non-footer states pass through unchanged.
                if (oldState.isFooter && oldState.isFooter && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() - 1];
                }
                if (newState.isFooter && newState.isFooter && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() - 1];
                }
            } else if (this instanceof HeaderPart && inner instanceof FooterPart) {
                // A header wrapping a footer moves each non-opening header state forward one
                // place; for example, ordinal 3 becomes 4.
                if (oldState.isHeader && oldState.isHeader && !oldState.isOpening) {
                    oldState = RefreshState.values()[oldState.ordinal() + 1];
                }
                if (newState.isHeader && newState.isHeader && !newState.isOpening) {
                    newState = RefreshState.values()[newState.ordinal() + 1];
                }
            }

            // The inner part receives the shifted values, not the layout's original states.
            inner.onStateChanged(layout, oldState, newState);
        }
    }

    @Override
    public int onFinish(RefreshHost layout, boolean success) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {

            // The delay value comes from the wrapped part; a part without one reports 0.
            return inner.onFinish(layout, success);
        } else {

            return 0;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {
            inner.onMoving(isDragging, percent, offset, height, extendHeight);
        }
    }

    @Override
    public final boolean supportsDrag() {
        RefreshPart inner = wrapped;
        // Reports false whenever there is no wrapped part to ask.
        return inner != null && inner != this && inner.supportsDrag();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Order of checks: the cache, then a wrapped part, then the content view's f_2 params
        // field b, then a full-size style for height 0 or MATCH_PARENT, and finally DEFAULT_STYLE.
        if (spinnerStyleCache != null) {

            return spinnerStyleCache;
        }
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {

            // A wrapped part's style is fetched on every call and never stored in the cache.
            return inner.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.f_2) {
                spinnerStyleCache = ((SmartRefreshLayout.f_2) lp).b;
                // A null style from the params leaves the cache null and falls through to the
                // height check.
                if (spinnerStyleCache != null) {

                    return spinnerStyleCache;
                }
            }
            // Takes the first full-size style among the first five entries of SpinnerStyle.STYLES;
            // an array shorter than five would throw here, and if none of the five is full-size,
            // the default is used.
            if (lp != null && (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT)) {
                for (int i = 0; i < 5; i++) {
                    SpinnerStyle style = SpinnerStyle.STYLES[i];
                    if (style.fullSize) {
                        spinnerStyleCache = style;

                        return spinnerStyleCache;
                    }
                }
            }
        }
        spinnerStyleCache = SpinnerStyle.DEFAULT_STYLE;

        return spinnerStyleCache;
    }

    @NonNull
    @Override
    public View getView() {

        // Never returns null: it falls back to this when there is no content view.
        return contentView == null ? this : contentView;
    }

    @Override
    public boolean setLoadingMoreFinished(int value, boolean flag) {

        // Returns false without asking the wrapped part.
        return false;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... primaryColors) {
        RefreshPart inner = wrapped;
        if (inner != null && inner != this) {

            // Colors are only forwarded; with no wrapped part the call does nothing.
            inner.setPrimaryColors(primaryColors);
        }
    }

    public boolean setNoMoreData(boolean noMoreData) {

        // Only a wrapped FooterPart can take the flag; for any other wrapped part or for null,
        // false is returned.
        return wrapped instanceof FooterPart && ((FooterPart) wrapped).setNoMoreData(noMoreData);
    }

}
