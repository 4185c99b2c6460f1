/*
 * Coil request listener that drives up to four Lottie views through a request: a looping loading
 * animation on start, then for each outcome it stops that outcome's view, sets its scale type and
 * runs an optional callback. Each outcome also sets Scale.FILL on its own builder, which affects
 * only requests built from it afterwards. Errors also show ic_error_placeholder, and success
 * clears the view's background.
 */
package com.belvivia.moss.base.util

import android.widget.ImageView
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import orzs.faawt.ckj_20260322175801.R

class LottieCoilTarget(
	private val loadingView: LottieAnimationView,
	private val cancelView: LottieAnimationView,
	private val cancelRequest: ImageRequest.Builder,
	private val cancelCallback: (() -> Unit)?,
	private val errorView: LottieAnimationView,
	private val errorRequest: ImageRequest.Builder,
	private val errorCallback: (() -> Unit)?,
	private val successView: LottieAnimationView,
	private val successRequest: ImageRequest.Builder,
	private val successCallback: (() -> Unit)?
) : ImageRequest.Listener {

	override fun onError(
		request: ImageRequest,
		result: ErrorResult
	) {
		errorView.scaleType = ImageView.ScaleType.CENTER_INSIDE
		errorRequest.scale(coil.size.Scale.FILL)
		errorView.cancelAnimation()
		errorView.setImageResource(R.drawable.ic_error_placeholder)
		errorCallback?.invoke()
	}

	override fun onSuccess(
		request: ImageRequest,
		result: SuccessResult
	) {
		successView.cancelAnimation()
		successView.scaleType = ImageView.ScaleType.CENTER_CROP
		successView.background = null
		successRequest.scale(coil.size.Scale.FILL)
		successCallback?.invoke()
	}

	override fun onCancel(request: ImageRequest) {
		cancelView.scaleType = ImageView.ScaleType.CENTER_INSIDE
		cancelRequest.scale(coil.size.Scale.FILL)
		// Unlike the other outcomes, the callback runs before the animation on cancelView is
		// stopped.
		cancelCallback?.invoke()
		cancelView.cancelAnimation()
	}

	override fun onStart(request: ImageRequest) {
		// CENTER_INSIDE shrinks the animation to fit but never enlarges it; success later switches
		// its own view to CENTER_CROP.
		loadingView.scaleType = ImageView.ScaleType.CENTER_INSIDE
		loadingView.setAnimation("ic_loading.json")
		loadingView.repeatCount = LottieDrawable.INFINITE
		loadingView.repeatMode = LottieDrawable.RESTART
		loadingView.playAnimation()
	}

}
