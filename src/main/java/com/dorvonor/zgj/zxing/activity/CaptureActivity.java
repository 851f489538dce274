package com.dorvonor.zgj.zxing.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.zxing.camera.CameraFrames;

/**
 * 扫一扫: decodes the camera's frames while the screen is in front. The first frame that holds a
 * code ends the scan, and its text goes to handleDecodeCallback on the main thread.
 */
public abstract class CaptureActivity extends AppCompatActivity implements CameraFrames.FrameListener {
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private boolean decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!decoded) {
            CameraFrames.open(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraFrames.close(this);
    }

    @Override
    public void onFrame(LuminanceSource frame) {
        if (decoded) {
            return;
        }
        final Result result;
        try {
            result = multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (NotFoundException e) {
            // No code in this frame: wait for the next one.
            return;
        } finally {
            multiFormatReader.reset();
        }
        decoded = true;
        CameraFrames.close(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleDecodeCallback(result.getText());
            }
        });
    }

    /**
     * Receives the decoded text once per scan.
     */
    public abstract void handleDecodeCallback(String resultString);
}
