/*
 * Each with call starts a fresh builder, and its settings take effect only in into. into builds a
 * new hierarchy from the scale type, rounding and placeholder, then gives the view that hierarchy
 * and a new controller for the uri. A DraweeView takes both directly. Any other ImageView gets a
 * DraweeHolder, kept per view in a weak map, created once with an attach listener and reused on
 * later loads.
 */
package com.lanvolio.data.base.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.DraweeView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image url or drawable into an ImageView through Fresco:
 * {@code ImageLoader.with(context).load(url).placeholder(res).circle().into(imageView)}.
 * A DraweeView gets the request directly; a plain ImageView gets a DraweeHolder that follows the
 * view's attach state.
 */
public class ImageLoader {

    /**
     * Weak keys let a view and its holder be collected together, and reuse means each view gets
     * its attach listener only once.
     */
    private static final Map<ImageView, DraweeHolder<GenericDraweeHierarchy>> HOLDERS = new WeakHashMap<>();

    private final Context mContext;
    private Uri mUri;
    private int mPlaceholder;
    private RoundingParams mRoundingParams;
    /**
     * FIT_CENTER unless centerCrop is called.
     */
    private ScalingUtils.ScaleType mScaleType = ScalingUtils.ScaleType.FIT_CENTER;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(view.getContext());
    }

    public ImageLoader load(String url) {
        // A null or empty url leaves a null uri.
        mUri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        return this;
    }

    public ImageLoader load(@DrawableRes int resId) {
        mUri = UriUtil.getUriForResourceId(resId);
        return this;
    }

    public ImageLoader placeholder(@DrawableRes int resId) {
        mPlaceholder = resId;
        return this;
    }

    /** Corners rounded by radiusDp. */
    public ImageLoader roundedCorners(int radiusDp) {
        // Converts dp to px by density: 8dp at density 3 gives a 24px radius.
        mRoundingParams = RoundingParams.fromCornersRadius(radiusDp * mContext.getResources().getDisplayMetrics().density);
        return this;
    }

    public ImageLoader centerCrop() {
        mScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        return this;
    }

    public ImageLoader circle() {
        // circle and roundedCorners set the same field, so the last call wins.
        mRoundingParams = RoundingParams.asCircle();
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources())
                .setActualImageScaleType(mScaleType)
                .setRoundingParams(mRoundingParams);
        // 0 stands for "no placeholder set", as no resource id is 0.
        if (mPlaceholder != 0) {
            builder.setPlaceholderImage(mPlaceholder);
        }
        GenericDraweeHierarchy hierarchy = builder.build();

        if (view instanceof DraweeView) {
            DraweeView<GenericDraweeHierarchy> draweeView = (DraweeView<GenericDraweeHierarchy>) view;
            draweeView.setHierarchy(hierarchy);
            // The old controller is passed so the builder can reuse it for the new request.
            draweeView.setController(newController(draweeView.getController()));
            return;
        }

        DraweeHolder<GenericDraweeHierarchy> holder = HOLDERS.get(view);
        if (holder == null) {
            // The listener forwards the view's window attach state to the holder, which starts and
            // stops its image on attach and detach.
            final DraweeHolder<GenericDraweeHierarchy> newHolder = DraweeHolder.create(hierarchy, mContext);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    newHolder.onAttach();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    newHolder.onDetach();
                }
            });
            HOLDERS.put(view, newHolder);
            holder = newHolder;
        } else {
            // A reused holder takes the new hierarchy, so this call's placeholder and rounding
            // apply.
            holder.setHierarchy(hierarchy);
        }
        holder.setController(newController(holder.getController()));
        // The view shows the holder's top-level drawable, and the hierarchy updates it as the
        // image arrives.
        view.setImageDrawable(holder.getTopLevelDrawable());
        // An already attached view will not fire the attach callback, so the holder is attached
        // here.
        if (ViewCompat.isAttachedToWindow(view)) {
            holder.onAttach();
        }
    }

    private DraweeController newController(DraweeController oldController) {
        return Fresco.newDraweeControllerBuilder()
                .setUri(mUri)
                .setOldController(oldController)
                .build();
    }
}
