package reveal;

import android.graphics.drawable.Drawable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import annotations3.ColorInt;
import annotations3.Nullable;

import com.google.android.material.circularreveal.h_2;

/**
 * Every reveal accessor and a() and b() throw a NullPointerException through throw null. Only the
 * constructor returns normally.
 */
public class CircularRevealLayout extends CoordinatorLayout implements h_2 {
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
    public h_2.e_2 getRevealInfo() {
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
    public void setRevealInfo(@Nullable h_2.e_2 revealInfo) {
        throw null;
    }

    @Override
    public final void a() {
        throw null;
    }

    @Override
    public final void b() {
        throw null;
    }

    /**
     * Protected, so only subclasses or same-package code can create it. It passes null for both
     * CoordinatorLayout arguments.
     */
    protected CircularRevealLayout() {
        super(null, null);
    }
}
