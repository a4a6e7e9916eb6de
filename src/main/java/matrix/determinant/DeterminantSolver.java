package matrix.determinant;

import matrix.Field;
import matrix.Matrix;
import matrix.localization.TextCatalog;
import matrix.util.ArrayUtils;

/**
 * Works out the determinant by expansion along the first row and writes the steps as HTML with
 * LaTeX. Each minor of a 3 × 3 or larger matrix is worked out the same way with its own steps. The
 * matrix passed in is not changed.
 */
public final class DeterminantSolver<T extends Field<T>> {
    private final Matrix<T> matrix;
    private final TextCatalog messages;
    private final StringBuilder html;
    private T result;

    public DeterminantSolver(Matrix<T> matr, TextCatalog context) {
        this.matrix = matr;
        this.messages = context;
        this.html = new StringBuilder();
    }

    public final String solveToHtml() {
        this.result = solve(this.matrix);
        return this.html.toString();
    }

    /**
     * The value that solveToHtml worked out; null before it has run.
     */
    public final T getResult() {
        return this.result;
    }

    private T solve(Matrix<T> m) {
        T[][] data = m.getData();
        // A 1 × 1 determinant is the entry itself.
        if (m.getRows() == 1) {
            this.html.append("$$" + m.toLatexWithBlank(-1, -1) + " = " + data[0][0].toString() + "$$");
            return data[0][0];
        }
        // The texts explain the rule once, for the matrix given, not again for each minor.
        if (m.getRows() == 2) {
            if (m == this.matrix) {
                this.html.append("<p>" + this.messages.getString("determ1") + "</p>");
            }
            T value = data[0][0].multiply(data[1][1]).subtract(data[0][1].multiply(data[1][0]));
            this.html.append("$$" + m.toLatexWithBlank(-1, -1) + " = " + ArrayUtils.formatValue(data[0][0]) + "⋅" + ArrayUtils.formatValue(data[1][1]) + " - " + ArrayUtils.formatValue(data[0][1]) + "⋅" + ArrayUtils.formatValue(data[1][0]) + " = " + value.toString() + "$$");
            return value;
        }
        if (m == this.matrix) {
            this.html.append("<p>" + this.messages.getString("determ2") + "</p>");
        }
        this.html.append("$$" + m.toLatexWithBlank(-1, -1) + " = ");
        for (int j = 0; j < m.getColumns(); j++) {
            // The signs alternate along the first row: +, -, +, …
            if (j != 0) {
                this.html.append(j % 2 == 0 ? " + " : " - ");
            }
            this.html.append(ArrayUtils.formatValue(data[0][j]) + "⋅" + m.toLatexWithBlank(0, j));
        }
        this.html.append("$$");
        T sum = m.zero();
        StringBuilder terms = new StringBuilder();
        for (int j = 0; j < m.getColumns(); j++) {
            T minor = solve(m.minor(0, j));
            T term = data[0][j].multiply(minor);
            sum = j % 2 == 0 ? sum.add(term) : sum.subtract(term);
            if (j != 0) {
                terms.append(j % 2 == 0 ? " + " : " - ");
            }
            terms.append(ArrayUtils.formatValue(data[0][j]) + "⋅" + ArrayUtils.formatValue(minor));
        }
        this.html.append("$$" + m.toLatexWithBlank(-1, -1) + " = " + terms + " = " + sum.toString() + "$$");
        return sum;
    }
}
