/*
 * Renders, as HTML with $$-delimited LaTeX, the step-by-step inversion of the first matrix of a
 * MatrixPair. render prints the matrix and its determinant, with the determinant's own working in
 * a collapsible block. When the determinant is nonzero, it hands off to appendEliminationSteps.
 * That method runs Gauss-Jordan elimination: it reorders rows, picks a pivot per column, scales
 * each pivot row, and clears the pivot column below and then above. Every row operation applied to
 * the first matrix is applied to the second with the same arguments, so both stay in step. Finally
 * it prints the second matrix. All text goes into one shared buffer.
 */
package matrix.report;

import kotlin.ranges.RangesKt;
import matrix.Classification;
import matrix.Field;
import matrix.Matrix;
import matrix.MatrixPair;
import matrix.Scalar;
import matrix.determinant.DeterminantSolver;
import matrix.elimination.GaussianEliminationKt;
import matrix.localization.TextCatalog;
import matrix.util.ArrayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves one pair. Both render and appendEliminationSteps change the pair's matrices
 * through row operations and append to the same buffer, so repeating either call works on the
 * already reduced matrices.
 */
public final class InverseStepsHtml<T extends Field<T>> {
	/**
	 * The first matrix is the one reduced. The second receives each swap, scale and row addition
	 * in the same order, which keeps the two rows of each index paired.
	 */
	private final MatrixPair<T> matrix;
	private final TextCatalog messages;
	/**
	 * This buffer is never cleared, so a second render call returns the earlier output followed by
	 * the new output.
	 */
	private final StringBuilder htmlBuffer;
	/**
	 * Set to true at the start of appendEliminationSteps and cleared after the first detailed row
	 * addition. The generic line b_j = ka_j + b_j is therefore printed at most once per
	 * elimination run.
	 */
	private boolean substituting;

	public InverseStepsHtml(final MatrixPair<T> matr, final TextCatalog context) {
		this.matrix = matr;
		this.messages = context;
		this.htmlBuffer = new StringBuilder();
	}

	/**
	 * Produces the whole page from the buffer's contents. The determinant decides the path. Zero
	 * gives a short explanation and no elimination. Any other value prints the pair and appends
	 * the elimination steps before the buffer is turned into a string.
	 */
	public final String render() {
		this.htmlBuffer.append("$$ A = ");
		this.htmlBuffer.append(this.matrix.getFirst().toLatexHighlight(-1, -1));
		this.htmlBuffer.append("$$");
		this.htmlBuffer.append("<p>");
		this.htmlBuffer.append(this.messages.getString("inverse1"));
		this.htmlBuffer.append("</p>");
		this.htmlBuffer.append("<p>");
		this.htmlBuffer.append(this.messages.getString("inverse2"));
		this.htmlBuffer.append("</p>");
		// The solver's HTML is kept here and inserted later, below the link that reveals it, while
		// getResult supplies the value shown in the heading formula.
		final DeterminantSolver<T> solver = new DeterminantSolver<T>(this.matrix.getFirst(), this.messages);
		final String solverHtml = solver.solveToHtml();
		this.htmlBuffer.append("$$ |\\table A | = " + solver.getResult() + " $$");
		// The link and the div share the id deg. The div starts with display: none, so the
		// determinant working stays hidden until toggle_visibility is called from the link.
		this.htmlBuffer.append("<p><a href=\"#deg\" onclick=\"toggle_visibility('deg');\">" + this.messages.getString("inverse3") + "</a></p>");
		this.htmlBuffer.append("<div id=\"deg\" style=\"display: none; margin-left: 25px;background-color: #f1f1f1;padding: 10px 10px 10px 10px;\">");
		this.htmlBuffer.append(solverHtml);
		this.htmlBuffer.append("</div>");
		// A zero determinant ends the output here. Neither matrix of the pair is changed on this
		// path.
		if (solver.getResult().isZero()) {
			this.htmlBuffer.append("<p>");
			this.htmlBuffer.append(this.messages.getString("inverse4"));
			this.htmlBuffer.append("</p>");
		}
		else {
			this.htmlBuffer.append("<p>");
			this.htmlBuffer.append(this.messages.getString("inverse5"));
			this.htmlBuffer.append("</p>");
			this.htmlBuffer.append("$$ ");
			// The pair is printed before any row operation, so the reader sees the starting state
			// of both matrices.
			this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
			this.htmlBuffer.append("$$");
			this.appendEliminationSteps();
		}
		return this.htmlBuffer.toString();
	}

