// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** Sort directions under their short names. */
public final class i_2 {
    public static final Order Asc = Order.Asc;
    public static final Order Desc = Order.Desc;

    private i_2() {
    }
}
