/*
 * Wraps a d1_2 config and exposes it through c(). Builder.create makes a builder whose mConfig
 * starts as j2_2.c0(), then passes the builder and the source to source.h inside a
 * DialogResultListener. build() turns the collected mConfig into a d1_2 through o2_2.b0 and wraps
 * the result in a new ConfigHolder.
 */
package app.camera3;

import androidx.camera.core.a1_2;
import androidx.camera.core.impl.d1_2;
import androidx.camera.core.impl.i2_2;
import androidx.camera.core.impl.j2_2;
import androidx.camera.core.impl.o2_2;
import androidx.camera.core.impl.x2_2;

import app.wallet.ui.DialogResultListener;

@CameraScope
public class ConfigHolder implements x2_2 {
    public final d1_2 config;

    public ConfigHolder(d1_2 inner) {
        this.config = inner;
    }

    @Override
    public final d1_2 c() {
        return this.config;
    }

    public static final class Builder implements a1_2<ConfigHolder> {
        public final j2_2 mConfig = j2_2.c0();

        public static Builder create(d1_2 source) {
            Builder builder = new Builder();
            source.h(new DialogResultListener(6, builder, source));
            return builder;
        }

        @Override
        public final i2_2 a() {
            throw null;
        }

        public final ConfigHolder build() {
            // Each call builds a new holder from the current mConfig, so build may be called more
            // than once.
            d1_2 config = o2_2.b0(this.mConfig);
            ConfigHolder holder = new ConfigHolder(config);
            return holder;
        }
    }
}
