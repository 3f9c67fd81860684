/*
 * Holds one index-page response: a top-level code and message, plus a ResultBean with one fund's
 * figures and a list of IncomeratioListBean rows. Every value is set and read through plain
 * accessors with no checks, conversion or defaults. Each String field stays null until its setter
 * runs, and numeric-looking figures are kept as text for callers to parse. toString walks the
 * whole tree: the outer string embeds ResultBean.toString, which embeds the list's own toString
 * and so each row's toString in order.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

public class HopeTreasureIndexPageInfoBean {

    /**
     * Kept as a String, so a caller testing it against an expected value must use equals rather
     * than ==. It is null when never set.
     */
    private String code;
    private String message;
    private ResultBean result;

    /**
     * Unlike code, message is printed without surrounding quotes. A null message shows as
     * message=null and a value ok as message=ok, while code prints as code='ok' or code='null'.
     */
    @Override
    public String toString() {
        return "HopeTreasureIndexPageInfoBean{" +
                "code='" + code + '\'' +
                ", message=" + message +
                ", result=" + result +
                '}';
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the nested object as stored. It is null until setResult is called, so a chained call
     * such as getResult().getFundName() needs a null check first.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Fund summary nested in the response. Its ten fields are text or a list and none is
     * validated, so an empty or malformed figure passes through unchanged.
     */
    public static class ResultBean {
        private String fundName;
        private String fundCode;
        private String times;
        private String incomeratio;
        private String hfIncome;
        private String ocurrIncome;
        private String totalIncome;
        private String totalVol;
        private String availableVol;
        /**
         * Stays null until setIncomeratioList is called. toString then prints incomeratioList=null
         * rather than [], so callers iterating it must check for null first.
         */
        private List<IncomeratioListBean> incomeratioList;

        /**
         * Prints every String field in single quotes, and a null String prints as 'null' inside
         * them. The list is printed via List.toString, which calls each row's toString in order,
         * and a null list prints as a bare null.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "fundName='" + fundName + '\'' +
                    ", fundCode='" + fundCode + '\'' +
                    ", times='" + times + '\'' +
                    ", incomeratio='" + incomeratio + '\'' +
                    ", hfIncome='" + hfIncome + '\'' +
                    ", ocurrIncome='" + ocurrIncome + '\'' +
                    ", totalIncome='" + totalIncome + '\'' +
                    ", totalVol='" + totalVol + '\'' +
                    ", availableVol='" + availableVol + '\'' +
                    ", incomeratioList=" + incomeratioList +
                    '}';
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getIncomeratio() {
            return incomeratio;
        }

        public void setIncomeratio(String incomeratio) {
            this.incomeratio = incomeratio;
        }

        public String getHfIncome() {
            return hfIncome;
        }

        public void setHfIncome(String hfIncome) {
            this.hfIncome = hfIncome;
        }

        public String getOcurrIncome() {
            return ocurrIncome;
        }

        public void setOcurrIncome(String ocurrIncome) {
            this.ocurrIncome = ocurrIncome;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getTotalVol() {
            return totalVol;
        }

        public void setTotalVol(String totalVol) {
            this.totalVol = totalVol;
        }

        public String getAvailableVol() {
            return availableVol;
        }

        public void setAvailableVol(String availableVol) {
            this.availableVol = availableVol;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<IncomeratioListBean> getIncomeratioList() {
            return incomeratioList;
        }

        /**
         * Keeps the passed reference, so later changes to the caller's list show up here too.
         */
        public void setIncomeratioList(List<IncomeratioListBean> incomeratioList) {
            this.incomeratioList = incomeratioList;
        }

        /**
         * One row of the list: an int id plus eleven String fields. Some of them reuse the
         * summary's names (hfIncome, incomeratio, fundCode, fundName) at row level, and each row
         * is set independently of the summary.
         */
        public static class IncomeratioListBean {
            /**
             * Primitive int, so a row whose id was never set reads 0 and can't be told apart from
             * a real id of 0.
             */
            private int id;
            private String date;
            private String hfIncome;
            private String incomeratio;
            private String fundCode;
            private String fundName;
            private String nav;
            private String totalNav;
            private String fundState;
            private String fundType;
            private String shareType;
            private String fundShare;

            /**
             * Only id is printed unquoted. Each String appears as name='value', or as name='null'
             * when unset.
             */
            @Override
            public String toString() {
                return "IncomeratioListBean{" +
                        "id=" + id +
                        ", date='" + date + '\'' +
                        ", hfIncome='" + hfIncome + '\'' +
                        ", incomeratio='" + incomeratio + '\'' +
                        ", fundCode='" + fundCode + '\'' +
                        ", fundName='" + fundName + '\'' +
                        ", nav='" + nav + '\'' +
                        ", totalNav='" + totalNav + '\'' +
                        ", fundState='" + fundState + '\'' +
                        ", fundType='" + fundType + '\'' +
                        ", shareType='" + shareType + '\'' +
                        ", fundShare='" + fundShare + '\'' +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getHfIncome() {
                return hfIncome;
            }

            public void setHfIncome(String hfIncome) {
                this.hfIncome = hfIncome;
            }

            public String getIncomeratio() {
                return incomeratio;
            }

            public void setIncomeratio(String incomeratio) {
                this.incomeratio = incomeratio;
            }

            public String getFundCode() {
                return fundCode;
            }

            public void setFundCode(String fundCode) {
                this.fundCode = fundCode;
            }

            public String getFundName() {
                return fundName;
            }

            public void setFundName(String fundName) {
                this.fundName = fundName;
            }

            public String getNav() {
                return nav;
            }

            public void setNav(String nav) {
                this.nav = nav;
            }

            public String getTotalNav() {
                return totalNav;
            }

            public void setTotalNav(String totalNav) {
                this.totalNav = totalNav;
            }

            public String getFundState() {
                return fundState;
            }

            public void setFundState(String fundState) {
                this.fundState = fundState;
            }

            public String getFundType() {
                return fundType;
            }

            public void setFundType(String fundType) {
                this.fundType = fundType;
            }

            public String getShareType() {
                return shareType;
            }

            public void setShareType(String shareType) {
                this.shareType = shareType;
            }

            public String getFundShare() {
                return fundShare;
            }

            public void setFundShare(String fundShare) {
                this.fundShare = fundShare;
            }
        }
    }
}
