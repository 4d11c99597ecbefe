/*
 * Lists the repayment plan of one order. initArguments reads the order id, and initView sets up
 * the list with a 1dp gap under each row and calls requestData. The response's list reaches the
 * adapter through showPlans. When the adapter ends up with no items, the empty-state view is made
 * visible.
 */
package com.dalrivia.electronics.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.RepaymentPlan;
import com.dalrivia.electronics.fragment.adapter.RepaymentPlanAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.RepaymentListNetM;
import com.dalrivia.electronics.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

public class RepaymentPlanFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    View tv_empty;

    /**
     * Passed to the adapter at construction; later data arrives through setData.
     */
    List<RepaymentPlan> plans = new ArrayList<>();
    String orderId;
    RepaymentPlanAdapter adapter;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_order_lease_info;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Read from the extras; the default empty string is still sent as the orderid parameter.
        orderId = (String) getExtra("orderid", "");
    }

    @Override
    public void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter = new RepaymentPlanAdapter(getActivity(), plans));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Keeps any offsets from the superclass, then sets only the bottom gap, which
                // separates rows like a divider.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = PixelUtil.dpToPx(1.0F);
            }
        });
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/order/payment_list")
                .addParam("orderid", orderId)
                .parseAs(RepaymentListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        List<RepaymentPlan> repays = ((RepaymentListNetM) responseParams.getModel()).getData();
                        showPlans(repays);
                    }
                });
    }

    private void showPlans(List<RepaymentPlan> plans) {
        adapter.setData(plans);
        // Checks the adapter's count after setData, so an empty or absent list shows tv_empty. The
        // view is only made visible here and is never hidden.
        if (adapter.getItemCount() == 0) tv_empty.setVisibility(View.VISIBLE);
    }
}
