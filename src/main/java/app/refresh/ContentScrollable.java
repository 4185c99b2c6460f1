/*
 * Answers scroll-boundary questions for a view. Both directions go to the delegate when one is
 * set, and otherwise to ScrollUtil with the stored offset point. Only the downward check passes
 * the enabled flag. canScrollUp is final, so a subclass can override only the downward check.
 */
package app.refresh;

import android.graphics.PointF;
import android.view.View;

import refreshlistener.ScrollBoundaryChecker;
import refreshutil.ScrollUtil;

public class ContentScrollable implements ScrollBoundaryChecker {

    /**
     * Has no default value, so ScrollUtil receives null here until a point is assigned.
     */
    public PointF offset;

    public boolean enabled = true;

    public ScrollBoundaryChecker delegate;

    @Override
    public boolean canScrollDown(View view) {
        if(delegate != null) {
            return delegate.canScrollDown(view);
        }
        return ScrollUtil.canScrollDown(view, offset, enabled);
    }

    @Override
    public final boolean canScrollUp(View view) {
        ScrollBoundaryChecker checker = delegate;
        if(checker != null) {
           return checker.canScrollUp(view);
        }
        return ScrollUtil.canScrollUp(view, offset);
    }

}
