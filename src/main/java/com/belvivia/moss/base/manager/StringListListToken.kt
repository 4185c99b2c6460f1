/*
 * Defines a TypeToken subclass for a nullable list of string lists.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.util.TypeToken

class StringListListToken : TypeToken<List<List<String>>?>()
