/*
 * Reply of proxy/earnings/history for one date type. It gives paid order counts and predicted paid
 * income, split into all, own and fan purchases.
 */
package com.dtk.lib_base.entity;

/**
 * 某一日期类型的收益数据：全部、自己购买和粉丝购买的付款订单数与付款预估收入。
 */
public class ProxyEarningsHistory {

    private int allOrderNum;
    private double allPayPredictIncome;
    private int ownOrderNum;
    private double ownPayPredictIncome;
    /**
     * Gson maps fields by exact name, so this capital-S spelling must match the reply's key.
     */
    private int fanSOrderNum;
    private double fansPayPredictIncome;

    public int getAllOrderNum() {
        return allOrderNum;
    }

    public double getAllPayPredictIncome() {
        return allPayPredictIncome;
    }

    public int getOwnOrderNum() {
        return ownOrderNum;
    }

    public double getOwnPayPredictIncome() {
        return ownPayPredictIncome;
    }

    public int getFanSOrderNum() {
        return fanSOrderNum;
    }

    public double getFansPayPredictIncome() {
        return fansPayPredictIncome;
    }
}
