/*
 * Builds a rental contract in two ways. The static openContract fills a ContractBean from
 * commodity, price and address data and picks a template by guarantee type. It then strips some
 * fields from the price JSON and opens an H5Activity on the URL from buildPreviewUrl. When this
 * activity is opened with a ContractBean extra, initArguments loads the named asset template and
 * initData fetches the user's identity info. onComplete then renders the template by replacing
 * each {key} with the matching bean property and loads the result into the web view; the bean is
 * shared, so fillBuyerInfo writes to it and renderHtml reads it.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.base.H5Activity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.CerNameBean;
import com.dalrivia.electronics.bean.CommConfigBean;
import com.dalrivia.electronics.bean.CommodityBean;
import com.dalrivia.electronics.bean.ContractBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerNameNetM;
import com.dalrivia.electronics.http.model.data.PriceData;
import com.dalrivia.electronics.io.FileUtil;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 合同入口activity
 */
public class ContractActivity extends H5Activity {


    /**
     * Contract values: the extras supply it, fillBuyerInfo adds buyer identity, and renderHtml
     * reads every property through its JSON form.
     */
    ContractBean contractBean;
    /**
     * Template text holding {key} placeholders; it is the empty string when the asset read
     * returned null, and then renderHtml loads an empty page.
     */
    String htmlContent;


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra yields a new empty bean, so the setters called later never act on null.
        contractBean = getExtra("ContractBean", new ContractBean());

