/*
 * Class that implements KeyContract and declares no members of its own.
 */
package app.keys;

public class ImplKeyHolder implements KeyContract {
}
