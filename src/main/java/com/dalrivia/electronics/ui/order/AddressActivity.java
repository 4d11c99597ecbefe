/*
 * Edits one address record and saves it to the server. initArguments takes the AddressBean passed
 * under "KEY_ADDRESS", or a new empty one, and initHook fills the fields from it. Tapping the
 * region row opens PopSelectAddressActivity with request code 1; its reply updates the bean's
 * region codes and the displayed region text. The title bar's save action validates the four
 * fields, copies the edited text into the bean and posts everything to "/user/address_save". On
 * success the bean gets the server's address id and goes back to the caller under "KEY_ADDRESS"
 * with RESULT_OK.
 */
package com.dalrivia.electronics.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.AddressNetM;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.manage.UserManage;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    EditText edPlace;

    private AddressBean addressBean;
    /**
     * Region codes (province, city, county, town) and their display names are null until the
     * picker returns. address is the combined display text that gets sent as the "address"
     * parameter.
     */
    private String province, city, county, townName, cityName, provinceName, countyName, address, town;

    @Override
    protected Object getContentView() {
        return R.layout.activity_address;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // If the caller passes no address, the new empty bean leaves every field blank for a new
        // entry.
        addressBean = (AddressBean) getExtra("KEY_ADDRESS", new AddressBean());
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_txxx));
        titlebar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        }, formatString(R.string.text_bc), 0);
        initHook();
    }

    @Override
    protected void initData() {

    }

    private void initHook() {
        edName.setText(addressBean.getRealname());
        edPhonenum.setText(addressBean.getTel());
        edPlace.setText(addressBean.getPlace());
        // edAddress is never typed into. Its text comes only from the bean's region codes, so
        // validateInput fails on it until a region is loaded or picked.
        AddressDictManage.showAddressText(edAddress, addressBean);
    }

    private void saveAddress() {
        // Blank input shows one toast and stops here, so no request is sent and the bean is
        // unchanged.
        if (!validateInput()) {
            return;
        }
        // The bean is updated before the request is sent, so it keeps the edited values even if
        // the save fails.
        addressBean.setPlace(edPlace.getText().toString());
        addressBean.setRealname(edName.getText().toString());
        addressBean.setTel(edPhonenum.getText().toString());
        // The picker sets the names' text; a region not picked again keeps the loaded text.
        if (address == null)
            address = addressBean.getAddress();
        // The region codes are read from the bean, so they are the loaded values unless the picker
        // has replaced them in onActivityResult.
        ZddHttp.post("/user/address_save")
                .addParam("sessionid", UserManage.getCurrentUser().getSessionid())
                .addParam("addressid", addressBean.getAddressid())
                .addParam("place", addressBean.getPlace())
                .addParam("tel", addressBean.getTel())
                .addParam("realname", addressBean.getRealname())
                .addParam("province", addressBean.getProvince())
                .addParam("city", addressBean.getCity())
                .addParam("county", addressBean.getCounty())
                .addParam("town", addressBean.getTown())
                .addParam("address", address)
                .setResultClass(AddressNetM.class)
                .execute(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The model is cast to AddressNetM to match setResultClass above. The
                        // server's addressid replaces the bean's own, so a newly created address
                        // comes back with its assigned id.
                        addressBean.setAddressid(((AddressNetM) params.getModel()).getData().getAddressid());
                        Intent intent = new Intent();
                        intent.putExtra("KEY_ADDRESS", addressBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }


    @OnClick(R.id.ll_pop_select)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pop_select:
                // Passes the region codes picked in this session, or null if none were picked, as
                // the picker's starting selection. Request code 1 must match the case in
                // onActivityResult.
                openActivityForResult(PopSelectAddressActivity.class,
                        1,
                        createBundle("province", province, "city", city));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean resultOK = (resultCode == RESULT_OK);
        switch (requestCode) {
            case 1:
                // A cancelled picker leaves the codes, the names and the bean untouched. data is
                // read only on RESULT_OK.
                if (resultOK) {
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    county = data.getStringExtra("county");
                    town = data.getStringExtra("town");
                    provinceName = data.getStringExtra("province_name");
                    cityName = data.getStringExtra("city_name");
                    countyName = data.getStringExtra("county_name");
                    townName = data.getStringExtra("town_name");
                    // The names are joined with single spaces; for example "A", "B", "C", "D"
                    // gives "A B C D".
                    address = provinceName + " " + cityName + " " + countyName + " " + townName;
                    addressBean.setProvince(province);
                    addressBean.setCity(city);
                    addressBean.setCounty(county);
                    addressBean.setTown(town);
                    AddressDictManage.showAddressText(edAddress, addressBean);
                }
                break;
        }
    }

    private boolean validateInput() {
        // Every field is checked rather than stopping at the first blank one, so a single toast
        // covers any number of blanks. Only length is tested, so text made only of spaces counts
        // as filled.
        boolean result = true;
        if (edName.getText().toString().length() == 0) {
            result = false;
        }
        if (edPhonenum.getText().toString().length() == 0) {
            result = false;
        }
        if (edAddress.getText().toString().length() == 0) {
            result = false;
        }
        if (edPlace.getText().toString().length() == 0) {
            result = false;
        }
        if (!result) {
            ToastUtil.showToast("请完整填写地址信息");
        }
        return result;
    }
}
