package app.preview.menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the gesture and game-key tutorials: type 0 is a section title, type 1 a card with a
 * title, a description and an image.
 */
public class GestureCourseItem implements MultiItemEntity {
    private int itemType;
    private final int titleResId;
    private int desResId;
    private int imageResId;

    public GestureCourseItem(int titleResId, int itemType) {
        this.titleResId = titleResId;
        this.itemType = itemType;
    }

    public GestureCourseItem(int titleResId, int desResId, int imageResId) {
        this.titleResId = titleResId;
        this.desResId = desResId;
        this.imageResId = imageResId;
        this.itemType = 1;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getDesResId() {
        return desResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
