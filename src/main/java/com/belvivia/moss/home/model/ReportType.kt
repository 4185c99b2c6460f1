/*
 * Report categories; the constants are lowercase, so their names read exactly group and contact.
 */
package com.belvivia.moss.home.model

enum class ReportType {
    group,contact
}
