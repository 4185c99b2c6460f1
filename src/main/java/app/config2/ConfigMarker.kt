package app.config2

/** Common type of the ConfigMarker* marker classes. */
interface ConfigMarker
