package com.jzxiang.pickerview.data;

/**
 * Stands in for com.jzxiang.pickerview's Type (the library is not served): which fields the time
 * picker offers.
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR
}
