/*
 * Resolves data binding lookups for this module: layout tags to layout ids, binding ids to names,
 * and a layout id with its views to a binding object. It also returns mappers from four other
 * packages. The three tables are static, so every instance shares them. viewTagIds and LayoutIdMap
 * start empty, and BrIdNameMap holds only id 0.
 */
package com.obrinor.connect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, and both getDataBinder methods read 0 as a
   * layout that this mapper does not bind.
   */
  public static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list, and its capacity of 4 matches the four mappers added.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(4);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.drake.brv.DataBinderMapperImpl());
    dependencies.add(new com.ld.projectcore.DataBinderMapperImpl());
    dependencies.add(new com.ld.sdk.account.DataBinderMapperImpl());
    return dependencies;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, which is the same result an unknown tag
    // gives.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id without an entry; id 0 maps to "_all".
    String tmpVal = BrIdNameMap.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check runs first so that views[0] below cannot throw on an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        }
      }
    }
    return null;
  }

  public static class BrIdNameMap {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, "_all");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

  }
}
