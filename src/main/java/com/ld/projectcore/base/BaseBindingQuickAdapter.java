/*
 * List adapter base whose item holders are built from a subclass-supplied ViewBinding. The holder
 * keeps the binding so bind code can get at typed views.
 */
package com.ld.projectcore.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Adapter ViewBinding
 */
public abstract class BaseBindingQuickAdapter<T, VB extends ViewBinding>
    extends BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder> {

  /**
   * The layout id goes to the superclass, but holders from onCreateDefViewHolder come from
   * onCreateViewBinding instead.
   */
  public BaseBindingQuickAdapter(@LayoutRes int layoutResId) {
    super(layoutResId);
  }

  @Override
  public BaseBindingHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
    // parent is passed so the binding can be inflated against the RecyclerView's layout params.
    VB binding = onCreateViewBinding(LayoutInflater.from(parent.getContext()),parent);
    return new BaseBindingHolder(binding);
  }

  public abstract VB onCreateViewBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

  public static class BaseBindingHolder extends BaseViewHolder {

    private final ViewBinding binding;

    public BaseBindingHolder(@NonNull View itemView) {
      // Wraps a plain view in a lambda binding whose getRoot() returns that view, so
      // getViewBinding() then gives back only that wrapper.
      this(()-> itemView);
    }

    public @NonNull <VB extends ViewBinding> VB getViewBinding(){
      // Unchecked cast: the caller picks VB, and a type that does not match the stored binding
      // fails with ClassCastException at the caller's assignment.
      return (VB) binding;
    }

    public BaseBindingHolder(@NonNull ViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
