/*
 * Fades each newly bound item view in by giving the base wrapper a single alpha animator that runs
 * from fully transparent to opaque.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.luck.picture.lib.adapter.d_2;

public class AlphaAnimationAdapter extends BaseAnimationAdapter {
    public AlphaAnimationAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override // animation.BaseAnimationAdapter
    public final Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)};
    }
}
