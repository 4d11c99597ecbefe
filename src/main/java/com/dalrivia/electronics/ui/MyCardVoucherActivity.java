/*
 * Shows the user's coupons in three pager tabs, one CardVoucherFragment per tab. initView builds
 * the tab titles and the three fragments, then requests the coupon list once. On success, the list
 * is split by status and each part goes to the fragment at the matching index.
 */
package com.dalrivia.electronics.ui;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.fragment.CardVoucherFragment;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CouponListNetM;
import com.dalrivia.electronics.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class MyCardVoucherActivity extends BasePagerActivity {

    /**
     * Indexes 0, 1 and 2 match each fragment's KEY_PAGE value and the tab order, and
     * dispatchCoupons relies on that order.
     */
    CardVoucherFragment[] cardVoucherFragments = new CardVoucherFragment[3];

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_wdkjb));
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已失效");
        fragments.add((cardVoucherFragments[0] = BaseFragment.newFragment(CardVoucherFragment.class,
                createBundle(new Object[]{"KEY_PAGE", 0}))));
        fragments.add((cardVoucherFragments[1] = BaseFragment.newFragment(CardVoucherFragment.class,
                createBundle(new Object[]{"KEY_PAGE", 1}))));
        fragments.add((cardVoucherFragments[2] = BaseFragment.newFragment(CardVoucherFragment.class,
                createBundle(new Object[]{"KEY_PAGE", 2}))));
        // Called last because the response handler writes through cardVoucherFragments, which must
        // already be filled.
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/activity/coupon_list").responseType(CouponListNetM.class).callback(new ZddHttpCallback(){

            @Override
            public void onSuccess(ResponseParams rp) {
                CouponListNetM m = rp.getResult();
                List<CouponBean> list = m.getData();
                dispatchCoupons(list);
            }

            @Override
            public void onFailure() {
                showLoading();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Statuses 0, 1 and 2 go to the unused, used and invalid lists, and any other status is
     * dropped. For example, beans with statuses 0, 0 (isExpired true), 1 and 5 give one unused,
     * one used and one invalid (the rewritten 0); the 5 is lost. An empty list sends three empty
     * lists.
     */
    private void dispatchCoupons(List<CouponBean> list) {
        List<CouponBean> unUseList = new ArrayList<>();
        List<CouponBean> usedList = new ArrayList<>();
        List<CouponBean> invalidlList = new ArrayList<>();

        for (CouponBean bean : list) {
            int status = bean.getStatus();
            if (status == 0) {
                // unused coupons past their end date count as invalid
                if (TimeUtil.isExpired(bean.getEnddate())) {
                    bean.setStatus(2);
                    invalidlList.add(bean);
                } else {
                    unUseList.add(bean);
                }
            }
            // These separate ifs test the status read before setStatus(2), so a bean rewritten
            // above is not added a second time by the status == 2 check.
            if (status == 1) {
                usedList.add(bean);
            }
            if (status == 2) {
                invalidlList.add(bean);
            }
        }

        cardVoucherFragments[0].showCoupons(unUseList);
        cardVoucherFragments[1].showCoupons(usedList);
        cardVoucherFragments[2].showCoupons(invalidlList);
    }

}
