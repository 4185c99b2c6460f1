/*
 * A TypeToken subclass that fixes its type argument to GroupMemberUpdateTask.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.GroupMemberUpdateTask
import com.belvivia.moss.sdk.util.TypeToken

class GroupMemberUpdateTaskType : TypeToken<GroupMemberUpdateTask>()
