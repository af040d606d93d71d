/*
 * RadioButton subclass with only the AttributeSet constructor, so it is created from layout XML or
 * with attributes.
 */
package cn.cyvovan.vzanmanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部导航按钮
 */
public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
