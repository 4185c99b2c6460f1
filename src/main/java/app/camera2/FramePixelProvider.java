/*
 * Implements the frame pixel buffer provider interface and adds no members.
 */
package app.camera2;

import com.banuba.sdk.output.FrameOutput;

public final class FramePixelProvider implements FrameOutput.IFramePixelBufferProvider {
}
