/*
 * Lets the user choose a school by first picking a province in PopSelectAddressActivity and then
 * loading that province's schools into the inherited searchable list. The province picker opens
 * with request code 1 at start, and again from the title bar's right action. Each OK result stores
 * the province, shows its name on that action and fetches the schools again. The response's data
 * string is flattened from grouped JSON arrays into SearchBean entries, which are sorted and then
 * replace the adapter's items.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.SearchListActivity;
import com.dalrivia.electronics.bean.SearchBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.util.HanziToPinyin;
import com.dalrivia.electronics.util.ToastUtil;

import java.util.Collections;

import org.song.http.framework.ResponseParams;

public class SchoolRetrievalActivity extends SearchListActivity {

    /**
     * Province code from the last OK pick. It stays null until one arrives, and onActivityResult
     * checks it to decide whether to close the screen.
     */
    String province;

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        titlebar.setTitle(formatString(R.string.text_xzxx));
        // Opens the province picker straight away, so the list stays empty until the picker
        // returns.
        openActivityForResult(PopSelectAddressActivity.class, 1, createBundle("isSelectProvince", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean ok = requestCode == 1 & resultCode == RESULT_OK;
        if (ok) {
            province = data.getStringExtra("province");
            String province_name = data.getStringExtra("province_name");
            titlebar.setRightAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivityForResult(PopSelectAddressActivity.class, 1, createBundle("isSelectProvince", true));
                }
            }, province_name, 0);
            requestSchools(province);
        } else {
            // If the first pick is cancelled, province is still empty and there is nothing to
            // list, so the screen closes. Cancelling a later re-pick keeps the current list.
            if (TextUtils.isEmpty(province)) {
                finish();
            }
        }
    }

    /**
     * The list changes only in onSuccess. The loading indicator is tied to the request's start and
     * finish callbacks.
     */
    private void requestSchools(String province) {
        ZddHttp.get("https://conf.campus-shop.example/school_list")
                .addParam("province", province)
                .setResponseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {

                    @Override
                    public void onSuccess(ResponseParams params) {
                        CommonNetM netM = (CommonNetM) params.getModel();
                        String json = netM.getData();
                        showSchools(json);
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

    /**
     * Expects data to be a JSON object whose values are arrays of school objects. The keys are
     * ignored, so {"A":[s1,s2],"B":[s3]} yields three beans. The list, adapter and search text are
     * reset first so that schools from an old province never mix with the new ones. Any parse
     * failure is caught and reported with a toast, and the list is left cleared.
     */
    private void showSchools(String json) {
        try {
            beans.clear();
            adapter.clear();
            etSearchInput.setText("");
            JSONObject jsonObject = JSON.parseObject(json);
            for (String key : jsonObject.keySet()) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject schoolJson = jsonArray.getJSONObject(i);
                    SearchBean bean = new SearchBean();
                    bean.setId(schoolJson.getInteger("schoolid"));
                    bean.setName(schoolJson.getString("school_name"));
                    // Pinyin of the name is stored with each bean. The sort below uses
                    // SearchBean's natural ordering.
                    bean.setPinyin(HanziToPinyin.toPinyin(bean.getName()));
                    beans.add(bean);
                }
            }
            Collections.sort(beans);
            adapter.setItems(beans);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("解析错误");
        }
    }
}
