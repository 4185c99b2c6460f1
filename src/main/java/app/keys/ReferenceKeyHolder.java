package app.keys;

import app.refs.KeyReference;

/**
 * Declares nothing beyond implementing KeyReference.
 */
public class ReferenceKeyHolder implements KeyReference {
}
