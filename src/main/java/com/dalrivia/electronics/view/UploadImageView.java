/*
 * Shows a placeholder image that is replaced by a photo once that photo uploads successfully.
 * uploadImage sends the file as a multipart POST along with peer id, session id and a caller
 * object, and reports progress through the activity's dialog. On success it stores the server's
 * UploadData, shows a downsampled copy of the local file and notifies the listener. On failure it
 * shows the error and notifies the listener with false. The getters expose the stored upload
 * result, or null before any success.
 */
package com.dalrivia.electronics.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.model.UploadNetM;
import com.dalrivia.electronics.http.model.data.UploadData;
import com.dalrivia.electronics.manage.PeeridManager;
import com.dalrivia.electronics.manage.UserManage;

import java.io.File;

import org.song.http.framework.HttpException;
import org.song.http.framework.ProgressCallback;
import org.song.http.framework.ResponseParams;

@SuppressLint("AppCompatCustomView")
public class UploadImageView extends ImageView {
	private Listenner listenner;
	private UploadData uploadData;
	/**
	 * Scale type applied after a successful upload in place of FIT_CENTER; null keeps FIT_CENTER.
	 */
	private ScaleType okScaleType;

	public UploadImageView(Context context) {
		this(context, null);
	}

	public UploadImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Placeholder look, which stays until an upload succeeds.
		setScaleType(ScaleType.CENTER_INSIDE);
		setImageResource(R.mipmap.ico_shoot_photo);
		setBackgroundResource(R.drawable.upimg_bg_shape);
	}

	public void uploadImage(BaseActivity activity, String url, final File file, Object obj) {
		// The file goes up as part "image" named img.jpg with type image/jpeg, whatever its real
		// name.
		ZddHttp.postMultipart(url).addParams(PeeridManager.getPeerId(), UserManage.getCurrentUser().getSessionid(), obj).addFile("image/jpeg", "image", "img.jpg", file).parse(UploadNetM.class)
				.enqueue(new ProgressCallback() {

					@Override
					public void onProgress(long current, long total, String message) {
						// Percentage uses integer math: 512 of 2048 bytes gives 25.
						activity.showProgressDialog("上传中..." + current * 100 / total + "%");
					}

					@Override
					public void onResponse(ResponseParams params) {
						UploadNetM uploadObj = (UploadNetM) params.getModel();
						if (uploadObj.isSuccess()) {
							uploadData = uploadObj.getData();
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = false;
							// With a sample size of 2 a 4000x3000 photo decodes at 2000x1500, a
							// quarter of the pixels.
							options.inSampleSize = 2; // 宽高缩小为原来的一半
							Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
							setImageBitmap(bm);
							// Removes the placeholder background shape so that only the uploaded
							// photo shows.
							setBackgroundResource(0);
							setScaleType(ScaleType.FIT_CENTER);
							if (okScaleType != null) {
								setScaleType(okScaleType);
							}
							if (listenner != null) {
								listenner.onUploadFinished(true);
							}
						} else {
							// A response the server marks as failed goes through the same path as
							// a network error, so the listener gets false.
							onFailed(HttpException.Custom(uploadObj.getFormatErrInfo(params.getRequest().getUrl())));
						}
						activity.dismissProgressDialog();
					}

					@Override
					public void onFailed(HttpException e) {
						e.show();
						activity.dismissProgressDialog();
						if (listenner != null) {
							listenner.onUploadFinished(false);
						}
					}
				});
	}

	public void setListenner(Listenner listenner) {
		this.listenner = listenner;
	}

	/**
	 * 上传成功后要将image 显示的状态
	 */
	public void setOkScaleType(ScaleType scaleType) {
		this.okScaleType = scaleType;
	}

	public interface Listenner {
		public void onUploadFinished(boolean isSuccess);
	}

	/**
	 * Null until an upload succeeds or setUploadData supplies a value.
	 */
	public UploadData getUploadData() {
		return uploadData;
	}

	public String getImageid() {
		return uploadData == null ? null : uploadData.getImageid();
	}

	public String getFilepath() {
		return uploadData == null ? null : uploadData.getFilepath();
	}

	/**
	 * Sets the stored result without changing the displayed image, so the getters can report
	 * earlier uploaded data.
	 */
	public void setUploadData(UploadData uploadData) {
		this.uploadData = uploadData;
	}

}
