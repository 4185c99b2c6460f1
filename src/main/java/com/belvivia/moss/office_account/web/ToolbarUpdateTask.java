/*
 * Applies a web page's toolbar request to the bridge's OfficeAccountActivity and reports back. run
 * passes the stored visibility, title, menu flag, right-hand text and menu items to updateToolbar.
 * It then hands the callback a success result wrapping {"updateToolbar": true}.
 */
package com.belvivia.moss.office_account.web;

import kotlin.jvm.functions.Function1;

import com.belvivia.moss.office_account.OfficeAccountActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ToolbarUpdateTask implements Runnable {
    public final String title;
    public final boolean showMenu;
    public final String rightText;
    public final JSONArray menuItems;
    public final boolean visible;
    /**
     * Called at most once per run, and only when both updateToolbar and building the JSON response
     * finish without throwing.
     */
    public final Function1 callback;
    public final JavascriptBridge bridge;

    public ToolbarUpdateTask(JavascriptBridge bridge, boolean visible, String title, boolean showMenu, String rightText, JSONArray menuItems, Function1 callback) {
        this.bridge = bridge;
        this.visible = visible;
        this.title = title;
        this.showMenu = showMenu;
        this.rightText = rightText;
        this.menuItems = menuItems;
        this.callback = callback;
    }

    @Override
    public void run() {
        // If anything in this block throws, the callback is skipped and the same throwable leaves
        // run as is, so the caller never gets a failure result.
        try {
            OfficeAccountActivity activity = bridge.getActivity();
            activity.updateToolbar(visible, title, showMenu, rightText, menuItems);

            JSONObject response = new JSONObject();
            response.put("updateToolbar", true);
            JavascriptBridge.BridgeResult.Success<JSONObject> result = new JavascriptBridge.BridgeResult.Success<>(response);
            this.callback.invoke(result);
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
