import java.util.Arrays;

import matrix.ExpressionMatrix;
import matrix.Matrix;
import matrix.MatrixPair;
import matrix.localization.MatrixTexts;
import matrix.report.InverseStepsHtml;

/**
 * Prints the HTML steps of inverting a 3 × 3 matrix with fraction and decimal entries.
 */
public class Example {
    public static void main(String[] args) {
        MatrixTexts texts = new MatrixTexts();
        texts.load();
        ExpressionMatrix a = Matrix.Companion.fromStrings(3, 3, Arrays.asList("2", "1/2", "0", "1", "3", "-1", "0.5", "0", "4"));
        System.out.println(new InverseStepsHtml<>(new MatrixPair<>(a, Matrix.Companion.identity(3, 3)), texts).render());
    }
}
