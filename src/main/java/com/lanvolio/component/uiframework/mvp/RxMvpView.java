package com.lanvolio.component.uiframework.mvp;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * A presenter's view: its context and a transformer that ends streams when the view is destroyed.
 */
public interface RxMvpView {

    Context getContext();

    <T> LifecycleTransformer<T> bindUntilDestroy();
}
