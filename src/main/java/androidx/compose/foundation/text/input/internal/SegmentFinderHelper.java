/*
 * Static helpers around the platform text segmenting API: n creates a grapheme-cluster finder for
 * text measured with a paint, o casts an object to SegmentFinder, and t does nothing.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class SegmentFinderHelper {
    public static GraphemeClusterSegmentFinder n(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static SegmentFinder o(Object finder) {
        return (SegmentFinder) finder;
    }

    public static void t() {}
}
