/*
 * Holds the string constants used as keys, labels, status values, screen names and result codes,
 * grouped by topic under the Chinese section headings. As fields of an interface, each is
 * implicitly public, static and final. Each is also a compile-time constant, so the compiler
 * copies the literal into every class that reads it, and a switch can use it as a case label. A
 * changed value therefore reaches dependent classes only when they are recompiled.
 */
package app.config;

/**
 * 项目标识Key的统一管理类
 */
public interface AppKeys {

    // ==========================================================
    // 基础标识
    // ==========================================================
    String lastModifiedBy = "lastModifiedBy";
    /**
     * String equality is case-sensitive, so each key matches only its exact spelling. Several
     * values below differ from their field names or from each other only by case.
     */
    String channel = "channel";
    String lastLoginDate = "lastLoginDate";
    String registerDate = "registerDate";
    String merCustId = "merCustId";
    String enabled = "enabled";

    // ==========================================================
    // 推荐码相关
    // ==========================================================
    String referralEntityRealm = "referralEntity_realm";
    /**
     * This value and the one above join a shared referralEntity prefix to a field name with an
     * underscore, unlike the camel-case keys around them.
     */
    String referralEntityId = "referralEntity_entityId";
    String enterprise = "enterprise";
    String registryRewarded = "registryRewarded";
    String referralRewarded = "referralRewarded";
    String referralUrl = "referralUrl";
    String registerUrl = "registerUrl";
    /**
     * The value is all lower case while the field name is camel case, so only "coreenterprise"
     * matches under equals.
     */
    String coreEnterprise = "coreenterprise";
    String enterpriseName = "enterpriseName";
    String deposit = "deposit";
    String groupId = "groupId";
    String checkIdNumberLimit = "checkIdNumberLimit";
    String checkIdNumberCount = "checkIdNumberCount";
    /**
     * Like coreEnterprise, the value is all lower case; a camel-case "fundCustomerId" would not
     * match it.
     */
    String fundCustomerId = "fundcustomerid";
    String cnCode = "cn";

    // ==========================================================
    // 用户信息相关
    // ==========================================================
    String idCardNumber = "idcardnumber";
    /**
     * These two values carry a user_ prefix that the field names drop, so a key built from the
     * field name would miss them.
     */
    String userIsFinishRiskEvaluate = "user_isFinishRiskEvaluate";
    String userRiskType = "user_riskType";
    String bidDetailData = "bid_detail_data";

    String gesturePasswordTable = "gesturePasswordTable";
    String test = "test";
    /**
     * The value puts YHAPP before SUCCESS, the reverse of the field name's word order.
     */
    String successYhapp = "YHAPP_SUCCESS";
    /**
     * Holds the same value as resultCodeSuccessZero in the result-code group, so the two are equal
     * under equals, but editing one does not change the other.
     */
    String resultCodeSuccess = "0000";

    // ==========================================================
    // 登录相关
    // ==========================================================
    String phone = "Phone";
    /**
     * loginNameLabel ("LoginName") and loginName ("loginName") differ only by the first letter's
     * case, so they are two separate keys.
     */
    String loginNameLabel = "LoginName";
    String passwordLabel = "Password";
    String appUseTable = "APPUSETABLE";
    /**
     * The value keeps underscores between the digits ("isFirstUse_4_1_2") that the field name
     * leaves out.
     */
    String isFirstUse412 = "isFirstUse_4_1_2";

    // ==========================================================
    // 用户角色
    // ==========================================================
    String userRole = "USER_ROLE";
    /**
     * Role values are upper case, so equals against "investor" returns false; only the exact
     * upper-case form matches.
     */
    String investor = "INVESTOR";
    String borrowers = "BORROWERS";
    String user = "USER";
    String userTable = "userTable";

