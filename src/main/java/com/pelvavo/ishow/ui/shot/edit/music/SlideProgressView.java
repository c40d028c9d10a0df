/*
 * A container holding one draggable child, slideView, whose width is a fraction of the container
 * and whose left margin encodes a progress value from 0 to 100. Dragging moves the child and keeps
 * it inside the container. The new position goes to an OnProgressListener on every move, then once
 * more on release. setProgress does the reverse, turning a percentage into a left margin, and
 * onLayout reapplies the width fraction once the container size is known.
 */
package com.pelvavo.ishow.ui.shot.edit.music;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvavo.ishow.R;

/**
 * 支持滑动的进度条
 */
public class SlideProgressView extends RelativeLayout {
    private static final String TAG = "SlideProgressView";
    private View slideView;

    private int lastX;
    private float slideRatio;
    protected OnProgressListener progressListener;

    public SlideProgressView(Context context) {
        super(context);
        init();
    }

    public SlideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(SlideProgressView.this.getContext(), R.layout.view_slide_progress, this);
        slideView = findViewById(R.id.view_slide);

        slideView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // maxLeft holds the container width, the furthest the child's right edge may
                // reach.
                int maxLeft = SlideProgressView.this.getWidth();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // getX is relative to the child, which moves with the finger, so lastX
                        // stays the grab point inside the child and each dx is the finger's offset
                        // from it.
                        lastX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getX() - lastX;
                        int left = v.getLeft() + dx;
                        int right = v.getRight() + dx;
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        // Clamping keeps the child whole inside the container. With a 500 px
                        // container, a 100 px child at left 380 and dx 50, right would be 530, so
                        // it becomes 500 and left becomes 400, reported as 400 * 100 / 500 = 80; a
                        // value of 100 is reached only by a zero-width child.
                        if (right > maxLeft) {
                            right = maxLeft;
                            left = right - v.getWidth();
                        }
                        if (progressListener != null) {
                            progressListener.onProgress(left * 100 / getWidth());
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)v.getLayoutParams();
                        layoutParams.leftMargin = left;
                        v.setLayoutParams(layoutParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        if (progressListener != null) {
                            // On release the child's current left edge is reported, not a value
                            // computed from the event.
                            progressListener.onStopTracking(v.getLeft() * 100 / getWidth());
                        }
                        break;
                }
                // Consuming every event keeps the following move and up events coming to this
                // listener.
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(TAG, "onMeasure: " + getMeasuredWidth());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The width is applied again here because the measured width may still be 0 when
        // setSlideViewRatio() is called. Only a changed width is set: setting it requests another
        // layout, so setting it on every pass would lay the view out again and again.
        LayoutParams layoutParams = (LayoutParams) slideView.getLayoutParams();
        int width = (int)(getMeasuredWidth() * slideRatio);
        if (layoutParams.width != width) {
            layoutParams.width = width;
            slideView.setLayoutParams(layoutParams);
        }
    }

    public void setSlideViewRatio(float ratio) {
        Log.d(TAG, "setSlideViewRatio: ratio=" + ratio + ", getWidth=" + getWidth() + ", " + getMeasuredWidth());
        this.slideRatio = ratio;
        LayoutParams layoutParams = (LayoutParams) slideView.getLayoutParams();
        // A ratio of 0.25 in a 400 px container gives a 100 px child.
        layoutParams.width = (int)(getMeasuredWidth() * slideRatio);
        slideView.setLayoutParams(layoutParams);
    }

    public void setProgress(int progress) {
        // This is the inverse of the drag mapping, capped so the child's right edge stays inside:
        // with a 500 px container and a 100 px child, 90 gives 450, capped to 400.
        int leftMargin = getWidth() * progress / 100;
        if (leftMargin + slideView.getWidth() > getWidth()) {
            leftMargin = getWidth() - slideView.getWidth();
        }

        LayoutParams layoutParams = (LayoutParams) slideView.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        slideView.setLayoutParams(layoutParams);
    }

    public void setProgressListener(OnProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Progress values are whole percentages of the container width, measured at the child's left
     * edge.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
        void onStopTracking(int progress);
    }
}
