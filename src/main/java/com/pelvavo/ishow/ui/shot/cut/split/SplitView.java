/*
 * Lays out a video timeline: a strip of thumbnails inside a horizontal scroll view, with a
 * half-screen-wide spacer on each side. The screen's centre line acts as the cursor. Scrolling
 * turns the cursor's pixel offset into the strip into a time and previews that frame. The clipper
 * button records the offset in EditorWrapper's shared split point list and overlays a marker view,
 * which deletes its point after a confirm dialog. Sort and add both save the strip's width to
 * EditorWrapper before opening SortFragment.
 */
package com.pelvavo.ishow.ui.shot.cut.split;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavo.ishow.R;
import com.pelvavo.ishow.repository.analytics.AnalyticsUtil;
import com.pelvavo.ishow.ui.shot.cut.sort.SortFragment;
import com.pelvavo.ishow.ui.shot.edit.EditorWrapper;
import com.pelvavo.ishow.util.DisplayUtils;
import com.pelvavo.ishow.util.ToastHelper;
import com.tencent.ugc.TXVideoEditer;

import java.util.ArrayList;
import java.util.List;

public class SplitView extends ConstraintLayout {

    private static final String TAG = "SplitView";

    private HorizontalScrollView scrollView;
    private RelativeLayout scrollChild;
    private RecyclerView rvSplit;
    private View rvSplitLeftView;
    private View rvSplitRightView;
    private View btnClipper;

    private SplitAdpter splitAdpter;

    /**
     * Half the screen width in pixels, set in onFinishInflate; it is both the spacer width and the
     * cursor's window x.
     */
    private int halfScreenWidth = 0;

    /**
     * Markers currently shown in scrollChild, kept so that clear can take them all down.
     */
    private List<View> clipperViewList = new ArrayList<>();

