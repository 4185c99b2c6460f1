/*
 * Runnable whose run calls c() on the target when type is 0 and a() for every other type value, so
 * the type chosen at construction fixes the call.
 */
package dispatch;

import co.torvavel.capture.d_2;

public final class DispatchRunnable implements Runnable {
  public final int type;
  public final d_2 target;

  public DispatchRunnable(final d_2 target, final int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    final int type = this.type;
    final d_2 target = this.target;
    switch (type) {
      case 0: {
        target.c();
        break;
      }
      default: {
        target.a();
        break;
      }
    }
  }
}
