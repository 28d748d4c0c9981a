/*
 * Supplies drawable resources for an icon and a badge, plus a title.
 */
package app.ui;

import androidx.annotation.DrawableRes;

public interface IconProvider {
    @DrawableRes
    int getBadgeRes();

    @DrawableRes
    int getIconRes();

    String getTitle();
}
