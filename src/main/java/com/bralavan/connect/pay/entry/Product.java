/*
 * Serializable product offer with prices in several forms (price, discount, actual price, yuan
 * values), a period with its unit, several display titles and flags, a vip type and platform
 * product ids. ProductResult groups these into lists.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;
import java.util.Objects;

public class Product implements Serializable {
    private static final long serialVersionUID = 1;
    public int productid;
    public String productname;
    public String imageurl;
    public int price;
    public int period;
    public String periodunit;
    public float discount;
    public int actualprice;
    public float actualpriceyuan;
    public float priceyuan;
    public String remark;
    public String cardtitle;
    public String cardtitle2;
    public String downtitle;
    public String pricetitle;
    public String subtitle;
    /**
     * Starts as an empty string rather than null, unlike the other string fields.
     */
    public String googlepid = "";
    public int viptype;
    public int pType;
    public String googlesubpid;
    public String googlesubbasepid;
    public int showtitle;
    public String applesubpid;
    public int showprice;

    /**
     * Two products are equal when productid matches, whatever their other fields hold. getClass is
     * compared, so a subclass instance never equals a plain Product. Example: two offers with
     * productid 7 but prices 600 and 900 count as one entry in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Product product = (Product) o;
        return productid == product.productid;
    }

    /**
     * Hashes productid alone, in step with equals, so equal products always land in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(productid);
    }

    /**
     * Leaves out googlesubpid, googlesubbasepid and applesubpid; every other field is printed.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productid=" + productid +
                ", productname='" + productname + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", price=" + price +
                ", period=" + period +
                ", periodunit='" + periodunit + '\'' +
                ", discount=" + discount +
                ", actualprice=" + actualprice +
                ", actualpriceyuan=" + actualpriceyuan +
                ", priceyuan=" + priceyuan +
                ", remark='" + remark + '\'' +
                ", cardtitle='" + cardtitle + '\'' +
                ", cardtitle2='" + cardtitle2 + '\'' +
                ", downtitle='" + downtitle + '\'' +
                ", pricetitle='" + pricetitle + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", googlepid='" + googlepid + '\'' +
                ", viptype=" + viptype +
                ", pType=" + pType +
                ", showtitle=" + showtitle +
                ", showprice=" + showprice +
                '}';
    }
}
