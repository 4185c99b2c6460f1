/*
 * Contract that maps one ArrayList of items to a resulting ArrayList.
 */
package app.layout2;

import java.util.ArrayList;

public interface Transformer {

    ArrayList transform(ArrayList items);
}
