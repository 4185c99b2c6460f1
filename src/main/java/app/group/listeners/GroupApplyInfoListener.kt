/*
 * Declares a listener type that observes GroupApplyInfo values.
 */
package app.group.listeners

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.GroupApplyInfo

interface GroupApplyInfoListener : Observer<GroupApplyInfo>
