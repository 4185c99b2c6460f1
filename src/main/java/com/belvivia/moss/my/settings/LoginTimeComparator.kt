/*
 * Orders users by login time ascending; equal times compare as equal.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.sdk.model.req.account.User

class LoginTimeComparator : Comparator<User> {
    override fun compare(first: User, second: User) = compareValues(first.loginTime, second.loginTime)
}
