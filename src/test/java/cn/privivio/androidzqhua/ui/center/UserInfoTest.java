/*
 * Edits the demo user's profile and checks that saved fields, uploaded pictures and refused input
 * appear as expected when the screen is reopened. Pictures come from a 40x30 PNG temp file that
 * answerOutside hands back to the gallery, crop or camera request; showsPicked tells it apart from
 * the 32x32 seed by size. Image views keep a server path in their tag, which tests compare before
 * and after a reload. Fields are found by their current text, so each step depends on the values
 * the one before it left.
 */
package cn.privivio.androidzqhua.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.privivio.androidzqhua.AppTestBase;
import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.util.PhotoProxyActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class UserInfoTest extends AppTestBase {

    private CenterUserInfoActivity openProfile() {
        driver.click("个人资料");
        CenterUserInfoActivity activity = await(CenterUserInfoActivity.class);
        awaitText("修改头像");
        return activity;
    }

    private boolean checked(String text) {
        // Throws ClassCastException if the view showing the text is not a checkable button.
        return ((CompoundButton) driver.find(text)).isChecked();
    }

    @Test
    public void editsEveryFieldAndDetailItemAndSeesThemAfterReopening() {
        signInDemo();
        driver.click("我的");
        openProfile();
        awaitText("张同学");
        assertTrue(checked("男"));
        awaitText("英语,摄影");

        driver.type("张同学", "李同学");
        driver.click("女");
        // Clicking a date opens its picker: year 1989, then month 3, then confirm gives the value
        // later checked as year 1989, month 03.
        driver.click("2000年05月");
        driver.click("1989");
        driver.click("3");
        driver.click("确定");
        driver.click("复旦大学");
        // Picking a new school opens the department picker, which returns to the profile after a
        // choice.
        driver.click("同济大学");
        await(cn.privivio.androidzqhua.ui.sign.choose.DepartmentActivity.class);
        driver.click("汽车学院");
        await(CenterUserInfoActivity.class);
        driver.click("2015年09月");
        driver.click("2010");
        driver.click("2");
        driver.click("确定");
        // The self-description opens a separate editor whose hint matches the feedback screen's;
        // its menu save brings the text back.
        driver.click("喜欢和人打交道，周末有空。");
        driver.type("请输入您的意见或建议", "爱好摄影。");
        driver.menu("保存");
        driver.type("demo@example.com", "li@example.com");
        // details: one of two, several choices, multi-line text, one-line text with its unit; each
        // result reaches its own row, not the second several-choices or multi-line row
        driver.click("没有");
        driver.click("英语,摄影");
        driver.click("唱歌");
        driver.click("英语");
        driver.menu("保存");
        driver.click("做过两次车展礼仪。");
        driver.type("做过两次车展礼仪。", "发过传单。");
        driver.menu("保存");
        driver.type("170", "175");
        driver.back();
        // Saving closes the profile, returns to the pager and shows the saved name there.
        driver.click("保存");

        await(MainPagerActivity.class);
        assertEquals("保存成功", driver.latestToast());
        awaitText("李同学");

        openProfile();
        awaitText("李同学");
        assertTrue(checked("女"));
        // Both the edited values and the untouched seed details must come back after reopening.
        for (String shown : new String[]{"1989年03月", "同济大学", "汽车学院", "2010年02月", "爱好摄影。",
                "li@example.com", "唱歌,摄影", "发过传单。", "175", "周六,周日", "演出模特,会展协助", "英语四级",
                "认真负责。"}) {
            awaitText(shown);
        }
        assertTrue(checked("没有"));
    }

    @Test
    public void avatarAndPhotoFromTheGalleryUploadShowAndSurviveReloadAndAPhotoIsRemoved() throws Exception {
        File png = picture();
        signInDemo();
        driver.click("我的");
        CenterUserInfoActivity profile = openProfile();

        ImageView avatar = profile.findViewById(R.id.center_userinfo_avatar);
        driver.click(avatar);
        driver.click("从相册选择");
        await(PhotoProxyActivity.class);
        // A gallery pick is answered twice: first the picked file, then the crop request the app
        // sends next.
        driver.answerOutside(png);
        assertEquals("com.android.camera.action.CROP", driver.outsideRequest().getAction());
        driver.answerOutside(png);
        await(CenterUserInfoActivity.class);
        // The upload has finished once the tag holds a server path under the avatar folder.
        assertTrue(driver.until(() -> String.valueOf(avatar.getTag()).contains("/files/avatar/"), 8000));
        String avatarUrl = (String) avatar.getTag();

        ImageView photo1 = profile.findViewById(R.id.detailInfoItem_uploadPhoto_item1);
        ImageView photo2 = profile.findViewById(R.id.detailInfoItem_uploadPhoto_item2);
        // The first photo slot already holds a seed photo, so the new one goes into the second.
        String seedPhoto = (String) photo1.getTag();
        driver.click(photo2);
        driver.click("从相册选择");
        driver.answerOutside(png);
        await(CenterUserInfoActivity.class);
        assertTrue(driver.until(() -> String.valueOf(photo2.getTag()).contains("/files/photo/"), 8000));
        String photoUrl = (String) photo2.getTag();
        assertTrue(driver.until(() -> showsPicked(avatar) && showsPicked(photo2), 8000));

        // the remove mark is the slot's top-right corner
        driver.tap(photo1, true);
        assertNull(photo1.getTag());
        driver.menu("保存");
        await(MainPagerActivity.class);
        ImageView centreAvatar = driver.current().findViewById(R.id.student_main_center_avatar);
        assertTrue(driver.until(() -> showsPicked(centreAvatar), 8000));

        profile = openProfile();
        ImageView reloadedAvatar = profile.findViewById(R.id.center_userinfo_avatar);
        ImageView reloaded1 = profile.findViewById(R.id.detailInfoItem_uploadPhoto_item1);
        ImageView reloaded2 = profile.findViewById(R.id.detailInfoItem_uploadPhoto_item2);
        // After the reload the remaining photo has moved up into the first slot, and the second is
        // empty.
        assertEquals(avatarUrl, reloadedAvatar.getTag());
        assertEquals(photoUrl, reloaded1.getTag());
        assertNull(reloaded2.getTag());
        assertNotEquals(seedPhoto, reloaded1.getTag());
        assertTrue(driver.until(() -> showsPicked(reloadedAvatar) && showsPicked(reloaded1), 8000));
    }

    @Test
    public void turningTheDeviceClosesThePickDialogAndKeepsThePictureTheCameraTakes() throws Exception {
        File png = picture();
        signInDemo();
        driver.click("我的");
        openProfile();
        driver.tap(driver.findById("center_userinfo_avatar"), false);
        awaitText("从相册选择");
        // Rotation recreates the screen and must dismiss the pick dialog; await returns the new
        // instance.
        driver.rotate();
        CenterUserInfoActivity profile = await(CenterUserInfoActivity.class);
        assertNull(driver.find("从相册选择"));

        awaitText("英语,摄影");
        ImageView photo2 = profile.findViewById(R.id.detailInfoItem_uploadPhoto_item2);
        driver.click(photo2);
        driver.click("拍照");
        Intent camera = driver.outsideRequest();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        driver.rotate();
        // The pending camera request survives rotation as the same Intent, and its answer reaches
        // the recreated screen.
        assertSame(camera, driver.outsideRequest());
        driver.answerOutside(png);
        await(CenterUserInfoActivity.class);
        assertTrue(driver.until(() -> String.valueOf(photo2.getTag()).contains("/files/photo/"), 8000));
        assertTrue(driver.until(() -> showsPicked(photo2), 8000));
    }

    /** A 40x30 picture file, as a gallery or camera gives it. */
    private static File picture() throws Exception {
        // 40x30 differs from the 32x32 seed pictures, so showsPicked can tell the two apart.
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    /** The picture the test picked (40x30) is on show, not the placeholder or the seed (32x32). */
    private static boolean showsPicked(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() == 40
                && view.getDrawable().getIntrinsicHeight() == 30;
    }

    @Test
    public void backAsksToSaveRefusesABadEmailAndLeavesUnsavedWithoutStoring() {
        signInDemo();
        driver.click("我的");
        openProfile();
        awaitText("张同学");
        driver.type("张同学", "王同学");
        driver.type("demo@example.com", "not-an-email");

        // Back with unsaved edits asks whether to save; saving with a bad email is refused and the
        // screen stays.
        driver.back();
        awaitText("资料已修改，是否保存？");
        driver.click("保存");
        awaitToast("请输入正确的电子邮箱");
        assertTrue(driver.current() instanceof CenterUserInfoActivity);

        // Leaving without saving stores nothing, so the original name and email come back.
        driver.click("不保存");
        await(MainPagerActivity.class);
        openProfile();
        awaitText("张同学");
        awaitText("demo@example.com");
    }
}
