/*
 * Shows a customer-service screen: question pages read from a bundled JSON asset become one
 * RecyclerView page each in a ViewPager, with a tab strip bound to it, plus a phone button and an
 * online-service button. initArguments fills questionPages, and initHook turns each entry into a
 * page view kept in pageViews. initIndicator hands that list to the pager and builds the tabs from
 * the same questionPages, so both lists must stay index-aligned. Inside a page, QuestionAdapter
 * rows expand or collapse an answer and then scroll the list so the tapped row stays in view.
 */
package com.dalrivia.electronics.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.AppContext;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseMyFragment;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.QuestionPage;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.UrlNetM;
import com.dalrivia.electronics.io.FileUtil;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.ui.adapter.ViewPagerAdapter;
import com.dalrivia.electronics.util.PhoneUtil;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.song.http.framework.ResponseParams;

public class MeCustomerServiceActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Parsed pages; index i supplies both the tab title and the page at pager position i.
     */
    List<QuestionPage> questionPages = new ArrayList<>();
    List<View>  pageViews = new ArrayList<>();


    @Override
    protected Object getContentView() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        try {
            // If reading or parsing the asset throws, the exception is printed and the empty list
            // assigned above stays in place, so the screen shows no tabs and no pages.
            questionPages = JSON.parseArray(FileUtil.readAssetFile("question_dict.json", AppContext.getInstance()), QuestionPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("客户服务");
    }


    @Override
    protected void initData() {
        initHook();
    }

    /**
     * Depends on initArguments having filled questionPages first. Each page gets its own
     * RecyclerView, and only that page's root view is kept, not the PageFragment object.
     */
    private void initHook() {
        for (QuestionPage questionPage : questionPages) {
            PageFragment page = new PageFragment(new RecyclerView(this));
            page.showData(questionPage);
            pageViews.add(page.getRootView());
        }

        // With fewer than five pages, for example three, the navigator runs in adjust mode so the
        // tabs share the full width; with five or more, the tabs scroll instead.
        initIndicator(questionPages.size()<5);
    }


    protected void initIndicator(boolean mode) {
        ViewPagerAdapter vAdapter = new ViewPagerAdapter(pageViews);
        viewpager.setAdapter(vAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(mode);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return questionPages == null ? 0 : questionPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is final so the click listener below can capture it; tapping tab 2 moves
                // the pager to page 2.
                simplePagerTitleView.setText(questionPages.get(index).getTitle());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorPrimaryDark));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorMain));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.colorMain));
                indicator.setLineHeight(PixelUtil.dpToPx(2f));
                indicator.setRoundRadius(PixelUtil.dpToPx(1f));
                indicator.setYOffset(PixelUtil.dpToPx(1f));
                indicator.setXOffset(PixelUtil.dpToPx(-8f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes; the tab click listeners cover the other
        // direction.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    @OnClick({R.id.ll_online, R.id.ll_phone})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_phone:
                final String phone = "400-000-0000";
                // Nothing is dialed unless the user confirms in the popup; cancelling only closes
                // it.
                PopCommon.newInstance("是否拨打客服电话\n\n" + phone, "取消", "拨打", new PopCommon.DialogListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        if (isOk)
                            PhoneUtil.dialNumber(MeCustomerServiceActivity.this, phone);
                    }
                }).show(getFragmentManager(), "");
                break;
            case R.id.ll_online:

                // The loading dialog shown in onStart is dismissed in onFinish. On success, the
                // returned URL is opened in H5Activity under the key "url".
                ZddHttp.get("/common/service_online").responseType(UrlNetM.class).send(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        UrlNetM urlNetM = (UrlNetM) params.getModel();
                        openActivity(H5Activity.class, createBundle("url", urlNetM.getData().getUrl()));
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });

                break;
        }
    }

    /**
     * Wraps a RecyclerView as the page root; showData must run after construction, since the layout
     * manager is set in the constructor.
     */
    class PageFragment extends BaseMyFragment<QuestionPage> {

        RecyclerView recyclerView;

        public PageFragment(RecyclerView recyclerView) {
            super(recyclerView);
            this.recyclerView = recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }

        @Override
        protected void showData(QuestionPage data) {
            recyclerView.setAdapter(new QuestionAdapter(context, data.getQuestionList(), recyclerView));
        }
    }


    class QuestionAdapter extends BaseRecyAdapter<QuestionPage.Question> {

        /**
         * The list this adapter belongs to; row clicks scroll it through scrollToItem.
         */
        RecyclerView recyclerView;
        /**
         * Set when a target row lay below the visible rows. The next scroll-state change on the
         * list consumes it and runs scrollToItem again for pendingPosition, after the smooth
         * scroll has brought more rows into view.
         */
        private boolean pendingScroll;
        private int pendingPosition;

        public QuestionAdapter(Context context, List<QuestionPage.Question> list, RecyclerView recyclerView) {
            super(context, list);
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView scrollView, int newState) {
                    super.onScrollStateChanged(scrollView, newState);
                    // The flag is cleared before the retry, so each pending target is retried
                    // once, unless that retry again finds it below the visible rows and sets the
                    // flag anew.
                    if (pendingScroll) {
                        pendingScroll = false;
                        scrollToItem(scrollView, pendingPosition);
                    }
                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, LayoutInflater inflater, int viewType) {
            return new Holder(inflater.inflate(R.layout.item_question, viewGroup, false));
        }

        /**
         * Compares the target with the layout positions of the first and last attached children.
         * If the target is above them, it smooth-scrolls straight there. If it is within them, it
         * checks whether the row's bottom extends past the list's height and, if so, scrolls by
         * bottom minus row height, which is the row's top edge, bringing the row to the top.
         * Example: first 3 and target 5 give child index 2; with bottom 900, row height 200 and
         * list height 800, the list scrolls by 700.
         */
        private void scrollToItem(RecyclerView recyclerView, int position) {
            int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            if (position < first)//在头部之上
                recyclerView.smoothScrollToPosition(position);
            else if (position <= last) {
                int index = position - first;
                // Guards against the child index falling outside the attached children.
                if (index >= 0 && index < recyclerView.getChildCount()) {
                    View childAt = recyclerView.getChildAt(index);
                    int viewHeight = recyclerView.getHeight();
                    int itemHeight = childAt.getMeasuredHeight();
                    int bottom = childAt.getBottom();
                    if(bottom > viewHeight){
                        recyclerView.smoothScrollBy(0, bottom - itemHeight);
                    }
                }
            } else {
                // 目标项在可见区域之下，滚动停止后再次定位
                recyclerView.smoothScrollToPosition(position);
                pendingPosition = position;
                pendingScroll = true;
            }
        }

        class Holder extends ViewHolder<QuestionPage.Question> {

            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.ll_title)
            LinearLayout llTitle;
            @BindView(R.id.v_line)
            View vLine;
            @BindView(R.id.tv_question)
            TextView tvQuestion;
            @BindView(R.id.iv_btn)
            ImageView ivBtn;
            @BindView(R.id.tv_answer)
            TextView tvAnswer;

            /**
             * The item bound last. The click handler toggles this object's open flag, so the state
             * lives in the data and survives row recycling.
             */
            QuestionPage.Question question;


            public Holder(View itemView) {
                super(itemView);
            }


            @Override
            public void bindData(int position, final QuestionPage.Question data) {
                question = data;
                tvQuestion.setText(data.getQuestion());
                tvAnswer.setText(data.getAnswer());
                tvAnswer.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);
                // Reset first because holders are reused: a row recycled from a titled item would
                // otherwise keep showing that title.
                llTitle.setVisibility(View.GONE);
                if (data.getTitle() != null) {
                    llTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(data.getTitle());
                    // The separator above a section title is hidden only for the first row,
                    // position 0.
                    vLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
                }
                // 270 degrees marks an expanded row and 90 a collapsed one; the click animation
                // ends on these same angles.
                ivBtn.setRotation(data.isOpen() ? 270 : 90);
            }

            @OnClick(R.id.fl_question)
            public void onQuestionClick(View view) {
                // Flips the flag on the shared item, then updates only this row instead of
                // rebinding it.
                question.setOpen(!question.isOpen());
                tvAnswer.setVisibility(question.isOpen() ? View.VISIBLE : View.GONE);
                ObjectAnimator animator;
                // Collapsing starts at -90, the same visual angle as 270, and ends at 90, so the
                // arrow keeps turning in the same direction instead of reversing.
                if (question.isOpen())
                    animator = ObjectAnimator.ofFloat(ivBtn, "rotation", new float[]{90, 270});
                else
                    animator = ObjectAnimator.ofFloat(ivBtn, "rotation", new float[]{-90, 90});
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(200);
                animator.start();

                // The 100 ms delay lets the answer's visibility change be laid out before
                // scrollToItem reads child positions and heights. The position is read when the
                // runnable runs, not when the row is tapped.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToItem(recyclerView, getLayoutPosition());
                    }
                }, 100);
            }
        }

    }
}
