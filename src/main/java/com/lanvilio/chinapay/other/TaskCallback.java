package com.lanvilio.chinapay.other;

/**
 * 任务返回
 * 
 */
public interface TaskCallback {

    public void onStart(CallbackTask task);

    public void onUpdate(CallbackTask task, Object value);

    /**
     * The enabled, cancelled and exception arguments report how the task ended.
     */
    public void onFinish(CallbackTask task, boolean enabled, boolean cancelled, Throwable exception);
}
