/*
 * Connects this module to the data-binding runtime: collectDependencies returns mappers from six
 * other modules, while this mapper builds no binders itself and returns null after checking that a
 * view for a layout with a positive key carries a tag. getLayoutId reads the static LayoutIdLookup
 * table and convertBrIdToString reads the static BrIdLookup table, and both tables are shared by
 * every instance.
 */
package com.ld.playstream;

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
     * Looked up by layout id; SparseIntArray.get returns 0 for an absent key, so a layout with no
     * entry never reaches the tag check's throw.
     */
    public static final SparseIntArray bindingKeys=new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {

        // The capacity of 6 matches the six mappers added below.
        ArrayList result = new ArrayList(6);

        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());

        result.add(new com.drake.brv.DataBinderMapperImpl());

        result.add(new com.ld.projectcore.DataBinderMapperImpl());

        result.add(new com.ld.sdk.account.DataBinderMapperImpl());

        result.add(new com.obrinor.connect.DataBinderMapperImpl());

        result.add(new com.bralavan.connect.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

        // check if error conditions are satisfied
        if (bindingKeys.get(layoutId)>0 && view.getTag() == null ) {
            throw new RuntimeException("view must have a tag");
        }

        // No binder is built here in any case; null comes back once the tag check passes.
        return null;
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {

        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }

        if (bindingKeys.get(layoutId)>0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0.
        if (tag == null) {
            return 0;
        }

        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        if (tmpVal != null) {
            return tmpVal;
        }

        return 0;
    }


    @Override
    public String convertBrIdToString(int brId) {
        // For ids absent from brIdNames this yields null; id 0 gives "_all".
        String tmpVal = BrIdLookup.brIdNames.get(brId);
        return tmpVal;
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdsByName=new HashMap<String, Integer>(0);

        }

    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames=new SparseArray<String>(1);

        static  {
            brIdNames.put(0, "_all");
        }}

}
