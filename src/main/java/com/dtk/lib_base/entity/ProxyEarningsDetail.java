/*
 * Reply of proxy/earnings/detail: three income totals as raw doubles, plus the date types for
 * which history can be asked.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 收益中心：累计结算收益、本月和上月预估，以及按日期类型的分页。
 */
public class ProxyEarningsDetail {

    /**
     * Kept as unrounded doubles. FormatUtil.formatMoney can round them to two decimals for
     * display.
     */
    private double incomeTotal;
    private double incomeTotalMon;
    private double incomeTotalLastMon;
    private List<DateListBean> dateList;

    public double getIncomeTotal() {
        return incomeTotal;
    }

    public double getIncomeTotalMon() {
        return incomeTotalMon;
    }

    public double getIncomeTotalLastMon() {
        return incomeTotalLastMon;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public static class DateListBean {
        /**
         * Identifies the date kind of one history page.
         */
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
