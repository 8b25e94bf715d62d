/*
 * Draws a 3x3 grid of dots and turns one touch stroke into an ordered list of cells. onTouchEvent
 * feeds every touch point to handleMove, which hit-tests it with cellAt and adds new cells through
 * addCell and appendCell; these keep pattern and selected in step and notify the listener, and
 * onDraw paints from those same two fields. The stroke is reported on ACTION_UP and stays on
 * screen until the next ACTION_DOWN, or until clearPattern is called when no stroke is being
 * drawn.
 */
package com.zenvatro.maxlockapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 grid of dots the user connects with one stroke. Cells are added when the finger passes
 * over them; a cell skipped between two chosen cells on a straight line is added too. The drawn
 * pattern is reported through {@link OnPatternListener}.
 */
public class LockPatternView extends View {

    /**
     * One dot of the grid, row and column 0..2. Instances are shared, so == and equals agree.
     */
    public static final class Cell {
        /**
         * Filled by the static block below, before any Cell.of call can run.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Out-of-range values throw instead of returning null, so callers always get a real
            // Cell or an exception.
            if (row < 0 || row > 2 || column < 0 || column > 2) {
                throw new IllegalArgumentException("row and column must be 0..2");
            }
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /** 0..8, row by row. */
        public int getIndex() {
            // For example, row 2, column 1 gives 2*3+1 = 7.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /** How the current pattern is coloured. */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * COLOR_DOT is used for dots that are not in the pattern; COLOR_WRONG takes the place of
     * lineColorRight while the mode is Wrong.
     */
    private static final int COLOR_DOT = 0xFFB0BEC5;
    private static final int COLOR_WRONG = 0xFFE53935;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * pattern keeps the order in which cells were drawn; selected marks the same cells by
     * position, so a membership test needs no search. Both change only together, in appendCell and
     * resetPattern.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] selected = new boolean[3][3];
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean tactileFeedback = false;
    /**
     * True from the first dot of a stroke until the finger lifts or the stroke is cancelled; it
     * blocks clearPattern and lets onDraw extend the line to the finger.
     */
    private boolean inProgress = false;
    private int lineColorRight = Color.WHITE;
    /**
     * -1 means there is no finger position; onDraw draws the trailing segment only when touchX is
     * 0 or more.
     */
    private float touchX = -1;
    private float touchY = -1;
    private final float density;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
        dotPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(6 * density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedback = enabled;
    }

    /** Colour of the dots and line while the pattern is not marked wrong. */
    public void setLineColorRight(int color) {
        this.lineColorRight = color;
        invalidate();
    }

    public void setDisplayMode(DisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        // While input is off, onTouchEvent returns false, so touches go to other handlers and the
        // pattern is left as it is.
        inputEnabled = false;
    }

    /** The cells drawn so far, in order. */
    public List<Cell> getPattern() {
        // A read-only copy, so later strokes do not change a list that has already been handed
        // out.
        return Collections.unmodifiableList(new ArrayList<>(pattern));
    }

    /**
     * Empties the grid. Ignored while a stroke is being drawn, so a delayed clear posted after a
     * wrong attempt cannot wipe the next attempt.
     */
    public void clearPattern() {
        if (inProgress) {
            return;
        }
        resetPattern();
    }

