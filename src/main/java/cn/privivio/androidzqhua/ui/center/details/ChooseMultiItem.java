/*
 * A details-form row for a multi-select field. It shows the labels of the selected keys as one
 * text, and tapping it posts a ToChooseMultiEvent so a picker can be opened elsewhere. The result
 * comes back as a ReceiveMultiChooseEvent on the default EventBus, which replaces mKeys and the
 * text, and obtainDetailsValue then reports mKeys. fillContent registers with the bus and
 * onDestroy unregisters, so the two calls must be paired.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.util.ListUtils;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseMultiItem extends AbsDetailsInfoItem{

    @InjectView(R.id.detailInfoItem_chooseMulti_item)
    TextView contentText;

    /**
     * Selected option keys: first parsed from detailsInfo's value as a JSON string array, then
     * replaced by picker results.
     */
    private List<String> mKeys;

    public ChooseMultiItem(DetailsInfo detailsInfo) {
        super(detailsInfo);
    }

    @Override
    public int obtainContentLayoutId() {
        return R.layout.layout_detailinfo_choose_multi;
    }

    @Override
    public void fillContent(View contentView, DetailsInfo detailsInfo) {
        // greenrobot EventBus throws if the same subscriber registers twice, so fillContent must
        // not run again on this item without onDestroy in between.
        EventBus.getDefault().register(this);
        contentText.setHint(detailsInfo.getPlaceholder());

        mKeys = JSON.parseArray(detailsInfo.getValue(),String.class);
        fillCheckedText(detailsInfo);
    }

    private void fillCheckedText(DetailsInfo detailsInfo) {
        List<Map<String, String>> choices = detailsInfo.getChoice();

        // Example: choices {1=Red}, {2=Blue}, {3=Green} with mKeys [1, 3] collect Red and Green.
        // The order follows the choices list, not mKeys.
        if(!ListUtils.isEmpty(choices) && !ListUtils.isEmpty(mKeys)) {//表示有选中项

            //填充都选中的项
            List<String> checkedTexts = new ArrayList<>();
            for(Map<String, String> choice : choices) {
                Map.Entry<String, String> entry = choice.entrySet().iterator().next();

                if(mKeys.contains(entry.getKey())) {//这项被选中
                    checkedTexts.add(entry.getValue());
                }
            }

            //填充到界面
            contentText.setText(BeanUtils.buildTextByList(checkedTexts));
        }
    }

    /**
     * 返回当前已经选中的项
     * @return 返回当前被选择的用户其中的键
     */
    @Override
    public List<String> obtainDetailsValue() throws DetailsInfoFragment.NullValueException {
        // A null or empty key list counts as nothing chosen, so collecting the form stops with a
        // message naming this row's label.
        if(ListUtils.isEmpty(mKeys)) {
            throw new DetailsInfoFragment.NullValueException("请至少选择一项" + detailsInfo.getLabel());
        }

        // Returns mKeys itself, which onDestroy later clears, so whatever received this list sees
        // it emptied after destroy.
        return mKeys;
    }

    @OnClick(R.id.detailInfoItem_chooseMulti_item)
    public void chooseMultiClick() {
        // Sends the currently shown text so the picker can pre-tick matching labels. The key in
        // detailsInfo is what later routes the answer back to this row.
        EventBus.getDefault().post(new DetailsInfoFragment.ToChooseMultiEvent(detailsInfo,contentText.getText().toString()));
    }

    //用户完成选择
    public void onEvent(ReceiveMultiChooseEvent event) {
        // Only the row that opened the picker takes the result. An empty selection is ignored, so
        // once set the row cannot be cleared to nothing. mKeys and the shown text are always
        // updated together.
        if(event == null || event.keyAndText == null || !TextUtils.equals(detailsInfo.getKey(), event.key)) return;

        if(ListUtils.isEmpty(event.keyAndText.first) || TextUtils.isEmpty(event.keyAndText.second)) return;

        //用户选择非空项
        mKeys = event.keyAndText.first;
        contentText.setText(event.keyAndText.second);
    }

    /**
     * Carries a picker result back to the rows. keyAndText has the same shape as the pair
     * ChooseMultiActivity's adapter builds: selected keys first, joined text second.
     */
    public static class ReceiveMultiChooseEvent {
        /** The key of the row that the result is for. */
        public final String key;
        public final  Pair<ArrayList<String>, String> keyAndText;

        public ReceiveMultiChooseEvent(String key, Pair<ArrayList<String>, String> keyAndText) {
            this.key = key;
            this.keyAndText = keyAndText;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops any result from arriving after the fields below are nulled.
        EventBus.getDefault().unregister(this);

        if(mKeys != null) {
            mKeys.clear();
            mKeys = null;
        }

        contentText = null;
    }
}
