/*
 * Exact fractions stored as a BigInteger numerator and denominator. Every constructor funnels into
 * the private two-number one, which rejects a zero denominator, divides out the gcd and moves the
 * sign to the numerator, so equal values always share the same fields. This is why equals and
 * hashCode can compare fields directly. Each operation builds its result through that same
 * constructor, so results are reduced too; subtract and divide reuse add and multiply with negate
 * and inverse.
 */
package matrix;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * Immutable exact rational field element, kept in lowest terms with a positive denominator; every
 * operation returns a new Classification, so the inverse of 4 is 1/4.
 */
public final class Classification implements Field<Classification> {
    @NotNull
    private final BigInteger numerator;
    @NotNull
    private final BigInteger denominator;

    @NotNull
    private static final Classification ZERO = new Classification(BigInteger.ZERO, BigInteger.ONE);

    @NotNull
    private static final Classification ONE = new Classification(BigInteger.ONE, BigInteger.ONE);
    public static final Companion Companion = new Companion(null);

    /**
     * A zero denominator throws ArithmeticException, as Java's integer division does, so dividing
     * by zero and the inverse of zero throw.
     */
    private Classification(@NotNull BigInteger numerator, @NotNull BigInteger denominator) {
        if (denominator.signum() == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // BigInteger.gcd is never negative, and gcd(0, d) is |d|, so a zero value always becomes
        // 0/1.
        BigInteger gcd = numerator.gcd(denominator);
        // Negating the divisor flips both signs: 4/-6 has gcd 2, divides by -2 and gives -2/3.
        if (denominator.signum() < 0) {
            gcd = gcd.negate();
        }
        this.numerator = numerator.divide(gcd);
        this.denominator = denominator.divide(gcd);
    }

    /**
     * A whole number ("3") or p/q ("-2/6" gives -1/3); other text throws NumberFormatException.
     */
    public Classification(@NotNull String text) {
        // The limit of 2 keeps anything after the first slash whole, so "1/2/3" passes "2/3" to
        // BigInteger, which throws NumberFormatException.
        this(text.split("/", 2));
    }

    private Classification(@NotNull String[] parts) {
        this(new BigInteger(parts[0]), parts.length == 1 ? BigInteger.ONE : new BigInteger(parts[1]));
    }

    /**
     * The decimal as written: 2.5 gives 5/2 and 0.125 gives 1/8.
     */
    public Classification(double value) {
        this(BigDecimal.valueOf(value));
    }

    private Classification(@NotNull BigDecimal decimal) {
        // BigDecimal.valueOf reads the double's shortest decimal text, so 0.125 is unscaled 125
        // over 10^3, reduced to 1/8; a non-positive scale means a whole number over 1.
        this(decimal.scale() > 0 ? decimal.unscaledValue() : decimal.toBigInteger(), BigInteger.TEN.pow(Math.max(0, decimal.scale())));
    }

    @NotNull
    public static final Classification getOne() {
        return ONE;
    }

    @NotNull
    public static final Classification getZero() {
        return ZERO;
    }

    /**
     * one() and zero() return the shared ONE and ZERO instances rather than new objects.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Classification one() {
            return Classification.getOne();
        }

        @NotNull
        public final Classification zero() {
            return Classification.getZero();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public double getValue() {
        // Rounded to 16 significant digits before conversion, so 1/3 gives about
        // 0.3333333333333333 and -1/2 gives exactly -0.5.
        return new BigDecimal(this.numerator).divide(new BigDecimal(this.denominator), MathContext.DECIMAL64).doubleValue();
    }

    @Override
    @NotNull
    public final Classification add(@NotNull Classification c) {
        Intrinsics.checkParameterIsNotNull(c, "a");
        // Cross multiplication: 1/3 + -1/2 = (1⋅2 + (-1)⋅3)/6 = -1/6.
        return new Classification(this.numerator.multiply(c.denominator).add(c.numerator.multiply(this.denominator)), this.denominator.multiply(c.denominator));
    }

    @Override
    @NotNull
    public final Classification subtract(@NotNull Classification c) {
        Intrinsics.checkParameterIsNotNull(c, "a");
        return add(c.negate());
    }

    @Override
    @NotNull
    public final Classification multiply(@NotNull Classification c) {
        Intrinsics.checkParameterIsNotNull(c, "a");
        return new Classification(this.numerator.multiply(c.numerator), this.denominator.multiply(c.denominator));
    }

    @Override
    @NotNull
    public final Classification divide(@NotNull Classification c) {
        Intrinsics.checkParameterIsNotNull(c, "a");
        // A zero divisor has inverse with denominator 0, so the constructor throws
        // ArithmeticException here.
        return multiply(c.inverse());
    }

    @Override
    @NotNull
    public final Classification negate() {
        return new Classification(this.numerator.negate(), this.denominator);
    }

    @Override
    @NotNull
    public final Classification inverse() {
        // Swapping a negative value gives a negative denominator, which the constructor moves
        // back: the inverse of -1/2 is -2.
        return new Classification(this.denominator, this.numerator);
    }

    @Override
    public boolean isZero() {
        return this.numerator.signum() == 0;
    }

    @Override
    public boolean isNegative() {
        return this.numerator.signum() < 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact, and only another Classification: a Scalar of the same value is not equal.
        return (obj instanceof Classification) && this.numerator.equals(((Classification) obj).numerator) && this.denominator.equals(((Classification) obj).denominator);
    }

    @Override
    public int hashCode() {
        // Consistent with equals because equal values have identical reduced fields.
        return (this.numerator.hashCode() * 31) + this.denominator.hashCode();
    }

    /**
     * "3", "-3", "5/2", "-1/3"; jqMath draws a/b as a fraction.
     */
    @Override
    @NotNull
    public String toString() {
        return this.denominator.equals(BigInteger.ONE) ? this.numerator.toString() : this.numerator + "/" + this.denominator;
    }
}
