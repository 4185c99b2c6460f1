/*
 * Five-method contract: two methods return an int for an Editable and an index, two classify a
 * char, and one takes a d_2 with two ints.
 */
package app.mention;

import android.text.Editable;

import com.linkedin.android.spyglass.mentions.d_2;

public interface MentionInputHandler {
    int findEnd(Editable editable, int i);

    int findStart(Editable editable, int i);

    boolean isSeparator(char c);

    boolean isTrigger(char c);

    boolean onSelect(d_2 mention, int i, int i2);
}
