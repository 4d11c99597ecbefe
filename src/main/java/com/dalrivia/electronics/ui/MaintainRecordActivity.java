/*
 * Shows the activity_maintain_record layout and nothing more; the argument, view and data hooks of
 * BaseActivity are left empty.
 */
package com.dalrivia.electronics.ui;

import android.os.Bundle;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;

public class MaintainRecordActivity extends BaseActivity {
	
	@Override
	protected Object getContentView() {
		return R.layout.activity_maintain_record;
	}

	@Override
	protected void initArguments(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}
}
