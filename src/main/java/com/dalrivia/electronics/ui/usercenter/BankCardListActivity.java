/*
 * Shows the user's bound bank cards in a list fetched from /bankcard/list. A card is removed by
 * long-pressing it and confirming, and a new one is added through a bind screen that opens only
 * after the server reports completed real-name verification. When the screen is launched with the
 * boolean extra "select", tapping a card returns it to the caller instead. A successful unbind, or
 * any RESULT_OK from a started activity, reloads the list, and the adapter styles each row from
 * the two bank-code maps filled in initArguments.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.BaseRecyAdapter;
import com.dalrivia.electronics.bean.BankCardBean;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.BankCardListNetM;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.JSONNetM;
import com.dalrivia.electronics.pop.PopCommon;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.ResponseParams;

public class BankCardListActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    View tvEmpty;
    @BindView(R.id.tv_post)
    TextView tvPost;

    /**
     * Handed to the adapter as its initial data; later loads go through adapter.setData rather
     * than writing to this field.
     */
    List<BankCardBean> bankCards = new ArrayList<>();    //银行卡数据集

    boolean selectMode; //是否是选择卡片模式
    Adapter adapter;
    /**
     * 银行背景集合
     */
    Map<String, Integer> bankBgMap = new HashMap<>();
    /**
     * 银行Icon集合
     */
    Map<String, Integer> bankIconMap = new HashMap<>();

    @Override
    protected Object getContentView() {
        return R.layout.activity_bankcard_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Keys are the codes returned by BankCardBean.getBank_code. "other" is the fallback
        // bindData uses when a code has no entry, so both maps must keep an "other" key or the
        // Integer unboxing in bindData fails.
        bankBgMap.put("01050000", R.mipmap.bg_zhongguojiansheyinhang);
        bankBgMap.put("01020000", R.mipmap.bg_gongshangyinhang);
        bankBgMap.put("03010000", R.mipmap.bg_jiaotongyinhang);
        bankBgMap.put("01040000", R.mipmap.bg_zhongguoyinhang);
        bankBgMap.put("01030000", R.mipmap.bg_zhongguonongyeyinhang);
        bankBgMap.put("other", R.mipmap.bg_qitayinhang);

        bankIconMap.put("01050000", R.mipmap.icon_jiansheyinhang);
        bankIconMap.put("01020000", R.mipmap.icon_gongshangyinhang);
        bankIconMap.put("03010000", R.mipmap.icon_jiaotongyinhang);
        bankIconMap.put("01040000", R.mipmap.icon_zhongguoyinhang);
        bankIconMap.put("01030000", R.mipmap.icon_zhongguonongyeyinhang);
        bankIconMap.put("other", R.mipmap.icon_qitayinhang);

        // Defaults to false, so a plain launch only lists and manages cards; initData reads this
        // to decide whether rows are selectable.
        selectMode = getExtra("select", false);
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_wdyhk));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Assigning inside setAdapter keeps the field and the RecyclerView's adapter the same
        // object, which requestData and both listeners rely on.
        recyclerview.setAdapter(adapter = new Adapter(this, bankCards));
        adapter.setOnItemLongClickListener(new BaseRecyAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, View view) {
                // Only a positive dialog result unbinds, and the card is taken from the adapter by
                // the position captured at the long press.
                PopCommon.newInstance("确定解绑吗?", "取消", "确定", new PopCommon.DialogListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result)
                            unbindCard(adapter.getItem(position));
                    }
                }).show(getFragmentManager(), "PopCommon");
                // Returning true reports the long press as handled.
                return true;
            }
        });

        // Tapping a row does something only in select mode: the chosen card goes back to the
        // caller under BankCardBean.KEY with RESULT_OK, and this screen closes.
        if (selectMode) {
            adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    Intent data = new Intent();
                    data.putExtra(BankCardBean.KEY, adapter.getItem(position));
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    /**
     * 解绑银行卡
     */
    private void unbindCard(final BankCardBean bankCard) {
        // Sends the card's bankcardid. On success the whole list is fetched again rather than
        // removing the row locally, so the display follows the server's state.
        ZddHttp.post("/bankcard/unbind")
                .addParam("bankcardid", bankCard.getBankcardid())
                .setResponseClass(JSONNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        ToastUtil.showToast("解绑成功");
                        requestData();
                    }
                });
    }

    private void requestData() {
        ZddHttp.get("/bankcard/list")
                .setResponseClass(BankCardListNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // The cast assumes the BankCardListNetM response yields a list of
                        // BankCardBean.
                        List<BankCardBean> list = (List<BankCardBean>) getData();
                        adapter.setData(list);
                        // The empty view follows the adapter's count after the update; for
                        // example, unbinding the last card gives zero items and shows it.
                        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a reload whatever the request code, so a successful return from
        // the bind screen started with code 1 refreshes the list.
        if (resultCode == Activity.RESULT_OK)
            requestData();
    }

    @OnClick(R.id.tv_post)
    public void onPost() {
        //检查是否已完成实名认证
        ZddHttp.get("/user/life_info")
                .setResponseClass(CerNameNetM.class)
                .execute(new ZddHttpCallback() {
                    // Kept on the callback so that onFinish can decide from what onSuccess stored;
                    // if onSuccess never ran, it stays null.
                    CerNameBean cerName;

                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        CerNameNetM netM = (CerNameNetM) responseParams.getModel();
                        cerName = netM.getData();
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                        // Only status 1 counts as verified. A null result or any other status,
                        // such as 0, sends the user to CreditCertNameActivity instead of the bind
                        // screen.
                        if (cerName == null || cerName.getStatus() != 1) {
                            openActivity(CreditCertNameActivity.class);
                            ToastUtil.showToast("请先完成实名认证");
                        } else
                            openActivityForResult(BankCardBindActivity.class, 1);
                    }
                });
    }

    /**
     * Row adapter over the card list; Holder is an inner class so that rows can read the
     * activity's bank maps.
     */
    class Adapter extends BaseRecyAdapter<BankCardBean> {
        public Adapter(Context context, List<BankCardBean> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<BankCardBean> onCreateViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
            return new Holder(inflater.inflate(R.layout.item_bankcard, parent, false));
        }

        class Holder extends ViewHolder<BankCardBean> {
            @BindView(R.id.v_logo)
            View vLogo;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_num)
            TextView tvNum;

            public Holder(View itemView) {
                super(itemView);
            }

            @Override
            public void bindData(int i, BankCardBean bankCard) {
                tvName.setText(bankCard.getBank_name());
                tvNum.setText(bankCard.getCardnoF());

                // Picks the row background by bank code and falls back to "other". A card with
                // code "01020000" gets that code's background, while a code missing from the map,
                // or a null code, gets the "other" one.
                Integer integer = bankBgMap.get(bankCard.getBank_code());
                if (integer == null)
                    integer = bankBgMap.get("other");
                itemView.setBackgroundResource(integer);

                // The logo drawn on vLogo uses the same fallback.
                integer = bankIconMap.get(bankCard.getBank_code());
                if (integer == null)
                    integer = bankIconMap.get("other");
                vLogo.setBackgroundResource(integer);
            }
        }

    }
}
