/*
 * Declares a CoordinatorLayout that implements Material's CircularRevealWidget. Every method body
 * here except the constructor ends in throw null, including actualDraw and actualIsOpaque, so none
 * of them returns a value or has a side effect.
 */
package reveal;

import android.graphics.drawable.Drawable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Every reveal accessor and both cache methods throw a NullPointerException through throw null. Only the
 * constructor returns normally.
 */
public class CircularRevealLayout extends CoordinatorLayout implements CircularRevealWidget {
    @Nullable
    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    @Nullable
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable overlayDrawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(@ColorInt int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }

    @Override
    public final void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public final void destroyCircularRevealCache() {
        throw null;
    }

    /**
     * Any caller of actualDraw gets the NullPointerException before the canvas is touched.
     */
    @Override
    public void actualDraw(android.graphics.Canvas canvas) {
        throw null;
    }

    @Override
    public boolean actualIsOpaque() {
        throw null;
    }

    /**
     * Protected, so only subclasses and code in the reveal package can construct it; both the
     * context and the attribute set passed to CoordinatorLayout are null.
     */
    protected CircularRevealLayout() {
        super(null, null);
    }
}
