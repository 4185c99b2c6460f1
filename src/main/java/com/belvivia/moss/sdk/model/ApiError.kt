/*
 * Translates numeric server error codes into UiError objects that carry a code and display text.
 * Callers pass either an ApiHttpException or a raw code with an optional message to convert.
 * convert picks one of the nested UiError subclasses by exact match against the constants declared
 * at the top, and each subclass fixes its own code and builds its text when constructed. Codes
 * without a branch, including several declared constants, become a CommonWalletServerError whose
 * text is a generic tip followed by the number. Nothing is kept between calls, and every call
 * creates a new error object.
 */
package com.belvivia.moss.sdk.model

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import orzs.faawt.ckj_20260322175801.R

/**
 * Holds only constants, the two convert overloads and the nested error classes. Because it is an
 * object, callers reach these as ApiError.NAME and ApiError.ClassName without creating anything.
 */
object ApiError {
    /**
     * convert maps this code to GroupRequestParamsError, even though its value sits outside the
     * 66xx range used by the other group codes.
     */
    const val GROUP_REQUEST_PARAMS_ERROR = 6400 //参数校验失败 (Request parameter validation failed)

    /**
     * None of the three withdrawal limit codes, 5411 to 5413, has a branch in convert, so each
     * becomes the generic error with its number appended.
     */
    const val WITHDRAW_AMOUNT_EXCEEDED_ERROR = 5411 //超出一次提现金额限制 (Exceeded single withdrawal amount limit)
    const val WITHDRAW_TIMES_EXCEEDED_ERROR = 5412 //超出提现次数限制 (Exceeded withdrawal times limit)
    const val WITHDRAW_BOTH_EXCEEDED_ERROR = 5413 //超出提现次数和单次金额限制 (Exceeded both withdrawal times and single amount limits)
    const val ALREADY_SET_PIN_CODE_ERROR = 5120 //已设置PIN码 (PIN code already set)
    const val NOT_SET_PIN_CODE_ERROR = 5121 //没有设置PIN码 (PIN code not set)
    const val PIN_CODE_INVALID_ERROR = 5124 //PIN码错误 (Invalid PIN code)
    const val MFA_INVALID_ERROR = 5126 //MFA验证码错误 (Invalid MFA code)
    const val MFA_QRCODE_EXPIRED_ERROR = 5135 //MFA绑定流程已失效 (MFA binding process expired)
    const val USER_NOT_INIT_WALLET_ERROR = 5142 //用户未初始化钱包 (User wallet not initialized)
    /**
     * convert sends this code and ALREADY_SET_MFA_ERROR to the same branch.
     * WalletRepeatSetMfaError always reports 5137, so a server 5130 comes back as code 5137.
     */
    const val ALREADY_ACTIVE_MFA_ERROR = 5137 //已开启MFA
    const val ALREADY_SET_MFA_ERROR = 5130 //已经设置过MFA

    const val NOT_SET_MFA_ERROR = 5128 //未设置MFA
    const val FREEZE_ERROR = 5139 //账单被冻结
    const val GROUP_NOT_FOUND_ERROR = 6601 //群不存在 (Group not found)
    const val GROUP_ALREADY_EXISTS_ERROR = 6602 //群已存在 (Group already exists)
    const val GROUP_MEMBER_NOT_FOUND_ERROR = 6603 //群成员不存在 (Group member not found)
    const val GROUP_ADMIN_LIMIT_EXCEEDED_ERROR = 6614 //群管理员数量达上限 (Group admin count reached limit)
    const val GROUP_USER_GROUP_LIMIT_EXCEEDED_ERROR = 6615 //用户加入群数量达上限 (User joined group count reached limit)
    const val GROUP_USER_OWNED_GROUP_LIMIT_EXCEEDED_ERROR = 6616 //用户创建群数量达上限 (User created group count reached limit)
    const val GROUP_USER_ADMIN_GROUP_LIMIT_EXCEEDED_ERROR = 6617 //用户管理群数量达上限 (User managed group count reached limit)

    const val GROUP_PERMISSION_DENIED = 6604 //没有群权限 (No group permission)


