/*
 * Fragment that pushes its own lifecycle events into a BehaviorSubject, so streams can be ended
 * with RxLifecycle transformers, and that allows only one request per id at a time. Only HIDDEN
 * and DESTROY are ever emitted. HIDDEN comes on pause, on being hidden, and when a nested fragment
 * becomes invisible; DESTROY comes on destroy. So bindToLifecycle ends a stream at the first
 * HIDDEN, while bindUntilDestroy lets it run until onDestroy.
 */
package com.lanvolio.app.ui.base;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RxFragment extends Fragment {

    /**
     * Holds the latest event and hands it to each new subscriber.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @CheckResult
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at HIDDEN rather than at a matching teardown event, so a stream stops as soon as
        // the fragment is paused or hidden.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.HIDDEN);
    }

    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void onPause() {
        super.onPause();
        onLifecycleNext(FragmentEvent.HIDDEN);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden)
            onLifecycleNext(FragmentEvent.HIDDEN);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //只有嵌套的子fragment在变为不可见时才发出隐藏事件
        if (getParentFragment() != null && !isVisibleToUser) {
            onLifecycleNext(FragmentEvent.HIDDEN);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Emitted before super, so bound streams are cut before the fragment's own teardown.
        onLifecycleNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    private void onLifecycleNext(FragmentEvent event) {
        lifecycleSubject.onNext(event);
    }


    //同一个id的请求仍在进行时，新的请求直接返回空
    private HashMap<String, WeakReference<Observable>> mObservables = new HashMap<>();

    /**
     * The check runs when the transformer is applied through compose, not at subscribe time. If an
     * entry for id is still reachable, the new stream is replaced by an empty one that completes
     * at once. The entry is dropped on unsubscribe, or the id is freed when the weak reference is
     * cleared.
     */
    public <T> Observable.Transformer<T, T> onlyou(String id) {
        return observable -> {
            WeakReference<Observable> observableWeakReference = mObservables.get(id);
            if (null != observableWeakReference && null != observableWeakReference.get())
                return Observable.empty();
            Observable<T> tracked = observable.doOnUnsubscribe(() -> {
                mObservables.remove(id);
            });
            mObservables.put(id, new WeakReference<Observable>(tracked));
            return tracked;
        };
    }

    /**
     * Uses the same guard as onlyou, but the map keeps a weak reference to the incoming observable
     * rather than to the wrapped one that is returned.
     */
    public <T> Observable.Transformer<T, T> cancel(String id) {
        return observable -> {
            WeakReference<Observable> observableWeakReference = mObservables.get(id);
            if (null != observableWeakReference && null != observableWeakReference.get())
                return Observable.empty();
            mObservables.put(id, new WeakReference<>(observable));
            return observable.doOnUnsubscribe(() -> {
                mObservables.remove(id);
            });
        };
    }


    public enum FragmentEvent {
        HIDDEN, ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
    }
}