    // ==========================================================
    // 用户属性
    // ==========================================================
    String userName = "userName";
    String userPassword = "userPassword";
    String isLogin = "isLogin";
    String token = "token";
    /**
     * idKey and nameKey carry a Key suffix in the field name only; their values are plain "id" and
     * "name".
     */
    String idKey = "id";
    String clientCode = "clientCode";
    String nameKey = "name";
    String loginName = "loginName";
    /**
     * "idNumber", "idcardnumber" (idCardNumber) and "idCardNB" (idCardNb) are three distinct keys,
     * not spellings of one key.
     */
    String idNumber = "idNumber";
    /**
     * "mobile" here, "Mobile" (mobileCaption) and "Phone" (phone) are distinct strings under
     * case-sensitive comparison.
     */
    String mobile = "mobile";
    String email = "email";
    String source = "source";
    String employeeId = "employeeId";

    // ==========================================================
    // 手势密码
    // ==========================================================
    String gesturePassword = "gesture_password";
    /**
     * The gesture_ values use lower snake case, while gestureFrom and gestureState below use
     * capitalised camel case.
     */
    String gestureIsFirst = "gesture_isFirst";
    String gesturePasswordLength = "gesture_password_length";
    String gestureFrom = "GestureFrom";

    /**
     * Each value is gestureFrom's value plus a suffix: "GestureFrom" + "Setting" gives
     * "GestureFromSetting". So startsWith("GestureFrom") is true for all three and for gestureFrom
     * itself.
     */
    String gestureFromSetting = "GestureFromSetting";
    String gestureFromWelcome = "GestureFromWelcome";
    String gestureFromLogin = "GestureFromLogin";

    String gestureState = "GestureState";
    /**
     * Each value extends "GestureState" with a suffix, for example "GestureState" + "Verify". So
     * startsWith(gestureState) is true for these four and for gestureState itself.
     */
    String gestureStateSet = "GestureStateSet";
    String gestureStateVerify = "GestureStateVerify";
    String gestureStateClose = "GestureStateClose";
    String gestureStateOpen = "GestureStateOpen";

    // ==========================================================
    // 微信
    // ==========================================================
    String wechatAppId = "YOUR_WECHAT_APP_ID";
    String wechatAppKey = "YOUR_WECHAT_APP_SECRET";
    String payFactory = "payFactory";
    /**
     * codeTwo is the String "2", so codeTwo.equals(2) compares against an Integer and returns
     * false. A comparison must use the string form.
     */
    String codeTwo = "2";

    // ==========================================================
    // 操作状态
    // ==========================================================
    String operateStatusActivityTag = "OperateStatusActivity";
    String availableMoney = "Available_Money";
    /**
     * These codes keep leading zeros: Integer.parseInt("022") gives 22, and String.valueOf(22)
     * gives "22", which is not equal to "022". Compare them as strings.
     */
    String code022 = "022";
    String code098 = "098";
    String code024 = "024";

    // ==========================================================
    // 银行卡
    // ==========================================================
    String idCardNb = "idCardNB";
    String bankCode = "BankCode";
    String bankNo = "BankNo";
    /**
     * holderName's value "Name" differs from nameKey's "name" only by case, so they are separate
     * keys.
     */
    String holderName = "Name";
    /**
     * "Mobile" differs from mobile's "mobile" only by the capital M.
     */
    String mobileCaption = "Mobile";
    String statusCleared = "CLEARED";

    // ==========================================================
    // 交易类型
    // ==========================================================
    String cashType = "CASH";
    /**
     * Type and mode values are upper case and match only upper-case strings under equals.
     */
    String interestType = "INTEREST";
    String principalType = "PRINCIPAL";
    String rebateType = "REBATE";
    String autoMode = "AUTO";
    String manualMode = "MANUAL";

    // ==========================================================
    // 页面动作
    // ==========================================================
    String refreshAction = "Refresh";
    String loadAction = "Load";

