package cn.evveza.p2p.base;

/**
 * 各契约中回调接口的公共父接口，T为对应的View接口
 */
public interface GenericMarker<T> {
}
