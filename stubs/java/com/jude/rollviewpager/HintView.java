// Stand-in for RollViewPager's HintView: the page indicator a RollPagerView keeps in step.
package com.jude.rollviewpager;

public interface HintView {

    void initView(int length);

    void setCurrent(int current);
}
