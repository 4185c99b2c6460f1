/*
 * Resolver for a CallbackToFutureAdapter future that queues an OptionsUpdateTask on the control
 * state's executor and returns a label naming the operation.
 */
package app.camera3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class OptionsCompleter implements CallbackToFutureAdapter.Resolver<Void> {
    public final int action;
    public final Camera2ControlState control;

    public OptionsCompleter(Camera2ControlState camera2ControlState, int action) {
        this.action = action;
        this.control = camera2ControlState;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        // Action 0 becomes update-task action 1 with the label addCaptureRequestOptions; any other
        // action becomes task action 0 with the label clearCaptureRequestOptions.
        switch (this.action) {
            case 0: {
                Camera2ControlState cs = this.control;
                cs.executor.execute(new OptionsUpdateTask(cs, completer, 1));
                return "addCaptureRequestOptions";
            }
            default: {
                Camera2ControlState cs = this.control;
                cs.executor.execute(new OptionsUpdateTask(cs, completer, 0));
                return "clearCaptureRequestOptions";
            }
        }
    }
}
