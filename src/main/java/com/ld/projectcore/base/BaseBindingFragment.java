/*
 * Fragment base that builds its view from a subclass-made binding, wrapped in a ContentView. The
 * binding lives only between onCreateView and onDestroyView.
 */
package com.ld.projectcore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.ld.projectcore.view.ContentView;

/** Fragment ViewBinding */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {

  protected VB binding;
  protected ContentView contentView;

  /** 视图绑定 */
  public VB getBinding() {
    return binding;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // container is passed through, so the subclass decides whether to inflate against it; it
    // should not attach, because ContentView adds the root itself.
    binding = onCreateViewBinding(inflater,container);
    View v = binding.getRoot();
    contentView = new ContentView(v.getContext());
    contentView.addView(v);
    contentView.setLayoutParams(v.getLayoutParams());
    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this, getBinding() returns null until the next onCreateView, while contentView keeps
    // the old wrapper.
    binding = null;
  }

  /** 创建视图绑定 */
  public abstract VB onCreateViewBinding(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container
  );

}
