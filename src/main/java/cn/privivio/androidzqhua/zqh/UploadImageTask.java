/*
 * Reading and posting happen in doInBackground off the main thread, which returns the stored url
 * or null; onPostExecute then sets the tag and tells the listener on the main thread. The view is
 * kept in a field between the two steps, so execute needs at least one view.
 */
package cn.privivio.androidzqhua.zqh;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.privivio.androidzqhua.util.ConfigUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the picture named by the ImageView's tag (a Uri, or a file path) to the image storage
 * (POST &lt;image.domain&gt;/upload/avatar or /upload/photo with the bytes as body), then replaces
 * the tag with the stored picture's url. A failed upload clears the tag, so a local file is never
 * saved as the picture.
 */
public class UploadImageTask extends AsyncTask<ImageView, Void, String> {

    public interface OnUploadImageFinishListener {
        void onUploadImageFinish(boolean isComplete);
    }

    private final OnUploadImageFinishListener listener;
    private final boolean isAvatar;
    private ImageView imageView;

    public UploadImageTask(OnUploadImageFinishListener listener, boolean isAvatar) {
        this.listener = listener;
        this.isAvatar = isAvatar;
    }

    @Override
    protected String doInBackground(ImageView... params) {
        // Only the first view passed to execute is uploaded.
        imageView = params[0];
        HttpURLConnection connection = null;
        try {
            // The whole picture is read first, so its exact length is known for the fixed-length
            // body below.
            byte[] body = readImage(imageView.getTag());
            String domain = ConfigUtils.getInstance().get("image.domain", "https://image-host.example");
            connection = (HttpURLConnection) new URL(domain + "/upload/" + (isAvatar ? "avatar" : "photo")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "image/jpeg");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200 counts as a failure, and the answer body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            JSONObject answer = JSON.parseObject(new String(readAll(connection.getInputStream()), "UTF-8"));
            // Success needs a JSON object whose code is 0; its url field, which may be absent,
            // becomes the result.
            return answer != null && answer.getIntValue("code") == 0 ? answer.getString("url") : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String url) {
        // An empty url counts as a failure too: the tag is cleared and the listener hears false.
        imageView.setTag(TextUtils.isEmpty(url) ? null : url);
        if (listener != null) {
            listener.onUploadImageFinish(!TextUtils.isEmpty(url));
        }
    }

    private byte[] readImage(Object tag) throws Exception {
        String value = String.valueOf(tag);
        Uri uri = tag instanceof Uri ? (Uri) tag : Uri.parse(value);
        InputStream in = uri.getScheme() == null ? new FileInputStream(value)
                : imageView.getContext().getContentResolver().openInputStream(uri);
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; each pass copies only the bytes actually
            // read.
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        } finally {
            // The stream is closed even when reading fails.
            in.close();
        }
    }
}
