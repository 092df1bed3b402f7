/*
 * Receives each loaded page of market listings, or null after a failure, plus the request's flag.
 */
package app.market2;

import au.com.dortelio.entity.MarketEntity;

import java.util.List;

import app.mvp.BaseView;

public interface MarketListView extends BaseView {
    void showListings(List<MarketEntity> listings, boolean isFirst);
}
