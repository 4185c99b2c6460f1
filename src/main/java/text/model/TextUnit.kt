/*
 * Lists text granularities in order, from the whole document down to a single character.
 */
package text.model

enum class TextUnit {
    Document,
    Paragraph,
    Line,
    Word,
    Character
}
