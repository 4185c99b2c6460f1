// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** Sort direction of an ORDER BY term. */
public enum Order {
    Asc, Desc
}
