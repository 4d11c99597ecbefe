/*
 * Shows one leased order taken from the intent and, once the user confirms in a dialog, posts its
 * order id to /order/end_return. initArguments reads the order before initView fills in the cover,
 * name, price text and id from it. The dialog's result drives requestReturn. On success that sends
 * a refresh notice, shows a toast and closes the screen, and the loading indicator spans the whole
 * request.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

/**
 * 到期归还: hands the leased device back at the end of the lease, the twin of EndBuyoutActivity.
 */
public class EndReturnActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;

    /**
     * Never null after initArguments, since a missing extra yields an empty OrderBean.
     */
    OrderBean order;

    @Override
    protected Object getContentView() {
        return R.layout.activity_end_return;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        order = getExtra(OrderBean.KEY, new OrderBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle("归还");
        tvOrderid.setText(order.getOrderid());
        // Loads the product cover with the shared default display options.
        ZddImageLoad.getInstance().displayImage(order.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderTitle.setText(order.getProduct_info().getName());
        tvOrderDetail.setText(order.getPrice_info().getFormatInfoF());
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // The request waits on the dialog; a result with confirm false sends nothing.
        PopCommon.newInstance("确定归还吗?", "取消", "归还", new PopCommon.DialogListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm)
                    requestReturn();
            }
        }).show(getFragmentManager(), "PopCommon");
    }

    private void requestReturn() {
        // CommonNetM is the response class, so only the fact that the request succeeded is used,
        // not any data in it.
        ZddHttp.post("/order/end_return")
                .addParam("orderid", order.getOrderid())
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // The order list shows the order's new state when it is back on screen.
                        NoticeManager.sendNotice("KEY_NOTICE_REFRESH_MY_ORDER", "");
                        ToastUtil.show("归还申请已提交,请耐心等待结果");
                        // finish is reached only from onSuccess, so after a failure the screen
                        // stays open for another try.
                        finish();
                    }

                    @Override
                    public void onStart() {
                        // Paired with dismissProgressDialog in onFinish, so the indicator covers
                        // the request from start to end.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
