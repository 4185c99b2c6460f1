// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.types;

/** The input of one frame. */
public class FrameData {
    private FullImageData fullImage;

    public static FrameData create() {
        return new FrameData();
    }

    public void addFullImg(FullImageData image) {
        fullImage = image;
    }

    public FullImageData getFullImg() {
        return fullImage;
    }
}
