/*
 * Shows a student-information form, fills it from the server and posts the edited values back.
 * requestData fetches a CerStudentBean, and fillForm copies it into both the views and the
 * matching string fields. The user can change the address through PopSelectAddressActivity, the
 * year through a picker and the education level through a dialog. Choosing the college level makes
 * the school field read-only, so the school has to come from SchoolRetrievalActivity. Pressing
 * post runs validateForm, which reloads the text fields from the views, then requestPost, which
 * sends every field at once.
 */
package com.dalrivia.electronics.ui.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.AddressBean;
import com.dalrivia.electronics.bean.CerStudentBean;
import com.dalrivia.electronics.bean.SearchBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.CerStudentNetM;
import com.dalrivia.electronics.http.model.CommonNetM;
import com.dalrivia.electronics.manage.ActivityManager;
import com.dalrivia.electronics.manage.AddressDictManage;
import com.dalrivia.electronics.pop.PopSelectAddressActivity;
import com.dalrivia.electronics.ui.SchoolRetrievalActivity;
import com.dalrivia.electronics.util.StringUtil;
import com.dalrivia.electronics.util.TimeUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.ResponseParams;

/**
 * 学生信息
 */
@Deprecated
public class CerStudentInfoActivity extends BaseActivity {
    /**
     * These fields hold the values that requestPost sends. validateForm refreshes the text ones
     * from the views, but province, city, county, town and schoolId change only in fillForm or
     * onActivityResult.
     */
    String school;
    String year;
    String classes;
    String major;
    String studentNo;
    String schoolId;
    /**
     * Index into educationLevels, so it must be 0 or 1; it is posted as iscollege.
     */
    int isCollege;
    String province;
    String city;
    String county;
    String town;
    String place;
    String email;
    String qq;
    String weibo;
    /**
     * The isCollege value for the second education entry, the one where the school is picked from
     * a search instead of typed.
     */
    final int typeCollege = 1;
    /**
     * Request code for SchoolRetrievalActivity, kept apart from the literal 1 that the address
     * picker uses.
     */
    final int collegeType = 2;
    String[] educationLevels = {"高中及以下", "大学及以上"};

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ed_school)
    EditText edSchool;
    @BindView(R.id.tv_year)
    TextView edYear;
    @BindView(R.id.ed_class)
    EditText edClass;
    @BindView(R.id.ed_discipline)
    EditText edDiscipline;
    @BindView(R.id.ed_classno)
    EditText edClassno;
    @BindView(R.id.ed_address)
    TextView edAddress;
    @BindView(R.id.ed_place)
    EditText edPlace;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_qq)
    EditText edQq;
    @BindView(R.id.ed_weibo)
    EditText edWeibo;

    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_pop_select)
    LinearLayout llPopSelect;
    @BindView(R.id.ll_discipline)
    LinearLayout llDiscipline;
    @BindView(R.id.v_select_school)
    View vSelectSchool;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.ll_address_detail)
    LinearLayout llAddressDetail;

    @Override
    protected Object getContentView() {
        return R.layout.activity_cer_student_info;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {
        // The fetch starts as soon as arguments are handled; fillForm returns early if no data
        // came back.
        requestData();
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        titlebar.setTitle(formatString(R.string.text_xsxx));
        tvAddressTitle.setText("学校地址");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_pop_select)
    public void addressClicked() {
        // Request code 1 is the branch in onActivityResult that stores the four address parts.
        openActivityForResult(PopSelectAddressActivity.class, 1);
    }

    @OnClick(R.id.tv_post)
    public void postClicked() {
        // Nothing is posted unless every required field passes.
        if (validateForm()) {
            requestPost();
        }
    }

    private void requestData() {
        ZddHttp
                .get("/user/student_info")
                .responseClass(CerStudentNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        studentInfo = ((CerStudentNetM) responseParams.getModel()).getData();
                        fillForm();
                    }
                });
    }

    private void fillForm() {
        // A null data field in the response leaves the form empty and the fields unset.
        if (studentInfo == null) return;
        edSchool.setText(school = studentInfo.getSchool());
        edYear.setText(year = studentInfo.getYear());
        edClass.setText(classes = studentInfo.getClasses());
        edDiscipline.setText(major = studentInfo.getMajor());
        edClassno.setText(studentNo = studentInfo.getStudent_no());
        schoolId = studentInfo.getSchoolid();
        province = studentInfo.getProvince();
        city = studentInfo.getCity();
        county = studentInfo.getCounty();
        town = studentInfo.getTown();
        showAddress(edAddress);
        edPlace.setText(place = studentInfo.getPlace());
        edEmail.setText(email = studentInfo.getEmail());
        edQq.setText(qq = studentInfo.getQq());
        edWeibo.setText(weibo = studentInfo.getWeibo());
        // The server value goes straight into selectEducation, which uses it as an array index, so
        // only 0 or 1 will work.
        selectEducation(isCollege = studentInfo.getIscollege());
    }

    private void requestPost() {
        // Every field is sent whether or not it is empty; type is always 1.
        ZddHttp
                .post("/user/student_save")
                .param("school", school)
                .param("year", year)
                .param("major", major)
                .param("classes", classes)
                .param("student_no", studentNo)
                .param("schoolid", schoolId)
                .param("iscollege", isCollege)
                .param("province", province)
                .param("city", city)
                .param("county", county)
                .param("town", town)
                .param("place", place)
                .param("email", email)
                .param("qq", qq)
                .param("weibo", weibo)
                .param("type", 1)
                .responseClass(CommonNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams responseParams) {
                        // 结束
                        CerStudentInfoActivity.super.finish();
                        ActivityManager.finishActivityByClass(CerNameTempActivity.class);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("提交中...");
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave every field as it was.
        if (resultCode != RESULT_OK) return;
        // These two checks are separate because each request code fills different fields.
        if (requestCode == 1) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            town = data.getStringExtra("town");
            showAddress(edAddress);
        }
        if (requestCode == collegeType) {
            SearchBean searchBean = (SearchBean) data.getSerializableExtra("SearchBean");
            if (searchBean != null) {
                // The id is turned into a string because schoolId is stored and posted as text.
                // Only the visible name goes into edSchool, and validateForm later copies it into
                // school.
                schoolId = searchBean.getId() + "";
                edSchool.setText(searchBean.getName());
            }
        }
    }

    /**
     * The four address parts are wrapped in an AddressBean for AddressDictManage to render.
     * validateForm judges the address only by whether that rendered text is empty.
     */
    private void showAddress(TextView edAddress) {
        AddressBean positionBean = new AddressBean();
        positionBean.setProvince(province);
        positionBean.setCity(city);
        positionBean.setCounty(county);
        positionBean.setTown(town);
        AddressDictManage.showAddressText(edAddress, positionBean);
    }

    CerStudentBean studentInfo;

    /**
     * The text fields are copied from the views first, so the values posted are the ones on
     * screen, even if the server or a picker set them earlier.
     */
    private boolean validateForm() {
        school = edSchool.getText().toString();
        year = edYear.getText().toString();
        classes = edClass.getText().toString();
        major = edDiscipline.getText().toString();
        studentNo = edClassno.getText().toString();
        place = edPlace.getText().toString();
        email = edEmail.getText().toString();
        qq = edQq.getText().toString();
        weibo = edWeibo.getText().toString();

        if (TextUtils.isEmpty(school)) {
            ToastUtil.show("请输入学校名字");
            return false;
        }
        // Only the length is checked. Any four-character value passes, such as one from the year
        // picker, while three or five characters fail.
        if (TextUtils.isEmpty(year) || (year.length() != 4)) {
            ToastUtil.show("请输入正确的入学年份");
            return false;
        }
        if (edAddress.getText().length() == 0) {
            ToastUtil.show("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(place)) {
            ToastUtil.show("请输入详细地址");
            return false;
        }
        // Email, QQ, Weibo, class, major and student number can be left empty.
        return true;
    }

    @OnClick({R.id.ll_address_detail, R.id.iv_map})
    public void onViewClicked(View view) {
        // The school search opens only at the college level; at other levels, taps on these views
        // do nothing.
        if (isCollege == typeCollege)
            openActivityForResult(SchoolRetrievalActivity.class, collegeType);
    }

    @OnClick(R.id.ll_xueli)
    public void xueliClicked() {
        new AlertDialog.Builder(this)
                .setItems(educationLevels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectEducation(which);
                    }
                })
                .show();
    }

    private void selectEducation(int which) {
        isCollege = which;
        // Also rejects any index outside 0 and 1 by throwing ArrayIndexOutOfBoundsException.
        tvXueli.setText(educationLevels[which]);
        // The major row and the school-search view appear only for college students.
        llDiscipline.setVisibility(which == typeCollege ? View.VISIBLE : View.GONE);
        vSelectSchool.setVisibility(which == typeCollege ? View.VISIBLE : View.GONE);
        if (which == typeCollege) {
            // With TYPE_NULL no keyboard comes up, so at the college level the school name can
            // change only through the search result.
            edSchool.setInputType(InputType.TYPE_NULL);
        } else {
            edSchool.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The year is always picked, never typed, whatever the level.
        edYear.setInputType(InputType.TYPE_NULL);
    }

    @OnClick({R.id.tv_year, R.id.ll_year})
    public void onYearClicked(View view) {
        List<String> options = new ArrayList<>();
        // The list covers ten years counting down from the current one; if the year is Y, the
        // options are Y, Y-1, down to Y-9.
        int now = StringUtil.toInt(TimeUtil.format("yyyy"));
        for (int i = 0; i < 10; i++) {
            options.add((now - i) + "");
        }
        showOptionsPicker(options, edYear, "请选择入学年份");
    }

    private void showOptionsPicker(final List<String> options, final TextView textView, String title) {
        // The loop finds where the current text sits in the list. If nothing matches, index ends
        // up equal to options.size().
        int index = 0;
        String num = textView.getText().toString();
        for (String s : options) {
            if (s.equals(num)) break;
            index++;
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                textView.setText(options.get(options1));
            }
        })
                .setTitleText(title)
                .setCancelColor(Color.parseColor("#9e9e9e"))
                .setSubmitColor(getResources().getColor(R.color.colorMain))
                .setBgColor(Color.WHITE)
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setTitleColor(Color.parseColor("#4a4a4a"))
                .setSelectOptions(index)
                .build();
        // Only the first level is filled, which gives a one-column picker whose chosen position
        // indexes options.
        pickerView.setPicker(options, null, null);
        pickerView.show();
    }
}
