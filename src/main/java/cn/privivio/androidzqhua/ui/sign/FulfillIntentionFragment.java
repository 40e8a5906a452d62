/*
 * Holds a user's job intentions (types, regions and work times) as lists and shows each one as
 * text in a clickable field. Tapping a field starts a picker activity through the host activity.
 * Picked lists are handled in onActivityResult, which replaces the stored list and refreshes its
 * text, while fillIntentions sets all three lists at once from outside. Types keep separate keys,
 * which are stored, and labels, which are only shown; regions use one list for both, and times are
 * shown as week text.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.ui.Constants;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.zqh.ZQHFragment;
import cn.privivio.androidzqhua.zqh.widget.ZQHWeekView;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class
        FulfillIntentionFragment extends ZQHFragment {

    @InjectView(R.id.common_intention_type)
    TextView typeText;
    private List<String> types;
    @InjectView(R.id.common_intention_region)
    TextView regionText;
    private List<String> regions;
    @InjectView(R.id.common_intention_time)
    TextView timeText;
    private List<String> times;

    /**
     * Rebuilds the labels from the text currently shown, not from a stored list, so it reflects
     * whatever typeText displays.
     */
    public List<String> getTypeLabels() {
        return BeanUtils.buildListByText(typeText.getText().toString());
    }

    /**
     * Returns the stored list itself, so a caller's change alters this fragment's state. The
     * result is null before any fill or result arrives, and after onDestroy.
     */
    public List<String> getTypes(){
        return types;
    }

    public List<String> getRegions() {
        return regions;
    }

    public List<String> getTimes() {
        return times;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_common_fill_intention;
    }

    /**
     * The typeKeys list is what gets stored as types, while the typeLabels are only
     * displayed. Regions and times are both stored and displayed.
     */
    public void fillIntentions(List<String> typeLabels, List<String> typeKeys, List<String> regions, List<String> times){
        try {
            // Lists are stored before any view is touched, so the data is kept even if setting the
            // text throws.
            this.types = typeKeys;
            this.regions = regions;
            this.times = times;
            this.typeText.setText(BeanUtils.buildTextByList(typeLabels));
            this.regionText.setText(BeanUtils.buildTextByList(regions));
            // Times are shown as week text through ZQHWeekView rather than joined like types and
            // regions.
            this.timeText.setText(ZQHWeekView.toTextOnlyWeek(times));
        }catch (Exception e){
            // the view may not be ready yet; values stay as set
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as a cancelled picker, leaves every list and
        // text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // malformed results are ignored
            switch (requestCode) {
                case Constants.FulfillIntention.REQUEST_CODE_TYPE:
                    try {
                        onTypeResult(data);
                    } catch (Exception e) {
                    }
                    break;
                case Constants.FulfillIntention.REQUEST_CODE_REGION:
                    try {
                        onRegionResult(data);
                    } catch (Exception e) {
                    }
                    break;
                case Constants.FulfillIntention.REQUEST_CODE_TIME:
                    try {
                        onTimeResult(data);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lists are emptied before the references are dropped. Because the getters hand out these
        // same lists, any caller still holding one sees it emptied.
        if(types != null){
            types.clear();
            types = null;
        }
        if(regions != null){
            regions.clear();
            regions = null;
        }
        if(times != null){
            times.clear();
            times = null;
        }
    }

    private void onTypeResult(Intent data) {
        // Keys and display values come back under separate extras. Only the keys are stored; the
        // values go straight into the text.
        types = (List<String>) data.getSerializableExtra(IntentionTypeActivity.ARG_RESULT_TYPE_KEY);
        List<String> typeValues = (List<String>) data.getSerializableExtra(IntentionTypeActivity.ARG_RESULT_TYPE_VALUE);
        fillText(typeValues, typeText);
    }

    private void onRegionResult(Intent data) {
        regions = (List<String>) data.getSerializableExtra(IntentionRegionActivity.ARG_RESULT_REGION);
        fillText(regions, regionText);
    }

    private void onTimeResult(Intent data) {
        times = (List<String>) data.getSerializableExtra(IntentionTimeActivity.ARG_RESULT_TIME_VALUE);
        timeText.setText(ZQHWeekView.toTextOnlyWeek(times));
    }

    private void fillText(List<String> datas, TextView textView) {
        textView.setText(BeanUtils.buildTextByList(datas));
    }

    @OnClick(R.id.common_intention_type)
    public void typeClick() {
        Intent intent = new Intent(getActivity(), IntentionTypeActivity.class);
        // The type picker is given the current label text, not the stored keys.
        intent.putExtra(IntentionTypeActivity.ARG_REQUEST_TYPETEXT, typeText.getText().toString());
        ActivityCompat.startActivityForResult(getActivity(), intent, Constants.FulfillIntention.REQUEST_CODE_TYPE, null);
    }

    @OnClick(R.id.common_intention_region)
    public void regionClick() {
        Intent intent = new Intent(getActivity(), IntentionRegionActivity.class);
        // Like types, the region picker starts from the text as shown.
        intent.putExtra(IntentionRegionActivity.ARG_REQUEST_REGIONTEXT, regionText.getText().toString());
        ActivityCompat.startActivityForResult(getActivity(), intent, Constants.FulfillIntention.REQUEST_CODE_REGION, null);
    }

    @OnClick(R.id.common_intention_time)
    public void timeClick() {
        Intent intent = new Intent(getActivity(), IntentionTimeActivity.class);
        // Unlike type and region, the time picker gets the stored list serialized as JSON rather
        // than the shown text.
        intent.putExtra(IntentionTimeActivity.ARG_REQUEST_TIME_VALUES, JSON.toJSONString(times));
        ActivityCompat.startActivityForResult(getActivity(), intent, Constants.FulfillIntention.REQUEST_CODE_TIME, null);
    }


}
