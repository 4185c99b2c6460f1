/*
 * AsyncTask subclass whose post-execute hook receives the background result as a Throwable.
 */
package androidx.print;

import android.os.AsyncTask;

class a_2 extends AsyncTask {
  @Override
  public final Object doInBackground(Object[] params) {
    throw null;
  }

  @Override
  public final void onPostExecute(Object o) {
    Throwable th = (Throwable) o;
    throw null;
  }
}
