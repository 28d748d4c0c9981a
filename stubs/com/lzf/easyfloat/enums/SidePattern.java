// Stand-in for EasyFloat (com.lzf.easyfloat): how a float window sticks to the screen sides after a drag -
// here it stays where it is dropped.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT
}
