/*
 * Shows a "not found" screen whose message depends on the type extra, with a RecommendFragment for
 * the product id below it. initView creates the fragment, and initData attaches it into fl_content
 * and scrolls back to the top 100 ms later. With type 0, finishing this screen also closes
 * CommodityActivity.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.fragment.RecommendFragment;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * 错误页面 或者空页面
 */
public class EmptyActivity extends BaseActivity {

    /**
     * 0 selects text_empty and closes the commodity page on finish; any other value selects
     * text_empty2.
     */
    int contentType;
    String productId;

    Fragment contentFragment;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected Object getContentView() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        contentType = getExtra("type", 0);
        productId = getExtra("productid", "");
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("东西找不到啦");
        tvName.setText(formatString(contentType == 0 ? R.string.text_empty : R.string.text_empty2));

        // The fragment is only created here; initData commits it, so initView must run before
        // initData.
        contentFragment = BaseFragment.newFragment(RecommendFragment.class, createBundle("productid", productId));
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, contentFragment, "EmptyActivity").commit();
        // The scroll reset is delayed 100 ms rather than run at once, so it comes after the
        // fragment commit has been queued.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 100);
    }


    @Override
    public void finish() {
        super.finish();
        // Only type 0 also finishes CommodityActivity, through ActivityManager.
        if (contentType == 0) {
            ActivityManager.finishActivityByClass(CommodityActivity.class);
        }
    }
}
