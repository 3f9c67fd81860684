/*
 * Maps the boolean size flags of a CurrentTabBean.DataBean to the numeric levels documented below,
 * checking personal flags before corporate ones.
 */
package app.bid;

import cn.evveza.p2p.model.bean.CurrentTabBean;

public class UserTypeHelper {
    /**
     * 是否是个人和企业的S,M,L
     *
     * @return 0:个人小白，1：个人中白，2：个人大白，3：企业小白 4：企业中白，5：企业大白
     */
    public static int getUserTypeLevel(CurrentTabBean.DataBean dataBean) {
        // Flags are tested in the order Pers_S, Pers_M, Pers_L, Corp_S, Corp_M, Corp_L, and the
        // first true one decides. A true Pers_S, no true flag, or an exception such as from a null
        // bean all give 0. With only Corp_M true, the result is 4.
        int personalType = 0;
        try {
            if (!dataBean.isPers_S()) {
                if (dataBean.isPers_M()) {
                    personalType = 1;
                } else if (dataBean.isPers_L()) {
                    personalType = 2;
                } else {
                    if (dataBean.isCorp_S()) {
                        personalType = 3;
                    } else if (dataBean.isCorp_M()) {
                        personalType = 4;

                    } else if (dataBean.isCorp_L()) {
                        personalType = 5;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalType;
    }

    /**
     * 获取个人用户的类型
     */
    public static int getPersonalLevel(CurrentTabBean.DataBean dataBean) {
        // Returns 0 when Pers_S is true, when neither Pers_M nor Pers_L is set, or on an
        // exception. Corporate flags are never consulted.
        int personalType = 0;
        try {
            if (!dataBean.isPers_S()) {
                if (dataBean.isPers_M()) {
                    personalType = 1;
                } else if (dataBean.isPers_L()) {
                    personalType = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return personalType;
    }

    /**
     * 获取企业用户类型
     */
    public static int getCorporateLevel(CurrentTabBean.DataBean dataBean) {
        // Starts at 3, so a true Corp_S, no corporate flag set, or an exception all give 3. Corp_M
        // gives 4 before Corp_L is checked, and Corp_L alone gives 5.
        int corporateType = 3;
        try {
            if (!dataBean.isCorp_S()) {
                if (dataBean.isCorp_M()) {
                    corporateType = 4;

                } else if (dataBean.isCorp_L()) {
                    corporateType = 5;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return corporateType;
    }
}
