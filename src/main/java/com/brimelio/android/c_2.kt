/*
 * Fills in defaults on a d_2 configuration and registers its integrations. a_2.a reads package
 * name, version and version code once. It keeps most fields the caller already set and assigns the
 * rest. It takes the release identifier from the caller, a bundled properties asset, or a fallback
 * built from the package values. It then adds integrations in a fixed order through config.a, and
 * the first and last of them share one session state object.
 */
package com.brimelio.android

import android.app.Application
import android.content.Context
import android.os.Build
import com.brimelio.android.internal.f_2
import com.brimelio.android.internal.g_2
import com.brimelio.android.internal.h_2
import com.brimelio.android.internal.i_2
import com.brimelio.android.internal.j_2
import com.brimelio.android.internal.k_2
import com.brimelio.android.internal.m_2
import com.brimelio.android.internal.q_2
import com.brimelio.internal.h0_2
import com.brimelio.internal.o0_2
import com.brimelio.internal.q1_2
import java.io.File
import java.io.FileNotFoundException
import java.util.Properties

public object c_2 {
    public val a: Any = Any()

    public object a_2 {
        public fun a(
            context: Context,
            config: d_2,
        ) {
            // Only an o0_2 value is replaced by a new h_2(config); any other value is kept as is.
            config.v = config.v.let { logger ->
                if (logger is o0_2) {
                    h_2(config)
                } else {
                    logger
                }
            }

            // Get package info once
            val packageInfo = j_2.b(context, config)
            val packageName = packageInfo?.packageName.orEmpty()
            val version = packageInfo?.versionName.orEmpty()
            // With no package info the version code is 0, so the fallback below becomes "@+0".
            val versionCode = if (packageInfo != null) j_2.e(packageInfo) else 0L

            // Remember the app's own package name unless it is a system one
            if (packageName.isNotEmpty() && !packageName.startsWith("android.")) {
                config.t.b.add(packageName)
            }

            config.x = config.x ?: f_2(context, config)

            val cachePrefix = context.getDir("app_brimelio-disk-queue", Context.MODE_PRIVATE)
            val cacheDirectory = File(context.cacheDir, "brimelio-disk-queue")
            val replayCacheDirectory = File(context.cacheDir, "brimelio-disk-replay-queue")

            config.A = config.A ?: cachePrefix.absolutePath
            config.B = config.B ?: cacheDirectory.absolutePath
            config.C = config.C ?: replayCacheDirectory.absolutePath

            config.D = config.D ?: q_2(context, config)

            // Replace the default implementation on API 33 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (config.I is h0_2) {
                    config.I = g_2()
                }
            }

            config.E = config.E ?: i_2(context)

            // Any other value, including one the caller set, is overwritten together with z;
            // q1_2.d becomes true only for the react-native value.
            if (config.y != "brimelio-flutter" && config.y != "brimelio-react-native") {
                // we only change these values if the value is not set by Flutter / RN
                config.y = "brimelio-android"
                config.z = "3.35.0"
            }
            q1_2.d = config.y == "brimelio-react-native"

            val fallback = "$packageName@$version+$versionCode"

            // Holds at most one Properties. It stays null when the asset is missing or cannot be
            // read, and that leads to the fallback branch.
            var metaProperties: List<Properties>? = null
            try {
                metaProperties = context.assets
                    .open("brimelio-meta.properties")
                    .buffered()
                    .use {
                        val mp = Properties()
                        mp.load(it)
                        listOf(mp)
                    }
            } catch (ignored: FileNotFoundException) {
                // Do nothing, there might not be a brimelio-meta.properties file
            } catch (e: Throwable) {
                config.v.a("Failed reading the meta properties: $e.")
            }

            if (!config.u.isNullOrEmpty()) {
                // Keep the release identifier set by the caller
            } else if (metaProperties == null || metaProperties.isEmpty()) {
                config.v.a("releaseIdentifier not found, using fallback: $fallback")
                config.u = fallback
            } else {
                // The first entry with a non-empty mapid wins; if none has one, the fallback
                // is used.
                for (properties in metaProperties) {
                    val releaseId = properties.getProperty("io.brimelio.proguard.mapid")
                    if (releaseId.isNullOrEmpty()) {
                        // Try next one
                        continue
                    }
                    config.v.a("releaseIdentifier found: $releaseId")
                    config.u = releaseId
                    break
                }
                if (config.u.isNullOrEmpty()) {
                    config.v.a("releaseIdentifier not found, using fallback: $fallback")
                    config.u = fallback
                }
            }

            // This b_2 is the one in this package, which is a different class from the internal
            // b_2 created just below.
            config.G = b_2(config)

            // Shared between the replay integration and the last integration added below
            val sessionState = com.brimelio.android.internal.b_2()

            config.a(com.brimelio.android.replay.g_2(context, config, sessionState))
            config.a(com.brimelio.android.replay.internal.e_2(config))

            // Added only for an Application context, and only when O or P is set.
            if (context is Application &&
                (config.O || config.P)
            ) {
                config.a(com.brimelio.android.internal.c_2(context, config))
            }

            if (config.N) {
                config.a(k_2(context, config))
            }

            // Receives the same sessionState instance as the replay integration added first.
            config.a(m_2(context, config, sessionState))
        }
    }
}
