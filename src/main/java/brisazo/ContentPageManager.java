/*
 * Requests one content page from the KsAdSDK load manager as soon as an instance is constructed,
 * keeps it in contentPage, and exposes its fragment through getFragment. Construction runs init,
 * then loadContentPage2, which builds a scene from sceneId, loads the page and then attaches page,
 * video and share listeners. Page and video callbacks go through the static notify helpers into
 * logPageStatus or logVideoStatus, which compose a status line. Page events carry the content
 * item; video events carry only a status name.
 */
package brisazo;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

public class ContentPageManager{
    public KsContentPage contentPage;
    /**
     * Scene id passed to KsScene.Builder on each load; only loadContentPage2 reads it, so changing
     * it after construction has no effect until that method runs again.
     */
    public long sceneId = 7399000004L;
    public boolean loaded = false;



    /**
     * Loading starts here, so an instance has a content page and listeners before the constructor
     * returns.
     */
    public ContentPageManager(){
        init();
    }

    /**
     * Static entry point for the anonymous listeners, which pass ContentPageManager.this
     * explicitly; the manager argument must be non-null.
     */
    public static void notifyPageStatus(ContentPageManager manager, KsContentPage.ContentItem contentItem, String pageStatus) {
        manager.logPageStatus(contentItem, pageStatus);
    }

    public static void notifyVideoStatus(ContentPageManager manager, String videoStatus) {
        manager.logVideoStatus(videoStatus);
    }

    /**
     * Returns null only while contentPage is null; otherwise the loaded page supplies the fragment
     * for the host to show.
     */
    @Nullable
    public Fragment getFragment() {
        if (contentPage == null){
            return null;
        }else{
            return contentPage.getFragment();
        }
    }

    public void init() {

        loadContentPage2();
    }

    /**
     * Order matters: registerListeners dereferences contentPage, so it must run after the load
     * assigns it, and a null result from loadContentPage would make it throw NullPointerException.
     */
    public final void loadContentPage2() {
        KsScene kwScene = new KsScene.Builder(sceneId).build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(kwScene);

        registerListeners();
    }

    public final void registerListeners(){
        // Each of the four page callbacks forwards the item together with a fixed status word:
        // Enter, Leave, Pause or Resume.
        contentPage.setPageListener(new KsContentPage.PageListener(){
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append("页面Enter");
                notifyPageStatus(ContentPageManager.this, contentItem, "Enter");
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append("页面Leave");
                notifyPageStatus(ContentPageManager.this, contentItem, "Leave");
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append("页面Pause");
                notifyPageStatus(ContentPageManager.this, contentItem, "Pause");
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append("页面Resume");
                notifyPageStatus(ContentPageManager.this, contentItem, "Resume");
            }
        });
        // Video callbacks forward only a status name; neither the content item nor, for errors,
        // the two integer codes are passed on.
        contentPage.setVideoListener(new KsContentPage.VideoListener(){
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append(",视频PlayCompleted");
                notifyVideoStatus(ContentPageManager.this, "PlayCompleted");
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append(",视频PlayError");
                notifyVideoStatus(ContentPageManager.this, "PlayError");
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append(",视频PlayPaused");
                notifyVideoStatus(ContentPageManager.this, "PlayPaused");
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append(",视频PlayResume");
                notifyVideoStatus(ContentPageManager.this, "PlayResume");
            }

            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                StringBuilder builder = new StringBuilder();
                builder.append("position: ").append(contentItem.position).append(",视频PlayStart");
                notifyVideoStatus(ContentPageManager.this, "PlayStart");
            }
        });
        // Share clicks only compose a text holding the shared data and do not reach either notify
        // helper.
        contentPage.setShareListener(new KsContentPage.KsShareListener() {
            @Override
            public void onClickShareButton(String data) {
                StringBuilder builder = new StringBuilder();
                builder.append("TestBrisaZoViewPagerActivity onClickShareButton shareData: ").append(data);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public final void logPageStatus(final KsContentPage.ContentItem contentItem, final String pageStatus) {
        String type = "unknown";
        // Maps the item's material type to a label: 1 is content, 2 is ad, 3 is third ad, and
        // anything else keeps unknown.
        switch (contentItem.materialType) {
            case 1:
                type = "content";
                break;
            case 2:
                type = "ad";
                break;
            case 3:
                type = "third ad";
                break;
        }
        // For example, materialType 2 at position 5 with status Enter gives setFloatingPageStatus
        // item position: 5,type=ad, pageStatus=Enter.
        StringBuilder builder = new StringBuilder();
        builder.append("setFloatingPageStatus item position: ").append(contentItem.position).append(",type=").append(type).append(", pageStatus=").append(pageStatus);
    }

    @SuppressLint("SetTextI18n")
    public final void logVideoStatus(final String videoStatus) {
        // The status name is appended as given, so PlayStart becomes setFloatingVideoStatus
        // videoStatus: PlayStart.
        StringBuilder builder = new StringBuilder();
        builder.append("setFloatingVideoStatus videoStatus: ").append(videoStatus);
    }

}
