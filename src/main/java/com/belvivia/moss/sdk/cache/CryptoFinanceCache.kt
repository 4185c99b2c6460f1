package com.belvivia.moss.sdk.cache

import java.io.File

/** The file holding the cached crypto-finance reply. */
fun cryptoFinanceCacheFile(): File = ApiCacheFileUtils.getApiCacheFile()
