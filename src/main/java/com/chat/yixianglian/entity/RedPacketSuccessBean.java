/*
 * Mutable holder for one red-packet result: totals, remaining totals, sender details and status.
 * Each is a private field with a plain getter and setter, and there are no checks between fields.
 */
package com.chat.yixianglian.entity;

public class RedPacketSuccessBean {

    /**
     * Amounts are doubles here, whereas RedPacketSuccessBean_ keeps amount and restAmount as
     * strings; no rounding happens in this class.
     */
    private double amount;
    private String avatar;
    private String billNo;
    private int count;
    /**
     * Typed as Object, so it can hold any value; callers must check its runtime type before
     * casting, and it is null until setReceived is called.
     */
    private Object received;
    private double restAmount;
    /**
     * restCount and count are set independently; nothing here keeps restCount within count or
     * restAmount within amount.
     */
    private int restCount;
    private String status;
    private String username;
    private String wish;

    public double getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBillNo() {
        return billNo;
    }

    public int getCount() {
        return count;
    }

    public Object getReceived() {
        return received;
    }

    public double getRestAmount() {
        return restAmount;
    }

    public int getRestCount() {
        return restCount;
    }

    public String getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public String getWish() {
        return wish;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReceived(Object received) {
        this.received = received;
    }

    public void setRestAmount(double restAmount) {
        this.restAmount = restAmount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }
}
