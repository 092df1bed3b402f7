package app.developmental;

import app.mvp.BaseView;

import au.com.dortelio.entity.DevelopmentalSummaryEntity;

import java.util.List;

/**
 * Screen contract for developmental summaries, adding to the base view a callback that receives
 * the loaded list.
 */
public interface DevelopmentalSummaryView extends BaseView {
	void showSummaries(List<DevelopmentalSummaryEntity> summaries);
}
