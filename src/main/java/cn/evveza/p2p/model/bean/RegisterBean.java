package cn.evveza.p2p.model.bean;

/**
 * 注册结果
 */
public class RegisterBean extends BaseLMBean {
}
