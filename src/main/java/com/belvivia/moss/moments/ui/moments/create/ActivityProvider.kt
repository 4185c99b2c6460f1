/*
 * Function object that returns the same CreateMomentsActivity on every call.
 */
package com.belvivia.moss.moments.ui.moments.create

import base.BaseActivity2

class ActivityProvider(val activity: CreateMomentsActivity): () -> BaseActivity2<*, *> {
    override fun invoke(): CreateMomentsActivity {
        return activity
    }
}
