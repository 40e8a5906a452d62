/*
 * Builds a weekly timetable picker as a fixed grid of 4 columns by 8 rows: a corner cell, a header
 * row of three day-part labels, a column of seven weekday labels, and 21 day cells that the code
 * casts to Checkable. onFinishInflate adds every child in row-major order, so a child's position
 * equals row * COLUMN_COUNT + column, and onMeasure, onLayout, onClick and the value methods all
 * rely on that mapping. Clicking a day cell toggles it, and clicking a header toggles the header
 * and copies its new state to its whole column or row. Selections are read and restored as
 * "row-column" strings such as "2-3", and the static helpers turn such strings into weekday text.
 */
package cn.privivio.androidzqhua.zqh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.util.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ZQHWeekView extends ViewGroup implements View.OnClickListener {
    private static final int COLUMN_COUNT = 4;
    private static final int ROW_COUNT = 8;

    private static final String DIVIDER = "-";
    private static final String[] ROW_WEEK_LABELS = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] COLUMN_NOON_LABELS = new String[]{"上午", "下午", "晚上"};

    /**
     * Maps each grid row to the child indices in it, the row's label cell included; filled in
     * onFinishInflate and read by onClick to spread a row header's state.
     */
    private Map<Integer, List<Integer>> mRowDays = null;
    /**
     * Maps each grid column to its child indices, the row-0 header included, so a column header's
     * state can be copied down its column.
     */
    private Map<Integer, List<Integer>> mColumnDays = null;
    /**
     * Layout resource ids read from the view's attributes; they stay 0 when the Context-only
     * constructor is used, because init is not called there.
     */
    private int mCornerLayoutId = 0;
    private int mLabelLayoutId = 0;
    private int mDayLayoutId = 0;

    public ZQHWeekView(Context context) {
        super(context);
    }

    public ZQHWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ZQHWeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ZQHWeekView);
        try {
            // The TypedArray must be recycled even if a read throws.
            mCornerLayoutId = a.getResourceId(R.styleable.ZQHWeekView_cornerLayout, 0);
            mLabelLayoutId = a.getResourceId(R.styleable.ZQHWeekView_labelLayout, 0);
            mDayLayoutId = a.getResourceId(R.styleable.ZQHWeekView_dayLayout, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mRowDays = new HashMap<>();
        mColumnDays = new HashMap<>();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // 按行依次向下添加
        for (int row = 0, index = 0; row < ROW_COUNT; row++) {
            for (int column = 0; column < COLUMN_COUNT; column++, index++) {
                if (mRowDays.get(row) == null) {
                    mRowDays.put(row, new ArrayList<Integer>(COLUMN_COUNT - 1));
                }

                mRowDays.get(row).add(index);

                if (mColumnDays.get(column) == null) {
                    mColumnDays.put(column, new ArrayList<Integer>(7));
                }

                mColumnDays.get(column).add(index);

                View child;
                // Row 0 column 0 is the corner, the rest of row 0 and column 0 use the label
                // layout, which must inflate to a TextView because of the casts, and the remaining
                // 3 by 7 cells are day cells.
                if (row == 0 && column == 0) {
                    child = inflater.inflate(mCornerLayoutId, this, false);
                } else if (row == 0) {
                    child = inflater.inflate(mLabelLayoutId, this, false);
                    ((TextView) child).setText(COLUMN_NOON_LABELS[column - 1]);
                } else if (column == 0) {
                    child = inflater.inflate(mLabelLayoutId, this, false);
                    ((TextView) child).setText(ROW_WEEK_LABELS[row - 1]);
                } else {
                    child = inflater.inflate(mDayLayoutId, this, false);
                }

                LayoutParams lp = generateLayoutParams(row, column, index);
                child.setLayoutParams(lp);
                // Every child, corner and labels included, reports clicks to this view, and
                // onClick decides what each one does.
                child.setOnClickListener(this);

                // Each child is added at its own index without requesting a layout, and a single
                // requestLayout follows the loop.
                addViewInLayout(child, index, lp, true);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each cell is a quarter of the resolved width and 0.55 of that tall, so a width of 1080
        // gives 270 by 148 cells and a measured size of 1080 by 1184; the height spec is not
        // consulted.
        int itemWidth = calcItemWidth(widthMeasureSpec);
        int widthSize = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);

        int itemHeight = calcItemHeight(itemWidth);
        int heightSize = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            child.measure(widthSize, heightSize);
        }

        setMeasuredDimension(itemWidth * COLUMN_COUNT, itemHeight * ROW_COUNT);
    }

    private int calcItemWidth(int widthMeasureSpec) {
        int viewWidth = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Integer division drops the remainder, so the measured width can be up to 3 px less than
        // the resolved width.
        return viewWidth / COLUMN_COUNT;
    }

    private int calcItemHeight(int itemWidth) {
        return (int) (itemWidth * 0.55f);
    }

    private int calcRowIndex(int position) {
        return position / COLUMN_COUNT;
    }

    private int calcColumnIndex(int position) {
        return position % COLUMN_COUNT;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are repositioned only when the bounds change; since all cells share one
        // measured size, child i goes to column i % 4 and row i / 4.
        if (changed) {
            int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);

                int left = child.getMeasuredWidth() * calcColumnIndex(i);
                int top = child.getMeasuredHeight() * calcRowIndex(i);
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The LayoutParams carry the child's grid position; the corner at index 0 matches no
        // branch, so clicking it does nothing.
        LayoutParams lp = (LayoutParams) v.getLayoutParams();

        // 不是全选按钮的情况
        if (lp.index != 0) {
            // 是天控件的情况
            if (lp.row != 0 && lp.column != 0) {
                toggleChild(v);
            } else {
                // 是行或列店号的情况
                if (lp.row == 0) {
                    // getChildAt(lp.index) is the clicked header itself; after toggling, every
                    // cell in its column, the header included, is set to the header's new state,
                    // overwriting single day choices.
                    View headerView = getChildAt(lp.index);
                    toggleChild(headerView);
                    for (Integer index : mColumnDays.get(lp.column)) {
                        setChild(getChildAt(index), ((Checkable) headerView).isChecked());
                    }
                } else {
                    // Same as the column case, but spreads the weekday label's new state across
                    // its row's three day cells.
                    View headerView = getChildAt(lp.index);
                    toggleChild(headerView);
                    for (Integer index : mRowDays.get(lp.row)) {
                        setChild(getChildAt(index), ((Checkable) headerView).isChecked());
                    }
                }
            }
        }
    }

    /**
     * Views that are not Checkable, such as plain label layouts, are left unchanged; toggleChild
     * follows the same rule.
     */
    private void setChild(View v, boolean want) {
        if (v instanceof Checkable) {
            Checkable checkableChild = (Checkable) v;
            checkableChild.setChecked(want);
        }
    }

    private void toggleChild(View v) {
        if (v instanceof Checkable) {
            Checkable checkableChild = (Checkable) v;
            boolean tempState = checkableChild.isChecked();
            checkableChild.setChecked(!tempState);
        }
    }

    private LayoutParams generateLayoutParams(int row, int column, int index) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.row = row;
        lp.column = column;
        lp.index = index;
        return lp;
    }


    /**
     * Scans children in row-major order and, for each checked day cell, adds a value such as "2-3"
     * to the first list and its weekday and day-part labels joined by "-" to the second; header
     * cells are skipped.
     */
    public Pair<ArrayList<String>, ArrayList<String>> getCheckedWeekDay() {
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> texts = new ArrayList<>();
        Pair<ArrayList<String>, ArrayList<String>> result = Pair.create(values, texts);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // 是天控件的情况
            if (lp.row != 0 && lp.column != 0) {
                View child = getChildAt(lp.index);
                boolean checked = ((Checkable) child).isChecked();
                if (checked) {
                    values.add(lp.row + DIVIDER + lp.column);
                    texts.add(ROW_WEEK_LABELS[lp.row - 1] + DIVIDER + COLUMN_NOON_LABELS[lp.column - 1]);
                }
            }
        }
        return result;
    }


    /**
     * Only checks cells and never unchecks, so earlier state remains; each value must be
     * "row-column" with numbers inside the grid, or parsing or getChildAt fails.
     */
    public void initValues(List<String> values) {
        for (String value : values) {
            String[] rowColumnStrings = value.split(DIVIDER);
            int row = Integer.parseInt(rowColumnStrings[0]);
            int column = Integer.parseInt(rowColumnStrings[1]);
            int index = LayoutParams.computeIndexByRowColumn(row, column);
            ((Checkable) getChildAt(index)).setChecked(true);
        }
        // 检测全选
        // 检测行
        final int sumRows = ROW_WEEK_LABELS.length;
        final int sumColumn = COLUMN_NOON_LABELS.length;
        // A row header is checked when all three of its day cells are checked; checked stays true
        // only while every isChecked call returns true, so values "1-1", "1-2" and "1-3" check the
        // Monday header at index 4.
        for (int i = 1; i <= sumRows; i++) {
            boolean checked = true;
            for (int j = 1; j <= sumColumn; j++) {
                if (checked && isChecked(i, j)) {
                    checked = true;
                } else {
                    checked = false;
                }
            }
            if (checked) {
                ((Checkable) getChildAt(LayoutParams.computeIndexByRowColumn(i, 0))).setChecked(true);
            }
        }
        // 检测列
        for (int i = 1; i <= sumColumn; i++) {
            boolean checked = true;
            for (int j = 1; j <= sumRows; j++) {
                if (checked && isChecked(j, i)) {
                    checked = true;
                } else {
                    checked = false;
                }
            }
            if (checked) {
                ((Checkable) getChildAt(LayoutParams.computeIndexByRowColumn(0, i))).setChecked(true);
            }
        }

    }

    private boolean isChecked(int row, int column) {
        return ((Checkable) getChildAt(LayoutParams.computeIndexByRowColumn(row, column))).isChecked();
    }

    /**
     * Reads only the first character of each value as a one-digit row and stores row - 1 in a set,
     * so duplicates collapse and output follows weekday order: ["3-1", "1-2", "3-2"] yields 周一 and
     * 周三 for BeanUtils.buildTextByList.
     */
    public static String toTextOnlyWeek(List<String> values) {
        Set<Integer> weeks = new HashSet<>();
        for (String item : values) {
            int rowChar = item.charAt(0);
            weeks.add(rowChar - '0' - 1);
        }

        List<String> array = new ArrayList<>();
        int size = ROW_WEEK_LABELS.length;
        for (int i = 0; i < size; i++) {
            if (weeks.contains(i)) {
                array.add(ROW_WEEK_LABELS[i]);
            }
        }

        return BeanUtils.buildTextByList(array);
    }

    /**
     * Keeps input order and repeats, so ["1-2", "1-3"] gives "周一,周一"; an item shorter than three
     * characters throws at charAt and a row outside 1..7 throws on the array, and either way the
     * item is skipped.
     */
    public static String toText(List<String> values) {
        StringBuilder result = new StringBuilder();
        for (String item : values) {
            try {
                int rowChar = item.charAt(0);
                item.charAt(2);
                result.append(ROW_WEEK_LABELS[rowChar - '0' - 1]);
                result.append(",");
            } catch (Exception ignore) {

            }
        }
        // Drops the trailing comma; each appended label plus comma is at least three characters,
        // so an empty result stays empty.
        if (result.length() > 1)
            result.setLength(result.length() - 1);

        return result.toString();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Grid position set in generateLayoutParams; the fields are private but the enclosing view
         * reads them directly.
         */
        private int row;

        private int column;

        private int index;

        /**
         * Inverse of calcRowIndex and calcColumnIndex: row 2, column 3 gives 11, and 11 / 4 = 2,
         * 11 % 4 = 3.
         */
        public static int computeIndexByRowColumn(int row, int column) {
            return row * COLUMN_COUNT + column;
        }

    }
}
