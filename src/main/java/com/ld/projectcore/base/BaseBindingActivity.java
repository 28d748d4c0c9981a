/*
 * Activity base that gets its binding from the subclass and wraps the binding root in a
 * ContentView. The ContentView, not the root, becomes the content view.
 */
package com.ld.projectcore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.ld.projectcore.view.ContentView;

/** Activity ViewBinding */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity {

  protected VB binding;
  protected ContentView contentView;

  /** 视图绑定 */
  public VB getBinding(){
    return binding;
  };

  /** 包裹根视图的内容容器 */
  public ContentView getContentView() {
    return contentView;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs right after super.onCreate, so the binding and contentView exist only once this method
    // has returned; subclasses should touch them after calling super.
    binding = onCreateViewBinding(getLayoutInflater());
    View v = binding.getRoot();
    contentView = new ContentView(v.getContext());
    contentView.addView(v);
    // The wrapper takes whatever layout params the binding root carries, so the root's sizing
    // rules move to the container.
    contentView.setLayoutParams(v.getLayoutParams());
    setContentView(contentView);
  }

  /**  创建视图绑定  */
  public abstract VB onCreateViewBinding(@NonNull LayoutInflater inflater);
}
