/*
 * Wraps an AvatarPreviewActivity as a no-argument function that returns it typed as BaseActivity2.
 */
package com.belvivia.moss.media_preview

import base.BaseActivity2

class AvatarActivityProvider(
    val activity: AvatarPreviewActivity,
) : () -> BaseActivity2<*, *> {

    override fun invoke(): BaseActivity2<*, *> = activity
}
