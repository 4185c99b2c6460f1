/*
 * Wraps a scanned barcode source together with its geometry, which is read once when the result is
 * built. The nested classes and annotations have no members, so they serve only as names. CLASS
 * retention leaves those annotations out of reflection at run time.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import scanner.BarcodeSource;

public class BarcodeResult {
    public final BarcodeSource barcode;
    public final Rect boundingBox;
    /**
     * The constructor stores this as the array reference the source returned.
     */
    public final Point[] cornerPoints;

    @Retention(RetentionPolicy.CLASS)
    public @interface ValueTypeDef {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface FormatDef {
    }

    public static class Address {
    }

    public static class CalendarEvent {
    }

    public static class Contact2 {
    }

    public static class DriverLicense {
    }

    public static class Email {
    }

    public static class Phone {
    }

    public static class Sms {
        @Retention(RetentionPolicy.CLASS)
        public @interface Kind {
        }
    }

    public static class Url {
        @Retention(RetentionPolicy.CLASS)
        public @interface Kind {
        }
    }

    public static class ValueType {
    }

    public static class WiFi {
    }

    public static class GeoPoint {
        @Retention(RetentionPolicy.CLASS)
        public @interface Kind {
        }
    }

    public static class Format2 {
        @Retention(RetentionPolicy.CLASS)
        public @interface Kind {
        }
    }

    /**
     * A null source fails with NullPointerException before either geometry getter runs, so a
     * result never exists without a source.
     */
    public BarcodeResult(BarcodeSource barcode2) {
        this.barcode = java.util.Objects.requireNonNull(barcode2);
        this.boundingBox = barcode2.getBoundingBox();
        this.cornerPoints = barcode2.getCornerPoints();
    }
}
