/*
 * onRefresh does nothing. onStateChanged runs throw null, which raises NullPointerException on
 * every call, so this listener must never be given state changes.
 */
package app.refresh;

import refreshapi.RefreshHost;
import refreshconstant.RefreshState;
import refreshlistener.RefreshListener;

public class NoopRefreshListener implements RefreshListener {
    @Override
    public final void onRefresh(RefreshHost refreshLayout) {

    }

    @Override
    public final void onStateChanged(RefreshHost refreshLayout, RefreshState oldState, RefreshState newState) {
        // State changes are never expected here.
        throw null;
    }
}
