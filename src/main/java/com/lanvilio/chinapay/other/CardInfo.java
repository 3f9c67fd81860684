/*
 * Mutable holder for one order's merchant, card and holder details, filled by the parser in mode 2
 * and read by the payment screens. Several getters and setters are aliases over one field, so
 * setCardNo and setPan overwrite each other and the last call wins. The trade time, order number
 * and serial number are not stored here; they are read from CPGlobaInfo at call time.
 */
package com.lanvilio.chinapay.other;

import com.lanvilio.chinapay.util.CPGlobaInfo;

/**
 * 订单与卡信息（解析模式 2 填入，支付页面读取）
 */
public class CardInfo {
    private String merchantName;
    private String realName;
    private String pan;
    private String panType;
    private String panBankName;
    private String idType;
    private String idNo;
    private String merchantOrderDesc;
    private String mobileNumber;
    private String email;
    private String merchantOrderAmt;
    private String payWay;
    private String smFlag;
    private String pwdFlag;
    /**
     * Parse context that created this object, set once in the constructor.
     */
    final ParseContext owner;

    public CardInfo(ParseContext parseContext) {
        this.owner = parseContext;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    // 持卡人姓名
    public String getRealName() {
        return realName;
    }

    /**
     * Alias of getRealName. setHolderName writes the same field.
     */
    public String getHolderName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setHolderName(String holderName) {
        this.realName = holderName;
    }

    // 卡号
    public String getPan() {
        return pan;
    }

    /**
     * getPan, getCardNo and getCardNum all read pan, and its three setters all write it.
     */
    public String getCardNo() {
        return pan;
    }

    public String getCardNum() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setCardNo(String cardNo) {
        this.pan = cardNo;
    }

    public void setCardNum(String cardNum) {
        this.pan = cardNum;
    }

    // 卡类型，"01" 为信用卡
    public String getPanType() {
        return panType;
    }

    /**
     * Same value as getPanType, for example "01" for a credit card.
     */
    public String getCardType() {
        return panType;
    }

    public void setPanType(String panType) {
        this.panType = panType;
    }

    // 发卡行名称
    public String getBankName() {
        return panBankName;
    }

    /**
     * Returns the issuing bank name, not a card type code. It reads the same field as getBankName.
     */
    public String getCardTypeName() {
        return panBankName;
    }

    public void setPanBankName(String panBankName) {
        this.panBankName = panBankName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    // 商品名称
    public String getProductName() {
        // Reads merchantOrderDesc; there is no separate product-name field.
        return merchantOrderDesc;
    }

    public void setMerchantOrderDesc(String merchantOrderDesc) {
        this.merchantOrderDesc = merchantOrderDesc;
    }

    // 预留手机号
    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * getPhone and getPhoneNum are aliases of getMobileNumber, and setPhoneNum writes the same
     * field.
     */
    public String getPhone() {
        return mobileNumber;
    }

    public String getPhoneNum() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPhoneNum(String phoneNum) {
        this.mobileNumber = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    // 订单金额（分）
    public String getOrderAmt() {
        return merchantOrderAmt;
    }

    /**
     * Amount in fen as a raw string. Utils.formatAmount turns "12345" into "123.45".
     */
    public String getAmount() {
        return merchantOrderAmt;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    // 支付方式，"2" 为 NFC 刷卡
    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    // 是否需要短信动态码
    public String getSmFlag() {
        return smFlag;
    }

    /**
     * Alias of getSmFlag, reading the same field.
     */
    public String getSmsFlag() {
        return smFlag;
    }

    public void setSmFlag(String smFlag) {
        this.smFlag = smFlag;
    }

    // 是否需要银行卡密码
    public String getPwdFlag() {
        return pwdFlag;
    }

    /**
     * Alias of getPwdFlag, reading the same field.
     */
    public String getPasswordFlag() {
        return pwdFlag;
    }

    public void setPwdFlag(String pwdFlag) {
        this.pwdFlag = pwdFlag;
    }

    // NFC 交易用的订单时间、订单号与插件流水号
    public String getTradeTime() {
        // These three read globals, so every CardInfo instance returns the same values. After
        // CPGlobaInfo.init they return "" until those globals are set again.
        return CPGlobaInfo.merchantOrderTime;
    }

    public String getOrderNumber() {
        return CPGlobaInfo.merchantOrderId;
    }

    public String getTransNumber() {
        return CPGlobaInfo.pluginSerialNo;
    }
}
