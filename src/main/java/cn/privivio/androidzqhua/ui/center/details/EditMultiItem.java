/*
 * Row that shows multi-line text read-only and edits it on another screen. A click posts
 * ToEditMultiEvent with the current text, and DetailsInfoFragment opens EditMultiActivity. On
 * success the fragment posts ReceiveMultiEditEvent with the row's key. The item listens for that
 * event from fillContent until onDestroy and applies it only when the key is its own.
 * obtainDetailsValue rejects empty text with NullValueException.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;

import de.greenrobot.event.EventBus;

public class EditMultiItem extends AbsDetailsInfoItem {


    @InjectView(R.id.detailInfoItem_editMulti)
    TextView contentText;


    public EditMultiItem(DetailsInfo detailsInfo) {
        super(detailsInfo);
    }


    @Override
    public int obtainContentLayoutId() {
        return R.layout.layout_detailinfo_edit_multi;
    }


    @Override
    public void fillContent(View contentView, DetailsInfo detailsInfo) {
        // Registered here rather than in the constructor, so the item only receives results once
        // its views are bound.
        EventBus.getDefault().register(this);
        contentText.setHint(detailsInfo.getPlaceholder());
        String value = detailsInfo.getValue();
        if (!TextUtils.isEmpty(value)) {
            contentText.setText(value);
        }
    }


    @Override
    public String obtainDetailsValue() throws DetailsInfoFragment.NullValueException {
        String content = contentText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // The message includes the row's label, so the caller can show it directly as the
            // prompt.
            throw new DetailsInfoFragment.NullValueException("请输入 " + detailsInfo.getLabel());
        }
        return content;
    }


    ////////////////////////   event handler   //////////////////////////
    @OnClick(R.id.detailInfoItem_editMulti)
    public void editMultiClick() {
        // The text currently shown is sent along so the editor opens with it.
        EventBus.getDefault().post(new DetailsInfoFragment.ToEditMultiEvent(detailsInfo, contentText.getText().toString()));
    }


    //handle multi edit text
    public void onEvent(ReceiveMultiEditEvent event) {
        // Only the row that opened the editor takes the result. An empty result never clears the
        // text already shown.
        if (event != null && TextUtils.equals(detailsInfo.getKey(), event.key) && !TextUtils.isEmpty(event.editContent)) {
            contentText.setText(event.editContent);
        }
    }
    ////////////////////////////////////////////////////////////////////


    @Override
    public void onDestroy() {
        // Unregistering first stops later results from reaching a row whose view reference is
        // about to be nulled.
        EventBus.getDefault().unregister(this);
        contentText = null;
    }


    ///////////////////////////  event classes  //////////////////////////////
    public static class ReceiveMultiEditEvent {
        /** The key of the row that the result is for. */
        public final String key;
        /**
         * The edited text, non-empty when it comes from EditMultiActivity's save.
         */
        public final String editContent;


        public ReceiveMultiEditEvent(String key, String editContent) {
            this.key = key;
            this.editContent = editContent;
        }
    }
    ////////////////////////////////////////////////////////////////////////////

}
