/*
 * Ignores the key and returns a new, empty HashMap on every call.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

public class DefaultHeaderProvider implements HeaderProvider {

    @Override
    public final Map addHeaders(String key) {
        HashMap headers = new HashMap();
        return headers;
    }
}
