/*
 * Runnable that, when run, starts the scan for the ScanJob it was built with by passing it to
 * ScanSuspendLambdaKt.launchScan.
 */
package com.belvivia.moss.toolkit.qr.vm;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

final public class QrViewModelLauncher implements Runnable {
    public final ScanJob viewModel;

    public QrViewModelLauncher(ScanJob viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    final public void run() {
        final ScanJob viewModel = this.viewModel;

        ScanSuspendLambdaKt.launchScan(viewModel);
    }
}
