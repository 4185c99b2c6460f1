/*
 * Declares an empty class with no members beyond the default constructor.
 */
package app.meta2

@Suppress("unused")
class MetadataStubB