    private void resetPattern() {
        // Besides emptying the list and the grid, this resets the mode to Correct and ends any
        // stroke.
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 280dp square: at density 2 that is 560 px, which resolveSize
        // cuts to 500 px when the parent allows at most 500.
        int preferred = (int) (280 * density);
        int w = resolveSize(preferred, widthMeasureSpec);
        int h = resolveSize(preferred, heightMeasureSpec);
        // With width EXACTLY 1080 and height AT_MOST 1500 at density 2, w is 1080, h is 560 and
        // side is 560, so the view measures 1080 x 560 and the grid inside stays 560 wide.
        int side = Math.min(w, h);
        // Square, unless a parent forces one dimension exactly.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    /** Side of the square the grid is drawn in: the largest that fits inside the padding. */
    private float gridSide() {
        // Clamped at 0, so padding larger than the view cannot give a negative size.
        return Math.max(0, Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private float cellWidth() {
        // cellWidth and cellHeight are both a third of the same square, so the cells are always
        // square.
        return gridSide() / 3f;
    }

    private float cellHeight() {
        return gridSide() / 3f;
    }

    private float centerX(int column) {
        // Centres the square in the space the padding leaves: a 1080x560 view with no padding has
        // a 560 grid with its left edge at 260, and column 0 centred at 260 + 93.3.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - gridSide()) / 2f;
        return left + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - gridSide()) / 2f;
        return top + row * cellHeight() + cellHeight() / 2f;
    }

    /** The cell whose hit circle holds the point, or null. */
    private Cell cellAt(float x, float y) {
        // The hit circle is 35% of the cell size: with 100 px cells its radius is 35 px, larger
        // than the 30 px ring drawn. Since 35% is under half a cell the circles never overlap, so
        // the first match row by row is the only one.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot lying exactly between the last one and this one is picked up on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // Only a jump of 0 or 2 in both row and column has a dot exactly in between. (0,0) to
            // (0,2) gives dr 0 and dc 2 and adds (0,1); (0,0) to (2,2) adds (1,1); (0,0) to (1,2)
            // has dr 1 and adds nothing. Both can't be 0, because handleMove never passes a cell
            // that is already chosen.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                Cell middle = Cell.of(last.row + dr / 2, last.column + dc / 2);
                // A middle dot that is already chosen is passed over, so no cell enters the
                // pattern twice.
                if (!selected[middle.row][middle.column]) {
                    appendCell(middle);
                }
            }
        }
        appendCell(cell);
    }

    private void appendCell(Cell cell) {
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the vibration even when the system's
            // touch-feedback setting is off.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (listener != null) {
            // Each listener call gets its own copy, so a list the listener keeps is not changed by
            // later cells.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    private void handleMove(float x, float y) {
        Cell cell = cellAt(x, y);
        // A point outside every dot, or over a dot already chosen, only moves the end of the
        // trailing line.
        if (cell != null && !selected[cell.row][cell.column]) {
            // A stroke begins at the first dot reached, not at ACTION_DOWN, so touching down
            // between dots and sliding onto one still starts it.
            if (!inProgress) {
                inProgress = true;
                if (listener != null) listener.onPatternStart();
            }
            addCell(cell);
        }
        touchX = x;
        touchY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other handlers while input is off or the view is
        // disabled.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch wipes the previous stroke, including one left showing as Wrong,
                // and tells the listener it was cleared.
                resetPattern();
                if (listener != null) listener.onPatternCleared();
                handleMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The points batched between MOVE events are hit-tested too, so a fast swipe
                // cannot jump over a dot.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point is tested as well, so a dot reached only at the very end is still
                // included.
                handleMove(event.getX(), event.getY());
                touchX = -1;
                touchY = -1;
                // A tap that never reached a dot leaves inProgress false, so nothing is reported.
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) listener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is thrown away, not reported; with no stroke in progress the
                // grid is left as it was.
                if (inProgress) {
                    resetPattern();
                    if (listener != null) listener.onPatternCleared();
                }
                touchX = -1;
                touchY = -1;
                invalidate();
                return true;
            default:
                // Other actions, such as a second pointer going down, are not consumed.
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same active colour is used for the line, the rings and the chosen dots.
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : lineColorRight;
        float size = Math.min(cellWidth(), cellHeight());
        // Sizes follow the cell: with 100 px cells the dots have a radius of 8 px and the rings 30
        // px.
        float dotRadius = size * 0.08f;
        float ringRadius = size * 0.3f;

        if (!pattern.isEmpty()) {
            // rewind empties the reused path but keeps its memory, so drawing a frame does not
            // build a new path.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(cell.column), centerY(cell.row));
                } else {
                    path.lineTo(centerX(cell.column), centerY(cell.row));
                }
            }
            if (inProgress && touchX >= 0) {
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(activeColor);
            // setColor also sets the alpha from the colour, so the translucency has to be applied
            // after it.
            pathPaint.setAlpha(160);
            canvas.drawPath(path, pathPaint);
        }

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float cx = centerX(c);
                float cy = centerY(r);
                // A chosen dot gets a ring and a dot in the active colour; every other dot gets
                // only a dot in COLOR_DOT.
                if (selected[r][c]) {
                    ringPaint.setColor(activeColor);
                    canvas.drawCircle(cx, cy, ringRadius, ringPaint);
                    dotPaint.setColor(activeColor);
                } else {
                    dotPaint.setColor(COLOR_DOT);
                }
                canvas.drawCircle(cx, cy, dotRadius, dotPaint);
            }
        }
    }
}
