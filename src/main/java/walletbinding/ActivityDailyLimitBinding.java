package walletbinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import orzs.faawt.ckj_20260322175801.R;

/** View binding for activity_daily_limit.xml. */
public final class ActivityDailyLimitBinding implements ViewBinding {
    private final View rootView;

    private ActivityDailyLimitBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityDailyLimitBinding bind(View rootView) {
        return new ActivityDailyLimitBinding(rootView);
    }
}
