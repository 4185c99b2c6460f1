/*
 * Copies the "note" argument into TransferNoteBottomSheetFragment.note. The one-argument form
 * reads the fragment's arguments, falling back to an empty Bundle, and passes them to the
 * two-argument form, which writes the value only when the key is present.
 */
package com.belvivia.moss.wallet.transfer

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class TransferNoteBottomSheetFragment_Inject : Inject<TransferNoteBottomSheetFragment> {
    override fun injectService(target: TransferNoteBottomSheetFragment) = Unit
    override fun injectAttrValue(target: TransferNoteBottomSheetFragment) {
        val bundle = target.arguments ?: Bundle()
        injectAttrValue(target, bundle)
    }

    override fun injectAttrValue(target: TransferNoteBottomSheetFragment, bundle: Bundle) {
        val mode = Component.requiredConfig().attrAutoWireMode
        with(
            ParameterSupport,
        ) {
            if (containsKey(bundle, "note")) {
                when (mode) {
                    AttrAutoWireMode.Default -> {
                        // Default mode keeps the current note when the stored value is null, while
                        // Override assigns it as read, null included.
                        target.note = getString(bundle, "note") ?: target.note
                    }

                    AttrAutoWireMode.Override -> {
                        target.note = getString(bundle, "note")
                    }

                    else -> Unit
                }
            }
        }
    }
}
