/*
 * Before each request, checks that the active network reports both internet and validated
 * capabilities. It throws NoInternetException otherwise, so no request is sent, and passes the
 * request on unchanged when online.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dortevo.swipsdk.util.exception.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkCheckInterceptor(context: Context) : Interceptor {

    /**
     * The application context is kept, so the interceptor does not hold on to a shorter-lived
     * context passed in.
     */
    val appContext: Context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        // A missing active network or missing capabilities yields false, so the request is treated
        // as offline.
        val hasInternet = network?.let {
            val capabilities = connectivityManager.getNetworkCapabilities(it)
            capabilities != null
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } == true

        if (!hasInternet) throw NoInternetException()
        return chain.proceed(chain.request())
    }
}
