/*
 * Build flavor names with helpers that compare a raw flavor string against them; isNotProd is true
 * for any string other than prod, including unknown ones.
 */
package com.belvivia.moss.sdk.model

enum class FlavorType(val value: String) {
    DEV("dev"), PRE("pre"), PROD("prod");

    companion object {
        fun isDev(value: String): Boolean {
            return DEV.value == value
        }
        fun isPre(value: String): Boolean {
            return PRE.value == value
        }

        fun isPreOrProd(value: String): Boolean {
            return PRE.value == value || PROD.value == value
        }

        fun isNotProd(value: String): Boolean {
            return PROD.value != value
        }
    }
}