    // 转账错误码
    // (Transfer error codes)
    const val TRANSFER_AMOUNT_EXCEEDED_ERROR = 5496 //超出一次转账金额限制 (Exceeded single transfer amount limit)
    /**
     * Like 5496 above, this code and 5498 are not matched in convert and produce a
     * CommonWalletServerError.
     */
    const val TRANSFER_TIMES_EXCEEDED_ERROR = 5497 //超出转账次数限制 (Exceeded transfer times limit)
    const val TRANSFER_BOTH_EXCEEDED_ERROR = 5498 //超出转账次数和单次金额限制 (Exceeded both transfer times and single amount limits)

    // 群红包错误码
    // (Group red packet error codes)
    const val WALLET_RED_PACKET_SENDER_NOT_GROUP = 5578 //发送红包非群成员 (Red packet sender not group member)
    const val WALLET_RED_PACKET_RECEIVER_NOT_GROUP = 5582 //红包待领取用户非群成员 (Red packet recipient is not a group member)
    const val WALLET_RED_PACKET_EXPIRED_ERROR = 5583 //群红包过期 (Group red packet expired)
    const val WALLET_RED_PACKET_FINISH_ERROR = 5584 //领取红包时红包已领完 (The red packet has been fully claimed)
    const val WALLET_RED_PACKET_REPEAT_ERROR = 5586 //红包重复领取 (Duplicate red claim)
    /**
     * This code and 5588 are not matched in convert, unlike the other red packet codes above. Both
     * therefore yield the generic error.
     */
    const val WALLET_RED_PACKET_AMOUNT_EXCEEDED_ERROR = 5587 //一次赠送金额超过上限 (Single transfer amount exceeds the limit.)
    const val WALLET_RED_PACKET_TIMES_EXCEEDED_ERROR = 5588 //红包数量过多 (Too many red packets)

    const val WALLET_ACCOUNT_FOUND_ERROR = 5500 //地址已存在 (Address already exists)

    /**
     * This is the only code whose UiError text comes from the server: convert passes the message
     * through, or an empty string when it is null.
     */
    const val WALLET_MAINTENANCE_ERROR = 5503 //钱包维护中 (Wallet under maintenance)

    const val WALLET_AGREEMENT_NOT_ACCEPT_ERROR = 5600 //用户未同意协议 (User has not accepted the agreement)

    /**
     * Not matched in convert. Like 5600, 6405, 5998, 5143, 5905 and 5906, it maps to the generic
     * error with the code appended.
     */
    const val JAPAN_IP_ERROR = 5999 //日本IP被限制 (Japanese IP restricted)

    const val GROUP_JOIN_REQUEST_NOT_FOUND_ERROR = 6607 //入群邀请不存在
    const val GROUP_JOIN_REQUEST_EXPIRED_ERROR = 6610 //入群邀请已过期
    const val GROUP_ALREADY_DISBANDED_ERROR = 6612 //群已解散
    const val GROUP_NOT_GROUP_OWNER_ERROR = 6606 //不是群主

    const val GROUP_VERSION_MISMATCH_ERROR = 6621 //群版本号不一致 (data mismatch)


    const val APP_VERSION_TOO_OLD_ERROR = 6405 //程序版本过低，请升级客户端 (App version is too old, please upgrade the client.)

    const val SENDER_NOT_GROUP_MEMBER = 5415 //发送方不是群成员
    const val RECEIVER_NOT_GROUP_MEMBER = 5473 //接收方不是群成员
    const val USER_REQUIRED_UPGRADE_ERROR = 5998 //版本过低，请升级客户端
    const val GROUP_JOIN_MEMBERS_LIMIT_ERROR = 6611 //群成员数量达上限 (Group member count reached limit)

    const val WALLET_ALREADY_TERMINATED = 5143

    const val USER_NEED_TERMINATED_WALLET = 5905 //用户状态异常，需要注销钱包

