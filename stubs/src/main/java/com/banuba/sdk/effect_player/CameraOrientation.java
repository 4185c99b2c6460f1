// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.effect_player;

/** The rotation of a camera image. */
public enum CameraOrientation {
    DEG_0,
    DEG_90,
    DEG_180,
    DEG_270
}
