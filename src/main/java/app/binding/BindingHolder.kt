package app.binding

/**
 * Marker for objects that hold a data binding; it declares no members. (The data-binding library
 * interface it once extended is not on the classpath, and nothing implements this.)
 */
interface BindingHolder {
    class Marker
}
