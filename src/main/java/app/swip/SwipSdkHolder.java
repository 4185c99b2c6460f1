/*
 * Passes domain updates and exceptions to the event listener returned by the held SDK object's
 * getSwipEventListener. The getter is called again on every callback, and nothing is cached here.
 */
package app.swip;

import com.dortevo.swipsdk.SwipSdk;
import com.dortevo.swipsdk.api.model.Domain;

import app.domain.DomainUpdateListener;

public final class SwipSdkHolder implements DomainUpdateListener {
    public final SwipSdk swipSdk;

    public SwipSdkHolder(SwipSdk swipSdk) {
        this.swipSdk = swipSdk;
    }

    @Override
    public void onDomainUpdated(Domain domain) {
        swipSdk.getSwipEventListener().onDomainUpdated(domain);
    }

    @Override
    public void onException(Exception exception) {
        swipSdk.getSwipEventListener().onException(exception);
    }
}
