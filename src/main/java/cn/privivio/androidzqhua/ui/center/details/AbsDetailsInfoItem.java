/*
 * Base class for one labelled row of a details form laid out in a GridLayout. fillLabelAndContent
 * puts a label in column 0 and a content view, whose layout the subclass chooses, across columns 1
 * to 3 of the same row. It then binds the subclass's annotated fields to that view and lets the
 * subclass fill it. putDetailsData later stores the subclass's value under the row's key, so for
 * subclasses that read their value from bound views it must run after fillLabelAndContent.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;

import java.util.Map;

public abstract class AbsDetailsInfoItem {
    protected DetailsInfo detailsInfo;

    protected AbsDetailsInfoItem(DetailsInfo detailsInfo) {
        this.detailsInfo = detailsInfo;
    }

    /**
     * When the subclass throws NullValueException nothing is put, so details keeps no entry for
     * this row. If two rows share a key, the later call overwrites the earlier value.
     */
    public void putDetailsData(Map<String, Object> details) throws DetailsInfoFragment.NullValueException {
        details.put(detailsInfo.getKey(), obtainDetailsValue());
    }

    public void fillLabelAndContent(GridLayout container, int row) {
        String label = detailsInfo.getLabel();
        addLabel(container, label, row);

        View contentView = addContent(container, row);
        // Binding must come before fillContent, because subclasses read their bound view fields
        // there. The fields are bound on this item, with contentView as the root for the lookup.
        ButterKnife.inject(this, contentView);
        fillContent(contentView, detailsInfo);
    }

    private TextView addLabel(GridLayout container, String label,int row) {
        final TextView labelText = (TextView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_detailinfo_label, container, false);
        labelText.setText(label);

        // The view is inflated with attachToRoot false, so it has no grid position yet. These
        // params place it before it is added.
        labelText.setLayoutParams(createLabelParams(row));
        container.addView(labelText);
        return labelText;
    }

    private View addContent(GridLayout container, int row) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(obtainContentLayoutId(), container, false);

        view.setLayoutParams(createContentParams(row));
        container.addView(view);
        return view;
    }

    private GridLayout.LayoutParams createLabelParams(int row) {
        // The label occupies a single cell at column 0 of the given row.
        GridLayout.Spec rowSpec = GridLayout.spec(row);
        GridLayout.Spec columnSpec = GridLayout.spec(0);
        return new GridLayout.LayoutParams(rowSpec, columnSpec);
    }

    private GridLayout.LayoutParams createContentParams(int row) {
        GridLayout.Spec rowSpec = GridLayout.spec(row, GridLayout.CENTER);
        // spec(1, 3) starts at column 1 and spans 3 columns, so for row 2 the content covers cells
        // (2,1) to (2,3).
        GridLayout.Spec columnSpec = GridLayout.spec(1, 3);

        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
        // Stretches the content across its three columns and centres it vertically against the
        // label.
        layoutParams.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return layoutParams;
    }

    /**
     * After this, putDetailsData and any use of the label fail with a NullPointerException.
     */
    public void onDestroy() {
        detailsInfo = null;
    }

    /**
     * The layout inflated into the content cells. It must contain every view the subclass binds,
     * or binding in fillLabelAndContent fails.
     */
    public abstract int obtainContentLayoutId();

    protected abstract Object obtainDetailsValue() throws DetailsInfoFragment.NullValueException;

    public abstract void fillContent(View contentView, DetailsInfo detailsInfo);
}
