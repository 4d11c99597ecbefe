/*
 * Lets the user pick one SearchBean from a list: typing in the search box filters the full beans
 * list by name or pinyin into the adapter, touching a letter on the side bar scrolls to that
 * letter's first row, and tapping a row hands the chosen bean back to the caller and closes the
 * screen. initView wires the side bar and the text watcher, and initData installs the adapter and
 * the list listeners. SearchAdapter's row holders also call returnResult directly.
 */
package com.dalrivia.electronics.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.adapter.SearchAdapter;
import com.dalrivia.electronics.bean.SearchBean;
import com.dalrivia.electronics.util.KeyboardUtil;
import com.dalrivia.electronics.widget.CustomEditText;
import com.dalrivia.electronics.widget.SideBar;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements TextWatcher, SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.titlebar)
    protected TitleBar titlebar;
    @BindView(R.id.et_search_input)
    protected CustomEditText etSearchInput;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    /**
     * 全部数据，搜索时从中过滤
     */
    protected List<SearchBean> beans = new ArrayList<>();
    protected SearchAdapter adapter;

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected Object getContentView() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initView() {
        applyMainStatusBar();
        sidrbar.setTextView(tvDialog);
        sidrbar.setOnTouchingLetterChangedListener(this);
        etSearchInput.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // The adapter starts with an empty list; in this class only onTextChanged fills it, from a
        // copy of beans.
        listview.setAdapter(adapter = new SearchAdapter(this, new ArrayList<SearchBean>()));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returnResult(position);
            }
        });
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(SearchListActivity.this);
                // Returning false lets the list still scroll and handle clicks after the keyboard
                // is hidden.
                return false;
            }
        });
    }

    /**
     * position indexes the adapter's current, possibly filtered list, not beans.
     */
    public void returnResult(int position) {
        Intent intent = new Intent();
        intent.putExtra("SearchBean", adapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The loop walks beans but removes from this copy, so the list being iterated is never
        // modified; empty text leaves the copy whole. Matching is case-sensitive: with text "sh",
        // a bean with pinyin "shanghai" stays, while one with pinyin "beijing" and no "sh" in its
        // name is dropped.
        List<SearchBean> beanList = new ArrayList<>(beans);
        if (!TextUtils.isEmpty(s)) {
            for (SearchBean bean : beans) {
                if (!bean.getName().contains(s) && !bean.getPinyin().contains(s)) {
                    beanList.remove(bean);
                }
            }
        }
        adapter.setItems(beanList);
        adapter.setKeyword(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // s must hold at least one character. A letter with no row gives -1; then only "#" jumps
        // to the top, and other unmatched letters leave the list where it is.
        int position = adapter != null ? adapter.getPositionForSection(s.charAt(0)) : 0;
        if (position != -1) {
            listview.setSelection(position);
        } else if (s.contains("#")) {
            listview.setSelection(0);
        }
    }
}
