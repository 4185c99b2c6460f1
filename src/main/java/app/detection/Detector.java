/*
 * Generic interface that combines Closeable and LifecycleObserver and nests a class-retained
 * marker annotation with no declared targets.
 */
package app.detection;

import androidx.lifecycle.LifecycleObserver;


import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Detector<DetectionResultT> extends Closeable, LifecycleObserver {

    @Retention(RetentionPolicy.CLASS)
    public @interface SdkKeep {
    }
}
