/*
 * Wraps another adapter of the same RecyclerView base type and adds entrance animations to item
 * views. Most overrides either delegate to the wrapped adapter or only null-check it, and e
 * returns -1. q lets the wrapped adapter handle the holder first. It then animates the view with
 * createAnimators or, for a position already reached, resets the view's transform, tracking
 * progress in lastPosition.
 */
package animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.view.e1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.adapter.d_2;

import java.lang.ref.Reference;

public abstract class BaseAnimationAdapter extends RecyclerView.f_2<RecyclerView.f0_2> {
    public final LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Milliseconds given to each animator started in q.
     */
    public final int duration = 250;
    /**
     * Highest position animated so far; starting at -1 means position 0 animates on its first
     * pass.
     */
    public int lastPosition = -1;
    /**
     * While true, positions at or below lastPosition are reset rather than animated again: after
     * positions 0 to 5 have animated, a later pass at 3 only resets.
     */
    public final boolean firstOnly = true;
    public final d_2 wrapped;

    public BaseAnimationAdapter(d_2 adapter) {
        this.wrapped = adapter;
    }

    public abstract Animator[] createAnimators(View view);

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void A(RecyclerView.h_2 observer) {
        // Hands the observer to the base class and to the wrapped adapter; y below makes the same
        // pair of calls.
        super.A(observer);
        this.wrapped.A(observer);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final int d() {
        return this.wrapped.d();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final long e(int position) {
        // The position is ignored; getClass only throws if wrapped is null.
        this.wrapped.getClass();
        return -1L;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final int f(int position) {
        return this.wrapped.f(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void p(RecyclerView recyclerView) {
        this.wrapped.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void q(RecyclerView.f0_2 holder, int position) {
        this.wrapped.q(holder, position);
        // The position that is compared and stored comes from holder.c(), not from the position
        // argument.
        int bindViewPosition = holder.c();
        View view = holder.a;
        if (this.firstOnly && bindViewPosition <= this.lastPosition) {
            // Already animated once: put the view back into its resting state.
            view.setAlpha(1.0f);
            view.setScaleY(1.0f);
            view.setScaleX(1.0f);
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            view.setRotation(0.0f);
            view.setRotationY(0.0f);
            view.setRotationX(0.0f);
            // Pivots return to the centre; integer division rounds odd sizes down, so a 101-pixel
            // width gives pivot 50.
            view.setPivotY(view.getMeasuredHeight() / 2);
            view.setPivotX(view.getMeasuredWidth() / 2);
            // Clears the interpolator and start delay on the view's property animator; the
            // Reference is null-checked on each read because its referent can be cleared.
            Reference reference = e1_2.a(view).a;
            View view2 = (View) reference.get();
            if (view2 != null) {
                view2.animate().setInterpolator(null);
            }
            View view3 = (View) reference.get();
            if (view3 != null) {
                view3.animate().setStartDelay(0L);
                return;
            }
            return;
        }
        for (Animator animator : createAnimators(view)) {
            animator.setDuration(this.duration).start();
            animator.setInterpolator(this.interpolator);
        }
        // Only reached when the position exceeds lastPosition, so the stored value only grows.
        this.lastPosition = bindViewPosition;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final RecyclerView.f0_2 s(ViewGroup parent, int viewType) {
        return this.wrapped.s(parent, viewType);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void t(RecyclerView recyclerView) {
        this.wrapped.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void v(RecyclerView.f0_2 holder) {
        this.wrapped.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void w(RecyclerView.f0_2 holder) {
        this.wrapped.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void x(RecyclerView.f0_2 holder) {
        this.wrapped.getClass();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public final void y(RecyclerView.h_2 observer) {
        super.y(observer);
        this.wrapped.y(observer);
    }
}
