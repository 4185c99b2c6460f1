/*
 * Immutable spec that holds an Offset, a LayoutBounds and a Transformer; the nested Builder
 * collects them in public fields, and build copies their current values into a new spec.
 */
package app.layout2;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LayoutSpec {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SpecTag {
    };

    public final Offset offset;
    public final LayoutBounds size;
    public final Transformer transformer;

    public LayoutSpec(Offset offset, LayoutBounds size, Transformer transformer) {
        this.offset = offset;
        this.size = size;
        this.transformer = transformer;
    }

    public static final class Builder {

        public Offset offset;
        public LayoutBounds size;
        public Transformer transformer;

        /**
         * Unlike the int constructor, which leaves offset null, this one starts from the shared
         * Offset.ZERO, so a spec built without setting offset still has one.
         */
        public Builder() {
            super();
            this.offset = Offset.ZERO;
            this.size = null;
            this.transformer = null;
        }

        /**
         * Each call yields a new LayoutSpec, so reassigning a builder field afterwards does not
         * change specs already built; a null size or transformer passes straight through.
         */
        public final LayoutSpec build() {
            return new LayoutSpec(this.offset, this.size, this.transformer);
        }

        // Leaves every field at its default value.
        public Builder(int ignored) {
        }

    }

}
