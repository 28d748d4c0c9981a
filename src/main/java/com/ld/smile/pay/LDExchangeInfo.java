package com.ld.smile.pay;

import java.util.Map;

/** Exchange answer of the pay centre (client/pay/exchange/query): the rate and converted amounts. */
public class LDExchangeInfo {
    private String rate;
    private String currency;
    private Map<String, String> amounts;

    public String getRate() { return rate; }
    public String getCurrency() { return currency; }
    public Map<String, String> getAmounts() { return amounts; }

    @Override
    public String toString() {
        return "LDExchangeInfo{rate=" + rate + ", currency=" + currency + ", amounts=" + amounts + "}";
    }
}
