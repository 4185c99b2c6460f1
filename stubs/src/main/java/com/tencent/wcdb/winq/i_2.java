// Stand-in for WCDB (native library not loadable here): only the members this app calls.
package com.tencent.wcdb.winq;

/** A sort direction; {@link Order} is the one kind of it. */
public interface i_2 {
    Order Asc = Order.Asc;
    Order Desc = Order.Desc;
}
