/*
 * Carries one SubscribeStatus; as a plain class, instances compare by reference only.
 */
package com.belvivia.moss.base.model.eventbus

class HomeHistorySyncStatus(val status: SubscribeStatus)
