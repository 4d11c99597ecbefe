/*
 * Lists reserve orders in a RecyclerView, one row per ReserveOrderBean. bindData fills the row and
 * stores the order and its status code on the holder. The click handler then reads those fields to
 * choose an action: pay the deposit, or open the commodity screen to rent. Paying asks the server
 * for payment parameters, hands them to PayAPI, and on success broadcasts a refresh notice for the
 * pre-order list.
 */
package com.dalrivia.electronics.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.ReserveOrderBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.manage.ExecutorManager;
import com.dalrivia.electronics.manage.ImageLoaderManager;
import com.dalrivia.electronics.manage.NoticeManager;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.pop.ListDialogFragment;
import com.dalrivia.electronics.ui.CommodityActivity;
import com.dalrivia.electronics.util.BuildCodeUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.List;
import java.util.Map;

import lib.zdd.pay.PAY_TYPE;
import lib.zdd.pay.PayAPI;
import lib.zdd.pay.PayCallback;
import lib.zdd.pay.ali.AliOrderInfo;

import org.song.http.framework.ResponseParams;

public class PreOrderAdapter extends BaseRecyAdapter<ReserveOrderBean> {
	private BaseActivity activity;

	public PreOrderAdapter(Context context, List<ReserveOrderBean> itemList) {
		super(context, itemList);
		// The context must be a BaseActivity, or the cast throws.
		this.activity = (BaseActivity) context;
	}