	/**
	 * Appends the elimination to the buffer and leaves both matrices reduced. The first phase
	 * reorders rows once. The second phase walks the columns, places a pivot and eliminates around
	 * it. Each step's text is printed before the matching operation, and the matrix is shown again
	 * afterwards.
	 */
	public final void appendEliminationSteps() {
		this.substituting = true;
		this.htmlBuffer.append("<p>");
		this.htmlBuffer.append(this.messages.getString("inverse5_2"));
		this.htmlBuffer.append("</p>");
		final int rows0;
		rows0 = this.matrix.getFirst().getRows();
		boolean zeroRowNoteShown = false;
		// The row count is read once. Swaps do not change it, so every index up to rows0 - 1 stays
		// valid.
		for (int i = 0; i < rows0; ++i) {
			// A zero row is moved only when rowsBelowAllZero reports that some rows after it are
			// nonzero. A zero row with only zero rows after it stays in place.
			if (ArrayUtils.isAllZero(this.matrix.getFirst().getRow(i)) && !GaussianEliminationKt.rowsBelowAllZero(this.matrix.getFirst(), i)) {
				if (!zeroRowNoteShown) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon27"));
					this.htmlBuffer.append("</p>");
					zeroRowNoteShown = true;
				}
				// index of the last row that is not all zero
				final T[][] data = this.matrix.getFirst().getData();
				// Scans upward for the last nonzero row. Example: rows [0 0], [1 2], [0 0] with i
				// = 0 leave j at 1, so rows 1 and 2 (1-based) are swapped and the zero row moves
				// below the nonzero one.
				int j = data.length - 1;
				while (j >= 0 && ArrayUtils.isAllZero(data[j])) {
					--j;
				}
				this.htmlBuffer.append("<p>");
				this.htmlBuffer.append(this.messages.formatString("echelon6", i + 1, j + 1));
				this.htmlBuffer.append("</p>");
				this.htmlBuffer.append("$$");
				// The two rows are marked on the unswapped pair first. The highlighted pair
				// printed after the swap then shows the result.
				this.htmlBuffer.append(this.matrix.toLatexCross(i, j));
				this.htmlBuffer.append("$$");
				GaussianEliminationKt.swapRows(this.matrix.getFirst(), new Matrix.Position(i, -1), new Matrix.Position(j, -1));
				GaussianEliminationKt.swapRows(this.matrix.getSecond(), new Matrix.Position(i, -1), new Matrix.Position(j, -1));
				this.htmlBuffer.append("$$");
				this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
				this.htmlBuffer.append("$$");
			}
			else if (ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(i)) > 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix.getFirst(), i)) {
				final Iterable<Integer> candidates;
				candidates = RangesKt.until(i + 1, this.matrix.getFirst().getRows());
				// Only rows after i are candidates, so rows already handled are never disturbed by
				// this pass.
				final List<Integer> destination = new ArrayList<>();
				for (final Integer element : candidates) {
					if (ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(element)) < ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(i))) {
						destination.add(element);
					}
				}
				// of those rows, take the one whose first entry has the smallest magnitude
				Integer firstDigSmall = null;
				final Iterator<Integer> iterator = destination.iterator();
				if (iterator.hasNext()) {
					firstDigSmall = iterator.next();
					if (iterator.hasNext()) {
						// The magnitude compared is column 0's value through getValue, not each
						// row's own leading entry. Because Double.compare must exceed 0, a tie
						// keeps the earlier row. Example: candidates with column-0 values 3 and -1
						// give magnitudes 3 and 1, so the second candidate wins.
						double minAbs = Math.abs(this.matrix.getFirst().getRow(firstDigSmall)[0].getValue());
						do {
							final Integer next = iterator.next();
							final double abs = Math.abs(this.matrix.getFirst().getRow(next)[0].getValue());
							if (Double.compare(minAbs, abs) > 0) {
								minAbs = abs;
								firstDigSmall = next;
							}
						} while (iterator.hasNext());
					}
				}
				// With no candidate, the row keeps its place and nothing is printed for it.
				if (firstDigSmall != null) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.formatString("echelon6", i + 1, firstDigSmall + 1));
					this.htmlBuffer.append("</p>");
					GaussianEliminationKt.swapRows(this.matrix.getFirst(), new Matrix.Position(i, -1), new Matrix.Position(firstDigSmall, -1));
					GaussianEliminationKt.swapRows(this.matrix.getSecond(), new Matrix.Position(i, -1), new Matrix.Position(firstDigSmall, -1));
				}
			}
		}
		// Holds the row where the next pivot search begins. It moves one row down after each
		// column whose pivot entry is reached.
		Matrix.Position position = new Matrix.Position(0, 0);
		final int cols;
		cols = this.matrix.getFirst().getColumns();
		// Counts the pivots placed so far. It is also the row index a new pivot is swapped into.
		int pivotRow = 0;
		for (int k = 0; k < cols; ++k) {
			final int rows3;
			rows3 = this.matrix.getFirst().getRows();
			// The leading-zero reordering runs again for each column, starting at row k. Earlier
			// eliminations can add leading zeros to rows that had none.
			for (int i2 = k; i2 < rows3; ++i2) {
				if (ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(i2)) > 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix.getFirst(), i2)) {
					final Iterable<Integer> candidates2;
					candidates2 = RangesKt.until(i2 + 1, this.matrix.getFirst().getRows());
					final List<Integer> destination2 = new ArrayList<>();
					for (final Integer element2 : candidates2) {
						if (ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(element2)) < ArrayUtils.leadingZeroCount(this.matrix.getFirst().getRow(i2))) {
							destination2.add(element2);
						}
					}
					Integer firstDigSmall2 = null;
					final Iterator<Integer> iterator2 = destination2.iterator();
					if (iterator2.hasNext()) {
						firstDigSmall2 = iterator2.next();
						if (iterator2.hasNext()) {
							double minAbs2 = Math.abs(this.matrix.getFirst().getRow(firstDigSmall2)[0].getValue());
							do {
								final Integer next2 = iterator2.next();
								final double abs2 = Math.abs(this.matrix.getFirst().getRow(next2)[0].getValue());
								if (Double.compare(minAbs2, abs2) > 0) {
									minAbs2 = abs2;
									firstDigSmall2 = next2;
								}
							} while (iterator2.hasNext());
						}
					}
					if (firstDigSmall2 != null) {
						this.htmlBuffer.append("<p>");
						this.htmlBuffer.append(this.messages.formatString("echelon6", i2 + 1, firstDigSmall2 + 1));
						this.htmlBuffer.append("</p>");
						GaussianEliminationKt.swapRows(this.matrix.getFirst(), new Matrix.Position(i2, -1), new Matrix.Position(firstDigSmall2, -1));
						GaussianEliminationKt.swapRows(this.matrix.getSecond(), new Matrix.Position(i2, -1), new Matrix.Position(firstDigSmall2, -1));
					}
				}
			}
			final Matrix.Position search = new Matrix.Position(position.getRow(), k);
			// The opening text is printed only for the first column. Later pivots get the shorter
			// echelon3 prefix at the pivot message instead.
			if (k == 0) {
				this.htmlBuffer.append("<p>");
				this.htmlBuffer.append(this.messages.getString("echelon2_first"));
				this.htmlBuffer.append(" ");
				this.htmlBuffer.append(this.messages.getString("echelon3_first"));
				this.htmlBuffer.append("</p>");
			}
			final int jCols;
			jCols = this.matrix.getFirst().getColumns();
			// Moves the search to the right while isColumnZero holds, never past the last column.
			for (int l = k; l < jCols && GaussianEliminationKt.isColumnZero(this.matrix.getFirst(), search); ++l) {
				search.setCol(l);
			}
			position = GaussianEliminationKt.findPivotRow(this.matrix.getFirst(), search);
			// findPivotRow gives a row at or past the row count when no pivot remains; elimination
			// stops there.
			if (position.getRow() >= this.matrix.getFirst().getRows()) {
				break;
			}
			// The entry is checked against two separate zero constants. A pivot equal to either
			// one is skipped, and only the search row moves down.
			if (!GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).equals(Classification.Companion.zero()) && !GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).equals(Scalar.Companion.zero())) {
				this.htmlBuffer.append("<p>");
				if (k != 0) {
					this.htmlBuffer.append(this.messages.getString("echelon3"));
					this.htmlBuffer.append(" ");
				}
				// The pivot's value is wrapped in $ for inline LaTeX. Its row and column are shown
				// 1-based.
				this.htmlBuffer.append(this.messages.formatString("echelon4", "$" + this.matrix.getFirst().getData()[position.getRow()][position.getCol()].toString() + "$", position.getRow() + 1, position.getCol() + 1));
				this.htmlBuffer.append("</p>");
				this.htmlBuffer.append("$$");
				this.htmlBuffer.append(this.matrix.toLatexCell(position.getRow(), position.getCol()));
				this.htmlBuffer.append("$$");
				// A pivot found below the next free pivot row is swapped up into it in both
				// matrices. The swapped pair is then printed.
				if (position.getRow() != pivotRow) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon5"));
					this.htmlBuffer.append(" ");
					this.htmlBuffer.append(this.messages.formatString("echelon6", position.getRow() + 1, pivotRow + 1));
					this.htmlBuffer.append("</p>");
					this.htmlBuffer.append("$$");
					this.htmlBuffer.append(this.matrix.toLatexCross(position.getRow(), pivotRow));
					this.htmlBuffer.append("$$");
					GaussianEliminationKt.swapRows(this.matrix.getFirst(), new Matrix.Position(pivotRow, position.getCol()), position.copy(position.getRow(), position.getCol()));
					GaussianEliminationKt.swapRows(this.matrix.getSecond(), new Matrix.Position(pivotRow, position.getCol()), position);
					this.htmlBuffer.append(this.messages.getString("echelon8"));
					this.htmlBuffer.append("$$");
					this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
					this.htmlBuffer.append("$$");
				}
				// A pivot that is not one is scaled by its inverse in both matrices. Example: a
				// pivot of 4 gives an inverse of 1/4, and after the row is multiplied the pivot
				// reads 1.
				if (!GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).equals(Classification.Companion.one())) {
					final T inv;
					inv = GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).inverse();
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.formatString("echelon7", "$" + inv + "$"));
					this.htmlBuffer.append("</p>");
					GaussianEliminationKt.scaleRow(this.matrix.getFirst(), position, inv);
					GaussianEliminationKt.scaleRow(this.matrix.getSecond(), position, inv);
					this.htmlBuffer.append("$$");
					this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
					this.htmlBuffer.append("$$");
				}
				else if (GaussianEliminationKt.rowsBelowAllZero(this.matrix.getFirst(), position.getRow())) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon24"));
					this.htmlBuffer.append("</p>");
				}
				else {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon10"));
					this.htmlBuffer.append("</p>");
				}
				// This extra explanation appears only in the first column, and only when there are
				// nonzero rows below the pivot to eliminate.
				if (k == 0 && !GaussianEliminationKt.rowsBelowAllZero(this.matrix.getFirst(), position.getRow())) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon11"));
					this.htmlBuffer.append("</p>");
				}
				final int rows4 = this.matrix.getFirst().getRows();
				// Forward elimination clears the pivot column in every row below the pivot. The
				// pivot row itself is skipped.
				for (int m = position.getRow(); m < rows4; ++m) {
					if (m != position.getRow()) {
						final Matrix.Position target4;
						target4 = new Matrix.Position(m, position.getCol());
						final T multiplier;
						// The multiplier is minus the target entry divided by the pivot. Example:
						// target 6 over pivot 2 gives -3, and 6 + (-3)(2) = 0, so adding -3 times
						// the pivot row clears the entry.
						multiplier = GaussianEliminationKt.getEntry(this.matrix.getFirst(), target4).negate().divide(GaussianEliminationKt.getEntry(this.matrix.getFirst(), position));
						// A zero multiplier means the entry is already zero, so that row gets no
						// text and no operation.
						if (!multiplier.equals(Classification.Companion.zero()) && !multiplier.equals(Scalar.Companion.zero())) {
							// A multiplier of exactly one is a plain row addition. It gets a short
							// message with no formula or per-entry working.
							if (multiplier.equals(Classification.Companion.one())) {
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon12", position.getRow() + 1, target4.getRow() + 1));
								this.htmlBuffer.append("</p>");
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append(this.matrix.toLatexCross(position.getRow(), target4.getRow()));
								this.htmlBuffer.append("$$");
							}
							else {
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon13", position.getRow() + 1, target4.getRow() + 1));
								this.htmlBuffer.append("</p>");
								this.htmlBuffer.append("$$k = -b_j/a_i = -b_" + (target4.getCol() + 1) + "/a_" + (position.getCol() + 1) + " = -(" + GaussianEliminationKt.getEntry(this.matrix.getFirst(), target4).toString() + ")\u00f7" + GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).toString() + " = " + multiplier.toString() + "$$");
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon14", position.getRow() + 1, target4.getRow() + 1));
								this.htmlBuffer.append("</p>");
								// The generic substitution formula is shown only while
								// substituting is still true, which is at the first detailed step.
								if (this.substituting) {
									this.htmlBuffer.append("$$ b_j = ka_j + b_j$$");
									this.htmlBuffer.append("<br/>");
								}
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append(this.matrix.toLatexCross(position.getRow(), target4.getRow()));
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append("<br/>");
								final int jCols3;
								jCols3 = this.matrix.getFirst().getColumns();
								// These lines work out each new entry from the rows as they are
								// before the addition below. If the addition ran first, the
								// printed values would show the operation applied twice.
								for (int j2 = 0; j2 < jCols3; ++j2) {
									this.htmlBuffer.append("$$ b_" + (j2 + 1) + " = ka_" + (j2 + 1) + " + b_" + (j2 + 1) + " = " + multiplier.toString() + "\u22c5" + this.matrix.getFirst().getRow(position.getRow())[j2].toString() + " +" + this.matrix.getFirst().getRow(target4.getRow())[j2].toString() + " = " + this.matrix.getFirst().getRow(target4.getRow())[j2].add(this.matrix.getFirst().getRow(position.getRow())[j2].multiply(multiplier)).toString() + "$$");
								}
								this.htmlBuffer.append("<br/>");
								this.substituting = false;
							}
							// The same target row, pivot row and multiplier go to both matrices.
							// This is the only place these rows of the pair change.
							GaussianEliminationKt.addScaledRow(this.matrix.getFirst(), target4, position, multiplier);
							GaussianEliminationKt.addScaledRow(this.matrix.getSecond(), target4, position, multiplier);
							this.htmlBuffer.append("$$");
							// Passing -1 marks only the target row, highlighting the row that was
							// just changed.
							this.htmlBuffer.append(this.matrix.toLatexCross(-1, target4.getRow()));
							this.htmlBuffer.append("$$");
						}
					}
				}
				if (position.getRow() + 1 > this.matrix.getFirst().getRows()) {
					break;
				}
				// The back-elimination message is skipped when the pivot sits in the top row,
				// since no rows lie above it.
				if (position.getRow() != 0) {
					this.htmlBuffer.append("<p>");
					this.htmlBuffer.append(this.messages.getString("echelon25"));
					this.htmlBuffer.append("</p>");
				}
				// Back elimination walks upward from the pivot row to row 0 and clears the pivot
				// column above the pivot. Together with the forward pass, this leaves the pivot as
				// the column's only nonzero entry.
				for (int n = position.getRow(); n >= 0; --n) {
					if (n == position.getRow()) {
						// The pivot row is checked again and rescaled only if its entry is not
						// one. Usually the earlier scaling already made it one, and then nothing
						// is printed.
						if (!GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).equals(Classification.Companion.one())) {
							final T inv2;
							inv2 = GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).inverse();
							this.htmlBuffer.append("<p>");
							this.htmlBuffer.append(this.messages.formatString("echelon7", "$" + inv2 + "$"));
							this.htmlBuffer.append("</p>");
							GaussianEliminationKt.scaleRow(this.matrix.getFirst(), position, inv2);
							GaussianEliminationKt.scaleRow(this.matrix.getSecond(), position, inv2);
							this.htmlBuffer.append("$$");
							this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
							this.htmlBuffer.append("$$");
						}
					}
					else {
						final Matrix.Position target5;
						target5 = new Matrix.Position(n, position.getCol());
						final T multiplier2;
						// This uses the same multiplier rule as the forward pass, applied to a row
						// above the pivot.
						multiplier2 = GaussianEliminationKt.getEntry(this.matrix.getFirst(), target5).negate().divide(GaussianEliminationKt.getEntry(this.matrix.getFirst(), position));
						if (!multiplier2.equals(Classification.Companion.zero()) && !multiplier2.equals(Scalar.Companion.zero())) {
							if (multiplier2.equals(Classification.Companion.one())) {
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon12", position.getRow() + 1, target5.getRow() + 1));
								this.htmlBuffer.append("</p>");
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append(this.matrix.toLatexCross(position.getRow(), target5.getRow()));
								this.htmlBuffer.append("$$");
							}
							else {
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon13", position.getRow() + 1, target5.getRow() + 1));
								this.htmlBuffer.append("</p>");
								this.htmlBuffer.append("$$k = -b_j/a_i = -b_" + (target5.getCol() + 1) + "/a_" + (position.getCol() + 1) + " = -(" + GaussianEliminationKt.getEntry(this.matrix.getFirst(), target5).toString() + ")\u00f7" + GaussianEliminationKt.getEntry(this.matrix.getFirst(), position).toString() + " = " + multiplier2.toString() + "$$");
								this.htmlBuffer.append("<p>");
								this.htmlBuffer.append(this.messages.formatString("echelon14", position.getRow() + 1, target5.getRow() + 1));
								this.htmlBuffer.append("</p>");
								if (this.substituting) {
									this.htmlBuffer.append("$$ b_j = ka_j + b_j$$");
									this.htmlBuffer.append("<br/>");
								}
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append(this.matrix.toLatexCross(position.getRow(), target5.getRow()));
								this.htmlBuffer.append("$$");
								this.htmlBuffer.append("<br/>");
								final int jCols2;
								jCols2 = this.matrix.getFirst().getColumns();
								// Each entry's new value is worked out from the rows before
								// addScaledRow runs, just as in the forward pass.
								for (int jRow = 0; jRow < jCols2; ++jRow) {
									this.htmlBuffer.append("$$ b_" + (jRow + 1) + " = ka_" + (jRow + 1) + " + b_" + (jRow + 1) + " = " + multiplier2.toString() + "\u22c5" + this.matrix.getFirst().getRow(position.getRow())[jRow].toString() + " +" + this.matrix.getFirst().getRow(target5.getRow())[jRow].toString() + " = " + this.matrix.getFirst().getRow(target5.getRow())[jRow].add(this.matrix.getFirst().getRow(position.getRow())[jRow].multiply(multiplier2)).toString() + "$$");
								}
								this.htmlBuffer.append("<br/>");
								this.substituting = false;
							}
							GaussianEliminationKt.addScaledRow(this.matrix.getFirst(), target5, position, multiplier2);
							GaussianEliminationKt.addScaledRow(this.matrix.getSecond(), target5, position, multiplier2);
							this.htmlBuffer.append("$$");
							this.htmlBuffer.append(this.matrix.toLatexCross(-1, target5.getRow()));
							this.htmlBuffer.append("$$");
						}
					}
				}
				// Both counters advance past the finished pivot. The next column's pivot goes into
				// the following row.
				++pivotRow;
				position.setRow(position.getRow() + 1);
			}
			else {
				// With no usable pivot, the search row still moves down, but pivotRow is left
				// unchanged.
				position.setRow(position.getRow() + 1);
			}
		}
		// After the column loop, the fully reduced pair is printed.
		this.htmlBuffer.append("<p>");
		this.htmlBuffer.append(this.messages.getString("echelon9"));
		this.htmlBuffer.append("</p>");
		this.htmlBuffer.append("$$");
		this.htmlBuffer.append(this.matrix.toLatexHighlight(-1, -1));
		this.htmlBuffer.append("$$");
		this.htmlBuffer.append("<p>");
		this.htmlBuffer.append(this.messages.getString("inverse6"));
		this.htmlBuffer.append("</p>");
		this.htmlBuffer.append("$$");
		// The second matrix is printed alone at the end. By now it has received every row
		// operation that reduced the first.
		this.htmlBuffer.append(this.matrix.getSecond().toLatexHighlight(-1, -1));
		this.htmlBuffer.append("$$");
	}
}