    // ==========================================================
    // 投标详情
    // ==========================================================
    String bidId = "bid_id";
    String bidRiskLimit = "BID_RISK_LIMIT";
    String bidType = "bid_type";
    /**
     * bidTypePer and bidTypeCor are bidType's value plus "_per" and "_cor", so
     * startsWith("bid_type") is true for all three.
     */
    String bidTypePer = "bid_type_per";
    String bidTypeCor = "bid_type_cor";
    String imageUrl = "imageUrl";
    String imageUrlPosition = "imageUrlPosition";
    String imageUrlList = "imageUrlList";
    /**
     * Every WebFrom_ value in this interface begins with this value, so startsWith("WebFrom")
     * matches each of them as well as webFrom.
     */
    String webFrom = "WebFrom";
    String webFromSplash = "WebFrom_Splash";
    /**
     * The Url and Title values here are webFromSplash's value with a suffix, for example
     * "WebFrom_Splash" + "Url".
     */
    String webFromSplashUrl = "WebFrom_SplashUrl";
    String webFromSplashTitle = "WebFrom_SplashTitle";
    String webFromSign = "WebFrom_Sign";
    String webFromMore = "WebFrom_More";
    String webFromWithDraw = "WebFrom_WithDraw";
    String webFromBill = "WebFrom_Bill";
    String webFromInvestManager = "WebFrom_InvestManager";

    // ==========================================================
    // 登录页来源
    // ==========================================================
    String loginActivityFromMain = "loginActivityFromMain";
    /**
     * The value reads "ChangeLoginPassword" where the field name says ChangePassword; only the
     * value's spelling matches.
     */
    String loginActivityFromChangePassword = "loginActivityFromChangeLoginPassword";
    /**
     * This and the later login-source values start with a capital L, unlike the two above.
     * loginActivityFrom ("LoginActivityFrom") is a prefix of these four values but not of the
     * first two.
     */
    String loginActivityFromInvestBid = "LoginActivityFromInvestBid";
    String loginActivityFromLogin = "LoginActivityFromLogin";
    String loginActivityFromRegister = "LoginActivityFromRegister";
    String loginActivityFromGesture = "LoginActivityFromGesture";

    // ==========================================================
    // 订单状态
    // ==========================================================
    String statusPlaced = "PLACED";
    String codeDdd = "DDD";
    String codeZzy = "ZZY";
    String codeYsd = "YSD";
    String codeGqd = "GQD";
    String codeXyd = "XYD";
    /**
     * codeDddDmr's value is codeDdd's value plus "_DMR", so startsWith(codeDdd) is true for both.
     */
    String codeDddDmr = "DDD_DMR";
    String codeXsb = "XSB";
    String codeHsd = "HSD";
    String codeXnd = "XND";
    String codeYqjh1h = "YQJH1H";
    String codeBld = "BLD";
    String codeCyd = "CYD";
    String codeHnd = "HND";
    /**
     * codeHnd1h's value is codeHnd's value plus "1H", so a prefix test on codeHnd matches both.
     */
    String codeHnd1h = "HND1H";

    /**
     * statusAll is "ALL", while all in the loan-range group is "All"; equals treats them as
     * different.
     */
    String statusAll = "ALL";
    String statusSettled = "SETTLED";
    String statusOpened = "OPENED";
    String statusScheduled = "SCHEDULED";
    String statusFinished = "FINISHED";

    // ==========================================================
    // WebView来源
    // ==========================================================
    String webFromRiskEvaluate = "WebFrom_RiskEvaluate";
    String webFromInfoDetail = "WebFrom_InfoDetail";
    /**
     * The five agreement values differ only in their trailing digit, 1 through 5.
     */
    String webFromXwbAgreement1 = "WebFrom_XWBAgreement1";
    String webFromXwbAgreement2 = "WebFrom_XWBAgreement2";
    String webFromXwbAgreement3 = "WebFrom_XWBAgreement3";
    String webFromXwbAgreement4 = "WebFrom_XWBAgreement4";
    String webFromXwbAgreement5 = "WebFrom_XWBAgreement5";
    String webFromXwbRiskEvaluate = "WebFrom_XWBRiskEvaluate";
    String webFromAgreementCa = "WebFrom_AgreementCA";
    String whichFragment = "WhichFragment";
    String hopePlanFragment = "HopePlanFragment";
    String choiceProjectFragment = "ChoiceProjectFragment";
    String transferFragment = "TransferFragment";
    String bidSummaryFragment = "BidSummaryFragment";

