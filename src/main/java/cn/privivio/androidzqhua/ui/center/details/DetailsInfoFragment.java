/*
 * Builds a form of rows inside a GridLayout from a list of DetailsInfo. Each entry gets one row
 * item, chosen by its type, followed by a divider. Items ask for a multi-choose screen, a
 * multi-edit screen or a photo picker by posting events on EventBus, which this fragment handles.
 * For the two screens it remembers the requesting row's key, then re-posts the activity result
 * tagged with that key so only that row applies it. obtainDetails and obtainDetailsAllowNull walk
 * the items in order to collect their values into a map. The fragment receives item events only
 * between onStart and onStop, and items exists only between onCreate and onDestroy.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.ui.Constants;
import cn.privivio.androidzqhua.util.ListUtils;
import cn.privivio.androidzqhua.zqh.ZQHFragment;
import cn.privivio.androidzqhua.zqh.ZQHNoneTraceException;
import cn.privivio.androidzqhua.zqh.ZQHPickImageFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsInfoFragment extends ZQHFragment {


    /**
     * Filled by the view injector from the layout and nulled again on reset; parseDetailsInfo adds
     * every row and divider into it.
     */
    @InjectView(R.id.userinfo_details_container)
    GridLayout container;


    /**
     * Items in the order parseDetailsInfo added them, read by both obtainDetails methods. It is
     * null before onCreate and after onDestroy, so parseDetailsInfo must run between those two
     * calls.
     */
    private List<AbsDetailsInfoItem> items = null;


    /**
     * The key of the row that opened the picker or the editor last, so that its result reaches that
     * row alone.
     */
    private String requestKey;


    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_common_userinfo_details;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration is what lets the ToChooseMultiEvent, ToEditMultiEvent and
        // PickUploadPhotoEvent posts from items reach the onEvent handlers below.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Each item gets onDestroy, so items that registered themselves on EventBus (as
        // EditMultiItem does) unregister before the list is dropped.
        if (items != null) {
            for (AbsDetailsInfoItem item : items) {
                item.onDestroy();
            }
            items.clear();
            items = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data post nothing, so the row keeps whatever it
        // already shows.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case Constants.DetailsInfo.REQUEST_CODE_CHOOSE_MULTI:
                    ArrayList<String> keys = (ArrayList<String>) data.getSerializableExtra(ChooseMultiActivity.RESULT_KEYS);
                    String text = data.getStringExtra(ChooseMultiActivity.RESULT_TEXT);
                    // The result is posted on EventBus rather than handed to an item, so only
                    // items registered there receive it, and only the one with requestKey takes it.
                    EventBus.getDefault().post(new ChooseMultiItem.ReceiveMultiChooseEvent(requestKey, Pair.create(keys, text)));
                    break;
                case Constants.DetailsInfo.REQUEST_CODE_EDIT_MULTI:
                    String content = data.getStringExtra(EditMultiActivity.RESULT_CONTENT);
                    // Same keyed re-post as the multi-choose case, carrying only the edited
                    // string.
                    EventBus.getDefault().post(new EditMultiItem.ReceiveMultiEditEvent(requestKey, content));
                    break;
            }
        }
    }


    ///////////////////    event handler    //////////////////////////
    //handle switch multi_choose activity
    public void onEvent(ToChooseMultiEvent event) {
        // Stored so onActivityResult can tag the result with this row's key. A newer request
        // overwrites it, so only the most recent requesting row receives a result.
        requestKey = event.detailsInfo.getKey();
        Intent intent = new Intent(getActivity(), ChooseMultiActivity.class);
        intent.putExtra(ChooseMultiActivity.ARG_DETAILSINFO, event.detailsInfo);
        intent.putExtra(ChooseMultiActivity.ARG_CHECKEDTEXT, event.checkedText);
        ActivityCompat.startActivityForResult(getActivity(), intent, Constants.DetailsInfo.REQUEST_CODE_CHOOSE_MULTI, null);
    }


    //handle switch edit_multi activity
    public void onEvent(ToEditMultiEvent event) {
        requestKey = event.detailsInfo.getKey();
        Intent intent = new Intent(getActivity(), EditMultiActivity.class);
        intent.putExtra(EditMultiActivity.ARG_DETAILSINFO, event.detailsInfo);
        intent.putExtra(EditMultiActivity.ARG_EDITED_TEXT, event.editedText);
        ActivityCompat.startActivityForResult(getActivity(), intent, Constants.DetailsInfo.REQUEST_CODE_EDIT_MULTI, null);
    }


    //handle pick upload photo
    public void onEvent(PickUploadPhotoEvent event) {
        // The picker is handed the clicked image view itself, so unlike the two activities no
        // requestKey is recorded.
        ZQHPickImageFragment.newInstance(event.imageView).showAtBottom(getFragmentManager());
    }


    ///////////////////////////////////////////////////////////////


    public void parseDetailsInfo(List<DetailsInfo> detailsInfoList) {
        if (!ListUtils.isEmpty(detailsInfoList)) {
            int count = detailsInfoList.size();
            // Each entry uses two grid rows, the item and then its divider, starting at row 2. For
            // example, three entries place items at rows 2, 4 and 6 and dividers at rows 3, 5 and
            // 7.
            int row_loc = 2;
            for (int i = 0; i < count; i++) {
                AbsDetailsInfoItem item = DetailsInfoFragment.addItem(container, detailsInfoList.get(i), row_loc++);
                DetailsInfoFragment.addDivider(container, row_loc++);
                items.add(item);
            }
        }
    }


    public Map<String, Object> obtainDetails() throws NullValueException {
        Map<String, Object> details = new HashMap<>();
        if (!ListUtils.isEmpty(items)) {
            for (AbsDetailsInfoItem item : items) {
                // Every item writes into the same map. The first item that throws
                // NullValueException ends the loop, and the exception reaches the caller instead
                // of a map.
                item.putDetailsData(details);
            }
        }
        return details;
    }


    public Map<String, Object> obtainDetailsAllowNull() {
        Map<String, Object> details = new HashMap<>();
        if (!ListUtils.isEmpty(items)) {
            for (AbsDetailsInfoItem item : items) {
                try {
                    // A row without a value is skipped here, so the caller still gets a map built
                    // from the rows that could supply one.
                    item.putDetailsData(details);
                } catch (NullValueException ignore) {
                }
            }
        }
        return details;
    }


    /**
     * item info bean
     *
     * @param detailsInfo
     * @return details info item impl
     */
    private static AbsDetailsInfoItem addItem(GridLayout container, DetailsInfo detailsInfo, int row_loc) {
        AbsDetailsInfoItem detailsItem;
        //according to response field 'type', criteria view
        switch (detailsInfo.getType()) {
            case "1"://单选
                detailsItem = new ChooseSingleItem(detailsInfo);
                break;
            case "2"://多选
                detailsItem = new ChooseMultiItem(detailsInfo);
                break;
            case "3"://多行文本编辑
                detailsItem = new EditMultiItem(detailsInfo);
                break;
            case "4"://上传文件，图片
                detailsItem = new UploadPhotoItem(detailsInfo);
                break;
            default://单行文本编辑
                detailsItem = new EditSingleItem(detailsInfo);
                break;
        }
        // The container and row index are handed to the item, which places its own views there.
        // The item is returned so the fragment can later read its value and destroy it.
        detailsItem.fillLabelAndContent(container, row_loc);

        return detailsItem;
    }


    /**
     * 添加每一行的分隔线
     *
     * @param container
     */
    private static void addDivider(GridLayout container, int row_loc) {
        Context context = container.getContext();
        View divider = new View(context);
        int color = context.getResources().getColor(R.color.zqh_gray_divider);
        divider.setBackgroundColor(color);
        divider.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_width));
        // The divider takes one row at row_loc and spans four columns from column 0. It fills the
        // width between equal left and right margins, with its height set to divider_width both as
        // the minimum and as the layout height.
        GridLayout.Spec row = GridLayout.spec(row_loc, GridLayout.CENTER);
        GridLayout.Spec column = GridLayout.spec(0, 4);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(row, column);
        layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_horizontal_bigger);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.divider_width);
        container.addView(divider, layoutParams);
    }


    //////////////////////////   event classes   ////////////////////////////
    public static class ToChooseMultiEvent {
        /**
         * The row definition sent to ChooseMultiActivity; its key becomes requestKey.
         */
        private final DetailsInfo detailsInfo;
        /**
         * The selection text the row currently shows, forwarded as ARG_CHECKEDTEXT.
         */
        private final String checkedText;


        public ToChooseMultiEvent(DetailsInfo detailsInfo, String checkedText) {
            this.detailsInfo = detailsInfo;
            this.checkedText = checkedText;
        }
    }


    public static class ToEditMultiEvent {
        /**
         * The row definition sent to EditMultiActivity; its key becomes requestKey.
         */
        private final DetailsInfo detailsInfo;
        /**
         * The text the row currently shows, forwarded as ARG_EDITED_TEXT so the editor opens
         * prefilled.
         */
        private final String editedText;


        public ToEditMultiEvent(DetailsInfo detailsInfo, String editedText) {
            this.detailsInfo = detailsInfo;
            this.editedText = editedText;
        }
    }


    public static class PickUploadPhotoEvent {
        /**
         * The clicked image slot, passed straight to ZQHPickImageFragment.
         */
        private final ImageView imageView;


        public PickUploadPhotoEvent(ImageView imageView) {
            this.imageView = imageView;
        }
    }


    //////////////////////////   exception classes   //////////////////////////
    public static class NullValueException extends ZQHNoneTraceException {

        /**
         * Constructs a new exception with the specified detail message.
         *
         * @param detailMessage the detail message
         */
        public NullValueException(String detailMessage) {
            // Items build the message from the prompt for the missing value, so it can be shown to
            // the user as is.
            super(detailMessage);
        }
    }

}
