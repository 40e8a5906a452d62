/*
 * Lists job ads, one per row in the item_main_job_listing layout, by handing each AdResult to its
 * holder. The holder reads the ad's info for title, salary, pay type, finished flag, region and
 * date. It reads the poster for the shop name and the licence flag. Ads marked for proxy hire get
 * an icon after the title, drawn by an image span.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;
import cn.privivio.androidzqhua.model.response.AdInfo;
import cn.privivio.androidzqhua.model.response.AdPoster;
import cn.privivio.androidzqhua.model.response.AdResult;

public class MainListingAdapter extends BaseRecyclerAdapter<AdResult, MainListingAdapter.MainListingHolder> {
    @Override
    protected int obtainLayoutId(int viewType) {
        return R.layout.item_main_job_listing;
    }

    @Override
    protected MainListingHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
        return new MainListingHolder(contentView);
    }

    @Override
    protected void onHolderRefresh(MainListingHolder holder, int position, AdResult itemData) {
        // All field binding lives in the holder, so the adapter only forwards the item.
        holder.onRefreshItem(itemData);
    }

    /**
     * Static, so it needs no adapter instance; ButterKnife binds its annotated fields by id.
     */
    public static class MainListingHolder extends BaseRecyclerHolder {
        @InjectView(R.id.item_student_jobListing_title)
        TextView title;

        @InjectView(R.id.item_student_jobListing_price)
        TextView price;

        @InjectView(R.id.item_student_jobListing_payment)
        TextView payment;

        @InjectView(R.id.item_student_jobListing_full)
        View full;

        @InjectView(R.id.item_student_jobListing_region)
        TextView region;

        @InjectView(R.id.item_student_jobListing_date)
        TextView date;

        @InjectView(R.id.item_student_jobListing_shop)
        TextView shop;

        @InjectView(R.id.item_jobListing_zhizhao)
        View zhizhao;

        @InjectView(R.id.item_jobListing_shiming)
        View shiming;

        @InjectView(R.id.item_jobListing_xuesheng)
        View xuesheng;

        @InjectView(R.id.item_jobListing_mingqi)
        View mingqi;

        @InjectView(R.id.item_jobListing_xuexiao)
        View xuexiao;

        @InjectView(R.id.item_jobListing_zhongjie)
        View zhongjie;

        public MainListingHolder(View itemView) {
            super(itemView);
        }

        public void onRefreshItem(AdResult item) {
            AdInfo info = item.getInfo();
            // Proxy-hire titles become a spanned string with a trailing icon; other titles are set
            // as plain text.
            title.setText(info.isProxyHire() ? appendIcon(info.getInfoTitle()) : info.getInfoTitle());
            price.setText(info.getZqhSalary());
            payment.setText(info.get_salaryTypeLabel());
            // Both branches set a state because holders are recycled and would otherwise keep the
            // last row's visibility.
            full.setVisibility(info.isFinished() ? View.VISIBLE : View.GONE);
            region.setText(info.getZqhListingRegion());
            date.setText(info.getZqhDate());

            AdPoster poster = item.getPoster();
            shop.setText(poster.getZqhPosterName());
            zhizhao.setVisibility(poster.isHasLicense() ? View.VISIBLE : View.GONE);

            // These five are hidden on every bind, whatever the ad holds.
            shiming.setVisibility(View.GONE);
            xuesheng.setVisibility(View.GONE);
            mingqi.setVisibility(View.GONE);
            xuexiao.setVisibility(View.GONE);
            zhongjie.setVisibility(View.GONE);
        }

        /**
         * Appends two spaces and a placeholder character to the text, then covers only that last
         * character with the icon drawable. Example: for "Cook" the builder holds 7 characters and
         * the span runs from 6 to 7, so the two spaces leave a gap before the image.
         */
        private SpannableStringBuilder appendIcon(String text) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(text);
            builder.append("  #");
            int length = builder.length();
            // ALIGN_BASELINE sets the icon on the text baseline.
            builder.setSpan(new ImageSpan(this.title.getContext(), R.drawable.job_list_hua_icon, ImageSpan.ALIGN_BASELINE),
                    length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }
}
