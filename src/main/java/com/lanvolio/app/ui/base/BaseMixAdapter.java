/*
 * Mixes item classes in one adapter by mapping each item to a presenter, and each presenter, or
 * each item type of a MultiItemPresenter, to a view type and a layout. addItemPresenter reads the
 * item class from the presenter's generic superclass and registers view types numbered 1, 2, 3 in
 * the order they are added. getDefItemViewType walks the item's class chain to its presenter and
 * returns that number. getLayoutRes maps the number to its layout, and convert hands the item to
 * the presenter stored for the holder's view type. Presenters must be added before their items are
 * shown, or presenterOf throws.
 */
package com.lanvolio.app.ui.base;

import android.util.SparseArray;

import com.lanvolio.app.util.widget.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds items of several classes; each class is bound by the ItemPresenter added for it, with
 * its own view type and layout (a MultiItemPresenter has one view type per item type).
 */
public class BaseMixAdapter extends BaseSingleAdapter<Object> {

    /**
     * Maps item class to presenter. A second presenter for the same class replaces the first here,
     * but the first one's view types stay registered.
     */
    private final Map<Class<?>, ItemPresenter> mPresenters = new HashMap<>();
    /**
     * View type to presenter and to layout; keys run from 1 to the number registered.
     */
    private final SparseArray<ItemPresenter> mTypePresenters = new SparseArray<>();
    private final SparseArray<Integer> mTypeLayouts = new SparseArray<>();
    /**
     * For each MultiItemPresenter, its view types, in the order of getItemTypes().
     */
    private final Map<ItemPresenter, int[]> mMultiTypes = new HashMap<>();

    public void addItemPresenter(ItemPresenter presenter) {
        mPresenters.put(itemClassOf(presenter.getClass()), presenter);
        if (presenter instanceof MultiItemPresenter) {
            MultiItemPresenter multi = (MultiItemPresenter) presenter;
            int[] itemTypes = multi.getItemTypes();
            int[] viewTypes = new int[itemTypes.length];
            for (int i = 0; i < itemTypes.length; i++) {
                viewTypes[i] = register(presenter, multi.getLayoutRes(itemTypes[i]));
            }
            mMultiTypes.put(presenter, viewTypes);
        } else {
            register(presenter, presenter.getLayoutRes());
        }
    }

    private int register(ItemPresenter presenter, int layoutRes) {
        // size()+1 gives 1, 2, 3 and so on; nothing removes entries, so numbers never repeat.
        int viewType = mTypePresenters.size() + 1;
        mTypePresenters.put(viewType, presenter);
        mTypeLayouts.put(viewType, layoutRes);
        return viewType;
    }

    /** The presenter's type argument, found up its superclasses. */
    private static Class<?> itemClassOf(Class<?> presenterClass) {
        // Checks each class from the presenter upward. For FooPresenter extends
        // ItemPresenter<Foo>, the first step returns Foo. An argument like List<Foo> gives List,
        // and a type variable gives no class, so the walk goes on.
        for (Class<?> c = presenterClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) type;
                if (p.getRawType() == ItemPresenter.class || p.getRawType() == MultiItemPresenter.class) {
                    Type arg = p.getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        // With no class found, the presenter is keyed by Object and so matches every item that no
        // more specific class matches.
        return Object.class;
    }

    private ItemPresenter presenterOf(Object item) {
        // Looks up the item's exact class first and then its superclasses, so a presenter for a
        // subclass wins over one for its parent; interfaces are not checked.
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            ItemPresenter presenter = mPresenters.get(c);
            if (presenter != null) {
                return presenter;
            }
        }
        throw new IllegalStateException("No ItemPresenter for " + item.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int getDefItemViewType(int position) {
        Object item = getItem(position);
        ItemPresenter presenter = presenterOf(item);
        if (presenter instanceof MultiItemPresenter) {
            MultiItemPresenter multi = (MultiItemPresenter) presenter;
            // E.g. with getItemTypes() {10, 20}, an item of type 20 maps to the second view type
            // registered for this presenter.
            int itemType = multi.getItemType(item);
            int[] itemTypes = multi.getItemTypes();
            for (int i = 0; i < itemTypes.length; i++) {
                if (itemTypes[i] == itemType) {
                    return mMultiTypes.get(presenter)[i];
                }
            }
            throw new IllegalStateException("Unknown item type " + itemType);
        }
        // indexOfValue compares by reference and takes the first match; a plain presenter has only
        // one view type.
        return mTypePresenters.keyAt(mTypePresenters.indexOfValue(presenter));
    }

    @Override
    protected int getLayoutRes(int viewType) {
        Integer layout = mTypeLayouts.get(viewType);
        // View types not registered here fall back to the superclass's layout.
        return layout != null ? layout : super.getLayoutRes(viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The holder's view type was chosen from this same item in getDefItemViewType, so item and
        // presenter match; an unknown type binds nothing.
        ItemPresenter presenter = mTypePresenters.get(helper.getItemViewType());
        if (presenter != null) {
            presenter.convert(helper, item);
        }
    }

    /** Removes the row at position (removeData(Object) would look for an Integer item). */
    public void removeData(int position) {
        remove(position);
    }
}