    public SplitView(Context context) {
        super(context);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the child layout that onFinishInflate looks up by id.
        inflate(context, R.layout.new_widget_split_view, this);
    }

    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        scrollView = (HorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int splitLeft = getSplitLeft();
                int recyclerViewWidth = rvSplit.getWidth();

                long duration = EditorWrapper.getInstance().getVideoInfo().duration;
                // Maps the offset proportionally onto the duration, in the duration's own units;
                // for example, offset 300 on a 1200 px strip of duration 60000 gives 15000. The
                // cast makes the product long, so it cannot overflow int. rvSplit must have a
                // non-zero width at this point.
                long current = (long) splitLeft * duration / recyclerViewWidth;

                Log.d(TAG, "onScrollChange: duration=" + duration + ", current=" + current);

                TXVideoEditer editer = EditorWrapper.getEditor();
                editer.pausePlay();
                editer.previewAtTime(current);
            }
        });
        scrollChild = (RelativeLayout) findViewById(R.id.scroll_child);

        rvSplit = (RecyclerView) findViewById(R.id.rv_split);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSplit.setLayoutManager(layoutManager);
        splitAdpter = new SplitAdpter();
        rvSplit.setAdapter(splitAdpter);

        halfScreenWidth = DisplayUtils.INSTANCE.getScreenWidthPx(getContext()) / 2;

        rvSplitLeftView = findViewById(R.id.rv_split_left);
        // Each spacer is half a screen wide, so either end of the strip can be scrolled under the
        // centre line.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rvSplitLeftView.getLayoutParams();
        layoutParams1.width = halfScreenWidth;
        rvSplitLeftView.setLayoutParams(layoutParams1);

        rvSplitRightView = findViewById(R.id.rv_split_right);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rvSplitRightView.getLayoutParams();
        layoutParams2.width = halfScreenWidth;
        rvSplitRightView.setLayoutParams(layoutParams2);

        btnClipper = findViewById(R.id.btn_clipper);
        btnClipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared list is capped at three points; a tap beyond that only shows a toast
                // saying at most three cuts.
                if (EditorWrapper.getInstance().getSplitPointList().size() >= 3) {
                    ToastHelper.toast("最多裁剪3次！");
                } else {
                    addSplitPoint();
                    clickAnalytics("advancedCutDone");
                }
            }
        });

        findViewById(R.id.btn_sort).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean passed to SortFragment is the only difference between the sort and
                // add buttons.
                updateWidthOfRecyclerView();
                SortFragment.Companion.show((FragmentActivity)getContext(), false);
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWidthOfRecyclerView();
                SortFragment.Companion.show((FragmentActivity)getContext(), true);
            }
        });
    }

    private void clickAnalytics(String eventId) {
        AnalyticsUtil.onEvent(AnalyticsUtil.PAGE_EDITING, eventId, null);
    }

    public void clear() {
        // removeSplitPoint does not change clipperViewList, so the loop can iterate it; the list
        // is emptied only afterwards.
        for (View view : clipperViewList) {
            removeSplitPoint(view);
        }
        clipperViewList.clear();

        splitAdpter.clear();
    }

    public void previewFrame() {
    }

    public void bindData() {
        // Copies each cut thumbnail's bitmap, in order, into a new list, which then replaces the
        // adapter's list.
        List<EditorWrapper.ThumbnailInfo> thumbnailInfoList = EditorWrapper.getInstance().getThumbnailListCut();
        List<Bitmap> list = new ArrayList<>(thumbnailInfoList.size());
        for (int i = 0; i < thumbnailInfoList.size(); i++) {
            list.add(thumbnailInfoList.get(i).bitmap);
        }
        splitAdpter.setList(list);
    }

    public void updateWidthOfRecyclerView() {
        EditorWrapper.getInstance().setWidthOfRecyclerView(rvSplit.getWidth());
    }

    /**
     * @return 屏幕中线相对rvSplit左边的距离
     */
    private int getSplitLeft() {
        int[] locations = new int[2];
        rvSplit.getLocationInWindow(locations);

        // locations[0] is the strip's left edge in window x. With half-width 540 and that edge at
        // -200, the cursor is 740 px into the strip. The result is negative while the strip starts
        // to the right of centre.
        return halfScreenWidth - locations[0];
    }

    // 中线所在的位置就是分段点
    private void addSplitPoint() {
        // 相对rvSplit recyclerview的坐标点
        int splitLeft = getSplitLeft();
        // An offset of zero means the cursor is exactly on the strip's first pixel, so no point is
        // added there.
        if (splitLeft == 0) {
            return;
        }
        // Points are stored as pixel offsets relative to rvSplit, not as times.
        EditorWrapper.getInstance().getSplitPointList().add(splitLeft); // 保存分段点

        // This assumes the strip begins halfScreenWidth into scrollChild, after the left spacer;
        // offset 740 with half-width 540 gives 1280.
        int splitCenter = splitLeft + halfScreenWidth;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.clipper);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        int pointLineWidth = DisplayUtils.INSTANCE.dp2px(getContext(), 15.0F);
        int pointLineHeight = rvSplit.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pointLineWidth, pointLineHeight);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // A left margin of centre minus half the 15 dp width centres the marker on the split line.
        layoutParams.setMargins(splitCenter - pointLineWidth / 2, 0, 0, 0);

        // 这里保存分段点
        imageView.setTag(splitLeft);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                    .setTitle("是否删除该剪切点？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the marker view and its list entry, then forgets the marker
                            // in clipperViewList.
                            removeSplitPoint(imageView);
                            clipperViewList.remove(imageView);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            }
        });

        scrollChild.addView(imageView, layoutParams);
        clipperViewList.add(imageView);
    }

    private void removeSplitPoint(View view) {
        scrollChild.removeView(view);
        // Unboxes the Integer stored by setTag in addSplitPoint.
        int splitLeft = (int) view.getTag();
        if (EditorWrapper.getInstance().getSplitPointList().contains(splitLeft)) {
            // Boxing selects List.remove(Object), which removes the first equal value rather than
            // the element at that index; if offsets repeat, only one entry goes.
            EditorWrapper.getInstance().getSplitPointList().remove(new Integer(splitLeft));
        }
    }

}
