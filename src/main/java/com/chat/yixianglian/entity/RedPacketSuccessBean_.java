/*
 * Mutable holder for a detailed red-packet result, with amounts kept as strings, several integer
 * counters, a received flag and a list of ListBean entries. Every member is a plain getter or
 * setter with no parsing, validation or links between fields, so any agreement between totals,
 * remaining values and the list is up to whoever fills the object. Fields stay null, 0 or false
 * until their setters run.
 */
package com.chat.yixianglian.entity;

import java.util.List;

public class RedPacketSuccessBean_ {

    /**
     * Amounts here are strings, so callers must parse them before doing arithmetic; a null or
     * non-numeric value makes Double.parseDouble or new BigDecimal throw.
     */
    private String amount;
    private String avatar;
    private String billNo;
    private int count;
    /**
     * The int counters default to 0, so an unset counter cannot be told apart from a real zero.
     */
    private int lianCount;
    private String mantissa;
    private int mineCount;
    /**
     * Exposed through isReceived and setReceived, so bean-style tools name this boolean property
     * received, unlike the Object-typed received of RedPacketSuccessBean.
     */
    private boolean received;
    private String receivedAmount;
    private String restAmount;
    private int restCount;
    private int shunCount;
    /**
     * status and type are free strings; nothing here restricts them to a set of values, so callers
     * compare them as text.
     */
    private String status;
    private String type;
    private int userId;
    private String username;
    private String wish;
    private String zhuangAmount;
    /**
     * Null until setList runs; the caller's list object itself is stored, so later changes made
     * through that list show up here.
     */
    private List<ListBean> list;
    private int baoziCount;

    public String getAmount() {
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

    public int getLianCount() {
        return lianCount;
    }

    public String getMantissa() {
        return mantissa;
    }

    public int getMineCount() {
        return mineCount;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public String getRestAmount() {
        return restAmount;
    }

    public int getRestCount() {
        return restCount;
    }

    public int getShunCount() {
        return shunCount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWish() {
        return wish;
    }

    public String getZhuangAmount() {
        return zhuangAmount;
    }

    public void setAmount(String amount) {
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

    public void setLianCount(int lianCount) {
        this.lianCount = lianCount;
    }

    public void setMantissa(String mantissa) {
        this.mantissa = mantissa;
    }

    public void setMineCount(int mineCount) {
        this.mineCount = mineCount;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public void setRestAmount(String restAmount) {
        this.restAmount = restAmount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setShunCount(int shunCount) {
        this.shunCount = shunCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public void setZhuangAmount(String zhuangAmount) {
        this.zhuangAmount = zhuangAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it changes this
     * object's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getBaoziCount() {
        return baoziCount;
    }

    public void setBaoziCount(int baoziCount) {
        this.baoziCount = baoziCount;
    }

    public boolean isReceived() { return received; }

    public void setReceived(boolean received) {
        this.received = received;
    }

    /**
     * One listed record: amount, mineAmount and extraAmount are strings like the outer amounts,
     * extraAmountType is an int that nothing here checks against extraAmount, and time is an
     * unparsed string.
     */
    public static class ListBean {

        private String amount;
        private String avatar;
        private String extraAmount;
        private int extraAmountType;
        private String mineAmount;
        private String note;
        private String time;
        /**
         * An int, so it can be compared directly with the outer getUserId(); a value of 0 may mean
         * unset or a real 0.
         */
        private int userId;
        private String username;

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getExtraAmount() {
            return extraAmount;
        }

        public int getExtraAmountType() {
            return extraAmountType;
        }

        public String getMineAmount() {
            return mineAmount;
        }

        public String getNote() {
            return note;
        }

        public String getTime() {
            return time;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setExtraAmount(String extraAmount) {
            this.extraAmount = extraAmount;
        }

        public void setExtraAmountType(int extraAmountType) {
            this.extraAmountType = extraAmountType;
        }

        public void setMineAmount(String mineAmount) {
            this.mineAmount = mineAmount;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
