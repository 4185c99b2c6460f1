/*
 * Builds graphics-layer animation values for an enter/exit transition from up to three optional
 * child animations: alpha, scale and transform origin. Each child animation that is present
 * becomes an animated value through helper objects made from the enter and exit specs. A missing
 * one yields null. The transform origin target comes from the scale settings of whichever side the
 * transition is on. The three results are bundled into one q2_2.
 */
package androidx.compose.animation;

import kotlin.jvm.functions.Function1;

/**
 * Any of the three child animation fields may be null, and a() checks each one before using it.
 */
public final class m2_2 implements i4_2 {
    public final androidx.compose.animation.core.w3_2.a_2 a;
    public final androidx.compose.animation.core.w3_2.a_2 b;
    public final androidx.compose.animation.core.w3_2 c;
    public final z3_2 d;
    public final b4_2 e;
    public final androidx.compose.animation.core.w3_2.a_2 f;

    public m2_2(androidx.compose.animation.core.w3_2.a_2 alphaAnimation,
            androidx.compose.animation.core.w3_2.a_2 scaleAnimation,
            androidx.compose.animation.core.w3_2 transition, z3_2 enter, b4_2 exit,
            androidx.compose.animation.core.w3_2.a_2 transformOriginAnimation) {
        a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enter;
        this.e = exit;
        this.f = transformOriginAnimation;
    }

    @Override
    public final Function1 a() {
        androidx.compose.animation.core.b5_2 defaultSpec = n2_2.a_5;
        androidx.compose.animation.core.w3_2.a_2 alphaAnimation = a;
        z3_2 enter = this.d;
        b4_2 exit = this.e;
        androidx.compose.animation.core.w3_2.a_2.a_3 transformOrigin = null;
        // alpha stays null when no alpha animation was supplied, and q2_2 receives that null
        // unchanged.
        androidx.compose.animation.core.w3_2.a_2.a_3 alpha = alphaAnimation != null
                ? alphaAnimation.a(new o2_2(enter, exit), new p2_2(enter, exit)) : null;
        androidx.compose.animation.core.w3_2.a_2 scaleAnimation = this.b;
        androidx.compose.animation.core.w3_2.a_2.a_3 scale = scaleAnimation != null
                ? scaleAnimation.a(new r2_2(enter, exit), new s2_2(enter, exit)) : null;
        // The origin of the side that is currently active wins, the other side is the fallback.
        androidx.compose.ui.graphics.x3_2 origin;
        // Only the PreEnter state checks enter first, and every other state checks exit first. So
        // when the state is not PreEnter and both sides have a scale, the exit scale's origin is
        // used even though an enter scale exists.
        if (c.a.a() == l2_2.PreEnter) {
            r4_2 enterScale = enter.a().d;
            if (enterScale != null) {
                long value = enterScale.b;
                origin = new androidx.compose.ui.graphics.x3_2(value);
            } else {
                r4_2 exitScale = exit.a().d;
                if (exitScale != null) {
                    long value = exitScale.b;
                    origin = new androidx.compose.ui.graphics.x3_2(value);
                } else {
                    origin = null;
                }
            }
        } else {
            r4_2 exitScale = exit.a().d;
            if (exitScale != null) {
                long value = exitScale.b;
                origin = new androidx.compose.ui.graphics.x3_2(value);
            } else {
                r4_2 enterScale = enter.a().d;
                if (enterScale != null) {
                    long value = enterScale.b;
                    origin = new androidx.compose.ui.graphics.x3_2(value);
                } else {
                    origin = null;
                }
            }
        }
        androidx.compose.animation.core.w3_2.a_2 transformOriginAnimation = this.f;
        if (transformOriginAnimation != null) {
            // origin can still be null here when neither side has a scale, and u2_2 receives it
            // either way.
            u2_2 targetByState = new u2_2(origin, enter, exit);
            transformOrigin = transformOriginAnimation.a(t2_2.e, targetByState);
        }
        return new q2_2(alpha, scale, transformOrigin);
    }
}
