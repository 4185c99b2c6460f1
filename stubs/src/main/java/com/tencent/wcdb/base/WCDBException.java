// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.base;

import java.util.HashMap;
import java.util.Map;

/** An error from the database layer, with its level and a map of details ("Message", "SQL", "Path"). */
public class WCDBException extends RuntimeException {

    /** Level of an error. */
    public enum b_2 {
        Ignore, Debug, Notice, Warning, Error, Fatal, Unknown, OK;

        /** The level as a number, in declaration order. */
        public final int a;

        b_2() {
            a = ordinal();
        }
    }

    public final b_2 a;
    public final Map<String, Object> b = new HashMap<>();

    public WCDBException(b_2 level, String message, String sql, String path, Throwable cause) {
        super(message, cause);
        this.a = level;
        b.put("Message", message);
        if (sql != null) {
            b.put("SQL", sql);
        }
        if (path != null) {
            b.put("Path", path);
        }
    }

    @Override
    public String toString() {
        return "[WCDB] [" + a + "] " + b;
    }
}
