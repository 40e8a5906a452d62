/*
 * Shows a dialog for picking a year and a month from two string lists supplied by the caller.
 * newInstance stores the lists and a request code in the arguments. onActivityCreated reads them
 * back, gives each list its own DateAdapter, and updates the label beside a list when one of its
 * items is clicked. okBtn requires both choices, posts a SelectedDateEvent on the default EventBus
 * and then removes the dialog. If either choice is missing it shows a toast and the dialog stays
 * open.
 */
package cn.privivio.androidzqhua.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHDialogFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SelectDateFragment extends ZQHDialogFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onActivityCreated, which reads
     * them.
     */
    public static final String ARG_YEAR_LIST = "ARG_YEAR_LIST";
    public static final String ARG_MONTH_LIST = "ARG_MONTH_LIST";
    public static final String ARG_REQUEST_CODE = "ARG_REQUEST_CODE";

    @InjectView(R.id.fragment_select_date_Year)
    RecyclerView mYearView;
    @InjectView(R.id.fragment_select_date_Month)
    RecyclerView mMonthView;
    @InjectView(R.id.fragment_select_date_yearLabel)
    TextView yearLabelView;
    @InjectView(R.id.fragment_select_date_monthLabel)
    TextView monthLabelView;

    private int mRequestCode;

    /**
     * requestCode is not used by the dialog itself; it is echoed back in the posted event so the
     * receiver can match the answer to its request.
     */
    public static SelectDateFragment newInstance(ArrayList<String>yearList, ArrayList<String> monthList, int requestCode) {
        SelectDateFragment fragment = new SelectDateFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_YEAR_LIST, yearList);
        args.putStringArrayList(ARG_MONTH_LIST, monthList);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_select_date;
    }

    @Override
    protected void onCreateViewInjected() {
        super.onCreateViewInjected();
        // Layout managers are set here, once the views are injected; the adapters are attached
        // later, in onActivityCreated.
        mYearView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMonthView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<String> yearList = getArguments().getStringArrayList(ARG_YEAR_LIST);
        ArrayList<String> monthList = getArguments().getStringArrayList(ARG_MONTH_LIST);
        mRequestCode = getArguments().getInt(ARG_REQUEST_CODE);

        DateAdapter yearAdapter = new DateAdapter();
        yearAdapter.setDataWithNotify(yearList);
        mYearView.setAdapter(yearAdapter);
        DateAdapter monthAdapter = new DateAdapter();
        monthAdapter.setDataWithNotify(monthList);
        mMonthView.setAdapter(monthAdapter);
        // The label text is built from getSelectedItem() with the year suffix appended.
        yearAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                yearLabelView.setText(((DateAdapter)parent.getAdapter()).getSelectedItem()+"年");
            }
        });
        monthAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View itemView, int position) {
                monthLabelView.setText(((DateAdapter)parent.getAdapter()).getSelectedItem()+"月");
            }
        });
        // Placeholder labels are shown until an item in each list is clicked.
        yearLabelView.setText("----年");
        monthLabelView.setText("--月");
    }

    @OnClick(R.id.fragment_select_date_okBtn)
    public void okBtn() {
        // getSelectedItem returns an empty string when nothing is chosen, which the
        // TextUtils.isEmpty checks below catch.
        String year = ((DateAdapter)mYearView.getAdapter()).getSelectedItem();
        String month = ((DateAdapter)mMonthView.getAdapter()).getSelectedItem();
        try {
            // A failed check ends in the catch below, which toasts the message carried by the
            // ParamIllegal.
            RegularUtils.checkParam(TextUtils.isEmpty(year), "请选择年份");
            RegularUtils.checkParam(TextUtils.isEmpty(month), "请选择月份");

            // dateText is the two label texts joined together, so it carries the year and month
            // suffixes the labels show.
            EventBus.getDefault().post(new SelectedDateEvent(year, month, yearLabelView.getText().toString()+monthLabelView.getText().toString(), mRequestCode));
            // The dialog is removed only after the event is posted; a failed check skips both
            // steps.
            removeSelf();
        } catch (RegularUtils.ParamIllegal paramIllegal) {
            ToastManager.toastShort(paramIllegal.getMessage());
        }
    }

    /**
     * Removes this fragment through its fragment manager, using the slide animations, and commits
     * the transaction.
     */
    public void removeSelf() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                .remove(this)
                .commit();
    }

    private static class DateAdapter extends BaseRecyclerAdapter<String, DateHolder> {

        /**
         * -1 means no selection yet. Each item click stores its position here.
         */
        private int selectedPosition = -1;

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_select_date;
        }

        @Override
        protected DateHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
            return new DateHolder(contentView);
        }

        @Override
        protected void onHolderRefresh(DateHolder holder, int position, String itemData) {
            holder.textView.setText(itemData);
        }

        @Override
        protected void onItemViewClick(RecyclerView parent, View itemView, int position) {
            super.onItemViewClick(parent, itemView, position);
            selectedPosition = position;
        }

        public String getSelectedItem() {
            // For example, with no click it returns ""; after a click on position 2 it returns
            // getItem(2).
            return selectedPosition == -1 ? "" : getItem(selectedPosition);
        }
    }

    static class DateHolder extends BaseRecyclerHolder {
        @InjectView(R.id.item_select_date_TEXT)
        TextView textView;

        public DateHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Posted by okBtn with the raw year and month, the combined label text and the caller's
     * request code.
     */
    public static class SelectedDateEvent {
        public String year;
        public String month;
        public String dateText;
        public int requestCode;

        public SelectedDateEvent(String year, String month, String dateText, int requestCode) {
            this.year = year;
            this.month = month;
            this.dateText = dateText;
            this.requestCode = requestCode;
        }
    }

}
