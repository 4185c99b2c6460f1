/*
 * Sorts User elements by loginTime with the largest value first, because the arguments to
 * compareValues are swapped.
 */
package app.group.ui

import com.belvivia.moss.sdk.model.req.account.User

import java.util.Comparator

class UserLoginTimeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as User).loginTime, (o1 as User).loginTime)
    }
}
