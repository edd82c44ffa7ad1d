/*
 * Plain stand-in for the zxing scanning library's CaptureFragment (not served; a camera is a
 * device): it shows a preview placeholder, and each frame the camera would deliver goes to
 * onPreviewFrame, which decodes it with zxing core and hands the text to the AnalyzeCallback.
 * As in the library, decoding then pauses until the handler gets the message restart_preview.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean decoding = true;
    private Handler handler;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any message resumes decoding; the app sends restart_preview.
        handler = new Handler(Looper.getMainLooper(), message -> decoding = true);
        TextView preview = new TextView(getContext());
        preview.setText("相机预览");
        preview.setGravity(Gravity.CENTER);
        return preview;
    }

    public Handler getHandler() {
        return handler;
    }

    /** A camera frame: decoded while decoding is on, with the result handed to the callback. */
    public void onPreviewFrame(Bitmap frame) {
        if (!decoding || analyzeCallback == null) return;
        decoding = false;
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
            analyzeCallback.onAnalyzeSuccess(frame, result.getText());
        } catch (NotFoundException e) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
