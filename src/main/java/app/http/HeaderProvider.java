/*
 * Contract that turns a string key into a Map of headers.
 */
package app.http;

import java.util.Map;

public interface HeaderProvider {
    Map addHeaders(String key);
}
