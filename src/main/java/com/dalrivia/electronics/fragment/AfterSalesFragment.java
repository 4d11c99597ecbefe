/*
 * Shows the after-sales list: initView sets up the adapter, row spacing, pull-to-refresh and a
 * notice listener, then shows the loading state and fetches "/order/returns_apply_list". Every
 * load goes through requestData. Its callback passes the parsed beans to showData, which picks the
 * content or empty state and refills the adapter. On failure it shows a retry error, but only
 * while nothing is on screen. A "KEY_NOTICE_REFRESH_AFTER_ORDER" notice restarts the refresh, so
 * the list reloads when other screens report a change.
 */
package com.dalrivia.electronics.fragment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.fragment.adapter.AfterSalesAdapter;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.AfterListNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * 售后列表
 */
public class AfterSalesFragment extends BaseFragment implements NoticeManager.Notice {
    /**
     * Backing list handed to the adapter when it is built; replies go through adapter.setData and
     * this field itself is never reassigned.
     */
    List<AfterSalesBean> beans = new ArrayList<>();
    AfterSalesAdapter adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.statusview)
    StatusView statusview;
    @BindView(R.id.qsRefreshLayout)
    QSRefreshLayout qsRefreshLayout;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_aftersales_list;
    }

    @Override
    public void initView() {
        // Registers this fragment under the key that onNotice answers to; the sender must use
        // exactly the same string.
        NoticeManager.addListener("KEY_NOTICE_REFRESH_AFTER_ORDER", this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter = new AfterSalesAdapter(getActivity(), beans));
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 10 dp gap below every row, converted to pixels for the screen density.
                outRect.bottom = PixelUtil.dpToPx(10.0F);
            }
        });
        // Only action 3 reloads; any other action the layout reports is ignored.
        qsRefreshLayout.setRefreshListener(new QSRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int action) {
                // 3: refreshing
                if (action == 3)
                    requestData();
            }
        });
        // The full loading state is shown only for this first load; later reloads come through the
        // refresh layout instead.
        statusview.showLoading();
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/order/returns_apply_list").jsonModel(AfterListNetM.class).buildAndExecute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                List<AfterSalesBean> beans = ((AfterListNetM) responseParams.getModel()).getData();
                showData(beans);
            }

            @Override
            public boolean isDestroyed() {
                // Reports viewDestroyed to the HTTP callback so it can tell that the fragment's
                // views are gone.
                return viewDestroyed;
            }

            @Override
            public void onFinish() {
                // Stops the refresh indicator once the request has ended.
                qsRefreshLayout.refreshComplete();
            }

            @Override
            public void onFailure(HttpException e) {
                // A failed reload keeps rows that are already shown and shows no error; only an
                // empty list gets the retry screen. requestData is named here as a string, so
                // renaming that method means changing this string too.
                if (adapter.getItemCount() == 0) {
                    statusview.showErrorWithRetry(e.getPrompt(), AfterSalesFragment.this, "requestData");
                }
            }
        });
    }

    private void showData(List<AfterSalesBean> list) {
        // A null or empty reply, for example one with 0 items, shows the empty icon instead of the
        // content.
        if (list != null && list.size() > 0) {
            statusview.showContent();
        } else {
            statusview.showEmptyIcon(R.mipmap.icon_wutuihuandingdan);
        }
        adapter.setData(list);
    }


    @Override
    public void onNotice(Object value) {
        // Skips the refresh once the views are destroyed, because the bound qsRefreshLayout may
        // already have been cleared.
        if (false == viewDestroyed) {
            qsRefreshLayout.startRefresh(true);
        }
    }
}
