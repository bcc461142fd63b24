/*
 * Reads a comic as one RecyclerView of pictures fed by ReaderPresenter. initData asks for the
 * chapters starting at id, and the presenter answers through the ReaderView callbacks, which
 * reset, append to or prepend to the adapter. Each scroll passes the visible position to
 * onPositionChange, which moves the presenter across chapters, saves the page and updates the page
 * text and seek bar; loadAtEnds then asks for more pictures when an end is visible. mChapter is
 * set only in onChapterChange, and mPosition only in onPositionChange, the reset and the prepend.
 * Taps are split into five zones and, with the volume keys, mapped through ClickEvents arrays.
 */
package com.lanvolio.app.ui.read;

import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerReaderComponent;
import com.lanvolio.app.di.module.ReadModule;
import com.lanvolio.app.ui.base.BaseActivity;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.app.util.PreCacheLayoutManager;
import com.lanvolio.app.util.Toaster;
import com.lanvolio.app.util.widget.DrawableCenterCheckView;
import com.lanvolio.app.util.widget.ReverseSeekBar;
import com.lanvolio.data.config.ClickEvents;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.utils.PrefUtils;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.ImageUrl;
import com.mobius.icartoon.model.Task;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.inject.Inject;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The reader: the pictures of the comic's chapters in one list, loading the neighbour chapter at
 * either end, following the comic's last chapter and page as the user moves. Taps and the volume
 * keys do what the click prefs of the mode say. Subclasses give the mode: paging or stream.
 */
@EActivity
public abstract class ReaderActivity extends BaseActivity implements ReaderView {

    /**
     * Key i reads slot 5+i of the click array: volume up reads slot 5 and volume down reads slot
     * 6.
     */
    private static final int[] KEY_ZONES = {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN};

    @Extra
    String cid;
    @Extra
    int id;
    /**
     * Read by initData and switchMode; chapterList must be non-null when initData runs.
     */
    @Extra
    ArrayList<Chapter> chapterList;

    /**
     * Set in initComponent through DaggerReaderComponent, using a ReadModule built on this
     * activity.
     */
    @Inject
    ReaderPresenter mPresenter;

    @ViewById(R.id.reader_chapter_title)
    TextView mChapterTitle;
    @ViewById(R.id.reader_chapter_page)
    TextView mChapterPage;
    @ViewById(R.id.reader_bottom)
    View mBottomLayout;
    @ViewById(R.id.reader_info_layout)
    View mInfoLayout;
    @ViewById(R.id.reader_seek_bar)
    ReverseSeekBar mSeekBar;
    @ViewById(R.id.reader_loading)
    TextView mLoadingText;
    @ViewById(R.id.reader_recycler_view)
    RecyclerView mRecyclerView;
    @ViewById(R.id.reader_screen)
    DrawableCenterCheckView mReaderOrientation;
    @ViewById(R.id.reader_switch_bright)
    View mBrightLayout;
    @ViewById(R.id.reader_seek_bar_bright)
    ReverseSeekBar mBrightSeekBar;
    @ViewById(R.id.adView)
    AdView mAdView;

    /**
     * Created in initLayout; the scroll, click and presenter callbacks all use them and assume
     * initLayout has already run.
     */
    ReaderAdapter mReaderAdapter;
    PreCacheLayoutManager mLayoutManager;
    /**
     * The chapter the presenter is on, and the adapter position of the picture shown.
     */
    private Chapter mChapter;
    private int mPosition = RecyclerView.NO_POSITION;
    /**
     * When set, the info bar shows only while the bottom controls are shown.
     */
    private boolean mHideInfo;
    /**
     * Indexed by tap zone 0 to 4, with the click array also holding slots 5 and 6 for the volume
     * keys; both stay null until initClick runs.
     */
    private int[] mClickEvents;
    private int[] mLongClickEvents;

    /**
     * DataConstants.Preference.READER_MODE_PAGE or READER_MODE_STREAM.
     */
    protected abstract int getMode();

    /**
     * The picture on screen, or NO_POSITION while none is settled.
     */
    protected abstract int getCurrentPosition();

    protected abstract void prevPage();

    protected abstract void nextPage();

    protected abstract String getOrientationKey();

