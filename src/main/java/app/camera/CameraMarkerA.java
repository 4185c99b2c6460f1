package app.camera;

import androidx.camera.view.l0_2;

/**
 * Empty class whose only content is this annotation.
 */
@l0_2
public final class CameraMarkerA {
}
