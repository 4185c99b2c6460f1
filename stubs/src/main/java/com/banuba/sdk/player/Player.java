// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.player;

import com.banuba.sdk.effect_player.Effect;
import com.banuba.sdk.frame.FramePixelBuffer;
import com.banuba.sdk.input.StreamInput;
import com.banuba.sdk.output.FrameOutput;
import com.banuba.sdk.types.FrameData;
import com.banuba.sdk.types.FullImageData;
import java.nio.ByteBuffer;

/** Runs frames from its input through the loaded effect to its output; here the effect changes nothing. */
public class Player {
    private FrameOutput output;
    private volatile boolean playing;

    public void use(StreamInput input) {
        input.setReceiver(this::render);
    }

    public void use(FrameOutput output) {
        this.output = output;
    }

    public Effect loadAsync(String effectPath) {
        return new Effect();
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void close() {
        playing = false;
        output = null;
    }

    private void render(FrameData frameData, long timestampNs) {
        FrameOutput target = output;
        FullImageData image = frameData.getFullImg();
        if (!playing || target == null || image == null) {
            return;
        }
        ByteBuffer[] planes = {image.getPlane(0), image.getPlane(1), image.getPlane(2)};
        int[] rows = {image.getRowStride(0), image.getRowStride(1), image.getRowStride(2)};
        target.deliver(new FramePixelBuffer(image.getSize().getWidth(), image.getSize().getHeight(), planes, rows));
    }
}
