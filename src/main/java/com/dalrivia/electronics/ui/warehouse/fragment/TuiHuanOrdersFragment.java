/*
 * Shows a paged list of after-sales orders for one status, chosen by the page index passed in the
 * fragment's extras. initView maps that index to a status, sets up the list, its group-title
 * decoration and pull-to-refresh, then issues the first request. Later requests come from
 * pull-down and load-more through onRefreshNotice, from the retry button, and from notices posted
 * under the refresh key. Each caller sets isRefresh and pageNum before calling requestData. The
 * response callback reads them to decide whether to replace or append rows, and whether to roll
 * the page back on failure.
 */
package com.dalrivia.electronics.ui.warehouse.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.base.adapter.TitlelDecoration;
import com.dalrivia.electronics.bean.AfterSalesBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BasePageM;
import com.dalrivia.electronics.http.model.OrderAfterPageNetM;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.ui.warehouse.adapter.TuiHuanOrdersAdapter;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.StatusView;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.refreshlayout.QSRefreshLayout;

public class TuiHuanOrdersFragment extends BaseFragment implements NoticeManager.Notice, QSRefreshLayout.RefreshListener {
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.statusview)
  StatusView statusview;
  @BindView(R.id.qsRefreshLayout)
  QSRefreshLayout qsRefreshLayout;

  int pageType;//记录当前页

  TuiHuanOrdersAdapter adapter;
  List<AfterSalesBean> afterSalesList = new ArrayList<>();
  /**
   * One-based page number sent as pagenum. It is reset to 1 on refresh, advanced on load-more, and
   * stepped back if that load-more fails.
   */
  int pageNum = 1;
  int orderStatus;
  /**
   * True when the next response should replace the whole list, false when it should append another
   * page.
   */
  private boolean isRefresh = true;
  /**
   * Stays true until the first request finishes. Only that first request shows the loading
   * indicator, and onNotice ignores notices until it is cleared.
   */
  boolean isFirstLoad = true;

  @Override
  public Object getContentView2() {
    return R.layout.fragment_store_orders;
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  public void initView() {
    // Another screen posting this key makes the list reload, but only after the first load has
    // happened and until the fragment is destroyed.
    NoticeManager.addListener("KEY_NOTICE_REFRESH_WARE_ORDER", this);

    // Page indexes 0, 1, 2 and 3 map to statuses 1, 2, 8 and 9; any other index leaves orderStatus
    // at its default of 0.
    pageType = (int) getExtra("KEY_PAGE", 0);
    if (pageType == 0)
      orderStatus = 1;
    if (pageType == 1)
      orderStatus = 2;
    if (pageType == 2)
      orderStatus = 8;
    if (pageType == 3)
      orderStatus = 9;

    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerview.setLayoutManager(manager);
    recyclerview.setAdapter(adapter = new TuiHuanOrdersAdapter(getContext(), afterSalesList, pageType));
    // Group header text for each row position comes from the adapter, so the grouping follows the
    // rows the adapter currently holds.
    recyclerview.addItemDecoration(new TitlelDecoration(getContext(), new TitlelDecoration.DecorationCallback() {
      @Override
      public String getGroupName(int position) {
        return adapter.getGroupTitle(position);
      }
    }));

    qsRefreshLayout.setRefreshListener(this);
    // Load-more starts off and is only turned on once a response leaves the adapter with at least
    // one row.
    qsRefreshLayout.setLoadMoreEnabled(false);

    statusview.showLoading();
    requestData();
  }

  private void requestData() {
    ZddHttp.get("/store_returns/order_list")
            .addParam("status", orderStatus)
            .addParam("pagenum", pageNum)
            .setResultClass(OrderAfterPageNetM.class)
            .send(new ZddHttpCallback() {
              @Override
              public void onStart() {
              }

              @Override
              public boolean shouldShowLoading() {
                return isFirstLoad;
              }

              @Override
              public void onFinish() {
                qsRefreshLayout.refreshComplete();
                isFirstLoad = false;
              }

              @Override
              public void onSuccess(ResponseParams responseParams) {
                final OrderAfterPageNetM orderModel = (OrderAfterPageNetM) responseParams.getParsedObject();
                BasePageM<List<AfterSalesBean>> data = orderModel.getData();
                List<AfterSalesBean> list = data.getData();
                // A refresh replaces all rows, while a load-more appends them. If a load-more page
                // comes back empty, the user gets a toast and pageNum is set to the page number
                // reported in the response.
                if (isRefresh)
                  adapter.setData(list);
                else {
                  adapter.addData(list);
                  if (list == null || list.size() == 0) {
                    ToastUtil.showToast("没有更多数据");
                    pageNum = data.getPagenum();
                  } else {
                    ToastUtil.showToast("加载到" + list.size() + "条数据");
                  }
                }

                // This checks the adapter's total rather than this page, so an empty load-more
                // after earlier pages still shows content with load-more enabled.
                if (adapter.getItemCount() > 0) {
                  statusview.showContent();
                  qsRefreshLayout.setLoadMoreEnabled(true);
                } else {
                  statusview.showEmptyIcon(R.mipmap.icon_zanwudingdan);
                  statusview.setOtherViewsVisible(false);
                  qsRefreshLayout.setLoadMoreEnabled(false);
                }
              }

              @Override
              public void onFailure(HttpException e) {
                // Undoes the increment from a failed load-more, so the next attempt requests the
                // same page again.
                if (!isRefresh)
                  pageNum--;
                // Rows already on screen stay in place after a failure; only an empty list
                // switches to the error view with retry, which calls this fragment's requestData.
                if (adapter.getItemCount() == 0) {
                  statusview.showErrorWithRetry(e.getPrompt(), TuiHuanOrdersFragment.this, "requestData");
                }
              }
            });
  }

  @Override
  protected void destroyView() {
  }

  @Override
  public void onRefreshNotice(boolean refresh, int what) {
    switch (what) {
      // Only code 3 is handled. refresh true reloads from page 1, and false requests the page
      // after the current one.
      case 3: {
        isRefresh = refresh;
        if (refresh) {
          pageNum = 1;
          requestData();
        } else {
          pageNum++;
          requestData();
        }
      }
      break;
    }
  }

  @Override
  public void onNotice(Object arg) {
    if (!isFirstLoad && !viewDestroyed) {
      isRefresh = true;
      pageNum = 1;
      requestData();
    }
  }
}
