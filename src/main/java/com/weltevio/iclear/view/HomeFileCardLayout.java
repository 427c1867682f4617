/*
 * A home-screen card for either image or video files. setCardType picks the kind, loads the
 * matching media list through a model callback, shows up to three rounded thumbnails and starts a
 * background sum of file sizes. removeFiles later takes deleted items out of files and totalSize
 * on an executor thread and posts the refreshed thumbnails and size text back to the main thread.
 * The clean button opens DyCleanActivity.
 */
package com.weltevio.iclear.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltevio.iclear.R;
import com.weltevio.iclear.appclear.dy.DyCleanActivity;

import app.util2.DisplayUtils;
import app.util2.FileSizeUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import executor.AppExecutors;

import app.image.GlideLoader;

import media.MediaBean;
import media.ImageModel;
import media.VideoModel;

import analytics.EventTracker;

public class HomeFileCardLayout extends ConstraintLayout {
    public String cardType;
    public ImageView videoOneView;
    public ImageView videoTwoView;
    public ImageView videoThreeView;
    public TextView cleanButton;
    public TextView emptyView;
    public TextView titleView;
    public TextView sizeView;
    /**
     * Sum of getSize over the loaded files. getTotalSize sets it, and removeFiles lowers it but
     * never below 0.
     */
    public long totalSize;
    public List<MediaBean> files;

    public HomeFileCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        videoOneView = findViewById(R.id.home_video_one);
        videoTwoView = findViewById(R.id.home_video_two);
        videoThreeView = findViewById(R.id.home_video_three);
        cleanButton = findViewById(R.id.home_video_clean);
        emptyView = findViewById(R.id.empty_view);
        titleView = findViewById(R.id.home_video_title);
        sizeView = findViewById(R.id.home_video_size);
    }

    /**
     * Call this after onFinishInflate, because it uses the found views. A type other than image or
     * video does nothing. A null or empty result shows the empty view and hides the clean button.
     */
    public void setCardType(String type) {
        cardType = type;
        if (isImageType()) {
            titleView.setText("图片文件");
            new ImageModel(0).load(getContext(), (tp, fs) -> {
                files = fs;
                if (fs != null && fs.size() > 0) {
                    setData(fs);
                    getTotalSize(fs);
                } else {
                    emptyView.setVisibility(VISIBLE);
                    cleanButton.setVisibility(GONE);
                }
            });
        } else if (isVideoType()) {
            titleView.setText("视频文件");
            new VideoModel(1).load(getContext(), (tp, fs) -> {
                files = fs;
                if (fs != null && fs.size() > 0) {
                    setData(fs);
                    getTotalSize(fs);
                } else {
                    emptyView.setVisibility(VISIBLE);
                    cleanButton.setVisibility(GONE);
                }
            });
        }
    }

    public final void getTotalSize(List<MediaBean> fs) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            // A total of 0 or less returns early and leaves totalSize and the text unchanged.
            long size = 0;
            for (MediaBean bean : fs) {
                size += bean.getSize();
            }
            if (size <= 0) {
                return;
            }
            totalSize = size;
            String sizeText = FileSizeUtils.formatSizeFixed(totalSize);
            AppExecutors.getInstance().mainThread().execute(() -> sizeView.setText(sizeText));
        });
    }

    /**
     * Casts the context to Activity and does nothing once that activity is destroyed or finishing.
     * An empty list loads every thumbnail with an empty path. Otherwise the click listener is
     * attached and only as many thumbnails as there are files are replaced, so with two files the
     * third keeps its old image.
     */
    private void setData(List<MediaBean> fs) {
        if (((Activity) getContext()).isDestroyed()
                || ((Activity) getContext()).isFinishing()) {
            return;
        }
        if (fs == null || fs.isEmpty()) {
            GlideLoader.loadRounded(getContext(), "", 0, videoOneView);
            GlideLoader.loadRounded(getContext(), "", 0, videoTwoView);
            GlideLoader.loadRounded(getContext(), "", 0, videoThreeView);
            return;
        }
        Context context = getContext();
        cleanButton.setOnClickListener(this::onCleanClick);
        int radius = DisplayUtils.dpToPx(getContext(), 3);
        GlideLoader.loadRounded(context, fs.get(0).getPath(), radius, videoOneView);
        if (fs.size() > 1) {
            GlideLoader.loadRounded(context, fs.get(1).getPath(), radius, videoTwoView);
        }
        if (fs.size() > 2) {
            GlideLoader.loadRounded(context, fs.get(2).getPath(), radius, videoThreeView);
        }
    }

    private void onCleanClick(View view) {
        openCleanPage();
    }

    public final boolean isImageType() {
        return "image".equals(cardType);
    }

    public final boolean isVideoType() {
        return "video".equals(cardType);
    }

    /**
     * Images pass from 3 and videos pass from 2. The image event is logged after the activity
     * starts; the video event is logged before it.
     */
    public final void openCleanPage() {
        if (isImageType()) {
            Intent intent = new Intent(getContext(), DyCleanActivity.class);
            intent.putExtra("from", 3);
            getContext().startActivity(intent);
            EventTracker.logEvent("photo_card_click");
        } else if (isVideoType()) {
            EventTracker.logEvent("video_card_show");
            Intent intent = new Intent(getContext(), DyCleanActivity.class);
            intent.putExtra("from", 2);
            getContext().startActivity(intent);
        }
    }

    /**
     * Returns early before inflation (sizeView is null), for an empty removal list, or when
     * nothing was loaded. Every bean in fs is subtracted from the total. Example: totalSize 500
     * minus beans of 200 and 400 gives -100, which is clamped to 0.
     */
    public void removeFiles(List<MediaBean> fs) {
        if (sizeView == null) {
            return;
        }
        if (fs == null || fs.isEmpty()) {
            return;
        }
        if (files == null || files.isEmpty()) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(() -> {
            if (files == null || files.isEmpty()) {
                return;
            }
            //把要删除的给过滤掉
            Set<MediaBean> beanSet = new LinkedHashSet<>();
            beanSet.addAll(files);
            beanSet.removeAll(fs);
            files = new ArrayList<>();
            files.addAll(beanSet);
            beanSet.clear();

            for (MediaBean bean : fs) {
                totalSize -= bean.getSize();
            }

            if (totalSize < 0) {
                totalSize = 0;
            }

            // setData may return early if the activity is closing, but the size text is still
            // updated.
            AppExecutors.getInstance().mainThread().execute(() -> {
                setData(files);
                String sizeText = FileSizeUtils.formatSizeFixed(totalSize);
                sizeView.setText(sizeText);
            });
        });
    }
}
