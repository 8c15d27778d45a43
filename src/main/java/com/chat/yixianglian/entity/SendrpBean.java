/*
 * Mutable holder for a page of red-packet records: two record counts and a list of DataBean rows.
 * Each row is a set of plain fields with getters and setters, and there is no logic or checking
 * between them.
 */
package com.chat.yixianglian.entity;

import java.util.List;

public class SendrpBean {

    /**
     * recordsFiltered and recordsTotal are independent ints; nothing here ties either one to
     * data.size(), and both read 0 when unset.
     */
    private int recordsFiltered;
    private int recordsTotal;
    /**
     * Null until setData is called, so callers that iterate over it must handle that case.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    /**
     * One record row; its amounts are doubles, unlike the string amounts of RedPacketSuccessBean_.
     */
    public static class DataBean {

        /**
         * Kept as a double, so summing many amounts can pick up binary rounding, e.g. 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double amount;
        private String billNo;
        private int count;
        /**
         * Stored as the raw string; no date parsing happens here.
         */
        private String createdDate;
        private boolean isTimeout;
        private double restAmount;
        private int restCount;
        private String senderNickname;
        private String status;
        private String statusTitle;

        public double getAmount() {
            return amount;
        }

        public String getBillNo() {
            return billNo;
        }

        public int getCount() {
            return count;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public double getRestAmount() {
            return restAmount;
        }

        public int getRestCount() {
            return restCount;
        }

        public String getSenderNickname() {
            return senderNickname;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusTitle() {
            return statusTitle;
        }

        /**
         * Named isIsTimeout to pair with setIsTimeout, so bean-style tools see the property as
         * isTimeout; renaming either side breaks that pairing.
         */
        public boolean isIsTimeout() {
            return isTimeout;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setIsTimeout(boolean isTimeout) {
            this.isTimeout = isTimeout;
        }

        public void setRestAmount(double restAmount) {
            this.restAmount = restAmount;
        }

        public void setRestCount(int restCount) {
            this.restCount = restCount;
        }

        public void setSenderNickname(String senderNickname) {
            this.senderNickname = senderNickname;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusTitle(String statusTitle) {
            this.statusTitle = statusTitle;
        }
    }
}
