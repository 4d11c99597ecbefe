/*
 * Shows one commodity passed in the launch extras (cover, name and a brand label) above a list of
 * its config entries fetched from `/manager/product_discount_list`. `initArguments` reads the
 * commodity and starts the request at once. `initView` fills the header from that commodity.
 * `initData` builds the adapter over `configList` and sets its read-only flag. The success
 * callback writes into `adapter`, so it relies on `initData` having run before the response
 * arrives.
 */
package com.dalrivia.electronics.ui.dphone_oa.company;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommCfgListNetM;
import com.dalrivia.electronics.manage.ConfigDictManage;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.dphone_oa.company.adapter.CommManagerCfgAdapter;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

/*
 * 编辑商品详情
 */

public class CommEditActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_order_cover)
    ImageView ivOrderCover;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    CommodityBean orderBean;
    CommManagerCfgAdapter adapter;

    @Override
    protected Object getContentView() {
        return R.layout.activity_comm_edit;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // An absent extra falls back to an empty `CommodityBean`, so the later getters run on an
        // object rather than null, though its fields may still be unset.
        orderBean = (CommodityBean) getExtra("KEY_COMMODITY", new CommodityBean());
        // The request starts before the views are filled; only the callback touches the adapter,
        // and not until the response comes back.
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();

        titlebar.setTitle(formatString(R.string.text_spxq));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        ZddImageLoad.getInstance().displayImage(orderBean.getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
        tvOrderDetail.setText(orderBean.getName());
        // The title shows the dictionary text looked up under `brandKey` for the commodity's
        // brand, not the raw brand value.
        tvOrderTitle.setText(ConfigDictManage.lookupDict(ConfigDictManage.brandKey, orderBean.getBrand()));

    }

    @Override
    protected void initData() {
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every row gets a 2dp gap below it, converted to pixels for the current screen
                // density.
                outRect.bottom = PixelUtil.dpToPx(2.0F);
            }
        });
        // The adapter receives the `configList` instance declared below.
        adapter = new CommManagerCfgAdapter(this, configList);
        recyclerview.setAdapter(adapter);
        // Only users whose type is 3 can edit; any other type, for example 1 or 2, gives
        // `readOnly` true.
        boolean readOnly = UserManage.getCurrentUser().getUserInfo().getType() != 3;
        adapter.setReadOnly(readOnly);
    }

    /**
     * This is initialized at declaration, so it already exists when `initData` hands it to the
     * adapter.
     */
    List<CommConfigBean> configList = new ArrayList<>();

    private void requestData() {
        ZddHttp.get("/manager/product_discount_list")
                .addParam("productid", orderBean.getProductid())
                .setModelClass(CommCfgListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        CommCfgListNetM netM = (CommCfgListNetM) responseParams.getModel();
                        // When the response carries no data, the tagging loop is skipped.
                        if (netM.getData() != null) {
                            // The double cast retypes the raw list from the network model so each
                            // element can be used as a `CommConfigBean`.
                            for (CommConfigBean bean : (List<CommConfigBean>) (List) netM.getData()) {
                                // Each entry is stamped with the parent commodity's type and
                                // brand, which the entries do not receive from this response.
                                bean.setType(orderBean.getType());
                                bean.setBrand(orderBean.getBrand());
                            }
                        }
                        // The returned list goes to the adapter whether or not it was null.
                        adapter.setData((List) netM.getData());
                    }

                    @Override
                    public void onStart() {
                        // The loading indicator is shown when the request starts and is dismissed
                        // in `onFinish`.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }
}
