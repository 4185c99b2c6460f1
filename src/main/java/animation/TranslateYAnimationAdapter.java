/*
 * Slides each newly bound item view up into place by giving the base wrapper one translationY
 * animator that runs from the view's measured height to zero.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.luck.picture.lib.adapter.d_2;

public class TranslateYAnimationAdapter extends BaseAnimationAdapter {
    public TranslateYAnimationAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override // animation.BaseAnimationAdapter
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0.0f)};
    }
}
