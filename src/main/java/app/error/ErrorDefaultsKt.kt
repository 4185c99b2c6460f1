/*
 * Declares a public class with an empty body and no state.
 */
package app.error

class ErrorDefaults
