package com.lanvilio.chinapay.other;

/**
 * 发送请求体的任务（StringContentProducer 的所有者）
 */
public interface HttpSender {
}
