/*
 * Decides whether a view looks like a key on an on-screen keyboard. Its own text must be exactly
 * one letter or digit, and so must the text of a sibling, or of a sibling of its parent, or of a
 * child of such a sibling. A positive result is remembered by tagging parent groups, so later
 * checks in the same layout return early without rescanning. isKeyboardView checks the view's own
 * level and hands off to isKeyboardGroup, which looks one level higher.
 */
package com.ld.track.auto.utils;

import android.view.View;
import android.view.ViewGroup;

import com.ld.track.R;

import java.util.regex.Pattern;

public final class KeyboardViewDetector {
    // 键盘识别的可控开关
    private static boolean enabled = true;

    public static boolean isKeyboardView(final View view) {
        if (!enabled) {
            return false;
        }

        // "^([A-Za-z]|[0-9])"
        if (view == null || !Pattern.matches("^([A-Za-z]|[0-9])", ViewUtil.getViewText(view))) {
            return false;
        }

        String regex = "^([A-Za-z]|[0-9])";

        if (view.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();

            // A tag left by an earlier positive check on this parent answers true at once,
            // skipping the sibling scan.
            Object tag = viewGroup.getTag(R.id.ld_track_tag_view_keyboard);
            if (tag != null) {
                return true;
            }

            int index = viewGroup.indexOfChild(view);
            int childCount = viewGroup.getChildCount();

            // The loop skips the view itself and stops at the first other child whose text is also
            // a single letter or digit.
            if (childCount > 1) {
                boolean repeatFlag = false;
                for (int i = 0; i < childCount; i++) {
                    if (index != i) {
                        repeatFlag = Pattern.matches(regex, ViewUtil.getViewText(viewGroup.getChildAt(i)));
                        if (repeatFlag) {
                            break;
                        }
                    }
                }
                if (!repeatFlag) {
                    // No sibling key was found at this level, so the check moves up, for layouts
                    // where each key sits inside its own container.
                    return isKeyboardGroup(viewGroup);
                } else {
                    // Tags the parent so every other key in the same row hits the early return
                    // above.
                    viewGroup.setTag(R.id.ld_track_tag_view_keyboard, "keyboard_tag");
                }
                return true;
            } else {
                return isKeyboardGroup(viewGroup);
            }
        } else {
            // When the parent is not a ViewGroup, only a parent that is still a View gets the
            // group check; otherwise the result is false.
            return view.getParent() instanceof View && isKeyboardGroup((View) view.getParent());
        }
    }

    /**
     * Scans the siblings of viewGroup under its parent. The result is true if one is already
     * tagged, if one is a group with a single-character direct child, or if one is a leaf whose
     * text is a single character. For example, in a row of FrameLayouts wrapping TextViews "1" and
     * "2", checking "1" finds "2" in the second FrameLayout, so both that FrameLayout and the row
     * get tagged.
     */
    private static boolean isKeyboardGroup(final View viewGroup) {
        String regex = "^([A-Za-z]|[0-9])";
        boolean result = false;
        if (viewGroup.getParent() instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) viewGroup.getParent();
            Object tag = parentViewGroup.getTag(R.id.ld_track_tag_view_keyboard);
            if (tag != null) {
                return true;
            }

            int children = parentViewGroup.getChildCount();
            if (children > 1) {
                int index = parentViewGroup.indexOfChild(viewGroup);
                for (int i = 0; i < children; i++) {
                    if (index != i) {
                        View child = parentViewGroup.getChildAt(i);
                        if (child.getTag(R.id.ld_track_tag_view_keyboard) != null) {
                            return true;
                        }
                        if (child instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup) child;
                            boolean repeatFlag = false;
                            // Only the direct children of a sibling group are examined, not deeper
                            // descendants.
                            for (int j = 0, childCount = group.getChildCount(); j < childCount; j++) {
                                repeatFlag = Pattern.matches(regex, ViewUtil.getViewText(group.getChildAt(j)));
                                if (repeatFlag) {
                                    break;
                                }
                            }
                            if (repeatFlag) {
                                group.setTag(R.id.ld_track_tag_view_keyboard, "keyboard_tag");
                                parentViewGroup.setTag(R.id.ld_track_tag_view_keyboard, "keyboard_tag");
                                result = true;
                                break;
                            }

                        } else if (Pattern.matches(regex, ViewUtil.getViewText(child))) {
                            child.setTag(R.id.ld_track_tag_view_keyboard, "keyboard_tag");
                            parentViewGroup.setTag(R.id.ld_track_tag_view_keyboard, "keyboard_tag");
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

}
