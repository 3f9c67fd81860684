/*
 * Holds gesture lock settings: whether the lock is open, whether it has been set, and two integer
 * lists for a pattern and its confirmation. The fields are public as well as having accessors, so
 * code may read and write them without going through the setters.
 */
package cn.evveza.p2p.model.bean;

import java.util.List;

public class GestureLockBean {

    public boolean isOpen;


    public boolean isSet;

    public List<Integer> password;

    public List<Integer> surePassword;

    @Override
    public String toString() {
        return "GestureLockBean{" +
                "isOpen=" + isOpen +
                ", isSet=" + isSet +
                ", password=" + password +
                ", surePassword=" + surePassword +
                '}';
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Writes the public field isOpen; the JavaBeans property name is open, not isOpen.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public List<Integer> getSurePassword() {
        return surePassword;
    }

    public void setSurePassword(List<Integer> surePassword) {
        this.surePassword = surePassword;
    }

    public List<Integer> getPassword() {
        return password;
    }

    public void setPassword(List<Integer> password) {
        this.password = password;
    }
}
