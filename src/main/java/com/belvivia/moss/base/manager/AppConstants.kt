/*
 * Holds app-wide constants in nested objects that only group names, and many of those nested
 * objects are empty. The values that exist are of two kinds. Conversation room type codes are
 * copied from ConversationRoomType into static @JvmField fields. Contact.Profile screen modes are
 * kept as compile-time Int constants. The room type fields are filled when their enclosing object
 * is first initialised, while the const values are copied into each caller when it is compiled.
 * Java code reads both as static fields, without getters.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.ConversationRoomType

object AppConstants {
    object ChatConfig2 {
        object GroupRoomBucket {
            object GroupRoomBucketDetail {
                /**
                 * Each field is read from ConversationRoomType when GroupRoomBucketDetail is
                 * initialised, so it always equals that type's value. Unlike a const, callers are
                 * not compiled with a copy of the number.
                 */
                @JvmField val privateRoomType = ConversationRoomType.PRIVATE.value
                @JvmField val privateGroupRoomType = ConversationRoomType.PRIVATE_GROUP.value
                @JvmField val teamRoomType = ConversationRoomType.TEAM.value
            }

            object GroupRoomBucketEntry {
            }
        }
    }

    object ConversationKindBucket {
        object ConversationKindEntry {

        }

        object ConversationKindRoomSet {
            object ConversationKindRoomSetDetail {
                /**
                 * Same private and team values as in GroupRoomBucketDetail, read from the same
                 * source, but this set has no private group type.
                 */
                @JvmField val privateRoomType = ConversationRoomType.PRIVATE.value
                @JvmField val teamRoomType = ConversationRoomType.TEAM.value
            }

            object ConversationKindRoomSetEntry {
            }
        }

        object ConversationKindNotice {
            object ConversationKindNoticeMarker {

            }

            object ConversationKindNoticeDetail {

            }

            object ConversationKindNoticeEntry {

            }
        }

        object ConversationKindMarker {

        }

        object ConversationKindDetail {
            object ConversationKindDetailEntry {

            }
        }

        object ConversationKindGroup {
            object ConversationKindGroupMarker {

            }

            object ConversationKindGroupTag {

            }

            object ConversationKindGroupFlag {

            }

            object ConversationKindGroupState {
                object ConversationKindGroupStateEntry {

                }
            }

            object ConversationKindGroupDetail {

                object ConversationKindGroupDetailEntry {

                }

                object ConversationKindGroupDetailMarker {

                }

                object ConversationKindGroupDetailFlag {

                }
            }

            object ConversationKindGroupOption {

            }

            object ConversationKindGroupStatus {

            }

            object ConversationKindGroupEntry {

            }
        }
    }

    object MiscBucket {
        object MiscBucketEntry {
        }

        object MiscBucketDetail {
        }

        object MiscBucketOption {
            object MiscBucketOptionEntry {
            }
        }
    }

    object AliasBucket {
        object AliasBucketDetail {
            object AliasBucketDetailEntry {
            }
        }

        object AliasBucketEntry {
            object AliasBucketEntryItem {
            }
        }
    }

    object PrivateRoomBucket {
        object PrivateRoomBucketEntry {
        }
    }

    object TeamRoomBucket {
        object TeamRoomBucketEntry {
            object TeamRoomBucketEntryItem {
            }
        }

        object TeamRoomSubgroup {
            object TeamRoomSubgroupEntry {
            }
        }

        object TeamRoomMarker {
        }
    }

    object TagBucket {
        object TagBucketEntry {
        }
        object TagBucketDetail {
            object TagBucketDetailEntry {
            }
        }
        object TagBucketOption {
            object TagBucketOptionEntry {
            }
        }
        object TagBucketMarker {
        }
        object TagBucketFlag {
            object TagBucketFlagEntry {
            }
        }
        object TagBucketStatus {
            object TagBucketStatusEntry {
            }
        }
        object TagBucketState {
            object TagBucketStateEntry {
            }
        }
    }

    object FlagBucket {
        object FlagBucketEntry {
        }

        object FlagBucketDetail {
            object FlagBucketDetailEntry {
            }
        }

        object FlagBucketOption {
            object FlagBucketOptionEntry {

            }
        }
    }

    object StatusBucket {
        object StatusBucketDetail {
        }
        object StatusBucketEntry {
        }
    }

    object EmptyMarker {
    }

    object ReservedJ {
    }

    object ReservedK {
    }

    object ReservedL {
    }

    object Contact {
        object Profile {
            /** Which profile the contact profile screen shows. */
            object Type {
                /**
                 * Both modes are inlined into callers at compile time, so a changed number only
                 * takes effect in code that is rebuilt.
                 */
                const val DEFAULT = 0
                const val TEAM = 1
            }

            /**
             * TO_CHAT resolves to Type.TEAM, which is 1, so any check against Type.TEAM also
             * matches a screen opened with TO_CHAT.
             */
            object ChatConfig {
                /** Opened from a team chat message: shows the team profile. */
                const val TO_CHAT = Type.TEAM
            }
        }
    }
}
