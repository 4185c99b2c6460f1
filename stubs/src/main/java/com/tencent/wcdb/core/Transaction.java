// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.core;

/** Work run inside one transaction; returning true commits it, false rolls it back. */
public interface Transaction {
    boolean insideTransaction(Handle handle);
}
