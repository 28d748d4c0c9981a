// Stand-in for XPopup (com.lxj.xpopup): an XPopupCallback to subclass when only some of the
// lifecycle methods are wanted.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
}
