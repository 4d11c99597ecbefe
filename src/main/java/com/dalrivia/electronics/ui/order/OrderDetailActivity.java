/*
 * Loads one order's details from an endpoint chosen by inType and builds a tabbed pager whose tabs
 * depend on the order type and its status. initArguments reads the passed order, inType and
 * returnid, then starts the request at once. Only when the response arrives does setupTabs rebuild
 * the base pager's fragments and titles, after which refreshOrderInfo hands the fetched order to
 * the info tab. A failed request shows the error and closes the screen. The passed order supplies
 * only the id, because it is replaced by the fetched one.
 */
package com.dalrivia.electronics.ui.order;

import android.os.Bundle;
import android.view.View;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.OrderBean;
import com.dalrivia.electronics.fragment.OrderInfoFragment;
import com.dalrivia.electronics.fragment.RepaymentPlanFragment;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.OrderNetM;
import com.dalrivia.electronics.ui.BasePagerActivity;
import com.dalrivia.electronics.ui.dphone_oa.shop.fragment.DeliveryInfoFragment;
import com.dalrivia.electronics.ui.warehouse.fragment.WarehouseInfoFragment;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

public class OrderDetailActivity extends BasePagerActivity {

    private String orderId;
    private int inType;
    private OrderBean orderBean;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        orderBean = getExtra(OrderBean.KEY, new OrderBean());
        orderId = orderBean.getOrderid();
        // inType selects both the endpoint in requestData and the extra tabs in setupTabs. The
        // default of 0 means a plain order.
        inType = getExtra("inType", 0);
        returnId = getExtra("returnid", "");

        // The request starts here, and the tabs are created only in its success callback, not in
        // initView.
        requestData();
    }

    @Override
    protected void initView() {
        titlebar.setTitle(formatString(R.string.text_ddxq));
    }

    /**
     * setupTabs always assigns orderInfoFragment, and refreshOrderInfo depends on it. The other
     * two fragments are assigned only when their tabs are added.
     */
    OrderInfoFragment orderInfoFragment;
    RepaymentPlanFragment repaymentPlanFragment;
    DeliveryInfoFragment deliveryInfoFragment;

    private void setupTabs() {
        // Both lists are cleared first so that a rebuild does not duplicate tabs.
        fragments.clear();
        titles.clear();

        titles.add("订单信息");
        fragments.add(orderInfoFragment = BaseFragment.newFragment(OrderInfoFragment.class, createBundle("inType", inType)));

        int status = orderBean.getStatusI();
        // The repayment plan tab appears only for plain orders (inType 0) whose status is 4.
        if (inType == 0 && 4 == status) {
            titles.add("还款计划");
            fragments.add(repaymentPlanFragment = BaseFragment.newFragment(RepaymentPlanFragment.class, createBundle("orderid", orderId)));
        }

        if (inType == 1) {
            // Uses the shop order's status when it has one, otherwise the order's own status, and
            // shows the item tab at 9. getShop_order_info must be non-null for inType 1.
            int stat = orderBean.getShop_order_info().getStatus()!=null?orderBean.getShop_order_info().getStatusI():status;
            if (stat == 9) {
                titles.add("实物信息");
                fragments.add(deliveryInfoFragment = BaseFragment.newFragment(DeliveryInfoFragment.class, createBundle("orderid", orderId)));
            }
        }

        if (inType == 2) {
            // The same fallback applies to the store order's status, with the item tab shown at 2.
            // getStore_order_info must be non-null for inType 2.
            int stat = orderBean.getStore_order_info().getStatus()!=null?orderBean.getStore_order_info().getStatusI():status;

            if (stat == 2) {
                titles.add("实物信息");
                fragments.add(BaseFragment.newFragment(WarehouseInfoFragment.class, createBundle("orderid", orderId)));
            }
        }

        initHook();

        // When only the order info tab exists, the indicator is hidden.
        if (titles.size() == 1) {
            magicIndicator.setVisibility(View.GONE);
        }
    }

    private String returnId;

    /**
     * Endpoint by inType: 1 is salesman, 2 is store, 3 is shop returns, 4 is store returns, and
     * any other value keeps "/order/info". returnid is always sent and is empty when no extra was
     * given.
     */
    private void requestData() {
        String url = "/order/info";

        if (inType == 1)
            url = "/salesman/order_info";

        if (inType == 2)
            url = "/store/order_info";

        if (inType == 3)
            url = "/shop_returns/order_info";

        if (inType == 4)
            url = "/store_returns/order_info";


        ZddHttp.get(url)
                .param("orderid", orderId)
                .param("returnid", returnId)
                .model(OrderNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams response) {
                        orderBean = ((OrderNetM) response.getModel()).getData();
                        // setupTabs must run before refreshOrderInfo, because the latter calls the
                        // fragment created there.
                        setupTabs();
                        refreshOrderInfo();
                    }

                    @Override
                    public void onStart() {
                        showLoading(300);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(HttpException e) {
                        // On error the screen closes instead of showing an empty pager.
                        e.show();
                        finish();
                    }
                });

    }

    private void refreshOrderInfo() {
        orderInfoFragment.showOrder(orderBean);
    }

    @Override
    protected void initData() {

    }
}
