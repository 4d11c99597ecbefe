/*
 * Shows the coupons that can be used for one commodity and price configuration, and returns the
 * user's choice to the caller. Arguments come in through the intent. initData creates the adapter
 * over the coupons list and starts the request, and the response replaces the adapter's data.
 * Tapping a row returns RESULT_OK with that coupon under the extra "CouponBean". The title bar's
 * right action returns RESULT_OK with no extras, so the caller recognises "no coupon" by the
 * missing extra.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.CouponBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CouponListNetM;
import com.dalrivia.electronics.ui.adapter.CouponAdapter;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity implements BaseRecyAdapter.OnItemClickListener {
    /**
     * The commodity being ordered. It defaults to a new CommodityBean when the KEY_COMMODITY extra
     * is absent.
     */
    CommodityBean commodity;

    /**
     * Sent unchanged as the picktype request parameter. It is 0 when the extra is missing.
     */
    int pickType;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    CouponAdapter adapter;
    /**
     * The list handed to the adapter when it is created. onItemClick reads the tapped coupon from
     * it by position.
     */
    List<CouponBean> coupons = new ArrayList<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_select_coupon;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        commodity = getExtra("KEY_COMMODITY", new CommodityBean());
        pickType = getExtra("picktype", 0);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_xzyhj));
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
        }, "不使用", 0);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter = new CouponAdapter(this, coupons));
        adapter.setOnItemClickListener(this);
        requestData();
    }

    private void requestData() {
        // Asks for coupons that match the commodity's product id and the price id of its currently
        // selected configuration.
        ZddHttp.get("/activity/order_coupon_list")
                .addParam("picktype", pickType)
                .addParam("productid", commodity.getProductid())
                .addParam("priceid", commodity.getNowSelectCfg().getPriceid())
                .setResponseClass(CouponListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        CouponListNetM netM = (CouponListNetM) params.getModel();
                        List<CouponBean> data = (List<CouponBean>) netM.getData();
                        adapter.setData(data);
                        // The empty-state view shows only when the adapter has zero rows, for
                        // example after an empty coupon list comes back.
                        llEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent i = new Intent();
        i.putExtra("CouponBean", coupons.get(position));
        setResult(RESULT_OK, i);
        finish();
    }
}
