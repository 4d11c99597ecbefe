/*
 * Shows the salesman's home screen, with name, shop, bonus and insurance counts, and opens the
 * sales tools reached from it. Each resume fetches the salesman's profile into the shared employee
 * field, and initHook redraws every label, the manager-only section and the content height from
 * it. Clicks are ignored until that profile carries a salesman id. Two dialogs feed the server:
 * one sets the shop's discount ratio and then reloads the profile, the other takes an amount and
 * ends in an order QR code. The dialog and inputAmount fields are shared by both flows. A separate
 * shop QR code needs no request.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.EmployeeBean;
import com.dalrivia.electronics.bean.QrcodeBean;
import com.dalrivia.electronics.http.BaseNetM;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.DiscountNetM;
import com.dalrivia.electronics.http.model.EmployeeNetM;
import com.dalrivia.electronics.http.model.MapNetM;
import com.dalrivia.electronics.pop.PopQrCode;
import com.dalrivia.electronics.ui.dphone_oa.company.CommListActivity;
import com.dalrivia.electronics.util.PixelUtil;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.MyDialog;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;
import org.song.http.framework.ok.cookie.LoggerUtil;

public class SalesHomeActivity extends BaseActivity {

    @BindView(R.id.ll_btn_content)
    LinearLayout llContent;
    @BindView(R.id.ll_manager_view)
    LinearLayout llManagerView;
    @BindView(R.id.ll_wddd)
    LinearLayout llWddd;
    @BindView(R.id.ll_dygl)
    LinearLayout llDygl;
    @BindView(R.id.ll_jlmx)
    LinearLayout llJlmx;
    @BindView(R.id.ll_wytx)
    LinearLayout llWytx;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.img_rate)
    ImageView img_rate;
    @BindView(R.id.text_rate)
    TextView text_rate;
    @BindView(R.id.discount_rate)
    LinearLayout discount_rate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Starts as an empty bean so initHook can run from initView before any profile arrives;
     * requestData replaces it on success, falling back to a new empty bean if the response has no
     * data.
     */
    EmployeeBean employee = new EmployeeBean();

    //投保量
    @BindView(R.id.insurance_num)
    TextView insurancenum;
    @BindView(R.id.old_insurance_num)
    TextView oldinsurance_num;

    @BindView(R.id.view_bar)
    View viewBar;

    /**
     * Last amount parsed from either dialog; written on OK but read only inside the click that
     * sets it.
     */
    private int inputAmount;
    /**
     * Holds whichever input dialog was opened last, so the OK and cancel listeners and the request
     * callbacks close that same instance.
     */
    private MyDialog dialog;

    /**
     * Recomputed on every initHook from the profile's type, where "1" marks a manager.
     */
    boolean isManager;

    @Override
    protected Object getContentView() {
        return R.layout.activity_sales_home;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        if (isStatusBarLight()) {
            viewBar.setVisibility(View.VISIBLE);
        }
        // Draws the placeholder profile first so the labels are filled before the network result
        // replaces them.
        initHook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume lets changes made in the screens opened from here, such as a
        // withdrawal or a shop edit, show up on return.
        requestData();
    }

    private void requestData() {
        ZddHttp.get("/salesman/info").jsonModel(EmployeeNetM.class).buildAndExecute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                employee = ((EmployeeNetM) responseParams.getModel()).getData();
                if (employee == null) {
                    employee = new EmployeeBean();
                }
                initHook();
            }

            @Override
            public void onError(HttpException e) {
                // Any failure shows the error and closes this screen; only a SALESMAN_NULL error
                // code from the server also logs out and shows an identity-expired toast.
                e.show();
                finish();
                if (e.responseParams().getModel() != null) {
                    if ("SALESMAN_NULL".equals(((BaseNetM) e.responseParams().getModel()).getErrinfo())) {
                        logout();
                        ToastUtil.showLong("身份已失效");
                    }
                }
            }

            @Override
            public void onStart() {
                showLoading(200);
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public boolean isDestroyed() {
                // Tells the HTTP layer whether this activity is gone, so callbacks can be skipped
                // after it is destroyed.
                return destroyed;
            }
        });
    }

    /**
     * Redraws every label from the employee field, so it must run after that field changes.
     */
    private void initHook() {
        insurancenum.setText(employee.getInsurance_order());//投保量
        oldinsurance_num.setText(employee.getCommon_times());
        tvName.setText(employee.getRealnameF() + " " + employee.getTel());
        tvShop.setText(employee.getShop().getName());
        tvMoney.setText(StringUtil.formatCents(employee.getBonusI()));
        isManager = "1".equals(employee.getType());
        // Ratio controls appear and the discount row takes clicks only when the shop switch equals
        // 1 and the user is a manager.
        if (employee.getShop().getSwitch_on() == 1 && isManager) {
            img_rate.setVisibility(View.VISIBLE);
            text_rate.setVisibility(View.VISIBLE);
            discount_rate.setClickable(true);
        } else {
            img_rate.setVisibility(View.GONE);
            text_rate.setVisibility(View.GONE);
            discount_rate.setClickable(false);
        }

        // Height left for the button area after 268dp of fixed content. With a 1920px screen at
        // density 3 the 268dp becomes 804px, so hh is 1116, and a manager's area is 1116 * 8 / 5 =
        // 1785 with integer division. The extra height makes room for the manager view shown
        // below.
        int hh = PixelUtil.getScreenHeight() - PixelUtil.dpToPx(268);

        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        if (isManager) {
            layoutParams.height = hh * 8 / 5;
        } else {
            layoutParams.height = hh;
        }
        Log.e(getClass().getSimpleName(), "" + layoutParams.height);
        llContent.setLayoutParams(layoutParams);
        llManagerView.setVisibility(isManager ? View.VISIBLE :View.GONE);
    }

    @Override
    protected void initData() { }

    @OnClick({R.id.ll_dygl, R.id.ll_wddd, R.id.ll_jlmx, R.id.ll_wytx, R.id.tv_shop,
            R.id.iv_qrcode, R.id.ll_qrcode, R.id.ll_manage, R.id.ll_thdd, R.id.discount_rate
    })
    public void onViewClicked(View view) {

        // Blocks every action until a loaded profile carries a salesman id, since the QR codes and
        // the bundles passed on depend on it.
        if (TextUtils.isEmpty(employee.getSalesmanid())) {//	业务员编号
            return;
        }
        // Drops a second click within 500 ms so one tap cannot open two screens or dialogs.
        if (isRepeatClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_wddd:
                openActivity(SalesOrdersAct.class);
                break;
            case R.id.ll_dygl:
                openActivity(EmployeeListActivity.class);
                break;
            case R.id.ll_jlmx:
                openActivity(MoneyFlowActivity.class);
                break;
            case R.id.ll_wytx:
                openActivity(BonusGetActivity.class, createBundle(EmployeeBean.KEY, employee));
                break;
            case R.id.tv_shop:
                // Passes the shop and a manager flag so the detail screen can decide what to
                // offer.
                openActivity(ShopDetailActivity.class, createBundle("shop", employee.getShop(), "isManager", "1".equals(employee.getType())));
                break;
            case R.id.iv_qrcode://分享二维码
                showShopQrCode();
                break;
            case R.id.ll_qrcode:
                showInputDialog();//拿折扣
                break;
            case R.id.ll_manage:
                openActivity(CommListActivity.class);
                break;
            case R.id.ll_thdd://退换机订单
                openActivity(TuiHuanOrderActivity.class);
                break;
            case R.id.discount_rate:
                showDiscountDialog();
                break;
        }
    }

    private void showDiscountDialog() {

        // Dialog for the shop's discount ratio, width 85% of the screen, closable only by its
        // buttons.
        View inflate = getLayoutInflater().inflate(R.layout.pop_input2, null);
        dialog = new MyDialog(this, 0, 0,
                inflate, R.style.Theme_Dialog_CommonPop);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = PixelUtil.getScreenWidth() * 85 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);

        EditText editText = inflate.findViewById(R.id.ed_text);
        // The current subsidy value is shown as the hint, so leaving the field empty keeps it.
        editText.setHint(employee.getShop().getSubsidy_user());

        TextView cancelBtn = inflate.findViewById(R.id.btn_cancel);
        TextView okBtn = inflate.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                // Empty input keeps the current ratio and just closes the dialog; otherwise the
                // ratio is sent as parsed, with no check for zero, and the dialog only closes once
                // the request succeeds or fails.
                if (TextUtils.isEmpty(s)) {
                    dialog.cancel();
                    return;
                }
                inputAmount = StringUtil.toInt(s);
                ZddHttp.post("/salesman/add_ratio")
                        .param("ratio", inputAmount)
                        .jsonModel(EmployeeNetM.class)
                        .buildAndExecute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // Reloads the profile so initHook redraws the screen with the new ratio.
                        requestData();
                        dialog.cancel();
                    }

                    @Override
                    public void onError(HttpException e) {
                        e.show();
                        dialog.cancel();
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
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Asks for a discount amount and then leads to an order QR code.
     */
    private void showInputDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_input1, null);
        dialog = new MyDialog(this, 0, 0,
                inflate, R.style.Theme_Dialog_CommonPop);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = PixelUtil.getScreenWidth() * 85 / 100;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCancelable(false);
        TextView cancelBtn = inflate.findViewById(R.id.btn_cancel);

        TextView okBtn = inflate.findViewById(R.id.btn_ok);
        EditText editText = inflate.findViewById(R.id.ed_text);
        // Numeric keyboard only.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        String s = editText.getText().toString();
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                inputAmount = StringUtil.toInt(s);
                // Empty and literal "0" inputs keep the dialog open with a toast; only the other
                // branches close it.
                if (s.equals("")) {
                    ToastUtil.showShort("请输入金额");
                } else if (s.equals("0")) {
                    ToastUtil.showShort("输入的金额不能为0");
                } else {
                    // A positive amount is first saved on the server to get a discount id. Any
                    // other parsed value skips saving and requests a code with a null discount id.
                    if (inputAmount > 0) {
                        saveDiscount(inputAmount);
                    } else {
                        showOrderQrCode(null, inputAmount);
                    }
                    dialog.cancel();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Saves the amount and, on success only, turns the returned discount id into a QR code;
     * failures have no handler here.
     */
    private void saveDiscount(final int discountPrice) {
        ZddHttp.post("/salesman/order_discount_save")
                .param("discount_price", discountPrice)
                .jsonModel(DiscountNetM.class)
                .buildAndExecute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        DiscountNetM data = (DiscountNetM) responseParams.getModel();
                        showOrderQrCode(data.getData().getDiscountid(), discountPrice);

                    }
                });
    }

    /**
     * Builds the order QR payload of type 1 from the salesman's and shop's ids, then asks the
     * server for a code tied to discountId. The code is stored in the payload, and the payload is
     * serialized to JSON and shown with the amount.
     */
    private void showOrderQrCode(final String discountId, final int cost) {
        QrcodeBean qrcodeBean = new QrcodeBean();
        qrcodeBean.setDiscountid(discountId);
        qrcodeBean.setBiztype(1);
        qrcodeBean.setSalesmanid(employee.getSalesmanid());//业务员编号
        qrcodeBean.setRealname(employee.getRealname());
        qrcodeBean.setTel(employee.getTel());
        qrcodeBean.setShopid(employee.getShopid());

        ZddHttp.get("/salesman/order_place_code")
                .param("discountid", discountId)
                .jsonModel(MapNetM.class)
                .buildAndExecute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        MapNetM data = (MapNetM) responseParams.getModel();
                        String discountcode = data.getData().get("code");
                        qrcodeBean.setDiscountcode(discountcode);
                        LoggerUtil.log(responseParams.string());
                        PopQrCode.newQrInstanceWithCost(JSON.toJSONString(qrcodeBean), discountcode, cost)
                                .show(getFragmentManager(), "PopQrCode");
                    }
                });
    }


    /**
     * Shows a shop QR code of type 7 carrying the shop id and the referring salesman id, built
     * locally without a request.
     */
    private void showShopQrCode() {
        QrcodeBean qrcodeBean = new QrcodeBean();
        qrcodeBean.setBiztype(7);
        qrcodeBean.setShopid(employee.getShopid());//	店铺编号
        qrcodeBean.setSalesmanid(employee.getSalesmanid());//	推荐业务员编号
        PopQrCode.newQrInstance(JSON.toJSONString(qrcodeBean), "店铺二维码")
                .show(getFragmentManager(), "PopQrCode");
    }
}
