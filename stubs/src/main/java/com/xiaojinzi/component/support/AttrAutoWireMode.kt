// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component.support

/** Default keeps a field's value when the extra is absent or null; Override always assigns. */
enum class AttrAutoWireMode {
    Default,
    Override,
}
