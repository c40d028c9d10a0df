package com.pelvavo.ishow.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.pelvavo.ishow.databinding.WidgetLoadingViewBinding;

/**
 * Loading overlay: a spinning image, an info line and a percentage. Java, because callers use
 * both `progress = x` and the overloads setProgress(Float) / setProgress(Int).
 */
public class LoadingView extends FrameLayout {
    private final WidgetLoadingViewBinding binding;
    private float progress = -1f;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = WidgetLoadingViewBinding.inflate(LayoutInflater.from(context), this);
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(rotate);
        setInfo(null);
        setProgress(-1f);
    }

    /**
     * Shows the text above the percentage; null or empty hides the line.
     */
    public void setInfo(String info) {
        binding.tvInfo.setText(info);
        binding.tvInfo.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
    }

    public float getProgress() {
        return progress;
    }

    /**
     * progress is a fraction from 0 to 1, shown as a percentage, e.g. 0.25 shows "25%". A negative
     * value hides the percentage.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (progress < 0) {
            binding.tvProgress.setVisibility(View.GONE);
        } else {
            binding.tvProgress.setText((int) (progress * 100) + "%");
            binding.tvProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }
}
