/*
 * Ends the contact-selection service when its dialog closes: onDismiss calls onDestroy on the
 * service given at construction, whichever dialog triggers it.
 */
package com.belvivia.moss.home.spi;

import android.content.DialogInterface;

public final class SelectContactDismissListener implements DialogInterface.OnDismissListener {
    public final SelectContactServiceImpl service;

    public SelectContactDismissListener(SelectContactServiceImpl service) {
        this.service = service;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        service.onDestroy();
    }
}
