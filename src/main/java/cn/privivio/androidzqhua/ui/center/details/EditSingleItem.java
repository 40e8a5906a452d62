/*
 * Single-line text row with a unit label beside the input. It shows the stored value with the unit
 * stripped out. It returns exactly what the user typed, without adding the unit back, and rejects
 * empty input.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;

public class EditSingleItem extends AbsDetailsInfoItem {


    @InjectView(R.id.detailInfoItem_editSingle_content)
    EditText contentEdit;
    @InjectView(R.id.detailInfoItem_editSingle_unit)
    TextView unitText;


    public EditSingleItem(DetailsInfo detailsInfo) {
        super(detailsInfo);
    }


    @Override
    public int obtainContentLayoutId() {
        return R.layout.layout_detailinfo_edit_single;
    }


    @Override
    public void fillContent(View contentView, DetailsInfo detailsInfo) {
        //hint
        contentEdit.setHint(detailsInfo.getPlaceholder());
        //unit
        unitText.setText(detailsInfo.getUnit());
        //value
        String value = detailsInfo.getValue();
        if (!TextUtils.isEmpty(value)) {
            // Every occurrence of the unit is removed, not just a suffix. For example, "12kg" with
            // unit "kg" shows "12". A null unit makes replace throw NullPointerException.
            value = value.replace(detailsInfo.getUnit(), "");//strip the unit from the value
            //text
            contentEdit.setText(value);
        }
    }


    @Override
    public String obtainDetailsValue() throws DetailsInfoFragment.NullValueException {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // Only emptiness is checked, so input made only of spaces is accepted as a value.
            throw new DetailsInfoFragment.NullValueException("请输入" + detailsInfo.getLabel());
        }
        return content;
    }


    @Override
    public void onDestroy() {
        contentEdit = null;
        unitText = null;
    }
}
