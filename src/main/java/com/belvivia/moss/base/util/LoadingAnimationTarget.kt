/*
 * Coil request listener that loops a Lottie loading animation on one view when a request starts,
 * and cancels the animation on a separate view for each outcome.
 */
package com.belvivia.moss.base.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class LoadingAnimationTarget(
	private val loadingView: LottieAnimationView,
	private val cancelView: LottieAnimationView,
	private val errorView: LottieAnimationView,
	private val successView: LottieAnimationView
) : ImageRequest.Listener {

	override fun onSuccess(
		request: ImageRequest,
		result: SuccessResult
	) {
		successView.cancelAnimation()
	}

	override fun onError(
		request: ImageRequest,
		result: ErrorResult
	) {
		errorView.cancelAnimation()
	}

	override fun onCancel(request: ImageRequest) {
		cancelView.cancelAnimation()
	}

	override fun onStart(request: ImageRequest) {
		// The animation loops from the start without end. Success, error and cancel each stop only
		// their own view, so the loop ends only if that view is also loadingView.
		loadingView.setAnimation("ic_loading.json")
		loadingView.repeatCount = LottieDrawable.INFINITE
		loadingView.repeatMode = LottieDrawable.RESTART
		loadingView.playAnimation()
	}

}
