/*
 * Supplies DetailCategoryFragment's arguments and view binding. The builder stores chapters, id
 * and cid in the argument bundle under the three *_ARG keys. onCreate reads them back into the
 * fields before the base onCreate runs, using the same notifier swap as other fragments to
 * register for view changes. Once the view exists, onViewChanged looks up rcCategory by id;
 * onDestroyView clears the root and list references again.
 */
package com.lanvolio.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobius.icartoon.model.Chapter;
import com.lanvolio.app.R;

import java.util.ArrayList;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailCategoryFragment_ extends DetailCategoryFragment implements HasViews, OnViewChangedListener {
	public static final String CHAPTERS_ARG = "chapters";
	public static final String ID_ARG = "id";
	public static final String CID_ARG = "cid";
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This instance's notifier is active only while init_ registers the listener, and the
		// previous one is restored afterwards.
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
		// A view returned by the base class wins; otherwise fragment_detail_category is inflated
		// unattached.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_detail_category, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView_ = null;
		// Clearing both references lets the old view hierarchy be freed; rcCategory is bound again
		// on the next onViewCreated.
		rcCategory = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Arguments are copied into the fields before afterInject and the base onCreate run, so
		// they are already in place there.
		injectFragmentArguments_();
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
		rcCategory = ((RecyclerView) hasViews.internalFindViewById(R.id.rcCategory));
	}

	private void injectFragmentArguments_() {
		Bundle args = getArguments();
		// A missing bundle or key leaves the field at its default: chapters and cid null, id 0.
		// The builder therefore needs chapters, since initLayout indexes into them.
		if (args!= null) {
			if (args.containsKey(CHAPTERS_ARG)) {
				chapters = args.getParcelableArrayList(CHAPTERS_ARG);
			}
			if (args.containsKey(ID_ARG)) {
				id = args.getLong(ID_ARG);
			}
			if (args.containsKey(CID_ARG)) {
				cid = args.getString(CID_ARG);
			}
		}
	}

	@Override
	protected void finishActivity() {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				DetailCategoryFragment_.super.finishActivity();
			}
		}, 0L);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_detail_category;
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<FragmentBuilder_, DetailCategoryFragment> {
		@Override
		public DetailCategoryFragment build() {
			DetailCategoryFragment_ fragment_ = new DetailCategoryFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		/**
		 * Each setter writes under the same key that injectFragmentArguments_ reads back, and
		 * returns the builder so calls can be chained before build.
		 */
		public FragmentBuilder_ chapters(ArrayList<Chapter> chapters) {
			args.putParcelableArrayList(CHAPTERS_ARG, chapters);
			return this;
		}

		public FragmentBuilder_ id(long id) {
			args.putLong(ID_ARG, id);
			return this;
		}

		public FragmentBuilder_ cid(String cid) {
			args.putString(CID_ARG, cid);
			return this;
		}
	}
}
