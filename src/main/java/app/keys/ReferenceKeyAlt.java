package app.keys;

import app.refs.KeyReference;

/**
 * A second KeyReference implementation, a type distinct from ReferenceKeyHolder.
 */
public class ReferenceKeyAlt implements KeyReference {
}
