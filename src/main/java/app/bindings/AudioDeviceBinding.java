/*
 * Wraps an inflated FrameLayout root and its audio-device TextView; bind finds the child by id and
 * either builds the binding or throws naming the missing id.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import orzs.faawt.ckj_20260322175801.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioDeviceBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView audioDevice;

  public final FrameLayout container;

  /**
   * Parameters come as rootView, container, audioDevice, an order that differs from the field
   * declarations.
   */
  public AudioDeviceBinding(FrameLayout rootView, FrameLayout container,
      TextView audioDevice) {
    this.rootView = rootView;
    this.audioDevice = audioDevice;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AudioDeviceBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the shared error path.
    missingId: {
      TextView audioDevice = (TextView) ViewBindings.findChildViewById(rootView, R.id.audio_device);
      if (audioDevice == null) {
        id = R.id.audio_device;
        break missingId;
      }
      // The root serves as both rootView and container, so the two fields refer to one view.
      return new AudioDeviceBinding((FrameLayout) rootView, (FrameLayout) rootView,
          audioDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
