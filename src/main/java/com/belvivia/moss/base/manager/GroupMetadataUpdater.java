/*
 * Saves group metadata through GroupManager.saveGroupMetadata when invoked. The group id and
 * version number come from the sync response. Name and description are passed in separately from
 * the metadata object, so the caller decides which values are stored.
 */
package com.belvivia.moss.base.manager;

import com.belvivia.moss.sdk.model.req.account.User;
import com.belvivia.moss.sdk.model.res.GroupMetaDataContentRes;
import com.belvivia.moss.sdk.model.res.GroupSyncDataRes;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class GroupMetadataUpdater implements Function0<Unit> {
    public final String $description;
    public final GroupMetaDataContentRes $metadata;
    public final String $name;
    public final GroupSyncDataRes $syncDataRes;
    public final User $user;

    /**
     * The parameters come as user, sync response, name, description, metadata; the two strings are
     * easy to swap.
     */
    public GroupMetadataUpdater(User user, GroupSyncDataRes groupSyncDataRes, String str, String str2, GroupMetaDataContentRes groupMetaDataContentRes) {
        this.$user = user;
        this.$syncDataRes = groupSyncDataRes;
        this.$name = str;
        this.$description = str2;
        this.$metadata = groupMetaDataContentRes;
    }

    @Override
    public final Unit invoke() {
        GroupManager groupManager = GroupManager.INSTANCE;
        GroupSyncDataRes groupSyncDataRes = this.$syncDataRes;
        groupManager.saveGroupMetadata(this.$user, groupSyncDataRes.getGroupId(), this.$name, this.$description, groupSyncDataRes.getVersionNumber(), this.$metadata);
        return Unit.INSTANCE;
    }
}
