/*
 * Drives the reading-history screen and reports each outcome to the injected HistoryView. It reads
 * stored comics through ComicManager, writes server comic data into them, fetches chapter lists
 * from CartoonRepository to resume reading, and clears history. Load and clear deliver their
 * results on the Android main thread, while updateComic runs synchronously on the caller's thread.
 * All four collaborators arrive by field injection, so no method works before the injector has
 * run.
 */
package com.lanvolio.app.ui.bookshelf;

import android.text.TextUtils;

import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.util.ChapterConvert;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.rxjava.UiSubscriber;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.http.bean.CartonBean;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HistoryPresenterImpl implements HistoryPresenter {

    @Inject
    HistoryView mBaseView;
    @Inject
    ComicManager mComicManager;
    @Inject
    CartoonRepository mCartoonRepository;
    @Inject
    UserService mUserService;

    @Inject
    public HistoryPresenterImpl() {
    }

    @Override
    public void load() {
        // No subscribeOn is applied, so the query runs on whatever thread listHistoryInRx uses;
        // only the callbacks move to the main thread.
        mComicManager.listHistoryInRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Comic>>() {
                    @Override
                    public void call(List<Comic> comics) {
                        mBaseView.onComicLoadSuccess(comics);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseView.onComicLoadFail();
                    }
                });
    }

    @Override
    public void updateComic(List<CartonBean> comics, int source) {
        // An empty list does nothing; a null list throws NullPointerException here.
        for (CartonBean bean : comics) {
            // Records are keyed by source plus the bean's cid. The caller's beans are changed
            // too.
            Comic comic = mComicManager.loadOrCreate(source, String.valueOf(bean.cid));
            // The comic's chapter is copied onto the bean, while the title and chapter count flow
            // the other way, from bean to comic.
            bean.current_chapetr = comic.getChapter();
            comic.setTitle(bean.name);
            if (null != bean.last_chapter) {
                // Example: "第12話" strips to "12", giving a chapter count of 12. A null, blank or
                // non-numeric value leaves the count untouched.
                String countText = bean.last_chapter.replace("第", "").replace("話", "").trim();
                if (!TextUtils.isEmpty(countText)) {
                    try {
                        comic.setChapterCount(Integer.parseInt(countText));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            // Only a comic without an id is inserted, and only then are cover and highlight set. A
            // stored comic keeps its cover and highlight and gets just the new title and count.
            if (null == comic.getId()) {
                comic.setCover(bean.icon);
                comic.setHighlight(false);
                mComicManager.insert(comic);
            } else {
                mComicManager.update(comic);
            }
        }
    }

    @Override
    public void continueRead(int cid) {
        // If nothing is stored under the carton source and this cid, the method returns with no
        // request and no view call. The variable is final because the subscriber below reads it.
        final Comic mComic = mComicManager.load(DataConstants.Http.CARTON_SOURCE, String.valueOf(cid));
        if (null != mComic) {
            // A TreeMap iterates keys in sorted order, so getSign sees the parameters in one fixed
            // order. The sign entry is put only after getSign has run, so it is not among what is
            // signed. The time value is milliseconds since the epoch.
            Map<String, Object> params = new TreeMap<>();
            params.put("access_id", "YOUR_ACCESS_ID");
            params.put("time", System.currentTimeMillis());
            params.put("cid", cid);
            params.put("uid", mUserService.getUserId());
            params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
            params.put("sign", SignUtil.getSign(params));
            mCartoonRepository.getCartonDetail(params)
                    .subscribe(new UiSubscriber<Response<DetailBean>>() {
                        @Override
                        protected void onNext(Response<DetailBean> response, int code) {
                            // A response that fails isSuccessAndHasData leads to no view call.
                            if (response.isSuccessAndHasData()) {
                                mBaseView.onContinueRead(mComic.getCid(), mComic.getId(), ChapterConvert.convert(response.getData().chapters));
                            }
                        }
                    });
        }
    }

    @Override
    public void clear() {
        // doOnNext runs before observeOn, so the transaction executes on the emitting thread. An
        // exception inside it reaches the error action and so onExecuteFail. The success callback
        // fires once for each list emitted.
        mComicManager.listHistoryInRx()
                .doOnNext(new Action1<List<Comic>>() {
                    @Override
                    public void call(final List<Comic> list) {
                        mComicManager.runInTx(new Runnable() {
                            @Override
                            public void run() {
                                for (Comic comic : list) {
                                    comic.setHistory(null);
                                    mComicManager.updateOrDelete(comic);
                                }
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Comic>>() {
                    @Override
                    public void call(List<Comic> list) {
                        mBaseView.onHistoryClearSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseView.onExecuteFail();
                    }
                });
    }
}
