/*
 * Wires a conversation screen to two global registries when it resumes. First it adds burn
 * messages, then it registers a burn listener keyed by the view model's pubkey. Finally it
 * registers a message observer keyed by the fragment's hash code, together with a lifecycle
 * observer that receives the same key.
 */
package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.manager.BurnManager
import com.belvivia.moss.base.observer.ListenerRemovalObserverFour
import com.belvivia.moss.base.observer.NostrListenerHub
import com.belvivia.moss.home.conversation.vm.ConversationBurnListener
import com.belvivia.moss.home.conversation.vm.MessageEventObserver

/**
 * ConversationFragment の onResume から起動されるコルーチン本体。
 * - addBurnMessages(fragment) を呼ぶ
 * - BurnManager にリスナーを登録
 * - NostrListenerHub に MessageEventObserver を登録
 * - ライフサイクル終了時にリスナーを解除
 */
internal class ResumeSetupCoroutine(private val fragment: ConversationFragment) {

    suspend fun run() {
        ConversationFragment.addBurnMessages(fragment)

        val my = fragment.viewModel
        val bm: BurnManager = BurnManager
        val pubkey = my.pubkey
        val burnListener = ConversationBurnListener(my)
        // This interval is set on the shared `BurnManager` object, so it applies to every
        // listener, not just this screen's.
        BurnManager.intervalMillis = 1000L
        // `put` replaces any listener already stored for this pubkey.
        bm.listeners.put(pubkey, burnListener)

        val messageObserver = MessageEventObserver(fragment.viewModel)
        val key = fragment.hashCode().toString()
        val listeners = NostrListenerHub.listeners
        // Removing before putting means repeated resumes leave one observer under this key, not
        // several.
        NostrListenerHub.removeListener(key)
        NostrListenerHub.putListener(key, messageObserver)
        fragment.lifecycle.addObserver(ListenerRemovalObserverFour(key))
    }
}
