package app.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

/**
 * PopupWindow subclass that caches the content view's Context and its WindowManager, and can
 * switch on the platform's private in-screen layout flag by reflection.
 */
public class FloatingPopup extends PopupWindow {
    public Context context;
    public WindowManager windowManager;

    /**
     * 构造函数
     *
     * @param contentView PopupWindow 的内容视图
     * @param width       PopupWindow 的宽度
     * @param height      PopupWindow 的高度
     * @param focusable   PopupWindow 是否获得焦点
     */
    public FloatingPopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        if (contentView != null) {
            this.context = contentView.getContext();
        }
        // 初始化 WindowManager
        initWindowManager();
    }

    public FloatingPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // 初始化 WindowManager
        initWindowManager();
    }


    /**
     * 初始化 WindowManager
     */
    public final void initWindowManager() {
        // Context stays null when the first constructor gets a null content view, and then
        // windowManager also stays null.
        if (context != null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Reflection on a private framework field: if the field is missing or inaccessible, the
     * exception is printed and the popup keeps its default layout.
     */
    public void enableLayoutInScreen(){
        try {
            // 获取 PopupWindow 类的 mLayoutInScreen 字段
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            // 设置允许访问私有字段
            field.setAccessible(true);
            // 设置为 true，允许 PopupWindow 在屏幕范围内布局
            field.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // 捕获异常并打印堆栈跟踪
            e.printStackTrace();
        }
    }

}
