/*
 * Subscribes a listener to a repository's data source under the owner's hash code and attaches an
 * observer that unsubscribes that id when the owner is destroyed.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.LifecycleOwner
import app.observers.Observer
import app.observers.ObserverRegistry
import app.repo.BaseRepo

object RepoListenerRegistry {

    fun <V, D : Observer<V>> registerRepoListener(
        owner: LifecycleOwner,
        repo: BaseRepo<V, D>,
        listener: D
    ) {
        val subscriptionId = owner.hashCode().toString()
        // The removal observer is attached before subscribing, so the id is already covered when
        // the listener starts receiving data.
        owner.lifecycle.addObserver(RepoSubscriptionObserver(repo, subscriptionId))
        // Type arguments are not checked at runtime, so this cast relies on the data source
        // accepting listeners of type D.
        @Suppress("UNCHECKED_CAST")
        (repo.dataSource as ObserverRegistry<V, D>).subscribe(subscriptionId, listener)
    }

}

/**
 * Receiver form of [RepoListenerRegistry.registerRepoListener] for this lifecycle owner.
 */
fun <V, D : Observer<V>> LifecycleOwner.registerRepoListener(repo: BaseRepo<V, D>, listener: D) {
    // Same registration, with the receiver as the lifecycle owner.
    RepoListenerRegistry.registerRepoListener(this, repo, listener)
}
