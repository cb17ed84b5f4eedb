/*
 * Keeps the latest camera frame as raw NV21 bytes, a rolling list of face attributes, and the
 * best-quality frame seen so far, all in one shared instance. setFrame stores a frame, and
 * decodeBitmap turns it into a rotated, mirrored Bitmap that is cached until recycle() clears it.
 * updateBestFrame and addAttr are called per frame, and reset() clears only the attributes and
 * best frame, not the current frame or bitmap.
 */
package app.face.verify;

import app.storage.BitmapDecoder;
import app.storage.CodecUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.toyger.base.algorithm.TGFaceAttr;
import com.veldavan.toyger.base.face.ToygerFaceAttr;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class FrameHolder {

    /**
     * Public, non-final and created eagerly; getInstance returns whatever this field currently
     * holds.
     */
    public static FrameHolder instance = new FrameHolder();

    public byte[] frameData;

    public Bitmap bitmap = null;

    public int width, height;

    public int rotation;

    public ArrayList<ToygerFaceAttr> attrs;

    public byte[] bestFrameData;

    public ToygerFaceAttr bestAttr;

    public static FrameHolder getInstance() {
        return instance;
    }

    public void release() {
        reset();
    }

    public Bitmap getBitmap() {
        return decodeBitmap(frameData, width, height, rotation, true);
    }

    public void recycle() {
        frameData = null;
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        } catch (Throwable e) {
        }
    }

    /**
     * The cached bitmap is returned whatever the arguments are, so a new frame decodes only after
     * recycle() has cleared it.
     */
    public final synchronized Bitmap decodeBitmap(byte[] data, int w, int h, int angle, boolean mirror) {
        if (bitmap != null) {
            return bitmap;
        }
        if (data == null || w == 0 || h == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, w, h, null);
            yuvImage.compressToJpeg(new Rect(0, 0, w, h), 100, baos);//YuvImage提供的压缩方法
            byte[] jpegArr = baos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jpegArr, 0, jpegArr.length, options);
            // Asks for roughly half the JPEG's width and height; the bounds-only pass above
            // supplies outWidth and outHeight.
            options.inSampleSize = BitmapDecoder.calculateInSampleSize(options, options.outWidth / 2, options.outHeight / 2);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap decoded = BitmapFactory.decodeByteArray(jpegArr, 0, jpegArr.length, options);
            if (decoded != null) {
                Matrix matrix = new Matrix();
                matrix.setRotate(angle);
                // With angle 0 the matrix is identity and createBitmap can return the same object,
                // which is why the identity checks below guard each recycle.
                Bitmap btp = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, false);
                if (mirror) {
                    // horizontal flip
                    Matrix m = new Matrix();
                    // Scales x by -1 while leaving y unchanged; createBitmap shifts the result
                    // back into positive coordinates.
                    float mirrorY[] = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                    m.setValues(mirrorY);
                    Bitmap btp1 = Bitmap.createBitmap(btp, 0, 0, btp.getWidth(), btp.getHeight(), m, true);
                    if (btp != btp1) {
                        btp.recycle();
                    }
                    btp = btp1;
                }
                if (decoded != btp && !decoded.isRecycled()) {
                    decoded.recycle();
                }
                bitmap = btp;
            }
        } catch (Exception e) {
            // Errors are recorded, and the method returns the bitmap field, which is still null if
            // no earlier decode succeeded.
            RecordService.getInstance().recordException(e);
        }
        return bitmap;
    }

    public void clearAttrs() {
        if (attrs != null) {
            attrs.clear();
        }
        // Anyone still holding the old list sees it emptied, while this holder gets a fresh list.
        attrs = new ArrayList<>();
    }

    public byte[] getBitmapBytes() {
        Bitmap bitmap = decodeBitmap(frameData, width, height, rotation, true);
        if (bitmap != null) {
            return CodecUtils.bitmapToJpeg(bitmap);
        } else {
            return null;
        }
    }

    public String attrsToString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        if (attrs != null) {
            for (int i = 0; i < attrs.size(); i++) {
                TGFaceAttr attr = attrs.get(i);
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(attr.toString());
            }
        }
        builder.append("]");
        return builder.toString();
    }

    public void reset() {
        clearAttrs();
        bestFrameData = null;
        bestAttr = null;
    }

    public void updateBestFrame(ToygerFaceAttr faceAttr) {
        // The first frame is taken even without a face; the array reference is stored, not a copy.
        if (bestFrameData == null) {
            bestFrameData = frameData;
            bestAttr = faceAttr;
        } else {
            // Only a frame with a face and strictly higher quality replaces the best, so ties keep
            // the earlier frame.
            if (bestAttr != null && faceAttr.hasFace && faceAttr.quality > bestAttr.quality) {
                bestAttr = faceAttr;
                bestFrameData = frameData;
            } else if (bestAttr == null) {
                bestAttr = faceAttr;
                bestFrameData = frameData;
            }
        }
    }

    public void addAttr(ToygerFaceAttr attr) {
        // Nothing is stored while attrs is null, that is, before clearAttrs or reset has run.
        if (attrs != null && ClientConfigUtil.liilI1lI() > 0) {
            try {
                // The oldest entry is dropped only when size exceeds the limit, so the list holds
                // up to limit+1; with a limit of 3 it grows to 4 and then stays at 4.
                if (attrs.size() > ClientConfigUtil.liilI1lI()) {
                    attrs.remove(0);
                }
                attrs.add(attr);
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }
        }
    }

    public void setFrame(byte[] frame, int width, int height, int rotation) {
        // A null frame keeps the previous frame and its dimensions; no fields change.
        if (frame == null) {
            return;
        }
        frameData = frame;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
