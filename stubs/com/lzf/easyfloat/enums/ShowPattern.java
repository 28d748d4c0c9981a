// Stand-in for EasyFloat (com.lzf.easyfloat): where a float window shows - here only over the activity that
// created it.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