    // ==========================================================
    // 借款范围
    // ==========================================================
    String perSmall = "PerS";
    /**
     * Each Per value starts with per's value "Per", and each Cor value with "Cor". For example,
     * "PerM".startsWith("Per") is true.
     */
    String perMedium = "PerM";
    String perLarge = "PerL";
    String corSmall = "CorS";
    String corMedium = "CorM";
    String corLarge = "CorL";
    String per = "Per";
    String cor = "Cor";
    /**
     * "All" here and statusAll's "ALL" are not equal under equals; equalsIgnoreCase would treat
     * them as the same.
     */
    String all = "All";

    // ==========================================================
    // 页面跳转
    // ==========================================================
    String welcomeActivity = "WelcomeActivity";
    String mainActivity = "MainActivity";
    String bidDetailActivity = "BidDetailActivity";
    String webFromBankDepList = "WebFrom_BankDepList";
    String webFromInviteFriend = "WebFrom_InviteFriend";
    String webFromFinancialAccount = "WebFrom_FinancialAccount";
    String webFromCoupon = "WebFrom_Coupon";
    String webFromInvest = "WebFrom_Invest";
    /**
     * The value ends in "URl", mixed case, unlike "Url" and "URL" elsewhere; lookups must use this
     * exact spelling.
     */
    String webFromInvestUrl = "WebFrom_InvestURl";
    String webFromTitle = "WebFrom_Title";
    String webFromActivity = "WebFrom_Activity";
    String webFromActivityUrl = "WebFrom_ActivityURL";
    String webFromMemberCenter = "WebFrom_MemberCenter";
    String webFromMemberCurrency = "WebFrom_MemberCurrency";
    String webFromAutoScrollView = "WebFrom_AutoScrollView";
    /**
     * The Url and Title values are webFromAutoScrollView's value plus a suffix.
     */
    String webFromAutoScrollViewUrl = "WebFrom_AutoScrollViewUrl";
    String webFromAutoScrollViewTitle = "WebFrom_AutoScrollViewTitle";
    String webFromAdvertisement = "WebFrom_Advertisement";
    String webFromAdvertisementTitle = "WebFrom_AdvertisementTitle";
    String webFromAdvertisementUrl = "WebFrom_AdvertisementUrl";
    String webFromAutoLogin = "WebFrom_AutoLogin";
    String webFromAutoLoginUrl = "WebFrom_AutoLoginUrl";
    String webFromRecharge = "WebFrom_Recharge";
    String webFromAutoBid = "WebFrom_AutoBid";
    String webFromNews = "WebFrom_News";
    String webFromAccount = "WebFrom_Account";
    String webFromAccountUrl = "WebFrom_AccountUrl";
    String webFromAgreementRegister = "WebFrom_AgreementRegister";
    String webFromOctoberActivity = "WebFrom_OctoberActivity";

    // ==========================================================
    // 活动
    // ==========================================================
    String activityDescription = "ActivityDescription";
    String activityLatestShowTime = "ActivityLatestShowTime";

    // ==========================================================
    // 闪屏
    // ==========================================================
    String splashTable = "SplashTable";
    String splashTitle = "SplashTitle";
    String splashUrl = "SplashUrl";
    String splashImgUrl = "SplashImgUrl";
    /**
     * The value ends in "ID" in upper case, while the field name ends in "Id".
     */
    String splashId = "SplashID";
    String splashString = "SplashString";
    String splashDescription = "SplashDescription";
    String splashLatestShowTime = "SplashLatestShowTime";
    String splashDelay = "SplashDelay";
    String splashEnable = "SplashEnable";

    // ==========================================================
    // 扩展
    // ==========================================================
    String code0818 = "0818";
    /**
     * code0818 equals code08 + code18, since "08" + "18" gives "0818".
     */
    String code08 = "08";
    String code18 = "18";

