package cn.evveza.p2p.base;

/**
 * 各契约中View接口的公共父接口
 */
public interface BaseMarker {
}
