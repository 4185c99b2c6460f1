package app.swip;

import com.dortevo.swipsdk.SwipSdk;

import app.domain.DomainUpdateListener;

/**
 * Holds one SwipSdk instance, fixed at construction and never reassigned.
 */
public final class SwipSdkHolder implements DomainUpdateListener {
    public final SwipSdk swipSdk;

    public SwipSdkHolder(SwipSdk swipSdk) {
        this.swipSdk = swipSdk;
    }
}
