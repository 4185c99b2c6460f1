/*
 * Defines the screen routed under host "group_apply", which is guarded by the interceptor named
 * "group_info_interceptor" and takes its group fields as overridable, nullable or defaulted
 * properties from GroupInfoActivity. GroupApplyActivity_Inject copies same-named bundle keys into
 * these properties, and onCreate adds only a debug log of groupId after the parent's setup.
 */
package com.belvivia.moss.contact.group

import android.os.Bundle

import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno

/**
 * Routes that reach this host go through the named interceptor.
 */
@RouterAnno(
    host = "group_apply",
    interceptorNames = ["group_info_interceptor"]
)
class GroupApplyActivity : GroupInfoActivity() {

    /**
     * Each annotated property is written by GroupApplyActivity_Inject from the bundle key of the
     * same name, so renaming one without the key breaks that copy.
     */
    @AttrValueAutowiredAnno
    override var groupId: String? = null

    @AttrValueAutowiredAnno
    override var name: String? = null

    @AttrValueAutowiredAnno
    override var picture: String? = null

    @AttrValueAutowiredAnno
    override var sharedPubkey: String? = null

    /**
     * Stays 0 unless a "createdAt" value is copied in.
     */
    @AttrValueAutowiredAnno
    override var createdAt: Long = 0

    @AttrValueAutowiredAnno
    override var sig: String? = null

    @AttrValueAutowiredAnno
    override var action: String? = null

    @AttrValueAutowiredAnno
    override var version: String? = null

    /**
     * Starts empty rather than null, so readers need no null check.
     */
    @AttrValueAutowiredAnno
    override var pubkeys: Array<String> = emptyArray()

    /**
     * Calls the parent first so its setup runs before groupId is logged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        L.d(groupId)
    }
}