    const val SAFE_CHECK_FAILED_ERROR = 5141 //安全验证未通过
    const val VERIFY_FAST_ERROR = 5125 //操作过于频繁，请稍后再试
    const val VERIFY_WITHDRAW_ADDRESS_ERROR = 5140 //该地址需验证，请验证操作后重试
    const val WALLET_HAS_BEEN_DISABLED_ERROR = 5906 //该钱包已注销
    const val GROUP_NAME_TOO_LONG_ERROR = 6618 //群名称过长 (Group name too long)
    const val GROUP_NOTICE_TOO_LONG_ERROR = 6619 //群公告过长 (Group notice too long)
    const val GROUP_MEMBER_ALIAS_TOO_LONG_ERROR = 6620 //群备注过长 (Group remark too long)
    const val GROUP_BATCH_SIZE_LIMIT_EXCEEDED_ERROR = 6625 //群批量操作数量超过上限 (Group batch operation count exceeds limit)
    /**
     * convert maps this code to GroupMemberMismatchError, whose text resource is named for a
     * member count mismatch.
     */
    const val GROUP_MEMBER_MISMATCH_ERROR = 6626


    /**
     * Delegates with the exception's code and message, so a WalletMaintenanceError built from an
     * exception carries the exception's message text.
     */
    fun convert(error: ApiHttpException): UiError {
        return convert(error.code, error.message)
    }

    /**
     * Selects by exact equality, and since every constant has a distinct value, at most one branch
     * matches. The message argument is read only for WALLET_MAINTENANCE_ERROR. For example,
     * convert(6601) returns GroupNotFoundError with code 6601, and convert(5130) returns
     * WalletRepeatSetMfaError with code 5137.
     */
    fun convert(code: Int, message: String?= null): UiError {
        return when (code) {
            -1 -> {
                // -1 is not one of the declared constants. It yields NetworkError, whose code is
                // also -1, so the code survives the round trip.
                NetworkError()
            }

            ALREADY_SET_PIN_CODE_ERROR -> WalletRepeatSetPinCodeError()
            NOT_SET_PIN_CODE_ERROR -> WalletNotSetPinCodeError()
            PIN_CODE_INVALID_ERROR -> WalletPinCodeInvalidError()
            MFA_INVALID_ERROR -> WalletMfaInvalidError()
            MFA_QRCODE_EXPIRED_ERROR -> WalletMfaQrcodeExpiredError()
            USER_NOT_INIT_WALLET_ERROR -> UserNotInitWalletError()
            ALREADY_SET_MFA_ERROR, ALREADY_ACTIVE_MFA_ERROR -> WalletRepeatSetMfaError()
            NOT_SET_MFA_ERROR -> WalletNotSetMfaError()
            FREEZE_ERROR -> WalletFreezeError()
            GROUP_NOT_FOUND_ERROR -> GroupNotFoundError()
            GROUP_ALREADY_EXISTS_ERROR -> GroupAlreadyExistsError()
            GROUP_MEMBER_NOT_FOUND_ERROR -> GroupMemberNotFoundError()
            GROUP_ADMIN_LIMIT_EXCEEDED_ERROR -> GroupAdminLimitExceededError()
            GROUP_USER_GROUP_LIMIT_EXCEEDED_ERROR -> GroupUserGroupLimitExceededError()
            GROUP_USER_OWNED_GROUP_LIMIT_EXCEEDED_ERROR -> GroupUserOwnedGroupLimitExceededError()
            GROUP_USER_ADMIN_GROUP_LIMIT_EXCEEDED_ERROR -> GroupUserAdminGroupLimitExceededError()

            GROUP_PERMISSION_DENIED -> GroupPermissionDeniedError()
            SENDER_NOT_GROUP_MEMBER -> WalletSenderNotGroupMemberError()
            RECEIVER_NOT_GROUP_MEMBER -> WalletReceiverNotGroupMemberError()

            WALLET_ACCOUNT_FOUND_ERROR -> WalletAccountFoundError()
            // A null message gives an empty error text; otherwise the server's text is passed on
            // unchanged.
            WALLET_MAINTENANCE_ERROR -> WalletMaintenanceError(message ?: "")

            WALLET_RED_PACKET_SENDER_NOT_GROUP -> WalletRedPacketSenderNotGroupMemberError()
            WALLET_RED_PACKET_RECEIVER_NOT_GROUP -> WalletRedPacketReceiverNotGroupMemberError()
            WALLET_RED_PACKET_EXPIRED_ERROR -> WalletRedPacketExpiredError()
            WALLET_RED_PACKET_FINISH_ERROR -> WalletRedPacketFinishedError()
            WALLET_RED_PACKET_REPEAT_ERROR -> WalletRedPacketRepeatError()

            GROUP_JOIN_REQUEST_NOT_FOUND_ERROR -> GroupJoinRequestNotFoundError()
            GROUP_ALREADY_DISBANDED_ERROR -> GroupAlreadyDisbandedError()
            GROUP_NOT_GROUP_OWNER_ERROR -> GroupNotGroupOwnerError()
            GROUP_REQUEST_PARAMS_ERROR -> GroupRequestParamsError()

            GROUP_NAME_TOO_LONG_ERROR -> GroupNameTooLongError()
            GROUP_NOTICE_TOO_LONG_ERROR -> GroupNoticeTooLongError()
            GROUP_MEMBER_ALIAS_TOO_LONG_ERROR -> GroupMemberAliasTooLongError()
            GROUP_BATCH_SIZE_LIMIT_EXCEEDED_ERROR -> GroupBatchSizeLimitExceededError()
            GROUP_JOIN_MEMBERS_LIMIT_ERROR -> GroupJoinMembersLimitError()
            GROUP_JOIN_REQUEST_EXPIRED_ERROR -> GroupJoinRequestExpiredError()
            GROUP_MEMBER_MISMATCH_ERROR -> GroupMemberMismatchError()
            GROUP_VERSION_MISMATCH_ERROR -> GroupVersionMismatchError()




            SAFE_CHECK_FAILED_ERROR -> WalletSafeCheckFailedError()
            VERIFY_FAST_ERROR -> WalletVerifyFastError()
            VERIFY_WITHDRAW_ADDRESS_ERROR -> WalletVerifyWithdrawAddressError()

            else -> {
                // Keeps the original code and builds the text from the generic tip, a full-width
                // colon and the number; for code 5411 the text is the tip followed by ：5411. Any
                // server code not listed above lands here until a constant, a subclass and a
                // branch are added.
                CommonWalletServerError( code,
                    "${getStr(R.string.crypto_wallet_server_error_generic_tip)}：${code}"
                )


            }

        }
    }

