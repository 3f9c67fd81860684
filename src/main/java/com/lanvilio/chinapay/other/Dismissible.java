/*
 * Callback that OkClickListener and the keypad dialog invoke to close something.
 */
package com.lanvilio.chinapay.other;

/**
 * 可关闭的对象（对话框按钮回调）
 */
public interface Dismissible {

    public void dismiss();
}
