/*
 * Shows the insurance policy list from "/insurance/policy_list", using the same layout, bean type
 * and response model as the after-sales list. initView sets up the adapter, row spacing,
 * pull-to-refresh and a listener for "KEY_NOTICE_REFRESH_INSUEENCE_ORDER", then shows the loading
 * state and calls requestData. Each reply goes through showData, which picks the content or empty
 * state and refills the adapter. A failure shows a retry error only while the list is empty. A
 * notice restarts the refresh as long as the views still exist.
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
import com.dalrivia.electronics.fragment.adapter.InsurenceAdapter;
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
import org.song.http.framework.ok.cookie.LoggerUtil;
import org.song.refreshlayout.QSRefreshLayout;

/**
 * 保险列表
 */
public class InsurenceFragment extends BaseFragment implements NoticeManager.Notice {
    /**
     * Backing list handed to the adapter when it is built; replies go through adapter.setData and
     * this field itself is never reassigned.
     */
    List<AfterSalesBean> beans = new ArrayList<>();
    InsurenceAdapter adapter;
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
        // The key is matched exactly as spelled, so the sender of the notice must use this same
        // string.
        NoticeManager.addListener("KEY_NOTICE_REFRESH_INSUEENCE_ORDER", this);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(adapter = new InsurenceAdapter(getActivity(), beans));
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
        ZddHttp.get("/insurance/policy_list").jsonModel(AfterListNetM.class).buildAndExecute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                // Logs the raw response body before the parsed model is read.
                LoggerUtil.log(responseParams.string());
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
                // Rows already on screen are kept after a failed reload with no error; only an
                // empty list gets the retry screen. requestData is named here as a string, so
                // renaming that method means changing this string too.
                if (adapter.getItemCount() == 0) {
                    statusview.showErrorWithRetry(e.getPrompt(), InsurenceFragment.this, "requestData");
                }
            }
        });
    }

    private void showData(List<AfterSalesBean> list) {
        // A null or empty reply, for example one with 0 items, shows the no-repairs empty icon
        // instead of the content.
        if (list != null && list.size() > 0) {
            statusview.showContent();
        } else {
            statusview.showEmptyIcon(R.mipmap.icon_zanwuweixiu);
        }
        adapter.setData(list);
    }

    @Override
    public void onNotice(Object value) {
        // Skips the refresh once the views are destroyed, because the bound qsRefreshLayout may
        // already have been cleared.
        if (viewDestroyed == false) {
            qsRefreshLayout.startRefresh(true);
        }
    }
}
