/*
 * Forwards a back press to the activity hosting the given WebFragment and returns Unit, as a
 * Kotlin no-argument callback; when getActivity returns null, nothing happens.
 */
package app.web;

import androidx.activity.ComponentActivity;

import com.belvivia.moss.toolkit.web.WebFragment;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WebBackPressAction implements Function0 {
  public final int type;
  public final WebFragment fragment;

  public WebBackPressAction(WebFragment webFragment, int type) {
    this.type = type;
    this.fragment = webFragment;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    WebFragment webFragment = this.fragment;
    // Both branches are identical, so the type value never changes the outcome.
    switch (this.type) {
      default:
        ComponentActivity activity = webFragment.getActivity();
        if (activity != null) {
          activity.onBackPressed();
          break;
        }
        break;
      case 0:
        ComponentActivity activity2 = webFragment.getActivity();
        if (activity2 != null) {
          activity2.onBackPressed();
          break;
        }
        break;
    }
    return unit;
  }
}
