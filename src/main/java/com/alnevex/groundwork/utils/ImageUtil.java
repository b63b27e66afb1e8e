package com.alnevex.groundwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图像操作类
 */

public class ImageUtil {
//===============================水印===================================================================================
    /**
     * 添加图片水印——左上角
     * @param context
     * @param sourceBitmap      原图片
     * @param waterMaskBitmap   水印图片
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap sourceBitmap, Bitmap waterMaskBitmap, int marginX, int marginY){
        return createWaterMaskBitmap(sourceBitmap,waterMaskBitmap,dp2px(context,marginX),dp2px(context,marginY));
    }

    /**
     * 添加图片水印——右下角
     * @param context
     * @param sourceBitmap      原图片
     * @param waterMaskBitmap   水印图片
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap sourceBitmap, Bitmap waterMaskBitmap, int marginX, int marginY){
        // The margin is measured from the right and bottom edges. If the watermark plus the margin
        // is wider or taller than the source, x or y goes negative and the watermark is cut off at
        // the left or top.
        int x = sourceBitmap.getWidth()-waterMaskBitmap.getWidth()-dp2px(context,marginX);
        int y = sourceBitmap.getHeight()-waterMaskBitmap.getHeight()-dp2px(context,marginY);
        return createWaterMaskBitmap(sourceBitmap,waterMaskBitmap,x,y);
    }

    /**
     * 添加图片水印——右上角
     * @param context
     * @param sourceBitmap      原图片
     * @param waterMaskBitmap   水印图片
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap sourceBitmap, Bitmap waterMaskBitmap, int marginX, int marginY){
        int x = sourceBitmap.getWidth()-waterMaskBitmap.getWidth()-dp2px(context,marginX);
        return createWaterMaskBitmap(sourceBitmap,waterMaskBitmap,x,dp2px(context,marginY));
    }

    /**
     * 添加图片水印——左下角
     * @param context
     * @param sourceBitmap      原图片
     * @param waterMaskBitmap   水印图片
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap createWaterMaskLeftBottom(Context context, Bitmap sourceBitmap, Bitmap waterMaskBitmap, int marginX, int marginY){
        int y = sourceBitmap.getHeight()-waterMaskBitmap.getHeight()-dp2px(context,marginY);
        return createWaterMaskBitmap(sourceBitmap,waterMaskBitmap,dp2px(context,marginX),y);
    }

    /**
     * 添加图片水印——居中
     * @param sourceBitmap      原图片
     * @param waterMaskBitmap   水印图片
     * @return
     */
    public static Bitmap createWaterMaskCenter(Bitmap sourceBitmap, Bitmap waterMaskBitmap){
        // Integer division truncates toward zero. An odd leftover pixel goes to the right or
        // bottom side, for example (101 - 50) / 2 = 25.
        int x = (sourceBitmap.getWidth() - waterMaskBitmap.getWidth()) / 2;
        int y = (sourceBitmap.getHeight() - waterMaskBitmap.getHeight()) / 2;
        return createWaterMaskBitmap(sourceBitmap,waterMaskBitmap,x,y);
    }

