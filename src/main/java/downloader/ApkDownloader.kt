package downloader

/**
 * Downloads a new app package; the app registers its implementation as the service
 * "download_proxy".
 */
interface ApkDownloader {
    fun downloadApk(downloadUrl: String)
}
