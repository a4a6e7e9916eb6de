/*
 * Renders A raised to power by repeated right-multiplication by A. Step i shows A^i·A = A^(i+1),
 * followed by a hidden block holding MultiplyRenderer's full cell-by-cell working for that
 * product. With power 3 there are two steps, A·A and A²·A; with power 1 or less the loop is
 * skipped and C is A itself.
 */
package matrix.power;

import matrix.Field;
import matrix.Matrix;
import matrix.localization.TextCatalog;
import matrix.multiply.MultiplyRenderer;

public final class PowerRenderer<T extends Field<T>> {
    private final Matrix<T> matrix;
    private final int power;
    private final TextCatalog messages;
    private final StringBuilder html;
    private final MultiplyRenderer<T> multiplyRenderer;

    public PowerRenderer(Matrix<T> matr, int power, TextCatalog context) {
        this.matrix = matr;
        this.power = power;
        this.messages = context;
        this.html = new StringBuilder();
        // One renderer serves all steps; multiply clears its buffer on each call, so each hidden
        // block holds only its own product's working.
        this.multiplyRenderer = new MultiplyRenderer<>(this.messages);
    }

    public final String render() {
        this.html.append("<p>");
        this.html.append(this.messages.getString("pow1"));
        this.html.append("</p>");
        this.html.append("$$ A = ");
        this.html.append(this.matrix.toLatexHighlight(-1, -1));
        this.html.append("$$");
        Matrix<T> accum = this.matrix;
        for (int i = 1; i < this.power; i++) {
            this.html.append("<h3> ");
            this.html.append(this.messages.getString("stepHeader1"));
            this.html.append(" ");
            this.html.append(i);
            this.html.append(".</h3>");
            this.html.append("$");
            this.html.append(accum.toLatexPlain());
            this.html.append(this.matrix.toLatexPlain());
            this.html.append("=");
            Matrix<T> product = accum.multiply(this.matrix);
            this.html.append(product.toLatexPlain());
            this.html.append("$");
            // The link and the div share the id step plus i; the onclick passes that id to
            // toggle_visibility, and the div starts out with display: none.
            this.html.append("<p><a href=\"#step" + i + "\" onclick=\"toggle_visibility('step" + i + "');\">" + this.messages.getString("pow2") + "</a></p>");
            this.html.append("<div id=\"step" + i + "\" style=\"display: none; margin-left: 25px;background-color: #f1f1f1;padding: 10px 10px 10px 10px;\">");
            // multiply computes accum·A again on its own, so each step's product is computed
            // twice.
            this.html.append(this.multiplyRenderer.multiply(accum, this.matrix));
            this.html.append("</div>");
            // accum is replaced only after the block, because the multiply call above still needs
            // the previous power.
            accum = product;
        }
        this.html.append("<br/>");
        this.html.append("$");
        this.html.append("C = ");
        this.html.append(accum.toLatexHighlight(-1, -1));
        this.html.append("$");
        return this.html.toString();
    }
}
