package app.api;

import app.contract.BankContract;

/**
 * Holds the bank status callback. No request is made from here.
 */
public class PaymentPresenter implements BankContract.BankView {

    private BankContract.BankStatusCallback view;

    public PaymentPresenter(BankContract.BankStatusCallback view) {

        this.view = view;
    }

    /**
     * This does nothing, so the callback never hears back from this call.
     */
    @Override
    public void submitBankInfo(String cardNo, String bankName, String bankAddress, String bankPhone) {


    }
}
