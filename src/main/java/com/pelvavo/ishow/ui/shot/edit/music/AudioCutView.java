/*
 * Draws a fixed, made-up waveform of 27 rounded bars and lays a red band over it that marks the
 * part of the track the video covers. The bars are drawn once into dstBmp. Each pass rebuilds
 * srcBmp with the band and composites it with SRC_ATOP in an offscreen layer, so red shows only
 * where bars are. setCurrentProgress moves the band's start and redraws, while
 * setVideoProgressWidth and setMaxProgress take effect on the next draw.
 */
package com.pelvavo.ishow.ui.shot.edit.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.pelvavo.ishow.R;

public class AudioCutView extends View {
    private int measuredWidth;
    private int measuredHeight;
    private final float MAX_HEIGHT = 200;//条形模拟最大高度

    private Paint paint;//绘制画笔
    private Paint progressPaint;//绘制进度的画笔

    private Bitmap srcBmp,dstBmp;
    private float[] arrayHeight = new float[]{100, 80, 110, 150, 200, 160, 110, 80, 120, 100, 80,
            110, 150, 200, 160, 120, 80, 90, 120, 80, 150, 120, 200, 140, 100, 160, 100

    };//条形模拟高度数组

    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    private float maxProgress = 100;
    private float currentProgress = 0;
    private float videoProgressWidth = 100;
    private float waveWidth = 4;//每一条音频条形的宽度

    private float videoWidthRate;
    private boolean firstShow = true;

    public AudioCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setXfermode(xfermode);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getResources().getColor(R.color.primary_red));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // Each bar gets an equal gap beside it, so the width is split into twice as many slots as
        // bars: a 540 px view gives 10 px bars. The stroke is as thick as the view is tall, so the
        // progress line covers its full height.
        waveWidth = measuredWidth / (arrayHeight.length * 2f);
        progressPaint.setStrokeWidth(measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(dstBmp == null){
            dstBmp = makeDst(measuredWidth,measuredHeight);
        }
        srcBmp = makeSrc(measuredWidth,measuredHeight);
        // The offscreen layer makes SRC_ATOP blend against the bars alone and not against whatever
        // lies behind the view.
        int count = canvas.saveLayer(0, 0, measuredWidth, measuredHeight, paint, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(dstBmp,0,0,paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(srcBmp,0, 0, paint);
        // Clearing the mode means every later pass draws dstBmp with normal blending, whereas the
        // first pass still carries the SRC_ATOP set in init; the one extra redraw below is such a
        // later pass.
        paint.setXfermode(null);
        canvas.restoreToCount(count);
        if (firstShow) {
            firstShow = false;
            postInvalidate();
        }
    }


    /**
     * 设置视频进度条宽度
     */
    public void setVideoProgressWidth(float videoRate) {
        videoWidthRate = videoRate;
    }

    /**
     * 设置进度条最大值
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
        postInvalidate();
    }

    /**
     * 绘制目标图
     */
    private Bitmap makeDst(int width, int height) {
        Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // Bars start half a bar in from the left and sit one bar apart, centred vertically, and a
        // value of 200 fills 80% of the height. With a 540 by 100 view, bar i spans x 5+20i to
        // 15+20i, and a 200 bar runs from y 10 to 90.
        float gap = waveWidth / 2;
        float startY = measuredHeight / 2f;
        float maxHeight = measuredHeight * 0.8f / MAX_HEIGHT ;

        for (int i = 0; i < arrayHeight.length; i++) {
            float left = gap  + i * waveWidth * 2;
            float barHeight = arrayHeight[i] * maxHeight / 2;
            canvas.drawRoundRect(left, startY - barHeight, left + waveWidth,  barHeight + startY, waveWidth / 2, waveWidth / 2, paint);
        }

        return bitmap;
    }

    /**
     * 绘制源图像
     */
    private Bitmap makeSrc(int width, int height) {
        Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);

        //progress
        videoProgressWidth = measuredWidth * videoWidthRate;
        float startX = measuredWidth * currentProgress / maxProgress;
        canvas.drawLine(startX, measuredHeight / 2, startX + videoProgressWidth, measuredHeight / 2, progressPaint);

        return bitmap;
    }
}
