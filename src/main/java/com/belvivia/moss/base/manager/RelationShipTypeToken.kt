/*
 * A concrete subclass that fixes TypeToken's type argument to RelationShip.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.util.TypeToken

class RelationShipTypeToken : TypeToken<RelationShip>() {
}
