/*
 * Maps the JSON key rollout_percentage onto one private Double field.
 */
package com.brimelio.internal

import com.google.gson.annotations.SerializedName
import com.brimelio.u_2

@u_2
public class y1_2 {
    /**
     * Gson leaves 0.0 in place when the key is absent.
     */
    @SerializedName("rollout_percentage")
    private var a: Double = 0.0
}
