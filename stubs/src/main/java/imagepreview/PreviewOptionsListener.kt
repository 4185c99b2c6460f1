// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package imagepreview

/** Preview options chosen by the launcher; [isLocal] marks a preview of media not yet posted. */
class PreviewOptionsListener(val isLocal: Boolean)
