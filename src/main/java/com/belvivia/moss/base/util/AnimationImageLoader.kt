package com.belvivia.moss.base.util

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import orzs.faawt.ckj_20260322175801.R

/** Images of official accounts and their articles, which may be animated. */
object AnimationImageLoader {

    fun loadAccountAvatar(view: ImageView, url: String?) =
        load(view, url, R.drawable.ic_official_account_profile)

    fun loadArticleImage(view: ImageView, url: String?) =
        load(view, url, R.drawable.ic_official_account_article)

    private fun load(view: ImageView, url: String?, fallback: Int) {
        view.loadAnimatedImage(url, null) { builder ->
            builder.placeholder(fallback).error(fallback).fallback(fallback)
        }
    }
}

/** Loads [url] into the view, showing the error placeholder while loading and on failure. */
fun ImageView.loadErrorPlaceholder(url: String?) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .placeholder(R.drawable.ic_error_placeholder)
        .error(R.drawable.ic_error_placeholder)
        .build()
    context.imageLoader.enqueue(request)
}

/** Loads an article picture, with the article image as placeholder and on failure. */
fun ImageView.loadArticleErrorPlaceholder(url: String?) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .placeholder(R.drawable.ic_official_account_article)
        .error(R.drawable.ic_official_account_article)
        .build()
    context.imageLoader.enqueue(request)
}
