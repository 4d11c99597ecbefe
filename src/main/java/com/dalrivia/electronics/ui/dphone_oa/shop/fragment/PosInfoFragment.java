/*
 * Shows one order's card payment details as read-only data. initView takes the order id from the
 * extras, sets every field to TYPE_NULL so no keyboard appears, adds a bank card text watcher,
 * then requests /salesman/creditcard_preauth_info. The success callback parses the JSON data and
 * fills each field. It keeps the merchant, batch, voucher, authorisation and reference numbers,
 * plus the voucher image path, in fields. Tapping the image opens a preview from the stored path.
 */
package com.dalrivia.electronics.ui.dphone_oa.shop.fragment;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseFragment;
import com.dalrivia.electronics.http.URL;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ZddImageLoad;
import com.dalrivia.electronics.ui.PreviewPhotoActivity;
import com.dalrivia.electronics.util.BankCardTW;

import org.song.http.framework.HttpException;
import org.song.http.framework.ResponseParams;

/**
 * 刷卡信息
 */
public class PosInfoFragment extends BaseFragment {



    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_idcard)
    EditText edIdcard;
    @BindView(R.id.ed_bankcard)
    EditText edBankcard;
    @BindView(R.id.ed_merchant_no)
    EditText edMerchantNo;
    @BindView(R.id.ed_batch_no)
    EditText edBatchNo;
    @BindView(R.id.ed_voucher_no)
    EditText edVoucherNo;
    @BindView(R.id.ed_ref_no)
    EditText edRefNo;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ed_auth_no)
    EditText edAuthNo;

    /**
     * Values last shown, assigned inside the setText calls in the success callback.
     */
    String merchantNo;
    String batchNo;
    String voucherNo;
    String authNo;
    String refNo;
    String voucherImg;

    @Override
    public Object getContentView2() {
        return R.layout.fragment_pos_info;
    }

    @Override
    protected void destroyView() {

    }



    String orderId;

    @Override
    public void initView() {
        // An absent "orderid" extra becomes an empty string, which is still sent as the request
        // parameter.
        orderId = (String) getExtra("orderid","");
        edName.setInputType(InputType.TYPE_NULL);
        edIdcard.setInputType(InputType.TYPE_NULL);
        edBankcard.setInputType(InputType.TYPE_NULL);
        edMerchantNo.setInputType(InputType.TYPE_NULL);
        edBatchNo.setInputType(InputType.TYPE_NULL);
        edVoucherNo.setInputType(InputType.TYPE_NULL);
        edAuthNo.setInputType(InputType.TYPE_NULL);
        edRefNo.setInputType(InputType.TYPE_NULL);

        // Added before requestData so the card number set from the response also passes through
        // this watcher.
        edBankcard.addTextChangedListener(new BankCardTW(edBankcard));

        requestData();
    }


    private void requestData(){
        ZddHttp.get("/salesman/creditcard_preauth_info")
                .addParam("orderid",orderId)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        CommonNetM netM = (CommonNetM) responseParams.getModel();
                        String data = netM.getData();
                        try {
                            JSONObject object = JSON.parseObject(data);

                            edName.setText(object.getString("card_holder"));
                            edIdcard.setText(object.getString("idcard_no"));
                            edBankcard.setText(object.getString("card_no"));
                            // Each assignment inside setText both stores the value in its field
                            // and shows it.
                            edMerchantNo.setText( merchantNo = object.getString("merchant_no"));

                            edBatchNo.setText(batchNo = object.getString("batch_no"));


                            edVoucherNo.setText(voucherNo = object.getString("voucher_no"));

                            edAuthNo.setText(authNo = object.getString("auth_no"));

                            edRefNo.setText( refNo= object.getString("ref_no"));

                            // Kept in a field because onViewClicked builds the preview URL from
                            // it; it stays null until a response is parsed.
                            voucherImg = object.getString("voucher_img");

                            ZddImageLoad.getInstance().displayImage(URL.imageUrl(voucherImg),ivUpload);

                        }catch (Exception E){
                            // Exceptions from parsing or filling the fields go to this callback's
                            // onError as a custom exception rather than leaving the callback.
                            onError(HttpException.Custom("解析失败"));
                        }
                    }
                });
    }





    @OnClick(R.id.iv_upload)
    public void onViewClicked() {
        // Uses the voucher path saved by the last successful response.
        PreviewPhotoActivity.startWithPhoto(getActivity(),URL.imageUrl(voucherImg));
    }





}
