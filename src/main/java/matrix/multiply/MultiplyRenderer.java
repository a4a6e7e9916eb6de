/*
 * Builds an HTML walkthrough of the product C = A·B, one step per cell of C in row-major order,
 * using LaTeX between $ marks and text from a TextCatalog. multiply computes C in full first, then
 * reveals it cell by cell in a GridTable, highlighting the row of A and the column of B behind
 * each cell. appendStep writes the worked sum for that cell. The html buffer is emptied at the
 * start of each multiply call, so one instance can be reused, as PowerRenderer does.
 */
package matrix.multiply;

import matrix.Field;
import matrix.GridTable;
import matrix.Matrix;
import matrix.localization.TextCatalog;
import matrix.util.ArrayUtils;

public final class MultiplyRenderer<T extends Field<T>> {
    private final TextCatalog messages;
    private final StringBuilder html;

    public MultiplyRenderer(TextCatalog context) {
        this.messages = context;
        this.html = new StringBuilder();
    }

    private final void appendSize(Matrix<T> matrix) {
        this.html.append("<p>" + this.messages.formatString("multipl3", new Object[]{Integer.valueOf(matrix.getRows()), Integer.valueOf(matrix.getColumns())}) + "</p>");
    }

    private final void appendSizes(Matrix<T> matrixA, Matrix<T> matrixB) {
        this.html.append("<p>" + this.messages.formatString("multipl2", new Object[]{Integer.valueOf(matrixA.getRows()), Integer.valueOf(matrixA.getColumns()), Integer.valueOf(matrixB.getRows()), Integer.valueOf(matrixB.getColumns())}) + "</p>");
    }

    public final String multiply(Matrix<T> a, Matrix<T> b) {
        this.html.setLength(0);
        Matrix<T> matrixC = a.multiply(b);
        // grid has C's shape and gets one cell copied in from C per step, so by step n the first n
        // cells in row-major order are set.
        GridTable<T> grid = new GridTable<>(matrixC.getRows(), matrixC.getColumns());
        appendSizes(a, b);
        this.html.append("$A = ");
        this.html.append(a.toLatexPlain());
        this.html.append("\\;\\;\\;\\;");
        this.html.append("B = ");
        this.html.append(b.toLatexPlain());
        this.html.append("$");
        this.html.append("<br/>");
        appendSize(matrixC);
        // Counts across all cells, not per row: a 2×3 result gives steps 1 to 6.
        int stepNumber = 1;
        Object[][] data = a.getData();
        int rowCount = data.length;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int cellNumber = 0;
            int columns = b.getColumns();
            while (cellNumber < columns) {
                this.html.append("<h3> ");
                this.html.append(this.messages.getString("stepHeader1"));
                this.html.append(" ");
                this.html.append(stepNumber++);
                this.html.append(".</h3>");
                this.html.append("$");
                Object[][] cells = grid.getCells();
                cells[rowIndex][cellNumber] = matrixC.getData()[rowIndex][cellNumber];
                this.html.append(a.toLatexHighlight(rowIndex, -1));
                this.html.append(b.toLatexHighlight(-1, cellNumber));
                this.html.append("\\;=\\;");
                this.html.append(grid.toLatex(rowIndex, cellNumber));
                this.html.append("$");
                for (int line = 0; line < 2; line++) {
                    this.html.append("<br/>");
                }
                // appendStep takes a 1-based row and column.
                appendStep(a, b, matrixC, rowIndex + 1, cellNumber + 1);
                cellNumber++;
            }
        }
        this.html.append("<p>" + this.messages.getString("multipl4") + "</p>");
        this.html.append("$");
        this.html.append("C = ");
        this.html.append(grid.toLatex(-1, -1));
        this.html.append("$");
        return this.html.toString();
    }

    /**
     * Writes c_{row col} as the sum over k of a_{row k}b_{k col}: one product per column of a,
     * joined by " + ", then the value taken from result rather than added up here. With row 1 of A
     * = [1, 2] and column 1 of B = [3, 4], it shows 1⋅3 + 2⋅4 = 11. b needs at least
     * a.getColumns() rows.
     */
    public final void appendStep(Matrix<T> a, Matrix<T> b, Matrix<T> result, int row, int col) {
        this.html.append("$$");
        this.html.append("c_{" + row + " " + col + "}=∑↙{k=1}↖" + a.getColumns() + " a_{" + row + " k}b_{k " + col + "}=");
        int k = 0;
        int count = a.getColumns();
        while (k < count) {
            this.html.append(ArrayUtils.formatValue(a.getData()[row - 1][k]));
            this.html.append("⋅");
            this.html.append(ArrayUtils.formatValue(b.getData()[k][col - 1]));
            if (k != a.getColumns() - 1) {
                this.html.append(" + ");
            }
            k++;
        }
        this.html.append(" = ");
        this.html.append(result.getData()[row - 1][col - 1].toString());
        this.html.append("$$");
    }
}
