/*
 * Declares EmptyBody as a ContentBody that adds no members or state.
 */
package app.content.body

class EmptyBody : ContentBody
