package com.lanvolio.core.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for null-tolerant collection access, paging, reverse map lookup, array copying
 * and sorted insertion.
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * <p>
     * 获取集合的容量
     * </p>
     *
     * @param collection 集合对象
     * @return 如果集合为null<br/>, 返回0,<br/>如果集合有元素，返回集合的容量
     */
    public static int getSize(Collection<?> collection) {
        return collection != null ? collection.size() : 0;
    }

    /**
     * <p>
     * 获取集合的item，超出范围或集合为空时，安全处理
     * </p>
     *
     * @param list 集合
     * @param pos  位置
     * @return 超出范围或集合为空时，返回null<br/>
     * 否则返回对应位置的对象
     */
    public static <T> T getItemSafely(List<T> list, int pos) {
        // Returns null when the list is null or pos is negative or past the end, so a stored null
        // and an out-of-range index look the same.
        return list != null && pos >= 0 && list.size() > pos ? list.get(pos) : null;
    }

    /**
     * <p>
     * 是否是一个空的集合
     * </p>
     *
     * @param c 集合对象
     * @return 如果集合为null<br/> 或者集合中元素的数量为0，只要满足其中一个条件，都返回true<br/>
     * 否则返回false
     */
    public static boolean isEmpty(Collection<?> c) {
        return (c == null || c.size() == 0);
    }

    /**
     * <p>
     * 返回子集合的大小
     * </p>
     * 分页获取list子集后返回子集的大小
     *
     * @param list        总list
     * @param pageSize    分页大小
     * @param currentPage 当前页
     * @return 子list的大小
     */
    public static <T> int sizeOfSubList(List<T> list, int pageSize, int currentPage) {
        return getSize(getSubList(list, pageSize, currentPage));
    }

    /**
     * <p>
     * 获取分页后的list
     * </p>
     *
     * @param list        总list
     * @param pageSize    分页大小
     * @param currentPage 当前页
     * @return sublist或者null
     */
    public static <T> List<T> getSubList(List<T> list,
                                         int pageSize,
                                         int currentPage) {
        // currentPage is zero-based. With 25 items and pageSize 10, page 2 gives items 20..24 (5
        // items) and page 3 gives null. pageSize and currentPage must not be negative.
        List<T> subList = null;
        if (list != null) {
            int size = list.size();
            int start = currentPage * pageSize;
            int end = Math.min(size, start + pageSize);
            if (start < size) {
                // The result is a view backed by the original list, not a copy.
                subList = list.subList(start, end);
            }
        }
        return subList;
    }

    /**
     * 通过Map的value获取key
     *
     * @param map   数据列表
     * @param value key的值
     * @return Map的层key
     */
    public static <K, V> K getMapKey(Map<K, V> map, V value) {
        K result = null;

        // Linear scan that returns the first key met in keySet order, or null if there is no
        // match. Neither map nor value may be null.
        for (K key : map.keySet()) {
            if (value.equals(map.get(key))) {
                result = key;
                break;
            }
        }

        return result;
    }

    /**
     * <p>Copies {@code original} into a new array of length {@code newLength},
     * truncating or padding with nulls as needed.</p>
     *
     * @param original   The array that will be copied.
     * @param newLength  The length of new array.
     * @param <T>        Base type of both arrays.
     * @return The new array with the same component type as {@code original}.
     */
    public static <T> T[] copyOf(T[] original, int newLength) {
        // Uses the runtime class of original, so the copy keeps its component type. original must
        // not be null.
        return (T[]) copyOf(original, newLength, original.getClass());
    }

    public static <T, U> T[] copyOf(U[] original, int newLength, Class<? extends T[]> newType) {
        // Plain Object[] is created directly; any other array type is built reflectively so its
        // runtime type matches newType. Elements that do not fit the new component type raise
        // ArrayStoreException.
        @SuppressWarnings("unchecked")
        T[] copy = ((Object)newType == (Object)Object[].class)
                ? (T[]) new Object[newLength]
                : (T[]) Array.newInstance(newType.getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    /**
     * Adds an element to a list sorted in ascending order, keeping it sorted;
     * an equal element is inserted right after the one found.
     *
     * @return the index at which the element was inserted
     */
    public static <T extends Comparable<T>> int addInOrder(List<T> list, T obj) {
        // The list must already be sorted ascending. A miss returns -(insertionPoint) - 1.
        // Inserting 4 into [1, 3, 5] gives -3, then -2, then 2.
        int index = Collections.binarySearch(list, obj);
        if (index < 0) {
            index += 1;
            index = -index;
        } else {
            // On a hit, the element goes right after the match found. With duplicates that match
            // may be any of the equal elements.
            index += 1;
        }
        list.add(index, obj);
        return index;
    }
}
