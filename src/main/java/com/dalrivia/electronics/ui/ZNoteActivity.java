/*
 * Lists the files in the crash folder, sorts them oldest first by modification time, and shows one
 * at a time with its text read from disk and matching lines highlighted in red. initArguments
 * fills noteFiles and noteCount before initData opens the newest entry. The two buttons then step
 * through the list one place at a time from currentIndex, and the send action copies the displayed
 * text.
 */
package com.dalrivia.electronics.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.io.FileUtil;
import com.dalrivia.electronics.util.AndroidShare;
import com.dalrivia.electronics.util.AppUtil;
import com.dalrivia.electronics.util.IntentUtil;
import com.dalrivia.electronics.util.ToastUtil;
import com.dalrivia.electronics.view.DiyStyleTextView;
import com.dalrivia.electronics.widget.bar.TitleBar;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ZNoteActivity extends BaseActivity {
	@BindView(R.id.btn_pre)
	Button btn_pre;

	@BindView(R.id.titlebar)
	TitleBar titleBar;
	@BindView(R.id.tv_note)
	DiyStyleTextView tvNote;

	/**
	 * Sorted oldest first. It is null when the folder could not be listed, and noteCount then
	 * stays 0 so showNote reports that there are no notes.
	 */
	File[] noteFiles;
	int noteCount;
	int currentIndex;

	@Override
	protected Object getContentView() {
		return R.layout.activity_znote;
	}

	@Override
	protected void initArguments(Bundle bundle) {
		noteFiles = listNoteFiles(AppConstants.crashDir);
		if (noteFiles != null)
			noteCount = noteFiles.length;
	}

	@Override
	public void initView() {
		applyMainStatusBar();
		titleBar.setBgColor(getResources().getColor(R.color.colorMain));
		titleBar.setRightAction(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentUtil.openUrl(ZNoteActivity.this, "https://profile.example/dev");
			}
		}, "Github", 0);
	}

	@Override
	public void initData() {
		showNote(noteCount);
		ToastUtil.show(AppUtil.getMetaData("DOWNLOAD_CHANNEL"));
	}


	/**
	 * Positions run from 1 to noteCount, so position 3 reads noteFiles[2]. Out-of-range calls only
	 * show a toast and leave currentIndex unchanged.
	 */
	void showNote(int position) {//1-n
		if (noteCount == 0) {
			ToastUtil.show("没有崩溃日记");
			return;
		} else if (position > noteCount) {
			ToastUtil.show("最新的日记");
			return;
		} else if (position < 1) {
			ToastUtil.show("最后的日记");
			return;
		}

		File noteFile = noteFiles[position - 1];
		titleBar.setTitle("崩溃日记 " + position + "/" + noteCount);
		tvNote.setKeyword(FileUtil.readFile(noteFile), "com\\.zdd.+?\\n", Color.RED);
		// Set only after a note is shown, so each button press steps from the last note actually
		// displayed.
		currentIndex = position;
	}

	@OnClick({R.id.btn_next, R.id.btn_pre})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_next:
				// With 3 notes and the view at 3, this moves to 2, an older file, while btn_pre at
				// 3 asks for 4 and is refused.
				showNote(currentIndex - 1);
				break;
			case R.id.btn_pre:
				showNote(currentIndex + 1);
				break;
		}
	}

	@OnClick(R.id.send)
	public void onViewClicked() {
		AndroidShare share = new AndroidShare(this);
		if (!share.copy("崩溃日记", tvNote.getText().toString(), AndroidShare.TYPE_TEXT, null)) {
			ToastUtil.show("已复制");
		}
	}

	//排序正序
	public File[] listNoteFiles(String path) {
		File fs = new File(path);
		File[] list = fs.listFiles();
		// listFiles() gives null when the folder does not exist
		if (list == null)
			return null;
		Arrays.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareFiles((File) o1, (File) o2);
			}

			public int compareFiles(File f1, File f2) {
				// Reduced to its sign rather than cast to int, because a large gap between
				// millisecond times could overflow an int and flip the order.
				long diff = f1.lastModified() - f2.lastModified();
				if (diff > 0)
					return 1;
				else if (diff == 0)
					return 0;
				else
					return -1;
			}

			@Override
			public boolean equals(Object obj) {
				return true;
			}
		});
		return list;
	}
}
