/*
 * initView decodes the input image once into source and shows it. crop later reads source, the
 * aspect ratio and the maximum size from the same intent, so it only works after initView has
 * succeeded. Every exit goes through setResult and then finish. fail is the shared path for read
 * and write errors, so the caller always gets an error result that carries the throwable.
 */
package com.norvofen.zlh.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kevin.crop.UCrop;
import com.norvofen.zlh.R;
import com.norvofen.zlh.view.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen started through UCrop: shows the picked image and, on confirm, cuts its centre to the
 * requested aspect ratio, scales it down to the maximum size and writes a JPEG to the output uri.
 * Answers RESULT_OK with the output uri, UCrop.RESULT_ERROR with the error, or RESULT_CANCELED on back.
 */
public class CropActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.action_title_sub)
    TextView actionTitleSub;
    @BindView(R.id.image)
    ImageView image;
    private Bitmap source;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        title.setText("裁剪");
        actionTitleSub.setText("确定");
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // try-with-resources closes the stream even when decoding throws, and the multi-catch also
        // routes runtime failures from opening or decoding into the error result instead of
        // letting them escape.
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // decodeStream returns null rather than throwing for data it cannot decode, so that case
        // becomes an error too.
        if (source == null) {
            fail(new IOException("无法读取图片"));
            return;
        }
        image.setImageBitmap(source);
    }

    @OnClick({R.id.back, R.id.action_title_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.action_title_sub:
                crop();
                break;
        }
    }

    private void crop() {
        float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // Missing ratios default to 0, which keeps the whole image. The cross-multiplied test
        // decides before any division: for 1000x600 at 1:1, 1000*1 > 600*1, so the width is cut to
        // 600 and the x offset is (1000-600)/2 = 200.
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(width * ratioY / ratioX));
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        int maxX = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        // This step only shrinks, never enlarges, and keeps the ratio by taking the smaller
        // factor. A 600x600 crop with a 300x400 limit scales by min(0.5, 0.667) = 0.5 to 300x300.
        if (maxX > 0 && maxY > 0 && (cropWidth > maxX || cropHeight > maxY)) {
            float scale = Math.min((float) maxX / cropWidth, (float) maxY / cropHeight);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // Always writes JPEG at quality 90, whatever the input format was.
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void fail(Throwable e) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        finish();
    }
}