    /**
     * This is the only subclass whose code is chosen by the caller; convert uses it for every
     * unmatched code.
     */
    class CommonWalletServerError(code: Int, msg: String) :
        UiError(code, msg)

    /**
     * Like the other fixed subclasses, it calls getStr inside its constructor arguments. The text
     * is therefore resolved each time an instance is created, not when ApiError is first loaded.
     */
    class WalletPinCodeInvalidError : UiError(
        PIN_CODE_INVALID_ERROR,
        getStr(R.string.crypto_wallet_security_pin_verify_invalid_tip)
    )

    class WalletNotSetPinCodeError : UiError(
        NOT_SET_PIN_CODE_ERROR,
        getStr(R.string.crypto_wallet_security_pin_not_set)
    )

    class WalletRepeatSetPinCodeError : UiError(
        ALREADY_SET_PIN_CODE_ERROR,
        getStr(R.string.crypto_wallet_security_pin_already_set)
    )

    class WalletMfaInvalidError : UiError(
        MFA_INVALID_ERROR,
        getStr(R.string.crypto_wallet_security_twofa_verify_invalid_tip)
    )

    /**
     * Uses a fixed literal instead of a getStr resource, so this text does not change with the
     * app's string resources.
     */
    class WalletMfaQrcodeExpiredError : UiError(MFA_QRCODE_EXPIRED_ERROR, "topo key expired")

    /**
     * Shares the toast_network_error resource with NetworkError and WalletRedPacketRepeatError, so
     * editing that string changes all three.
     */
    class UserNotInitWalletError : UiError(
        USER_NOT_INIT_WALLET_ERROR,
        getStr(R.string.toast_network_error)
    )

    class WalletRepeatSetMfaError : UiError(
        ALREADY_ACTIVE_MFA_ERROR,
        getStr(R.string.crypto_wallet_security_twofa_already_active)
    )

    class WalletNotSetMfaError : UiError(
        NOT_SET_MFA_ERROR,
        getStr(R.string.crypto_wallet_security_twofa_not_set)
    )

