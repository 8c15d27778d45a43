/*
 * Holds one user's account snapshot as a mutable data holder: identity and hierarchy ids, several
 * balances kept as strings, per-prefix rebate points and open flags, withdrawal and recharge
 * limits, security flags and assorted status values. No method computes or checks anything. Each
 * getter returns its field as stored and each setter overwrites it, so any parsing, range checking
 * or keeping fields consistent with one another is left to whoever fills or reads the object.
 * Fields that are never set keep Java defaults (0, 0.0, false or null), which look the same as
 * values explicitly set to those defaults.
 */
package com.chat.yixianglian.entity;

import java.util.List;

/**
 * Accessors follow the get/is/set naming pattern, so bean introspection sees properties such as
 * hasNickname through isHasNickname and setHasNickname. Renaming a field without renaming its
 * accessor pair changes the property name such tools see.
 */
public class UserInfoBean {
    private String username;
    /**
     * Amounts like this one are kept as text, not numbers, so any arithmetic or comparison needs
     * the caller to parse them. A null or non-numeric string is stored and returned unchanged.
     */
    private String balance;
    /**
     * Stored as a double, unlike the string balances, so it can be used in arithmetic directly. It
     * carries binary floating-point rounding, for example 0.1 is not held exactly.
     */
    private double rebatePoint;
    private String prevLoginTime;
    private String prevLoginAddress;
    private String accountType;
    /**
     * parentId and id are primitive ints, so an absent value reads as 0 rather than null.
     */
    private int parentId;
    private int id;
    /**
     * Per-prefix balances, all held as strings like balance. Nothing here checks that they add up
     * to balance or availableBalance.
     */
    private String agBalance;
    private String bbBalance;
    private String kyBalance;
    private String ptBalance;
    private String freezeBalance;
    /**
     * Open flags pair with the balances above by prefix. A false flag does not clear or zero the
     * matching balance in this class.
     */
    private boolean agOpened;
    private boolean bbOpened;
    private boolean kyOpened;
    private boolean ptOpened;
    /**
     * Rebate points per prefix. mgRebatePoint has no matching balance or open flag in this class.
     */
    private double mgRebatePoint;
    private double bbRebatePoint;
    private double kyRebatePoint;
    private double agRebatePoint;
    private double ptRebatePoint;
    private String nickname;
    private String availableBalance;
    private boolean hasNickname;
    private String greetingsContent;
    /**
     * Daily withdrawal limits and counters. Nothing here compares dailyWithdrawOrders with
     * dailyWithdrawTimesMax, or dailyWithdrawTotal with dailyWithdrawAmountMax, so a caller
     * deciding whether another withdrawal fits must do it; for example, 3 orders against a max of
     * 3 leaves none.
     */
    private int dailyWithdrawTimesMax;
    /**
     * Per-withdrawal bounds are not checked against each other, so a min greater than the max can
     * be stored.
     */
    private double onceWithdrawAmountMax;
    private double onceWithdrawAmountMin;
    private int dailyWithdrawOrders;
    private double dailyWithdrawAmountMax;
    private double dailyWithdrawTotal;
    /**
     * Per-recharge bounds, likewise unchecked against each other or against any balance.
     */
    private double onceRechargeAmountMax;
    private double onceRechargeAmountMin;
    /**
     * Holds only the question text. Whether one exists is tracked separately in hasPasswordQA, and
     * the two are not kept in sync here.
     */
    private String passwordQuesion;
    private boolean hasPasswordQA;
    private boolean hasFundPassword;
    private boolean bankCardLocked;
    private String useridPath;
    private int layerId;
    private int floor;
    private String quota;
    /**
     * Boolean flags like this one read false until their setter runs.
     */
    private boolean fenxian;
    private boolean openTransferPermission;
    private boolean transferPermission;
    private int unreadMailCount;
    private int dividendPercent;
    /**
     * Typed as Object, so the stored value can be of any type, and readers must check or cast it
     * before use.
     */
    private Object dmUnfinishedAmount;
    private String onlineStatus;
    /**
     * Also typed as Object, so it has the same casting rule as dmUnfinishedAmount.
     */
    private Object gameAccount;
    private String rongCloudToken;
    private String dataType;
    /**
     * A wildcard list: elements read back as Object, and only null can be added through this
     * reference.
     */
    private List<?> followLottery;

