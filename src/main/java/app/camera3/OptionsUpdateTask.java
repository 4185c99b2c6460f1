/*
 * Runs on the control state's executor and makes its completer the pending one for an options
 * update. It sets isUpdating, fails any earlier pending completer with an a_2 exception saying the
 * options were replaced, and stores its own completer. Only when the state is active does it build
 * a future from j0_2 over the camera control, attach a DelayedTaskRunner listener on the same
 * executor, and clear isUpdating. Both action branches perform identical steps, so the action
 * value passed in by OptionsCompleter does not change the result.
 */
package app.camera3;

import androidx.camera.core.impl.utils.futures.l_2;
import androidx.camera.core.q_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.tasks.DelayedTaskRunner;

public final class OptionsUpdateTask implements Runnable {
    public final int action;
    public final Camera2ControlState control;
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public OptionsUpdateTask(Camera2ControlState camera2ControlState, CallbackToFutureAdapter.Completer<Void> completer, int action) {
        this.action = action;
        this.control = camera2ControlState;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                Camera2ControlState state = this.control;
                state.isUpdating = true;
                q_2.a_2 canceled = new q_2.a_2("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer<Void> pending = state.pendingCompleter;
                // Failing the old completer first leaves at most one options future waiting; a
                // caller of an earlier update sees that future complete exceptionally.
                if (pending != null) {
                    pending.setException(canceled);
                    state.pendingCompleter = null;
                }
                state.pendingCompleter = this.completer;
                // When the state is inactive, isUpdating stays true after run returns and the new
                // completer remains in pendingCompleter.
                if (state.isActive) {
                    androidx.camera.camera2.internal.q_2 camera2Control = state.camera2Control;
                    // The listener is registered on state.executor, the same executor that runs
                    // this task.
                    l_2.h(CallbackToFutureAdapter.getFuture(new j0_2(camera2Control, 9))).addListener(new DelayedTaskRunner(state, 6), state.executor);
                    state.isUpdating = false;
                }
                return;
            }
            default: {
                Camera2ControlState state = this.control;
                state.isUpdating = true;
                q_2.a_2 canceled = new q_2.a_2("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer<Void> pending = state.pendingCompleter;
                if (pending != null) {
                    pending.setException(canceled);
                    state.pendingCompleter = null;
                }
                state.pendingCompleter = this.completer;
                if (state.isActive) {
                    androidx.camera.camera2.internal.q_2 camera2Control = state.camera2Control;
                    l_2.h(CallbackToFutureAdapter.getFuture(new j0_2(camera2Control, 9))).addListener(new DelayedTaskRunner(state, 6), state.executor);
                    state.isUpdating = false;
                }
                return;
            }
        }
    }
}
