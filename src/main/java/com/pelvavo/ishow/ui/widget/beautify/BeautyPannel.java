package com.pelvavo.ishow.ui.widget.beautify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.databinding.BeautyFilterItemBinding;
import com.pelvavo.ishow.databinding.BeautyPannelBinding;

import java.util.Arrays;
import java.util.List;

/**
 * The filter panel of the record and edit screens: a row of filters and a strength bar (0 to 10)
 * per filter. Each choice or strength change is reported with key BEAUTYPARAM_FILTER; the params
 * carry the filter's lookup table (512x512, 8x8 tiles of 64x64, blue by tile), null for none.
 */
public class BeautyPannel extends FrameLayout {

    public static final int BEAUTYPARAM_FILTER = 5;
    private static final int DEFAULT_FILTER_PROGRESS = 5;

    public final List<FilterItem> beautyFilterArr = Arrays.asList(
            new FilterItem(R.string.beauty_filter_none, null),
            new FilterItem(R.string.beauty_filter_black_white, saturation(0f)),
            new FilterItem(R.string.beauty_filter_warm, scale(1.1f, 1f, 0.85f)),
            new FilterItem(R.string.beauty_filter_cool, scale(0.9f, 1f, 1.15f)),
            new FilterItem(R.string.beauty_filter_nostalgia, new ColorMatrix(new float[]{
                    0.393f, 0.769f, 0.189f, 0, 0,
                    0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0,
                    0, 0, 0, 1, 0})));

    private final BeautyPannelBinding binding;
    private final int[] filterProgress = new int[beautyFilterArr.size()];
    private final BeautyParams beautyParams = new BeautyParams();
    private IOnBeautyParamsChangeListener listener;
    private final BaseAdapter filterAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return beautyFilterArr.size();
        }

        @Override
        public Object getItem(int position) {
            return beautyFilterArr.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BeautyFilterItemBinding item = BeautyFilterItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            FilterItem filter = beautyFilterArr.get(position);
            item.ivFilterIcon.setImageDrawable(new ColorDrawable(filter.iconColor()));
            item.tvFilterName.setText(filter.resStrName);
            item.getRoot().setAlpha(position == beautyParams.filterIndex ? 1f : 0.5f);
            item.getRoot().setOnClickListener(v -> selectFilter(position));
            return item.getRoot();
        }
    };

    public BeautyPannel(Context context) {
        this(context, null);
    }

    public BeautyPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BeautyPannelBinding.inflate(LayoutInflater.from(context), this, true);
        Arrays.fill(filterProgress, DEFAULT_FILTER_PROGRESS);
        // The panel offers the filter category only.
        binding.FirstGradePicker.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"滤镜"}));
        binding.secondGradePicker.setAdapter(filterAdapter);
        binding.ThirdGradleSeekbar.setMax(10);
        binding.ThirdGradleSeekbar.setProgress(DEFAULT_FILTER_PROGRESS);
        binding.TextSeekBarValue.setText(String.valueOf(DEFAULT_FILTER_PROGRESS));
        binding.ThirdGradleSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                filterProgress[beautyParams.filterIndex] = progress;
                binding.TextSeekBarValue.setText(String.valueOf(progress));
                notifyChange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setBeautyParamsChangeListener(IOnBeautyParamsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The strength of the filter at index, 0 to 10.
     */
    public int getFilterProgress(int index) {
        return filterProgress[index];
    }

    private void selectFilter(int index) {
        beautyParams.filterIndex = index;
        beautyParams.mFilterBmp = beautyFilterArr.get(index).lookupTable();
        binding.ThirdGradleSeekbar.setProgress(filterProgress[index]);
        binding.TextSeekBarValue.setText(String.valueOf(filterProgress[index]));
        filterAdapter.notifyDataSetChanged();
        notifyChange();
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onBeautyParamsChange(beautyParams, BEAUTYPARAM_FILTER);
        }
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(value);
        return matrix;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(r, g, b, 1f);
        return matrix;
    }

    public static class BeautyParams {
        public int filterIndex;
        public Bitmap mFilterBmp;
    }

    public interface IOnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams beautyParams, int key);
    }

    public static class FilterItem {
        public final int resStrName;
        private final ColorMatrix matrix;
        private Bitmap lookupTable;

        FilterItem(int resStrName, ColorMatrix matrix) {
            this.resStrName = resStrName;
            this.matrix = matrix;
        }

        /**
         * A skin tone passed through the filter, shown as the filter's icon.
         */
        int iconColor() {
            int color = 0xFFE0A878;
            if (matrix == null) return color;
            float[] m = matrix.getArray();
            float r = Color.red(color), g = Color.green(color), b = Color.blue(color);
            return Color.rgb(clamp(m[0] * r + m[1] * g + m[2] * b + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[14]));
        }

        private static int clamp(float value) {
            return (int) Math.max(0, Math.min(255, value));
        }

        /**
         * The identity lookup table drawn through the filter's colour matrix, made once.
         */
        Bitmap lookupTable() {
            if (matrix == null) return null;
            if (lookupTable == null) {
                int[] pixels = new int[512 * 512];
                for (int y = 0; y < 512; y++) {
                    for (int x = 0; x < 512; x++) {
                        int blue = (y / 64) * 8 + x / 64;
                        pixels[y * 512 + x] = Color.rgb((x % 64) * 255 / 63, (y % 64) * 255 / 63, blue * 255 / 63);
                    }
                }
                Bitmap identity = Bitmap.createBitmap(pixels, 512, 512, Bitmap.Config.ARGB_8888);
                lookupTable = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                new Canvas(lookupTable).drawBitmap(identity, 0, 0, paint);
                identity.recycle();
            }
            return lookupTable;
        }
    }
}
