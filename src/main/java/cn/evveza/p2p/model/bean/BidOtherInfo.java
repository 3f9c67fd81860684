/*
 * Holds extra borrower details for a bid: the outer object carries a success flag and one
 * DataBean, and DataBean stores eighteen string fields read and written through getters and
 * setters. Unlike several sibling beans, it does not extend BaseLMBean and declares success
 * itself. Both toString methods build a readable dump, the outer one nesting the inner one's
 * output.
 */
package cn.evveza.p2p.model.bean;

public class BidOtherInfo {

    private DataBean data;
    /**
     * Primitive, so it reads false until set; a caller cannot tell a missing flag from a reported
     * failure.
     */
    private boolean success;

    /**
     * Prints success and data; if data is null, string concatenation prints the word null instead
     * of throwing.
     */
    @Override
    public String toString() {
        return "BidOtherInfo{" +
                "data=" + data +
                ", success=" + success +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * Static nested class, so it can be built without an outer BidOtherInfo instance and attached
     * later through setData.
     */
    public static class DataBean {

        /**
         * Every field is wrapped in single quotes, so a null field prints as 'null', which looks
         * identical to a field holding the text null. The output includes name, mobile and
         * idNumber along with all the other fields.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", name='" + name + '\'' +
                    ", idNumber='" + idNumber + '\'' +
                    ", updatedAt='" + updatedAt + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", otherPlatformLoan='" + otherPlatformLoan + '\'' +
                    ", isOverdue='" + isOverdue + '\'' +
                    ", creditReport='" + creditReport + '\'' +
                    ", debt='" + debt + '\'' +
                    ", borrowerIndustry='" + borrowerIndustry + '\'' +
                    ", borrowerType='" + borrowerType + '\'' +
                    ", isOverdueDisplayName='" + isOverdueDisplayName + '\'' +
                    ", creditReportDisplayName='" + creditReportDisplayName + '\'' +
                    ", debtDisplayName='" + debtDisplayName + '\'' +
                    ", borrowerIndustryDisplayName='" + borrowerIndustryDisplayName + '\'' +
                    ", borrowerTypeDisplayName='" + borrowerTypeDisplayName + '\'' +
                    ", otherPlatformLoanDisplayName='" + otherPlatformLoanDisplayName + '\'' +
                    '}';
        }

        /**
         * Six fields here come in pairs with a matching DisplayName field (borrowerIndustry,
         * otherPlatformLoan, isOverdue, debt, borrowerType, creditReport); each pair is two
         * independent strings, so setting one never updates its partner.
         */
        private String borrowerIndustry;
        private String name;
        private String creditReport;
        private String borrowerIndustryDisplayName;
        private String otherPlatformLoan;
        /**
         * idNumber and mobile are plain strings with no format check; any length or content is
         * accepted.
         */
        private String idNumber;
        /**
         * Despite its name, isOverdue is a String, not a boolean; its accessors are getIsOverdue
         * and setIsOverdue, so the bean property is isOverdue rather than overdue.
         */
        private String isOverdue;
        private String debt;
        private String borrowerTypeDisplayName;
        private String otherPlatformLoanDisplayName;
        private String borrowerType;
        /**
         * createdAt and updatedAt are kept as strings with no parsing, so their format is whatever
         * the setter was given.
         */
        private String createdAt;
        private String debtDisplayName;
        private String creditReportDisplayName;
        private String mobile;
        private String id;
        private String updatedAt;
        private String isOverdueDisplayName;

        /**
         * Getters return the stored reference directly; nothing replaces null with an empty
         * string.
         */
        public String getBorrowerIndustry() {
            return borrowerIndustry;
        }

        public void setBorrowerIndustry(String borrowerIndustry) {
            this.borrowerIndustry = borrowerIndustry;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreditReport() {
            return creditReport;
        }

        public void setCreditReport(String creditReport) {
            this.creditReport = creditReport;
        }

        public String getBorrowerIndustryDisplayName() {
            return borrowerIndustryDisplayName;
        }

        public void setBorrowerIndustryDisplayName(String borrowerIndustryDisplayName) {
            this.borrowerIndustryDisplayName = borrowerIndustryDisplayName;
        }

        public String getOtherPlatformLoan() {
            return otherPlatformLoan;
        }

        public void setOtherPlatformLoan(String otherPlatformLoan) {
            this.otherPlatformLoan = otherPlatformLoan;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        public String getDebt() {
            return debt;
        }

        public void setDebt(String debt) {
            this.debt = debt;
        }

        public String getBorrowerTypeDisplayName() {
            return borrowerTypeDisplayName;
        }

        public void setBorrowerTypeDisplayName(String borrowerTypeDisplayName) {
            this.borrowerTypeDisplayName = borrowerTypeDisplayName;
        }

        public String getOtherPlatformLoanDisplayName() {
            return otherPlatformLoanDisplayName;
        }

        public void setOtherPlatformLoanDisplayName(String otherPlatformLoanDisplayName) {
            this.otherPlatformLoanDisplayName = otherPlatformLoanDisplayName;
        }

        public String getBorrowerType() {
            return borrowerType;
        }

        public void setBorrowerType(String borrowerType) {
            this.borrowerType = borrowerType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDebtDisplayName() {
            return debtDisplayName;
        }

        public void setDebtDisplayName(String debtDisplayName) {
            this.debtDisplayName = debtDisplayName;
        }

        public String getCreditReportDisplayName() {
            return creditReportDisplayName;
        }

        public void setCreditReportDisplayName(String creditReportDisplayName) {
            this.creditReportDisplayName = creditReportDisplayName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getIsOverdueDisplayName() {
            return isOverdueDisplayName;
        }

        public void setIsOverdueDisplayName(String isOverdueDisplayName) {
            this.isOverdueDisplayName = isOverdueDisplayName;
        }
    }
}
