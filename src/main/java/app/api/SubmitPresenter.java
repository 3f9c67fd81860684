package app.api;

import app.contract.SettingsContract;

/**
 * Holds the settings status callback. All of its interface methods are empty.
 */
public class SubmitPresenter implements SettingsContract.SettingsView {

    private SettingsContract.SettingsStatusCallback view;

    public SubmitPresenter(SettingsContract.SettingsStatusCallback view) {

        this.view = view;
    }

    /**
     * None of the settings methods make a request or invoke the callback. Calling any of them has
     * no effect.
     */
    @Override
    public void saveSettings(String currentPassword, String newPassword, String confirmPassword, String msgCode, String gestureCode, String gestureCodeConfirm) {

    }

    @Override
    public void resetSettings() {

    }

    @Override
    public void loadSettings() {

    }

    @Override
    public void saveSettingsFull(String currentPassword, String newPassword, String confirmPassword, String msgCode, String gestureCode, String gestureCodeConfirm, String phoneNumber) {

    }

    @Override
    public void saveSettingsExtended(String currentPassword, String newPassword, String confirmPassword, String msgCode, String gestureCode, String gestureCodeConfirm, String phoneNumber, String csrfToken, String phoneNumber1) {

    }

    @Override
    public void refreshSettings() {

    }
}
