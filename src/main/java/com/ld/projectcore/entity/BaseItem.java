/*
 * General list item with a name, id and description, and an icon given either as an int resource
 * (iconRes) or as a String (icon).
 */
package com.ld.projectcore.entity;

public class BaseItem {
    public String name;
    public int id;
    public int iconRes;
    public String desc;
    public String icon;

    public BaseItem() {
    }

    @Override
    public String toString() {
        return "BaseItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    /**
     * Sets the same three fields as the (String, int, int) constructor, only with the arguments in
     * another order.
     */
    public BaseItem(int id, int icon, String name) {
        this.id = id;
        this.iconRes = icon;
        this.name = name;
    }

    public BaseItem(String name, int icon, int id) {
        this.name = name;
        this.iconRes = icon;
        this.id = id;
    }

    public BaseItem(int id, String name, String icon, String desc) {
        this.name = name;
        this.icon = icon;
        this.id = id;
        this.desc = desc;
    }

    /**
     * Leaves id at 0 and the String icon null.
     */
    public BaseItem(String s, String desc, int icon) {
        this.name = s;
        this.desc = desc;
        this.iconRes = icon;
    }
}
