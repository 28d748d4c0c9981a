package com.ld.smile.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * One country's price grades from the pay centre (client/pay/grades/query): the country and, for each
 * product grade, the channels it can be paid through there.
 */
public class LDGradeQueryInfo {
    private String countryCode;
    private String countryName;
    private String currency;
    private List<LDPayGradeInfo> grades;

    public String getCountryCode() { return countryCode; }
    public String getCountryName() { return countryName; }
    public String getCurrency() { return currency; }

    public List<LDPayGradeInfo> getGrades() {
        return grades == null ? new ArrayList<>() : grades;
    }

    @Override
    public String toString() {
        return "LDGradeQueryInfo{countryCode=" + countryCode + ", countryName=" + countryName
                + ", currency=" + currency + ", grades=" + grades + "}";
    }
}