        htmlContent = FileUtil.readAssetFile(contractBean.getHtml_name(), this);
        // renderHtml calls toCharArray on this string, so a null read result is replaced by the
        // empty string here.
        if (htmlContent == null) {
            htmlContent = "";
        }
    }


    @Override
    protected void initData() {
        requestData();
    }


    /**
     * 请求网络数据
     */
    private void requestData() {
        // Rendering sits in onComplete rather than onSuccess, so drawing the page does not depend
        // on the request returning data; onSuccess only adds buyer fields to the bean first.
        ZddHttp.get("/user/life_info").responseType(CerNameNetM.class).execute(new ZddHttpCallback() {
            @Override
            public void onSuccess(ResponseParams responseParams) {
                CerNameNetM cerNameNetM = responseParams.getModel();
                CerNameBean cerNameBean = cerNameNetM.getData();
                fillBuyerInfo(cerNameBean);
            }


            @Override
            public void onFailure() {
                showLoading(500);
            }


            @Override
            public void onComplete() {
                dismissProgressDialog();
                renderHtml();
            }


            @Override
            public void onError(HttpException exception) {
                exception.show();
            }
        });

    }


    /**
     * 填充买家信息
     */
    private void fillBuyerInfo(CerNameBean cerNameBean) {
        // Without a real name the response counts as no identity, and any buyer values already in
        // the bean stay as they were.
        if (cerNameBean == null || cerNameBean.getRealname() == null) {
            return;
        }

        contractBean.setB_name(cerNameBean.getRealname());
        contractBean.setB_id_number(cerNameBean.getIdcard_no());
        // An address already in the bean, such as one set by openContract, is kept; the identity
        // address is used only when none was set.
        if (contractBean.getB_address() == null) {
            AddressBean addressBean = new AddressBean();
            addressBean.setProvince(cerNameBean.getProvince());
            addressBean.setCity(cerNameBean.getCity());
            addressBean.setCounty(cerNameBean.getCounty());
            addressBean.setTown(cerNameBean.getTown());
            // The TextView is never attached to the screen; after showAddressText only
            // addressBean.getAddress() is read.
            TextView addressView = new TextView(this);
            AddressDictManage.showAddressText(addressView, addressBean);
            // The stored text is the address, one space, then the detailed place.
            contractBean.setB_address(addressBean.getAddress() + " " + cerNameBean.getPlace());
        }
    }


    /**
     * Fills a ContractBean and opens the preview page. gu is sent as guarantee, sto as
     * storevalue_status, ins as insurance_status and insProId as insuranceproid. Of the bean built
     * here, only its buyer address reaches the opened page, as the address parameter.
     */
    public static void openContract(BaseActivity activity, CommodityBean commodityBean, PriceData priceData, AddressBean addressBean, int gu, int sto, int ins, int insProId) {
        CommConfigBean commConfigBean = commodityBean.getNowSelectCfg();
        // Without a selected config or price data there is no amount to show, so a toast appears
        // and nothing opens.
        if (commConfigBean == null || priceData == null) {
            ToastUtil.showToast("没有金额信息");
            return;
        }


        ContractBean contractBean = new ContractBean();
        // Template choice: gu 3 or 4 gives contract_huabei.html and gu 7 gives
        // contract_Offline.html. Any other gu gives contract_12.html when periods2 is 0, else
        // contract_24.html; for example, gu 5 with periods2 0 picks contract_12.html.
        boolean isTieMo = gu == 3 | gu == 4;
        if (isTieMo) {
            contractBean.setHtml_name("contract_huabei.html");
        } else if (gu == 7) {
            contractBean.setHtml_name("contract_Offline.html");
        } else {
            contractBean.setHtml_name(priceData.getPeriods2() == 0 ? "contract_12.html" : "contract_24.html");
        }

        contractBean.setA_address("示例市示例区示例路1号");
        contractBean.setA_phone_number("400-000-0000");


        contractBean.setProduct_name(commodityBean.getName());
        contractBean.setModel(commodityBean.getName());
        contractBean.setConfig(commConfigBean.getFormatInfoF());
        contractBean.setMonth_count(commConfigBean.getMonths());
        contractBean.setService_month_count(commConfigBean.getMonths());
        contractBean.setMarket(commConfigBean.getMarketF());


        if (addressBean != null) {
            contractBean.setB_name(addressBean.getRealname());
            contractBean.setB_address(addressBean.getAddress() + " " + addressBean.getPlace());
            contractBean.setB_phone_number(addressBean.getTel());
        }

        //页面填充
        contractBean.setPeriod_count((priceData.getLeft_periods() + 1) + "");
        // Amounts are in cents and go through formatCents. The period count set just before is
        // left_periods plus one, so 11 left shows as "12".
        contractBean.setPeriod_cost(StringUtil.formatCents(priceData.getPeriod_cost()));
        contractBean.setTotal_deposit(StringUtil.formatCents(priceData.getOffset_cost()));

        contractBean.setCredit_cost(StringUtil.formatCents(priceData.getCredit_cost()));
        contractBean.setBuy_cost(StringUtil.formatCents(priceData.getBuyout_cost()));
        contractBean.setBuy_cost2(StringUtil.formatCents(priceData.getBuyout_cost2()));

        contractBean.setTotal_cost(StringUtil.formatCents(priceData.getTotal_cost()));
        contractBean.setTotal_cost2(StringUtil.formatCents(priceData.getTotal_cost2()));
        contractBean.setA_date(TimeUtil.formatCurrentTime("yyyy-MM-dd"));
        contractBean.setB_date(TimeUtil.formatCurrentTime("yyyy-MM-dd"));
        // The difference is taken in cents before formatting; for example, total 500000 minus
        // buyout 200000 formats 300000 cents.
        contractBean.setPass_total_cost(StringUtil.formatCents(priceData.getTotal_cost() - priceData.getBuyout_cost()));

        // Without insurance info, insurance_cost stays unset and renders as empty.
        if (priceData.getInsurance_info() != null) {
            contractBean.setInsurance_cost(StringUtil.formatCents(priceData.getInsurance_info().getFree_value()));
        }


        // toJSON on a bean object returns a JSONObject, which this cast relies on.
        JSONObject source = (JSONObject) JSONObject.toJSON(priceData);

        //清除字段
        source.remove("coupon_info");
        // These keys, along with coupon_info just above, are dropped before the price JSON becomes
        // the cost_info parameter.
        source.remove("activity_info");
        source.remove("discount_info");
        source.remove("free_valueF");
        source.remove("free_valueF2");

        // Opens the plain H5Activity, not this class, with the built URL as its only extra.
        activity.openActivity(H5Activity.class, activity.createBundle("url", buildPreviewUrl(commodityBean.getProductid(), commConfigBean.getPriceid(), source.toJSONString(),
                contractBean.getB_address(), gu, priceData.getHedge_price(), priceData.getDiscount_storevalue(), sto, ins, insProId)));
    }


    /**
     * 生成合同预览URL
     */
    public static String buildPreviewUrl(String productid, String priceid, String cost_info, String address, int guar, int herge, int store_value, int storeValue_status, int insurance_status, int insuranceProid) {
        // Each argument becomes one query parameter. hedge_price comes from herge, userid is read
        // from the current user, so a logged-in user is needed, and source is always 1.
        return ZddHttp.get("http://contract.example/preview").addParam("productid", productid)
                .addParam("priceid", priceid)
                .addParam("cost_info", cost_info)
                .addParam("address", address)
                .addParam("guarantee", guar)
                .addParam("hedge_price", herge)
                .addParam("store_value", store_value)
                .addParam("storevalue_status", storeValue_status)
                .addParam("insurance_status", insurance_status)
                .addParam("insuranceproid", insuranceProid)
                .addParam("userid", UserManage.getCurrentUser().getUserInfo().getUserid())
                .addParam("source", 1)
                .build().toUrl();
    }


    /**
     * 将数据填充到HTML
     */
    private void renderHtml() {
        // When neither the extras nor openContract set a phone, the account's phone number is
        // used.
        if (contractBean.getB_phone_number() == null) {
            contractBean.setB_phone_number(UserManage.getCurrentUser().getUserInfo().getTel());
        }


        // Bean property names become JSON keys, so a template placeholder must spell a property
        // name exactly, as in {b_name}.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(contractBean);

        StringBuilder resultSB = new StringBuilder();

        char[] chars = htmlContent.toCharArray();
        boolean flag = false;
        StringBuilder keyChars = null;
        // One pass: a '{' outside a placeholder starts collecting and the next '}' ends it. The
        // braces are stripped and the key is looked up, with unknown keys or null values rendering
        // as empty. A '{' inside a placeholder becomes part of the key. For example, "Name:
        // {b_name}." with b_name "X" becomes "Name: X.".
        for (char ch : chars) {
            if ((ch == '{') & !flag) {
                keyChars = new StringBuilder();
                keyChars.append(ch);
                flag = true;
            } else {
                if (flag) {
                    keyChars.append(ch);
                    if (ch == '}') {
                        flag = false;
                        String key = keyChars.substring(1, keyChars.length() - 1);
                        String value = jsonObject.getString(key);
                        if (value == null) {
                            value = "";
                        }
                        resultSB.append(value);
                    }
                } else {
                    resultSB.append(ch);
                }
            }
        }

        // A placeholder still open at the end of the text is written out unchanged, leading '{'
        // included.
        if (flag) {
            resultSB.append(keyChars);
        }
        webView.loadData(resultSB.toString(), "text/html;charset=utf-8", "utf-8");
    }



    @Override
    protected int initHook() {
        return R.menu.h5menu;
    }
}