    /**
     * 添加图片水印
     * @param sourceBitmap
     * @param waterMaskBitmap
     * @param x
     * @param y
     * @return
     */
    private static Bitmap createWaterMaskBitmap(Bitmap sourceBitmap, Bitmap waterMaskBitmap, int x, int y) {
        // A null source gives a null result rather than an exception.
        if (sourceBitmap == null) {
            return null;
        }
        // The result is always a new ARGB_8888 bitmap the size of the source, and the source is
        // left unchanged. Any part of the watermark that falls outside the source bounds is
        // clipped, so negative or oversized coordinates do not throw.
        Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(waterMaskBitmap, x, y, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

//===============================文字===================================================================================

    /**
     * 添加文字水印——左上角
     * @param context
     * @param sourceBitmap      原图片
     * @param text              水印文字
     * @param textSize          文字大小，单位dp
     * @param color             文字颜色
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap drawTextToLeftTop(Context context, Bitmap sourceBitmap, String text, int textSize,int color, int marginX, int marginY){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = dp2px(context, marginX);
        // drawText takes y as the text baseline, not the top. Adding the measured text height puts
        // the top of the glyphs roughly marginY below the top edge.
        int y = dp2px(context, marginY) + bounds.height();
        return drawTextToBitmap(context, sourceBitmap, text, paint, bounds, x, y);
    }

    /**
     * 添加文字水印——右下角
     * @param context
     * @param sourceBitmap      原图片
     * @param text              水印文字
     * @param textSize          文字大小，单位dp
     * @param color             文字颜色
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap drawTextToRightBottom(Context context, Bitmap sourceBitmap, String text, int textSize,int color, int marginX, int marginY){
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        paint.setAntiAlias(true);//取消锯齿
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Only failures after measuring land here, such as a null sourceBitmap. A null text throws
        // earlier, in getTextBounds, and is not caught.
        try {
            int x = sourceBitmap.getWidth() - bounds.width() - dp2px(context, marginX);
            // Here y is the baseline, so descenders such as "g" or "p" extend below the margin
            // line.
            int y = sourceBitmap.getHeight() - dp2px(context, marginY);
            return drawTextToBitmap(context, sourceBitmap, text, paint, bounds, x, y);
        }catch (NullPointerException e){
            return null;
        }
    }

    /**
     * 添加文字水印——右上角
     * @param context
     * @param sourceBitmap      原图片
     * @param text              水印文字
     * @param textSize          文字大小，单位dp
     * @param color             文字颜色
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap drawTextToRightTop(Context context, Bitmap sourceBitmap, String text, int textSize,int color, int marginX, int marginY){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = sourceBitmap.getWidth() - bounds.width() - dp2px(context, marginX);
        int y = dp2px(context, marginY) + bounds.height();
        return drawTextToBitmap(context, sourceBitmap, text, paint, bounds, x, y);
    }

    /**
     * 添加文字水印——左下角
     * @param context
     * @param sourceBitmap      原图片
     * @param text              水印文字
     * @param textSize          文字大小，单位dp
     * @param color             文字颜色
     * @param marginX           边距X，单位dp
     * @param marginY           边距Y，单位dp
     * @return
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap sourceBitmap, String text, int textSize,int color, int marginX, int marginY){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = dp2px(context, marginX);
        int y = sourceBitmap.getHeight() - dp2px(context, marginY);
        return drawTextToBitmap(context, sourceBitmap, text, paint, bounds, x, y);
    }

    /**
     * 添加文字水印——居中
     * @param context
     * @param sourceBitmap      原图片
     * @param text              水印文字
     * @param textSize          文字大小，单位dp
     * @param color             文字颜色
     * @return
     */
    public static Bitmap drawTextToCenter(Context context, Bitmap sourceBitmap, String text, int textSize,int color){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = (sourceBitmap.getWidth() - bounds.width())/2;
        // Adding half the text height to the middle centres the glyph box vertically around the
        // baseline.
        int y = (sourceBitmap.getHeight() + bounds.height())/2;
        return drawTextToBitmap(context, sourceBitmap, text, paint, bounds, x, y);
    }

    /**
     * 添加文字水印
     * @param context
     * @param sourceBitmap  原始图片
     * @param text          文字内容
     * @param paint
     * @param bounds
     * @param x             边距，单位pixel
     * @param y             边距，单位pixel
     * @return
     */
    public static Bitmap drawTextToBitmap(Context context, Bitmap sourceBitmap, String text, Paint paint, Rect bounds, int x, int y){
        Bitmap.Config bitmapConfig = sourceBitmap.getConfig();
        // This also changes the Paint that was passed in. The caller's object keeps dither and
        // filtering turned on afterwards.
        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);// 过滤一些
        if (bitmapConfig == null){
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so the text is drawn on a mutable copy and the caller's
        // bitmap is left untouched. Some source configs report null, which is why ARGB_8888 is the
        // fallback.
        sourceBitmap = sourceBitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(sourceBitmap);
        canvas.drawText(text,x, y, paint);
        return sourceBitmap;
    }

    /**
     * 缩放图片
     * @param bm 图片
     * @param widthScale    宽
     * @param heightScale   高
     * @return
     */
    public static Bitmap scaleWithWH(Bitmap bm, double widthScale,
                                     double heightScale){
        // The two arguments are target sizes in pixels, not factors. For a 1000 px wide source,
        // widthScale 500 gives sx 0.5 and an output 500 px wide. If either size is 0 or bm is
        // null, the input is returned as is.
        if(widthScale==0||heightScale==0||bm==null){
            return bm;
        }
        int width=bm.getWidth();
        int height=bm.getHeight();
        //创建操作图片用的matrix对象
        Matrix matrix=new Matrix();
        // 计算缩放比例
        float sx=(float)(widthScale/width);
        float sy=(float)(heightScale/height);
        matrix.postScale(sx,sy);
        return Bitmap.createBitmap(bm,0,0,width,height,matrix,true);
    }

    /**
     * dp转px
     * @param context
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. At
        // density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     *
     * @param bitmap 图片资源
     * @param outPath 路径
     * @return
     */
    public static String saveBitmapFile(Bitmap bitmap, String outPath){
        File file=new File(outPath);
        try (BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG has no alpha channel, so transparent areas are not kept. The method returns
            // outPath on success and "" when opening or writing the file fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return outPath;
    }

//===============================图片压缩===================================================================================
    public static void compressBitmap(String bmpPath,File newFile){

    }

    /**
     * 按宽高压缩
     * @param bm
     * @param newFile
     */
    public static void sizeCompress(Bitmap bm, File newFile) {
        // The output is always 720×1280 whatever the source size. Sources with any other aspect
        // ratio are stretched to fit, and a null bm throws here.
        Bitmap outbm = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outbm);
        //这里的0 0 720 1280 指目标图片的左、上、右、下 参数分别为x y width height
        canvas.drawBitmap(bm,null,new Rect(0,0,720,1280),null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        outbm.compress(Bitmap.CompressFormat.JPEG, 100, os);

        try (FileOutputStream fos = new FileOutputStream(newFile)) {

            fos.write(os.toByteArray());
            fos.flush();

        } catch (Exception e) {

            // Write failures are only printed. The caller gets no signal that newFile was not
            // written.
            e.printStackTrace();

        }

    }

    /**
     * 将图片以PNG格式写入文件，size不变
     * @param bm
     * @param newFile
     */
    public static void compressImageToFile(Bitmap bm, File newFile){
        // 把压缩后的数据存到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 70 has no effect. The pixel size stays the same,
        // and only the encoding changes.
        bm.compress(Bitmap.CompressFormat.PNG,70, baos);

        //将压缩后的文件保存
        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 图片缩小，按图片大小缩放
     * @param bm
     * @param newFile
     */
    public static void compressImageToFileOfSize(Bitmap bm, File newFile){
        //根据你对图片缩小的倍数定义长和宽
        Bitmap outBitmap = Bitmap.createBitmap(bm.getWidth()/3, bm.getHeight()/3, Bitmap.Config.ARGB_8888);
        // Each side is reduced to a third with integer division, for example 1000×601 becomes
        // 333×200. A source with a side under 3 px gives a zero size, and createBitmap rejects
        // that.
        RectF rf = new RectF(0, 0, bm.getWidth()/3, bm.getHeight()/3);
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(bm,null,rf,null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        outBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            fos.write(os.toByteArray());
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
