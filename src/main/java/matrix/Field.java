/*
 * Arithmetic contract for matrix cells; Matrix builds its products, sums and differences only
 * through add, multiply and subtract.
 */
package matrix;

import org.jetbrains.annotations.NotNull;

public interface Field<T> {
    @NotNull
    T add(@NotNull T t);

    @NotNull
    T divide(@NotNull T t);

    @NotNull
    T inverse();

    boolean isNegative();

    boolean isZero();

    @NotNull
    T multiply(@NotNull T t);

    @NotNull
    T negate();

    @NotNull
    T subtract(@NotNull T t);

    double getValue();
}
