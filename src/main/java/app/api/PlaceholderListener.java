package app.api;

import app.contract.TradeContract;

public class PlaceholderListener implements TradeContract.TradeView {
    private TradeContract.TradeStatusCallback view;

    public PlaceholderListener(TradeContract.TradeStatusCallback _view) {
        view = _view;
    }

    @Override
    public void loadTradeList() {

    }

    @Override
    public void refreshTrade() {

    }
}
