package gesture.motion;

import android.view.View;
import android.widget.ImageView;

import app.preview.menu.PreviewMenuView;

/**
 * The views of the live screen's gesture menu, as PreviewMenuView finds them; plain mutable
 * holder, every field stays null until whoever builds the menu assigns it.
 */
public class MenuViews {
    public View anchor;
    public PreviewMenuView.MenuCallback callback;
    public View upMenu;
    public View midMenu;
    public View downMenu;
    public View layout;
    public View visible;
    public View menuBackground;
    public ImageView upMenuTip;
    public ImageView midMenuTip;
    public View scrollMenu;
    public ImageView downMenuTip;
    public ImageView upMenuPress;
    public View horizontalMenu;
    public ImageView midMenuPress;
    public ImageView downMenuPress;
}
