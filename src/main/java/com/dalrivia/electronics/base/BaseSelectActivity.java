/*
 * Lets the user take a photo or pick one from the gallery, crops it through an external crop
 * activity, and hands the result to the subclass. showPickDialog must run first, because it sets
 * up the shoot and clip files and the URIs that every later step reads. The camera path waits for
 * a permission grant in onSucceed. Both results then reach onActivityResult, which asks the
 * subclass for the crop size and starts the crop. On the crop result it decodes, scales and saves
 * the image before calling onImageReady.
 */
package com.dalrivia.electronics.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.bean.User;
import com.dalrivia.electronics.io.FileUtil;
import com.dalrivia.electronics.util.BitmapUtil;
import com.dalrivia.electronics.util.IntentUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.io.File;
import java.util.List;

public abstract class BaseSelectActivity extends LoginEventActivity {
    /**
     * 临时拍照文件
     */
    protected File shootFile;
    /**
     * 裁剪后文件
     */
    protected File clipFile;
    /**
     * 裁剪文件宽度
     */
    protected int cropWidth = 256;
    /**
     * 裁剪文件高度
     */
    protected int cropHeight = 256;
    protected Uri captureUri, clipUri;

    /**
     * These request codes route each result in onActivityResult and the permission grant in
     * onSucceed, and the camera code is used by both.
     */
    private final int requestCodeCamera = 1001;
    private final int requestCodePick = 1002;
    private final int requestCodeCrop = 1003;
    /**
     * Scale factor applied after cropping: it comes from BitmapUtil.decodeFile for a camera shot
     * and is 0 for a gallery pick.
     */
    protected int scale;
    protected boolean cropFailed;


    //type: 1代表拍照，2代表相册，其他值弹出选择框
    protected void showPickDialog(int type) {
        // Files go under the app image directory. When FileUtil.getFile returns null they fall
        // back to the cache path, and the timestamp prefix keeps each call's files apart.
        shootFile = FileUtil.getFile(AppConstants.imageDir, System.currentTimeMillis() + "_shoot.jpg");
        clipFile = FileUtil.getFile(AppConstants.imageDir, System.currentTimeMillis() + "_clip.jpg");
        if (shootFile == null) {
            shootFile = new File(FileUtil.getCachePath(this), System.currentTimeMillis() + "_shoot.jpg");
        }
        if (clipFile == null) {
            clipFile = new File(FileUtil.getCachePath(this), System.currentTimeMillis() + "_clip.jpg");
        }

        captureUri = getFileUri(shootFile);
        clipUri = Uri.fromFile(clipFile);
        // Types 1 and 2 map to the dialog indexes 0 (camera) and 1 (gallery), so every path ends
        // in onSourceChosen.
        if (type == 1) {
            onSourceChosen(0);
            return;
        } else if (type == 2) {
            onSourceChosen(1);
            return;
        }

        String[] items = new String[]{"拍照", "从相册中选择"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSourceChosen(which);
            }
        }).setCancelable(true).show();
    }

    private void onSourceChosen(int which) {
        if (shootFile == null) {
            ToastUtil.showToast("无存储空间");
            return;
        }
        // The camera is not opened here; it starts only once the CAMERA permission is granted, in
        // onSucceed.
        if (which == 0) {
            askPermissions(requestCodeCamera, new String[]{Manifest.permission.CAMERA});
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, requestCodePick);
        }
    }

    @Override
    protected void initHook() {

    }

    @Override
    protected void onLogin(User user) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are dropped, which leaves the files and URIs from showPickDialog in
        // place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestCodeCamera:
                scale = BitmapUtil.decodeFile(shootFile.getAbsolutePath());
                // The subclass decides the crop size. Anything but a two-element array, null
                // included, stops the flow with cropFailed set and no crop started.
                int[] camera_size = getImageSize(captureUri);
                if (camera_size == null || camera_size.length != 2) {
                    cropFailed = true;
                    break;
                }
                startCrop(captureUri, clipUri, camera_size[0], camera_size[1], requestCodeCrop, true);
                break;
            case requestCodePick:
                Uri pick_uri = data.getData();
                scale = 0;
                int[] pick_size = getImageSize(pick_uri);
                if (pick_size == null || pick_size.length != 2) {
                    cropFailed = true;
                    break;
                }
                startCrop(pick_uri, clipUri, pick_size[0], pick_size[1], requestCodeCrop, true);
                break;
            case requestCodeCrop:
                // A null decode returns without calling onImageReady. Otherwise the scaled bitmap
                // overwrites clipFile, so the path passed on points at the scaled image.
                Bitmap bitmap = BitmapUtil.decodeUri(clipUri);
                if (bitmap == null) return;
                Bitmap smallBitmap = BitmapUtil.scaleBitmap(bitmap, scale);
                BitmapUtil.saveBitmap(smallBitmap, clipFile.getAbsolutePath());
                cropFailed = true;
                onImageReady(clipFile.getAbsolutePath(), smallBitmap);
                break;
        }
    }


    private void startCrop(Uri uri, Uri outUri, int width, int height, int requestCode, boolean isTakePhoto) {
        Intent intent;
        if (isTakePhoto) {
            intent = new Intent("com.android.camera.action.CROP");
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N onward the crop activity is granted read access to the source URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // 设置数据源
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect ratio and output size both come from the given width and height, so 256 by 256
        // gives a square 256-pixel crop.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    private Uri getFileUri(File file) {
        return IntentUtil.getUriForFile(this, file);
    }

    abstract protected int[] getImageSize(Uri uri);

    abstract protected void onImageReady(String path, Bitmap bitmap);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the shot file is removed. clipFile stays, so the path given to onImageReady remains
        // usable.
        if (shootFile != null) shootFile.delete(); //删除拍照临时文件
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantedPermissions) {
        switch (requestCode) {
            case requestCodeCamera:
                // The photo is written to captureUri, the same file that onActivityResult later
                // decodes through shootFile.
                Intent intentPermission = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentPermission.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentPermission.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(intentPermission, requestCodeCamera);
                break;
            default:
                break;
        }
    }
}
