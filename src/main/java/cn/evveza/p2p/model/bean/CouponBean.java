/*
 * Holds a list of coupons with a total count: each ResultsBean has an id, a status, placed and
 * expiry times and one CouponPackageBean describing the coupon's type, value, investment minimum,
 * duration range and product. Every value, counts, amounts and times included, is stored as a
 * String and nothing is parsed or validated. The nested OwnerBean and IssuerBean each hold a realm
 * and an entity id. toString at each level delegates to the level below, so printing the outer
 * bean prints every coupon and its package.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

public class CouponBean {

    /**
     * totalElements is a String rather than a number, and no code ties it to the size of content,
     * so the two can disagree.
     */
    private String totalElements;
    private List<ResultsBean> content;

    /**
     * Labels follow the accessor names, totalSize and results, rather than the field names
     * totalElements and content.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "totalSize=" + totalElements +
                ", results=" + content +
                '}';
    }

    /**
     * The bean properties are named totalSize and results while the fields are totalElements and
     * content, so field-based and accessor-based mapping use different keys.
     */
    public String getTotalSize() {
        return totalElements;
    }

    public void setTotalSize(String totalElements) {
        this.totalElements = totalElements;
    }

    /**
     * Returns the stored list itself, or null if never set; callers iterating it must check for
     * null.
     */
    public List<ResultsBean> getResults() {
        return content;
    }

    public void setResults(List<ResultsBean> content) {
        this.content = content;
    }

    /**
     * One coupon entry; static, so it can be created without an outer CouponBean.
     */
    public static class ResultsBean {

        private String id;
        private CouponPackageBean couponPackage;
        /**
         * status and the two times are free text; expiry is not compared against any clock here.
         */
        private String status;
        private String timePlaced;
        private String timeExpire;

        /**
         * Prints couponPackage through its own toString, or null; the two times are printed
         * without quotes while id and status are quoted.
         */
        @Override
        public String toString() {
            return "ResultsBean{" +
                    "id='" + id + '\'' +
                    ", couponPackage=" + couponPackage +
                    ", status='" + status + '\'' +
                    ", timePlaced=" + timePlaced +
                    ", timeExpire=" + timeExpire +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public CouponPackageBean getCouponPackage() {
            return couponPackage;
        }

        public void setCouponPackage(CouponPackageBean couponPackage) {
            this.couponPackage = couponPackage;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimePlaced() {
            return timePlaced;
        }

        public void setTimePlaced(String timePlaced) {
            this.timePlaced = timePlaced;
        }

        public String getTimeExpire() {
            return timeExpire;
        }

        public void setTimeExpire(String timeExpire) {
            this.timeExpire = timeExpire;
        }

        /**
         * A realm and entity id pair with its own toString; static nesting lets it be created on
         * its own.
         */
        public static class OwnerBean {

            private String realm;
            private String entityId;

            @Override
            public String toString() {
                return "OwnerBean{" +
                        "realm='" + realm + '\'' +
                        ", entityId='" + entityId + '\'' +
                        '}';
            }

            public String getRealm() {
                return realm;
            }

            public void setRealm(String realm) {
                this.realm = realm;
            }

            public String getEntityId() {
                return entityId;
            }

            public void setEntityId(String entityId) {
                this.entityId = entityId;
            }
        }

        /**
         * Describes the coupon itself: type, names, value, issue time, the minimum investment and
         * duration range it applies to, and the product it is tied to.
         */
        public static class CouponPackageBean {

            private String type;
            private String displayName;
            private String description;
            /**
             * parValue and friendlyParValue are separate strings; setting one leaves the other as
             * it was.
             */
            private String parValue;
            private String timeIssued;
            /**
             * minimumInvest, minimumDuration and maximumDuration are strings, so any comparison,
             * such as checking that a duration falls between the two bounds, needs parsing first;
             * no ordering between minimum and maximum is enforced.
             */
            private String minimumInvest;
            private String minimumDuration;
            private String maximumDuration;
            private String productId;
            private String productName;
            private String friendlyParValue;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Prints every package field except productName, which has accessors but does not
             * appear in the output.
             */
            @Override
            public String toString() {
                return "CouponPackageBean{" +
                        ", type='" + type + '\'' +
                        ", displayName='" + displayName + '\'' +
                        ", description='" + description + '\'' +
                        ", parValue=" + parValue +
                        ", timeIssued=" + timeIssued +
                        ", minimumInvest=" + minimumInvest +
                        ", minimumDuration=" + minimumDuration +
                        ", maximumDuration=" + maximumDuration +
                        ", productId='" + productId + '\'' +
                        ", friendlyParValue='" + friendlyParValue + '\'' +
                        '}';
            }

            /**
             * Same shape as OwnerBean, a realm and an entity id, but nested inside
             * CouponPackageBean.
             */
            public static class IssuerBean {

                private String realm;
                private String entityId;

                @Override
                public String toString() {
                    return "IssuerBean{" +
                            "realm='" + realm + '\'' +
                            ", entityId='" + entityId + '\'' +
                            '}';
                }

                public String getRealm() {
                    return realm;
                }

                public void setRealm(String realm) {
                    this.realm = realm;
                }

                public String getEntityId() {
                    return entityId;
                }

                public void setEntityId(String entityId) {
                    this.entityId = entityId;
                }
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getParValue() {
                return parValue;
            }

            public void setParValue(String parValue) {
                this.parValue = parValue;
            }

            public String getTimeIssued() {
                return timeIssued;
            }

            public void setTimeIssued(String timeIssued) {
                this.timeIssued = timeIssued;
            }

            public String getMinimumInvest() {
                return minimumInvest;
            }

            public void setMinimumInvest(String minimumInvest) {
                this.minimumInvest = minimumInvest;
            }

            public String getMinimumDuration() {
                return minimumDuration;
            }

            public void setMinimumDuration(String minimumDuration) {
                this.minimumDuration = minimumDuration;
            }

            public String getMaximumDuration() {
                return maximumDuration;
            }

            public void setMaximumDuration(String maximumDuration) {
                this.maximumDuration = maximumDuration;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }


            public String getFriendlyParValue() {
                return friendlyParValue;
            }

            public void setFriendlyParValue(String friendlyParValue) {
                this.friendlyParValue = friendlyParValue;
            }
        }
    }
}
