// Stand-in for XPopup (com.lxj.xpopup): called with the text of an input popup when its confirm
// button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onInput(String text);
}