	@Override
	public com.dalrivia.electronics.base.BaseRecyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, LayoutInflater inflater,
	                                                                             int viewType) {
		return new Holder(inflater.inflate(R.layout.item_my_orders, parent, false));
	}

	class Holder extends ViewHolder<ReserveOrderBean> {
		/**
		 * Holds the PayAPI returned by the most recent startPay call.
		 */
		PayAPI                                                                            payApi;
		@BindView(R.id.tv_order_num)    TextView     tvOrderNum;
		@BindView(R.id.tv_order_status) TextView     tvOrderStatus;
		@BindView(R.id.iv_order_cover)  ImageView    ivOrderCover;
		@BindView(R.id.tv_order_title)  TextView     tvOrderTitle;
		@BindView(R.id.tv_order_detail) TextView     tvOrderDetail;
		@BindView(R.id.tv_cancel)       TextView     tvCancel;
		@BindView(R.id.tv_again)        TextView     tvAgain;
		@BindView(R.id.ll_xz)           LinearLayout llXz;
		@BindView(R.id.tv_order_time)   TextView     tvOrderTime;
		/**
		 * order and status describe whichever item was bound last, because click handlers on a
		 * recycled row act on these fields.
		 */
		private ReserveOrderBean  order;
		BaseActivity activity = (BaseActivity) context;

		public Holder(View view) {
			super(view);
		}
		private int               status;
		@Override
		public void bindData(final int position, ReserveOrderBean item) {
			this.order = item;
			status = item.getStatusI();
			tvOrderNum.setText(activity.formatString(R.string.text_ydbh, item.getReserveid()));
			ZddImageLoad.getInstance().displayImage(item.getProduct_info().getCover(), ivOrderCover, ImageLoaderManager.defaultDisplayOptions());
			tvOrderTitle.setText(item.getProduct_info().getName());
			tvOrderStatus.setText(item.getStatusF());
			// The deposit is formatted from cents and shown inside a fixed label that reads
			// "deposit: N yuan".
			tvOrderDetail.setText(String.format("定金: %s元", StringUtil.formatCents(item.getEarnest())));
			refreshStatusViews(status);
		}

		/**
		 * All three views are hidden first because rows are recycled. Status 0 shows the
		 * pay-deposit button. Status 1 shows the rent button when use_status is 0, or otherwise
		 * the "already ordered" label. Statuses 2 and 3 show the refunding and refunded labels.
		 * Any other code leaves all three views hidden.
		 */
		private void refreshStatusViews(int status) {
			tvCancel.setVisibility(View.GONE);
			tvAgain.setVisibility(View.GONE);
			llXz.setVisibility(View.GONE);
			if (status == 0) {
				tvAgain.setVisibility(View.VISIBLE);
				tvAgain.setText("付定金");
			}
			if (status == 1) {
				if (order.getUse_status() == 0) {
					tvAgain.setVisibility(View.VISIBLE);
					tvAgain.setText("去租机");
				} else {
					tvCancel.setVisibility(View.VISIBLE);
					tvCancel.setText("已下单");
				}
			}
			if (status == 2) {
				tvCancel.setVisibility(View.VISIBLE);
				tvCancel.setText("退款中");
			}
			if (status == 3) {
				tvCancel.setVisibility(View.VISIBLE);
				tvCancel.setText("已退款");
			}
		}

		@Override
		public void onClick(View v) {
			super.onClick(v);
		}

		@OnClick({R.id.tv_again, R.id.tv_cancel})
		public void onViewClicked(View view) {
			// tv_again acts only for status 0 or 1. tv_cancel only toasts "already ordered", for
			// status 1 with a nonzero use_status; every other case does nothing.
			switch (view.getId()) {
				case R.id.tv_again:
					if (status == 0) {
						showPayDialog();
					}
					if (status == 1) {
						// The reserve id travels with the product id so that the commodity screen
						// can tie the rental to this reservation.
						CommodityBean commodityBean = new CommodityBean();
						commodityBean.setProductid(order.getProductid());
						commodityBean.setReserveid(order.getReserveid());
						activity.openActivity(CommodityActivity.class, activity.createBundle("KEY_COMMODITY", commodityBean));
					}
					break;
				case R.id.tv_cancel:
					if (status == 1) {
						if (order.getUse_status() != 0) {
							ToastUtil.showToast("已经下单");
						}
					}
					break;
			}
		}


		private void showPayDialog() {
			ListDialogFragment dialogFragment = BuildCodeUtil.createPayDialog(StringUtil.formatCents(order.getEarnest()));
			dialogFragment.show(activity.getSupportFragmentManager(), "ListDialogFragment");
			dialogFragment.setListener(new ListDialogFragment.MyListDialogListener() {
				@Override
				public void onItemSelected(final int index) {
					String url = "/reserve/earnest_pay";
					// pay_type is the chosen index plus one. For example, the first dialog item
					// sends pay_type 1.
					ZddHttp.get(url).addParam("reserveid", order.getReserveid())
							.addParam("pay_type", index + 1).setNetClass(MapNetM.class)
							.execute(new ZddHttpCallback() {

								@Override
								public void onSuccess(ResponseParams params) {
									MapNetM m = (MapNetM) params.getModel();
									// An unchecked cast: the response data is assumed to be a
									// string map.
									Map<String, String> data = (Map) m.getData();
									// Index 0 pays through Alipay with the server's order_str
									// value. Index 1 pays through WeChat with the whole data map
									// serialised to JSON. Any other index sends the request but
									// starts no payment.
									if (index == 0) {
										startPay(data.get("order_str"), PAY_TYPE.ALIPAY);
									}
									if (index == 1) {
										startPay(JSON.toJSONString(data), PAY_TYPE.WEIXIN);
									}

								}

							});
				}
			});
		}



		private void startPay(String orderStr, PAY_TYPE payType) {
			// AliOrderInfo carries the payment string for both pay types; only payType selects the
			// channel.
			AliOrderInfo aliOrderInfo = new AliOrderInfo();
			aliOrderInfo.payParam = orderStr;
			payApi = PayAPI.create(activity, payType).pay(aliOrderInfo, new PayCallback() {

				@Override
				public void onSuccess(PAY_TYPE payType, String successCode) {
					// The refresh notice is scheduled 1000 ms after success rather than sent
					// immediately.
					ExecutorManager.schedule(new Runnable() {
						@Override
						public void run() {
							NoticeManager.sendNotice("KEY_NOTICE_REFRESH_PRE_ORDER", "");
						}
					}, 1000);

				}

				@Override
				public void onFailure(PAY_TYPE payType, String errorMessage) {
					ToastUtil.showToast(errorMessage);
				}

				@Override
				public void onCancel(PAY_TYPE payType) {
					// The toast text reads "user cancelled".
					ToastUtil.showToast("用户取消");
				}
			});
		}
	}
}
