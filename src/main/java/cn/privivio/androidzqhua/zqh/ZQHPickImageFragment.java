/*
 * Non-cancelable dialog that lets the user take a photo or pick one from the gallery for a given
 * ImageView. newInstance keeps the ImageView and the avatar flag in fields, and onActivityCreated
 * records the view's current drawable as the fallback image. When a result arrives,
 * onActivityResult shows the picked Uri in the view, shows the progress layout and starts
 * UploadImageTask on the view; the dialog closes once the task reports back.
 */
package cn.privivio.androidzqhua.zqh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.util.PhotoProxyActivity;

public class ZQHPickImageFragment extends ZQHDialogFragment {

    /**
     * Package-private so the injector in this package can assign it.
     */
    @InjectView(R.id.dialog_common_title)
    TextView mTitle;

    @InjectView(R.id.pick_image_progressLayout)
    View progressLayout;

    private ImageView imageView;
    private Drawable defaultDrawable;
    private boolean isAvatar;

    public static ZQHPickImageFragment newInstance(ImageView imageView) {
        return newInstance(imageView, false);
    }

    /**
     * The view and flag are plain fields, not arguments, so they do not survive the system
     * recreating the fragment.
     */
    public static ZQHPickImageFragment newInstance(ImageView imageView, boolean isAvatar) {
        ZQHPickImageFragment fragment = new ZQHPickImageFragment();
        fragment.setImageView(imageView);
        fragment.setAvatar(isAvatar);

        return fragment;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.dialog_pick_image;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog, so it stays up while a photo
        // is taken or uploaded.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTitle.setText("选取图片");

        // Restored by the system after its screen was recreated, it has no ImageView to fill, so
        // it closes.
        if (null == imageView) {
            dismiss();
            return;
        }

        // Kept so the image loader can show the previous picture as both placeholder and error
        // image.
        defaultDrawable = imageView.getDrawable();
    }

    /**
     * Load the picked image, or close when nothing was picked
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera, closes the dialog without
        // touching the view.
        if (resultCode == Activity.RESULT_OK) {
            bindAndLoadImage(data.getData());
            return;
        }
        // cancel fragment
        dismiss();
    }

    private void bindAndLoadImage(Uri imageUri) {
        imageView.setTag(imageUri);

        // Ion reuses the drawable it put in the view before; taken out, the old picture can be the
        // placeholder without being its own placeholder.
        imageView.setImageDrawable(null);
        LoadImageUtils.loadImage(imageUri.toString(), defaultDrawable,
                defaultDrawable, imageView);

        uploadImageView();

    }

    private void uploadImageView() {
        progressLayout.setVisibility(View.VISIBLE);
        new UploadImageTask(new UploadImageTask.OnUploadImageFinishListener() {
            @Override
            public void onUploadImageFinish(boolean isComplete) {
                // isComplete is not read: the dialog closes whether or not the upload finished.
                dismiss();
            }
        }, isAvatar).execute(imageView);
    }

    /**
     * Events
     */
    @OnClick(R.id.dialog_common_close)
    public void closeClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_pick_image_take)
    public void takePhotoClick() {
        // isAvatar goes to the photo proxy here as well as to the upload task.
        PhotoProxyActivity.takePhotoByProxy(getActivity(), isAvatar);
    }

    @OnClick(R.id.dialog_pick_image_gallery)
    public void pickFromGalleryClick() {
        PhotoProxyActivity.pickPhotoByProxy(getActivity(), isAvatar);
    }
}
