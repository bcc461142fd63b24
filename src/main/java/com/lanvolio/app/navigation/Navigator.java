/*
 * Moves the user between screens. Each method builds an intent for one activity, service or
 * dialog, fills in its extras, and then starts it or returns it. Most targets go through the
 * intent() or builder() methods of the classes whose names end in an underscore, so the extra
 * names are defined by those classes. The reader screen is chosen from a stored preference, the
 * download service gets its tasks as a parcelable list, and the market link catches a missing
 * store app. The class is @Singleton-scoped and receives UserService by field injection.
 */
package com.lanvolio.app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.R;
import com.lanvolio.app.ui.activity.AboutUsActivity_;
import com.lanvolio.app.ui.activity.CategoryListActivity_;
import com.lanvolio.app.ui.activity.ChapterActivity;
import com.lanvolio.app.ui.activity.ChapterActivity_;
import com.lanvolio.app.ui.activity.DetailActivity_;
import com.lanvolio.app.ui.activity.FeedBackActivity_;
import com.lanvolio.app.ui.activity.ForgetPwdActivity_;
import com.lanvolio.app.ui.activity.LoginActivity_;
import com.lanvolio.app.ui.activity.MainActivity_;
import com.lanvolio.app.ui.activity.RegisterActivity_;
import com.lanvolio.app.ui.activity.SearchActivity_;
import com.lanvolio.app.ui.activity.SettingActivity_;
import com.lanvolio.app.ui.activity.TaskActivity_;
import com.lanvolio.app.ui.activity.WebContentActivity_;
import com.lanvolio.app.ui.dialog.AlertDialog;
import com.lanvolio.app.ui.fragment.NoticeDialogFragment;
import com.lanvolio.app.ui.fragment.NoticeDialogFragment_;
import com.lanvolio.app.ui.fragment.UpdateDialogFragment_;
import com.lanvolio.app.ui.read.PageReaderActivity_;
import com.lanvolio.app.ui.read.StreamReaderActivity_;
import com.lanvolio.app.ui.service.DownloadService;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.PrefUtils;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Built by Navigator_Factory, which runs the empty constructor and then sets mUserService.
 */
@Singleton
public class Navigator {

    /**
     * Set only after the constructor returns, so it is still null inside the constructor.
     */
    @Inject UserService mUserService;

    @Inject
    public Navigator() {
    }

    /**
     * 目前只是跳转,从intent里面获取参数,不需要知道参数是什么
     */
    public void gotoCartoonDetailActivity(Context context, int cid) {
        DetailActivity_.intent(context)
                .cid(cid)
                .start();
    }

    public void gotoCategoryListActivity(Context context, int tid, String title) {
        CategoryListActivity_.intent(context)
                .tid(tid)
                .title(title)
                .start();
    }

    /**
     * The one category string serves as both the list filter and the screen title.
     */
    public void gotoCategoryListActivity(Context context, String category) {
        CategoryListActivity_.intent(context)
                .category(category)
                .title(category)
                .start();
    }

    public void gotoH5Activity(Context context, String url, String title) {
        WebContentActivity_.intent(context)
                .url(url)
                .title(title)
                .start();
    }

    /**
     * The chapter screen's result comes back to the caller's onActivityResult with
     * ChapterActivity.REQUEST_CODE_DOWNLOAD.
     */
    public void gotoChapterList(Context context, ArrayList<Chapter> chapterList, String comicName) {
        ChapterActivity_.intent(context)
                .mComicName(comicName)
                .chapterList(chapterList)
                .startForResult(ChapterActivity.REQUEST_CODE_DOWNLOAD);
    }


    public void gotoLoginActivity(FragmentActivity context) {
        LoginActivity_.intent(context)
                .start();

        // Called right after start so that the bottom-in and bottom-out animations replace the
        // default transition for this launch.
        context.overridePendingTransition(R.anim.comm_bottom_in, R.anim.comm_bottom_out);
    }

    public void gotoSetting(FragmentActivity context) {
        SettingActivity_.intent(context)
                .start();
    }


    public void gotoAboutUs(FragmentActivity context) {
        AboutUsActivity_.intent(context).start();
    }

    public void gotoFeedBackActivity(Context context) {
        FeedBackActivity_.intent(context).start();
    }

    /**
     * Wraps the chapter in a one-element list and calls the list form, so both reader screens
     * always receive a list.
     */
    public void gotoReaderActivity(FragmentActivity activity, String cid, long id, Chapter chapter) {
        ArrayList<Chapter> chapterList = new ArrayList<>();
        chapterList.add(chapter);
        gotoReaderActivity(activity, cid, id, chapterList);
    }

    public void gotoReaderActivity(FragmentActivity activity, String cid, long id, ArrayList<Chapter> chapterList) {
        // Page mode is the default: when pref_reader_mode is unset or equals READER_MODE_PAGE, the
        // page reader opens, and any other stored value opens the stream reader.
        if (PrefUtils.getInt("pref_reader_mode", DataConstants.Preference.READER_MODE_PAGE) == DataConstants.Preference.READER_MODE_PAGE) {
            // The (int) cast keeps only the low 32 bits: an id of 2147483648 arrives as
            // -2147483648. Both branches pass the same values.
            PageReaderActivity_.intent(activity)
                    .cid(cid)
                    .id((int) id)
                    .chapterList(chapterList)
                    .start();
        } else {
            StreamReaderActivity_.intent(activity)
                    .cid(cid)
                    .id((int) id)
                    .chapterList(chapterList)
                    .start();
        }
    }

    public void gotoTaskActivity(FragmentActivity activity, Long mItemId, String title, String cid) {
        TaskActivity_.intent(activity)
                .cid(cid)
                .id(mItemId)
                .title(title)
                .start();
    }

    public void gotoDownloadService(Context context, ArrayList<Task> taskList) {
        // This starts a service, not an activity. The tasks travel as a parcelable list under this
        // extra key, and startService starts DownloadService if it is not already running.
        Intent intent = new Intent(context, DownloadService.class);
        intent.putParcelableArrayListExtra("cimoc.intent.extra.EXTRA_TASK", taskList);
        context.startService(intent);
    }

    public void gotoSearch(FragmentActivity activity) {
        SearchActivity_.intent(activity).start();
    }

    public void gotoMainActivity(FragmentActivity context) {
        MainActivity_.intent(context).start();
    }

    public void gotoMarket(Context context, String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新弹窗
     */
    public void gotoUpdateDialog(FragmentActivity activity, String updateContent, boolean isForce) {
        // The update dialog is built and shown at once, unlike gotoShowNoticeDialog, which leaves
        // showing to the caller.
        UpdateDialogFragment_.builder()
                .updateContent(updateContent)
                .isForce(isForce)
                .build()
                .show(activity);
    }

    /**
     * This only builds the notice dialog; the caller has to show the returned fragment itself.
     */
    public NoticeDialogFragment gotoShowNoticeDialog(String content) {
        return NoticeDialogFragment_.builder()
                .content(content)
                .build();
    }

    public AlertDialog createDialog() {
        return null;
    }


    public void gotoRegisterActivity(FragmentActivity context) {
        RegisterActivity_.intent(context).start();
    }

    public void gotoForgetActivity(FragmentActivity activity) {
        ForgetPwdActivity_.intent(activity).start();
    }

    private void ensureLogin(Runnable runnable) {
    }
}
