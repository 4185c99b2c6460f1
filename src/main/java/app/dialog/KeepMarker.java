package app.dialog;

import markers.Keep2;

/**
 * Empty type kept only for its keep annotation.
 */
@Keep2
public class KeepMarker {
}
