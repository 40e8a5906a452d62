/*
 * A details-form row for a two-option field. The first two choice entries become two radio
 * buttons, each tagged with its key and labelled with its text. The button whose key equals
 * detailsInfo's value starts checked. obtainDetailsValue returns the tag of the checked button, or
 * throws when neither is checked.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.RadioButton;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.util.BeanUtils;

import java.util.List;
import java.util.Map;

public class ChooseSingleItem extends AbsDetailsInfoItem{

    @InjectView(R.id.detailsInfoItem_radio1)
    RadioButton radio1;

    @InjectView(R.id.detailsInfoItem_radio2)
    RadioButton radio2;

    public ChooseSingleItem(DetailsInfo detailsInfo) {
        super(detailsInfo);
    }

    @Override
    public int obtainContentLayoutId() {
        return R.layout.layout_detailinfo_choose_single;
    }

    @Override
    public void fillContent(View contentView, DetailsInfo detailsInfo) {
        List<Map<String, String>> choices = detailsInfo.getChoice();
        String value = detailsInfo.getValue();

        // Only indices 0 and 1 are read. A choice list with fewer than two entries throws
        // IndexOutOfBoundsException, and any further choices are never shown.
        fillRadio(choices,0,radio1,value);
        fillRadio(choices,1,radio2,value);
    }

    private void fillRadio(List<Map<String, String>> choices,int index,RadioButton radio, String value) {
        //从choice中获取数据，用key来进行数据比较，用value设置界面
        Map<String, String> radioData = choices.get(index);
        Map.Entry<String, String> entry = radioData.entrySet().iterator().next();

        // The key goes in the tag, so obtainDetailsValue can return it without mapping labels back
        // to keys.
        radio.setTag(entry.getKey());
        radio.setText(entry.getValue());
        // A null value leaves this button unchecked, but a null key would throw, because equals is
        // called on the key.
        radio.setChecked(entry.getKey().equals(value));
    }

    @Override
    public String obtainDetailsValue() throws DetailsInfoFragment.NullValueException {

        Object key;

        // radio1 is tested first, so if both buttons were checked its key would be returned.
        if(radio1.isChecked()) {
            key = radio1.getTag();
        } else if(radio2.isChecked()) {
            key = radio2.getTag();
        } else {
            throw new DetailsInfoFragment.NullValueException("请选择" + detailsInfo.getLabel());
        }

        return BeanUtils.parseString(key);
    }

    @Override
    public void onDestroy() {
        radio1 = null;
        radio2 = null;
    }
}
