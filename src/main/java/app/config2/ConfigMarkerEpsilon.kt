/*
 * Declares NoOpErrorCollector, a ConfigMarker that adds no members of its own.
 */
package app.config2

class NoOpErrorCollector : ConfigMarker
