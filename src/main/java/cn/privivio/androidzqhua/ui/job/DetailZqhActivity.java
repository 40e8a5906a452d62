package cn.privivio.androidzqhua.ui.job;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.VadResult;

/**
 * Detail of a proxy-hire job: the proxy text takes the place of the poster and the complaint text.
 */
public class DetailZqhActivity extends DetailOriginalActivity {

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_detail_zqh;
    }

    @Override
    protected void fillExtra(VadResult job) {
        setText(R.id.detail_extra_text, job.getExtra().getProxyDesc());
    }
}
