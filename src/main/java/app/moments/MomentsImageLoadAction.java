/*
 * Sets a moments image's load-success flag to a value chosen by the integer type and returns Unit,
 * so it can serve as a Kotlin no-argument callback.
 */
package app.moments;

import com.belvivia.moss.moments.model.MomentsImageData;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MomentsImageLoadAction implements Function0 {
  public final int type;
  public final MomentsImageData image;

  public MomentsImageLoadAction(MomentsImageData momentsImageData, int type) {
    // Nothing changes until invoke runs; the flag is written again on each call.
    this.type = type;
    this.image = momentsImageData;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    int type = this.type;
    MomentsImageData momentsImageData = this.image;
    // True for 1, 3, 5, 7, 8, 10, 12 and 14; false for 0, 2, 4, 6, 9, 11 and 13. Parity alone does
    // not decide the value: 7 and 8 both give true.
    switch (type) {
      case 0:
        momentsImageData.setLoadSuccess(false);
        break;
      case 1:
        momentsImageData.setLoadSuccess(true);
        break;
      case 2:
        momentsImageData.setLoadSuccess(false);
        break;
      case 3:
        momentsImageData.setLoadSuccess(true);
        break;
      case 4:
        momentsImageData.setLoadSuccess(false);
        break;
      case 5:
        momentsImageData.setLoadSuccess(true);
        break;
      case 6:
        momentsImageData.setLoadSuccess(false);
        break;
      case 7:
        momentsImageData.setLoadSuccess(true);
        break;
      case 8:
        momentsImageData.setLoadSuccess(true);
        break;
      case 9:
        momentsImageData.setLoadSuccess(false);
        break;
      case 10:
        momentsImageData.setLoadSuccess(true);
        break;
      case 11:
        momentsImageData.setLoadSuccess(false);
        break;
      case 12:
        momentsImageData.setLoadSuccess(true);
        break;
      case 13:
        momentsImageData.setLoadSuccess(false);
        break;
      case 14:
        momentsImageData.setLoadSuccess(true);
        break;
      // Any type below 0 or above 14 sets false.
      default:
        momentsImageData.setLoadSuccess(false);
        break;
    }
    return unit;
  }
}
