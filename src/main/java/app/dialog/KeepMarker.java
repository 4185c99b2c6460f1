/*
 * Empty class with no fields, methods or state of its own.
 */
package app.dialog;


public class KeepMarker {
}
