/*
 * Forwards each dialog button click, with the dialog and button index, to UiUtil.e.
 */
package app.ui2;

import android.content.DialogInterface;


public final class DialogClickListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    UiUtil.e(dialog, which);
  }
}
