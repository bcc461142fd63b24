/*
 * Lists a comic's chapters in reversed order and keeps that list in step with the source site.
 * initLayout flags the last given chapter as new, fills the adapter and starts loadDetail.
 * loadDetail fetches the comic's page URL, downloads that page and counts its chapter links. When
 * the count differs from the local list, it uploads the page and replaces the list with the
 * chapters returned. Tapping a chapter records it as last read in the stored Comic and opens the
 * reader, and a DetailSortCategoryEvent flips the displayed order.
 */
package com.lanvolio.app.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.lanvolio.app.R;
import com.lanvolio.app.di.DaggerFragmentComponent;
import com.lanvolio.app.ui.activity.DetailActivity;
import com.lanvolio.app.ui.adapter.DetailChapterAdapter;
import com.lanvolio.app.ui.base.BaseFragment;
import com.lanvolio.app.ui.compoment.DividerDecoration;
import com.lanvolio.app.util.MobiusUtils;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.app.util.widget.ItemClickSupport;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.event.DetailSortCategoryEvent;
import com.lanvolio.data.exception.LiveException;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.http.bean.ResponseList;
import com.lanvolio.data.http.body.UpdateDetailBody;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;
import com.lanvolio.data.utils.PrefUtils;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.functions.Func1;

@EFragment(R.layout.fragment_detail_category)
public class DetailCategoryFragment extends BaseFragment {
  /**
   * Supplied by the caller, this list is refilled in place when the server returns chapters and is
   * passed on to the reader. Its size is what matchLatestChapter compares against.
   */
  @FragmentArg
  ArrayList<Chapter> chapters;
  @FragmentArg
  long id;
  @FragmentArg
  String cid;
  @ViewById(R.id.rcCategory)
  RecyclerView rcCategory;
  @Inject
  ComicManager mComicManager;
  @Inject
  CartoonRepository mCartoonRepository;
  @Inject
  UserService mUserService;

  private DetailChapterAdapter mAdapter;
  /**
   * The stored comic loaded by id; updateLastRead reads its last chapter and page and writes them
   * back through mComicManager.
   */
  private Comic mComic;
  private boolean haveLoadDetail = false;

  @Override
  protected void initComponent() {
    DaggerFragmentComponent.builder()
        .appComponent(getAppComponent())
        .build().inject(this);
  }

