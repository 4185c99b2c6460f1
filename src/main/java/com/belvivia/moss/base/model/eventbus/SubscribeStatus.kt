/*
 * Three states that a subscription attempt can report.
 */
package com.belvivia.moss.base.model.eventbus

enum class SubscribeStatus{
    PENDING,
    SUCCESS,
    FAILED
}
