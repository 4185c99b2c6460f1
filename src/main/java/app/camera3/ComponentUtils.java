/*
 * Holds only an empty generic nested class Value, with no logic.
 */
package app.camera3;

@CameraScope
public final class ComponentUtils {

    public static final class Value<T> {
    }
}
