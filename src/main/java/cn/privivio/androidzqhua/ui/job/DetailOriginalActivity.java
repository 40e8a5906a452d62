/*
 * Parses the job JSON from the intent once, into mJob, which every later step reads. fillJob and
 * fillExtra draw the static part. The options menu reads and flips the favourite flag, and the
 * complaint item opens ComplaintDialogFragment. Subclasses swap the layout and fillExtra, so every
 * view id their fillExtra uses must be in their layout. Both menu actions require sign-in and
 * otherwise go to LogicFrag.needLogin.
 */
package cn.privivio.androidzqhua.ui.job;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseResponseBean;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.AddFavorite;
import cn.privivio.androidzqhua.model.request.DeleteFavorite;
import cn.privivio.androidzqhua.model.response.AdExtra;
import cn.privivio.androidzqhua.model.response.AdInfo;
import cn.privivio.androidzqhua.model.response.AdPoster;
import cn.privivio.androidzqhua.model.response.AddFavoriteResult;
import cn.privivio.androidzqhua.model.response.VadResult;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.widget.ZQHExpandableTextView;

import com.alibaba.fastjson.JSON;

/**
 * Job detail from the VadResult JSON under ARG_JOB_DATA: the job, its poster and the complaint
 * text, with favourite and complaint menu items. DetailZqhActivity shows a proxy-hire job.
 */
public class DetailOriginalActivity extends ZQHActivity {
    /**
     * The extra holds a VadResult as fastjson JSON text, parsed back into the same class.
     */
    public static final String ARG_JOB_DATA = "ARG_JOB_DATA";

    /**
     * The parsed job for this activity's life. Its extra's favourite flag is updated in place
     * after a favourite request succeeds.
     */
    protected VadResult mJob;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_detail_original;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mJob = JSON.parseObject(getIntent().getStringExtra(ARG_JOB_DATA), VadResult.class);
        // A missing extra becomes an empty AdExtra, so fillJob, fillExtra and the menu can read it
        // without null checks.
        if (mJob.getExtra() == null) {
            mJob.setExtra(new AdExtra());
        }
        fillJob(mJob.getInfo(), mJob.getExtra());
        // fillExtra is the subclass hook and runs after the shared job part is drawn.
        fillExtra(mJob);
    }

    private void fillJob(AdInfo info, AdExtra extra) {
        setText(R.id.detail_job_title, info.getInfoTitle());
        setText(R.id.detail_job_salary, info.getZqhSalary());
        setText(R.id.detail_job_payment, info.get_salaryTypeLabel());
        setText(R.id.detail_job_region, info.getZqhDetailRegion());
        setText(R.id.detail_job_date, info.getZqhDate());
        // The work time and headcount are formatted into string resource templates, not shown raw.
        setText(R.id.detail_job_workTime, getString(R.string.detail_job_work_time, info.getWorkTime()));
        setText(R.id.detail_job_headcount, getString(R.string.detail_job_headcount, info.getHeadcount()));
        ZQHExpandableTextView description = (ZQHExpandableTextView) findViewById(R.id.detail_job_description);
        description.setText(info.getDescription());
        // The full and applied marks use GONE, so they take no space when false.
        setVisible(R.id.detail_job_full, info.isFinished());
        setVisible(R.id.detail_job_applied, extra.isJobApplied());
    }

    /**
     * The part below the job: here the poster and the complaint text.
     */
    protected void fillExtra(VadResult job) {
        AdPoster poster = job.getPoster();
        setText(R.id.detail_poster_name, poster.getZqhPosterName());
        setText(R.id.detail_poster_count, poster.getZqhJobCount());
        setVisible(R.id.detail_poster_license, poster.isHasLicense());
        setVisible(R.id.detail_poster_personal, poster.isHasPersonalId());
        setVisible(R.id.detail_poster_campus, poster.isHasCampusId());
        setVisible(R.id.detail_poster_labor, poster.isHasLaborLicense());
        // getExtra is non-null here because onCreate filled it in.
        setText(R.id.detail_extra_text, job.getExtra().getComplaintDesc());
    }

    /**
     * Protected so DetailZqhActivity can write its own text into the same detail_extra_text view.
     */
    protected void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void setVisible(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_job_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title mirrors the stored flag; invalidateOptionsMenu after a favourite change makes
        // this run again.
        menu.findItem(R.id.menu_job_detail_favorite).setTitle(mJob.getExtra().isFavorite()
                ? R.string.detail_menu_favorite_on : R.string.detail_menu_favorite_off);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Other items, such as home, are left to the base class.
        if (itemId != R.id.menu_job_detail_favorite && itemId != R.id.menu_job_detail_complaint) {
            return super.onOptionsItemSelected(item);
        }
        // Both actions need a signed-in user. When signed out, the login flow starts and true is
        // still returned, so the item counts as handled.
        if (!UserBo.getInstance().isLogined()) {
            LogicFrag.needLogin(this);
        } else if (itemId == R.id.menu_job_detail_favorite) {
            toggleFavorite();
        } else {
            ComplaintDialogFragment.newInstance(mJob.getInfo().get_id()).show(getSupportFragmentManager());
        }
        return true;
    }

    private void toggleFavorite() {
        String infoId = mJob.getInfo().get_id();
        String userId = UserBo.getInstance().getUserId();
        // Progress starts before either request; FavoriteCallback.onPostCompleted stops it.
        startProgress();
        // The current flag picks the request: a favourite job is removed, any other is added. The
        // flag only changes after success, so a failed request leaves the menu title as it was.
        if (mJob.getExtra().isFavorite()) {
            ZQHApiProxy.request(this, new DeleteFavorite(infoId, userId), NullDataResult.class,
                    new FavoriteCallback<NullDataResult>(false));
        } else {
            ZQHApiProxy.request(this, new AddFavorite(infoId, userId), AddFavoriteResult.class,
                    new FavoriteCallback<AddFavoriteResult>(true));
        }
    }

    /** Stores the new favourite state once the server has accepted it. */
    private class FavoriteCallback<T extends BaseResponseBean> extends ZQHApiProxy.BaseFutureCallback<T> {
        /**
         * The state to store on success, the opposite of the flag when the request was sent.
         */
        private final boolean favorite;

        FavoriteCallback(boolean favorite) {
            this.favorite = favorite;
        }

        @Override
        public void onCompletedSuccess(T result) {
            // This is the only place mJob's favourite flag changes.
            mJob.getExtra().setFavorite(favorite);
            ToastManager.toastOperationSuccess(favorite ? "收藏成功" : "取消收藏成功");
            // Rebuilds the menu so onPrepareOptionsMenu shows the new title.
            invalidateOptionsMenu();
        }

        @Override
        public void onPostCompleted() {
            super.onPostCompleted();
            stopProgress();
        }
    }
}
