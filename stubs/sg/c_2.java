// Stand-in for EasyFloat (com.lzf.easyfloat), its float animator under the short name this code uses: makes the
// animator that brings a float window in (b) and the one that takes it out (a).
package sg;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;

public interface c_2 {
    Animator b(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);

    Animator a(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);
}
