package gesture.motion;

import android.view.View;
import android.widget.ImageView;

import app.preview.menu.PreviewMenuView;

/**
 * Plain mutable holder; every field stays null until whoever builds the menu assigns it.
 */
public class MenuViews {
    public View container;
    public PreviewMenuView.MenuCallback callback;
    public View topPanel;
    public View centerPanel;
    public View bottomPanel;
    public View contentView;
    public View indicatorView;
    public View footerView;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public View titleView;
    public ImageView leftShadow;
    public ImageView rightShadow;
    public View separatorView;
    public ImageView topArrow;
    public ImageView bottomArrow;
}
