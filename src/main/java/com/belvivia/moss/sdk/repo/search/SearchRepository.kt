package com.belvivia.moss.sdk.repo.search

/** The search index repository, under the name the moments helpers use. */
typealias SearchRepository = SearchContactRepo
