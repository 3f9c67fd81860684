/*
 * Holds the member grade as an int under data. A missing grade reads as 0.
 */
package cn.evveza.p2p.model.bean;

/**
 * 会员等级
 */
public class UserGradeBean extends BaseLMBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int grade;

        public int getGrade() {
            return grade;
        }
    }
}