    public String getAccountType() {
        return accountType;
    }

    public String getAgBalance() {
        return agBalance;
    }

    public double getAgRebatePoint() {
        return agRebatePoint;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBbBalance() {
        return bbBalance;
    }

    public double getBbRebatePoint() {
        return bbRebatePoint;
    }

    public double getDailyWithdrawAmountMax() {
        return dailyWithdrawAmountMax;
    }

    public int getDailyWithdrawOrders() {
        return dailyWithdrawOrders;
    }

    public int getDailyWithdrawTimesMax() {
        return dailyWithdrawTimesMax;
    }

    public double getDailyWithdrawTotal() {
        return dailyWithdrawTotal;
    }

    public String getDataType() {
        return dataType;
    }

    public int getDividendPercent() {
        return dividendPercent;
    }

    public Object getDmUnfinishedAmount() {
        return dmUnfinishedAmount;
    }

    public int getFloor() {
        return floor;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<?> getFollowLottery() {
        return followLottery;
    }

    public String getFreezeBalance() {
        return freezeBalance;
    }

    public Object getGameAccount() {
        return gameAccount;
    }

    public String getGreetingsContent() {
        return greetingsContent;
    }
    public int getId() {
        return id;
    }

    public String getKyBalance() {
        return kyBalance;
    }

    public double getKyRebatePoint() {
        return kyRebatePoint;
    }

    public int getLayerId() {
        return layerId;
    }

    public double getMgRebatePoint() {
        return mgRebatePoint;
    }

    public String getNickname() {
        return nickname;
    }

    public double getOnceRechargeAmountMax() {
        return onceRechargeAmountMax;
    }

    public double getOnceRechargeAmountMin() {
        return onceRechargeAmountMin;
    }

    public double getOnceWithdrawAmountMax() {
        return onceWithdrawAmountMax;
    }

    public double getOnceWithdrawAmountMin() {
        return onceWithdrawAmountMin;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPasswordQuesion() {
        return passwordQuesion;
    }

    public String getPrevLoginAddress() {
        return prevLoginAddress;
    }

    public String getPrevLoginTime() {
        return prevLoginTime;
    }

    public String getPtBalance() {
        return ptBalance;
    }

    public double getPtRebatePoint() {
        return ptRebatePoint;
    }

    public String getQuota() {
        return quota;
    }

    public double getRebatePoint() {
        return rebatePoint;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public int getUnreadMailCount() {
        return unreadMailCount;
    }

    public String getUseridPath() {
        return useridPath;
    }

    public boolean isAgOpened() {
        return agOpened;
    }

    public boolean isBankCardLocked() {
        return bankCardLocked;
    }

    public boolean isBbOpened() {
        return bbOpened;
    }

    public boolean isFenxian() {
        return fenxian;
    }

    public boolean isHasFundPassword() {
        return hasFundPassword;
    }

    public boolean isHasNickname() {
        return hasNickname;
    }

    public boolean isHasPasswordQA() {
        return hasPasswordQA;
    }

    public boolean isKyOpened() {
        return kyOpened;
    }

    public boolean isOpenTransferPermission() {
        return openTransferPermission;
    }

    public boolean isPtOpened() {
        return ptOpened;
    }

    public boolean isTransferPermission() {
        return transferPermission;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAgBalance(String agBalance) {
        this.agBalance = agBalance;
    }

    public void setAgOpened(boolean agOpened) {
        this.agOpened = agOpened;
    }

    public void setAgRebatePoint(double agRebatePoint) {
        this.agRebatePoint = agRebatePoint;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankCardLocked(boolean bankCardLocked) {
        this.bankCardLocked = bankCardLocked;
    }

    public void setBbBalance(String bbBalance) {
        this.bbBalance = bbBalance;
    }

    public void setBbOpened(boolean bbOpened) {
        this.bbOpened = bbOpened;
    }

    public void setBbRebatePoint(double bbRebatePoint) {
        this.bbRebatePoint = bbRebatePoint;
    }

    public void setDailyWithdrawAmountMax(double dailyWithdrawAmountMax) {
        this.dailyWithdrawAmountMax = dailyWithdrawAmountMax;
    }

    public void setDailyWithdrawOrders(int dailyWithdrawOrders) {
        this.dailyWithdrawOrders = dailyWithdrawOrders;
    }

    public void setDailyWithdrawTimesMax(int dailyWithdrawTimesMax) {
        this.dailyWithdrawTimesMax = dailyWithdrawTimesMax;
    }

    public void setDailyWithdrawTotal(double dailyWithdrawTotal) {
        this.dailyWithdrawTotal = dailyWithdrawTotal;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDividendPercent(int dividendPercent) {
        this.dividendPercent = dividendPercent;
    }

    public void setDmUnfinishedAmount(Object dmUnfinishedAmount) {
        this.dmUnfinishedAmount = dmUnfinishedAmount;
    }

    public void setFenxian(boolean fenxian) {
        this.fenxian = fenxian;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    /**
     * Stores the reference passed in, not a copy, so later changes the caller makes to that list
     * show up through getFollowLottery.
     */
    public void setFollowLottery(List<?> followLottery) {
        this.followLottery = followLottery;
    }

    public void setFreezeBalance(String freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public void setGameAccount(Object gameAccount) {
        this.gameAccount = gameAccount;
    }

    public void setGreetingsContent(String greetingsContent) {
        this.greetingsContent = greetingsContent;
    }

    public void setHasFundPassword(boolean hasFundPassword) {
        this.hasFundPassword = hasFundPassword;
    }

    public void setHasNickname(boolean hasNickname) {
        this.hasNickname = hasNickname;
    }

    public void setHasPasswordQA(boolean hasPasswordQA) {
        this.hasPasswordQA = hasPasswordQA;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKyBalance(String kyBalance) {
        this.kyBalance = kyBalance;
    }

    public void setKyOpened(boolean kyOpened) {
        this.kyOpened = kyOpened;
    }

    public void setKyRebatePoint(double kyRebatePoint) {
        this.kyRebatePoint = kyRebatePoint;
    }

    public void setLayerId(int layerId) {
        this.layerId = layerId;
    }

    public void setMgRebatePoint(double mgRebatePoint) {
        this.mgRebatePoint = mgRebatePoint;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnceRechargeAmountMax(double onceRechargeAmountMax) {
        this.onceRechargeAmountMax = onceRechargeAmountMax;
    }

    public void setOnceRechargeAmountMin(double onceRechargeAmountMin) {
        this.onceRechargeAmountMin = onceRechargeAmountMin;
    }

    public void setOnceWithdrawAmountMax(double onceWithdrawAmountMax) {
        this.onceWithdrawAmountMax = onceWithdrawAmountMax;
    }

    public void setOnceWithdrawAmountMin(double onceWithdrawAmountMin) {
        this.onceWithdrawAmountMin = onceWithdrawAmountMin;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOpenTransferPermission(boolean openTransferPermission) {
        this.openTransferPermission = openTransferPermission;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPasswordQuesion(String passwordQuesion) {
        this.passwordQuesion = passwordQuesion;
    }

    public void setPrevLoginAddress(String prevLoginAddress) {
        this.prevLoginAddress = prevLoginAddress;
    }

    public void setPrevLoginTime(String prevLoginTime) {
        this.prevLoginTime = prevLoginTime;
    }

    public void setPtBalance(String ptBalance) {
        this.ptBalance = ptBalance;
    }

    public void setPtOpened(boolean ptOpened) {
        this.ptOpened = ptOpened;
    }

    public void setPtRebatePoint(double ptRebatePoint) {
        this.ptRebatePoint = ptRebatePoint;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setRebatePoint(double rebatePoint) {
        this.rebatePoint = rebatePoint;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }

    public void setTransferPermission(boolean transferPermission) {
        this.transferPermission = transferPermission;
    }

    public void setUnreadMailCount(int unreadMailCount) {
        this.unreadMailCount = unreadMailCount;
    }

    public void setUseridPath(String useridPath) {
        this.useridPath = useridPath;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
