/*
 * Holds one Intent and sets its explicit target component from a context and an activity class.
 */
package com.belvivia.moss.base.util

import android.content.Context
import android.content.Intent

object ActivityIntents {

	class Builder {

		val intent = Intent()

		fun setTargetClass(
			context: Context,
			activity: Class<*>
		) {
			intent.setClass(context,activity)
		}

	}

}
