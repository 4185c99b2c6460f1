/*
 * Single-method contract that turns a non-null object into its non-null JSON string.
 */
package com.xiaojinzi.component.support;

import markers.NonNullValue;

public interface ObjectToJsonConverter {
    @NonNullValue
    String toJson(@NonNullValue Object obj);
}
