/*
 * Adds a view centered in a RelativeLayout or FrameLayout, building layout params of the parent's
 * own type; any other ViewGroup leaves the view unattached.
 */
package app.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class ViewCenterer {
    public View view;

    public static void addCentered(View view, ViewGroup viewGroup) {
        // Any non-default GSYVideoType show type makes the view wrap its content; only the default
        // type makes it fill the parent in both dimensions.
        int pType = GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pType, pType);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(view, lp);
        } else if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pType, pType);
            lp.gravity = Gravity.CENTER;
            viewGroup.addView(view, lp);
        } 
    }
}
