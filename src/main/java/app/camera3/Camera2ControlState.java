/*
 * Holds the mutable state that OptionsCompleter and OptionsUpdateTask share: the pending options
 * completer, two status flags, an options builder, the camera control and the executor.
 */
package app.camera3;

import androidx.camera.camera2.internal.q_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

@CameraScope
public final class Camera2ControlState {
    /**
     * Completer of the latest options update; OptionsUpdateTask fails any earlier one before
     * storing its own.
     */
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public boolean isActive = false;
    public boolean isUpdating = false;
    public final Object lock = new Object();
    public androidx.camera.camera2.impl.a_2.a_3 optionsBuilder = new androidx.camera.camera2.impl.a_2.a_3();
    public final q_2 camera2Control;
    public final Executor executor;

    public Camera2ControlState(q_2 camera2Control, Executor executor) {
        this.camera2Control = camera2Control;
        this.executor = executor;
    }
}
