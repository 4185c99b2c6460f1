package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.repo.SerialTaskRunner

object SearchExecutorHolder {
    /**
     * One shared serial runner, so search database writes submitted through it run one at a time
     * in submission order.
     */
    val runner = SerialTaskRunner()
}