    /**
     * Uses the same text resource as WalletMfaInvalidError; only the code 5139 tells the two
     * apart.
     */
    class WalletFreezeError : UiError(
        FREEZE_ERROR, getStr(R.string.crypto_wallet_security_twofa_verify_invalid_tip)
    )

    /**
     * Each group subclass passes b_2.i the resource id, the code as a string literal and a new
     * StringBuilder. The literal repeats the constant's value, so changing a constant means
     * changing its literal to match.
     */
    class GroupNotFoundError : UiError(
        GROUP_NOT_FOUND_ERROR, b_2.i(
            R.string.group_error_group_not_found_toast, "6601", StringBuilder()
        )
    )

    class GroupAlreadyExistsError : UiError(
        GROUP_ALREADY_EXISTS_ERROR, b_2.i(
            R.string.group_error_group_already_exists_toast, "6602", StringBuilder()
        )
    )

    class GroupMemberNotFoundError : UiError(
        GROUP_MEMBER_NOT_FOUND_ERROR, b_2.i(
            R.string.group_member_not_in_group_or_channel_toast,
            "6603", StringBuilder()
        )
    )

    class GroupUserGroupLimitExceededError : UiError(
        GROUP_USER_GROUP_LIMIT_EXCEEDED_ERROR,
        b_2.i(
            R.string.group_error_joined_group_limit_reached_toast,
            "6615", StringBuilder()
        )
    )

    class GroupUserOwnedGroupLimitExceededError : UiError(
        GROUP_USER_OWNED_GROUP_LIMIT_EXCEEDED_ERROR,
        b_2.i(
            R.string.group_error_owned_group_limit_reached_toast,
            "6616", StringBuilder()
        )
    )

    class GroupUserAdminGroupLimitExceededError : UiError(
        GROUP_USER_ADMIN_GROUP_LIMIT_EXCEEDED_ERROR,
        b_2.i(
            R.string.group_error_admin_role_limit_reached_toast,
            "6617", StringBuilder()
        )
    )

    class GroupPermissionDeniedError : UiError(
        GROUP_PERMISSION_DENIED, b_2.i(
            R.string.group_error_no_permission_toast,
            "6604", StringBuilder()
        )
    )

    class WalletSenderNotGroupMemberError : UiError(
        SENDER_NOT_GROUP_MEMBER,
        getStr(R.string.crypto_wallet_gt_member_absent_popup_content)
    )

    /**
     * Uses the same payee resource as WalletRedPacketReceiverNotGroupMemberError, although the
     * codes differ: 5473 here and 5582 there.
     */
    class WalletReceiverNotGroupMemberError : UiError(
        RECEIVER_NOT_GROUP_MEMBER,
        getStr(R.string.crypto_wallet_gt_payee_not_in_group_toast)
    )

    class WalletAccountFoundError : UiError(
        WALLET_ACCOUNT_FOUND_ERROR,
        getStr(R.string.crypto_wallet_recipients_add_address_exists_toast)
    )

    /**
     * The text is supplied by convert rather than resolved here, so it can be an empty string.
     */
    class WalletMaintenanceError(msg: String) : UiError(WALLET_MAINTENANCE_ERROR, msg)

    class WalletRedPacketSenderNotGroupMemberError : UiError(
        WALLET_RED_PACKET_SENDER_NOT_GROUP,
        getStr(R.string.crypto_wallet_gt_payer_not_in_group_toast)
    )

    class WalletRedPacketReceiverNotGroupMemberError : UiError(
        WALLET_RED_PACKET_RECEIVER_NOT_GROUP,
        getStr(R.string.crypto_wallet_gt_payee_not_in_group_toast)
    )

    class WalletRedPacketExpiredError : UiError(
        WALLET_RED_PACKET_EXPIRED_ERROR,
        getStr(R.string.crypto_wallet_grp_recv_detail_summary_expired_prefix)
    )

    class WalletRedPacketFinishedError : UiError(
        WALLET_RED_PACKET_FINISH_ERROR,
        getStr(R.string.crypto_wallet_grp_open_packet_all_claimed_note)
    )

    class WalletRedPacketRepeatError : UiError(
        WALLET_RED_PACKET_REPEAT_ERROR,
        getStr(R.string.toast_network_error)
    )

