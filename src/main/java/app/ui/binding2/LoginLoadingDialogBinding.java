/*
 * Holds the views of a loading dialog, a Lottie animation and a text under a FrameLayout root. It
 * does no lookup of its own: the public constructor stores whatever the caller passes, and getRoot
 * hands back that same FrameLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** View binding for fragment_login_loading_dialog.xml; its owner looks the views up and builds it. */
public final class LoginLoadingDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LottieAnimationView loadingLottie;

    public final TextView loadingText;

    public LoginLoadingDialogBinding(FrameLayout rootView, LottieAnimationView loadingLottie, TextView loadingText) {
        this.rootView = rootView;
        this.loadingLottie = loadingLottie;
        this.loadingText = loadingText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
