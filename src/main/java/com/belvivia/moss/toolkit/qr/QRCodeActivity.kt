/*
 * Renders a text payload as a square QR bitmap and shows it under a name. loadData picks the
 * payload from the intent. The group branch reads group metadata for the title and prefers a
 * ready-made groupContent extra over an invite signed by groupInviteContent, while the other
 * branch uses the signed-in user's keys. encodeQrCode turns the chosen text into pixels.
 */
package com.belvivia.moss.toolkit.qr

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import app.repo.GroupMetadataRepo
import app.viewmodel.CommentPreviewViewModel
import app.viewmodel.viewModelForN
import base.BaseActivity2
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.SchnorrUtils
import com.belvivia.moss.sdk.nostr.data.utils.Sha256Utils
import com.belvivia.moss.sdk.util.toHexString
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import databinding.QrCodeBinding
import fr.acinq.secp256k1.Hex
import orzs.faawt.ckj_20260322175801.R

/**
 * Shows a QR code: the user's own "nostr:npub…" link, or, with a "groupId" extra, a signed group
 * invite link (taken from "groupContent" when the caller built it). The card can be saved as an
 * image and the scanner opened from here.
 */
class QRCodeActivity : BaseActivity2<CommentPreviewViewModel, QrCodeBinding>() {

    override fun createBinding(): QrCodeBinding = QrCodeBinding.inflate(layoutInflater)

    override fun createViewModel(): CommentPreviewViewModel =
        viewModelForN(this, CommentPreviewViewModel::class, QRCodeViewModelStoreProvider(QRCodeActivityProvider(this))).value

    override fun setupViews() {
        // Each button gets its own handler object holding this activity. The integer is the only
        // thing that tells the scan and save listeners apart.
        val back = QRCodeBackAction(this, 0)
        binding.back.setOnClickListener { back.invoke() }
        binding.scan.setOnClickListener(QRCodeClickListener(this, 0))
        binding.save.setOnClickListener(QRCodeClickListener(this, 1))
    }

    override fun loadData() {
        // The group branch runs when a groupId extra is present or when type is group. Without
        // groupId, the title falls back to the group QR string and the payload can come only from
        // groupContent.
        val groupId = intent.getStringExtra("groupId")
        val content: String?
        if (groupId != null || intent.getStringExtra("type") == "group") {
            val metadata = groupId?.let { GroupMetadataRepo.instance.getGroupMetadata(it) }
            binding.tvName.text = metadata?.name ?: getString(R.string.group_detail_QR_code)
            content = intent.getStringExtra("groupContent") ?: groupId?.let { groupInviteContent(it) }
        } else {
            val user = UserManager.getCurrentUser()
            binding.tvName.text = user?.let { EncodingUtils.npubShortKey(it.npub) } ?: ""
            content = user?.let { EncodingUtils.npubToNostrUri(it.pubkey) }
        }
        // A null payload, for example with no signed-in user, leaves the image view without a QR
        // code.
        if (content != null) {
            binding.ivQrCode.setImageBitmap(encodeQrCode(content, QR_SIZE))
        }
    }

    /**
     * Builds the group invite link signed by the current user, in the form the join screen checks:
     * the signature covers groupId + server time + version.
     */
    private fun groupInviteContent(groupId: String): String? {
        // Returns null without a signed-in user, because that user's secret key signs the link.
        val user = UserManager.getCurrentUser() ?: return null
        val serverTime = MossSdk.getServerTime()
        val metadata = GroupMetadataRepo.instance.getGroupMetadata(groupId)
        val version = metadata?.version
        // The Schnorr signature covers the SHA-256 digest of groupId, server time and version
        // joined into one string. For example, group abc, time 42 and version 3 sign the bytes of
        // abc423. The same three values go into the link as groupId, createdAt and version.
        val sig = SchnorrUtils.sign(
            Sha256Utils.digest("${groupId + serverTime + version}".toByteArray()),
            Hex.decode(user.secretKey)
        ).toHexString()
        return buildString {
            append(getString(R.string.APP_SCHEME) + "://group_apply")
            append("?groupId=$groupId")
            append("&name=" + Uri.encode(metadata?.name))
            append("&picture=" + Uri.encode(metadata?.picture))
            append("&createdAt=$serverTime")
            append("&sharedPubkey=" + user.pubkey)
            append("&sig=$sig")
            append("&version=$version")
        }
    }

    private fun encodeQrCode(content: String, size: Int): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Pixels are stored row by row, so module (x, y) lands at y * size + x. With size
                // 512, x 3 and y 2, that is index 1027.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    companion object ShareIntentFactory {
        const val NO_FLAGS = 0

        private const val QR_SIZE = 512

        /**
         * The intent carries no extras, so loadData takes the user branch and shows the user's own
         * code.
         */
        fun createIntent(context: Context): Intent =
            ActivityIntents.Builder().apply { setTargetClass(context, QRCodeActivity::class.java) }.intent
    }
}