  @Override
  protected void initLayout() {
    // Precondition: chapters must be non-empty, or get(size - 1) throws. The flag is set before
    // the copy below so the adapter shows it.
    chapters.get(chapters.size() - 1).isNew = true;

    rcCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
    rcCategory.addItemDecoration(new DividerDecoration());
    mAdapter = new DetailChapterAdapter();
    rcCategory.setAdapter(mAdapter);
    // The adapter works on a copy, so reversing it leaves chapters in its original order. The
    // click position below therefore indexes the reversed adapter data, not chapters.
    ArrayList<Chapter> data = new ArrayList<>();
    data.addAll(chapters);
    mAdapter.setNewData(data);
    mAdapter.reverse();
    ItemClickSupport.addTo(rcCategory)
        .setOnItemClickListener(new ItemClickSupport.OnItemClick() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // When the check passes, the comic is added to history, the tapped chapter is saved as
            // last read and the reader is opened. Otherwise the activity shows its mobile-data
            // dialog with argument 0.
            if (MobiusUtils.watchCartonByMobile()) {
              ((DetailActivity) getActivity()).addToHistory();
              Chapter chapter = mAdapter.getData().get(position);
              updateLastRead(chapter);
              getNavigator()
                  .gotoReaderActivity(getActivity(),
                      cid,
                      id,
                      chapters);
            } else {
              ((DetailActivity) getActivity()).showMobileDataDialog(0);
            }
          }
        });
    loadDetail();
  }

  @Override
  protected void initData() {
    mComic = mComicManager.load(id);
  }

  @Subscribe
  public void chapterSortEvent(DetailSortCategoryEvent event) {
    mAdapter.reverse();
  }

  public void updateLastRead(Chapter chapter) {
    // The saved page is kept only when reopening the chapter last read. For example, with last
    // "12" and page 5, tapping "12" keeps page 5, while tapping "13" stores last "13" with page 0.
    int page = 0;
    if (chapter.getPath().equals(mComic.getLast())) // 有上次阅读
      page = mComic.getPage();
    mComic.setLast(chapter.getPath());
    mComic.setChapter(chapter.getTitle());
    mComic.setPage(page);
    mComicManager.update(mComic);
  }

  private void loadDetail() {
    // TreeMap keeps the parameters sorted by key, so SignUtil always receives them in the same
    // order. sign is put in only after it is computed, so it is not part of its own input.
    Map<String, Object> map = new TreeMap<>();
    map.put("access_id", "YOUR_ACCESS_ID");
    map.put("time", System.currentTimeMillis());
    map.put("cid", cid);
    map.put("uid", mUserService.getUserId());
    map.put("platform", DataConstants.Http.PLATFORM_ANDROID);
    map.put("sign", SignUtil.getSign(map));
    mCartoonRepository.getCartonDetail(map)
        .map(new Func1<Response<DetailBean>, String>() {
          @Override
          public String call(Response<DetailBean> response) {
            // A failed or empty response maps to "". The next step turns that into an empty
            // stream, so the chain completes without reaching onNext.
            if (response.isSuccessAndHasData()) {
              return response.getData().carton.url;
            }
            return "";
          }
        })
        .flatMap(new Func1<String, Observable<ResponseBody>>() {
          @Override
          public Observable<ResponseBody> call(String url) {
            // A failed detail request gives no page to load.
            return TextUtils.isEmpty(url) ? Observable.<ResponseBody>empty() : mCartoonRepository.loadUrl(url);
          }
        })
        .flatMap(new Func1<ResponseBody, Observable<ResponseList<DetailBean.ChaptersBean>>>() {
          @Override
          public Observable<ResponseList<DetailBean.ChaptersBean>> call(ResponseBody responseBody) {
            Observable<ResponseList<DetailBean.ChaptersBean>> observable = Observable.empty();
            UpdateDetailBody body = new UpdateDetailBody();
            body.access_id = "YOUR_ACCESS_ID";
            // The stored comic's cid must be a decimal integer, or parseInt throws and the chain
            // ends in onError.
            body.carton_id = Integer.parseInt(mComic.getCid());
            boolean isLatest = false;
            try {
              // The downloaded page is decoded as BIG5, and matchLatestChapter counts links in
              // that text.
              body.html = new String(responseBody.bytes(), "BIG5");
              isLatest = matchLatestChapter(body.html);
            } catch (IOException e) {
              e.printStackTrace();
              // An unread page has nothing to upload.
              return observable;
            }
            // Upload the page only when the local chapter list is outdated
            if (!isLatest) {
              // The HTML is Base64-encoded from its bytes in the platform default charset, then
              // stamped with the time. It is signed over body.toString() with sign still unset, so
              // the signature does not cover itself.
              body.html = Base64.encodeToString(body.html.getBytes(), Base64.DEFAULT);
              body.time = System.currentTimeMillis();
              body.sign = SignUtil.getSign(body.toString());
              observable = mCartoonRepository.updateDetail(body);
            }
            return observable;
          }
        })
        .compose(this.<ResponseList<DetailBean.ChaptersBean>>bindToLifecycle())
        .subscribe(new RxSubscriber<ResponseList<DetailBean.ChaptersBean>>() {
          @Override
          protected void onNext(ResponseList<DetailBean.ChaptersBean> response, int code) {
            if (response.isSuccessAndHasData()) {
              ArrayList<Chapter> newChapters = new ArrayList<>();
              // chapters is cleared and refilled so the shared list, which is later passed to the
              // reader, matches the server. Unlike in initLayout, no chapter is flagged new here,
              // and the adapter again gets a reversed copy.
              chapters.clear();
              for (DetailBean.ChaptersBean chaptersBean : response.getData()) {
                Chapter chapter = new Chapter(chaptersBean.title,
                    String.valueOf(chaptersBean.chid));
                chapters.add(chapter);
              }
              newChapters.addAll(chapters);
              mAdapter.setNewData(newChapters);
              mAdapter.reverse();
            }
          }

          @Override
          protected void onError(LiveException exception, int index, int errorCount) {
            super.onError(exception, index, errorCount);
          }
        });
  }

  private boolean matchLatestChapter(String html) {
    // A pattern saved under this preference key overrides the built-in one; an empty or missing
    // value falls back to it.
    String regex = PrefUtils.getString("preference:detail_regex");
    if (TextUtils.isEmpty(regex)) {
      regex = "<a\\s+href=/comic/\\d+\\.html\\s+target=_blank>(.*?)</a>";
    }
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(html);
    int count = 0;
    while (matcher.find()) {
      count++;
    }
    // True only on an exact count match. For example, 30 links against 30 local chapters skips the
    // upload, while 29 or 31 triggers it.
    return count == chapters.size();
  }
}
