package app.api;

import app.contract.ActivityContract;

/**
 * Holds the activity status callback. No request is made from here.
 */
public class ReservePresenter implements ActivityContract.ActivityView {

    private ActivityContract.ActivityStatusCallback view;

    public ReservePresenter(ActivityContract.ActivityStatusCallback view) {

        this.view = view;
    }

    /**
     * This does nothing, so the callback is never invoked from it.
     */
    @Override
    public void verifyCode(String phone, String code) {



    }
}
