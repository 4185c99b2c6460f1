/*
 * A function object that returns, on each call, the activity it was built with, typed as
 * BaseActivity2.
 */
package com.belvivia.moss.wallet.transaction

import base.BaseActivity2

/**
 * 返回TransactionsActivity自身的函数对象
 * 从TransactionsActivity.kt中剥离的匿名函数对象
 */
class TransactionsActivityProvider(val activity: TransactionsActivity) : () -> BaseActivity2<*, *> {
    override fun invoke(): BaseActivity2<*, *> {
        return activity
    }
}