    // ==========================================================
    // 按钮状态
    // ==========================================================
    String clickableFalse = "clickable_false";
    /**
     * All three values end in "_false" and are plain strings, not booleans; Boolean.parseBoolean
     * on them returns false.
     */
    String closableFalse = "closable_false";
    String operableFalse = "operable_false";
    String openAccountStep1 = "OpenAccountStep1";
    String openAccountStep2 = "OpenAccountStep2";
    String operateProcess = "OperateProcess";
    /**
     * operateProcess's value "OperateProcess" is a prefix of both values below.
     */
    String operateProcessOpenAccount = "OperateProcessOpenAccount";
    String operateProcessAddBankCard = "OperateProcessAddBankCard";

    // ==========================================================
    // Activity
    // ==========================================================
    String investActivity = "InvestActivity";
    String myWebViewActivity = "MyWebViewActivity";
    String loginRegisterActivity = "LoginRegisterActivity";
    String settingActivity = "SettingActivity";
    String changeLoginPasswordActivity = "ChangeLoginPasswordActivity";
    String gesturePasswordActivity = "GesturePasswordActivity";
    String searchFeedPlantActivity = "SearchFeedPlantActivity";
    String turnInActivity = "TurnInActivity";
    String turnOutActivity = "TurnOutActivity";
    String swiftTransferActivity = "SwiftTransferActivity";
    String hopeTreasureIndexPageInfoActivity = "HopeTreasureIndexPageInfoActivity";
    String hopeSettingActivity = "HopeSettingActivity";
    String cardListActivity = "CardListActivity";
    /**
     * This has the same value as operateStatusActivityTag in the operation-status group; they
     * compare equal but are edited separately.
     */
    String operateStatusActivity = "OperateStatusActivity";
    String tradeHistoryActivity = "TradeHistoryActivity";
    String openAccountActivity = "OpenAccountActivity";

    // ==========================================================
    // 还款方式
    // ==========================================================
    String equalInstallment = "EqualInstallment";
    String equalPrincipal = "EqualPrincipal";
    String monthlyInterest = "MonthlyInterest";
    String bulletRepayment = "BulletRepayment";
    String equalInterest = "EqualInterest";

    // ==========================================================
    // 活动表
    // ==========================================================
    String activityTable = "ActivityTable";
    String activityTitle = "ActivityTitle";
    String activityUrl = "ActivityUrl";
    String activityImgUrl = "ActivityImgUrl";
    String activitySerial = "ActivitySerial";

    // ==========================================================
    // 返回码
    // ==========================================================
    String resultCodeSuccessZero = "0000";
    /**
     * The result codes are four-character strings compared as text; a leading zero or a missing
     * digit makes a code a different value.
     */
    String code9901 = "9901";
    String code9902 = "9902";
    String code9903 = "9903";
    String code9904 = "9904";
    String code9905 = "9905";
    String code9906 = "9906";
    String code2001 = "2001";
    String code2002 = "2002";
    String code2003 = "2003";
    String code2004 = "2004";
    String code2005 = "2005";
    String code2006 = "2006";
    String code2007 = "2007";
    String code9999 = "9999";

    // ==========================================================
    // 页面来源扩展
    // ==========================================================
    String mainActivityFromLogin = "mainActivityFromLogin";
    /**
     * mainActivityFrom's value is a prefix of mainActivityFromLogin's value above, so
     * startsWith(mainActivityFrom) matches both.
     */
    String mainActivityFrom = "mainActivityFrom";
    String loginActivityFrom = "LoginActivityFrom";

    // ==========================================================
    // 开户步骤
    // ==========================================================
    String openStepBankCode = "openStep_bankCode";
    /**
     * The account-opening keys share the openStep_ prefix followed by a camel-case field name.
     */
    String openStepCardNo = "openStep_cardNo";
    String openStepBankId = "openStep_bankId";
    String openStepInvestorName = "openStep_investorName";
    String openStepCertificateNo = "openStep_certificateNo";
    String openStepMobilePhone = "openStep_mobilePhone";
    /**
     * These two values are capitalised, unlike the openStep_ keys above.
     */
    String bankChannelId = "BankChannelId";
    String authApplyNo = "AuthApplyNo";

}
