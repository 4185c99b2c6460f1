/*
 * Building an instance ties the given subscription ids to the owner's lifecycle, so they are
 * unsubscribed on destroy.
 */
package com.belvivia.moss.base.observer

import androidx.lifecycle.LifecycleOwner

class AddObservableCoroutine(owner: LifecycleOwner, subscriptionList: List<String>){
    init {
        owner.lifecycle.addObserver(SubscriptionObserver(subscriptionList))
    }

}
