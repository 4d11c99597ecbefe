/*
 * Shows an image scaled to the screen width under a colored title bar. Its button closes the
 * screen and sends KEY_NOTICE_JUMP_SORT.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

public class AdvantageActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_get_now)
    TextView tvGetNow;

    @Override
    protected Object getContentView() {
        return R.layout.activity_advantage;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // Width is -1 (match parent) and height is width × 1398 / 750. For example, a 1080 px wide
        // screen gives 1080 × 1398 / 750 = 2013 px, since integer division drops the fraction.
        image.setLayoutParams(new LinearLayout.LayoutParams(-1, PixelUtil.getScreenWidth() * 1398 / 750));
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_zjys));
        titlebar.setBgColor(0xfff5315a);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_get_now)
    public void onViewClicked() {
        // finish only schedules the close, so the notice below is still sent from this method.
        finish();
        NoticeManager.sendNotice("KEY_NOTICE_JUMP_SORT", "");
    }
}