    class GroupJoinRequestNotFoundError : UiError(
        GROUP_JOIN_REQUEST_NOT_FOUND_ERROR, b_2.i(
            R.string.group_error_join_request_not_found_toast,
            "6607", StringBuilder()
        )
    )

    class GroupAlreadyDisbandedError : UiError(
        GROUP_ALREADY_DISBANDED_ERROR, b_2.i(
            R.string.group_error_group_disbanded_toast,
            "6612", StringBuilder()
        )
    )

    class GroupNotGroupOwnerError : UiError(
        GROUP_NOT_GROUP_OWNER_ERROR, b_2.i(
            R.string.group_error_owner_permission_required_toast,
            "6606", StringBuilder()
        )
    )

    /**
     * Although grouped with the group errors, it uses a universal resource for failed actions,
     * with 6400 as its code literal.
     */
    class GroupRequestParamsError : UiError(
        GROUP_REQUEST_PARAMS_ERROR, b_2.i(
            R.string.universal_fallback_action_failed_with_error_code_tip,
            "6400", StringBuilder()
        )
    )

    /**
     * Code -1 matches the first branch of convert, so convert(-1) and this class agree on the
     * code.
     */
    class NetworkError : UiError(
        -1,
        getStr(R.string.toast_network_error)
    )

    /**
     * Shares its text resource with WalletVerifyFastError; the codes 5140 and 5125 are the only
     * difference between them.
     */
    class WalletVerifyWithdrawAddressError :
        UiError(VERIFY_WITHDRAW_ADDRESS_ERROR, getStr(R.string.crypto_wallet_security_general_too_many_content))

    class WalletVerifyFastError :
        UiError(VERIFY_FAST_ERROR, getStr(R.string.crypto_wallet_security_general_too_many_content))

    class WalletSafeCheckFailedError : UiError(
        SAFE_CHECK_FAILED_ERROR,
        getStr(R.string.crypto_wallet_security_verify_failed)
    )

    class GroupNameTooLongError : UiError(
        GROUP_NAME_TOO_LONG_ERROR, b_2.i(
            R.string.group_error_group_name_too_long_toast, "6618", StringBuilder()
        )
    )

    class GroupNoticeTooLongError : UiError(
        GROUP_NOTICE_TOO_LONG_ERROR, b_2.i(
            R.string.group_error_announcement_too_long_toast, "6619", StringBuilder()
        )
    )

    class GroupMemberAliasTooLongError : UiError(
        GROUP_MEMBER_ALIAS_TOO_LONG_ERROR, b_2.i(
            R.string.group_error_member_group_nickname_too_long_toast,
            "6620", StringBuilder()
        )
    )

    class GroupBatchSizeLimitExceededError : UiError(
        GROUP_BATCH_SIZE_LIMIT_EXCEEDED_ERROR, b_2.i(
            R.string.group_error_batch_operation_limit_exceeded_toast,
            "6625", StringBuilder()
        )
    )

    class GroupJoinMembersLimitError : UiError(
        GROUP_JOIN_MEMBERS_LIMIT_ERROR, b_2.i(
            R.string.group_error_member_limit_reached_toast,
            "6611", StringBuilder()
        )
    )

    class GroupAdminLimitExceededError : UiError(
        GROUP_ADMIN_LIMIT_EXCEEDED_ERROR, b_2.i(
            R.string.group_error_admin_limit_reached_toast,
            "6614", StringBuilder()
        )
    )

    class GroupJoinRequestExpiredError : UiError(
        GROUP_JOIN_REQUEST_EXPIRED_ERROR, b_2.i(
            R.string.group_error_join_request_expired_toast,
            "6610", StringBuilder()
        )
    )

    class GroupMemberMismatchError : UiError(
        GROUP_MEMBER_MISMATCH_ERROR, b_2.i(
            R.string.group_error_group_member_count_mismatch_toast,
            "6626", StringBuilder()
        )
    )

    /**
     * A new code needs three pieces to leave the generic path: a constant, a subclass like this
     * one and a branch in convert.
     */
    class GroupVersionMismatchError : UiError(
        GROUP_VERSION_MISMATCH_ERROR, b_2.i(
            R.string.group_error_version_mismatch_data_toast,
            "6621", StringBuilder()
        )
    )

}
