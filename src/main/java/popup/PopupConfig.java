/*
 * Holds the options for a popup built on the XPopup library: mostly public flags, offsets and
 * sizes with their defaults, plus a helper that measures the anchor view.
 */
package popup;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.lxj.xpopup.core.BasePopupView;

public class PopupConfig {
    // Dialog 相关配置
    public BasePopupView popupView;
    /**
     * These flags are boxed Booleans, so unlike the primitive flags further down they can also
     * hold null.
     */
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean isEnableDrag = true;

    public Boolean isDestroyOnDismiss = false;

    public int navBarOffset;

    public int statusBarOffset;

    public View targetView = null;

    public PopupAnimation popupAnimation = null;

    public XPopupCallback callback = null;
    public PointF touchPoint = null;

    public float cornerRadius = 15;

    public Boolean isHasStatusBarShadow = false;

    public Boolean isFocusable = true;
    public PopupPosition position = null;

    public Boolean isRequestFocus = false;
    public Boolean isAutoFocus = true;
    public Boolean isEnableShadow = true;
    public int translationX = 0, translationY = 0;
    public int offsetX, offsetY;
    public int marginX, marginY, paddingX;
    public boolean isAnimationEnabled = true;
    public boolean isHandleKeyEvent = false;
    public Lifecycle lifecycle;
    public boolean isDismissOnTouchOutsideFlag = true;
    public boolean isDismissOnBackPressedFlag = true;
    public boolean isAdjustPosition = false;
    public boolean isCreateAtTop = false;
    public boolean isDarkStatusBar = false;
    public boolean isLightNavBar = false;
    public boolean isAutoScroll = false;
    public boolean isPopupBackground = false;

    public boolean isShowAtLocation = false;

    public boolean isForceShowing = false;

    public boolean isDismissing = false;

    public int shadowRadius = 0;

    /**
     * targetView must be set and already measured. The rectangle starts at the view's position in
     * its window and spans its measured size, e.g. a 100 by 40 view at (20, 300) gives (20, 300,
     * 120, 340).
     */
    public Rect getPopupRect() {
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        Rect anchorRect = new Rect(
                loc[0], loc[1],
                loc[0] + targetView.getMeasuredWidth(), loc[1] + targetView.getMeasuredHeight()
        );
        return anchorRect;
    }
    public ArrayList<Rect> notchRects;
    /**
     * Starts at -1, which lies outside every valid list position.
     */
    public int selectedIndex = -1;
    public int pageIndex = 0;

    public Boolean isDismissOnLongPress = false;
}
