/*
 * Declares an empty class with no members or state.
 */
package text.model

class TextUnitMappings
