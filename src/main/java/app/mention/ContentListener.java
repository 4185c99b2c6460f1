package app.mention;

import content.ContentUpdate;

/**
 * Receives each content change.
 */
public interface ContentListener {
    void onChanged(ContentUpdate update);
}
