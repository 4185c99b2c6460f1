/*
 * Click listener for the camera screens whose kind picks the action. Kind 0 flips the capture
 * fragment's lens facing and rebinds its use cases, 1 finishes the hosting activity, and any other
 * value navigates up from an image viewer fragment. The host is cast separately in each case, so
 * kind must match the fragment type passed in, or the cast throws ClassCastException.
 */
package com.belvivia.moss.toolkit.camera.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.belvivia.moss.moments.util.SwitchValueSupplier;

public final class CaptureClickListener implements View.OnClickListener {
    public final int kind;
    
    public final Fragment host;

    @Override
    public final void onClick(View v) {
        Fragment host = this.host;
        switch (kind) {
            case 0: {
                CaptureFragment fragment = (CaptureFragment) host;
                // Toggle between the two lens facings
                fragment.lensFacing = fragment.lensFacing == 1 ? 0 : 1;
                SwitchValueSupplier valueSupplier = new SwitchValueSupplier(24);
                // Rebinding comes after the flip, so the use cases see the new lensFacing; 1
                // becomes 0, and 0 or any other value becomes 1.
                BindCaptureUseCasesCoroutineKt.rebindCaptureUseCases(fragment, valueSupplier);
                return;
            }
            case 1: {
                ((CaptureFragment) host).requireActivity().finish();
                return;
            }
            default: {
                ImageViewerFragment fragment = (ImageViewerFragment) host;
                NavigateUpLambdaKt.navigateUp(fragment);
                return;
            }
        }
    }

    public CaptureClickListener(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
