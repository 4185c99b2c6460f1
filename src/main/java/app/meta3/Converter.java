/*
 * Generic interface with no members, so implementers must provide nothing.
 */
package app.meta3;

public interface Converter<T> {
}
