/*
 * Parcelable suggestion that exposes its primary text as a string.
 */
package app.suggest2;

import android.os.Parcelable;

public interface SuggestionItem extends Parcelable {

    String getSuggestiblePrimaryText();
}