    @Override
    protected void initComponent() {
        DaggerReaderComponent.builder()
                .appComponent(getAppComponent())
                .readModule(new ReadModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initLayout() {
        // Paging mode reads the page-turn pref (default READER_TURN_LTR); stream mode reads its
        // own pref (default READER_TURN_ATB).
        boolean paging = getMode() == DataConstants.Preference.READER_MODE_PAGE;
        int turn = paging ? PrefUtils.getInt(DataConstants.Preference.PREF_READER_PAGE_TURN, DataConstants.Preference.READER_TURN_LTR)
                : PrefUtils.getInt(DataConstants.Preference.PREF_READER_STREAM_TURN, DataConstants.Preference.READER_TURN_ATB);
        // Only READER_TURN_ATB lays out vertically. The others are horizontal, with
        // READER_TURN_RTL reversing both the layout and the seek bar.
        boolean vertical = turn == DataConstants.Preference.READER_TURN_ATB;
        mLayoutManager = new PreCacheLayoutManager(this, vertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL,
                turn == DataConstants.Preference.READER_TURN_RTL);
        // Paging passes 0 to setExtraSpace and stream mode passes 2.
        mLayoutManager.setExtraSpace(paging ? 0 : 2);
        mReaderAdapter = new ReaderAdapter(paging, vertical);
        mSeekBar.setReverse(turn == DataConstants.Preference.READER_TURN_RTL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, inserting a chapter or rebinding a picture does not animate.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mReaderAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll reports the current position and then checks whether an end is on
                // screen.
                onPositionChange(getCurrentPosition());
                loadAtEnds();
            }
        });
        initClick(paging);

        mSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is zero-based and pages are one-based, so progress 4 looks for page 5
                // of the current chapter. -1 means there is no such picture. Only user drags move
                // the list, so setProgress in onPositionChange does not loop back here.
                int position = mChapter == null ? -1 : mReaderAdapter.getPosition(mChapter.getPath(), progress + 1);
                if (fromUser && position != -1) {
                    toPosition(position);
                }
            }
        });
        mBrightSeekBar.setMax(100);
        // Scales system brightness 0–255 to 0–100. For example, 127, which is also the default
        // when the setting is unset, gives 49.
        mBrightSeekBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127) * 100 / 255);
        mBrightSeekBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    // Progress 0 is raised to 1 so the window brightness stays above 0; for
                    // example, 50 gives 0.5.
                    params.screenBrightness = Math.max(progress, 1) / 100f;
                    getWindow().setAttributes(params);
                }
            }
        });

        mHideInfo = PrefUtils.getBoolean(DataConstants.Preference.PREF_READER_HIDE_INFO, false);
        mBottomLayout.setVisibility(View.GONE);
        mBrightLayout.setVisibility(View.GONE);
        // The info bar starts shown unless the hide pref is set; the bottom controls and the
        // brightness bar start hidden.
        mInfoLayout.setVisibility(mHideInfo ? View.GONE : View.VISIBLE);
        mLoadingText.setVisibility(View.VISIBLE);
        mReaderOrientation.setChecked(PrefUtils.getInt(getOrientationKey(), DataConstants.Preference.READER_ORIENTATION_PORTRAIT)
                == DataConstants.Preference.READER_ORIENTATION_LANDSCAPE);

        if (MobiusUtils.showBannerAds()) {
            // The unit id is read from prefs only when the layout did not set one.
            if (mAdView.getAdUnitId() == null) {
                mAdView.setAdUnitId(PrefUtils.getString(DataConstants.Preference.PREFERENCE_BANNER_ADS_ID));
            }
            mAdView.loadAd(new AdRequest.Builder().build());
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    private void initClick(boolean paging) {
        mClickEvents = paging ? ClickEvents.getPageClickEventChoice() : ClickEvents.getStreamClickEventChoice();
        mLongClickEvents = paging ? ClickEvents.getPageLongClickEventChoice() : ClickEvents.getStreamLongClickEventChoice();
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed waits out a possible double tap, so each tap fires once,
                // and a long press fires only the long-click event.
                doClickEvent(mClickEvents[getZone(e)]);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                doClickEvent(mLongClickEvents[getZone(e)]);
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
                // Returns false so the list still scrolls and flings; the detector only watches
                // the events.
                return false;
            }
        });
    }

    /**
     * Tap zones in ClickEvents order: left, top, middle, bottom, right (thirds of the list).
     */
    private int getZone(MotionEvent e) {
        // Scales the touch point to thirds. On a 900-wide list, x 100 gives 0.33 (left, zone 0)
        // and x 700 gives 2.33 (right, zone 4). The middle column is split by y into top 1, middle
        // 2 and bottom 3.
        float x = e.getX() * 3 / mRecyclerView.getWidth(), y = e.getY() * 3 / mRecyclerView.getHeight();
        if (x < 1) {
            return 0;
        } else if (x >= 2) {
            return 4;
        }
        return y < 1 ? 1 : y >= 2 ? 3 : 2;
    }

    @Override
    protected void initData() {
        // Starts the presenter at id with the chapter list as an array; the answer comes back
        // through the ReaderView callbacks below.
        mPresenter.loadInit(id, chapterList.toArray(new Chapter[chapterList.size()]));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (int i = 0; i != KEY_ZONES.length; ++i) {
            // A key is consumed only when its slot holds an event; otherwise the volume key keeps
            // its normal action.
            if (keyCode == KEY_ZONES[i] && mClickEvents != null && mClickEvents[5 + i] != ClickEvents.EVENT_NULL) {
                doClickEvent(mClickEvents[5 + i]);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            // Destroyed before super.onDestroy.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * An event with no case here, such as EVENT_NULL, does nothing.
     */
    void doClickEvent(int event) {
        switch (event) {
            case ClickEvents.EVENT_PREV_PAGE:
                prevPage();
                break;
            case ClickEvents.EVENT_NEXT_PAGE:
                nextPage();
                break;
            case ClickEvents.EVENT_SAVE_PICTURE:
                savePicture();
                break;
            case ClickEvents.EVENT_LOAD_PREV:
                mPresenter.loadPrev();
                break;
            case ClickEvents.EVENT_LOAD_NEXT:
                mPresenter.loadNext();
                break;
            case ClickEvents.EVENT_EXIT_READER:
                finish();
                break;
            case ClickEvents.EVENT_TO_FIRST:
                toPosition(0);
                break;
            case ClickEvents.EVENT_TO_LAST:
                // On an empty list this is -1, which toPosition ignores.
                toPosition(mReaderAdapter.getItemCount() - 1);
                break;
            case ClickEvents.EVENT_SWITCH_SCREEN:
                mReaderOrientation.toggle();
                break;
            case ClickEvents.EVENT_SWITCH_MODE:
                switchMode();
                break;
            case ClickEvents.EVENT_SWITCH_CONTROL:
                // Toggles the bottom controls. The info bar follows them only when the hide pref
                // is on, and hiding the controls also closes the brightness bar.
                boolean show = mBottomLayout.getVisibility() != View.VISIBLE;
                mBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                if (mHideInfo) {
                    mInfoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
                if (!show) {
                    mBrightLayout.setVisibility(View.GONE);
                }
                break;
            case ClickEvents.EVENT_RELOAD_IMAGE:
                // Rebinds the current row so its picture is bound again.
                if (mPosition != RecyclerView.NO_POSITION) {
                    mReaderAdapter.notifyItemChanged(mPosition);
                }
                break;
        }
    }

    void toPosition(int position) {
        // Positions out of range are ignored, including -1 from an empty list. onPositionChange is
        // called directly because the list may not have scrolled yet.
        if (position >= 0 && position < mReaderAdapter.getItemCount()) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            onPositionChange(position);
        }
    }

    int getPosition() {
        return mPosition;
    }

    /**
     * Follows the picture now shown: moves the presenter across chapters the user has crossed,
     * keeps the page, and shows title, page and seek bar.
     */
    private void onPositionChange(int position) {
        // Ignores no position, the position already shown, and any position past the adapter's
        // end.
        if (position == RecyclerView.NO_POSITION || position == mPosition || position >= mReaderAdapter.getItemCount()) {
            return;
        }
        // The direction decides which way the presenter steps; starting from NO_POSITION (-1),
        // every position counts as forward.
        boolean forward = position > mPosition;
        mPosition = position;
        ImageUrl image = mReaderAdapter.getItem(position);
        // Steps one chapter at a time, e.g. twice to go from chapter 3 to chapter 5. The loop
        // relies on each step updating mChapter through onChapterChange before it returns; if
        // mChapter stays the same, the break stops an endless loop.
        while (mChapter != null && !mChapter.getPath().equals(image.getChapter())) {
            Chapter chapter = mChapter;
            if (forward) {
                mPresenter.toNextChapter();
            } else {
                mPresenter.toPrevChapter();
            }
            if (chapter == mChapter) {
                break;
            }
        }
        mPresenter.updateComic(image.getNum());
        int count = mChapter == null ? 0 : mChapter.getCount();
        // For page 3 of a 20-picture chapter, this shows 3/20 with seek bar max 19 and progress 2;
        // a count of 0 gives max 0.
        mChapterPage.setText(image.getNum() + "/" + count);
        mSeekBar.setMax(Math.max(count - 1, 0));
        mSeekBar.setProgress(image.getNum() - 1);
    }

    /**
     * Asks for the neighbour chapter while the first or the last picture is on screen.
     */
    private void loadAtEnds() {
        int count = mReaderAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        // When the whole list fits on screen, both ends can ask for more in the same call.
        if (mLayoutManager.findLastVisibleItemPosition() == count - 1) {
            mPresenter.loadNext();
        }
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            mPresenter.loadPrev();
        }
    }

    private void switchMode() {
        // Writes the flipped mode before the new reader starts; this one then finishes.
        PrefUtils.putInt(DataConstants.Preference.PREF_READER_MODE, getMode() == DataConstants.Preference.READER_MODE_PAGE ?
                DataConstants.Preference.READER_MODE_STREAM : DataConstants.Preference.READER_MODE_PAGE);
        getNavigator().gotoReaderActivity(this, cid, id, chapterList);
        finish();
    }

    /**
     * Saves the picture on screen: its stream is opened on the io thread, then handed to the
     * presenter.
     */
    private void savePicture() {
        if (mPosition == RecyclerView.NO_POSITION || mChapter == null) {
            return;
        }
        // Image and title are captured now, on the main thread, because the list and mChapter may
        // change before the stream opens.
        final ImageUrl image = mReaderAdapter.getItem(mPosition);
        final String title = mChapter.getTitle();
        // openPicture runs on an io thread, and the presenter gets the stream on the main thread;
        // any failure to open goes to onPictureSaveFail.
        Observable.fromCallable(() -> openPicture(image.getUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stream -> mPresenter.savePicture(stream, image.getUrl(), title, image.getNum()),
                        throwable -> onPictureSaveFail());
    }

    private static InputStream openPicture(String url) throws Exception {
        if (url.startsWith("file://")) {
            return new FileInputStream(android.net.Uri.parse(url).getPath());
        }
        // execute() blocks, so this must run off the main thread, as savePicture arranges.
        okhttp3.Response response = AndroidApplication.getHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        // A failed response is closed before throwing, which frees its connection. For example, a
        // 404 gives an IOException with the message HTTP 404.
        if (!response.isSuccessful()) {
            response.close();
            throw new java.io.IOException("HTTP " + response.code());
        }
        // The body stays open until the returned stream is read and closed.
        return response.body().byteStream();
    }

    @Click(R.id.reader_back)
    void onBackClick() {
        finish();
    }

    @Click({R.id.reader_down_load, R.id.reader_bright, R.id.reader_mode})
    void bottomClick(View view) {
        switch (view.getId()) {
            case R.id.reader_down_load:
                mPresenter.downCurrentChapter();
                break;
            case R.id.reader_bright:
                mBrightLayout.setVisibility(mBrightLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.reader_mode:
                switchMode();
                break;
        }
    }

    @CheckedChange(R.id.reader_screen)
    void onScreenChange() {
        boolean landscape = mReaderOrientation.isChecked();
        PrefUtils.putInt(getOrientationKey(), landscape ? DataConstants.Preference.READER_ORIENTATION_LANDSCAPE
                : DataConstants.Preference.READER_ORIENTATION_PORTRAIT);
        // Applies the orientation now and saves it under this mode's key, so page and stream modes
        // keep separate orientations.
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onChapterChange(Chapter chapter) {
        // The only place mChapter is set; the chapter loop in onPositionChange and the seek bar
        // listener both depend on it.
        mChapter = chapter;
        mChapterTitle.setText(chapter.getTitle());
    }

    @Override
    public void onInitLoadSuccess(List<ImageUrl> list, int page, int source, boolean isFirstLoad) {
        mLoadingText.setVisibility(View.GONE);
        mReaderAdapter.setData(list);
        // Reset so the following toPosition is not skipped as the position already shown.
        mPosition = RecyclerView.NO_POSITION;
        // The page is clamped to 1..size and then made zero-based. Page 0 goes to the first
        // picture, and page 15 of a 10-picture list goes to the last. An empty list gives -1,
        // which toPosition ignores.
        toPosition(Math.min(Math.max(page, 1), list.size()) - 1);
        // The presenter takes neighbour loads once this callback has returned.
        mRecyclerView.post(this::loadAtEnds);
    }

    @Override
    public void onInitLoadSuccess(List<ImageUrl> list, Integer page) {
        // A null page opens at the first picture; the source and first-load values passed on are
        // not used.
        onInitLoadSuccess(list, page == null ? 0 : page, 0, true);
    }

    @Override
    public void updateChapter(List<ImageUrl> imageUrls) {
        // A reloaded chapter replaces the whole list and opens at its first picture.
        onInitLoadSuccess(imageUrls, 0);
    }

    @Override
    public void onNextLoadSuccess(List<ImageUrl> list) {
        // Appending does not move the current position.
        mReaderAdapter.addData(list);
        Toaster.showNative(R.string.reader_load_success);
    }

    @Override
    public void onPrevLoadSuccess(List<ImageUrl> list) {
        mReaderAdapter.addDataFirst(list);
        if (mPosition != RecyclerView.NO_POSITION) {
            // Prepending shifts every row down by the list's size, so mPosition and the scroll
            // move with it. At position 4, adding 20 pictures gives 24, which keeps the same
            // picture on screen.
            mPosition += list.size();
            mLayoutManager.scrollToPositionWithOffset(mPosition, 0);
        }
        Toaster.showNative(R.string.reader_load_success);
    }

    @Override
    public void onNextLoading() {
        Toaster.showNative(R.string.reader_load_next);
    }

    @Override
    public void onPrevLoading() {
        Toaster.showNative(R.string.reader_load_prev);
    }

    @Override
    public void onNextLoadNone() {
        Toaster.showNative(R.string.reader_next_none);
    }

    @Override
    public void onPrevLoadNone() {
        Toaster.showNative(R.string.reader_prev_none);
    }

    @Override
    public void onParseError() {
        // The loading text shows the error only when no picture has been shown yet.
        if (mReaderAdapter.getItemCount() == 0) {
            mLoadingText.setText(R.string.reader_load_error);
        }
        Toaster.showNative(R.string.reader_load_error);
    }

    @Override
    public void onPicturePaging(ImageUrl imageUrl, Semaphore semaphore) {
        // Releases the permit at once without moving to the picture.
        semaphore.release();
    }

    @Override
    public void onImageLoadSuccess(int index, String path) {
        // index is an adapter position; the row is rebound to show the loaded picture.
        mReaderAdapter.notifyItemChanged(index);
    }

    @Override
    public void onImageLoadFail(int index) {
    }

    @Override
    public void onPictureSaveSuccess(String location) {
        Toaster.showNative(getString(R.string.reader_picture_save_success) + location);
    }

    @Override
    public void onPictureSaveFail() {
        Toaster.showNative(R.string.reader_picture_save_fail);
    }

    @Override
    public void onTaskAddSuccess(Task task) {
        ArrayList<Task> list = new ArrayList<>();
        list.add(task);
        getNavigator().gotoDownloadService(this, list);
        Toaster.showNative(R.string.reader_task_add_success);
    }

    @Override
    public void onTaskAddFail() {
        Toaster.showNative(R.string.reader_task_add_fail);
    }

    @Override
    public void onTaskExist() {
        Toaster.showNative(R.string.reader_task_exist);
    }

    /**
     * Seek bar listener with nothing to do on touch start and stop.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
