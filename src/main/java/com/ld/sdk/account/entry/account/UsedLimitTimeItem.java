/*
 * Holds a boolean isreach flag and an int othercontroltime value, and toString prints both in a
 * braced key=value form for logging.
 */
package com.ld.sdk.account.entry.account;

public class UsedLimitTimeItem {
   public boolean isreach;
   public int othercontroltime;

   @Override
   public String toString() {
      return "UsedLimitTimeItem{" +
              "isreach=" + isreach +
              ", othercontroltime=" + othercontroltime +
              '}';
   }
}
