/*
 * Lets the user send written feedback tagged with one category. Categories come from the
 * configuration entries under "feedback_type" and appear as single-select tags. The chosen tag's
 * position plus one is held in selectedType and sent as the type, while a counter below the text
 * box tracks its length. Submitting posts the text and type and closes the screen on success.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.http.model.data.ItemData;
import com.dalrivia.electronics.manage.ConfigInfoManage;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;
import com.dalrivia.electronics.widget.flow.FlowLayout;
import com.dalrivia.electronics.widget.flow.TagAdapter;
import com.dalrivia.electronics.widget.flow.TagFlowLayout;

import java.util.List;

import org.song.http.framework.ResponseParams;

public class MeFeedbackActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_msg)
    EditText edMsg;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Category code sent to the server, one more than the tag position; the default 4 preselects
     * the tag at position 3.
     */
    int selectedType=4;


    @Override
    protected Object getContentView() {
        return R.layout.activity_me_feedback;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_yjfk));
    }

    @Override
    protected void initData() {
        List<ItemData> tags = ConfigInfoManage.getItems("feedback_type");
        flowLayout.setAdapter(new TagAdapter<ItemData>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, ItemData tag) {
                View v = View.inflate(MeFeedbackActivity.this, R.layout.item_flow, null);
                TextView tv = (TextView) v.findViewById(R.id.tv_flow);
                tv.setText(tag.getName());
                tv.setPadding(10 * position, 0, 10 * position, 0);
                return v;
            }

            @Override
            public boolean setSelected(int position, ItemData data) {
                // Marks the tag whose position matches the stored code; for example, code 4
                // selects position 3.
                return position==selectedType-1;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Stores position 0 as code 1, keeping the one-based mapping that setSelected
                // relies on.
                selectedType =position+1;
                return true;
            }
        });
        edMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500 after every edit, for example "23/500".
                tvCount.setText(edMsg.getText().toString().length() + "/500");
            }
        });
        // Limits the layout to one selected tag at a time, matching the single selectedType value.
        flowLayout.setMaxSelectCount(1);
    }


    @OnClick(R.id.tv_get)
    public void onViewClicked() {
        // Texts shorter than 10 characters are rejected with a toast, and nothing is sent.
        if(edMsg.getText().toString().length()<10){
            ToastUtil.showToast("至少10个字");
            return ;
        }
        ZddHttp.post("/user/feedback")
                .addParam("content", edMsg.getText().toString())
                .addParam("type", selectedType)
                .responseType(CommonNetM.class)
                .send(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        // The screen closes only from this success handler, after which the user
                        // is thanked with a toast.
                        finish();
                        ToastUtil.showToast("感谢您的宝贵意见");
                    }
                });
    }
}
