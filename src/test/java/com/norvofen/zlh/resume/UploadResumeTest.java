package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.Resume.UploadResumeActivity;
import com.norvofen.zlh.view.activity.Resume.WeChatCaptureActivity;
import com.norvofen.zlh.view.activity.upload.ComputerUploadResumeActivity;
import com.norvofen.zlh.view.activity.upload.UpLoadResumeBasicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Uploading a résumé file (JOBS.md 23); no menu opens these screens, they are started as the manifest allows. */
public class UploadResumeTest extends ResumeBase {

    @Test
    public void resumeFromTheComputerByScanningAndAsAnUploadedImage() throws InterruptedException {
        login("person", "13900004001");
        String uid = backend.store().userByMobile("13900004001", 0).uid;
        UpLoadResumeBasicActivity basic = start(UpLoadResumeBasicActivity.class, new Intent());
        click(basic, R.id.computer_upload);
        ComputerUploadResumeActivity computer = next(ComputerUploadResumeActivity.class);
        click(computer, R.id.scan);
        WeChatCaptureActivity scanner = next(WeChatCaptureActivity.class);
        type(scanner, R.id.code, "pc-7f3a");
        click(scanner, R.id.action_title_sub);
        shadowOf(computer).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitUntil(() -> "登录成功".equals(lastToast()));
        assertEquals("pc-7f3a", backend.store().list("resume.pcLogins").get(0).get("unique_num").getAsString());

        UploadResumeActivity upload = start(UploadResumeActivity.class, new Intent());
        click(upload, R.id.submit);
        waitUntil(() -> "请先上传图片".equals(lastToast()));
        click(upload, R.id.upload);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/9");
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil(() -> !backend.store().uploadKeys().isEmpty() && !upload.progressDialog.isShowing());
        Thread.sleep(500); // a second tap on submit within 500 ms is dropped as a double tap
        click(upload, R.id.submit);
        waitUntil(() -> "上传成功".equals(lastToast()));
        ResumeCategoryActivity hub = next(ResumeCategoryActivity.class);
        assertEquals(uid, hub.getIntent().getStringExtra("uid"));
        String key = backend.store().list("resume.files").get(0).get("key").getAsString();
        assertTrue(backend.store().upload(key).length > 0);
    }
}
