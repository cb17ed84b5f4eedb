package com.cydanix.media.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * 弹窗基类
 */
public abstract class BaseDialog extends Dialog {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public BaseDialog(@NonNull Context context) {
        // init() runs from the constructor, so subclass fields are not yet set when getLayoutId()
        // and initView() run. Those overrides must not depend on them.
        super(context);
        init(context);
    }

    /**
     * 获取控件位置
     *
     * @param view 控件视图
     * @return 位置坐标，[0]:x [1]:y
     */
    public int[] getViewLocation(View view) {
        // Gives screen coordinates, including the status bar offset. They are zero until the view
        // is laid out.
        int result[] = new int[2];
        view.getLocationOnScreen(result);
        return result;
    }

    /**
     * 获取布局id
     *
     * @return 弹窗布局id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param view contentView
     */
    public abstract void initView(View view);

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // Inflating with a null parent drops the root's layout_* attributes.
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = getWindow();
        // With this flag the dialog never takes focus, so the soft keyboard and key events go to
        // the window behind it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        initView(contentView);
    }


    /**
     * 构造函数
     *
     * @param context 上下文
     * @param style   弹窗style
     */
    public BaseDialog(@NonNull Context context, int style) {
        super(context, style);
        init(context);
    }
}
