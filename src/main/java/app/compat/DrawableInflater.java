/*
 * Groups static pass-throughs to Drawable and TypedArray framework calls used when building
 * drawables from XML: reading which configuration changes affect attribute values, inflating an
 * existing drawable with a theme, and creating a drawable from parser state. Each forwards its
 * arguments unchanged.
 */
package app.compat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import e.c1_2;
import e.u_2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@c1_2
public final class DrawableInflater {

    public static class DrawableInflaterCompat {

        @u_2
        public static int getChangingConfigs(@o0_2 TypedArray typedArray) {
            return typedArray.getChangingConfigurations();
        }

        @u_2
        public static void inflateDrawable(
                @o0_2 Drawable target,
                @o0_2 Resources res,
                @o0_2 XmlPullParser parser,
                @o0_2 AttributeSet attrs,
                @q0_2 Resources.Theme theme
        ) throws IOException, XmlPullParserException {
            // Reads the drawable's attributes from the parser's current element, applying the
            // theme when one is given.
            target.inflate(res, parser, attrs, theme);
        }

        @u_2
        public static Drawable createFromXml(
                @o0_2 Resources res,
                @o0_2 XmlPullParser parser,
                @o0_2 AttributeSet attrs,
                @q0_2 Resources.Theme theme
        ) throws IOException, XmlPullParserException {
            return Drawable.createFromXmlInner(res, parser, attrs, theme);
        }
    }
}
