// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): only the members the app calls.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The short-video content page of a scene: a plain fragment saying which scene it shows. It tells
 * the page listener of the first item on resume / pause, and the video listener of its start /
 * pause.
 */
public class KsContentPage {
    public final KsScene scene;
    public PageListener pageListener;
    public VideoListener videoListener;
    public KsShareListener shareListener;
    private Fragment fragment;

    /** One item of the page. materialType: 1 content, 2 ad, 3 third-party ad. */
    public static class ContentItem {
        public int position;
        public int materialType;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    public KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public void setPageListener(PageListener l) { this.pageListener = l; }
    public void setVideoListener(VideoListener l) { this.videoListener = l; }
    public void setShareListener(KsShareListener l) { this.shareListener = l; }

    public Fragment getFragment() {
        if (fragment == null) {
            ContentFragment f = new ContentFragment();
            f.page = this;
            fragment = f;
        }
        return fragment;
    }

    ContentItem firstItem() {
        ContentItem item = new ContentItem();
        item.position = 0;
        item.materialType = 1;
        return item;
    }

    /** The fragment the page shows. */
    public static class ContentFragment extends Fragment {
        KsContentPage page;
        private boolean entered;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText("Kuaishou content page, scene " + (page != null ? page.scene.posId : 0));
            return text;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page == null) return;
            ContentItem item = page.firstItem();
            if (page.pageListener != null) {
                if (!entered) page.pageListener.onPageEnter(item);
                page.pageListener.onPageResume(item);
            }
            if (page.videoListener != null) {
                if (!entered) page.videoListener.onVideoPlayStart(item);
                else page.videoListener.onVideoPlayResume(item);
            }
            entered = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page == null) return;
            ContentItem item = page.firstItem();
            if (page.videoListener != null) page.videoListener.onVideoPlayPaused(item);
            if (page.pageListener != null) page.pageListener.onPagePause(item);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (page != null && page.pageListener != null) page.pageListener.onPageLeave(page.firstItem());
        }
    }
}
