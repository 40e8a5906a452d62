package cn.privivio.androidzqhua.zqh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseActivity;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.zqh.widget.PageContainer;
import cn.privivio.androidzqhua.zqh.widget.Progress;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Puts the layout of onObtainLayoutId() inside a PageContainer (id zqhPageContainer) and injects
 * the views. Screens that declare public onEvent handlers are registered with the default EventBus.
 */
public abstract class ZQHActivity extends BaseActivity implements Progress {

    private PageContainer mPageContainer;

    protected abstract int onObtainLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated from xml, because PageContainer adds its state views in onFinishInflate.
        mPageContainer = (PageContainer) getLayoutInflater().inflate(R.layout.base_page_container, null);
        getLayoutInflater().inflate(onObtainLayoutId(), mPageContainer, true);
        setContentView(mPageContainer);
        ButterKnife.inject(this);
        if (hasEventHandlers()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus 2 throws for a subscriber without handlers, so only screens that declare them
     * register.
     */
    private boolean hasEventHandlers() {
        for (Class<?> c = getClass(); c != ZQHActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (method.getName().startsWith("onEvent") && Modifier.isPublic(modifiers)
                        && !Modifier.isStatic(modifiers) && method.getParameterTypes().length == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserBo.getInstance().commit();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Fragments start activities on their host and wait for the result in their own
     * onActivityResult. Results of Fragment.startActivityForResult are already routed by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if ((requestCode >> 16) == 0 && fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public PageContainer findPageContainer() {
        return mPageContainer;
    }

    public ZQHActivity getZQHActivity() {
        return this;
    }

    @Override
    public void startProgress() {
        mPageContainer.startProgress();
    }

    @Override
    public void stopProgress() {
        mPageContainer.stopProgress();
    }
}
