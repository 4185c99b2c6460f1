/*
 * Process-wide mutable call parameters; CallActivityManager reads callParams when it relaunches
 * the call screen.
 */
package app.call.manager

import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.model.CommParams

object CallParamsHolder {
    var callParams: CallActivityParams? = null

    var commParams: CommParams? = null
}
