/*
 * Callback interface whose one method receives a ContentUpdate value.
 */
package app.mention;


public interface ContentListener {
    void onChanged(ContentUpdate update);
}
