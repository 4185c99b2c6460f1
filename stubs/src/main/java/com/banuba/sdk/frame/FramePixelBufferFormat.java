// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.frame;

/** The pixel layout of an output frame. */
public enum FramePixelBufferFormat {
    I420_BT601_FULL
}
