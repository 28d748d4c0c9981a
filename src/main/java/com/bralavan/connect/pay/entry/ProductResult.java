/*
 * Serializable group of products with a viptype and a sort value; toString prints the list through
 * each Product's own toString.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;
import java.util.List;

public class ProductResult implements Serializable {
    private static final long serialVersionUID = 1;
    public int viptype;
    public int sort;
    public List<Product> products;

    @Override
    public String toString() {
        return "ProductResult{" +
                "viptype=" + viptype +
                ", sort=" + sort +
                ", products=" + products +
                '}';
    }
}
