/*
 * Thin static wrapper over the RxBus singleton that registers and unregisters objects and posts
 * events, either untagged or under a string tag. registerIfNeed scans an object's declared methods
 * and registers it only when it has something to subscribe or produce. This lets callers invoke it
 * on every object, but a true result must later be paired with unregister.
 */
package com.lanvolio.data.utils;

import com.lanvolio.data.utils.rxbus.RxBus;
import com.lanvolio.data.utils.rxbus.annotation.Produce;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 基于RxJava，与类型无关的事件总线
 */
public class EventBus {

    /**
     * 判定是否需要注册自身，需要页面中至少存在Subscribe或Produce注解的方法
     *
     * @param v 注册对象，如Activity或Fragment等
     */
    public static boolean registerIfNeed(Object v) {
        Class<?> clazz = v.getClass();
        // getDeclaredMethods lists only a class's own methods, so a class name ending in an
        // underscore switches the scan to the superclass.
        if (clazz.getName().endsWith("_")) {
            clazz = clazz.getSuperclass();
        }
        for (Method method : clazz.getDeclaredMethods()) {
            // A Subscribe method counts only if it is public, but a Produce method counts at any
            // visibility.
            if (((method.getModifiers() & Modifier.PUBLIC) == Modifier.PUBLIC && method.isAnnotationPresent(Subscribe.class)) || method.isAnnotationPresent(Produce.class)) {
                register(v);
                return true;
            }
        }
        return false;
    }

    /**
     * 注册自身
     *
     * @param v 注册对象，如Activity或Fragment等
     */
    public static void register(Object v) {
        RxBus.get().register(v);
    }

    /**
     * 注销自身
     *
     * @param v 注册对象，如Activity或Fragment等
     */
    public static void unregister(Object v) {
        RxBus.get().unregister(v);
    }

    public static void post(Object event) {
        RxBus.get().post(event);
    }

    public static void post(String tag, Object event) {
        RxBus.get().post(tag, event);
    }
}
