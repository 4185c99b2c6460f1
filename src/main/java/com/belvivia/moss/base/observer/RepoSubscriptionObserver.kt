/*
 * Unsubscribes one id from a repository's data source when its lifecycle owner is destroyed.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.repo.BaseRepo

class RepoSubscriptionObserver(private val repo: BaseRepo<*, *>, private val subscriptionId: String):
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        repo.dataSource.unsubscribe(subscriptionId)
    }

}
