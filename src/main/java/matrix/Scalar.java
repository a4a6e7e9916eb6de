/*
 * Double-backed Field implementation whose arithmetic returns new Scalar values and leaves the
 * receiver unchanged. Equality is tolerant, treating values less than 1e-4 apart as equal, which
 * forces a constant hash code. toString prints whole numbers without decimals and rounds others to
 * three places. Shared ZERO and ONE instances are reachable through static getters and the
 * Companion.
 */
package matrix;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

public final class Scalar implements Field<Scalar> {
    private final double value;

    @NotNull
    private static final Scalar ZERO = new Scalar(0);

    @NotNull
    private static final Scalar ONE = new Scalar(1);
    public static final Companion Companion = new Companion(null);

    public Scalar(double value) {
        this.value = value;
    }

    public Scalar(int value) {
        // The int is widened to double, so Scalar(1) and Scalar(1.0) hold the same value.
        this.value = value;
    }

    @NotNull
    public static final Scalar getOne() {
        return ONE;
    }

    @NotNull
    public static final Scalar getZero() {
        return ZERO;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Scalar one() {
            return Scalar.getOne();
        }

        @NotNull
        public final Scalar zero() {
            return Scalar.getZero();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public double getValue() {
        return this.value;
    }

    @Override
    @NotNull
    public final Scalar add(@NotNull Scalar scalar) {
        Intrinsics.checkParameterIsNotNull(scalar, "a");
        return new Scalar(scalar.value + this.value);
    }

    @Override
    @NotNull
    public final Scalar subtract(@NotNull Scalar scalar) {
        Intrinsics.checkParameterIsNotNull(scalar, "a");
        return new Scalar(this.value - scalar.value);
    }

    @Override
    @NotNull
    public final Scalar divide(@NotNull Scalar scalar) {
        Intrinsics.checkParameterIsNotNull(scalar, "a");
        // IEEE division never throws: dividing by zero gives an infinity or NaN, e.g. 1 / 0 gives
        // Infinity.
        return new Scalar(this.value / scalar.value);
    }

    @Override
    @NotNull
    public final Scalar multiply(@NotNull Scalar scalar) {
        Intrinsics.checkParameterIsNotNull(scalar, "a");
        return new Scalar(scalar.value * this.value);
    }

    @Override
    @NotNull
    public final Scalar negate() {
        return new Scalar(-this.value);
    }

    @Override
    @NotNull
    public final Scalar inverse() {
        // An inverse of zero follows the same rule and gives an infinity.
        return new Scalar(1 / this.value);
    }

    @Override
    public boolean isZero() {
        // Exact test, unlike equals: 0.00001 is not isZero yet equals ZERO.
        return this.value == 0.0d;
    }

    @Override
    public boolean isNegative() {
        // -0.0 < 0 is false, so negative zero does not count as negative.
        return this.value < 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // The tolerance is not transitive: 0 equals 0.00006 and 0.00006 equals 0.00012, but 0 does
        // not equal 0.00012.
        return ((obj instanceof Scalar) && Math.abs(this.value - ((Scalar) obj).value) < 1.0E-4d);
    }

    @Override
    public int hashCode() {
        // equals counts values within 1e-4 as equal, and no rounding keeps all such neighbours
        // together, so every Scalar shares one hash code.
        return 0;
    }

    @Override
    @NotNull
    public String toString() {
        // Whole finite values print without decimals (3.0 gives "3"); the rest round to three
        // places (2.34567 gives "2.346"). Whole values print in full, past the int range too;
        // infinities and NaN take the rounded form.
        if (this.value == Math.floor(this.value)) {
            if (!Double.isInfinite(this.value) && !Double.isNaN(this.value)) {
                return new BigDecimal(this.value).toPlainString();
            }
        }
        // Tiny non-whole values round to zero with their sign, so -0.0001 prints as -0.0.
        // Non-whole values of 1e7 or more use exponent form, e.g. 12345678.5 prints as
        // 1.23456785E7.
        return String.valueOf(Math.rint(this.value * 1000.0d) / 1000.0d);
    }
}
