/*
 * Runs a photo request on behalf of another Activity, without any layout of its own. It starts the
 * camera or the gallery, optionally passes the picture through the system crop action, and
 * finishes with the image Uri as its result. takePhotoByProxy and pickPhotoByProxy launch it with
 * request code 1, onCreate prepares two temporary files and fires the first request, and
 * onActivityResult routes each answer either to cropping or to finishing. takeUri and targetUri
 * are kept across recreation through the saved state.
 */
package cn.privivio.androidzqhua.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;

/**
 * 临时的代理相机或相册 Activity
 */
public class PhotoProxyActivity extends FragmentActivity {
    private static final int REQUEST_CODE_TAKE = 0x9461;
    private static final int REQUEST_CODE_PICK = 0x9462;
    @SuppressWarnings("FieldCanBeLocal")
    private static final int REQUEST_CODE_CROP = 0x9463;

    /**
     * Intent extras read in onCreate; both default to true when missing.
     */
    private static final String ARG_IS_AVATAR = "ARG_IS_AVATAR";
    private static final String ARG_IS_TAKE_PHOTO = "ARG_IS_TAKE_PHOTO";
    private static final String STATE_TAKE_URI = "STATE_TAKE_URI";
    private static final String STATE_TARGET_URI = "STATE_TARGET_URI";

    /**
     * takeUri receives the camera output; targetUri receives the cropped image.
     */
    private Uri takeUri;
    private Uri targetUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the Intent on every creation, so it survives recreation without being saved.
        isAvatar = getIntent().getBooleanExtra(ARG_IS_AVATAR, true);
        boolean isTakePhoto = getIntent().getBooleanExtra(ARG_IS_TAKE_PHOTO, true);

        // Recreated while the camera, gallery or crop is open: that app still writes to the saved
        // Uris and answers this screen, so they are restored and nothing is started again.
        if (null != savedInstanceState) {
            takeUri = savedInstanceState.getParcelable(STATE_TAKE_URI);
            targetUri = savedInstanceState.getParcelable(STATE_TARGET_URI);
            return;
        }

        // If creating a file throws, the remaining Uris stay null and the request below still
        // starts.
        try {
            takeUri = Uri.fromFile(IntentUtils.createImageFile());
            targetUri = Uri.fromFile(IntentUtils.createImageFile());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (isTakePhoto) {
            takePhoto();
        } else {
            pickPhoto();
        }

    }

    private boolean isAvatar = true;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_TAKE_URI, takeUri);
        outState.putParcelable(STATE_TARGET_URI, targetUri);
    }

    public static void takePhotoByProxy(Activity activity, boolean isAvatar) {
        getPhoto(activity, true, isAvatar);
    }

    public static void pickPhotoByProxy(Activity activity, boolean isAvatar) {
        getPhoto(activity, false, isAvatar);
    }

    /**
     * The caller receives the result in its own onActivityResult with request code 1, and the
     * image Uri in getData.
     */
    private static void getPhoto(Activity activity, boolean isTakePhoto, boolean isAvatar) {
        Intent intent = new Intent(activity, PhotoProxyActivity.class);
        intent.putExtra(ARG_IS_AVATAR, isAvatar);
        intent.putExtra(ARG_IS_TAKE_PHOTO, isTakePhoto);
        ActivityCompat.startActivityForResult(activity, intent, 1, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK answer, whether from camera, gallery or crop, cancels the whole proxy.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE) {
                if (isAvatar) {
                    cropPhoto(takeUri);
                } else {
                    finishWithUri(takeUri);
                }
            } else if (requestCode == REQUEST_CODE_PICK) {
                // The gallery answers with the chosen image's Uri in data, not in a file prepared
                // here.
                if (null != data) {
                    if (isAvatar) {
                        cropPhoto(data.getData());
                    } else {
                        finishWithUri(data.getData());
                    }
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // Crop output was written to targetUri through EXTRA_OUTPUT, since return-data is
                // false.
                finishWithUri(targetUri);
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The Uri travels in the result Intent's data field.
     */
    private void finishWithUri(Uri uri) {
        Intent data = new Intent();
        data.setData(uri);
        setResult(RESULT_OK, data);
        finish();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to takeUri rather than returning a thumbnail in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takeUri);
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_TAKE, null);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_PICK, null);
    }

    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    private void cropPhoto(Uri sourceUri) {
        Intent intent = new Intent(ACTION_CROP);
        buildzqhCropIntent(intent, sourceUri);
        ActivityCompat.startActivityForResult(this, intent, REQUEST_CODE_CROP, null);
    }

    /**
     * Avatars get a 1:1 crop scaled to 150x150; other photos use aspect 1:2 with a 960x640 output.
     */
    private void buildzqhCropIntent(Intent intent, Uri uri) {
        if (isAvatar) {
            buildCropImageIntent(intent, 1, 1, 150, 150, uri);
        } else {
            buildCropImageIntent(intent, 1, 2, 960, 640, uri);
        }
    }

    /**
     * Fills the extras read by the crop action: the source is the Intent data, and the result is
     * saved as JPEG to targetUri instead of being returned as a bitmap, with face detection turned
     * off.
     */
    private void buildCropImageIntent(Intent intent, int aspectX, int aspectY, int outputX, int outputY, Uri uri) {
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
    }
}
