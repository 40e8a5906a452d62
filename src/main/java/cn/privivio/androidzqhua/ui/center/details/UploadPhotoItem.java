/*
 * Photo-upload row with three image slots, each of which keeps its image URL in its view tag.
 * fillContent sets the tags from the JSON array stored as the row value. Removing an image clears
 * its tag. obtainDetailsValue returns the non-empty tags in slot order and requires at least one.
 * Tapping a slot posts PickUploadPhotoEvent so the fragment opens the image picker for that slot.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectViews;
import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.zqh.LoadImageUtils;
import cn.privivio.androidzqhua.zqh.widget.RemovableImageView;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoItem extends AbsDetailsInfoItem implements RemovableImageView.OnRemoveImageListener {


    @InjectViews({R.id.detailInfoItem_uploadPhoto_item1, R.id.detailInfoItem_uploadPhoto_item2, R.id.detailInfoItem_uploadPhoto_item3})
    List<RemovableImageView> photos;


    public UploadPhotoItem(DetailsInfo detailsInfo) {
        super(detailsInfo);
    }


    @Override
    public int obtainContentLayoutId() {
        return R.layout.layout_detailinfo_upload_photo;
    }


    @Override
    public void fillContent(View contentView, DetailsInfo detailsInfo) {
        try {
            // The value is a JSON array of strings matched to slots by index. With two URLs, slots
            // 0 and 1 load, then get(2) throws IndexOutOfBoundsException, which the catch
            // swallows, leaving slot 2 empty. A null or unparsable value loads nothing.
            List<String> urls = JSON.parseArray(detailsInfo.getValue(), String.class);
            int size = photos.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(urls.get(i))) {
                    // Only slots loaded with a URL here get the remove listener.
                    photos.get(i).setOnRemoveImageListener(this);
                    photos.get(i).setTag(urls.get(i));
                    LoadImageUtils.loadImage(urls.get(i), R.drawable.job_complain_pic, photos.get(i));
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }


    @Override
    public List<String> obtainDetailsValue() throws DetailsInfoFragment.NullValueException {
        List<String> values = new ArrayList<>();
        for (ImageView imageView : photos) {
            // Slots with no tag, or whose tag was cleared by onRemoveImage, give an empty string
            // and are skipped. For example, tags [a, null, c] give [a, c].
            String uriInTag = BeanUtils.parseStringAllowNull(imageView.getTag());
            if (!TextUtils.isEmpty(uriInTag)) {
                values.add(uriInTag);
            }
        }

        if (values.size() < 1) {
            throw new DetailsInfoFragment.NullValueException("至少选择一张图片");
        }
        return values;
    }


    //////////////////////////   event handler    ///////////////////////////
    @OnClick({R.id.detailInfoItem_uploadPhoto_item1, R.id.detailInfoItem_uploadPhoto_item2, R.id.detailInfoItem_uploadPhoto_item3})
    public void photoClick(RemovableImageView imageView) {
        EventBus.getDefault().post(new DetailsInfoFragment.PickUploadPhotoEvent(imageView));
    }


    @Override
    public void onRemoveImage(ImageView imageView) {
        // Clearing the tag is what drops this slot from obtainDetailsValue.
        imageView.setTag(null);
    }

    /////////////////////////////////////////////////////////////////////////

}
