/*
 * Declares a public class with no members, state or behaviour.
 */
package androidx.lifecycle

class LifecycleEmptyHolder {

}
