/*
 * ConfigMarkerAlpha implements ConfigMarker with no members and nests an empty Disabled class.
 */
package app.config2

class ConfigMarkerAlpha : ConfigMarker {
    class Disabled
}
