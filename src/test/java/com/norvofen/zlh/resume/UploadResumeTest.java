/*
 * Covers the ways a résumé reaches the backend. A computer can be logged in with a scanned code,
 * and an image can be picked and uploaded. A document can be sent from the phone's storage, either
 * chosen in the app's own file list or opened from another app through a VIEW intent. Files are
 * written to real storage directories first, so size limits and byte contents are checked end to
 * end. Each upload ends by reading the resume.files row and comparing the bytes stored under its
 * key with what was written.
 */
package com.norvofen.zlh.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.norvofen.zlh.R;
import com.norvofen.zlh.view.activity.Resume.LocalFileActivity;
import com.norvofen.zlh.view.activity.Resume.ResumeCategoryActivity;
import com.norvofen.zlh.view.activity.Resume.UploadResumeActivity;
import com.norvofen.zlh.view.activity.Resume.WeChatCaptureActivity;
import com.norvofen.zlh.view.activity.upload.ComputerUploadResumeActivity;
import com.norvofen.zlh.view.activity.upload.LocalUploadResumeActivity;
import com.norvofen.zlh.view.activity.upload.LocalUploadResumeTansActivity;
import com.norvofen.zlh.view.activity.upload.UpLoadResumeBasicActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

/** Uploading a résumé file; no menu opens these screens, they are started as the manifest allows. */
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
        // The code is typed into the scanner screen rather than read by a camera. Its result is
        // then handed to the computer screen.
        type(scanner, R.id.code, "pc-7f3a");
        click(scanner, R.id.action_title_sub);
        shadowOf(computer).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitUntil(() -> "登录成功".equals(lastToast()));
        // The computer login row keeps the typed code as unique_num.
        assertEquals("pc-7f3a", backend.store().list("resume.pcLogins").get(0).get("unique_num").getAsString());

        UploadResumeActivity upload = start(UploadResumeActivity.class, new Intent());
        click(upload, R.id.submit);
        // Submitting before any image is uploaded is refused with a prompt toast.
        waitUntil(() -> "请先上传图片".equals(lastToast()));
        click(upload, R.id.upload);
        // The picker is started through the application context, so it is read from the
        // application shadow.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = Uri.parse("content://media/external/images/media/9");
        shadowOf(upload.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Both conditions must hold before submitting: an upload key is in the store, and the
        // screen's progress dialog has closed.
        waitUntil(() -> !backend.store().uploadKeys().isEmpty() && !upload.progressDialog.isShowing());
        Thread.sleep(500); // a second tap on submit within 500 ms is dropped as a double tap
        click(upload, R.id.submit);
        waitUntil(() -> "上传成功".equals(lastToast()));
        // On success the hub opens for the logged-in user's uid. The stored file row's key must
        // point to non-empty upload bytes.
        ResumeCategoryActivity hub = next(ResumeCategoryActivity.class);
        assertEquals(uid, hub.getIntent().getStringExtra("uid"));
        String key = backend.store().list("resume.files").get(0).get("key").getAsString();
        assertTrue(backend.store().upload(key).length > 0);
    }

    /** Picks a document in the phone's file list and confirms the upload. */
    private void send(LocalUploadResumeActivity local, String name) throws InterruptedException {
        Thread.sleep(500); // a second tap within 500 ms is dropped as a double tap
        click(local, R.id.text);
        LocalFileActivity files = next(LocalFileActivity.class);
        // The list must show all three files the test wrote to external storage before one is
        // tapped.
        waitUntil(() -> texts(files).containsAll(Arrays.asList("简历甲.pdf", "简历乙.doc", "简历大.pdf")));
        tapText(files, name);
        // The chosen file goes back to the upload screen, and the confirmation dialog it opens is
        // accepted.
        shadowOf(local).receiveResult(files.getIntent(), shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void resumeFileFromThePhoneIsSentAsMultipart() throws Exception {
        login("person", "13900004002");
        String uid = backend.store().userByMobile("13900004002", 0).uid;
        File dir = Environment.getExternalStorageDirectory();
        // 2048 bytes of 'p' give the uploaded copy exact bytes to compare.
        byte[] pdf = new byte[2048];
        Arrays.fill(pdf, (byte) 'p');
        Files.write(new File(dir, "简历甲.pdf").toPath(), pdf);
        Files.write(new File(dir, "简历乙.doc").toPath(), new byte[4096]);
        try (RandomAccessFile big = new RandomAccessFile(new File(dir, "简历大.pdf"), "rw")) {
            // setLength makes the file 5 * 1024 * 1024 + 1 = 5242881 bytes without writing its
            // content, one byte over the 5 MiB limit.
            big.setLength(5L * 1024 * 1024 + 1);
        }
        UpLoadResumeBasicActivity basic = start(UpLoadResumeBasicActivity.class, new Intent());
        click(basic, R.id.local_upload);
        LocalUploadResumeActivity local = next(LocalUploadResumeActivity.class);

        // The oversized file is refused with a toast, and no file row is created.
        send(local, "简历大.pdf");
        waitUntil(() -> "文件不能超过5M".equals(lastToast()));
        assertTrue(backend.store().list("resume.files").isEmpty());

        send(local, "简历甲.pdf");
        waitUntil(() -> "上传简历成功".equals(lastToast()));
        assertEquals(uid, next(ResumeCategoryActivity.class).getIntent().getStringExtra("uid"));
        assertEquals("简历甲.pdf", backend.store().list("resume.files").get(0).get("name").getAsString());
        String key = backend.store().list("resume.files").get(0).get("key").getAsString();
        // The stored upload must equal the file byte for byte.
        assertTrue(Arrays.equals(pdf, backend.store().upload(key)));
    }

    /** Opens the file with this app from another one: the VIEW intent the manifest routes to the trampoline. */
    private void openWith(File file) {
        // A file uri with the PDF type is used, as another app would send it. resolveActivity
        // shows that the manifest routes this intent to the trampoline activity.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf");
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(LocalUploadResumeTansActivity.class.getName(), target.name);
        // setup runs the trampoline's lifecycle. It must start the local upload screen, whose
        // confirmation dialog is then accepted.
        Robolectric.buildActivity(LocalUploadResumeTansActivity.class, view).setup();
        next(LocalUploadResumeActivity.class);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void resumeFileOpenedWithTheAppFromAnotherIsUploadedUnlessItIsTheAppsOwn() throws Exception {
        login("person", "13900004003");
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "简历丙.pdf");
        Files.write(own.toPath(), new byte[1024]);
        openWith(own);
        // A file inside the app's own files directory is refused with the failure toast, and no
        // row is stored.
        waitUntil(() -> "上传简历失败，请稍后再试！".equals(lastToast()));
        assertTrue(backend.store().list("resume.files").isEmpty());

        byte[] pdf = new byte[1024];
        Arrays.fill(pdf, (byte) 'q');
        File shared = new File(Environment.getExternalStorageDirectory(), "简历丙.pdf");
        Files.write(shared.toPath(), pdf);
        // A file with the same name in external storage is accepted, and its bytes are stored
        // unchanged.
        openWith(shared);
        waitUntil(() -> "上传简历成功".equals(lastToast()));
        next(ResumeCategoryActivity.class);
        String key = backend.store().list("resume.files").get(0).get("key").getAsString();
        assertTrue(Arrays.equals(pdf, backend.store().upload(key)));
    }
}
