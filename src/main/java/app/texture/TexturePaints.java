/*
 * Wraps a page Bitmap and builds, up front, one Paint per DranoLorManager value. Each Paint gets
 * its own clamp-tiled BitmapShader over the bitmap and a PorterDuff transfer mode: normal uses
 * SRC_OVER, multiply uses MULTIPLY, additive uses ADD and screen uses SCREEN. getPaint then looks
 * the Paint up by blend, and the two overridden methods report the bitmap's size.
 */
package app.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import app.skeleton.DranoLorManager;

import app.utils.PaintMap;

import com.badlogic.gdx.graphics.llIi1ilI1_2;

public class TexturePaints extends llIi1ilI1_2 {

    public Bitmap bitmap;

    public PaintMap<DranoLorManager, Paint>
            paintsByBlend = new PaintMap<>();


    public TexturePaints(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Every constant gets its own Paint and shader; a constant not named in the switch keeps a
        // shader but no transfer mode.
        for (DranoLorManager blend : DranoLorManager.values()) {
            Paint paint = new Paint();
            BitmapShader bitmapShader =
                    new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            switch (blend){
                case normal:
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    break;
                case multiply:
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    break;
                case additive:
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                    break;
                case screen:
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                    break;
            }
            //支持多种混合模式
            paintsByBlend.put(blend, paint);
        }
    }

    /**
     * Returns the bitmap's pixel width.
     */
    @Override
    public int Ilili() {
        return bitmap.getWidth();
    }

    /**
     * Returns the bitmap's pixel height.
     */
    @Override
    public int iI1ill1I() {
        return bitmap.getHeight();
    }

    public Paint getPaint(DranoLorManager blend) {
        return paintsByBlend.get(blend);
    }
}
