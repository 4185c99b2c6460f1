/*
 * Performs one of three web bridge requests against the bridge's OfficeAccountActivity, picked by
 * mode, and answers each through the callback with a success result. Mode 0 builds the page state,
 * posts it to the page under "appInfo" and returns that same object. Mode 1 shows the toolbar and
 * any other mode hides it; these answer with toolbarHidden set to false or true.
 */
package com.belvivia.moss.office_account.web;

import kotlin.jvm.functions.Function1;

import com.belvivia.moss.office_account.OfficeAccountActivity;

import org.json.JSONObject;

public final class ToolbarVisibilityTask implements Runnable {
    public final int mode;
    public final JavascriptBridge bridge;
    public final Function1 callback;

    public ToolbarVisibilityTask(JavascriptBridge bridge, Function1 callback, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0: {
                    OfficeAccountActivity activity = bridge.getActivity();
                    // One JSONObject instance serves as both the posted message and the callback
                    // payload.
                    final JSONObject state = activity.buildWebState();
                    activity.postMessage(state, "appInfo");

                    JavascriptBridge.BridgeResult.Success<JSONObject> result = new JavascriptBridge.BridgeResult.Success<>(state);
                    this.callback.invoke(result);
                    return;
                }
                case 1: {
                    // Only the visibility argument carries a value; title, menu flag, right-hand
                    // text and menu items are all passed as null.
                    bridge.getActivity().updateToolbar(true, null, null, null, null);

                    JSONObject response = new JSONObject();
                    response.put("toolbarHidden", false);
                    JavascriptBridge.BridgeResult.Success<JSONObject> result = new JavascriptBridge.BridgeResult.Success<>(response);
                    this.callback.invoke(result);
                    return;
                }
                default: {
                    bridge.getActivity().updateToolbar(false, null, null, null, null);

                    JSONObject response = new JSONObject();
                    response.put("toolbarHidden", true);
                    JavascriptBridge.BridgeResult.Success<JSONObject> result = new JavascriptBridge.BridgeResult.Success<>(response);
                    this.callback.invoke(result);
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
