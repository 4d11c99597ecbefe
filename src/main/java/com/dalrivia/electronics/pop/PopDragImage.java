/*
 * Shows a full-width dimmed dialog that downloads three images and, once all three have arrived,
 * hands them to a DragImageView together with a vertical offset, relaying its drag events to a
 * Listener. newInstance checks the image count and stores the offset and URLs in the arguments.
 * onCreateDialog binds the views and starts loadImages, which resets state and fires one request
 * per image. Each response fills its slot, and the view is revealed only when isReady sees all
 * three; any failure shows the error and closes the dialog. reload repeats the load with new data.
 */
package com.dalrivia.electronics.pop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.util.CanvasUtil;
import com.dalrivia.electronics.widget.DragImageView;

import org.song.http.framework.HttpCallback;
import org.song.http.framework.HttpException;
import org.song.http.framework.RequestParams;
import org.song.http.framework.ResponseParams;

public class PopDragImage extends DialogFragment {


    @BindView(R.id.dragView)
    DragImageView dragView;
    /**
     * One slot per downloaded image, filled by index 1, 2 and 3; all null means nothing has
     * arrived yet for the current load.
     */
    Bitmap firstBitmap;
    Bitmap secondBitmap;
    Bitmap thirdBitmap;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private Listener dragListener;
    /**
     * Offset of the current load, divided by 116 when the images are handed to the view.
     */
    int offsetY;





    /**
     * Exactly three URLs are required, one per bitmap slot; a null array or any other count throws
     * a RuntimeException.
     */
    public static PopDragImage newInstance(int offsetY, String... imageUrls) {
        if (imageUrls == null || imageUrls.length != 3) {
            throw new RuntimeException();
        }
        PopDragImage popDragImage = new PopDragImage();
        Bundle bundle = new Bundle();
        bundle.putInt("y", offsetY);
        bundle.putStringArray("imgs", imageUrls);
        popDragImage.setArguments(bundle);
        return popDragImage;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.pop_drag_image_code, null, false);
        ButterKnife.bind(this,view);
        loadImages(getArguments().getInt("y"), getArguments().getStringArray("imgs"));

        Dialog alertDialog = new Dialog(getActivity(), R.style.Theme_Dialog_CommonPop);
        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setDimAmount(0.5f);


        WindowManager.LayoutParams lp = window.getAttributes();
        // Uses the full display width, unlike the 85% used by the other dialogs.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        return alertDialog;
    }

    private void loadImages(int offsetY, String[] imgUrls) {

        this.offsetY = offsetY;
        // Clearing the slots first makes isReady wait for a whole new set on reload.
        firstBitmap = null;
        secondBitmap = null;
        thirdBitmap = null;

        // The view stays hidden behind the progress bar until all three images are in.
        dragView.setVisibility(View.GONE);
        dragView.clear();
        pbLoading.setVisibility(View.VISIBLE);




        // Drag events are passed through unchanged to the listener set by setDragListener.
        dragView.setDragListenner(new DragImageView.DragListenner() {


            @Override
            public void onDrag(float alphe, int position) {
                dragListener.onDrag(alphe, position);
            }
        });

        // Each callback checks readiness on its own, so the order in which the responses arrive
        // does not matter.
        loadImage(imgUrls[0], 1);
        loadImage(imgUrls[1], 2);
        loadImage(imgUrls[2], 3);
    }


    private void loadImage(String url, int index) {
        RequestParams.Builder get = ZddHttp.get(url).asBytes();
        // Only the third request is marked noCache; the first two use the builder's default.
        if (index == 3) {
            get.noCache();
        }
        get.execute(new HttpCallback() {
            @Override
            public void onResponse(ResponseParams responseParams) {
                // A response that arrives after the fragment has lost its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (index == 1) {
                    firstBitmap = responseParams.bitmap();
                }
                if (index == 2) {
                    // Only the second image goes through CanvasUtil.toBitmap before it is stored.
                    secondBitmap = CanvasUtil.toBitmap(responseParams.bitmap());
                }
                if (index == 3) {
                    thirdBitmap = responseParams.bitmap();
                }

                if (isReady()) {
                    dragView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_200));
                    dragView.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    // The offset is divided by 116 as a float, e.g. an offset of 58 gives 0.5.
                    dragView.setImages(firstBitmap, secondBitmap, thirdBitmap, offsetY / 116f);
                }
            }

            @Override
            public void onFailed(HttpException e) {
                // A single failed image closes the whole dialog; the other images are not retried.
                e.show();
                PopDragImage.this.dismiss();
            }
        });
    }


    public void resetImage() {
        dragView.reset();
    }

    public void restoreImage() {
        dragView.restore();
    }



    /**
     * Restarts the load with a new offset and URL array; the array is read at indexes 0 to 2 with
     * no length check on this path.
     */
    public void reload(int y, String[] imgs) {
        loadImages(y, imgs);
    }





    private boolean isReady() {
        return firstBitmap != null && secondBitmap != null && thirdBitmap != null;
    }


    public void setDragListener(Listener dragListener) {
        this.dragListener = dragListener;
    }

    public interface Listener {
        void onDrag(float alpehe, int postion);
    }
}
