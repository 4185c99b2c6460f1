/*
 * Text-selection listener state for one conversation message: the shared selected-text holder, two
 * popup entries given as triples of two ints and a listener, the message, its mentions, the
 * fragment, the anchor view and the popup menu.
 */
package com.belvivia.moss.home.util

import android.view.View
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.toolkit.text.selecttext.SelectTextHelper
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import app.popup.TextPopupMenu

class SelectTextHolder(
    private val holder: Ref.ObjectRef<String>,
    private val selection: Triple<Int, Int, TextPopupMenu.ItemSelectListener>,
    private val item: ConversationItemDto,
    private val fragment: ConversationFragment?,
    private val mentions: ArrayList<*>,
    private val anchorView: View,
    private val dialog: TextPopupMenu,
    private val extraSelection: Triple<Int, Int, TextPopupMenu.ItemSelectListener>
) : SelectTextHelper.Listener
