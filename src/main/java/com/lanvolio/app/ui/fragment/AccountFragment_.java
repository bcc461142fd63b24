/*
 * Binds AccountFragment's views and click handlers to its inflated layout and supplies a builder
 * for it. onCreate installs this instance's notifier while init_ registers the fragment as its
 * listener. onViewCreated then fires that notifier, and onViewChanged looks up the views by id and
 * sends every clickable one to clicked. contentView_ holds the root view between onCreateView and
 * onDestroyView, and view lookups return null outside that window.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvolio.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountFragment_ extends AccountFragment implements HasViews, OnViewChangedListener {
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped in only around init_, so registerOnViewChangedListener
		// attaches this fragment to its own notifier. The previous notifier is restored after
		// super.onCreate so other creations are not affected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		if (contentView_ == null) {
			return null;
		}
		return ((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view supplied by the base class is used as is. Otherwise fragment_account is inflated
		// without attaching it to the container, leaving attachment to the fragment manager.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_account, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// Clearing the root and bound view references lets the old hierarchy be freed while the
		// fragment instance lives on. They are bound again on the next onViewCreated.
		super.onDestroyView();
		contentView_ = null;
		accountHead = null;
		accountName = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		afterInject();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Ids absent from the layout come back null, and each listener below is set only when its
		// view exists. All six listeners call clicked, which dispatches on view.getId().
		accountHead = ((ImageView) hasViews.internalFindViewById(R.id.account_head));
		accountName = ((TextView) hasViews.internalFindViewById(R.id.account_name));
		View view_account_history = hasViews.internalFindViewById(R.id.account_history);
		View view_account_collect = hasViews.internalFindViewById(R.id.account_collect);
		View view_account_download = hasViews.internalFindViewById(R.id.account_download);
		View view_account_description = hasViews.internalFindViewById(R.id.account_description);
		View view_account_setting = hasViews.internalFindViewById(R.id.account_setting);
		if (view_account_history!= null) {
			view_account_history.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
		if (view_account_collect!= null) {
			view_account_collect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
		if (view_account_download!= null) {
			view_account_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
		if (view_account_description!= null) {
			view_account_description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
		if (view_account_setting!= null) {
			view_account_setting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
		// accountHead doubles as a click target and is handled by the account_head case in
		// clicked.
		if (accountHead!= null) {
			accountHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AccountFragment_.this.clicked(view);
				}
			});
		}
	}

	@Override
	protected void finishActivity() {
		// Posts the base finishActivity to the UI thread with zero delay, so this override may be
		// called from any thread.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				AccountFragment_.super.finishActivity();
			}
		}, 0L);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_account;
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, AccountFragment> {
		@Override
		public AccountFragment build() {
			// Builds the subclass rather than AccountFragment itself so the view binding above
			// applies, then hands it the bundle collected by the builder.
			AccountFragment_ fragment_ = new AccountFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
