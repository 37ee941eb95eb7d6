// Stands in for com.budiyev.android.codescanner.CodeScanner (not served by any registry): the camera is a device, so a run plays it by handing frames to decodeImage.
//
// How a run plays the camera: while the preview runs (startPreview, until releaseResources, or until one
// code is decoded in ScanMode.SINGLE), call
//     codeScanner.decodeImage(bitmap)
// with a picture of what the camera sees. It is decoded with ZXing (MultiFormatReader over an
// RGBLuminanceSource, limited to the formats set); the decode callback gets the com.google.zxing.Result,
// or, when no code is found, the error callback gets the ZXing exception. Callbacks run on the caller's
// thread. Returns false (and calls nothing) when the preview is not running.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CodeScanner {
    public static final int CAMERA_BACK = -1;
    public static final List<BarcodeFormat> ALL_FORMATS =
            Collections.unmodifiableList(Arrays.asList(BarcodeFormat.values()));

    private int camera = CAMERA_BACK;
    private List<BarcodeFormat> formats = ALL_FORMATS;
    private AutoFocusMode autoFocusMode = AutoFocusMode.SAFE;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean autoFocusEnabled = true;
    private boolean flashEnabled = false;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    /** The view is only the preview area; there is no camera to bind to it. */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    public int getCamera() {
        return camera;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public AutoFocusMode getAutoFocusMode() {
        return autoFocusMode;
    }

    public void setAutoFocusMode(AutoFocusMode autoFocusMode) {
        this.autoFocusMode = autoFocusMode;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    /**
     * Only stored here, since no camera focuses; the library switches the camera's autofocus on or
     * off.
     */
    public void setAutoFocusEnabled(boolean autoFocusEnabled) {
        this.autoFocusEnabled = autoFocusEnabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    /**
     * Only stored here, since there is no torch; the library turns the camera flash on or off.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** Starts (or restarts) the preview; frames handed to decodeImage are decoded from now on. */
    public void startPreview() {
        previewActive = true;
    }

    /** Stops the preview and lets the camera go. */
    public void releaseResources() {
        previewActive = false;
    }

    /** Plays the camera: decodes one frame (see the file top). */
    public boolean decodeImage(Bitmap bitmap) {
        if (!previewActive) return false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException e) {
            // Every frame with no readable code reaches the error callback here, and the preview
            // keeps running; in the library, a frame with no code is skipped silently and the
            // error callback hears of camera failures.
            if (errorCallback != null) errorCallback.onError(e);
            return true;
        }
        if (scanMode == ScanMode.SINGLE) previewActive = false;
        if (decodeCallback != null) decodeCallback.onDecoded(result);
        return true;
    }
}
