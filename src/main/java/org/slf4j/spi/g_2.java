/*
 * Declares operations taking a key and value, returning or accepting a Map, and clearing.
 */
package org.slf4j.spi;

import java.util.Map;

public interface g_2 {

    void a(String key, String value);

    Map b();

    void c(Map kvStore);

    void clear();
}
