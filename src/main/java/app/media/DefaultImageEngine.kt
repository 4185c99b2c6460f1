/*
 * Declares an internal engine class with an empty body; all its behavior comes from the b_2
 * supertype in PictureSelector's engine package.
 */
package app.media

internal class DefaultImageEngine : com.luck.picture.lib.engine.b_2
