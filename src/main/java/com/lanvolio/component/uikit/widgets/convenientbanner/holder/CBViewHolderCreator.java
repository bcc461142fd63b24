/*
 * Factory contract with one method that supplies a holder instance.
 */
package com.lanvolio.component.uikit.widgets.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    /**
     * 创建Holder的方法
     * @return  Holder的实例
     */
    Holder createHolder();
}
